/*
 * Turns scan results, push payloads and test links into navigation. A push payload is JSON with an
 * optional skipType and a skip object. parsingUrl first reports skip.messageId, then either
 * dispatches an android route or opens skip.url in the web view. goToNative and
 * goToNativeForNotification are mutable function properties, so callers can replace the routing
 * they start from. Parse and service errors call failed and show the scan tip toast.
 */
package com.taldabex.commonlib.global

import android.content.Context
import android.net.Uri
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import app.session.UserSession
import app.webview.WebNavigator
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.GsonBuilder
import com.taldabex.commonlib.R
import com.taldabex.commonlib.app.BaseApplication
import com.taldabex.commonlib.entity.PushData

object RouterByUrl {

    const val CLOUD_TALK_SETTING_PATH = "/AIOT/QDFaceAccess/UI/PhoneCallActivity"

    const val MK_TALK_PATH = "/AIOT/MKTalk/UI/CallActivity"

    /**
     * Appends every key of the JSON parameter string as a query pair, unencoded, e.g. "/a" with
     * {"x":1,"y":2} becomes "/a?x=1&y=2".
     */
    private fun parsingParams(paramstr: String?, url: String): String {
        if (paramstr.isNullOrEmpty()) {
            return url
        }
        val params: JSONObject = JSON.parseObject(paramstr)
        val keys = params.keys
        val urlBuf = StringBuffer(url)
        for (key in keys) {
            val value = params.getString(key)
            // The buffer is checked on every pass, so only the first pair gets '?' unless the url
            // already had one.
            if (urlBuf.contains("?")) {
                urlBuf.append("&")
            } else {
                urlBuf.append("?")
            }
            urlBuf.append(key).append("=").append(value)
        }
        return urlBuf.toString()
    }

    fun goToNativeForScan(url: String, menuId: String, qrCode: String, failed: () -> Unit) {
        // The menu id is stored before navigation starts.
        BaseApplication.setMenuId(menuId)
        // The QR text is percent-encoded, e.g. "/a?b=1" with "x y" becomes "/a?b=1&qrCode=x%20y".
        val url = if (url.contains("?")) "$url&qrCode=${Uri.encode(qrCode)}" else "$url?qrCode=${Uri.encode(qrCode)}"
        goToNative(url, false, failed)
    }

    /**
    挂载不同的router路径跳转
     */
    var goToNative: (String, Boolean, () -> Unit) -> Unit = DefaultGoToNative::routeUrl

    /**
     * Defaults to DefaultGoToNativeForNotification::navigate and can be reassigned at runtime.
     */
    var goToNativeForNotification: (String, String, () -> Unit) -> Unit =
        DefaultGoToNativeForNotification::navigate

    /**
     * Opens the url through ARouter with NotificationNavCallback, which receives failed.
     */
    private fun goToNativeForNotification(url: String, messageId: String = "", failed: () -> Unit) {
        val uri = Uri.parse(url)
        ARouter.getInstance()
            .build(uri)
            .navigation(
                Utils.getApp(),
                NotificationNavCallback(failed = failed)
            )
    }

