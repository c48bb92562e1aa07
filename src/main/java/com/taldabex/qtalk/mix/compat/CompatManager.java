/*
 * Merges two call stacks, the QTalk stack reached through QTalkImpl and the channel-based stack
 * (CLOUD, CLOUD_P, PBX) reached through MxCallManager, into one set of ICompatState listeners that
 * get the same callbacks whichever stack raised the event. Each stack's listener wraps its events
 * in a QtalkInfo or a TaldeZaInfo. The class also drives SerialCall, which tries queued CallTasks
 * one after another and moves to the next target when a call ends badly. QTalk activity turns the
 * cloud layer off at once and turns it back on 2000 ms after the call or monitor ends, through a
 * main-thread Handler. Call init before anything else, and call unInit to drop the listeners and
 * the registrations.
 */
package com.taldabex.qtalk.mix.compat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.taldabex.qtalk.jni.NativeMedia;
import com.taldabex.qtalk.mix.call.CallTarget;
import com.taldabex.qtalk.mix.call.MxCallManager;
import com.taldabex.qtalk.mix.call.callback.IMxtCallBack;
import com.taldabex.qtalk.mix.call.enitity.CallChannel;
import com.taldabex.qtalk.mix.call.enitity.CallTermState;
import com.taldabex.qtalk.mix.call.enitity.ChannelType;
import com.taldabex.qtalk.mix.call.interfaces.INextCallback;
import com.taldabex.qtalk.mix.call.interfaces.ITalkSerialCallBack;
import com.taldabex.qtalk.mix.call.policy.CallTask;
import com.taldabex.qtalk.mix.call.policy.SerialCall;
import com.taldabex.qtalk.mix.compat.entity.TaldeZaInfo;
import com.taldabex.qtalk.mix.compat.entity.QtalkInfo;
import com.taldabex.qtalk.mix.compat.interfaces.ICompatInfo;
import com.taldabex.qtalk.mix.compat.interfaces.ICompatState;
import com.taldabex.qtalk.mix.utils.MxLogger;
import com.taldabex.qtalk.sdk.TalkLibModule;
import com.taldabex.qtalk.sdk.mxtalk.entity.RCallNotifyState;
import com.taldabex.qtalk.sdk.mxtalk.entity.RCallType;
import com.taldabex.qtalk.sdk.old.control.CallError;
import com.taldabex.qtalk.sdk.old.implement.QTalkImpl;
import com.taldabex.qtalk.sdk.utils.AudioPlayerControl;
import com.taldabex.qtalk.sdk.utils.ThreadPoolUtils;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

public class CompatManager {
    private static final String TAG = "CompatManager";

    /**
     * Guards init and unInit with compareAndSet, so each body runs only on a real state change. A
     * second init before unInit does nothing, and so does an unInit that has no init before it.
     */
    private final AtomicBoolean bInit = new AtomicBoolean(false);

    private final QTalkImpl qtalkImpl = QTalkImpl.getInstance();
    private final MxCallManager mxCallManager = MxCallManager.getInstance();

    /**
     * Holder for the singleton. The instance is built when Inner is first initialised, which
     * normally happens on the first getInstance call.
     */
    public static class Inner{
        public static CompatManager instance = new CompatManager();

        private Inner(){}
    }

    public static CompatManager getInstance(){
        return Inner.instance;
    }

    /**
     * Delayed exec posted by startSerial. While it is non-null a serial start is waiting, and
     * addSerial treats that as the signal to start at once instead of waiting.
     */
    private Runnable delayStartRunnable = null;

    //是否安装新的云对讲
    private boolean isCloudOpen = false;

    private static void logger(String msg){
        MxLogger.D(TAG, msg);
    }

    /**
     * Copy-on-write so that listeners can be added or removed while a callback loop is iterating.
     * Null and duplicate registrations are ignored.
     */
    private CopyOnWriteArraySet<ICompatState> mCompatStateList = new CopyOnWriteArraySet<>();

