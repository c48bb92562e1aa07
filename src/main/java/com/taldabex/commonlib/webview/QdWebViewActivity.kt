/*
 * Hosts an X5 web page and exposes native features to its JavaScript. The start URL is first
 * rewritten with the token and community id, and a web client is installed that diverts Alipay,
 * bridge and app-scheme URLs. A JsApiHandler routes page requests to page opening, routing,
 * scanning, mini programs, WeChat pay, sharing, statistics and image upload. Scan and pay results
 * arrive later over sticky LiveBus channels and reach the page only through the JsCallback that
 * the matching handler call stored, so that call must happen before the result is delivered or the
 * result is dropped.
 */
package com.taldabex.commonlib.webview

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.taldabex.base.livebus.LiveBus
import com.taldabex.commonlib.R
import com.taldabex.commonlib.app.BaseApplication
import com.taldabex.commonlib.bean.QrCodeBean
import com.taldabex.commonlib.bean.WXPayReqBean
import com.taldabex.commonlib.bean.WebStatisticsBean
import com.taldabex.commonlib.global.ServiceHelper
import com.taldabex.commonlib.service.uploadimage.UploadImageService
import com.taldabex.sample.x5webview.bridge.bean.ImageCallbackBean
import com.taldabex.sample.x5webview.view.X5OutWebViewActivity
import com.taldabex.sample.x5webview.view.X5WebView
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import app.common.util.RouteNavigator
import app.webview.WebUrlBuilder
import app.base.common.share.menu.MenuShareLauncher
import app.share.ShareLauncher
import app.share.model.MiniData
import app.share.model.ShareData
import app.share.model.ShareType
import app.share.model.WxPayBean
import skin.content.res.ColorUtil
import skin.utils.ResourceUtil
import app.base.web.x5.AppInitializer
import app.base.web.x5.client.BaseWebViewClient
import app.base.web.x5.callback.JsCallback
import x5.jsbridge.JsApiHandler
import app.web.util.SettingsStore
import java.io.File

class QdWebViewActivity : X5OutWebViewActivity() {

    /**
     * Created lazily by the statistics handler on its first non-empty call, then reused for every
     * later call.
     */
    private var gson: Gson? = null
    /**
     * Set by the scan handler and read by the key_scan_result observer; only the latest request's
     * callback is kept, and it is never cleared, so later scan results also go to it.
     */
    var scanCallback: JsCallback? = null
    /**
     * Set by the wxPay handler and read by the pay-result observer; like scanCallback, only the
     * most recent callback is kept and it is never cleared.
     */
    var wxPayCallback: JsCallback? = null

