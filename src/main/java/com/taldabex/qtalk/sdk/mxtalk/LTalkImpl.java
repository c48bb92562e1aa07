/*
 * Drives local SIP calls through the native NativeCTalk layer as one process-wide instance. It
 * registers itself as the SIP_LOCAL callback when constructed and forwards invite, monitor,
 * accept, hangup and unlock requests to native methods. For the methods that return a boolean, a
 * native result of 0 becomes true. Video rendering is tied to an AtomicBoolean flag: the first
 * updateVideo wires the shared CallSurface listener and background before handing the surface to
 * native code, later calls only resend the surface, and stopVideo clears the flag and the native
 * renderer. The same flag gates snapshot capture, whose frames reach every registered
 * CTalkInterface.
 */
package com.taldabex.qtalk.sdk.mxtalk;

import android.view.SurfaceView;

import com.taldabex.qtalk.sdk.jni.NativeCTalk;
import com.taldabex.qtalk.sdk.mxtalk.entity.RCallType;
import com.taldabex.qtalk.sdk.mxtalk.entity.RMediaType;
import com.taldabex.qtalk.sdk.mxtalk.entity.RSipType;
import com.taldabex.qtalk.sdk.mxtalk.interfaces.CTalkInterface;
import com.taldabex.qtalk.sdk.utils.ThreadPoolUtils;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * @desc 本地呼叫
 */
public class LTalkImpl extends BaseRemoteTalk {

    /**
     * Set by the first updateVideo and cleared by stopVideo. compareAndSet lets only one caller
     * after each reset run the first-time surface setup, and startCaptureSnapshot refuses to
     * capture while the flag is false.
     */
    private AtomicBoolean isVideoStart = new AtomicBoolean(false);

    private LTalkImpl() {
        // Runs once, when Inner is initialised, so native callbacks for SIP_LOCAL are bound to
        // this single instance.
        NativeCTalk.registerCallback(RSipType.SIP_LOCAL, this);
    }

    public static class Inner {
        /**
         * Created when Inner is first accessed, which getInstance triggers; class initialisation
         * makes the creation happen once.
         */
        public static LTalkImpl instance = new LTalkImpl();

        private Inner() {}
    }

    public static LTalkImpl getInstance() {
        return Inner.instance;
    }

    /**
     * Shared by callInVite and callMonitor. The enums are passed as their ordinals, so reordering
     * RSipType, RCallType or RMediaType constants changes what native code receives. isCircle
     * becomes 1 or 0, and the native result is returned unchanged.
     */
    private int realCall(String user, RCallType callType, RMediaType mediaType, boolean isCircle) {
        log("realCall("+user+","+callType+","+mediaType+","+isCircle+")");
        int result = NativeCTalk.getInstance().nativeSipCallInvite(user, RSipType.SIP_LOCAL.ordinal(), callType.ordinal(), mediaType.ordinal(), isCircle ? 1 : 0);
        return result;
    }

    @Override
    public int callInVite(String user, RMediaType mediaType, boolean isCircle) {
        // Returns -1 without touching native code until ConfigImpl reports that it is initialised.
        if (!ConfigImpl.getInstance().isInit()) {
            return -1;
        }
        log("callInVite("+user+","+mediaType+","+isCircle+")");
        return realCall(user, RCallType.NORMAL_CALL, mediaType, isCircle);
    }

    @Override
    public int callMonitor(String user, RMediaType mediaType) {
        if (!ConfigImpl.getInstance().isInit()) {
            return -1;
        }
        return realCall(user, RCallType.MONITOR_CALL, mediaType, false);
    }

    @Override
    public boolean callAccept() {
        // Gives false both when not initialised and when native accept returns nonzero, so callers
        // cannot tell these two cases apart.
        if (!ConfigImpl.getInstance().isInit()) {
            return false;
        }
        log("callAccept()");
        int result = NativeCTalk.getInstance().nativeSipCallAccept();
        return result == 0;
    }

    @Override
    public boolean callHangup() {
        if (!ConfigImpl.getInstance().isInit()) {
            return false;
        }
        log("callHangup()");
        int result = NativeCTalk.getInstance().nativeSipCallBye();
        return result == 0;
    }

