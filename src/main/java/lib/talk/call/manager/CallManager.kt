package lib.talk.call.manager

import com.taldabex.qtalk.mix.call.MxCallManager
import com.taldabex.qtalk.mix.compat.CompatManager
import com.taldabex.qtalk.mix.compat.callback.AbstractCompatState
import com.taldabex.qtalk.mix.compat.entity.TaldeZaInfo
import com.taldabex.qtalk.mix.compat.interfaces.ICompatInfo
import com.taldabex.qtalk.sdk.mxtalk.interfaces.ISurfaceReady
import com.taldabex.qtalk.sdk.view.VideoSurfaceView
import lib.talk.call.CallStateListener

/**
 * The call screen's side of a cloud call: its buttons go to the engine (MxCallManager), and the engine's call events
 * (CompatManager's ICompatState) come back to the one CallStateListener the screen sets.
 */
object CallManager {
    private var listener: CallStateListener? = null

    private val compatState = object : AbstractCompatState() {
        override fun onCallSuccess(iCompatInfo: ICompatInfo?) {
            // as? gives a null channel, instead of throwing, when the info is some other
            // ICompatInfo.
            listener?.showCallSuccess((iCompatInfo as? TaldeZaInfo)?.channel)
        }

        override fun onLock(iCompatInfo: ICompatInfo?, succ: Boolean) {
            listener?.showUnlock(succ)
        }

        override fun onCallFree(iCompatInfo: ICompatInfo?, selfStop: Boolean) {
            // show is always true here. reason is null when the info is not a TaldeZaInfo or has
            // no termState.
            listener?.showExit(true, (iCompatInfo as? TaldeZaInfo)?.termState?.value)
        }
    }

    /** A listener is told of the engine's events until it is replaced or cleared (null). */
    fun setCallStateListener(listener: CallStateListener?) {
        this.listener = listener
        // The same compatState is added on each call. It stays added after the listener is
        // cleared, and events then reach no one.
        CompatManager.getInstance().addCompatState(compatState)
    }

    fun answer() {
        MxCallManager.getInstance().callAccept()
    }

    fun hangUp() {
        MxCallManager.getInstance().callHangup()
    }

    fun unlock() {
        MxCallManager.getInstance().callUnlock()
    }

    fun setVideoSurface(surfaceView: VideoSurfaceView?, surfaceReady: ISurfaceReady?) {
        MxCallManager.getInstance().setSurfaceView(surfaceView, surfaceReady)
    }
}
