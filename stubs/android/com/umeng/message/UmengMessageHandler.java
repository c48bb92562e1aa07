// Stand-in for Umeng push (com.umeng.umsdk:push 6.0.1 is the only version served; it lacks setNotificationOnForeground and needs unserved Alibaba libraries): a message that arrives is shown as the notification getNotification builds; only the members the app calls.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public void dealWithNotificationMessage(Context context, UMessage msg) {
        Notification notification = getNotification(context, msg);
        if (notification != null && (PushAgent.getInstance(context).getNotificationOnForeground())) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.notify(msg.msg_id == null ? 0 : msg.msg_id.hashCode(), notification);
        }
    }

    public Notification getNotification(Context context, UMessage msg) { return null; }
}