    public void addCompatState(ICompatState callState){
        if(null != callState && !mCompatStateList.contains(callState)){
            this.mCompatStateList.add(callState);
        }
    }

    public void removeCompatState(ICompatState callState){
        if(mCompatStateList.contains(callState)){
            this.mCompatStateList.remove(callState);
        }
    }

    /**
     * Clears the pending-start marker first so later addSerial calls don't treat a start as still
     * waiting, then hands control to SerialCall.
     */
    private void exec(){
        if(null != delayStartRunnable){
            delayStartRunnable = null;
        }
        SerialCall.getInstance().start(new INextCallback() {
            @Override
            public void onFail(CallTask task, int code, String msg) {
                logger("startSerial--onFail("+task+","+code+","+msg+")");
                // Stays null when the task or its type is null, or when the type matches no case
                // below. Listeners then receive onCallFree(null, false).
                ICompatInfo compatInfo = null;    //状态
                if(null != task){
                    ChannelType channelType = task.getType();
                    CallTarget callTarget = task.pickFirst();
                    if(null != channelType){
                        switch (channelType) {
                            case QTALK: {
                                QtalkInfo qtalkInfo = new QtalkInfo();
                                qtalkInfo.targetUuid = callTarget.getUser();
                                compatInfo = qtalkInfo;
                            }
                            break;
                            case CLOUD:
                            case CLOUD_P:
                            // Example: a PBX task whose first target has user "u" gives a
                            // TaldeZaInfo of type PBX, a NORMAL_CALL channel to "u" and termState
                            // CALL_OUT_UNREGIST, so listeners see the start failure like an
                            // unregistered outgoing call.
                            case PBX: {
                                TaldeZaInfo ngCloudInfo = new TaldeZaInfo();
                                ngCloudInfo.type = channelType;
                                ngCloudInfo.channel = new CallChannel(null, callTarget.getUser(), channelType, RCallType.NORMAL_CALL);
                                ngCloudInfo.termState = CallTermState.CALL_OUT_UNREGIST;
                                compatInfo = ngCloudInfo;
                            }
                            break;
                        }
                    }
                }
                for(ICompatState callState : mCompatStateList){
                    callState.onCallFree(compatInfo, false);
                }
            }

            @Override
            public void onSuccess() {
                logger("startSerial--onSuccess()");
            }
        });
    }

    /***********对外提供实现-start--**********/

    public void init(Context context, boolean cloudSwitch) {
        // Keep TalkLibModule.init ahead of setCloudSwitch, which hands TalkLibModule.sContext to
        // the cloud manager. The QTalk listener is registered last, after native media and
        // QTalkImpl are set up.
        if(this.bInit.compareAndSet(false, true)){
            logger("init()");
            TalkLibModule.init(context);
            AudioPlayerControl.getInstance().init(context);

            setCloudSwitch(cloudSwitch);

            NativeMedia.getInstance().nativeMediaInit();
            qtalkImpl.init(context);
            qtalkImpl.registerQTalkInterface(mQTalkInterface);
        }
    }

    public void unInit(){
        if(this.bInit.compareAndSet(true, false)){
            logger("unInit()");
            // Switches the cloud layer off; the next init applies its own switch value again.
            setCloudSwitch(false);
            qtalkImpl.unRegisterQTalkInterface(this.mQTalkInterface);
            // Listeners are dropped here, so callers must register again after the next init.
            mCompatStateList.clear();
        }
    }

    /**
     * Empties the serial queue and cancels a delayed start, so nothing queued earlier can start
     * later.
     */
    public void resetSerial(){
        SerialCall.getInstance().clear();
        if(null != delayStartRunnable){
            ThreadPoolUtils.removeRunnable(delayStartRunnable);
            delayStartRunnable = null;
        }
    }

    /**
     * Passes the four timeouts straight to MxCallManager. Their units and ranges are whatever that
     * manager expects.
     */
    public void setTimeout(int circleTimeOut,int ringTimeOut,int talkingTimeOut,int monitorTimeout){
        mxCallManager.setTimeout(circleTimeOut,ringTimeOut,talkingTimeOut,monitorTimeout);
    }

