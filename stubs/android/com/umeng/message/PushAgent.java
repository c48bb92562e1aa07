// Stand-in for Umeng push (com.umeng.umsdk:push 6.0.1 is the only version served; it lacks setNotificationOnForeground and needs unserved Alibaba libraries): registration stays local: the device token is made once and kept in the app's prefs; only the members the app calls.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.UUID;

public class PushAgent {
    /** Marks this push SDK as one the common SDK accepts (6.2.0 or later): UMConfigure looks for the field by name. */
    private static final boolean isZyb = true;
    private static PushAgent instance;
    private final Context context;
    private int displayNotificationNumber;
    private boolean notificationOnForeground = true;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;

    private PushAgent(Context context) { this.context = context.getApplicationContext(); }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent(context);
        return instance;
    }

    public void setDisplayNotificationNumber(int number) { displayNotificationNumber = number; }

    public void setNotificationOnForeground(boolean show) { notificationOnForeground = show; }

    public boolean getNotificationOnForeground() { return notificationOnForeground; }

    /** Registers the device and answers with its device token. */
    public void register(IUmengRegisterCallback callback) {
        SharedPreferences sp = context.getSharedPreferences("umeng_push_standin", Context.MODE_PRIVATE);
        String token = sp.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            sp.edit().putString("device_token", token).apply();
        }
        if (callback != null) callback.onSuccess(token);
    }

    public void setMessageHandler(UmengMessageHandler handler) { messageHandler = handler; }

    public UmengMessageHandler getMessageHandler() { return messageHandler; }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) { notificationClickHandler = handler; }

    public UmengNotificationClickHandler getNotificationClickHandler() { return notificationClickHandler; }
}
