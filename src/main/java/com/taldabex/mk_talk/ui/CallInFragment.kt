/*
 * Runs the screen for an incoming intercom call: it inflates the call layout, registers a
 * call-state listener with CallManager, and sends answer, hang-up and unlock taps to CallManager.
 * The caller label comes either straight from the target given to setTarget or from a device
 * lookup through the activity-scoped CallViewModel. setTarget must run before onViewCreated,
 * because initCallState reads the stored target there. Delays and timers run as coroutines on the
 * fragment's MainScope, and onDestroyView cancels that scope. isCallSuccess is set by the success
 * callback and changes how an unlock event is handled.
 */
package com.taldabex.mk_talk.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.taldabex.commonlib.global.ServiceHelper
import com.taldabex.mk_talk.R
import com.taldabex.mk_talk.viewmodel.CallViewModel
import com.taldabex.qtalk.mix.call.enitity.CallChannel
import com.taldabex.qtalk.mix.call.enitity.ChannelType
import com.taldabex.qtalk.sdk.mxtalk.entity.RCallError
import com.taldabex.qtalk.sdk.old.utils.DeviceConfigCompat
import com.taldabex.qtalk.sdk.utils.AudioPlayerControl
import com.taldabex.qtalk.sdk.view.VideoSurfaceView
import com.blankj.utilcode.util.LogUtils
import lib.talk.common.util.DeviceUtil
import lib.talk.call.CallStateListener
import lib.talk.call.manager.CallManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 被动呼叫
 */
class CallInFragment : Fragment(), SurfaceHolder.Callback, CoroutineScope by MainScope() {

    /**
     * Scoped to the activity, so this fragment shares the view model instance with its host
     * activity.
     */
    private val viewModel: CallViewModel by lazy {
        ViewModelProvider(requireActivity())[CallViewModel::class.java]
    }

    private var callTarget: String? = null
    private var hasLocation: Boolean = false
    /**
     * Evaluated lazily on the first isVideoSupported call, so it needs an attached context at that
     * point.
     */
    private val cloudSupported by lazy { ServiceHelper.getTaldeZaService().isInitialized(requireContext()) }

    /**
     * With hasLocation the target is shown verbatim as the location; otherwise it is reduced by
     * extractDeviceId. hasLocation is only ever set to true here, so a later false call keeps the
     * earlier value.
     */
    fun setTarget(target: String?, hasLocation: Boolean = false) {
        if (hasLocation) {
            callTarget = target
            this.hasLocation = hasLocation
        } else {
            callTarget = extractDeviceId(target)
        }
    }

    private val clientListener = object : CallStateListener {
        // Waits 1.5 s, then plays the termination audio for reason (mapped via RCallError.valueOf)
        // and closes the activity; a null reason skips the audio.
        override fun showExit(show: Boolean, reason: Int?) {
            LogUtils.d("showExit($show, $reason)")
            onExitShown()
            launch {
                delay(1500)
                reason?.let { AudioPlayerControl.getInstance().playTermAudio(RCallError.valueOf(it), true) }
                LogUtils.d(TAG, "finally finish activity")
                activity?.finish()
            }
        }

        // Setting isCallSuccess here makes later unlock events keep the screen open instead of
        // closing it.
        override fun showCallSuccess(channel: CallChannel?) {
            LogUtils.d("showCallSuccess($channel)")
            isCallSuccess = true
            requireView().findViewById<AppCompatTextView>(R.id.fac_callStatusView).text = "正在通话中..."
            startCountTime()
        }

        // During a connected call the unlock hooks run 2 s apart and the screen stays; before
        // connection the activity is closed 3 s after the unlock.
        override fun showUnlock(show: Boolean) {
            LogUtils.d("showUnlock($show)")
            if (show) {
                if (isCallSuccess) {
                    launch {
                        onUnlockShown()
                        delay(2_000)
                        onUnlockFinished()
                    }
                } else {
                    onUnlockShown()
                    launch {
                        delay(3_000)
                        LogUtils.d(TAG, "finally finish activity")
                        activity?.finish()
                    }
                }
            }
        }

        override fun onChannelChanged(type: ChannelType, open: Boolean) {

        }

        override fun onMessage(msg: String?) {

        }

    }

    private var isCallSuccess = false

    /**
     * With an empty target and no location, nothing is requested and the status views keep their
     * layout text.
     */
    private fun initCallState() {
        if (hasLocation) {
            requireView().findViewById<AppCompatTextView>(R.id.fac_locationView).text = callTarget
            requireView().findViewById<AppCompatTextView>(R.id.fac_callStatusView).text = "正在呼叫..."
        } else {
            if (TextUtils.isEmpty(callTarget)) return
            viewModel.getDeviceInfoByClientId(callTarget!!)
        }
    }

    private fun bindListeners() {
        // When formatDeviceName returns null, the fixed fallback label is shown instead.
        viewModel.getDeviceInfoLiveData().observe(viewLifecycleOwner) {
            requireView().findViewById<AppCompatTextView>(R.id.fac_locationView).text = formatDeviceName(it.devUuid)
                ?: "门口机"
            requireView().findViewById<AppCompatTextView>(R.id.fac_callStatusView).text = "正在呼叫..."
        }

        requireView().findViewById<AppCompatImageView>(R.id.fac_hangUpView).setOnClickListener {
            onHangUp()
        }

        requireView().findViewById<AppCompatImageView>(R.id.fac_answerView).setOnClickListener {
            onAnswerAccepted()
        }

        requireView().findViewById<AppCompatImageView>(R.id.fac_unlockView).setOnClickListener {
            unlockDoor()
        }
    }