    /**
     * Returns whatever MxCallManager reports for the two-value form.
     */
    public boolean setTimeout(int ringTimeOut,int talkingTimeOut){
        return mxCallManager.setTimeout(ringTimeOut, talkingTimeOut);
    }

    /**
     * The callback is added before mxCallManager.init so that events raised during startup reach
     * it. It is removed before unInit on the way down.
     */
    public void setCloudSwitch(boolean state){
        this.isCloudOpen = state;
        if(this.isCloudOpen){
            mxCallManager.addModelCallBack(this.mMxtCallBack);
            mxCallManager.init(TalkLibModule.sContext, false, true);
        }else{
            mxCallManager.removeModelCallBack(this.mMxtCallBack);
            mxCallManager.unInit();
        }
    }

    /**
     * Only appends when no delayed start is waiting. When one is waiting, the timer is cancelled
     * and the serial starts now, and exec clears the marker.
     */
    public void addSerial(CallTask qtalk){
        SerialCall.getInstance().append(qtalk);
        if(null != delayStartRunnable){
            ThreadPoolUtils.removeRunnable(delayStartRunnable);
            exec();
        }
    }

    /**
     * With a target already queued the serial starts at once. Otherwise exec is posted to the main
     * thread after 6000 ms, which gives callers time to append with addSerial. Example:
     * startSerial on an empty queue, then addSerial 1 s later, starts the serial at 1 s rather
     * than at 6 s.
     */
    public void startSerial(){
        if(null != delayStartRunnable){
            ThreadPoolUtils.removeRunnable(delayStartRunnable);
        }
        if(SerialCall.getInstance().getCallBack().hasNext()){
            exec();
        }else{
            delayStartRunnable = () -> exec();
            ThreadPoolUtils.postMainThreadDelay(delayStartRunnable, 6000);
        }
    }

    /**
     * QTALK hangs up through quitQtalk and any other non-null type through MxCallManager. A null
     * type skips the hang-up but still cancels a pending serial start.
     */
    public void callHangUp(ChannelType channelType){
        if(null != channelType){
            if(channelType == ChannelType.QTALK){
                quitQtalk();
            }else{
                mxCallManager.callHangup();
            }
        }
        if(null != delayStartRunnable){
            ThreadPoolUtils.removeRunnable(delayStartRunnable);
            delayStartRunnable = null;
        }
    }

    /***********对外提供实现-end--**********/

    private void quitQtalk(){
        // Ends the QTalk call, then its media, then any playing audio.
        logger("quiteQtalk()");
        qtalkImpl.callQuit();
        qtalkImpl.stopMedia();
        AudioPlayerControl.getInstance().stopAudioPlayer(false);
    }

    /**
     * Differs from setCloudSwitch(true) only in the first boolean passed to mxCallManager.init,
     * and it leaves isCloudOpen unchanged. The Handler calls it to turn the cloud layer back on.
     */
    public void enableTaldeZa(){
        logger("enableTaldeZa()");
        mxCallManager.addModelCallBack(this.mMxtCallBack);
        mxCallManager.init(TalkLibModule.sContext, true, true);
    }

    /**
     * Mirrors disableTaldeZa's enable counterpart. It leaves isCloudOpen set, so later QTalk
     * messages keep toggling the cloud layer.
     */
    public void disableTaldeZa(){
        logger("disableTaldeZa()");
        mxCallManager.removeModelCallBack(this.mMxtCallBack);
        mxCallManager.unInit();
    }

    /**
     * Only CLOUD is forwarded to listeners. Any other channel type, null included, is dropped
     * without notice.
     */
    public void sendCallAppStart(ChannelType channelType, String name){
        if(channelType == ChannelType.CLOUD) {
            for (ICompatState callState : mCompatStateList) {
                callState.onCallAppStart(channelType, name);
            }
        }
    }

