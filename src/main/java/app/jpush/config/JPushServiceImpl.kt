/*
 * Exposes JPushHelper through the JPushService interface, registered with ARouter under a path so
 * other modules can look it up. Each method forwards directly, and SDK start-up happens in
 * initSdk.
 */
package app.jpush.config

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.taldabex.commonlib.service.jpush.JPushService

@Route(path = "/jpush/JPushService")
class JPushServiceImpl : JPushService {

    override fun initSdk(context: Context) {
        JPushHelper.initJPush(context)
    }

    override fun getRegistrationId(context: Context?): String {
        return JPushHelper.getRegistrationId(context)
    }

    /**
     * Passing null for enable throws inside JPushHelper.setAuth.
     */
    override fun setPushEnabled(context: Context?, enable: Boolean?) {
        JPushHelper.setAuth(context, enable)
    }

    /**
     * Left empty; initialisation happens in initSdk.
     */
    override fun init(context: Context?) {

    }
}
