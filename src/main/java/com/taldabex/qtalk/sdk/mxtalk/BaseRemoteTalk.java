/*
 * Receives call events from the native layer through INativeCTalkCallBack, maps their integer
 * codes to enum values and passes them to every registered CTalkInterface listener. Status events
 * from remoteCallStatus are posted to the main thread before onCallState maps them. Notify events
 * from remoteCallNotify are mapped by onCallNotify on whatever thread delivered them. Subclasses
 * supply the call actions; this class also drives updateVideo from a media-update notify and
 * stopVideo from surfaceDestroyed. Listeners live in a CopyOnWriteArraySet, so registering a
 * listener twice keeps one entry, and listeners can be added or removed while an event is being
 * dispatched.
 */
package com.taldabex.qtalk.sdk.mxtalk;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.taldabex.qtalk.sdk.mxtalk.entity.RCallError;
import com.taldabex.qtalk.sdk.mxtalk.entity.RCallNotifyState;
import com.taldabex.qtalk.sdk.mxtalk.entity.RCallNotifyType;
import com.taldabex.qtalk.sdk.mxtalk.entity.RCallState;
import com.taldabex.qtalk.sdk.mxtalk.entity.RCallType;
import com.taldabex.qtalk.sdk.mxtalk.entity.RMediaType;
import com.taldabex.qtalk.sdk.mxtalk.interfaces.CTalkInterface;
import com.taldabex.qtalk.sdk.mxtalk.interfaces.INativeCTalkCallBack;
import com.taldabex.qtalk.sdk.utils.LogDeal;

import java.util.concurrent.CopyOnWriteArraySet;

public abstract class BaseRemoteTalk implements INativeCTalkCallBack, SurfaceHolder.Callback{
    /**
     * Main-thread handler used so that call-state listeners run on the UI thread; it is assigned
     * once here and never reassigned.
     */
    private Handler mUiHandler=new Handler(Looper.getMainLooper());
    /**
     * Listener set shared with subclasses; CTalkImpl also iterates it to deliver snapshots.
     * Iteration works on a snapshot of the set, so a listener removed during a dispatch can still
     * receive the current event.
     */
    public final CopyOnWriteArraySet<CTalkInterface> cTalkInterfaceList=new CopyOnWriteArraySet<>();

    public abstract boolean callAccept();
    public abstract boolean callHangup();
    public abstract int callInVite(String targetId, RMediaType mediaType, boolean isCircle);
    public abstract int callMonitor(String targetId, RMediaType mediaType);
    public abstract boolean callUnlock();
    public abstract boolean notifyUnlock(boolean result);
    public abstract void updateVideo();
    public abstract void stopVideo();

    /**
     * Each on* helper below only logs and forwards its arguments unchanged to every listener in
     * the set; none of them filter events.
     */
    private void onCallError(String callId, String targetId, RCallError callError,RCallType callType){
        log("onCallError(" + callId +","+ targetId +","+ callType +")");
        for (CTalkInterface call:cTalkInterfaceList){
            call.onCallError(callId,targetId,callError,callType);
        }
    }

    private void onCallFree(String callId, String targetId, int callEndReason,RCallType callType){
        log("onCallFree(" + callId +","+ targetId +","+ callType +")");
        for (CTalkInterface call:cTalkInterfaceList){
            call.onCallFree(callId,targetId,callEndReason,callType);
        }
    }

    private void onCallIn(String callId, String targetId,RCallType callType){
        log("onCallInRing(" + callId +","+ targetId +","+ callType +")");
        for (CTalkInterface call:cTalkInterfaceList){
            call.onCallIn(callId,targetId,callType);
        }
    }

    private void onCallOut(String callId, String targetId,RCallType callType){
        log("onCallOutRing(" + callId +","+ targetId + ","+ callType +")");
        for (CTalkInterface call:cTalkInterfaceList){
            call.onCallOut(callId,targetId,callType);
        }
    }

    private void onCallSuccess(String callId, String targetId,RCallType callType){
        log("onCallSuccess(" + callId +","+ targetId + ","+ callType +")");
        for (CTalkInterface call:cTalkInterfaceList){
            call.onCallSuccess(callId,targetId,callType);
        }
    }

    private void onReceiveUnlockRequest(String callId, String targetId){
        log("onReceiveUnlockRequest(" + callId + "," + targetId +")");
        for (CTalkInterface call:cTalkInterfaceList){
            call.onReceiveUnlockReq(callId,targetId);
        }
    }

    private void onReceivePhoneUnlockRequest(String callId, String targetId){
        log("onReceivePhoneUnlockRequest(" + callId + "," + targetId +")");
        for (CTalkInterface call:cTalkInterfaceList){
            call.onReceivePhoneUnlockReq(callId,targetId);
        }
    }

    private void onReceiveRegisterState(int state){
        log("onReceiveRegisterState(" + state +")");
        for (CTalkInterface call:cTalkInterfaceList){
            call.onReceiveRegisterState(state);
        }
    }

