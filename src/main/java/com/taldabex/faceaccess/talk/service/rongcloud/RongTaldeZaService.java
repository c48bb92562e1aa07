/*
 * Runs incoming door-phone calls on top of the RongIM messaging client and the RTC engine. login
 * fetches a token over HTTP and connects the client. Incoming TalkMessage signals then drive a
 * call state held in an AtomicReference, which moves from IDLE to START to ANSWER to HANGUP and
 * back to IDLE. A CALLING signal opens TalkActivity, answer joins an RTC room and sets up the
 * streams, and hangup leaves the room and uploads a call record. Outgoing signals reuse the last
 * accepted TalkMessage with a new call status, registered listeners hear every action, and a
 * connectivity broadcast triggers a new login with the saved account.
 */
package com.taldabex.faceaccess.talk.service.rongcloud;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.rongcloud.rtc.api.RCRTCConfig;
import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.RCRTCRemoteUser;
import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.api.callback.IRCRTCAudioDataListener;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCStatusReportListener;
import cn.rongcloud.rtc.api.report.StatusBean;
import cn.rongcloud.rtc.api.report.StatusReport;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoView;
import cn.rongcloud.rtc.base.RCRTCAudioFrame;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCParamsType;
import cn.rongcloud.rtc.base.RCRTCStream;
import cn.rongcloud.rtc.base.RCRTCStreamType;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.core.RendererCommon;

import com.taldabex.faceaccess.talk.callback.ILoginCallback;
import com.taldabex.faceaccess.talk.callback.ITalkActionCallback;
import com.taldabex.faceaccess.talk.common.CallStatus;
import com.taldabex.faceaccess.talk.common.Host;
import com.taldabex.faceaccess.talk.common.LoginParam;
import com.taldabex.faceaccess.talk.common.MyActivityManager;
import com.taldabex.faceaccess.talk.common.TalkAction;
import com.taldabex.faceaccess.talk.common.TalkBundle;
import com.taldabex.faceaccess.talk.common.TalkConfig;
import com.taldabex.faceaccess.talk.common.TalkServiceEnum;
import com.taldabex.faceaccess.talk.http.request.GetRongCloudTokenResq;
import com.taldabex.faceaccess.talk.http.request.PostTalkRecordResq;
import com.taldabex.faceaccess.talk.http.response.GetRongCloudTokenResp;
import com.taldabex.faceaccess.talk.http.response.PostTalkRecordResp;
import com.taldabex.faceaccess.talk.receiver.CommonExplicitReceiver;
import com.taldabex.faceaccess.talk.service.rongcloud.message.SignalingStatus;
import com.taldabex.faceaccess.talk.service.rongcloud.message.TalkMessage;
import com.taldabex.faceaccess.talk.ui.TalkActivity;
import com.welvetec.library.http.callback.IResponse;

import face.talk.http.HttpProvider;
import talk.receiver.TalkMessageReceiver;
import talk.service.impl.TalkService;
import app.common.time.PhoneCallConfigStore;
import app.common.time.TalkLog;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The base class lets registerTalkListener hand this object to setOnReceiveMessageListener, so
 * incoming messages arrive in onReceived. TalkMessageReceiver lets CommonExplicitReceiver deliver
 * connectivity broadcasts to onReceive.
 */
public class RongTaldeZaService extends RongIMClient.OnReceiveMessageWrapperListener implements TalkService, TalkMessageReceiver {
    private final static String TAG = "RongTaldeZaService";
    private final static boolean DEBUG = false;

    /**
     * setHost picks one of these two keys for RongIMClient.init. API_APP_KEY is used only for
     * Host.API, and every other host gets DEV_APP_KEY.
     */
    private static final String DEV_APP_KEY = "YOUR_DEV_APP_KEY";            // 开发
    private static final String API_APP_KEY = "YOUR_API_APP_KEY";            // 生产

    /**
     * Audio tap that appends the raw PCM bytes of each frame it sees to one file. It returns the
     * same array unchanged, so the audio that plays or is sent is not altered.
     */
    public class RCRTCAudioDataListener extends IRCRTCAudioDataListener {
        private static final String TAG = "RCRTC";

        /**
         * The file that frames are appended to. It is public, and if it is null when a frame
         * arrives, savePCM picks a timestamped remote_ file under /sdcard/rong instead.
         */
        public File mPcmFile;

        //构造函数，记录要保存的PCM文件
        public RCRTCAudioDataListener(String path) {
            //要保存的文件名
            mPcmFile = new File(path);
            TalkLog.debug(TAG, "created pcm file:" + mPcmFile.getAbsolutePath());
        }

        @Override
        public byte[] onAudioFrame(RCRTCAudioFrame rcrtcAudioFrame) {
            // The same byte array is saved and then returned, so writing the file never changes
            // the frame.
            byte[] bytes = rcrtcAudioFrame.getBytes();
            savePCM(bytes);

            return bytes;
        }

