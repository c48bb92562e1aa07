/*
 * Callback run when the user rejects the privacy prompt: it opens the same start route and stores
 * consent as false.
 */
package com.taldabex.login.activity

import app.session.UserSession
import app.common.util.RouteNavigator

// 不同意回调
object PrivacyDeclinedAction : () -> Unit {
    /**
     * Declining does not block entry; the only difference from accepting is the stored flag.
     */
    override fun invoke() {
        RouteNavigator.gotoStartApp()
        UserSession.setAgreed(false)
    }
}
