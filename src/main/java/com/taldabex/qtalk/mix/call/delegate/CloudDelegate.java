/*
 * Connects the cloud talk SDK, CTalkImpl, to the module in both directions. init() registers an
 * internal listener with CTalkImpl. From then on, each SDK event is logged, turned into a
 * CallChannel tagged CLOUD, and forwarded to CallFlowControl, which passes it to every
 * IMxtCallBack. Outgoing requests such as call, monitor, answer, hang up, unlock, unlock result
 * and snapshot are logged and sent straight to CTalkImpl's singleton. The single delegate instance
 * comes from getInstance(), and the constructor is private.
 */
package com.taldabex.qtalk.mix.call.delegate;

import android.content.Context;
import android.text.TextUtils;

import com.taldabex.qtalk.mix.call.CallFlowControl;
import com.taldabex.qtalk.mix.call.CallTarget;
import com.taldabex.qtalk.mix.call.enitity.CallChannel;
import com.taldabex.qtalk.mix.call.enitity.ChannelType;
import com.taldabex.qtalk.mix.call.interfaces.ITalkDelegate;
import com.taldabex.qtalk.mix.utils.MxLogger;
import com.taldabex.qtalk.sdk.mxtalk.CTalkImpl;
import com.taldabex.qtalk.sdk.mxtalk.entity.RCallError;
import com.taldabex.qtalk.sdk.mxtalk.entity.RCallType;
import com.taldabex.qtalk.sdk.mxtalk.entity.RMediaType;
import com.taldabex.qtalk.sdk.mxtalk.interfaces.CTalkInterface;

/**
 * 官网外网对讲实现
 */
public class CloudDelegate implements ITalkDelegate {

    private static final String TAG = "CloudDelegate";

    public static class Inner{
        public static CloudDelegate instance=new CloudDelegate();

        private Inner(){}
    }

    private CloudDelegate() {
    }

    public static CloudDelegate getInstance() {
        return Inner.instance;
    }

    /**
     * 官网对接回调实现
     */
    private final CTalkInterface mCloudDgtListener = new CTalkInterface() {

        /**
         * QTalkSdk 呼叫过程中错误返回
         * @param callId  呼叫ID
         * @param sipUser 呼叫用户sip
         * @param error   错误代码
         * @param type    呼叫类型
         */
        @Override
        public void onCallError(String callId, String sipUser, RCallError error, RCallType type) {
            // Both errors and normal call ends reach listeners as onCallTerm. Here the reason is
            // the error constant's ordinal, so the third RCallError constant gives 2, or -1 when
            // the SDK passes no error.
            int reason = error != null ? error.ordinal() : -1;
            log("onCallError(" + callId + "," + sipUser + "," + reason + "," + type + ")");
            CallFlowControl.getInstance().onCallTerm(getCloudChannel(callId, sipUser, type), reason);
        }

        /**
         * QTalkSdk 通话结束回调
         * @param reason  通话结束原因
         * @param type    呼叫类型
         */
        @Override
        public void onCallFree(String callId, String sipUser, int reason, RCallType type) {
            log("onCallFree(" + callId + "," + sipUser + "," + reason + "," + type + ")");
            // The SDK's end-of-call reason is forwarded untouched.
            CallFlowControl.getInstance().onCallTerm(getCloudChannel(callId, sipUser, type), reason);
        }

        /**
         * 第三方呼叫我回调
         *
         * @param callId  呼叫ID
         * @param sipUser 被呼用户sip
         * @param type    呼叫类型
         */
        @Override
        public void onCallIn(String callId, String sipUser, RCallType type) {
            log("onCallIn(" + callId + "," + sipUser + "," + type + ")");
            CallFlowControl.getInstance().onCallIn(getCloudChannel(callId, sipUser, type));
        }

        /**
         * QTalkSdk 呼叫回调
         */
        @Override
        public void onCallOut(String callId, String sipUser, RCallType type) {
            log("onCallOut(" + callId + "," + sipUser + "," + type + ")");
            CallFlowControl.getInstance().onCallOut(getCloudChannel(callId, sipUser, type));
        }

        /**
         * QTalkSdk 连接成功
         *
         * @param callId  呼叫ID
         * @param sipUser 呼叫用户sip
         */
        @Override
        public void onCallSuccess(String callId, String sipUser, RCallType type) {
            log("onCallSuccess(" + callId + "," + sipUser + "," + type + ")");
            CallFlowControl.getInstance().onCallSuccess(getCloudChannel(callId, sipUser, type));
        }

        /**
         * 当截图请求回调成功时会收到此回调。回调中有截图二进制流，请应用自行处理该二进制流或者保存成图片
         *
         * @param data   截图流内容
         * @param width  截图宽度
         * @param height 截图高度
         */
        @Override
        public void onCaptureSnapshot(byte[] data, int width, int height) {
            // A null snapshot is dropped without any notice, so listeners never receive null data,
            // and the log line cannot fail on data.length.
            if (data != null) {
                log("onCaptureSnapshot(" + data.length + "," + width + "," + height + ")");
                CallFlowControl.getInstance().onCaptureSnapshot(data, width, height);
            }
        }

        /**
         * 当对端请求手机开锁时调用此回调
         *
         * @param callId  呼叫ID
         * @param sipUser 呼叫用户sip
         */
        @Override
        public void onReceivePhoneUnlockReq(String callId, String sipUser) {
            log("onReceivePhoneUnlockReq(" + callId + "," + sipUser + ")");
            // The SDK's unlock callbacks carry no call type, so these channels are always built as
            // NORMAL_CALL.
            CallFlowControl.getInstance().onReceivePhoneUnlockReq(getCloudChannel(callId, sipUser, RCallType.NORMAL_CALL));
        }

        /**
         * 当注册状态发生变化时回调
         */
        @Override
        public void onReceiveRegisterState(int errorCode) {
            log("onReceiveRegisterState(" + errorCode + ")");
            // Registration state from this SDK is always tagged CLOUD.
            CallFlowControl.getInstance().onReceiveRegisterState(ChannelType.CLOUD,errorCode);
        }

        /**
         * 当对端请求开门时调用此回调
         *
         * @param callId  呼叫ID
         * @param sipUser 呼叫用户sip
         */
        @Override
        public void onReceiveUnlockReq(String callId, String sipUser) {
            log("onReceiveUnlockReq(" + callId + "," + sipUser + ")");
            CallFlowControl.getInstance().onReceiveUnlockReq(getCloudChannel(callId, sipUser, RCallType.NORMAL_CALL));
        }

        @Override
        public void onUnlock(String callId, String sipUser, boolean isSuccess) {
            log("onUnlock(" + callId + "," + sipUser + "," + isSuccess + ")");
            CallFlowControl.getInstance().onUnlock(getCloudChannel(callId, sipUser, RCallType.NORMAL_CALL), isSuccess);
        }
    };