    /**
     * Assigned in initProgressBar; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activity: AppCompatActivity

    override fun initProgressBar() {
        activity = this

        webProgress.setup()
        // The progress colours are tinted only when the resource check returns a non-zero id;
        // otherwise the colours from setup stay.
        if (ResourceUtil.checkResourceId(R.color.qd_base_c8) != 0) {
            val color = ColorUtil.getColor(this, R.color.qd_base_c8)
            webProgress.setColors(color, color)
        }

        // The back icon is placed on the left; the zeros leave the top, right and bottom drawables
        // empty.
        backButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_back_black_normal, 0, 0, 0)
        backButton.setQdTextColor(R.color.qd_base_c3)
        closeButton.setQdTextColor(R.color.qd_base_c3)
        titleText.setQdTextColor(R.color.qd_base_c3)
    }

    override fun loadUrl(){
        LogUtils.d("原始url: $url")
        // The user agent is replaced before any load, so the first request already carries it.
        var settings = webView.settings
        settings.setUserAgent(WebUrlBuilder.buildUserAgent(settings))
        // Either extra is null when the launching intent did not supply it, and it is passed on to
        // the builder as is.
        val token = getIntent().getStringExtra("token")
        val communityId = getIntent().getStringExtra("communityId")
        // Only URLs the builder recognises are rewritten: the park-status page gets the community
        // and auth appended, and every other recognised page goes through the encoded builder. All
        // other URLs load unchanged.
        if (WebUrlBuilder.isQdH5Url(url)) {
            val urlPath = if (WebUrlBuilder.isParkStatusUrl(url)) {
                WebUrlBuilder.appendCommunityAndAuth(url, token, communityId)
            } else {
                WebUrlBuilder.buildEncodedUrl(url, token, communityId)
            }
            LogUtils.d(urlPath)
            webView.loadUrl(urlPath)
        }else{
            LogUtils.d(url)
            webView.loadUrl(url)
        }
    }

    override fun setupWebClients() {
        // This client handles URL interception; the JsApiHandler below handles named calls from
        // the page.
        webView.webViewClient = PayAwareWebViewClient(webView, this)

        customHandler = object : JsApiHandler() {
            override fun download(
                activity: X5OutWebViewActivity?,
                data: String?,
                callback: JsCallback?
            ) {
                // Download, request and upload keep the default behaviour and only delegate to the
                // parent handler.
                super.download(activity, data, callback)
            }

            override fun request(
                activity: X5OutWebViewActivity?,
                data: String?,
                callback: JsCallback?
            ) {
                super.request(activity, data, callback)
            }

            override fun upload(
                activity: X5OutWebViewActivity?,
                data: String?,
                callback: JsCallback?
            ) {
                super.upload(activity, data, callback)
            }

            override fun openNewPage(
                activity: X5OutWebViewActivity?,
                data: String?,
                callback: JsCallback?
            ) {
                // The callback is not used here, so the page gets no reply when it opens a new
                // page.
                openUrl(activity, data)
            }

            override fun scan(
                activity: X5OutWebViewActivity?,
                data: String?,
                callback: JsCallback?
            ) {
                // The scanner is launched and the callback stored only when an activity is passed.
                // The scan result later comes back through the key_scan_result channel.
                activity?.let {
                    RouteNavigator.scanQrCode(it)
                    this@QdWebViewActivity.scanCallback = callback
                }
            }

            override fun openWxMini(
                activity: X5OutWebViewActivity?,
                data: String?,
                callback: JsCallback?
            ) {
                openMiniProgram(activity, data)
            }

            override fun wxPay(
                activity: X5OutWebViewActivity?,
                data: String?,
                callback: JsCallback?
            ) {
                // The callback is stored before payment starts, and even when activity is null, so
                // a result posted quickly still finds it.
                this@QdWebViewActivity.wxPayCallback = callback
                wxPay(activity, data)
            }

            override fun share(
                activity: X5OutWebViewActivity?,
                data: String?,
                callback: JsCallback?
            ) {
                share(activity, data)
            }

            override fun statistics(
                activity: X5OutWebViewActivity?,
                json: String?,
                callback: JsCallback?
            ) {
                // A null or empty payload returns at once, and so does an unparsable one. These
                // returns leave the whole handler, not just the let block. For example,
                // {"type":"pageBegin","name":"home"} calls onPageStart("home"), and an unknown
                // type does nothing.
                json?.let {
                    if (TextUtils.isEmpty(it)) return
                    if (null == gson) {
                        gson = Gson()
                    }
                    val webStatisticsBean: WebStatisticsBean? =
                        gson?.fromJson<WebStatisticsBean>(it, WebStatisticsBean::class.java)
                    webStatisticsBean?.let { bean ->
                        when (bean.type) {
                            "event" -> {
                                ServiceHelper.getUMStatisticsService().onEvent(
                                    bean.eventId,
                                    bean.params
                                )

                            }
                            "pageBegin" -> {
                                // Page begin and end events without a name are dropped.
                                if (TextUtils.isEmpty(bean.name)) return
                                ServiceHelper.getUMStatisticsService().onPageStart(
                                    bean.name.toString()
                                )
                            }
                            "pageEnd" -> {
                                if (TextUtils.isEmpty(bean.name)) return
                                ServiceHelper.getUMStatisticsService()
                                    .onPageEnd(bean.name.toString())
                            }
                        }
                    }
                }
            }

            override fun handleSnapshotFiles(
                activity: X5OutWebViewActivity?,
                selectedFiles: List<File>?,
                callbackBean: ImageCallbackBean?,
                callback: JsCallback?
            ) {
                // An empty file list returns before the loading indicator is shown, so there is
                // never a show without a matching hide.
                selectedFiles?.let {
                    if (it.isEmpty()) return
                    activity?.showLoading()
                    val imagePaths: List<String> = it.map { file -> file.absolutePath }

                    // The result of navigation is cast to UploadImageService, and the cast throws
                    // if the route yields null or another type.
                    val uploadImageService =
                        ARouter.getInstance().build("/uploadImage/uploadImageService")
                            .navigation() as UploadImageService
                    // On success, the uploaded URLs are stored in the callback bean and the whole
                    // bean is sent back as fastjson text. On failure, only a toast is shown and
                    // the page callback is never called.
                    uploadImageService.uploadImage(imagePaths, { urlImageList ->
                        activity?.hideLoading()
                        callbackBean?.setUrlImageList(urlImageList)
                        callback?.onCallback(JSON.toJSONString(callbackBean))
                    }, { errorMsg ->
                        activity?.hideLoading()
                        ToastUtils.showShort(errorMsg)
                    })
                }
            }
        }

        // Logs out by reflection: it looks up a logOut(String) method declared on the
        // application's own class, makes it accessible and invokes it with null. Any exception,
        // such as the method not being found, is caught and shown as a toast with the exception
        // text. The JS callback is never invoked.
        webView.registerHandler("jsLogout") { data: String, function: JsCallback ->
            try {
                val context: Application = Utils.getApp()
                val m =
                    Utils.getApp().javaClass.getDeclaredMethod("logOut", String::class.java)
                m.isAccessible = true
                m.invoke(context,  null)
                Toast.makeText(BaseApplication.getAppContext(),
                    R.string.common_need_relogin,
                    Toast.LENGTH_LONG).show()
            } catch (e: Exception) {
                Toast.makeText(BaseApplication.getAppContext(),
                    "退出登录异常：" + e,
                    Toast.LENGTH_LONG).show()
            }
        }

        // The observer is sticky, so a result posted before registration is still delivered. The
        // raw scan string is wrapped in QrCodeBean and sent as Gson JSON, and it is ignored when
        // no scan callback is stored.
        LiveBus.getInstance().getChannel("key_scan_result", String::class.java).observeSticky(this, {
            val bean = QrCodeBean(it)
            scanCallback?.let {
                val json = Gson().toJson(bean)
                it.onCallback(json)
            }
        }, true)

        // A pay result is forwarded as the Gson JSON of the received WXPayReqBean, and it is
        // dropped when no pay callback is stored.
        LiveBus.getInstance().getChannel("com.taldabex.owner_wx_pay", WXPayReqBean::class.java).observeSticky(this, { bean ->
            wxPayCallback?.let {
                val json = Gson().toJson(bean)
                it.onCallback(json)
            }
        }, true)

    }

    /**
     * Expects JSON such as {"url":"…","showBar":"1"}. A missing or empty showBar counts as "0",
     * which hides the bar, and any other value shows it. URLs starting with "http" (https
     * included) open in the web page opener, qdyz URLs become ARouter routes, and all other
     * schemes are ignored.
     */
    private fun openUrl(activity: X5OutWebViewActivity?, data: String?) {
        data?.let {
            val json = JSON.parseObject(it)
            val url = json.getString("url")

            val showBar = let {
                var showBar = json.getString("showBar")
                if (StringUtils.isEmpty(showBar)) {
                    showBar = "0"
                }
                showBar
            }
            if (url.startsWith("http")) {
                AppInitializer.getInstance().openWebPage(
                    activity,
                    url,
                    showBar != "0"
                )
            } else {
                val uri = Uri.parse(url)
                if (uri.scheme == "qdyz") {
                    // parse url
                    val functionPath = uri.path
                    // LinkedHashMap keeps the query order. queryParameterNames gives distinct
                    // names and getQueryParameter returns the first value, so for repeated keys
                    // only the first value is passed.
                    val extraDatas: MutableMap<String, String> = LinkedHashMap()
                    val keys = uri.queryParameterNames
                    if (keys.isNotEmpty()) {
                        for (key in keys) {
                            if (key.isNotEmpty()) {
                                extraDatas[key] = uri.getQueryParameter(key) ?: ""
                            }
                        }
                    }

                    val postcard =
                        ARouter.getInstance().build(functionPath)
                    if (extraDatas.isNotEmpty()) {
                        for (p in extraDatas) {
                            postcard.withString(p.key, p.value)
                        }
                    }
                    postcard.navigation()
                }
            }
        }
    }