        /**
         * 方法描述：把PCM数据追加保存到文件
         */
        private void savePCM(byte[] datas) {
            // Each frame opens the file, writes to it and closes it again. Frames therefore land
            // in the order they arrive, and no stream stays open between frames.
            FileOutputStream fos = null;
            BufferedOutputStream bos = null;

            try {
                if (mPcmFile == null) {
                    mPcmFile = new File("/sdcard/rong/remote_" + System.currentTimeMillis() + ".pcm");
                }

                // Parent folders are created on demand. A failed mkdirs is only logged, and the
                // open below then throws into the catch, which prints the stack trace and drops
                // that frame.
                File parentFile = mPcmFile.getParentFile();
                if (!parentFile.exists()) {
                    boolean mkdirs = parentFile.mkdirs();
                    if (!mkdirs) {
                        TalkLog.info(TAG, "savePCM: Created folders unSuccessfully");
                    }
                }

                // The second argument, true, opens the file in append mode, so each frame is added
                // after the earlier ones instead of replacing them.
                fos = new FileOutputStream(mPcmFile, true);
                bos = new BufferedOutputStream(fos);
                bos.write(datas);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing the buffered stream flushes it and also closes fos, so the second close
                // below has nothing left to do.
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        TalkLog.error(TAG, "savePCM: IOException!", e);
                    }
                }

                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        TalkLog.error(TAG, "savePCM: IOException!", e);
                    }
                }
            }
        }
    }

    /**
     * Set by forbiddenTalk. While it is true, each incoming call that passes the do-not-disturb
     * check is turned away with a missed-call record. It is volatile so that the value written by
     * the caller is seen by the thread that later runs startTalkPage.
     */
    private volatile boolean mForbiddenTalk;
    /**
     * Reset to false each time a call is accepted in startTalkPage.
     */
    private volatile boolean mAnswerState = false;
    /**
     * Lets only one remote-unlock request be in flight at a time. It is cleared when that send
     * finishes, whether it succeeds or fails, and again whenever a new call is accepted.
     */
    private final AtomicBoolean mRemoteUnlockState = new AtomicBoolean(false);
    /**
     * The call state, changed only through compareAndSet, so two racing callers cannot both win
     * the same step. START is entered from IDLE in startTalkPage, and ANSWER from START in answer,
     * which falls back to START on failure. HANGUP is entered from START or ANSWER in hangup, and
     * IDLE returns once the hangup signal completes.
     */
    private final AtomicReference<TalkAction> mTalkStateMachineReference = new AtomicReference<>(TalkAction.IDLE);
    /**
     * Listener list kept in a synchronized LinkedList. talkActionCallback walks over a copy of it,
     * so a listener may add or remove listeners while it is being notified.
     */
    private final List<ITalkActionCallback> mTalkActionCallbackList = Collections.synchronizedList(new LinkedList<ITalkActionCallback>());
    private Context mContext;
    private TalkConfig mTalkConfig;
    private ViewGroup mLocalViewLayout;
    private ViewGroup mRemoteViewLayout;
    /**
     * Account saved at each login, built from only accountId and memberId. onReceive logs in again
     * with it when the network comes back, and its accountId fills every call record.
     */
    private LoginParam mReLoginParam;
    /**
     * The last accepted incoming call message. sendSignalingMessage changes its call status and
     * sends it back to its meet room id, so no signal can go out before a call has been accepted.
     */
    private TalkMessage mTalkMessage;
    /**
     * Record of the current call. startTalkPage creates it, answer stamps the answer time, and
     * hangup sets the status, uploads it and clears it.
     */
    private PostTalkRecordResq mPostTalkRecordResq;
    /**
     * Bundle of the accepted call, kept so that answer() and hangup() can be called without an
     * argument.
     */
    private TalkBundle mTalkBundle;
    /**
     * Non-null only between a successful room join and hangup. hangup reads its presence to tell
     * an answered call from an unanswered one.
     */
    private RCRTCRoom mRCRTCRoom;
    private static Activity mActivity;
    private CommonExplicitReceiver mCommonExplicitReceiver;

    /**
     * Must run before setHost and login, because both of them, and most of the paths they lead to,
     * read mContext. The type argument is not used.
     */
    @Override
    public void init(final Application application, TalkServiceEnum type) {
        mContext = application.getApplicationContext();
        TalkLog.debug(TAG, "init");
        registerCommonBroadcastReceiver(mContext);
        trackTopActivity(application);
    }

    /**
     * The contains check keeps a listener from being added twice, so it is told of each action
     * only once.
     */
    @Override
    public void addTalkActionCallback(ITalkActionCallback callback) {
        TalkLog.debug(TAG, "addTalkActionCallback callback:" + callback);
        if (!mTalkActionCallbackList.contains(callback)) {
            mTalkActionCallbackList.add(callback);
        }
    }

    @Override
    public void removeTalkActionCallback(ITalkActionCallback callback) {
        TalkLog.debug(TAG, "removeTalkActionCallback callback:" + callback);
        mTalkActionCallbackList.remove(callback);
    }

    @Override
    public void clearTalkActionCallback() {
        TalkLog.debug(TAG, "clearTalkActionCallback");
        mTalkActionCallbackList.clear();
    }

    @Override
    public void setViewLayout(ViewGroup localViewLayout, ViewGroup remoteViewLayout) {
        TalkLog.debug(TAG, "setViewLayout");
        mLocalViewLayout = localViewLayout;
        mRemoteViewLayout = remoteViewLayout;
    }

    @Override
    public void setSurfaceView(SurfaceView surfaceView) {
        // not supported
    }


    @Override
    public void setTalkConfig(TalkConfig talkConfig) {
        TalkLog.debug(TAG, "setTalkConfig:" + talkConfig);
        mTalkConfig = talkConfig;
    }

    /**
     * Needs mContext, so it must follow init. RongIMClient must be initialised with an app key
     * before connect is called, so this also belongs before login.
     */
    @Override
    public void setHost(Host host) {
        // 按host区分生产与开发环境的appKey
        String appKey = Host.API == host ? API_APP_KEY : DEV_APP_KEY;
        RongIMClient.init(mContext, appKey, false);
    }

    /**
     * Fetches a fresh token each time and connects with it. A failed fetch reports to callback,
     * when there is one, with the HTTP code in the message.
     */
    @Override
    public void login(final LoginParam param, final ILoginCallback callback) {
        TalkLog.debug(TAG, "login param:" + param);
        mReLoginParam = new LoginParam(param.accountId, param.memberId);
        GetRongCloudTokenResq resq = new GetRongCloudTokenResq(param.accountId, param.memberId, "");
        HttpProvider.getInstance().getRongCloudToken(resq, new IResponse<GetRongCloudTokenResp>() {
            @Override
            public void onSuccess(GetRongCloudTokenResp tokenResponse) {
                String connectToken = tokenResponse.getToken();
                TalkLog.debug(TAG, "login-getRongCloudToken-onSuccess  token:" + (connectToken != null ? "***" : null));
                // A null token is passed to onFailure with code 2201, so the caller gets the same
                // message format as for a failed request. For example, the caller sees
                // 登录失败，请重试[2201].
                if (null != connectToken) {
                    connect(param, connectToken, callback);
                } else {
                    onFailure(2201, "token返回为空");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                TalkLog.info(TAG, "login-getRongCloudToken-onFailure:" + msg);
                // callback is null when this login was started by a connectivity broadcast, so in
                // that case the failure is only logged.
                if (null != callback) {
                    callback.onLogin(false, String.format(Locale.getDefault(), "登录失败，请重试[%d]", code));
                }
            }
        });
    }

    /**
     * Only a mobile-data connection is limited, and then the stored user setting decides. Wi-Fi,
     * any other network type, and no active network at all (a null NetworkInfo) all return true.
     */
    public boolean isVideoAllowedOnNetwork() {
        boolean openVideoWithData = PhoneCallConfigStore.isOpenVideoWithData2(mContext);
        boolean allowed = true;

        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        if (null != networkInfo && ConnectivityManager.TYPE_MOBILE == networkInfo.getType()) {
            allowed = openVideoWithData;
        }
        return allowed;
    }

    /**
     * Either reports success at once, when the client already counts as connected, or connects
     * with the token. On either path, push content in param then opens the call page for the call
     * it describes.
     */
    private void connect(final LoginParam param, String token, final ILoginCallback callback) {
        // registerTalkListener is not called on this path, so the message listener set by an
        // earlier successful connect stays in place.
        if (RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            TalkLog.debug(TAG, "connected");

            if (callback != null) {
                callback.onLogin(true, "");
            }
            // Builds a TalkMessage from the bytes of the push content and opens the call page for
            // it. Unlike onReceived, this path does not check whether the app is in the
            // foreground.
            if (param.getPushContent() != null) {
                startTalkPage(MyActivityManager.getInstance().getCurrentActivity(), new TalkMessage(param.getPushContent().getBytes()));
            }
        } else {
            RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onSuccess(String userId) {
                    TalkLog.debug(TAG, "connect-onSuccess-userId:" + userId);
                    if (callback != null) {
                        callback.onLogin(true, "");
                    }
                    registerTalkListener();
                    if (param.getPushContent() != null) {
                        startTalkPage(MyActivityManager.getInstance().getCurrentActivity(), new TalkMessage(param.getPushContent().getBytes()));
                    }
                }

                @Override
                public void onError(RongIMClient.ConnectionErrorCode connectionErrorCode) {
                    TalkLog.debug(TAG, "connect-onError-connectionErrorCode:" + connectionErrorCode);
                    // An existing connection is handled like a success. accountId is passed where
                    // onSuccess expects the user id, and that value only reaches the log.
                    if (RongIMClient.ConnectionErrorCode.RC_CONNECTION_EXIST == connectionErrorCode) {
                        onSuccess(param.accountId);
                    } else if (RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT == connectionErrorCode && param.getLoginCount() < 3) {
                        param.increaseLoginCount();
                        login(param, callback);
                    } else {
                        if (null != callback) {
                            callback.onLogin(false, String.format(Locale.getDefault(), "登录失败，请重试[%d]", connectionErrorCode.getValue()));
                        }
                    }
                }

                @Override
                public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                }
            });
        }
    }

    /**
     * Registers TalkMessage so that incoming content decodes to that class, which onReceived
     * checks with instanceof. It then makes this object the message listener. The status listener
     * only logs changes.
     */
    private void registerTalkListener() {
        RongIMClient.registerMessageType(TalkMessage.class);
        RongIMClient.setOnReceiveMessageListener(this);
        RongIMClient.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
                TalkLog.debug(TAG, "onChanged...connectionStatus:" + status);
            }
        });
    }

    /**
     * Keeps MyActivityManager pointing at the most recently resumed activity. Every other
     * lifecycle event is ignored, so a paused or destroyed activity stays current until another
     * one resumes.
     */
    private void trackTopActivity(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            /**
             * 记录当前处于前台的Activity
             * */
            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                MyActivityManager.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }
        });
    }

    /**
     * True only when a running process whose name equals the package name has foreground
     * importance. A null or empty process list counts as background.
     */
    private boolean isOnForground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null || appProcesses.isEmpty()) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }

        }
        return false;
    }

    /**
     * Both overloads are synchronized on this object, so two calls arriving together are accepted
     * or turned away one after the other. During the do-not-disturb period it returns with no
     * record and no listener call. Otherwise a second caller finds the state already past IDLE and
     * gets a missed-call record.
     */
    private synchronized void startTalkPage(final Activity activity, final TalkMessage talkMessage) {
        // 勿扰模式
        if (!PhoneCallConfigStore.isOutsideDndPeriod(mContext)) {
            return;
        }

        TalkLog.debug(TAG, "startTalkPage mForbiddenTalk:" + mForbiddenTalk + ", TalkStateMachine:" + mTalkStateMachineReference.get());
        // A call that is forbidden, or one that arrives while another call is not IDLE, is
        // rejected. A record object with status NO_ANSWERED and answer time 0 is built for it.
        if (mForbiddenTalk || !mTalkStateMachineReference.compareAndSet(TalkAction.IDLE, TalkAction.START)) {
            // the missed-call record is uploaded
            postTalkRecord(new PostTalkRecordResq(talkMessage.getDeviceID(), TalkServiceEnum.QC603.name(), talkMessage.getUserRoomNo(), mReLoginParam.accountId, String.valueOf(CallStatus.NO_ANSWERED), 0L, false));
        } else {
            // Listeners hear START before the call activity is launched.
            talkActionCallback(TalkAction.START, true, "");

            // The message and the bundle are stored before launch, so signals and answer() can use
            // them as soon as the page is shown.
            mTalkMessage = talkMessage;
            mTalkBundle = new TalkBundle(mTalkMessage.getMeetRoomID(), mTalkMessage.getCommunityName(), mTalkConfig);
            TalkActivity.startFromActivity(activity, mTalkBundle);

            // The per-call flags are reset here, so an unlock flag left set by an earlier call
            // cannot block remoteUnlock in this one.
            mAnswerState = false;
            mRemoteUnlockState.set(false);
            // A record for a call in progress. hangup later fills in its status and answer flag
            // through saveRecord.
            mPostTalkRecordResq = new PostTalkRecordResq(talkMessage.getDeviceID(), TalkServiceEnum.QC603.name(), talkMessage.getUserRoomNo(), mReLoginParam.accountId);
        }
    }

    /**
     * Same accept-or-turn-away logic as the Activity overload. Only the way TalkActivity is
     * launched differs.
     */
    private synchronized void startTalkPage(Context context, final TalkMessage talkMessage) {
        // 勿扰模式
        if (!PhoneCallConfigStore.isOutsideDndPeriod(mContext)) {
            return;
        }

        TalkLog.debug(TAG, "startTalkPage mForbiddenTalk:" + mForbiddenTalk + ", TalkStateMachine:" + mTalkStateMachineReference.get());
        if (mForbiddenTalk || !mTalkStateMachineReference.compareAndSet(TalkAction.IDLE, TalkAction.START)) {
            // the missed-call record is uploaded
            postTalkRecord(new PostTalkRecordResq(talkMessage.getDeviceID(), TalkServiceEnum.QC603.name(), talkMessage.getUserRoomNo(), mReLoginParam.accountId, String.valueOf(CallStatus.NO_ANSWERED), 0L, false));
        } else {
            talkActionCallback(TalkAction.START, true, "");

            mTalkMessage = talkMessage;
            mTalkBundle = new TalkBundle(mTalkMessage.getMeetRoomID(), mTalkMessage.getCommunityName(), mTalkConfig);
            TalkActivity.startFromContext(context, mTalkBundle);

            mAnswerState = false;
            mRemoteUnlockState.set(false);

            mPostTalkRecordResq = new PostTalkRecordResq(talkMessage.getDeviceID(), TalkServiceEnum.QC603.name(), talkMessage.getUserRoomNo(), mReLoginParam.accountId);
        }
    }

    /**
     * The return value tells the client whether this listener handled the message. It is true for
     * every TalkMessage except a CALLING that arrives while the app is in the background, and
     * false for all other content.
     */
    @Override
    public boolean onReceived(final Message message, int left, boolean hasPackage, boolean offline) {
        TalkLog.debug(TAG, "onReceived...message:" + message + ",left:" + left + ",hasPackage:" + hasPackage + ",offline:" + offline);
        MessageContent messageContent = message.getContent();
        boolean handleMessage = messageContent instanceof TalkMessage;
        if (handleMessage) {
            TalkMessage talkMessage = (TalkMessage) messageContent;
            TalkLog.debug(TAG, "onReceived...talkMessage:" + talkMessage + ",Uid:" + message.getUId());

            switch (talkMessage.getCallStatus()) {
                // CALLING is an incoming call offer. It is shown only when the app is in the
                // foreground.
                case SignalingStatus.CALLING: {
                    // A CALLING that arrives in the background opens no page and leaves no record,
                    // and the call state does not change.
                    boolean onForground = isOnForground(mContext);
                    if (!onForground) {
                        handleMessage = false;
                    } else {
                        startTalkPage(MyActivityManager.getInstance().getCurrentActivity(), talkMessage);
                    }
                    break;
                }
                // HANGUP and REJECT are the two codes that hangup(true) sends. Received here they
                // end the call locally without sending a message back.
                case SignalingStatus.HANGUP:
                case SignalingStatus.REJECT: {
                    // Goes through the same state guard as a local hangup, so a peer hangup that
                    // arrives while the state is IDLE changes nothing.
                    hangup(false);
                    break;
                }
                // UNLOCK_SUCCESS is passed to listeners as REMOTE_UNLOCK.
                case SignalingStatus.UNLOCK_SUCCESS: {
                    talkActionCallback(TalkAction.REMOTE_UNLOCK, true, "");
                    break;
                }
                default: {
                    break;
                }
            }
        }

        return handleMessage;
    }

    private void talkActionCallback(TalkAction talkAction, boolean result, String errMsg) {
        // Each listener receives the same action, result and message, in the order they were
        // added.
        for (ITalkActionCallback callback : new ArrayList<>(mTalkActionCallbackList)) {
            callback.onAction(talkAction, result, errMsg);
        }
    }

    /**
     * The receiver object is created only once and reused, while register() is called again on
     * every init.
     */
    private void registerCommonBroadcastReceiver(Context context) {
        if (mCommonExplicitReceiver == null) {
            // Listens only for CONNECTIVITY_ACTION, which it delivers to onReceive below.
            mCommonExplicitReceiver = new CommonExplicitReceiver(context, new String[]{ConnectivityManager.CONNECTIVITY_ACTION});
            mCommonExplicitReceiver.setCallback(this);
        }

        mCommonExplicitReceiver.register();
    }

    private void unregisterCommonBroadcastReceiver() {
        if (mCommonExplicitReceiver != null) {
            mCommonExplicitReceiver.unregister();
        }
    }

    /**
     * Each connectivity change that leaves a connected network triggers a full login with the
     * saved account and no callback. A new token is fetched each time, and connect skips the
     * reconnect when the client already reports CONNECTED.
     */
    @Override
    public void onReceive(Context context, String action, Bundle bundle) {
        TalkLog.debug(TAG, "cbr.onReceive action:" + action);
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            NetworkInfo activeNetInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (null != activeNetInfo && activeNetInfo.isConnected()) {
                if (null != mReLoginParam) {
                    login(mReLoginParam, null);
                }
            }
        }
    }

    /**
     * Detaches both listeners before logging out, then unregisters the connectivity receiver, so
     * network changes no longer trigger a new login. mReLoginParam is kept.
     */
    @Override
    public void logout() {
        TalkLog.debug(TAG, "logout");
        RongIMClient.setOnReceiveMessageListener(null);
        RongIMClient.setConnectionStatusListener(null);
        RongIMClient.getInstance().logout();
        unregisterCommonBroadcastReceiver();
    }

    /**
     * Sends RING, and every listener hears the result. The bundle argument is not used.
     */
    @Override
    public void ring(TalkBundle bundle) {
        sendSignalingMessage(SignalingStatus.RING, TalkAction.RING, true, null);
    }
    /**
     * @param status   消息通道的状态
     * @param action   那个动作发送的消息
     * @param callback 以ITalkActionCallback返回执行结果
     */
    private void sendSignalingMessage(final int status, final TalkAction action, final boolean callback, final ITalkActionCallback interceptor) {
        // When callback is true, the result goes to every listener. When it is false, the result
        // goes only to interceptor, and a null interceptor means it is dropped. The early error
        // for a missing call message follows the same routing as the send results.
        if (mTalkMessage == null) {
            if (callback) {
                talkActionCallback(action, false, "内部错误");
            } else {
                if (interceptor != null) {
                    interceptor.onAction(action, false, "内部错误");
                }
            }
            return;
        }

        TalkLog.debug(TAG, "sendSignalingMessage...status:" + status + ",action:" + action + ",callback:" + callback);
        // The status is written into the shared mTalkMessage, so that object keeps the last sent
        // status until the next send.
        mTalkMessage.setCallStatus(status);
        // The meet room id of the call is the target of a private conversation.
        Message message = Message.obtain(mTalkMessage.getMeetRoomID(), Conversation.ConversationType.PRIVATE, mTalkMessage);
        RongIMClient.getInstance().sendMessage(message, "", "", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                TalkLog.debug(TAG, "sendSignalingMessage...onAttached...status:" + status);
            }

            @Override
            public void onSuccess(Message message) {
                TalkLog.debug(TAG, "sendSignalingMessage...onSuccess...status:" + status);
                if (callback) {
                    talkActionCallback(action, true, "");
                } else {
                    if (interceptor != null) {
                        interceptor.onAction(action, true, "");
                    }
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                TalkLog.debug(TAG, "sendSignalingMessage...status:" + status + ",onError:" + errorCode);
                if (callback) {
                    talkActionCallback(action, false, errorCode.msg);
                } else {
                    if (interceptor != null) {
                        interceptor.onAction(action, false, errorCode.msg);
                    }
                }
            }
        });
    }

    /**
     * Uses the bundle that startTalkPage stored. The state guard in the overload means a call must
     * have been accepted first.
     */
    @Override
    public void answer() {
        answer(mTalkBundle);
    }

    /**
     * Joins the RTC room named by the call id. On success it starts stream setup and sends ANSWER
     * to the peer, and the answer time is stamped in the record.
     */
    @Override
    public void answer(TalkBundle talkBundle) {
        TalkLog.debug(TAG, "answer");
        // Only a call in START can be answered, so a second tap, or an answer after hangup,
        // returns without doing anything.
        if (!mTalkStateMachineReference.compareAndSet(TalkAction.START, TalkAction.ANSWER)) {
            return;
        }

        // 16 kHz PCMU audio. The engine is initialised again with this config on every answer.
        RCRTCConfig rtcConfig = RCRTCConfig.Builder.create()
                .setAudioSampleRate(16000)
                .setAudioCodecType(RCRTCParamsType.AudioCodecType.PCMU)
                .build();
        RCRTCEngine.getInstance().init(mContext, rtcConfig);
        RCRTCEngine.getInstance().joinRoom(talkBundle.callId, new IRCRTCResultDataCallback<RCRTCRoom>() {
            @Override
            public void onSuccess(RCRTCRoom rcrtcRoom) {
                TalkLog.debug(TAG, "answer onSuccess:" + rcrtcRoom.getRoomId());
                onJoinRoom(talkBundle, rcrtcRoom, new ITalkActionCallback() {
                    @Override
                    public void onAction(TalkAction talkAction, boolean result, String errorMsg) {
                        talkActionCallback(talkAction, result, errorMsg);
                        // A success keeps the state at ANSWER. A failure drops it back to START,
                        // from which the user can answer again or hang up.
                        mTalkStateMachineReference.compareAndSet(TalkAction.ANSWER, result ? TalkAction.ANSWER : TalkAction.START);
                    }
                });

                // ANSWER is sent as soon as the room is joined, while stream setup is still
                // running.
                sendSignalingMessage(SignalingStatus.ANSWER, TalkAction.ANSWER, false, null);
            }

            @Override
            public void onFailed(RTCErrorCode errorCode) {
                TalkLog.debug(TAG, "answer onFailed:" + errorCode);
                // A failed join also returns the state to START, and listeners get the engine
                // error code as text.
                mTalkStateMachineReference.compareAndSet(TalkAction.ANSWER, TalkAction.START);
                talkActionCallback(TalkAction.ANSWER, false, String.valueOf(errorCode.getValue()));
            }
        });

        // The time is stamped when the answer is requested, before the join result is known.
        if (mPostTalkRecordResq != null) {
            mPostTalkRecordResq.setAnswerTime(System.currentTimeMillis());
        }
    }

    /**
     * Passes on the stored bundle. The overload ignores it.
     */
    @Override
    public void hangup() {
        hangup(mTalkBundle);
    }

    /**
     * A hangup started on this side always sends a signal to the peer.
     */
    @Override
    public void hangup(TalkBundle talkBundle) {
        hangup(true);
    }

    /**
     * isSending is false when the peer has already sent HANGUP or REJECT, so nothing is sent back.
     */
    private void hangup(boolean isSending) {
        TalkLog.debug(TAG, "hangup...active:" + isSending);
        // From IDLE or HANGUP this returns at once, so a second hangup in a row does nothing.
        if (!mTalkStateMachineReference.compareAndSet(TalkAction.START, TalkAction.HANGUP) && !mTalkStateMachineReference.compareAndSet(TalkAction.ANSWER, TalkAction.HANGUP)) {
            // TODO: 此状态 哪些应该被忽略？从哪个状态迁移到IDLE？talkAction可进一步拆分为signal & ui action
            return;
        }
        ITalkActionCallback callback = new ITalkActionCallback() {
            @Override
            public void onAction(TalkAction talkAction, boolean result, String errorMsg) {
                talkActionCallback(TalkAction.HANGUP, result, errorMsg);
                // The state returns to IDLE after listeners hear HANGUP, whatever the send result
                // was, so the next incoming call can be accepted.
                mTalkStateMachineReference.compareAndSet(TalkAction.HANGUP, TalkAction.IDLE);
            }
        };

        if (isSending) {
            // HANGUP is sent once a room was joined and REJECT before that, so the peer can tell a
            // hung-up call from a declined one.
            sendSignalingMessage(mRCRTCRoom != null ? SignalingStatus.HANGUP : SignalingStatus.REJECT, TalkAction.HANGUP, false, callback);
        } else {
            callback.onAction(TalkAction.HANGUP, true, "");
        }

        // Whether a room existed decides both the cleanup below and the record status,
        // APP_ANSWERED or NO_ANSWERED.
        boolean answerState = null != mRCRTCRoom;
        if (answerState) {
            // The room listener is removed first, so a late publish event cannot start a stream
            // subscription while the room is being left.
            mRCRTCRoom.unregisterRoomListener();
            RCRTCEngine.getInstance().leaveRoom(new IRCRTCResultCallback() {
                @Override
                public void onSuccess() {
                    TalkLog.debug(TAG, "leaveRoom onSuccess");
                }

                @Override
                public void onFailed(RTCErrorCode errorCode) {
                    TalkLog.debug(TAG, "leaveRoom onFailed:" + errorCode);
                }
            });
            // Local streams are unpublished through the room captured here, and the results of
            // both steps are only logged.
            mRCRTCRoom.getLocalUser().unpublishDefaultStreams(new IRCRTCResultCallback() {
                @Override
                public void onSuccess() {
                    TalkLog.debug(TAG, "unpublishDefaultStreams...onSuccess");
                }

                @Override
                public void onFailed(RTCErrorCode errorCode) {
                    TalkLog.debug(TAG, "unpublishDefaultStreams...onFailed:" + errorCode);
                }
            });
            // Cleared so that the next call starts as unanswered and a later hangup does not try
            // to leave this room again.
            mRCRTCRoom = null;
        }

        if (mPostTalkRecordResq != null) {
            // For example, a call hung up before any join is saved as NO_ANSWERED with answer flag
            // false. After a successful join it is saved as APP_ANSWERED with answer flag true.
            mPostTalkRecordResq.saveRecord(String.valueOf(answerState ? CallStatus.APP_ANSWERED : CallStatus.NO_ANSWERED), answerState);
            // the finished call's record is uploaded
            postTalkRecord(mPostTalkRecordResq);
            // Cleared after the upload, so each call's record is posted only once.
            mPostTalkRecordResq = null;
        }
    }

    /**
     * Affects only calls that arrive later. A call already in progress goes on.
     */
    @Override
    public void forbiddenTalk(boolean forbiddenTalk) {
        mForbiddenTalk = forbiddenTalk;
    }

    /**
     * Subscribes to the streams that the remote user whose id equals the call id has already
     * published. If that user has none yet, it waits for a publish event and subscribes whatever
     * that event carries, from any remote user. Results reach callback as ANSWER.
     */
    private void onJoinRoom(TalkBundle talkBundle, RCRTCRoom rcrtcRoom, final ITalkActionCallback callback) {
        if (rcrtcRoom == null) {
            if (callback != null) {
                callback.onAction(TalkAction.ANSWER, false, String.valueOf(RTCErrorCode.RongRTCCodeNotInRoom.getValue()));
            }
            return;
        }

        // The room is stored before any stream work, so hangup can leave it even if stream setup
        // fails.
        mRCRTCRoom = rcrtcRoom;
        List<RCRTCInputStream> resources = new ArrayList<>();
        // A null or empty remote-user list sends the code straight to the waiting branch below.
        if (rcrtcRoom.getRemoteUsers() != null && rcrtcRoom.getRemoteUsers().size() > 0) {
            for (RCRTCRemoteUser remoteUser : rcrtcRoom.getRemoteUsers()) {
                TalkLog.debug(TAG, "onJoinRoom1...remoteUser:" + remoteUser.getUserId() + ",callId:" + talkBundle.callId);
                if (talkBundle.callId.equals(remoteUser.getUserId())) {
                    if (remoteUser.getStreams().size() > 0) {
                        resources.addAll(remoteUser.getStreams());
                    }
                }
            }
        }

        // An empty list means no matching stream has been published yet, so the room listener
        // waits for the first one.
        if (resources.size() > 0) {
            subscribeAVStream(rcrtcRoom, resources, callback);
        } else {
            rcrtcRoom.registerRoomListener(new RCRTCRoomEventsListenerWrapper() {
                @Override
                public void onRemoteUserPublishResource(RCRTCRemoteUser remoteUser, List<RCRTCInputStream> rcrtcInputStreams) {
                    TalkLog.debug(TAG, "onJoinRoom2...remoteUser:" + remoteUser.getUserId());
                    subscribeAVStream(rcrtcRoom, rcrtcInputStreams, callback);
                }
            });
        }
    }

    private void subscribeAVStream(RCRTCRoom rcrtcRoom, List<RCRTCInputStream> rcrtcInputStreams, final ITalkActionCallback callback) {
        // Each remote video stream gets its own view. Other media types are subscribed below with
        // no view.
        for (RCRTCStream stream : rcrtcInputStreams) {
            if (stream.getMediaType() == RCRTCMediaType.VIDEO) {
                final RCRTCVideoInputStream videoInputStream = (RCRTCVideoInputStream) stream;

                videoInputStream.setStreamType(RCRTCStreamType.NORMAL);
                final RCRTCVideoView videoView = new RCRTCVideoView(mContext);
                videoInputStream.setVideoView(videoView);
                // post runs the add on the layout's UI thread. When no remote layout was set, the
                // view is created but never shown.
                if (mRemoteViewLayout != null) {
                    mRemoteViewLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            videoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                            mRemoteViewLayout.addView(videoView);
                        }
                    });
                }
            }
        }

        // 移动网络下是否允许对方视频传递至本地
        if (isVideoAllowedOnNetwork()) {
            // When the network check fails, nothing is subscribed, audio included, and the ANSWER
            // result then comes only from the publish step below.
            rcrtcRoom.getLocalUser().subscribeStreams(rcrtcInputStreams, new IRCRTCResultCallback() {
                @Override
                public void onSuccess() {
                    TalkLog.debug(TAG, "subscribeStreams...onSuccess");
                    if (callback != null) {
                        callback.onAction(TalkAction.ANSWER, true, "");
                    }
                }

                @Override
                public void onFailed(RTCErrorCode errorCode) {
                    TalkLog.debug(TAG, "subscribeStreams...onFailed:" + errorCode);
                    if (callback != null) {
                        callback.onAction(TalkAction.ANSWER, false, String.valueOf(errorCode.getValue()));
                    }
                }
            });
        }

        // The microphone is set to volume 100 and the camera is stopped before the default streams
        // are published.
        RCRTCEngine.getInstance().getDefaultAudioStream().adjustRecordingVolume(100);
        RCRTCEngine.getInstance().getDefaultVideoStream().stopCamera();
        // Subscribe and publish both report ANSWER through the same callback, so listeners can
        // hear ANSWER more than once for one call. Any failure among them moves the state back to
        // START.
        rcrtcRoom.getLocalUser().publishDefaultStreams(new IRCRTCResultCallback() {
            @Override
            public void onSuccess() {
                TalkLog.debug(TAG, "publishDefaultStreams...onSuccess");
                callback.onAction(TalkAction.ANSWER, true, "");
            }

            @Override
            public void onFailed(RTCErrorCode errorCode) {
                TalkLog.debug(TAG, "publishDefaultStreams...onFailed:" + errorCode);
                if (callback != null) {
                    callback.onAction(TalkAction.ANSWER, false, String.valueOf(errorCode.getValue()));
                }
            }
        });
    }

    /**
     * Only one unlock request runs at a time, and a second request while one is pending is
     * dropped. Success is not announced from here: listeners learn of an unlock when the peer's
     * UNLOCK_SUCCESS arrives in onReceived, and only failures are passed on.
     */
    @Override
    public void remoteUnlock(TalkBundle talkBundle) {
        TalkLog.debug(TAG, "remoteUnlock");
        if (mRemoteUnlockState.compareAndSet(false, true)) {
            ITalkActionCallback interceptor = new ITalkActionCallback() {
                @Override
                public void onAction(TalkAction talkAction, boolean result, String errorMsg) {
                    // Cleared on both outcomes, so the next request can go out after a failure as
                    // well as after a success.
                    mRemoteUnlockState.set(false);
                    if (!result) {
                        talkActionCallback(talkAction, false, errorMsg);
                    }
                }
            };
            sendSignalingMessage(SignalingStatus.UNLOCK_FOR_KEY, TalkAction.REMOTE_UNLOCK, false, interceptor);
        }
    }
    /**
     * Installs two PCM taps, one on the default local audio stream and one on the room's remote
     * audio, each writing to its own timestamped file under /sdcard/rong.
     */
    private void debugAudioStream(final RCRTCRoom rcrtcRoom) {
        final RCRTCAudioDataListener localAudioListener = new RCRTCAudioDataListener("/sdcard/rong/local_" + System.currentTimeMillis() + ".pcm");
        RCRTCEngine.getInstance().getDefaultAudioStream().setAudioDataListener(localAudioListener);

        final RCRTCAudioDataListener remoteAudioListener = new RCRTCAudioDataListener("/sdcard/rong/remote_" + System.currentTimeMillis() + ".pcm");
        rcrtcRoom.setRemoteAudioDataListener(remoteAudioListener);
    }
    /**
     * Logs each connection report with one line per received video stream and one line per
     * received audio stream. For example, a video stream 640 wide and 480 high at 15 frames per
     * second appears as resolution:640x480@15, followed by its bit rate and loss rate.
     */
    private void reportStatus() {
        // Any earlier status listener is removed first, so only this one stays registered.
        RCRTCEngine.getInstance().unregisterStatusReportListener();
        RCRTCEngine.getInstance().registerStatusReportListener(new IRCRTCStatusReportListener() {
            /**
             * 连通状态报告回调，输出当前连通的质量情况
             */
            @Override
            public void onConnectionStats(StatusReport statusReport) {
                //获取接收端码率、视频帧率、视频帧宽、视频帧长、视频丢包率等
                super.onConnectionStats(statusReport);

                StringBuilder sb = new StringBuilder();
                sb.append("VideoRcvs####");
                // statusVideoRcvs and statusAudioRcvs are maps, and only their values are read.
                // The user id comes from each StatusBean, not from the map key.
                for (Map.Entry<String, StatusBean> entry : statusReport.statusVideoRcvs.entrySet()) {
                    StatusBean statusBean = entry.getValue();
                    String userId = statusBean.uid;
                    sb.append("userId:").append(userId);
                    String resolution = statusBean.frameWidth + "x" + statusBean.frameHeight + "@" + statusBean.frameRate;
                    sb.append(", resolution:").append(resolution);
                    long bitRate = statusBean.bitRate;
                    sb.append(", bitRate:").append(bitRate);
                    long packetLostRate = statusBean.packetLostRate;
                    sb.append(", lossRate:").append(packetLostRate);
                    sb.append("\n");
                }

                sb.append("AudioRcvs####");
                for (Map.Entry<String, StatusBean> entry : statusReport.statusAudioRcvs.entrySet()) {
                    StatusBean statusBean = entry.getValue();
                    String userId = statusBean.uid;
                    sb.append("userId:").append(userId);
                    sb.append(", audioLevel:").append(statusBean.audioLevel);
                    long bitRate = statusBean.bitRate;
                    sb.append(", bitRate:").append(bitRate);
                    long packetLostRate = statusBean.packetLostRate;
                    sb.append(", lossRate:").append(packetLostRate);
                    sb.append("\n");
                }

                TalkLog.debug(TAG, "onConnectionStats:\n" + sb.toString());
            }
        });
    }

    /**
     * Uploads the record in the background. The outcome is only logged, and no code here retries a
     * failed upload.
     */
    private void postTalkRecord(PostTalkRecordResq postTalkRecordResq) {
        TalkLog.debug(TAG, "postTalkRecord");
        HttpProvider.getInstance().postTalkRecord(postTalkRecordResq, new IResponse<PostTalkRecordResp>() {
            @Override
            public void onSuccess(PostTalkRecordResp postTalkRecordResp) {
                TalkLog.debug(TAG, "postTalkRecord onSuccess:" + postTalkRecordResp.isSuccess());
            }

            @Override
            public void onFailure(int code, String message) {
                TalkLog.debug(TAG, "postTalkRecord onFailure  code:" + code + ",msg:" + message);
            }
        });
    }
}