    /**
     * Ignores the user and always answers CLOUD.
     */
    private ChannelType getChannelType(String user) {
        return ChannelType.CLOUD;
    }

    /**
     * Always builds a new channel, even when callId or sipId is null or empty; listeners get
     * whatever values the SDK passed.
     */
    private CallChannel getCloudChannel(String callId, String sipId, RCallType type) {
        return new CallChannel(callId, sipId, getChannelType(sipId), type);
    }

    /**
     * 获取监控摄像机用户名
     */
    private String getMonitorUser(CallTarget target) {
        if (target == null) return null;
        return target.getUser();
    }

    private static void log(String msg) {
        MxLogger.D(TAG, msg);
    }

    /**
     * 真实呼叫
     */
    private int realCall(CallTarget target) {
        int resultCode = -1;
        // A null target throws NullPointerException on this line before any SDK call is made.
        RCallType callType = target.getCallType();
        // The branch depends on the target's own callType, not on which public method was used. So
        // call() with a MONITOR_CALL target makes a monitor call, and callMonitor() with a
        // NORMAL_CALL target sends an invite.
        if (callType == RCallType.MONITOR_CALL) {
            String monitor = getMonitorUser(target);
            RMediaType mediaType = target.getMediaType();
            // With an empty or null user no SDK call is made and -1 is returned; otherwise the
            // SDK's result code is returned. Example: MONITOR_CALL with user "" returns -1.
            if (!TextUtils.isEmpty(monitor)) {
                resultCode = CTalkImpl.getInstance().callMonitor(monitor, mediaType);
            }
        } else {
            String user = target.getUser();
            boolean isCircle = target.isCircle();
            RMediaType mediaType = target.getMediaType();
            if (!TextUtils.isEmpty(user)) {
                // isCircle is used only for invites; monitor calls ignore it.
                resultCode = CTalkImpl.getInstance().callInVite(user, mediaType, isCircle);
            }
        }
        return resultCode;
    }

    @Override
    public int call(CallTarget target) {
        log("call(" + target + ")");
        return realCall(target);
    }

    @Override
    public void callAnswer() {
        log("callAnswer()");
        // 应答操作
        CTalkImpl.getInstance().callAccept();
    }

    @Override
    public void callHangup() {
        log("callHangup()");
        // 挂断操作
        CTalkImpl.getInstance().callHangup();
    }

    @Override
    public int callMonitor(CallTarget target) {
        log("callMonitor(" + target + ")");
        return realCall(target);
    }

    @Override
    public void init(Context context) {
        // Until this runs, no cloud events reach CallFlowControl; the context argument is not
        // used.
        CTalkImpl.getInstance().registerTalkInterface(mCloudDgtListener);
    }

    @Override
    public void notifyUnlock(boolean isSuccess) {
        log("notifyUnlock("+ isSuccess+")");
        CTalkImpl.getInstance().notifyUnlock(isSuccess);
    }

    @Override
    public boolean startCaptureSnapshot(int size) {
        log("startCaptureSnapshot("+ size+")");
        // The size is passed through unchanged, and the SDK's boolean is returned as-is; the image
        // itself arrives later through onCaptureSnapshot.
        return CTalkImpl.getInstance().startCaptureSnapshot(size);
    }

    @Override
    public void unlock() {
        log("unlock()");
        CTalkImpl.getInstance().callUnlock();
    }
}
