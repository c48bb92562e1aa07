package lib.talk.call

import com.taldabex.qtalk.mix.call.enitity.CallChannel
import com.taldabex.qtalk.mix.call.enitity.ChannelType

/**
 * What the call screen is told about the current call, by CallManager.
 */
interface CallStateListener {
    /** The call is over; reason is the engine's end state (CallTermState value), null when it gave none. */
    fun showExit(show: Boolean, reason: Int?)

    /**
     * channel is null when the engine's info is not a TaldeZaInfo.
     */
    fun showCallSuccess(channel: CallChannel?)

    /**
     * show carries the engine's success flag for the unlock.
     */
    fun showUnlock(show: Boolean)

    fun onChannelChanged(type: ChannelType, open: Boolean)

    fun onMessage(msg: String?)
}
