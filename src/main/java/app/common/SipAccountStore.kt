package app.common

import app.common2.MmkvHelper
import com.taldabex.commonlib.global.MKConstants

/**
 * The intercom's SIP account kept for the logged-in user; logging out clears it.
 */
object SipAccountStore {
    fun clear() {
        // The whole SIP_ACCOUNT_FILE store is cleared, not one key in it.
        MmkvHelper.clear(MKConstants.SIP_ACCOUNT_FILE)
    }
}