    /**
     * Missing fields reach MiniData as null, and the launch is skipped when no activity is passed.
     */
    private fun openMiniProgram(activity: X5OutWebViewActivity?, data: String?) {
        data?.let {
            val json = JSON.parseObject(it)
            val miniUserName = json.getString("miniUserName")
            val miniPath = json.getString("miniPath")
            val miniType = json.getString("miniType")

            val miniData = MiniData(miniUserName, miniPath, miniType)
            activity?.let { activity ->
                ShareLauncher.launchMiniProgram(activity, miniData)
            }

        }
    }

    /**
     * Copies the seven signed payment fields into WxPayBean unchanged; "package" is read into
     * packageStr. The payment outcome returns asynchronously through the pay-result LiveBus
     * channel, not through this call.
     */
    private fun wxPay(activity: X5OutWebViewActivity?, data: String?) {
        data?.let {
            val json = JSON.parseObject(it)
            val appid = json.getString("appid")
            val noncestr = json.getString("noncestr")
            val packageStr = json.getString("package")
            val partnerid = json.getString("partnerid")
            val prepayid = json.getString("prepayid")
            val sign = json.getString("sign")
            val timestamp = json.getString("timestamp")

            val wxPayData = WxPayBean(appid, noncestr, packageStr, partnerid, prepayid, sign, timestamp)
            activity?.let { activity ->
                ShareLauncher.payWithWeChat(activity, wxPayData)
            }

        }

    }

