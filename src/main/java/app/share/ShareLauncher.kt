/*
 * Routes WeChat share, mini-program and payment requests. Mini-program launch and payment pass
 * straight to WeChatApi. Each share method first builds an IWXAPI through WeChatApi.createApi and
 * stops with a short toast when WeChat is not installed. Otherwise it hands the data and a chat or
 * Moments scene to WxShareUtils. registerWeChat must run before any other call, because createApi
 * throws while the shared appId is null or empty.
 */
package app.share

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.share.model.MiniData
import app.share.model.WxShareUtils
import app.share.model.ShareData
import app.share.model.ShareType
import app.share.model.WeChatApi
import app.share.model.WxPayBean
import com.blankj.utilcode.util.ToastUtils
import com.taldabex.feature.third.R
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX

/**
 * 分享入口：
 * - 统一提供小程序/分享/支付入口，并根据微信安装状态给出提示。
 */
object ShareLauncher {

    /** 注册微信 appId，供后续 createApi 使用。 */
    fun registerWeChat(appId: String) {
        // Writes the shared appId on the WeChatApi singleton, which every later createApi call
        // reads; passing an empty string still leaves createApi throwing.
        WeChatApi.appId = appId
    }

    /** 启动微信小程序。 */
    fun launchMiniProgram(context: Context, miniData: MiniData) {
        WeChatApi.launchMiniProgram(context, miniData)
    }

    /** 微信支付。 */
    fun payWithWeChat(context: Context, payBean: WxPayBean) {
        WeChatApi.payWithWeChat(context, payBean)
    }

    /** 以小程序形式分享到微信聊天。 */
    fun shareToSession(context: AppCompatActivity, shareData: ShareData) {
        // createApi throws a RuntimeException when no non-empty appId has been registered, so this
        // can fail before the install check runs.
        val api = WeChatApi.createApi(context)
        // Checking install before building any message means a missing client produces only the
        // toast and sends no request.
        if (!api.isWXAppInstalled) {
            ToastUtils.showShort(context.getString(R.string.qd_feature_third_uninstall_wx))
            return
        }
        // The scene is fixed to chat (WXSceneSession), whatever shareData.shareType holds.
        WxShareUtils.shareMiniProgram(context, shareData, SendMessageToWX.Req.WXSceneSession, api)
    }

    /** 分享到微信聊天（根据 shareData 类型自动选择文本/图片/网页）。 */
    fun shareByType(context: AppCompatActivity, shareData: ShareData) {
        val api = WeChatApi.createApi(context)
        if (!api.isWXAppInstalled) {
            ToastUtils.showShort(context.getString(R.string.qd_feature_third_uninstall_wx))
            return
        }
        // TEXT, IMAGE and WEB each pass the api created above; any other type falls through to web
        // sharing in the chat scene.
        when (shareData.shareType) {
            // Text sharing takes only shareData.content, not the whole ShareData.
            ShareType.TEXT -> WxShareUtils.shareText(context, shareData.content, SendMessageToWX.Req.WXSceneSession, api)
            ShareType.IMAGE -> WxShareUtils.shareImage(context, shareData, SendMessageToWX.Req.WXSceneSession, api)
            ShareType.WEB -> WxShareUtils.shareWeb(context, shareData, SendMessageToWX.Req.WXSceneSession, api)
            else -> WxShareUtils.shareWeb(context, shareData, SendMessageToWX.Req.WXSceneSession)
        }
    }

    /** 分享到微信朋友圈（根据 shareData 类型自动选择文本/图片/网页）。 */
    fun shareToTimeline(context: AppCompatActivity, shareData: ShareData) {
        val api = WeChatApi.createApi(context)
        if (!api.isWXAppInstalled) {
            ToastUtils.showShort(context.getString(R.string.qd_feature_third_uninstall_wx))
            return
        }
        // Same dispatch as shareByType, but every branch targets Moments (WXSceneTimeline) and
        // passes the created api, and unknown types are sent as web shares.
        when (shareData.shareType) {
            ShareType.TEXT -> WxShareUtils.shareText(context, shareData.content, SendMessageToWX.Req.WXSceneTimeline, api)
            ShareType.IMAGE -> WxShareUtils.shareImage(context, shareData, SendMessageToWX.Req.WXSceneTimeline, api)
            ShareType.WEB -> WxShareUtils.shareWeb(context, shareData, SendMessageToWX.Req.WXSceneTimeline, api)
            else -> WxShareUtils.shareWeb(context, shareData, SendMessageToWX.Req.WXSceneTimeline, api)
        }
    }
}
