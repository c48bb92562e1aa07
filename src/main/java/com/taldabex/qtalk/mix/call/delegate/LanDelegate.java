/*
 * Connects the LAN talk SDK, LTalkImpl, to the module in the same way as the cloud delegate.
 * init() registers a listener, and SDK events become CallChannels tagged LAN that are forwarded to
 * CallFlowControl. Unlike the cloud side, a channel is built only when both callId and sipUser are
 * non-empty, so listeners can receive null instead. Phone-unlock requests are only logged.
 * notifyUnlock() and unlock() only log, and startCaptureSnapshot() returns false without calling
 * the SDK. Whether a call is an invite or a monitor call is decided by which public method was
 * used, not by the target's callType.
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
import com.taldabex.qtalk.sdk.mxtalk.LTalkImpl;
import com.taldabex.qtalk.sdk.mxtalk.entity.RCallError;
import com.taldabex.qtalk.sdk.mxtalk.entity.RCallType;
import com.taldabex.qtalk.sdk.mxtalk.interfaces.CTalkInterface;

/**
 * 专网对接
 */
public class LanDelegate implements ITalkDelegate {

    private static final String TAG = "LanDelegate";

    /**
     * 专网对接回调实现
     */
    private final CTalkInterface mLanDgtListener = new CTalkInterface() {

        /**
         * QTalkSdk 呼叫过程中错误返回
         *
         * @param callType 呼叫类型
         */
        @Override
        public void onCallError(String callId, final String sipUser, RCallError error, RCallType callType) {
            // The reason is the RCallError ordinal, or -1 when no error object is given; it
            // reaches listeners as onCallTerm, just like a normal call end.
            int reason = error != null ? error.ordinal() : -1;
            log("onCallError(" + callId + "," + sipUser + "," + reason + "," + callType + ")");
            // getCallChannel returns null when callId or sipUser is empty, and listeners then
            // receive a null channel.
            CallFlowControl.getInstance().onCallTerm(getCallChannel(callId, sipUser,callType), reason);
        }

        /**
         * QTalkSdk 通话结束回调
         *
         * @param callType 呼叫类型
         */
        @Override
        public void onCallFree(String callId, String sipUser, int reason, RCallType callType) {
            log("onCallFree(" + callId + "," + sipUser + "," + reason + "," + callType + ")");
            CallFlowControl.getInstance().onCallTerm(getCallChannel(callId, sipUser,callType), reason);
        }

        /**
         * 第三方呼叫我回调
         *
         * @param callId  呼叫ID
         * @param sipUser 被呼用户
         * @param callType 呼叫类型
         */
        @Override
        public void onCallIn(String callId, String sipUser, RCallType callType) {
            log("onCallIn(" + callId + "," + sipUser + "," + callType + ")");
            CallFlowControl.getInstance().onCallIn(getCallChannel(callId, sipUser,callType));
        }

        /**
         * QTalkSdk 呼叫回调
         */
        @Override
        public void onCallOut(String callId, String sipUser, RCallType callType) {
            log("onCallOut(" + callId + "," + sipUser + "," + callType + ")");
            CallFlowControl.getInstance().onCallOut(getCallChannel(callId, sipUser,callType));
        }

        /**
         * QTalkSdk 连接成功
         */
        @Override
        public void onCallSuccess(String callId, String sipUser, RCallType callType) {
            log("onCallSuccess(" + callId + "," + sipUser + "," + callType + ")");
            CallFlowControl.getInstance().onCallSuccess(getCallChannel(callId, sipUser,callType));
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
            // A null snapshot is dropped, so listeners never see null data.
            if (data != null) {
                log("onCaptureSnapshot(" + data.length + "," + width + "," + height + ")");
                CallFlowControl.getInstance().onCaptureSnapshot(data, width, height);
            }
        }

        /**
         * 当对端请求手机开锁时调用此回调，专网只记录日志
         */
        @Override
        public void onReceivePhoneUnlockReq(String callId, String sipUser) {
            // Not forwarded, so LAN phone-unlock requests never reach any IMxtCallBack.
            log("onReceivePhoneUnlockReq(" + callId + "," + sipUser + ")");
        }

        /**
         * 当注册状态发生变化时回调
         */
        @Override
        public void onReceiveRegisterState(int errorCode) {
            log("onReceiveRegisterState(" + errorCode + ")");
            // Registration state from this SDK is always tagged LAN.
            CallFlowControl.getInstance().onReceiveRegisterState(ChannelType.LAN,errorCode);
        }

        /**
         * 当对端请求开门时调用此回调
         */
        @Override
        public void onReceiveUnlockReq(String callId, String sipUser) {
            log("onReceiveUnlockReq(" + callId + "," + sipUser + ")");
            // This callback has no call type, so the channel is built as NORMAL_CALL.
            CallFlowControl.getInstance().onReceiveUnlockReq(getCallChannel(callId, sipUser,RCallType.NORMAL_CALL));
        }

        @Override
        public void onUnlock(String callId, String sipUser, boolean isSuccess) {
            log("onUnlock(" + callId + "," + sipUser + "," + isSuccess + ")");
            CallFlowControl.getInstance().onUnlock(getCallChannel(callId, sipUser,RCallType.NORMAL_CALL),isSuccess);
        }
    };

