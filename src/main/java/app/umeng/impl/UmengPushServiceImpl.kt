/*
 * Wires Umeng push into the app and sends error reports through MobclickAgent. initSdk must run
 * first: it pre-initialises and initialises PushManager in that order, then registers
 * NotificationClickHandler on the PushAgent. A tap on a notification with a custom action later
 * runs that handler.
 */
package app.umeng.impl

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.taldabex.commonlib.service.umeng.UmengPushService
import com.umeng.analytics.MobclickAgent
import com.umeng.message.PushAgent
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage
import app.session.PendingUrls
import app.session.UserSession
import app.common.util.RouteNavigator
import f.t.x.f.PushManager
import com.blankj.utilcode.util.Utils

/**
 * des：提供友盟push相关服务
 */
@Route(path = "/umengPush/UmengPushService")
class UmengPushServiceImpl : UmengPushService {
    override fun initSdk(context: Context) {
        PushManager.preInit(context)
        PushManager.init(context)
        initPush(context)
    }

    /**
     * The alias string is passed to MobclickAgent.reportError. The call is skipped while
     * Utils.getApp() returns null, as is the one in reportError.
     */
    override fun addAlias(alias: String) {
        if (Utils.getApp() != null) {
            MobclickAgent.reportError(Utils.getApp(), alias)
        }
    }

    override fun reportError(throwable: Throwable) {
        if (Utils.getApp() != null) {
            MobclickAgent.reportError(Utils.getApp(), throwable)
        }
    }

    override fun init(context: Context?) {
    }


    private fun initPush(context: Context) {
        val handler = NotificationClickHandler()
        PushAgent.getInstance(context).notificationClickHandler = handler
    }

    /**
     * On a custom-action tap, the message's custom URL is queued in PendingUrls only when
     * UserSession.auth is non-empty. The app then always navigates to the welcome screen, which
     * can pick up the queued URL.
     */
    class NotificationClickHandler : UmengNotificationClickHandler() {
        override fun dealWithCustomAction(context: Context, msg: UMessage) {
            super.dealWithCustomAction(context, msg)
            val token = UserSession.auth;
            if (!token.isNullOrEmpty()) {
                PendingUrls.addUrl(msg.custom)
            }
            RouteNavigator.goToWelcome()
        }

    }

}
