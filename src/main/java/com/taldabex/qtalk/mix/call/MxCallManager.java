/*
 * Coordinates audio/video calls across LAN, cloud, PBX and RTMP delegates and the shared
 * ConfigImpl singleton. The public call commands log, then post a real* method to the main thread.
 * Those methods pick delegates through getTalkDgt and call them, and they report failed invites or
 * monitors back through CallFlowControl as call terminations. The same object registers itself as
 * a model callback. The onCall* events it receives update the fields tracking the current
 * incoming, outgoing, monitor and unlock channel types, and they start or stop tone playback.
 * Later accept, hangup, unlock and snapshot commands read those fields to find their targets, and
 * the delegate fields are only assigned by init.
 */
package com.taldabex.qtalk.mix.call;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.taldabex.qtalk.mix.call.cache.CallSettingCache;
import com.taldabex.qtalk.mix.call.callback.IMxtCallBack;
import com.taldabex.qtalk.mix.call.delegate.CloudDelegate;
import com.taldabex.qtalk.mix.call.delegate.LanDelegate;
import com.taldabex.qtalk.mix.call.delegate.PbxDelegate;
import com.taldabex.qtalk.mix.call.delegate.WXRtmpDelegate;
import com.taldabex.qtalk.mix.call.enitity.CallChannel;
import com.taldabex.qtalk.mix.call.enitity.CallTermState;
import com.taldabex.qtalk.mix.call.enitity.CallUser;
import com.taldabex.qtalk.mix.call.enitity.ChannelType;
import com.taldabex.qtalk.mix.call.enitity.SipAccount;
import com.taldabex.qtalk.mix.call.interfaces.ICallManager;
import com.taldabex.qtalk.mix.call.interfaces.ITalkDelegate;
import com.taldabex.qtalk.mix.utils.DomainCheck;
import com.taldabex.qtalk.mix.utils.MxLogger;
import com.taldabex.qtalk.sdk.TalkLibModule;
import com.taldabex.qtalk.sdk.mxtalk.CallSurface;
import com.taldabex.qtalk.sdk.mxtalk.ConfigImpl;
import com.taldabex.qtalk.sdk.mxtalk.entity.RCallError;
import com.taldabex.qtalk.sdk.mxtalk.entity.RCallNotifyState;
import com.taldabex.qtalk.sdk.mxtalk.entity.RCallType;
import com.taldabex.qtalk.sdk.mxtalk.entity.RMediaType;
import com.taldabex.qtalk.sdk.mxtalk.entity.RSipType;
import com.taldabex.qtalk.sdk.mxtalk.interfaces.GlobalTalkInterface;
import com.taldabex.qtalk.sdk.mxtalk.interfaces.ISurfaceReady;
import com.taldabex.qtalk.sdk.utils.AudioPlayerControl;
import com.taldabex.qtalk.sdk.utils.ThreadPoolUtils;
import com.taldabex.qtalk.sdk.view.VideoSurfaceView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 描述: 音视频统一通话管理类
 */
