/*
 * Sets up Umeng push and crash reporting. preInit configures ACCS and Umeng pre-initialization,
 * and in non-main processes it calls init right away. In the main process, init is reached only
 * through initCrashReporting, on a background thread and only after UserSession reports that the
 * user agreed. init registers the device, stores the returned token, installs a handler that
 * builds each notification, and in the main process registers the vendor channels.
 */
package f.t.x.f;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.taldabex.commonlib.app.BaseApplication;
import com.taldabex.umengpush.R;
import com.taobao.accs.ACCSClient;
import com.taobao.accs.AccsClientConfig;
import com.taobao.agoo.TaobaoRegister;
import com.uc.crashsdk.export.CrashApi;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.umcrash.UMCrash;
import com.umeng.umcrash.UMCrashCallback;

import app.session.AppConfig;
import app.session.UserSession;
import app.common2.AppState;
import app.common2.Logger;
import app.common2.MmkvHelper;
import app.common2.NotificationBuilder;
import f.t.x.e.PushKeys;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class PushManager {
    private static final String TAG = "b";

    public static String getTag() {
        return TAG;
    }

    public static void init(Context context) {
        UMConfigure.init(context, PushKeys.UMENG_APP_KEY, PushKeys.UMENG_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, PushKeys.UMENG_APP_SECRET);

        PushAgent mPushAgent = PushAgent.getInstance(context);

        //通知栏显示数量
        mPushAgent.setDisplayNotificationNumber(10);
        //应用在前台时也显示通知
        mPushAgent.setNotificationOnForeground(true);

        //注册推送服务，每次调用register方法都会回调该接口
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                Log.i(TAG, "deviceToken --> " + deviceToken);
                // Only a non-null token is saved, so a null result keeps any token stored earlier.
                if (deviceToken != null) {
                    // Each successful registration overwrites the push_token entry in this MMKV
                    // store.
                    MmkvHelper.putString("com.taldabex.owner_QD_USER", "push_token", deviceToken);
                }
            }

            @Override
            public void onFailure(String code, String desc) {
                // Failure is only logged; no token is stored and nothing retries here.
                Log.e(TAG, "u-push register failure：--> code:" + code + ",desc:" + desc);
            }
        });
        //自定义通知样式
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            /**
             * 通知的回调方法（通知送达时会回调）
             */
            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                super.dealWithNotificationMessage(context, msg);
            }

            @Override
            public Notification getNotification(Context context, UMessage msg) {
                // When the app is in the foreground and msg.custom names either call screen, the
                // agent-wide foreground flag is turned off; otherwise it is turned on. Either way
                // the flag keeps that setting until the next message.
                Log.i("getNotification", "GJUMPushManager  getNotification: " + msg.custom);
                //电话流程中不弹推送
                if (AppState.isForeground(context) && (msg.custom.contains("AIOT/QDFaceAccess/UI/TalkActivity") || msg.custom.contains("/AIOT/MKTalk/UI/CallActivity")))
                    mPushAgent.setNotificationOnForeground(false);
                else
                    mPushAgent.setNotificationOnForeground(true);
                Logger.log("GJUMPushManager  getNotification: " + msg.custom);
                NotificationBuilder notificationBuilder = new NotificationBuilder(context);
                Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.umeng_push_notification_default_sound);
                return notificationBuilder.build(msg.title, msg.text, R.drawable.umeng_push_notification_default_small_icon, null, msg.ticker, true, soundUri);
            }
        };
        // Vendor channels are registered only in the main process, while the Umeng registration
        // above runs in every process that calls init.
        if (isMainProcess(context)) {
            registerVendorChannels(context);
        }
        mPushAgent.setMessageHandler(messageHandler);
    }


    public static void initCrashReporting(Context context) {
        //type值 native：true为开启所有native层上报，false为关闭所有native上报。
        //java：true为开启，false为关闭。
        UMConfigure.setLogEnabled(false);
        // In debuggable builds, Java and native crash log collection are both switched off, before
        // init runs on the thread below.
        if (AppConfig.INSTANCE.isDebuggable(context)) {
            Bundle crashTypes = new Bundle();
            crashTypes.putBoolean("enableJavaLog", false);
            crashTypes.putBoolean("enableNativeLog", false);
            UMCrash.initConfig(crashTypes);
        }

        // Without user agreement neither init nor the crash hooks run here.
        if (UserSession.INSTANCE.isAgreed()) {
            // This method returns at once; init and the crash hooks run later on the new thread.
            new Thread(() -> {
                init(context);
                //初始化错误，回调到原生
                Bundle bundle = new Bundle();
                bundle.putBoolean("mCallNativeDefaultHandler", true);
                CrashApi.getInstance().updateCustomInfo(bundle);
                // The callback reads BaseApplication.pDefEnv each time it is invoked, so it
                // returns the value current at that moment rather than at registration.
                UMCrash.registerUMCrashCallback(new UMCrashCallback() {
                    @Override
                    public String onCallback() {
                        return BaseApplication.pDefEnv;
                    }
                });
            }).start();
        }
    }

    /**
     * 判断是否为主进程。
     *
     * @param context 上下文
     * @return true 主进程；false 不是主进程
     */
    public static boolean isMainProcess(final Context context) {
        return UMUtils.isMainProgress(context);
    }

    /*
        预初始化
    */
    public static void preInit(Context context) {

        try {

            // ACCS gets the Umeng key with an umeng: prefix, the Umeng secret and the default tag;
            // TaobaoRegister then gets the same tag.
            AccsClientConfig.Builder builder = new AccsClientConfig.Builder();

            builder.setAppKey("umeng:" + PushKeys.UMENG_APP_KEY);

            builder.setAppSecret(PushKeys.UMENG_APP_SECRET);

            builder.setTag(AccsClientConfig.DEFAULT_CONFIGTAG);

            ACCSClient.init(context, builder.build());

            TaobaoRegister.setAccsConfigTag(context, AccsClientConfig.DEFAULT_CONFIGTAG);

        } catch (Exception e) {

            // A failure here is only printed; UMConfigure.preInit below still runs.
            e.printStackTrace();

        }

        UMConfigure.preInit(context, PushKeys.UMENG_APP_KEY, PushKeys.UMENG_CHANNEL);
        // Non-main processes are fully initialized here, without the agreement check in
        // initCrashReporting.
        if (!isMainProcess(context)) {
            init(context);
        }

    }

    /**
     * The Huawei call needs an Application, so the context's application context is cast to one.
     */
    private static void registerVendorChannels(Context context) {

        // 小米通道  appId 和 appKey
        MiPushRegistar.register(context, PushKeys.XIAOMI_APP_ID, PushKeys.XIAOMI_APP_KEY);
        // 华为通道
        HuaWeiRegister.register((Application) context.getApplicationContext());
        // OPPO通道 appKey 和appSecret
        OppoRegister.register(context, PushKeys.OPPO_APP_KEY, PushKeys.OPPO_APP_SECRET);
        // vivo通道
        VivoRegister.register(context);

    }
}
