/*
 * Broadcast receiver that registers itself on the given context for a fixed set of actions and
 * forwards each received intent's action and extras to a TalkMessageReceiver callback.
 * Registration and unregistration are guarded by an atomic flag, so repeated calls register or
 * unregister at most once per cycle.
 */
package com.taldabex.faceaccess.talk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import talk.receiver.TalkMessageReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * describe: 注册广播监听类，将接收到的消息分发至回调
 */
public class CommonExplicitReceiver extends BroadcastReceiver {

    private static final String logTag = "CommonDynamicReceiver";
    /**
     * Flipped with compareAndSet so repeated or concurrent calls neither register twice nor
     * unregister a receiver that is not registered, which Android rejects with an exception.
     */
    private AtomicBoolean registered = new AtomicBoolean(false);

    private String[] actions;
    private Context context;

    private TalkMessageReceiver callback;

    public CommonExplicitReceiver(Context context, String[] actions) {
        this.context = context;
        this.actions = actions;
    }

    public void unregister() {
        if (registered.compareAndSet(true, false)) {
            context.unregisterReceiver(this);
        }
    }

    public void setCallback(TalkMessageReceiver callback) {
        this.callback = callback;
    }

    public void register() {
        // A null or empty action list makes register a no-op and leaves registered false.
        if (actions == null || actions.length == 0) {
            return;
        }
        if (registered.compareAndSet(false, true)) {
            IntentFilter intentFilter = new IntentFilter();
            for (String action : actions) {
                intentFilter.addAction(action);
            }
            context.registerReceiver(this, intentFilter);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents that arrive before setCallback has been called are dropped.
        if (callback != null){
            callback.onReceive(context, intent.getAction(), intent.getExtras());
        }
    }

}