public class MxCallManager
        implements ICallManager, IMxtCallBack {
    private static final String TAG = "MxCallManager";
    /**
     * Guards init and unInit, so each one does its work only on a real state change; a second init
     * without an unInit in between only logs.
     */
    private final AtomicBoolean bInit = new AtomicBoolean(false);
    /**
     * Set true by onCallIn and false by onCallTerm. It decides whether hangup and the
     * normal-delegate list use the incoming or the outgoing state.
     */
    private Boolean isCallIn = false;

    private Context mContext;              //上下文
    private LanDelegate mLanDgt;        //局域网代理
    private CloudDelegate mCloudDgt;    //云端互联代理
    private PbxDelegate mPbxDgt;        //pbx接入代理
    private WXRtmpDelegate mWxRtmpDgt;  //WX Rtmp

    /**
     * Holds at most one incoming normal channel. clearCurNormalChannelType resets it to null,
     * which it does on every normal termination and on every successful invite.
     */
    private ChannelType mCurCallInNormalChannelType = null; //当前来电类型
    /**
     * Distinct outgoing normal channel types. A multi-user invite can reach several channels at
     * once, and addCallOutChannelType skips nulls and duplicates.
     */
    private final List<ChannelType> mCurCallOutChannelTypes = new ArrayList<>();//当前呼出类型
    /**
     * Monitor call types are kept apart from normal ones. Accept and hangup check them first, and
     * onCallTerm nulls both for any call type.
     */
    private ChannelType mCurCallInMonitorChannelType = null; //当前监控来电类型
    private ChannelType mCurCallOutMonitorChannelType = null; //当前监控呼出类型

    /**
     * Distinct channel types that sent an unlock request during the current call. onCallTerm
     * clears them, and realNotifyUnlock replies only to these.
     */
    private final ArrayList<ChannelType> mCurLockTypes = new ArrayList<>(); //当前开锁类型
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Held so clearDelaySipStart can cancel a delayed account start that has not yet run.
     */
    private Runnable sipStartRunnable;

    /**
     * Only the first call after construction or unInit gets past compareAndSet. The steps then run
     * in the numbered order: callbacks and the global interface are registered before ConfigImpl
     * is initialised and the account started, and the cache is applied last, once every delegate
     * exists.
     */
    public void init(Context context, boolean needLoadCache,boolean isDelayStart) {
        log("init(" + needLoadCache + "," + isDelayStart + ")");
        if (bInit.compareAndSet(false, true)) {
            log("real init()");
            final long curTime = System.currentTimeMillis();
            // Keeps the application context rather than the caller's context, because this
            // singleton outlives any screen.
            mContext = context.getApplicationContext();
            TalkLibModule.init(mContext);
            //1.增加呼叫回调（事件流控）
            addModelCallBack(this);
            ConfigImpl.getInstance().registerInterface(globalTalkInterface);
            //2.初始化配置
            ConfigImpl.getInstance().init();
            //3.开启账号
            if (isDelayStart) {
                // Defers accountStart by 1000 ms on the main looper instead of starting it on this
                // thread.
                postDelaySipStart();
            } else {
                ConfigImpl.getInstance().accountStart();
            }
            //4.初始化声音播放
            AudioPlayerControl.getInstance().init(mContext);
            //5.初始化代理
            mLanDgt = LanDelegate.getInstance();
            mLanDgt.init(context);
            mCloudDgt = CloudDelegate.getInstance();
            mCloudDgt.init(context);
            mPbxDgt = PbxDelegate.getInstance();
            mPbxDgt.init(context);
            mWxRtmpDgt = WXRtmpDelegate.getInstance();
            mWxRtmpDgt.init(context);
            //6.加载配置
            if (needLoadCache) {
                // Replays cached accounts, call limit and timeouts through the public setters, so
                // each value is validated again and rewritten to the cache.
                loadCacheConfig();
            }
            // Reports the elapsed milliseconds of the whole init sequence.
            log("init cost time: " + (System.currentTimeMillis() - curTime));
        }
    }
    @Override
    public void unInit() {
        // Runs only if init had completed, and resets the flag so a later init runs the full
        // sequence again.
        if (bInit.compareAndSet(true, false)) {
            log("unInit()");
            mContext=null;
            removeModelCallBack(this);
            boolean res=ConfigImpl.getInstance().unInit();
            ConfigImpl.getInstance().unRegisterTalkInterface(globalTalkInterface);
            log("unInit result="+res);
        }
    }
    @Override
    public void init(Context context) {
        log("init()");
        init(context, false,false);
    }

    @Override
    public boolean setVideoParameter(int width, int height, int frameRate, int bitRate) {
        log("setVideoParameter(" + width + "," + height + "," + frameRate + "," + bitRate + ")");
        return ConfigImpl.getInstance().setVideoParameter(width, height, frameRate, bitRate);
    }

    /**
     * Each cached account goes through setAccount. One that fails DomainCheck or is rejected by
     * ConfigImpl only returns false, and the loop moves on to the next account. The cached
     * timeouts are the raw values, so any non-positive value is mapped to its default again by
     * setTimeout.
     */
    public void loadCacheConfig() {
        log("loadCacheConfig()");
        Map<RSipType, SipAccount> sipMap = CallSettingCache.getInstance().getAccounts();
        for (Map.Entry<RSipType, SipAccount> entry : sipMap.entrySet()) {
            setAccount(entry.getKey(), entry.getValue());
        }
        setCallMaxSize(CallSettingCache.getInstance().getCallMaxSize());
        setTimeout(CallSettingCache.getInstance().getCircleTimeout(),
                CallSettingCache.getInstance().getRingTimeOut(),
                CallSettingCache.getInstance().getTalkingTimeOut(),
                CallSettingCache.getInstance().getMonitorTimeout());
    }

    /**
     * 接收业务层数据处理
     */

    @Override
    public void onCallIn(CallChannel channel) {
        if (null == channel) {
            return;
        }
        log("onCallIn()");
        isCallIn = true;
        RCallType type = channel.getCallType();
        if (type == RCallType.NORMAL_CALL) {
            mCurCallInNormalChannelType = channel.getChannelType();
            AudioPlayerControl.getInstance().playCallInAudio(false);
        } else if (type == RCallType.MONITOR_CALL) {
            mCurCallInMonitorChannelType = channel.getChannelType();
        }

    }

    @Override
    public void onCallOut(CallChannel channel) {
        if (null == channel) {
            return;
        }
        log("onCallOut()");
        ChannelType curChannelType = channel.getChannelType();
        RCallType type = channel.getCallType();
        if (type == RCallType.NORMAL_CALL) {
            if (null != curChannelType) {
                addCallOutChannelType(curChannelType);
            }
            AudioPlayerControl.getInstance().playCallOutAudio(false);
        } else if (type == RCallType.MONITOR_CALL) {
            mCurCallOutMonitorChannelType = curChannelType;
        }
    }

    @Override
    public void onCallSuccess(CallChannel channel) {
        if (null == channel) {
            return;
        }
        log("onCallSuccess()");
        RCallType type = channel.getCallType();
        if (type == RCallType.NORMAL_CALL) {
            AudioPlayerControl.getInstance().stopAudioPlayer(true);
        }
    }

    @Override
    public void onCallTerm(CallChannel channel, int iReason) {
        if (null == channel) {
            return;
        }
        log("onCallTerm(" + iReason + ")");
        RCallType curCallType = channel.getCallType();
        if (curCallType == RCallType.NORMAL_CALL) {
            clearCurNormalChannelType(channel.getChannelType(), false);
            // The integer reason is converted with RCallError.valueOf to choose which termination
            // tone plays.
            AudioPlayerControl.getInstance().playTermAudio(RCallError.valueOf(iReason), false);
        }
        clearUnlockReq();
        isCallIn = false;
        mCurCallInMonitorChannelType = null;
        mCurCallOutMonitorChannelType = null;
    }

    @Override
    public void onUnlock(CallChannel channel, boolean bSuccess) {
        if (null == channel) {
            return;
        }
        log("onUnlock(" + bSuccess + ")");
        if (channel.getCallType() == RCallType.NORMAL_CALL && bSuccess) {
            AudioPlayerControl.getInstance().playUnlockAudio(false);
        }
    }

    @Override
    public void onReceivePhoneUnlockReq(CallChannel channel) {
        log("onReceivePhoneUnlockReq()");
        addUnlockReq(channel);
    }

    @Override
    public void onReceiveUnlockReq(CallChannel channel) {
        log("onReceiveUnlockReq()");
        addUnlockReq(channel);
    }

    @Override
    public void onReceiveRegisterState(ChannelType type, int reason) {
        log("onReceiveRegisterState(" + type + "," + reason + ")");
        CallSettingCache.getInstance().setAccountState(type, reason == RCallNotifyState.REMOTE_REGIST_OK.ordinal());
    }

    @Override
    public void onCaptureSnapshot(byte[] bytes, int width, int height) {
        log("onCaptureSnapshot()");
    }

    @Override
    public void onReceiveAccountBegin() {
        log("onReceiveAccountBegin()");
    }

    @Override
    public void onReceiveAccountEnd(boolean isSuccess) {
        log("onReceiveAccountStart(" + isSuccess + ")");
    }



    /**
     * 业务层调用接口
     */
    @Override
    public void setSurfaceView(final VideoSurfaceView surfaceView, final ISurfaceReady listener) {
        log("setSurfaceView()");
        postInMainThread(() -> realSetSurfaceView(surfaceView, listener));
    }

    @Override
    public boolean setAccount(RSipType sipType, SipAccount account) {
        log("setAccount(" + sipType + ",{" + account + "})");

        String domain = account.getDomain();
        if (!DomainCheck.checkDomainValid(domain)) {
            MxLogger.W(TAG, "setAccount domain(" + domain + ") is invalid!");
            return false;
        }

        boolean result;
        if (sipType == RSipType.SIP_LOCAL) {
            result = ConfigImpl.getInstance().setAccount(sipType, account.getUser(), null, null);
        } else {
            result = ConfigImpl.getInstance().setAccount(sipType, account.getUser(), account.getPwd(), account.getDomain());
        }
        if (result) {
            CallSettingCache.getInstance().setAccount(sipType, account);
        }
        return result;
    }

    @Override
    public boolean setCallMaxSize(int maxSize) {
        if (maxSize <= 0) {
            return false;
        }
        boolean result = ConfigImpl.getInstance().setCallMaxSize(maxSize);
        if (result) {
            CallSettingCache.getInstance().setCallMaxSize(maxSize);
        }
        return result;
    }

    @Override
    public boolean setTimeout(int ringCircleTimeOut, int ringTimeOut, int talkingTimeOut, int monitorTimeout) {
        log("setTimeout(" + ringCircleTimeOut + "," + ringTimeOut + "," + talkingTimeOut + "," + monitorTimeout + ")");
        int realRingTimeOut = ringTimeOut > 0 ? ringTimeOut : 30;
        int realTalkingTimeOut = talkingTimeOut > 0 ? talkingTimeOut : 60;
        int realMonitorTimeout = monitorTimeout > 0 ? monitorTimeout : 60;
        int realRingCircleTimeOut = ringCircleTimeOut > 0 ? ringCircleTimeOut : 60;
        boolean result = ConfigImpl.getInstance().setCallTimeOut(realRingCircleTimeOut, realRingTimeOut, realTalkingTimeOut, realMonitorTimeout);
        if (result) {
            // 缓存调用方传入的原始值
            CallSettingCache.getInstance().setTimeout(ringCircleTimeOut, ringTimeOut, talkingTimeOut, monitorTimeout);
        }
        return result;
    }

    @Override
    public boolean setTimeout(int ringTimeOut, int talkingTimeOut) {
        log("setTimeout(" + ringTimeOut + "," + talkingTimeOut + ")");
        int circleTimeOut = CallSettingCache.getInstance().getCircleTimeout();
        int ringTimeOutDef = CallSettingCache.getInstance().getRingTimeOut();
        int talkingTimeOutDef = CallSettingCache.getInstance().getTalkingTimeOut();
        int monitorTimeOutDef = CallSettingCache.getInstance().getMonitorTimeout();
        ringTimeOut = ringTimeOut <= 0 ? ringTimeOutDef : ringTimeOut;
        talkingTimeOut = talkingTimeOut <= 0 ? talkingTimeOutDef : talkingTimeOut;
        return setTimeout(circleTimeOut, ringTimeOut, talkingTimeOut, monitorTimeOutDef);
    }

    @Override
    public void callInvite(final ChannelType channelType, final String sipNumber, final RMediaType mediaType, boolean isCircle) {
        log("callInvite(" + channelType + "," + sipNumber + "," + mediaType + "," + isCircle + ")");
        postInMainThread(() -> {
            int result = realCallInvite(channelType, sipNumber, mediaType, isCircle); //-1，-2，-3等都是呼叫未成功
            if (result != 0) {
                CallTermState termState = CallTermState.getCallOutTerm(result);
                int iReason = (null != termState) ? termState.getValue() : -1;
                CallChannel callChannel = new CallChannel(null, sipNumber, channelType, RCallType.NORMAL_CALL);
                CallFlowControl.getInstance().onCallTerm(callChannel, iReason);
            } else {
                // With isClearList true the channel argument is ignored: the whole outgoing list
                // and the incoming type are reset, and then only this channel is tracked.
                clearCurNormalChannelType(channelType, true);
                addCallOutChannelType(channelType);
            }
        });
    }

    @Override
    public void callInvite(List<CallUser> users, RMediaType mediaType, boolean isCircle) {
        if (null == users || users.size() <= 0) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (CallUser user : users) {
            builder.append("{" + user.getType() + "," + user.getUser() + "}");
        }
        log("callInvite(" + builder + "," + mediaType + "," + isCircle + ")");
        postInMainThread(() -> {
            // The outgoing list is emptied before the loop, so afterwards it holds only the
            // channels whose invite returned 0.
            clearCurNormalChannelType(null, true);
            boolean callInvitSuccess = false;
            int iReasonCode = 0;
            CallChannel curCallChannel = null;
            for (CallUser user : users) {
                ChannelType curChannelType = user.getType();
                String curSipNumber = user.getUser();
                int result = realCallInvite(curChannelType, curSipNumber, mediaType, isCircle); //-1，-2，-3等都是呼叫未成功
                if (result == 0) {
                    addCallOutChannelType(curChannelType);
                    callInvitSuccess = true;
                } else {
                    // Only failures with a CallTermState mapping are remembered. If every failure
                    // is unmapped, or the mapped value is not positive, no termination is
                    // reported.
                    CallTermState termState = CallTermState.getCallOutTerm(result);
                    if (null != termState) {
                        iReasonCode = termState.getValue();
                        curCallChannel = new CallChannel(null, curSipNumber, curChannelType, RCallType.NORMAL_CALL);
                    }
                }
            }
            // Termination is reported once, after every user was invited, and only when none of
            // them succeeded; it carries the last failure's channel and reason.
            if (!callInvitSuccess && curCallChannel != null && iReasonCode > 0) {
                CallFlowControl.getInstance().onCallTerm(curCallChannel, iReasonCode);
            }

        });


    }

    @Override
    public void callMonitor(final ChannelType channelType, final String sipNumber, final RMediaType mediaType) {
        log("callMonitor(" + channelType + "," + sipNumber + "," + mediaType + ")");
        postInMainThread(() -> {
            int result = realCallMonitor(channelType, sipNumber, mediaType);
            if (result != 0) {
                CallTermState termState = CallTermState.getCallOutTerm(result);
                int iReason = (null != termState) ? termState.getValue() : -1;
                CallChannel callChannel = new CallChannel(null, sipNumber, channelType, RCallType.MONITOR_CALL);
                CallFlowControl.getInstance().onCallTerm(callChannel, iReason);
            }
        });
    }

    @Override
    public void callAccept() {
        log("callAccept()");
        postInMainThread(this::realCallAccept);
    }


    @Override
    public void callHangup() {
        log("callHangup()");
        postInMainThread(this::realCallHangup);
    }

    @Override
    public void callUnlock() {
        log("openUnlock()");
        postInMainThread(this::realCallUnlock);
    }

    @Override
    public void notifyUnlock(boolean bReult) {
        log("notifyUnlock(" + bReult + ")");
        postInMainThread(() -> realNotifyUnlock(bReult));
    }

    @Override
    public void startCaptureSnapshot(int bufferSize) {
        log("startCaptureSnapshot(" + bufferSize + ")");
        List<ITalkDelegate> list = getCurNormalTalkDgtList();
        for (ITalkDelegate dgt : list) {
            dgt.startCaptureSnapshot(bufferSize);
        }
    }

    @Override
    public void setRingVolume(float ringVolume) {
        log("setRingVolume(" + ringVolume + ")");
        AudioPlayerControl.getInstance().setRingVolume(ringVolume);
    }

    @Override
    public boolean isRingSilent() {
        return AudioPlayerControl.getInstance().isRingSilent();
    }

    @Override
    public void setRingSilent(boolean ringSilent) {
        log("setRingSilent(" + ringSilent + ")");
        AudioPlayerControl.getInstance().setRingSilent(ringSilent);
    }

    @Override
    public void addModelCallBack(IMxtCallBack callBack) {
        log("addModelCallBack()");
        CallFlowControl.getInstance().addModelCallBack(callBack);
    }

    @Override
    public void removeModelCallBack(IMxtCallBack callBack) {
        log("removeModelCallBack()");
        CallFlowControl.getInstance().removeModelCallBack(callBack);
    }

    /**
     * CLOUD and CLOUD_P share the cloud delegate. A null type or a type not listed gives null, and
     * so does any type before init has assigned the delegates.
     */
    public ITalkDelegate getTalkDgt(ChannelType channelType) {
        if (channelType == null) {
            return null;
        }

        ITalkDelegate talkDelegate = null;
        switch (channelType) {
            case LAN:
                talkDelegate = mLanDgt;
                break;
            case CLOUD:
            case CLOUD_P:
                talkDelegate = mCloudDgt;
                break;
            case PBX:
                talkDelegate = mPbxDgt;
                break;
            case RTMP:
                talkDelegate = mWxRtmpDgt;
                break;
        }
        return talkDelegate;
    }

    /**
     * Incoming calls yield at most one delegate. Outgoing calls yield one entry per distinct
     * delegate, so outgoing [CLOUD, CLOUD_P, LAN] gives [cloud, lan], and the cloud delegate gets
     * each command once, not twice.
     */
    private List<ITalkDelegate> getCurNormalTalkDgtList() {
        List<ITalkDelegate> delegates = new ArrayList<>();
        if (isCallIn) {
            ITalkDelegate delegate = getTalkDgt(mCurCallInNormalChannelType);
            if (null != delegate && !delegates.contains(delegate)) {
                delegates.add(delegate);
            }
        } else {
            for (ChannelType channelType : mCurCallOutChannelTypes) {
                ITalkDelegate delegate = getTalkDgt(channelType);
                if (null != delegate && !delegates.contains(delegate)) {
                    delegates.add(delegate);
                }
            }
        }

        log("isCallIn: " + isCallIn + ", mCurOutTalkTypes size:" + mCurCallOutChannelTypes.size() + ", mCurInTalkType: " + mCurCallInNormalChannelType);

        return delegates;
    }

    /**
     * Maps the unlock-request channel types to delegates with the same dedupe, so two cloud
     * channel types reach the cloud delegate once.
     */
    private List<ITalkDelegate> getUnlockDgts() {
        List<ITalkDelegate> delegates = new ArrayList<>();
        if (mCurLockTypes.size() > 0) {
            for (ChannelType channelType : mCurLockTypes) {
                ITalkDelegate delegate = getTalkDgt(channelType);
                if (null != delegate && !delegates.contains(delegate)) {
                    delegates.add(delegate);
                }
            }
        }
        return delegates;
    }

    /**
     * Any pending start is cancelled first, so repeated calls leave a single timer. The
     * account-begin event goes out at once through globalTalkInterface, and accountStart follows
     * after 1000 ms on the main looper.
     */
    private void postDelaySipStart() {
        log("postDelaySipStart()");
        clearDelaySipStart();
        sipStartRunnable = () -> ConfigImpl.getInstance().accountStart();
        this.globalTalkInterface.onReceiveStartBegin();
        uiHandler.postDelayed(sipStartRunnable, 1000);
    }
    private void clearDelaySipStart(){
        if (sipStartRunnable != null) {
            uiHandler.removeCallbacks(sipStartRunnable);
            sipStartRunnable = null;
        }
    }
    /**
     * Keeps the outgoing list free of nulls and repeats.
     */
    private void addCallOutChannelType(ChannelType channelType) {
        if (channelType != null && (!mCurCallOutChannelTypes.contains(channelType))) {
            mCurCallOutChannelTypes.add(channelType);
        }
    }

    private void addUnlockReq(CallChannel channel) {
        if (null == channel) {
            return;
        }
        ChannelType channelType = channel.getChannelType();
        if (channelType != null && !mCurLockTypes.contains(channelType)) {
            mCurLockTypes.add(channelType);
        }
    }

    /**
     * With isClearList true the whole outgoing list is emptied; otherwise only the given non-null
     * channel is removed. The incoming normal type is cleared in both cases.
     */
    private void clearCurNormalChannelType(ChannelType channelType, boolean isClearList) {
        log("clearCurNormalChannelType(" + channelType + "," + isClearList + ")");
        if (isClearList) {
            mCurCallOutChannelTypes.clear();
        } else {
            if (channelType != null) {
                mCurCallOutChannelTypes.remove(channelType);
            }
        }
        mCurCallInNormalChannelType = null;
    }

    private void clearUnlockReq() {
        if (mCurLockTypes.size() > 0) {
            mCurLockTypes.clear();
        }
    }

    /**
     * Every real* command passes through here, so delegate calls and changes to the tracked call
     * state happen on the thread that ThreadPoolUtils posts to.
     */
    private void postInMainThread(Runnable runnable) {
        ThreadPoolUtils.postMainThread(runnable);
    }


    /**
     * A pending incoming monitor takes priority, and it is checked without looking at isCallIn.
     * Otherwise every current normal delegate answers, and ringing stops.
     */
    private void realCallAccept() {
        log("realCallAccept()");
        if (mCurCallInMonitorChannelType != null) {
            log("callAccept for monitor");
            ITalkDelegate dgt = getTalkDgt(mCurCallInMonitorChannelType);
            if (null != dgt) {
                dgt.callAnswer();
            }
        } else {
            List<ITalkDelegate> delegateList = getCurNormalTalkDgtList();
            for (ITalkDelegate delegate : delegateList) {
                delegate.callAnswer();
            }
            AudioPlayerControl.getInstance().stopAudioPlayer(true);
        }
    }

    /**
     * Four paths, chosen by direction and by whether a monitor type is set. The monitor type is
     * cleared here right after hangup, while the normal channel state is left for onCallTerm to
     * clear.
     */
    private void realCallHangup() {
        log("realCallHangup()");
        if (isCallIn) {
            if (mCurCallInMonitorChannelType != null) {
                ITalkDelegate dgt = getTalkDgt(mCurCallInMonitorChannelType);
                if (null != dgt) {
                    dgt.callHangup();
                }
                mCurCallInMonitorChannelType = null;
            } else {
                List<ITalkDelegate> delegateList = getCurNormalTalkDgtList();
                for (ITalkDelegate delegate : delegateList) {
                    delegate.callHangup();
                }
                // Stops the incoming ring together with the hangup, without waiting for the
                // termination event.
                AudioPlayerControl.getInstance().stopAudioPlayer(true);
            }
        } else {
            if (mCurCallOutMonitorChannelType != null) {
                ITalkDelegate dgt = getTalkDgt(mCurCallOutMonitorChannelType);
                if (null != dgt) {
                    dgt.callHangup();
                }
                mCurCallOutMonitorChannelType = null;
            } else {
                List<ITalkDelegate> delegateList = getCurNormalTalkDgtList();
                for (ITalkDelegate delegate : delegateList) {
                    delegate.callHangup();
                }
                AudioPlayerControl.getInstance().stopAudioPlayer(true);
            }
        }
    }

    /**
     * Returns -1 for a null type or a type with no case here, such as RTMP. Otherwise it returns
     * the delegate's own code, where 0 means sent.
     */
    private int realCallInvite(ChannelType channelType, String sipNumber, RMediaType mediaType, boolean isCircle) {
        log("realCallInvite(" + channelType + "," + sipNumber + "," + mediaType + "," + isCircle + ")");
        int result = -1;
        if (channelType == null) {
            return result;
        }
        switch (channelType) {
            case LAN: {
                CallTarget target = new CallTarget();
                target.user = sipNumber;
                target.channelType = ChannelType.LAN;
                target.isCircle = isCircle;
                target.setMediaType(mediaType);
                result = mLanDgt.call(target);
                break;
            }
            case CLOUD: {
                CallTarget target = new CallTarget();
                target.user = sipNumber;
                target.channelType = ChannelType.CLOUD;
                target.isCircle = isCircle;
                target.setMediaType(mediaType);
                result = mCloudDgt.call(target);
                break;
            }
            case CLOUD_P: {
                CallTarget target = new CallTarget();
                target.user = sipNumber;
                target.channelType = ChannelType.CLOUD_P;
                target.isCircle = isCircle;
                target.setMediaType(mediaType);
                result = mCloudDgt.call(target);
                break;
            }
            case PBX: {
                CallTarget target = new CallTarget();
                target.user = sipNumber;
                target.channelType = ChannelType.PBX;
                target.isCircle = isCircle;
                target.setMediaType(mediaType);
                result = mPbxDgt.call(target);
                break;
            }
        }
        return result;
    }

    /**
     * Only LAN and CLOUD can be monitored; other types keep -1. The monitor type is stored before
     * the switch, so hangup can still target it.
     */
    private int realCallMonitor(ChannelType channelType, String sipNumber, RMediaType mediaType) {
        log("realCallMonitor(" + channelType + "," + sipNumber + "," + mediaType + ")");
        int result = -1;
        if (channelType == null) {
            return result;
        }
        mCurCallOutMonitorChannelType = channelType;
        switch (channelType) {
            case LAN: {
                CallTarget target = new CallTarget();
                target.user = sipNumber;
                target.channelType = ChannelType.LAN;
                target.callType = RCallType.MONITOR_CALL;
                target.setMediaType(mediaType);
                result = mLanDgt.callMonitor(target);
                break;
            }
            case CLOUD: {
                CallTarget target = new CallTarget();
                target.user = sipNumber;
                target.channelType = ChannelType.CLOUD;
                target.callType = RCallType.MONITOR_CALL;
                target.setMediaType(mediaType);
                result = mCloudDgt.callMonitor(target);
                break;
            }
        }
        return result;
    }

    /**
     * Unlock commands go to the current call's delegates, not to the channels in the
     * unlock-request list.
     */
    private void realCallUnlock() {
        log("realCallUnlock()");
        List<ITalkDelegate> delegateList = getCurNormalTalkDgtList();
        for (ITalkDelegate delegate : delegateList) {
            delegate.unlock();
        }
    }

    /**
     * Replies go only to the delegates of channels that sent an unlock request during this call;
     * with none recorded, nothing is sent.
     */
    private void realNotifyUnlock(boolean bResult) {
        log("realNotifyUnlock(" + bResult + ")");
        List<ITalkDelegate> delegateList = getUnlockDgts();
        for (ITalkDelegate delegate : delegateList) {
            delegate.notifyUnlock(bResult);
        }
    }

    /**
     * If the surface already exists and is valid, the view is registered without a listener and
     * the listener is called at once. A null view or a surface not yet valid hands the listener to
     * CallSurface to notify later.
     */
    private void realSetSurfaceView(VideoSurfaceView surfaceView, ISurfaceReady listener) {
        log("realSetSurfaceView()");
        if (surfaceView != null && surfaceView.getHolder().getSurface() != null && surfaceView.getHolder().getSurface().isValid()) {
            CallSurface.getInstance().setSurfaceView(surfaceView, null);
            if (listener != null) {
                listener.onSurfaceReady();
            }
        } else {
            CallSurface.getInstance().setSurfaceView(surfaceView, listener);
        }
    }

    /**
     * Every trace in this class goes out at debug level under one tag.
     */
    private static void log(String msg) {
        MxLogger.D(TAG, msg);
    }

    /**
     * The holder creates the instance the first time Inner is used, which is when getInstance is
     * first called.
     */
    public static class Inner {
        public static MxCallManager instance = new MxCallManager();

        private Inner() {}
    }

    public static MxCallManager getInstance() {
        return Inner.instance;
    }
    /**
     * 处理全局事件回调
     */
    private GlobalTalkInterface globalTalkInterface = new GlobalTalkInterface() {
        @Override
        public void onReceiveStartBegin() {
            CallFlowControl.getInstance().onReceiveAccountBegin();
        }

        @Override
        public void onReceiveStartState(boolean isSuccess) {
            CallFlowControl.getInstance().onReceiveAccountEnd(isSuccess);
        }
    };
}
