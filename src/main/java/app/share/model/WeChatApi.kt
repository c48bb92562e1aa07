/*
 * Wraps the WeChat SDK for launching mini programs and paying. Each call builds a fresh IWXAPI
 * through createApi, which reads the mutable appId, throws if it is unset and registers the app.
 * The caller then checks that WeChat is installed, fills in a request and sends it.
 */
package app.share.model

import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.taldabex.feature.third.R
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信 API 封装：
 * - 统一创建 IWXAPI，提供小程序与支付快捷入口；
 * - 使用前需先设置 appId。
 */
object WeChatApi {

    /** 微信 AppID，需在使用前设置。 */
    var appId: String? = null

    /** 启动微信小程序。 */
    fun launchMiniProgram(context: Context, miniData: MiniData) {
        val api = createApi(context)
        if (!api.isWXAppInstalled) {
            ToastUtils.showShort(context.getString(R.string.qd_feature_third_uninstall_wx))
            return
        }
        val req = WXLaunchMiniProgram.Req()
        req.userName = miniData.miniUserName
        req.path = miniData.miniPath
        // "1" 测试版，"2" 预览版，其余为正式版
        req.miniprogramType = when (miniData.miniType) {
            "1" -> 1
            "2" -> 2
            else -> 0
        }
        api.sendReq(req)
    }

    /** 微信支付。 */
    fun payWithWeChat(context: Context, payBean: WxPayBean) {
        val api = createApi(context)
        if (!api.isWXAppInstalled) {
            ToastUtils.showShort(context.getString(R.string.qd_feature_third_uninstall_wx))
            return
        }
        // Every PayReq field is copied one-to-one from WxPayBean with no checks here, so empty or
        // null values reach the SDK unchanged.
        val req = PayReq()
        req.appId = payBean.appid
        req.prepayId = payBean.prepayid
        req.partnerId = payBean.partnerid
        req.packageValue = payBean.packageValue
        req.timeStamp = payBean.timestamp
        req.sign = payBean.sign
        req.nonceStr = payBean.noncestr
        api.sendReq(req)
    }

    /** 创建 IWXAPI。 */
    fun createApi(context: Context): IWXAPI {
        // isNullOrEmpty rejects both a never-set appId and an empty string.
        if (appId.isNullOrEmpty()) {
            throw RuntimeException("请初始化微信appId")
        }
        // A new IWXAPI is created on every call; the third argument turns on the SDK's signature
        // check.
        val api = WXAPIFactory.createWXAPI(context, appId, true)
        // Registering each new instance makes sure it is registered before any sendReq is made on
        // it.
        api.registerApp(appId)
        return api
    }
}