    /**
     * Adapter from QTalk events to the shared listeners. Errors arrive in a separate callback
     * before the matching free callback, so they are held in fields until the call or monitor
     * ends.
     */
    private QTalkImpl.QTalkInterface mQTalkInterface = new QTalkImpl.QTalkInterface() {
        // Set by onCallError, copied into the QtalkInfo in onCallFree, then cleared so the next
        // call does not inherit it.
        private CallError mCallError = null;

        private CallError mMonitorCallError = null;

        // The serial moves on only when the call ended with an error and another target is queued.
        // The next call then starts after 6000 ms, and listeners get onCallFree with true on
        // success or false on failure. A call that ends without error, or with an empty queue, is
        // reported at once with false.
        private void notifyDelay(QtalkInfo qtalkInfo){
            logger("qTalk-notifyDelay("+qtalkInfo+")");
            if(null != qtalkInfo && null != qtalkInfo.callError){
                ITalkSerialCallBack callback = SerialCall.getInstance().getCallBack();
                if(callback.hasNext()){
                    logger("qTalk-notifyDelay and next");
                    callback.onNext(6000, new INextCallback() {
                        @Override
                        public void onFail(CallTask task, int code, String msg) {
                            logger("qTalk-notifyDelay and next fail:"+code+", "+msg);
                            for(ICompatState callState : mCompatStateList){
                                callState.onCallFree(qtalkInfo, false);
                            }
                        }

                        @Override
                        public void onSuccess() {
                            logger("qTalk-notifyDelay and next success");
                            for(ICompatState callState : mCompatStateList){
                                callState.onCallFree(qtalkInfo, true);
                            }
                        }
                    });
                    return;
                }
            }
            logger("qTalk-notifyDelay normal");
            for(ICompatState callState : mCompatStateList){
                callState.onCallFree(qtalkInfo, false);
            }
        }

        private static final int MSG_NOTIFY_ENABLE_CLOUD = 1001;
        private static final int MSG_NOTIFY_DISABLE_CLOUD = 1002;

        // Bound to the main looper, so cloud enable and disable always run on the main thread
        // whatever thread QTalk called back on.
        private Handler mQtalkHandler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case MSG_NOTIFY_ENABLE_CLOUD: {
                        logger("QTALK_MSG_NOTIFY_ENABLE_CLOUD");
                        enableTaldeZa();
                    }
                    break;

                    case MSG_NOTIFY_DISABLE_CLOUD: {
                        logger("QTALK_MSG_NOTIFY_DISABLE_CLOUD");
                        disableTaldeZa();
                    }
                    break;
                }
            }
        };

        // 仅在云对讲开启时发送开关消息，delayTime为0时立即发送
        private void sendOpCloudMsg(int msgid, long delayTime) {
            if(!isCloudOpen){
                return;
            }
            //保证每次仅仅只有一次
            removeOpCloudMsg();
            if (delayTime == 0) {
                Message msg = Message.obtain();
                msg.what = msgid;
                mQtalkHandler.sendMessage(msg);
            } else {
                Message msg = Message.obtain();
                msg.what = msgid;
                mQtalkHandler.sendMessageDelayed(msg, delayTime);
            }
        }

        // 移除所有未执行的消息
        private void removeOpCloudMsg() {
            // A null token removes every callback and message queued on this handler, which covers
            // both message ids.
            mQtalkHandler.removeCallbacksAndMessages(null);
        }

        // 关闭云对讲
        private void setDisableCloudMsg(long delayTime) {
            sendOpCloudMsg(MSG_NOTIFY_DISABLE_CLOUD, delayTime);
        }

        // 开启云对讲
        private void setEnableCloudMsg(long delayTime) {
            sendOpCloudMsg(MSG_NOTIFY_ENABLE_CLOUD, delayTime);
        }


        @Override
        public void onCallError(String tgtUuid, CallError err) {
            logger("qTalk-onCallError("+tgtUuid+","+err+")");
            this.mCallError = err;
        }

        @Override
        public void onCallFree(String tgtUuid) {
            // The error is read before it is cleared, and the QtalkInfo keeps its own reference to
            // it. Cloud re-enable is scheduled before the listeners or the serial are told the
            // call has ended.
            logger("qTalk-onCallFree("+tgtUuid+")");
            QtalkInfo qtalkInfo = new QtalkInfo();
            qtalkInfo.targetUuid = tgtUuid;
            qtalkInfo.callError = this.mCallError;
            AudioPlayerControl.getInstance().stopAudioPlayer(false);
            setEnableCloudMsg(2000);
            notifyDelay(qtalkInfo);
            this.mCallError = null;
        }

        @Override
        public void onCallIn(String tgtUuid) {
            // The cloud layer is switched off with no delay before any listener hears of the
            // incoming call.
            logger("qTalk-onCallIn("+tgtUuid+")");
            QtalkInfo qtalkInfo = new QtalkInfo();
            qtalkInfo.targetUuid = tgtUuid;
            setDisableCloudMsg(0);
            for(ICompatState callState : mCompatStateList){
                callState.onCallIn(qtalkInfo);
            }
        }

        @Override
        public void onCallInVideo(String tgtUuid) {
            // Only logged. Listeners get no video-specific callback.
            logger("qTalk-onCallInVideo("+tgtUuid+")");
        }

        @Override
        public boolean onCallOut(String tgtUuid) {
            // Always accepts the outgoing call after turning the cloud layer off and telling
            // listeners.
            logger("qTalk-onCallOut("+tgtUuid+")");
            QtalkInfo qtalkInfo = new QtalkInfo();
            qtalkInfo.targetUuid = tgtUuid;
            setDisableCloudMsg(0);
            for(ICompatState callState : mCompatStateList){
                callState.onCallOut(qtalkInfo);
            }
            return true;
        }

        @Override
        public void onCallOutStart(String tgtUuid) {
            logger("qTalk-onCallOutStart("+tgtUuid+")");
            QtalkInfo qtalkInfo = new QtalkInfo();
            qtalkInfo.targetUuid = tgtUuid;
            for(ICompatState callState : mCompatStateList){
                // Reported through onCallOutQStart. The cloud listener has no matching start
                // event.
                callState.onCallOutQStart(qtalkInfo);
            }
        }

        @Override
        public void onCallSuccess(String tgtUuid) {
            logger("qTalk-onCallSuccess("+tgtUuid+")");
            QtalkInfo qtalkInfo = new QtalkInfo();
            qtalkInfo.targetUuid = tgtUuid;
            // A call was answered, so the serial is stopped and no further queued target is
            // dialled.
            ITalkSerialCallBack callback = SerialCall.getInstance().getCallBack();
            callback.onExit();
            for(ICompatState callState : mCompatStateList){
                callState.onCallSuccess(qtalkInfo);
            }
        }

        @Override
        public void onMonitorError(String tgtUuid, CallError err) {
            logger("qTalk-onMonitorError("+tgtUuid+","+err+")");
            // Kept apart from mCallError so a monitor failure is never reported as a call failure.
            this.mMonitorCallError = err;
        }

        @Override
        public void onMonitorFree(String tgtUuid) {
            logger("qTalk-onMonitorFree("+tgtUuid+")");
            QtalkInfo qtalkInfo = new QtalkInfo();
            qtalkInfo.targetUuid = tgtUuid;
            qtalkInfo.isMonitor = true;
            qtalkInfo.callError = this.mMonitorCallError;
            setEnableCloudMsg(2000);
            for(ICompatState callState : mCompatStateList){
                callState.onCallFree(qtalkInfo, false);
            }
            this.mMonitorCallError = null;
        }

        @Override
        public void onMonitorReq(String tgtUuid) {
            logger("qTalk-onMonitorReq("+tgtUuid+")");
            QtalkInfo qtalkInfo = new QtalkInfo();
            qtalkInfo.targetUuid = tgtUuid;
            qtalkInfo.isMonitor = true;
            for(ICompatState callState : mCompatStateList){
                callState.onCallIn(qtalkInfo);
            }
        }

        @Override
        public void onMonitorSuccess(String tgtUuid) {
            logger("qTalk-onMonitorSuccess("+tgtUuid+")");
            QtalkInfo qtalkInfo = new QtalkInfo();
            qtalkInfo.targetUuid = tgtUuid;
            qtalkInfo.isMonitor = true;
            for(ICompatState callState : mCompatStateList){
                callState.onCallSuccess(qtalkInfo);
            }
        }

        @Override
        public void onUnlockFail(String tgtUuid) {
            logger("qTalk-onUnlockFail("+tgtUuid+")");
            QtalkInfo qtalkInfo = new QtalkInfo();
            qtalkInfo.targetUuid = tgtUuid;
            for(ICompatState callState : mCompatStateList){
                callState.onLock(qtalkInfo, false);
            }
        }

        @Override
        public void onUnlockReq(String tgtUuid) {
            logger("qTalk-onUnlockReq("+tgtUuid+")");
            QtalkInfo qtalkInfo = new QtalkInfo();
            qtalkInfo.targetUuid = tgtUuid;
            for(ICompatState callState : mCompatStateList){
                callState.onLockReq(qtalkInfo);
            }
        }

        @Override
        public void onUnlockSuccess(String tgtUuid) {
            logger("qTalk-onUnlockSuccess("+tgtUuid+")");
            QtalkInfo qtalkInfo = new QtalkInfo();
            qtalkInfo.targetUuid = tgtUuid;
            for(ICompatState callState : mCompatStateList){
                callState.onLock(qtalkInfo, true);
            }
        }
    };

    /**
     * Adapter for channel-stack events. It never toggles the cloud layer. Serial handling follows
     * the QTalk path, but the next call starts without the 6000 ms delay.
     */
    private IMxtCallBack mMxtCallBack = new IMxtCallBack() {
        @Override
        public void onCallIn(CallChannel channel) {
            logger("cloud-onCallIn("+channel+")");
            TaldeZaInfo ngCloudInfo = new TaldeZaInfo();
            ngCloudInfo.channel = channel;
            for(ICompatState callState : mCompatStateList){
                callState.onCallIn(ngCloudInfo);
            }
        }

        @Override
        public void onCallOut(CallChannel channel) {
            logger("cloud-onCallOut("+channel+")");
            TaldeZaInfo ngCloudInfo = new TaldeZaInfo();
            ngCloudInfo.channel = channel;
            for(ICompatState callState : mCompatStateList){
                callState.onCallOut(ngCloudInfo);
            }
        }

        @Override
        public void onCallTerm(CallChannel channel, int callTermState) {
            logger("cloud-onCallTerm("+channel+","+callTermState+")");
            // The int is mapped to a CallTermState. Only CALL_TERM_NORMAL and CALL_TERM_REJECT
            // count as final. Every other state tries the next queued target, if there is one.
            CallTermState termState = CallTermState.valueOf(callTermState);
            TaldeZaInfo ngCloudInfo = new TaldeZaInfo();
            ngCloudInfo.channel = channel;
            ngCloudInfo.termState = termState;
            if(termState == CallTermState.CALL_TERM_NORMAL || termState == CallTermState.CALL_TERM_REJECT){
                logger("cloud-onCallTerm finish");
                for(ICompatState callState : mCompatStateList){
                    callState.onCallFree(ngCloudInfo, false);
                }
            }else {
                ITalkSerialCallBack callback = SerialCall.getInstance().getCallBack();
                if(callback.hasNext()) {
                    logger("cloud-onCallTerm and next");
                    // All listeners share one ngCloudInfo, so a termState changed in onFail is
                    // seen by every listener in the loop. Example: the next task exists but fails
                    // to start, so listeners get CALL_OUT_UNREGIST with false.
                    callback.onNext(new INextCallback() {
                        @Override
                        public void onFail(CallTask task, int code, String msg) {
                            logger("cloud-onCallTerm and next--onFail("+task+","+code+","+msg+")");
                            for (ICompatState callState : mCompatStateList) {
                                if(null != task) {
                                    ngCloudInfo.termState = CallTermState.CALL_OUT_UNREGIST;
                                }
                                callState.onCallFree(ngCloudInfo, false);
                            }
                        }

                        @Override
                        public void onSuccess() {
                            logger("cloud-onCallTerm and next--onSuccess");
                            for (ICompatState callState : mCompatStateList) {
                                callState.onCallFree(ngCloudInfo, true);
                            }
                        }
                    });
                }else{
                    logger("cloud-onCallTerm finish");
                    for (ICompatState callState : mCompatStateList) {
                        callState.onCallFree(ngCloudInfo, false);
                    }
                }
            }
        }

        @Override
        public void onCallSuccess(CallChannel channel) {
            logger("cloud-onCallSuccess("+channel+")");
            TaldeZaInfo ngCloudInfo = new TaldeZaInfo();
            ngCloudInfo.channel = channel;
            // An answered cloud call stops the serial, just as on the QTalk side.
            ITalkSerialCallBack callback = SerialCall.getInstance().getCallBack();
            callback.onExit();
            for(ICompatState callState : mCompatStateList){
                callState.onCallSuccess(ngCloudInfo);
            }
        }

        @Override
        public void onReceiveRegisterState(ChannelType type, int state) {
            logger("cloud-onReceiveRegisterState("+type+","+state+")");
            // Any value that does not map to REMOTE_REGIST_OK, including unknown codes, is
            // reported as not registered.
            RCallNotifyState registerState = RCallNotifyState.valueOfRegister(state);
            boolean isRegist = RCallNotifyState.REMOTE_REGIST_OK == registerState;
            TaldeZaInfo ngCloudInfo = new TaldeZaInfo();
            ngCloudInfo.type = type;
            for(ICompatState callState : mCompatStateList){
                callState.onNGRegisterChange(ngCloudInfo, isRegist);
            }
        }

        @Override
        public void onCaptureSnapshot(byte[] imageBytes, int width, int height) {
            // The image bytes and dimensions are passed on unchanged and are not copied per
            // listener.
            logger("cloud-onCaptureSnapshot("+imageBytes.length+","+width+","+height+")");
            for(ICompatState callState : mCompatStateList){
                callState.onCaptureSnapshot(imageBytes, width, height);
            }
        }


        @Override
        public void onReceivePhoneUnlockReq(CallChannel channel) {
            logger("cloud-onReceivePhoneUnlockReq("+channel+")");
            TaldeZaInfo ngCloudInfo = new TaldeZaInfo();
            ngCloudInfo.channel = channel;
            for(ICompatState callState : mCompatStateList){
                callState.onLockReq(ngCloudInfo);
            }
        }

        @Override
        public void onReceiveUnlockReq(CallChannel channel) {
            logger("cloud-onReceiveUnlockReq("+channel+")");
            TaldeZaInfo ngCloudInfo = new TaldeZaInfo();
            ngCloudInfo.channel = channel;
            for(ICompatState callState : mCompatStateList){
                callState.onLockReq(ngCloudInfo);
            }
        }

        @Override
        public void onUnlock(CallChannel channel, boolean isSuccess) {
            logger("cloud-onUnlock("+channel+","+isSuccess+")");
            TaldeZaInfo ngCloudInfo = new TaldeZaInfo();
            ngCloudInfo.channel = channel;
            for(ICompatState callState : mCompatStateList){
                callState.onLock(ngCloudInfo, isSuccess);
            }
        }

        @Override
        public void onReceiveAccountBegin() {
            logger("cloud-onReceiveAccountBegin()");
            for(ICompatState callState : mCompatStateList){
                callState.onNGReceiveAccountBegin();
            }
        }

        @Override
        public void onReceiveAccountEnd(boolean isSuccess) {
            logger("cloud-onReceiveAccountStart("+isSuccess+")");
            for(ICompatState callState : mCompatStateList){
                callState.onNGReceiveAccountEnd(isSuccess);
            }
        }
    };

}