    /**
     * TextUtils.isEmpty treats null as empty. Example: callId "7" with sipUser "" returns null,
     * while two non-empty values give a LAN channel with the given call type.
     */
    private CallChannel getCallChannel(String callId,String sipUser,RCallType callType){
        CallChannel mChannel=null;
        if(!TextUtils.isEmpty(callId) && !TextUtils.isEmpty(sipUser)){
            mChannel=new CallChannel(callId,sipUser, ChannelType.LAN,callType);
        }

        return mChannel;
    }

    public static class Inner {
        public static LanDelegate instance = new LanDelegate();

        private Inner() {}
    }

    private LanDelegate() {
    }

    public static LanDelegate getInstance() {
        return Inner.instance;
    }

    /**
     * 专网对接 获取用户名
     */
    private String getTargetUser(CallTarget target) {
        if (target == null) return null;
        return target.getUser();
    }

    private static void log(String msg) {
        MxLogger.D(TAG, msg);
    }

    /**
     * The target's callType field is ignored; the callType argument picks the SDK method. A null
     * target or empty user makes getTargetUser's result empty, so -1 is returned with no exception
     * and no SDK call.
     */
    private int realCall(CallTarget target, RCallType callType) {
        int result = -1;
        String targetUser = getTargetUser(target);
        if (!TextUtils.isEmpty(targetUser)) {
            if (callType == RCallType.MONITOR_CALL) {
                result = LTalkImpl.getInstance().callMonitor(targetUser, target.getMediaType());
            } else {
                result = LTalkImpl.getInstance().callInVite(targetUser, target.getMediaType(), target.isCircle());
            }
        }

        return result;
    }

    /**
     * 呼叫
     */
    @Override
    public int call(CallTarget target) {
        log("call(" + target + ")");
        return realCall(target, RCallType.NORMAL_CALL);
    }

    /**
     * 接听呼叫
     */
    @Override
    public void callAnswer() {
        log("callAnswer()");
        LTalkImpl.getInstance().callAccept();
    }

    /**
     * 挂断呼叫
     */
    @Override
    public void callHangup() {
        log("callHangup()");
        LTalkImpl.getInstance().callHangup();
    }

    /**
     * 监控呼叫
     */
    @Override
    public int callMonitor(CallTarget target) {
        log("callMonitor(" + target + ")");
        return realCall(target, RCallType.MONITOR_CALL);
    }

    /**
     * 初始化，注册专网对讲回调
     */
    @Override
    public void init(Context context) {
        // Only after this registration do LAN SDK events reach CallFlowControl; the context is not
        // used.
        LTalkImpl.getInstance().registerTalkInterface(mLanDgtListener);
    }

    /**
     * 通知开锁结果
     */
    @Override
    public void notifyUnlock(boolean isSuccess) {
        // Only logs; the LAN SDK is not told the unlock result.
        log("notifyUnlock("+isSuccess+")");
    }

    /**
     * 抓拍
     */
    @Override
    public boolean startCaptureSnapshot(int size) {
        // Always false; no snapshot is requested, so no onCaptureSnapshot follows from this call.
        return false;
    }

    /**
     * 开锁
     */
    @Override
    public void unlock() {
        // Only logs; no unlock request is sent to the LAN SDK.
        log("unlock()");
    }
}