    @Override
    public boolean callUnlock() {
        // Native 0 maps to true; any other code maps to false.
        int result = NativeCTalk.getInstance().nativeSipUnlock();
        return result == 0;
    }

    @Override
    public boolean notifyUnlock(boolean isSuccess) {
        // The native side receives 0 for success and -1 for failure.
        int result = NativeCTalk.getInstance().nativeSipNotifyUnlock(isSuccess ? 0 : -1);
        return result == 0;
    }

    @Override
    public void updateVideo() {
        log("updateVideo()");
        // The first call after start, or after stopVideo, swaps false to true and does the full
        // setup. A second call sees true and only resends the surface.
        if (isVideoStart.compareAndSet(false, true)) {
            log("first set surface");
            //第一次创建surfaceView,需要设置对外监听
            CallSurface.getInstance().setSurfaceListener(this);
            CallSurface.getInstance().drawBackground();
            setSurfaceToLib();
        }else {
            log("update surface to lib");
            setSurfaceToLib();
        }
    }

    private void setSurfaceToLib() {
        log("setSurfaceToLib()");
        SurfaceView surfaceView = CallSurface.getInstance().getSurfaceView();
        // Skips silently when no SurfaceView exists yet, or when its Surface is missing or not
        // valid, so the renderer only gets a usable surface. A later updateVideo can try again.
        if (surfaceView != null && surfaceView.getHolder().getSurface() != null && surfaceView.getHolder().getSurface().isValid()) {
            boolean result = NativeCTalk.getInstance().nativeSipSetVideoRenderer(surfaceView.getHolder().getSurface()) == 0;
            log("set surface to lib and result=" + result);
        }
    }

    @Override
    public void stopVideo() {
        log("stopVideo()");
        // Clearing the flag means the next updateVideo repeats the first-time setup and snapshots
        // are refused until then. Passing null detaches the native renderer.
        isVideoStart.set(false);
        NativeCTalk.getInstance().nativeSipSetVideoRenderer(null);
    }

    @Override
    public void registerTalkInterface(CTalkInterface cTalkInterface) {
        super.registerTalkInterface(cTalkInterface);
    }

    @Override
    public void unRegisterTalkInterface(CTalkInterface cTalkInterface) {
        super.unRegisterTalkInterface(cTalkInterface);
    }

    public boolean startCaptureSnapshot(final int bufferSize) {
        // Evaluated on the calling thread before the task is queued, so the return value reports
        // only whether capture was allowed, not whether a frame was captured.
        final boolean canStart = isVideoStart.get() && bufferSize > 0;
        ThreadPoolUtils.execute(() -> {
            if (canStart) {
                log("startCaptureSnapshot...start...bufferSize:" + bufferSize);
                byte[] buffer = new byte[bufferSize];
                // These one-element arrays act as out-parameters that the native call fills in.
                int[] dataLength = new int[1];
                int[] imgWidth = new int[1];
                int[] imgHeight = new int[1];
                int result = NativeCTalk.getInstance().nativeSipGetOneFrame(buffer, bufferSize, dataLength, imgWidth, imgHeight);
                boolean success = result == 0;
                int frameLength = dataLength[0];
                int frameWidth = imgWidth[0];
                int frameHeight = imgHeight[0];
                // Listeners are notified only for a successful, non-empty frame that fits the
                // buffer. For example, with bufferSize 100000 and dataLength 61440, 61440 bytes
                // are copied out, while a reported length above 100000 drops the frame.
                if (success && frameLength > 0 && frameWidth > 0 && frameHeight > 0 && frameLength <= bufferSize) {
                    byte[] data = Arrays.copyOfRange(buffer, 0, frameLength);
                    for (CTalkInterface talkInterface : cTalkInterfaceList) {
                        talkInterface.onCaptureSnapshot(data, frameWidth, frameHeight);
                    }
                }
                log("startCaptureSnapshot...end result:" + success);
            }
        });
        return canStart;
    }

}
