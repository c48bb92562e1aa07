/*
 * Wraps the JPush SDK calls. initJPush turns off keep-alive wake-up, sets debug mode from
 * JPushConfig and starts the SDK. getRegistrationId logs and returns the SDK's id, and setAuth
 * passes on the collection-consent flag.
 */
package app.jpush.config

import android.content.Context
import cn.jiguang.api.JCoreInterface
import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.LogUtils

object JPushHelper {

    fun initJPush(context: Context?) {
        // Called before init, so the setting is already in place when the SDK starts.
        JCoreInterface.setWakeEnable(context, false)//禁止保活
        JPushInterface.setDebugMode(JPushConfig.DEBUG)
        JPushInterface.init(context)
    }

    fun getRegistrationId(context: Context?): String {
        val registrationID = JPushInterface.getRegistrationID(context)
        LogUtils.dTag("registrationID：", registrationID)
        return registrationID
    }

    fun setAuth(context: Context?, enable: Boolean?) {
        // A null enable throws a NullPointerException here.
        JCollectionAuth.setAuth(context, enable!!)
    }
}
