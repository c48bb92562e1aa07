/*
 * Singleton that owns the library lifecycle. init and unInit each flip one atomic flag, register
 * or unregister the global native callback, and initialise or uninitialise the native library. The
 * setters and accountStart forward settings to native and, except setCallMaxSize, do so only after
 * init. Other classes, such as CTalkImpl, read isInit to gate their calls. Global native events
 * arrive through mGlobalCallback and are passed to GlobalTalkInterface listeners as start-begin
 * and start-state signals.
 */
package com.taldabex.qtalk.sdk.mxtalk;

import com.taldabex.qtalk.sdk.jni.NativeCTalk;
import com.taldabex.qtalk.sdk.mxtalk.entity.RCallNotifyState;
import com.taldabex.qtalk.sdk.mxtalk.entity.RCallNotifyType;
import com.taldabex.qtalk.sdk.mxtalk.entity.RSipType;
import com.taldabex.qtalk.sdk.mxtalk.interfaces.GlobalTalkInterface;
import com.taldabex.qtalk.sdk.mxtalk.interfaces.INativeGlobalCallBack;
import com.taldabex.qtalk.sdk.utils.LogDeal;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

public class ConfigImpl {
    private static final String TAG = "ConfigImpl";
    /**
     * Set by the first init and cleared by unInit. It stays true even if the native init call
     * fails, so isInit reports that init ran, not that it succeeded.
     */
    private AtomicBoolean bInit = new AtomicBoolean(false);
    private final CopyOnWriteArraySet<GlobalTalkInterface> gInterfaceList=new CopyOnWriteArraySet<>();


    /**
     * 初始化库
     * @return true初始化接口调用成功，false初始化失败
     * 注意：这里初始化失败后不会重新初始化，请检查日志
     */
    public boolean init() {
        // Only the first caller runs native init; a repeated call returns false without touching
        // native, even while the library is up.
        if (bInit.compareAndSet(false,true)) {
            log("init()");
            NativeCTalk.registerGlobalCallback(mGlobalCallback);
            return NativeCTalk.getInstance().nativeSipCallInit() == 0;
        }
        return false;
    }

    public boolean isInit() {
        return bInit.get();
    }

    /**
     * 启动呼叫服务
     * @return 开启的接口是否成功
     * 需要查看接口结果，请检查日志
     */
    public boolean accountStart() {
        if (!bInit.get()) {
            return false;
        }
        log("accountStart()");
        return NativeCTalk.getInstance().nativeSipCallStart() == 0;
    }


    public void registerInterface(GlobalTalkInterface inf){
        if (inf != null) {
            log("registerInterface()");
            gInterfaceList.add(inf);
        }
    }

    /**
     * 设置账号
     * @param type 视频服务器的类型
     * @param id   视频服务器的id
     * @param psd  视频服务器的password
     * @param realm  视频服务器的地址
     * @return true设置接口调用成功，false设置失败
     * 注意：这里设置失败，请检查日志
     */
    public boolean setAccount(RSipType type, String id, String psd, String realm) {
        if (!bInit.get() || type == null) {
            return false;
        }
        // The password is masked in the log.
        log("setAccount("+type+","+id+",***,"+realm+")");
        // The type enum is passed as its ordinal.
        return NativeCTalk.getInstance().nativeSipCallSetAccount(type.ordinal(), id, psd, realm) == 0;
    }

    /**
     * 设置最大呼叫数
     * @param num 最大呼叫数
     * @return true设置接口调用成功，false设置失败
     * 注意：这里设置失败，请检查日志
     */
    public boolean setCallMaxSize(int num) {
        // Forwards straight to native, with no init check and no logging.
        return NativeCTalk.getInstance().nativeSipSetCallsMax(num) == 0;
    }


    /**
     * 设置呼叫超时时间
     * @param circle 循环呼叫的总超时时间
     * @param calling 呼叫中的超时时间
     * @param talking 通话中超时时间
     * @param monitor 监视中超时时间
     * @return true设置接口调用成功，false设置失败
     * 注意：这里设置失败，请检查日志
     */
    public boolean setCallTimeOut(int circle, int calling, int talking, int monitor) {
        if (!bInit.get()) {
            return false;
        }
        log("setCallTimeOut("+circle+","+calling+","+talking+","+monitor+")");
        return NativeCTalk.getInstance().nativeSipSetCallTimes(circle, calling, talking, monitor) == 0;
    }

    /**
     * 设置视频参数
     * @param videoWidth 采集画面的宽度
     * @param videoHeight 采集画面的高度
     * @param fps  采集画面的帧率
     * @param br   采集画面的比特率
     * @return true设置接口调用成功，false设置失败
     * 注意：这里设置失败，请检查日志
     */
    public boolean setVideoParameter(int videoWidth, int videoHeight, int fps, int br) {
        if (!bInit.get()) {
            return false;
        }
        log("setVideoParameter("+videoWidth+","+videoHeight+","+fps+","+br+")");
        return NativeCTalk.getInstance().nativeSipSetVideoParameter(videoWidth, videoHeight, fps, br) == 0;
    }

    /**
     * 反初始化库
     * @return true反初始化接口调用成功，false反初始化失败
     * 注意：这里销毁失败不会重新销毁，请检查日志
     */
    public boolean unInit() {
        // Only the call that clears the flag unregisters the callback and runs native uninit; the
        // flag stays cleared even if native uninit fails.
        if (bInit.compareAndSet(true,false)) {
            log("destroy()");
            NativeCTalk.unregisterGlobalCallback(mGlobalCallback);
            return NativeCTalk.getInstance().nativeSipCallUnInit() == 0;
        }
        return false;
    }

    public void unRegisterTalkInterface(GlobalTalkInterface inf){
        if (inf != null) {
            log("unRegisterTalkInterface()");
            gInterfaceList.remove(inf);
        }
    }

    private static void log(String log) {
        LogDeal.D(TAG, log);
    }

    /**
     * Bridges global native events to listeners on the thread that delivered them.
     */
    private INativeGlobalCallBack mGlobalCallback = new INativeGlobalCallBack() {
        @Override
        public void remoteCallNotify(int notifyMsg, int notifyState) {
            log("remoteCallNotify("+notifyMsg+","+ notifyState +")");
            RCallNotifyType callNotify = RCallNotifyType.valueOf(notifyMsg);
            RCallNotifyState state = RCallNotifyState.valueOf(notifyState);
            // Only REMOTE_CALL_GLOBAL_START is forwarded: listeners get true when the state maps
            // to REMOTE_START_SUCCESS and false otherwise.
            switch (callNotify){
                case REMOTE_CALL_GLOBAL_START:
                    for (GlobalTalkInterface inf:gInterfaceList){
                        inf.onReceiveStartState(state==RCallNotifyState.REMOTE_START_SUCCESS);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void remoteCallStatus(int status, int errorCode) {
            // Global status events are only logged.
            log("remoteCallNotify("+status+","+ errorCode +")");
        }

        @Override
        public void remoteCloudStart() {
            log("remoteCloudStart()");
            // Tells every listener that the cloud start has begun.
            for (GlobalTalkInterface inf:gInterfaceList){
                inf.onReceiveStartBegin();
            }
        }
    };


    /**
     * Holder class; the instance is created when Inner is first used, normally through
     * getInstance.
     */
    public static class Inner{
        public static ConfigImpl instance = new ConfigImpl();

        private Inner() {}
    }

    public static ConfigImpl getInstance() {
        return Inner.instance;
    }

    private ConfigImpl(){}
}