    private void onUnlock(String callId, String targetId,boolean result){
        log("onUnlock(" + callId +","+ targetId +","+result+")");
        for (CTalkInterface call:cTalkInterfaceList){
            call.onUnlock(callId,targetId,result);
        }
    }

    private void onCallNotify(int notifyMsg, int notifyState, String callId, String targetId){
        log("onCallNotify(" + notifyMsg +","+ notifyState + "," + callId +","+ targetId +")");
        // An unknown notify code is dropped here when valueOf yields null.
        RCallNotifyType callNotify = RCallNotifyType.valueOf(notifyMsg);
        if (callNotify == null) {
            return;
        }
        switch (callNotify){
            case REMOTE_CALL_UNLOCK_REQUEST:
                onReceiveUnlockRequest(callId,targetId);
                break;
            //本地开锁结果返回
            case REMOTE_CALL_UNLOCK_NOTIFY:
                // Unlock counts as successful only when the state maps to REMOTE_UNLOCK_OK; any
                // other state, including an unmapped one, is reported as false.
                RCallNotifyState eventType = RCallNotifyState.valueOf(notifyState);
                onUnlock(callId,targetId,(eventType==RCallNotifyState.REMOTE_UNLOCK_OK));
                break;
            case REMOTE_CALL_REGISTER_STATE:
                // The register state is passed on as the raw int, not mapped to an enum.
                onReceiveRegisterState(notifyState);
                break;
            case REMOTE_CALL_PHONE_UNLOCK_REQUEST:
                onReceivePhoneUnlockRequest(callId,targetId);
                break;
            case REMOTE_CALL_MEDIA_UPDATE:
                // A media update binds or rebinds the video surface through the subclass and is
                // not forwarded to listeners.
                updateVideo();
                break;
            default:
                break;
        }
    }

    private void onCallState(int callState, int errorCode, int callTypeCode, String callId, String targetId){
        log("onCallState(" + callState +","+ errorCode + "," + callTypeCode + "," + callId +","+ targetId +")");
        // All three codes are mapped up front, but only an unmapped call state stops dispatch; the
        // mapped error and call type are passed on as valueOf returns them.
        RCallState eventType = RCallState.valueOf(callState);
        RCallError callError = RCallError.valueOf(errorCode);
        RCallType callType = RCallType.valueOf(callTypeCode);
        if (eventType == null) {
            return;
        }
        switch (eventType){
            case FREE:
                // FREE means the call ended. A non-OK error goes to onCallError; otherwise
                // onCallFree receives the ordinal of E_C_OK as its end reason, so onCallFree never
                // carries a non-OK reason.
                if (callError != RCallError.E_C_OK) {
                    onCallError(callId,targetId,callError,callType);
                }else {
                    onCallFree(callId,targetId,callError.ordinal(),callType);
                }
                break;
            case CALL_OUT_RING:
                onCallOut(callId,targetId,callType);
                break;
            case CALL_IN_RING:
                onCallIn(callId,targetId,callType);
                break;
            case CALLING:
                onCallSuccess(callId,targetId,callType);
                break;
            // Any other state is logged but not forwarded.
            default:
                break;
        }
    }

    /**
     * The log tag is the runtime class name, e.g. CTalkImpl rather than BaseRemoteTalk.
     */
    public void log(String log) {
        LogDeal.D(this.getClass().getSimpleName(), log);
    }

    /**
     * Null is ignored, and adding a listener that is already registered changes nothing.
     */
    public void registerTalkInterface(CTalkInterface cTalkInterface){
        if (cTalkInterface != null) {
            log("registerTalkInterface()");
            cTalkInterfaceList.add(cTalkInterface);
        }
    }

    @Override
    public void remoteCallNotify(int callType, int notifyType, String callId, String targetId) {
        log("remoteCallNotify("+callType+","+ notifyType +","+ callId +","+ targetId +")");
        // Runs the notify mapping inline, so unlock, register and media-update handling happen on
        // the caller's thread rather than the main thread.
        onCallNotify(callType,notifyType,callId,targetId);
    }

    @Override
    public void remoteCallStatus(int status, int errorCode, int callType, String callId, String targetId) {
        log("remoteCallStatus("+status+","+ errorCode +","+ callId +","+ targetId +")");
        if (mUiHandler != null) {
            // Posting keeps status callbacks on the main thread and in arrival order; the else
            // branch would run them inline.
            mUiHandler.post(()->onCallState(status,errorCode,callType,callId,targetId));
        }else {
            onCallState(status,errorCode,callType,callId,targetId);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        log("surfaceChanged surfaceChanged =  " +  width +" x " + height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        log("surfaceCreated ");

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        log("surfaceDestroyed()");
        // Surface teardown unbinds the renderer. This callback is reached through CallSurface,
        // which forwards to this object once updateVideo has registered it.
        stopVideo();
    }

    public void unRegisterTalkInterface(CTalkInterface cTalkInterface){
        if (cTalkInterface != null) {
            log("unRegisterTalkInterface()");
            // Removing a listener that is not registered is a no-op.
            cTalkInterfaceList.remove(cTalkInterface);
        }
    }



}
