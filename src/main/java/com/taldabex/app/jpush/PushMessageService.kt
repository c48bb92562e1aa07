/*
 * Reacts to JPush notification events: arrivals are left to the base class, while opening a
 * notification may queue its extras and then always goes to the welcome screen.
 */
package com.taldabex.app.jpush

import android.content.Context
import app.common.util.RouteNavigator
import app.session.PendingUrls
import app.session.UserSession
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageService

class PushMessageService : JPushMessageService() {


    override fun onNotifyMessageArrived(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageArrived(context, message)
    }

    override fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageOpened(context, message)
        // Extras are queued only when the session holds a non-empty auth value.
        if (message != null && !UserSession.auth.isNullOrEmpty()) {
            PendingUrls.addUrl(message.notificationExtras);
        }
        RouteNavigator.goToWelcome()
    }
}