    private fun share(activity: AppCompatActivity?, data: String?) {
        // Unlike the other handlers, this one does not check data for null before parsing.
        val jsonObject = JSON.parseObject(data)
        val shareTitle = jsonObject.getString("title")
        val shareContent = jsonObject.getString("desc")
        var shareImageUrl = jsonObject.getString("imageUrl") ?: ""
        // A thumbnail URL is kept only if it starts with "http"; any other value, such as a
        // relative path, becomes empty.
        if (shareImageUrl.isEmpty() || !shareImageUrl.startsWith("http")) shareImageUrl = ""

        val base64Image = jsonObject.getString("base64Image")
        val linkUrl = jsonObject.getString("skipUrl")

        val miniUserName = jsonObject.getString("miniUsername")
        val miniPath = jsonObject.getString("miniPath")
        val miniType = jsonObject.getString("miniType")
        val miniWebpageUrl = jsonObject.getString("miniWebpageUrl")

        val type = jsonObject.getString("type")

        val platform = jsonObject.getString("platform")
        val direct = jsonObject.getString("direct")


        // A missing or unknown type falls back to a web share.
        val shareType = when (type) {
            "image" -> ShareType.IMAGE
            "wxMini" -> ShareType.MINI
            "text" -> ShareType.TEXT
            else -> ShareType.WEB
        }

        // A missing skipUrl, direct or platform becomes the text "null" because toString on a null
        // reference returns that. The orEmpty fields become empty instead, and a missing miniType
        // defaults to "0".
        val shareData = ShareData(
            title = shareTitle,
            content = shareContent,
            linkUrl = linkUrl.toString(),
            thumbUrl = shareImageUrl,
            base64Img = base64Image.orEmpty(),
            miniUserName = miniUserName.orEmpty(),
            miniPath = miniPath.orEmpty(),
            miniType = miniType ?: "0",
            miniWebPageUrl = miniWebpageUrl.orEmpty(),
            direct = direct.toString(),
            platform = platform.toString(),
            shareType = shareType
        )

        activity?.let {
            MenuShareLauncher.instance.share(it, shareData)
        }
    }

