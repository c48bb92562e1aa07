/*
 * Builds the single OkHttpClient that RetrofitProvider and ServiceFactory2 share, and reports
 * suspected forced logouts to the statistics service. The client is created lazily on first
 * access, so the log switch in SPUtils is read once per process. That one switch sets both body
 * logging and whether system proxies are bypassed. ApiInterceptor runs as a network interceptor,
 * and its error listener feeds reportLogout.
 */
package app.net.client

import app.common2.MmkvHelper
import app.http.auth.ApiInterceptor
import app.net.common.HeaderInterceptor
import app.session.UserSession
import com.blankj.utilcode.util.SPUtils
import com.taldabex.commonlib.global.ServiceHelper
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.concurrent.TimeUnit
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

object HttpClientHolder {
    private const val MAX_REQUESTS = 4
    /**
     * Later changes to the log switch do not take effect until the process restarts, because this
     * block runs only once.
     */
    val client: OkHttpClient by lazy {
        val dispatcher = Dispatcher().apply {
            // No more than four calls run at once across the app, and further enqueued calls wait
            // in the dispatcher queue.
            maxRequests = MAX_REQUESTS
        }
        val apiInterceptor = ApiInterceptor().apply {
            // The url and response text from ApiInterceptor are passed through unchanged to the
            // analytics event.
            setErrorListener { url, responseString ->
                reportLogout(url, responseString)
            }
        }
        val httpBuilder = OkHttpClient.Builder()
            .dispatcher(dispatcher)
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(
                HttpLoggingInterceptor().setLevel(
                    if (SPUtils.getInstance().getInt("key_log_switch", 0) == 1) HttpLoggingInterceptor.Level.BODY
                    else HttpLoggingInterceptor.Level.NONE
                )
            )
            .writeTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .addNetworkInterceptor(apiInterceptor)
        // Unless the log switch is on, bypass any system proxy
        if (SPUtils.getInstance().getInt("key_log_switch", 0) != 1) {
            httpBuilder.proxy(Proxy.NO_PROXY).proxySelector(object : ProxySelector() {
                override fun select(uri: URI?): List<Proxy> {
                    return listOf(Proxy.NO_PROXY)
                }

                override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {
                }
            })
        }
        // The headers are added before logging, so at BODY level the log shows the extra headers
        // on each request.
        return@lazy httpBuilder.build()
    }

    // The last login phone is read under the key UserSession.saveLoginData writes it with (phoneKey).
    private fun reportLogout(url: String, responseString: String?) {
        // Null values are allowed here, for example a missing response body, and go out with the
        // event under the unchecked cast.
        val map = HashMap<String, String?>().apply {
            put(
                    "lastLoginPhone",
                    MmkvHelper.getString("com.taldabex.owner_QD_USER_PHONE", UserSession.phoneKey)
            )
            put("url", url)
            put("responseString", responseString)
            // The timestamp is formatted with the device's default time zone and locale.
            put(
                    "lastLoginTime",
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis())
            )
        }
        ServiceHelper.getUMStatisticsService().onEvent("qd_user_login_out", map as Map<String, String>)
    }
}
