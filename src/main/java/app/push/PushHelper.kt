package app.push

import android.content.Context
import app.common2.MmkvHelper
import com.taldabex.commonlib.global.ServiceHelper
import commonlib.config.CommonLibConfig

/**
 * 推送服务助手类
 */
object PushHelper {
    /**
     * 获取推送渠道，1为友盟，2为极光
     */
    val pushChannel: String
        get() = if (CommonLibConfig.useJPush) {
            "2"
        } else "1"

    /**
     * 获取推送的 token
     */
    fun getPushToken(context: Context): String? {
        // Token source follows the same flag as pushChannel, so channel "2" pairs with the JPush
        // registration id.
        return if (CommonLibConfig.useJPush) {
            ServiceHelper.getJPushService().getRegistrationId(context)
        } else {
            MmkvHelper.getString("com.taldabex.owner_QD_USER", "push_token")
        }
    }

    /**
     * Both services are initialised regardless of useJPush; only token lookup switches.
     */
    fun initPushServices(context: Context) {
        ServiceHelper.getJPushService().initPush(context)
        ServiceHelper.getUmengPushService().initPush(context)
    }
}
