/*
 * Singleton call controller that turns the abstract call actions into native SIP calls on the
 * cloud SIP type and receives native events through its base class. The constructor registers the
 * instance as the SIP_CLOUD callback when the holder class creates it. Call, monitor, accept and
 * hang-up all check that ConfigImpl has been initialised first. The isVideoStart flag links the
 * video steps: updateVideo attaches this object to CallSurface and binds the surface to the
 * renderer, stopVideo unbinds it, and snapshots are only taken while video is bound.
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

public class CTalkImpl extends BaseRemoteTalk {

    /**
     * True from the first updateVideo until the next stopVideo. Compare-and-set ensures the attach
     * step and the detach step each run once per cycle, even across threads.
     */
    private AtomicBoolean isVideoStart = new AtomicBoolean(false);
    /**
     * 呼叫
     * @param targetId 目标对方
     * @param callType 呼叫类型
     * @param mediaType 媒体类型
     * @param isCircle 是否循环呼叫
     * @return 底层返回的呼叫结果码
     */
    private int realCall(String targetId,RCallType callType,RMediaType mediaType,boolean isCircle){
        log("realCall(" + targetId + "," + callType + "," + mediaType + "," + isCircle +")");
        // Enums are passed as their ordinals and isCircle as 1 or 0; the native result code is
        // returned unchanged.
        return NativeCTalk.getInstance().nativeSipCallInvite(targetId,RSipType.SIP_CLOUD.ordinal(),callType.ordinal(),mediaType.ordinal(),isCircle?1:0);
    }

    /**
     * 设置音视频画面
     */
    private void setSurfaceToLib() {
        log("setSurfaceToLib()");
        SurfaceView surfaceView = CallSurface.getInstance().getSurfaceView();
        // Binding is skipped when no view is set or its surface is not yet valid; a later
        // updateVideo call tries again.
        if (surfaceView != null && surfaceView.getHolder().getSurface() != null && surfaceView.getHolder().getSurface().isValid()) {
            // A native return of 0 means success; the outcome is only logged and is not returned
            // to the caller.
            boolean result = NativeCTalk.getInstance().nativeSipSetVideoRenderer(surfaceView.getHolder().getSurface()) == 0;
            log("set surface to lib and result=" + result);
        }
    }

    /**
     * 接听
     */
    @Override
    public boolean callAccept() {
        // Returns false before ConfigImpl.init has run; otherwise returns true only when the
        // native accept returns 0.
        if (!ConfigImpl.getInstance().isInit()) {
            return false;
        }
        log("callAccept()");
        return NativeCTalk.getInstance().nativeSipCallAccept() == 0;
    }

    /**
     * 挂机
     */
    @Override
    public boolean callHangup() {
        if (!ConfigImpl.getInstance().isInit()) {
            return false;
        }
        log("callHangup()");
        return NativeCTalk.getInstance().nativeSipCallBye() == 0;
    }

    /**
     * 普通呼叫
     */
    @Override
    public int callInVite(String phone, RMediaType isVideo, boolean isCircle) {
        if (!ConfigImpl.getInstance().isInit()) {
            // Returns -1 when not initialised; otherwise returns the native invite result.
            return -1;
        }
        log("callInVite(" + phone + "," + isVideo + "," + isCircle +")");
        return realCall(phone,RCallType.NORMAL_CALL,isVideo,isCircle);
    }

    /**
     * 监视呼叫
     */
    @Override
    public int callMonitor(String phone, RMediaType isVideo) {
        if (!ConfigImpl.getInstance().isInit()) {
            return -1;
        }
        log("callMonitor(" + phone + "," + isVideo +")");
        // Monitor calls are never looped, so isCircle is fixed to false.
        return realCall(phone,RCallType.MONITOR_CALL,isVideo,false);
    }

    /**
     * 呼叫开锁,发送开锁通知
     */
    @Override
    public boolean callUnlock() {
        log("callUnlock()");
        int ret = NativeCTalk.getInstance().nativeSipUnlock();
        return (ret == 0);
    }

    /**
     * 通知开锁结果
     * @param result 开锁结果
     * @return 返回接口成功调用结果，并不是开锁结果
     */
    @Override
    public boolean notifyUnlock(boolean result) {
        log("notifyUnlock(" + result +")");
        // Maps the result to the native convention: true becomes 0 and false becomes -1.
        int result_ = result?0:-1;
        int ret = NativeCTalk.getInstance().nativeSipNotifyUnlock(result_);
        return (ret == 0);
    }

    @Override
    public void registerTalkInterface(CTalkInterface cTalkInterface) {
        super.registerTalkInterface(cTalkInterface);
    }



    /**
     * 抓取一帧视频画面
     * @param bufferSize 缓冲区的最大byte[]长度
     * @return 是否开始抓取，不代表抓取的结果。
     */
    public boolean startCaptureSnapshot(int bufferSize) {
        // This is decided before the task is queued: video must be bound and bufferSize must be
        // positive. The task is queued even when this is false, but it then does nothing.
        boolean isSuccess = isVideoStart.get()&&bufferSize>0;
        ThreadPoolUtils.execute(()->{
            if (isSuccess) {
                log("startCaptureSnapshot...start...bufferSize:"+bufferSize);
                boolean result = true;
                //平台的最大长度
                byte[] frameBuffer = new byte[bufferSize];
                //实际byte[]的长度
                int[] pIoBufLenOut = new int[1];
                //宽度
                int[] pOutWidth = new int[1];
                //高度
                int[] pOutHeight = new int[1];

                // The native call fills frameBuffer and writes the data length, width and height
                // into the one-element arrays.
                int ret = NativeCTalk.getInstance().nativeSipGetOneFrame(frameBuffer, bufferSize, pIoBufLenOut, pOutWidth,pOutHeight);
                if (ret != 0) {
                    result = false;
                }

                int length = pIoBufLenOut[0];
                int width = pOutWidth[0];
                int height = pOutHeight[0];
                // A frame is delivered only when the call succeeded, all sizes are positive and
                // the length fits in the buffer. For example, with bufferSize 1000 and length 600,
                // the first 600 bytes are copied. Otherwise no listener hears anything.
                if (result && length>0&&width>0&&height>0 && length<=bufferSize) {
                    byte[] frame = Arrays.copyOfRange(frameBuffer, 0, length);
                    for (CTalkInterface listener:cTalkInterfaceList){
                        listener.onCaptureSnapshot(frame,width,height);
                    }
                }
                log("startCaptureSnapshot...end"+" result:"+result);
            }
        });
        return isSuccess;
    }

    @Override
    public void stopVideo() {
        log("stopVideo()");
        if (isVideoStart.compareAndSet(true, false)) {
            log("real stopVideo()");
            // Passing null unbinds the renderer.
            NativeCTalk.getInstance().nativeSipSetVideoRenderer(null);
        }
    }

    @Override
    public void unRegisterTalkInterface(CTalkInterface cTalkInterface) {
        super.unRegisterTalkInterface(cTalkInterface);
    }

    @Override
    public void updateVideo() {
        log("updateVideo()");
        // The first call in a cycle registers this object for surface callbacks and draws the
        // background before binding; later calls only rebind the current surface.
        if (isVideoStart.compareAndSet(false, true)) {
            log("first set surface");
            CallSurface.getInstance().setSurfaceListener(this);
            CallSurface.getInstance().drawBackground();
            setSurfaceToLib();
        }else {
            log("update surface to lib");
            setSurfaceToLib();
        }
    }

    private CTalkImpl() {
        // Registration runs once, when Inner creates the singleton.
        NativeCTalk.registerCallback(RSipType.SIP_CLOUD, this);
    }

    /**
     * Holder class; the instance is created when Inner is first used, normally through
     * getInstance.
     */
    public static class Inner{
        public static CTalkImpl instance = new CTalkImpl();

        private Inner() {}
    }

    public static CTalkImpl getInstance() {
        return Inner.instance;
    }
}