    /**
     * Both shouldOverrideUrlLoading overloads follow the same order: liveness check, Alipay
     * hand-off, URL decoding, bridge URLs, app scheme, then the base client.
     */
    class PayAwareWebViewClient(
        val webView: X5WebView?,
        val context: Context
    ) : BaseWebViewClient(webView, context) {

        override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
            SettingsStore.d("-------shouldOverrideUrlLoading----1---" + url)

            // Returning false when the host activity is gone lets the WebView load the URL itself,
            // so no dialog or intent is started from a dead context.
            if (!ActivityUtils.isActivityAlive(context)) {
                return false
            }

            // Any URL beginning with "alipay" is handed to an external app, and the WebView never
            // loads it.
            if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                launchAlipay(url)
                return true
            }

            // The URL is decoded before the bridge checks so that encoded bridge URLs still match;
            // a null or empty result ends in returning false.
            val decodedUrl: String? = EncodeUtils.urlDecode(url)

            // Avoid empty url.
            if (!TextUtils.isEmpty(decodedUrl)) {
                if (decodedUrl!!.startsWith("yy://return/")) {
                    webView?.handleReturnData(decodedUrl)
                    return true
                } else if (decodedUrl.startsWith("yy://")) {
                    webView?.flushMessageQueue()
                    return true
                } else {
                    // 兼容app scheme
                    val isAppScheme = handleAppScheme(decodedUrl)
                    if (isAppScheme) {
                        return true
                    } else {
                        // This overload passes the decoded URL to the base client, while the
                        // request overload passes the original request.
                        return super.shouldOverrideUrlLoading(view, decodedUrl)
                    }
                }
            }

            return false
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest
        ): Boolean {
            SettingsStore.d("-------shouldOverrideUrlLoading----2---" + request.url)

            if (!ActivityUtils.isActivityAlive(context)) {
                return false
            }

            // Below Android N this overload delegates entirely to the base client, skipping the
            // Alipay and bridge handling here.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                return super.shouldOverrideUrlLoading(view, request)
            }

            val urlString = request.url.toString()

            if (urlString.isNotEmpty() && (urlString.startsWith("alipays:") || urlString.startsWith("alipay"))) {
                launchAlipay(urlString)
                return true
            }

            val decodedUrl: String? = EncodeUtils.urlDecode(urlString)

            // Avoid empty url.
            if (!TextUtils.isEmpty(decodedUrl)) {
                if (decodedUrl!!.startsWith("yy://return/")) {
                    webView?.handleReturnData(decodedUrl)
                    return true
                } else if (decodedUrl.startsWith("yy://")) {
                    webView?.flushMessageQueue()
                    return true
                } else {
                    // 兼容app scheme
                    val isAppScheme = handleAppScheme(decodedUrl)
                    if (isAppScheme) {
                        return true
                    } else {
                        return super.shouldOverrideUrlLoading(view, request)
                    }
                }
            }

            return false
        }

        /**
         * Opens the URL with ACTION_VIEW. If no app can handle it, startActivity throws and a
         * dialog offers to open the Alipay download page in a browser or to cancel. The
         * startActivity in the install button is not wrapped in a try block.
         */
        private fun launchAlipay(url: String) {
            try {
                context.startActivity(
                    Intent(Intent.ACTION_VIEW,
                        Uri.parse(url)))
            } catch (e: Exception) {
                val builder = AlertDialog.Builder(context)
                builder.setMessage("未检测到支付宝客户端，请安装后重试。")
                    .setPositiveButton("立即安装") { dialog, which ->
                        val uri = Uri.parse("https://d.alipay.com")
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        context.startActivity(intent)
                    }.setNegativeButton("取消", null).show()
            }
        }
    }
}