    /**
     * An empty string or an empty JSON object returns quietly without calling failed.
     */
    private fun parsingUrl(
        context: Context,
        urlString: String?,
        failed: (() -> Unit),
        backMessageId: ((Long) -> Unit)? = null,
        gotoNativeFun: (String, Long, () -> Unit) -> Unit
    ) {
        try {
            if (urlString.isNullOrEmpty()) return
            val type: JSONObject? = JSON.parseObject(urlString)
            if (type.isNullOrEmpty()) {
                return
            }
            var key = "skipType"
            // A payload without skipType is treated as a native route (1).
            val skipType = if (type.containsKey(key)) type.getInteger(key) else 1


            // Without a skip object the next access throws, which ends in the catch block.
            key = "skip";     val jsonSkip= type.getJSONObject(key)
            var messageId: Long = 0
            var messageIdKey = "messageId"
            // messageId stays 0 when skip has no messageId.
            if (jsonSkip.containsKey(messageIdKey)) {
                messageId = jsonSkip.getLong(messageIdKey)
            }
            // The id is reported before routing, even if routing later fails.
            backMessageId?.invoke(messageId)
            // skipType values other than 1 and 2 do nothing and do not call failed.
            when (skipType) {
                1 -> {
                    var osKey = "android"
                    if (jsonSkip.containsKey(osKey)) {
                        val routerKey = jsonSkip.getString(osKey)
                        // The prefix test ignores case, but the MK_TALK_PATH match below is exact.
                        if (routerKey.startsWith("/AIOT", true)) {
                            when (routerKey) {
                                MK_TALK_PATH -> {
                                    val paramKey = "params"
                                    // An MK talk route without params starts no call.
                                    if (jsonSkip.containsKey(paramKey)) {
                                        val paramsJson = jsonSkip.getString(paramKey)
                                        val pushData = GsonBuilder().create()
                                            .fromJson(paramsJson, PushData::class.java)
                                        // The params string is parsed with Gson into PushData, and
                                        // its devLoc starts the incoming call.
                                        ServiceHelper.getMkTalkService().startCallIn(context, pushData.devLoc)
                                    }
                                }
                                else -> {
                                    // Other /AIOT routes hand the whole original payload to the
                                    // service with the current user id.
                                    ServiceHelper.getTaldeZaService().handlePushMessage(
                                        Utils.getApp(),
                                        UserSession.userId.toString(), urlString
                                    )
                                }
                            }
                        } else {
                            val androidUrl = jsonSkip.getString(osKey)
                            // Both callers ignore messageId and pass false for house authority.
                            gotoNativeFun(androidUrl, messageId, failed)
                        }
                    } else {
                        failed.invoke()
                    }
                }

                2 -> {
                    val osKey = "url"
                    if (jsonSkip.containsKey(osKey)) {
                        val url = jsonSkip.getString(osKey)
                        WebNavigator.openUrl(context, url)
                    } else {
                        failed.invoke()
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception, including parse errors and errors thrown by the services, ends here.
            failed.invoke()
            ToastUtils.showShort(Utils.getApp().getString(R.string.common_scan_tips))
        }
    }

    fun goToForRouter(
        context: Context,
        routerUrl: String,
        failed: (() -> Unit)
    ) {
        // An empty route returns without calling failed.
        if (routerUrl.isEmpty()) {
            return
        }
        parsingUrl(
            context,
            routerUrl,
            failed,
            gotoNativeFun = { url, _, failed1 ->
                goToNative(url, false, failed1)
            }
        )
    }

    fun goToForRouterForNotification(
        context: Context,
        routerUrl: String,
        failed: (() -> Unit),
        backMessageId: ((Long) -> Unit)
    ) {
        // backMessageId receives skip.messageId, or 0 when it is absent.
        parsingUrl(
            context,
            routerUrl,
            failed,
            backMessageId,
            { url, _, failed1 ->
                goToNative(url, false, failed1)
            }
        )
    }

    fun goToForRouterTest(
        context: Context,
        target: String,
        routerUrl: String,
        isNeedHouseAuth: Boolean = false,
        failed: () -> Unit
    ) {
        try {
            // A target of "1" routes natively; any other target opens routerUrl in the web view
            // with the same house-authority flag.
            if (target == "1") {
                goToNative(routerUrl, isNeedHouseAuth, failed)
            } else {
                WebNavigator.openUrl(context, routerUrl, isNeedHouseAuth)
            }
        } catch (e: Exception) {
            failed.invoke()
            ToastUtils.showShort(Utils.getApp().getString(R.string.common_scan_tips))
        }
    }

    fun goHomeToForRouterTest(
        context: Context,
        target: String,
        routerUrl: String,
        failed: () -> Unit
    ) {
        try {
            // Reads androidRoute from the JSON payload; target and failed are not used, and
            // navigation failures are passed to an empty handler.
            val json = JSON.parseObject(routerUrl)
            val routerURL = json.getString("androidRoute")
            goToNative(routerURL, false) {
            }
        } catch (e: Exception) {
            // Only parse or navigation exceptions reach here, and they show the toast.
            ToastUtils.showShort(Utils.getApp().getString(R.string.common_scan_tips))
        }
    }

    internal fun gotoPhoneCallActivity() {
        // Starts the chat from the top activity, using the tenant, user, auth and community from
        // the session.
        val service = ServiceHelper.getTaldeZaService()
        val cTopActivity = ActivityUtils.getTopActivity()
        service.startChat(
            cTopActivity,
            UserSession.getTenantId().toString(),
            UserSession.userId.toString(),
            UserSession.auth,
            UserSession.communityId
        )
    }
}
