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
        get() = if (CommonLibConfig.ENABLED) {
            "2"
        } else "1"

    /**
     * 获取推送的 token
     */
    fun getPushToken(context: Context): String? {
        // Token source follows the same flag as pushChannel, so channel "2" pairs with the JPush
        // registration id.
        return if (CommonLibConfig.ENABLED) {
            ServiceHelper.getJPushService().getRegistrationId(context)
        } else {
            MmkvHelper.getString("com.taldabex.owner_QD_USER", "push_token")
        }
    }

    /**
     * Both services are initialised regardless of CommonLibConfig.ENABLED (the JPush switch); only token lookup switches.
     */
    fun initPushServices(context: Context) {
        ServiceHelper.getJPushService().initSdk(context)
        ServiceHelper.getUmengPushService().initSdk(context)
    }
}