    private fun onUnlockFinished() {

    }

    private fun onUnlockShown() {

    }

    private fun onExitShown() {

    }

    /**
     * Counts whole seconds until the scope is cancelled; the first update after 1 s shows "00:01",
     * and a count of 75 shows "01:15". Nothing is written once view is null.
     */
    private fun startCountTime() {
        launch {
            var count = 1L
            delay(1 * 1000)
            while (true) {
                view?.findViewById<AppCompatTextView>(R.id.fac_callStatusView)?.text = String.format(
                    "%02d:%02d",
                    (count / 60),
                    count % 60
                )
                count += 1
                delay(1 * 1000)
            }
        }
    }

    /**
     * Traced: count checks 1, 2, 3 at about 1, 2 and 3 s, and the first finish call happens at
     * count 4, about 4 s after hang-up.
     */
    private fun startCountTimeHangup() {
        launch {
            var count = 1L
            delay(1 * 1000)
            while (true) {
                if (count > 3) {
                    activity?.finish()
                }
                count += 1
                delay(1 * 1000)
            }
        }
    }

    private fun unlockDoor() {
        CallManager.unlock();
    }

    /**
     * Answer is sent only while the answer row is visible; hiding it makes repeat taps skip
     * answering, and onStop reads this GONE state as an answered call.
     */
    private fun onAnswerAccepted() {
        val llyAnswer = requireView().findViewById<LinearLayout>(R.id.llyAnswer)
        if (llyAnswer.visibility == View.VISIBLE) {
            llyAnswer.visibility = View.GONE
            CallManager.answer()
        }

        // Same condition as onStart uses to bind the video surface.
        if (DeviceUtil.getDeviceType(context) == 1 || isVideoSupported()) {
            requireView().findViewById<AppCompatImageView>(R.id.fac_videoBackgroundView).visibility = View.GONE
        }
    }

    private fun isVideoSupported(): Boolean {
        return cloudSupported
    }

    /**
     * Needs exactly seven dash-separated fields, else null. For "T-2-7-3-a-b-9", if T matches the
     * outdoor wall type the label uses fields 1 and 6; otherwise it uses period 2, building 7 and
     * unit 3.
     */
    private fun formatDeviceName(devUuid: String?): String? {
        if (TextUtils.isEmpty(devUuid)) {
            return null
        }
        val arr = devUuid!!.split("-".toRegex()).toTypedArray<String>()
        if (arr.size != 7) {
            return null
        }
        val type = arr[0]
        val period = arr[1]
        val building = arr[2]
        val unit = arr[3]
        return if (type == DeviceConfigCompat.DEVICE_TYPE.DEVTYPE_OUTDOOR_WALL.value.toString())
            "${period}期${arr[6]}号围墙机"
        else "${period}期${building}栋${unit}单元门口机"
    }

    /**
     * Takes the text between the first ':' and the first '@': "sip:1001@host" gives "1001". With
     * no ':' it starts at index 0, and with no '@' substring throws, which yields null.
     */
    private fun extractDeviceId(callTarget: String?): String? {
        return try {
            callTarget?.substring(callTarget.indexOf(":") + 1, callTarget.indexOf("@"))
        } catch (t: Throwable) {
            null
        }
    }

    private fun onHangUp() {
        CallManager.hangUp();
        startCountTimeHangup();
    }


    companion object {
        private const val TAG: String = "CallInFragment"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.mk_activity_video_talk, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.d(TAG, "onDestroy")
    }

    /**
     * Unregistering stops callbacks from reaching a destroyed view, and cancel stops every timer;
     * coroutines launched on the cancelled scope afterwards do not run.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        CallManager.setCallStateListener(null);
        cancel()
    }

    override fun onStart() {
        super.onStart()
        LogUtils.d(TAG, "onStart")
        // 设备类型为 1 或支持视频时绑定视频画面
        if (DeviceUtil.getDeviceType(context) == 1 || isVideoSupported()) {
            // The callback only logs surface events and detaches itself in surfaceDestroyed.
            val videoSurfaceView = view?.findViewById<VideoSurfaceView>(R.id.tk_video_surfaceView);
            videoSurfaceView?.holder?.addCallback(this)
            CallManager.setVideoSurface(videoSurfaceView, null)
        }
    }

    /**
     * Only an answered call (answer row GONE) is hung up and closed when the fragment stops; a
     * ringing call survives.
     */
    override fun onStop() {
        super.onStop()
        if (requireView().findViewById<LinearLayout>(R.id.llyAnswer).visibility == View.GONE) {
            LogUtils.d(TAG, "onStop--hangUp")
            CallManager.hangUp()
            activity?.finish()
        }
    }

    /**
     * The observer and the call listener are attached before initCallState starts the device
     * lookup.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
        CallManager.setCallStateListener(clientListener)
        initCallState()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        LogUtils.d(TAG, "surfaceChanged($format, $width, $height)")
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        LogUtils.d(TAG, "surfaceCreated()")
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        LogUtils.d(TAG, "surfaceDestroyed()")
        view?.findViewById<VideoSurfaceView>(R.id.tk_video_surfaceView)?.holder?.removeCallback(this)
    }

}
