/*
 * Connects the PTalkImpl SDK to CallFlowControl for calls on the PBX channel. Outgoing actions
 * (call, answer, hang up) go straight to the PTalkImpl singleton. SDK events reach the listener
 * registered in init; each call event's id and number are wrapped into a PBX CallChannel and
 * forwarded to the matching CallFlowControl callback. No events arrive until init has been called
 * once. Monitoring, unlocking and snapshots do nothing beyond logging, or they return fixed
 * failure values.
 */
package com.taldabex.qtalk.mix.call.delegate;

import android.content.Context;
import android.text.TextUtils;

import com.taldabex.qtalk.mix.call.CallFlowControl;
import com.taldabex.qtalk.mix.call.CallTarget;
import com.taldabex.qtalk.mix.call.enitity.CallChannel;
import com.taldabex.qtalk.mix.call.enitity.ChannelType;
import com.taldabex.qtalk.mix.call.interfaces.ITalkDelegate;
import com.taldabex.qtalk.mix.call.interfaces.ITalkSerialCallBack;
import com.taldabex.qtalk.mix.utils.MxLogger;
import com.taldabex.qtalk.sdk.mxtalk.PTalkImpl;
import com.taldabex.qtalk.sdk.mxtalk.entity.RCallError;
import com.taldabex.qtalk.sdk.mxtalk.entity.RCallType;
import com.taldabex.qtalk.sdk.mxtalk.interfaces.CTalkInterface;

/**
 * 描述: 本地电话的对讲delegate
 */


public class PbxDelegate implements ITalkDelegate {

    private static final  String TAG = "PbxDelegate";
    private ITalkSerialCallBack mSerialCallback;

    /**
     * Lazy holder: the single instance is built when the JVM first initialises Inner, which
     * happens on the first call here.
     */
    public static PbxDelegate getInstance() {
        return Inner.instance;
    }

    private PbxDelegate() {
    }

    public static class Inner {
        public static PbxDelegate instance = new PbxDelegate();

        private Inner() {
        }
    }

    /**
     * The call-event callbacks build their channel through getPbxChannel. That gives null when the
     * id or number is empty, so CallFlowControl can receive a null channel.
     */
    private final CTalkInterface mPbxDgtListener = new CTalkInterface() {
        @Override
        public void onCallError(String callId, String user, RCallError error, RCallType callType) {
            // A null error becomes -1. Otherwise the RCallError ordinal is sent, which is the same
            // numbering the CALL_TERM_* entries of CallTermState use, so valueOf(int) can map it
            // back.
            int errorCode = -1;
            if (error != null) {
                errorCode = error.ordinal();
            }

            log("onCallError(" + callId + "," + user + "," + errorCode + ")");
            CallFlowControl.getInstance().onCallTerm(getPbxChannel(callId, user), errorCode);
        }

        @Override
        public void onCallFree(String callId, String user, int code, RCallType callType) {
            log("onCallFree(" + callId + "," + user + "," + code + ")");
            // A normal release passes the SDK's own code through unchanged as the termination
            // code.
            CallFlowControl.getInstance().onCallTerm(getPbxChannel(callId, user), code);
        }

        @Override
        public void onCallIn(String callId, String callNo, RCallType callType) {
            log("onCallIn(" + callId + "," + callNo + ")");
            CallFlowControl.getInstance().onCallIn(getPbxChannel(callId, callNo));
        }

        @Override
        public void onCallOut(String callId, String callNo, RCallType callType) {
            log("onCallOut(" + callId + "," + callNo + ")");
            CallFlowControl.getInstance().onCallOut(getPbxChannel(callId, callNo));
        }

        @Override
        public void onCallSuccess(String callId, String callNo, RCallType callType) {
            log("onCallSuccess(" + callId + "," + callNo + ")");
            CallFlowControl.getInstance().onCallSuccess(getPbxChannel(callId, callNo));
        }

        @Override
        public void onCaptureSnapshot(byte[] rgbdata, int width, int height) {
            // Snapshot data is only logged and is never forwarded to the flow control.
            if (rgbdata != null) {
                log("onCaptureSnapshot(" + rgbdata.length + "," + width + "," + height + ")");
            }
        }

        @Override
        public void onReceivePhoneUnlockReq(String callId, String roomNo) {
            log("onReceivePhoneUnlockReq(" + callId + "," + roomNo + ")");
            // The room number takes the place of the user in the channel.
            CallFlowControl.getInstance().onReceivePhoneUnlockReq(getPbxChannel(callId, roomNo));
        }

        @Override
        public void onReceiveRegisterState(int state) {
            log("onReceiveRegisterState(" + state + ")");
            // Registration state is not tied to a call, so only the channel type and the raw state
            // are passed.
            CallFlowControl.getInstance().onReceiveRegisterState(ChannelType.PBX, state);
        }

        @Override
        public void onReceiveUnlockReq(String callId, String roomNo) {
            // Unlike onReceivePhoneUnlockReq, this request is only logged.
            log("onReceiveUnlockReq(" + callId + "," + roomNo + ")");
        }

        @Override
        public void onUnlock(String callId, String roomNo, boolean success) {
            log("onUnlock(" + callId + "," + roomNo + "," + success + ")");
        }
    };


    @Override
    public void init(Context context) {
        // Events are delivered only once this listener is registered.
        PTalkImpl.getInstance().registerTalkInterface(mPbxDgtListener);
    }

    @Override
    public int call(CallTarget target) {
        log("call()--" + target);
        return realCall(target);
    }

    @Override
    public int callMonitor(CallTarget target) {
        log("callMonitor()");
        // Monitoring always answers -1 on this channel, without contacting the SDK.
        return -1;
    }

    @Override
    public void callAnswer() {
        log("callAnswer()");
        // No call id is passed, so the SDK decides which call is accepted.
        PTalkImpl.getInstance().callAccept();
    }

    @Override
    public void callHangup() {
        log("callHangup()");
        PTalkImpl.getInstance().callHangup();
    }


    @Override
    public void unlock() {
        // Only logs; no unlock command is sent.
        log("unlock()");
    }

    @Override
    public void notifyUnlock(boolean success) {
        log("notifyUnlock(" + success + ")");

    }



    @Override
    public boolean startCaptureSnapshot(int quality) {
        // Always reports that capture could not start.
        return false;
    }


    /**
     * The target is dereferenced without a null check. An empty user returns -1 before the SDK is
     * touched; otherwise the SDK's invite result is returned as is.
     */
    private int realCall(CallTarget target) {
        String user = target.getUser();
        if (TextUtils.isEmpty(user)) {
            return -1;
        }
        return PTalkImpl.getInstance().callInVite(user, target.getMediaType(), target.isCircle());
    }

    /**
     * The type is always PBX with NORMAL_CALL, whatever RCallType the SDK reported.
     */
    private CallChannel getPbxChannel(String callId, String user) {
        if (TextUtils.isEmpty(callId) || TextUtils.isEmpty(user)) {
            return null;
        }
        return new CallChannel(callId, user, ChannelType.PBX, RCallType.NORMAL_CALL);
    }

    private static void log(String msg) {
        MxLogger.D(TAG, msg);
    }

}
