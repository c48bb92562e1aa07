/*
 * Builds query strings and the user agent for web pages. Both URL builders replace a missing or
 * literal "null" auth or communityId with session values and append them as query parameters.
 * buildEncodedUrl also base64-encodes the finished target and wraps it in an H5 host page. The two
 * predicates test URLs by substring.
 */
package app.webview

import app.common.DeviceInfo
import app.common2.MmkvHelper
import app.session.AppConfig
import app.session.UserSession
import com.taldabex.commonlib.api.Common
import com.tencent.smtt.sdk.WebSettings
import com.blankj.utilcode.util.EncodeUtils
import java.net.URLEncoder

/**
 * Web URL 拼装工具
 *
 * 说明：
 * - 仅负责参数拼装与 UA 构建，不直接更新标题/进度等 UI 交互。
 */
object WebUrlBuilder {

    /** 业务标识。 */
    const val appTag = "qdyz"

    /** 带参数地址拼装（communityId + EMPTY_CONFIG + auth） */
    fun appendCommunityAndAuth(url: String, auth: String?, communityId: String?): String {
        var useCommunityId = communityId
        // The literal string "null" counts as missing, so communityId "null" is replaced by
        // UserSession.communityId.
        if (communityId.isNullOrEmpty() || communityId == "null") {
            useCommunityId = UserSession.communityId
        }
        // Reads a stored config string, defaulting to empty when absent; it is URL-encoded next so
        // its characters cannot split the query.
        var colorString = MmkvHelper.getString(
            "com.taldabex.owner_EMPTY_CONFIG",
            "com.taldabex.owner_key_empty_config",
            ""
        )
        colorString = URLEncoder.encode(colorString)
        var useAuth = auth
        if (auth.isNullOrEmpty() || auth == "null") {
            useAuth = UserSession.auth
        }
        // Appends with "&" when the URL already has a query, otherwise with "?".
        val separator = if (url.contains("?")) "&" else "?"
        // Example: url "page?x=1", auth null and communityId "7" give
        // "page?x=1&communityId=7&themeColor=<encoded>&auth=<UserSession.auth>".
        return "$url${separator}communityId=$useCommunityId&themeColor=$colorString&auth=$useAuth"
    }

    /** 构建UA */
    fun buildUserAgent(webSettings: WebSettings?): String {
        // When webSettings is null, the safe call yields null and the template renders the text
        // "null" before "/owner-app-".
        return "${webSettings?.userAgentString}/owner-app-${DeviceInfo.getVersionName()}-android"
    }

    /** 运营平台uri（单页模式） */
    fun buildEncodedUrl(url: String, auth: String?, communityId: String?): String {
        val prefix = "${Common.mHost.qdH5Host}/qdp2-taurus-h5/empty"
        val authToken = DeviceInfo.getAuthToken()
        // A missing auth falls back to the session's auth token.
        val useAuth = if (auth.isNullOrEmpty() || auth == "null") authToken else auth
        val useCommunityId =
            if (communityId.isNullOrEmpty() || communityId == "null") UserSession.communityId else communityId
        // Example: url "p", auth "t" and communityId "5" give the target "p?auth=t&communityId=5".
        val target = if (url.contains("?")) {
            "$url&auth=$useAuth&communityId=$useCommunityId"
        } else {
            "$url?auth=$useAuth&communityId=$useCommunityId"
        }
        // 目标地址整体编码后作为 url 参数传入
        val encodedUrl = EncodeUtils.base64Encode2String(target.toByteArray())
        // auth and communityId appear twice: in the outer query and again inside the encoded
        // target.
        return "$prefix?auth=$useAuth&communityId=$useCommunityId&url=$encodedUrl"
    }

    /** 是否为停车码URL */
    fun isParkStatusUrl(url: String): Boolean {
        // A plain substring test, so the marker matches anywhere in the URL, query included.
        return url.contains("qdp2-park-status")
    }

    /** 是否为 qdH5Host 下的地址（声明页除外） */
    fun isQdH5Url(url: String): Boolean {
        // Host matching is also by substring, so a URL that only mentions qdH5Host in its query
        // passes; the statement page is excluded by exact string equality.
        return url.contains(Common.mHost.qdH5Host) &&
                url != AppConfig.statementUrl
    }

}
