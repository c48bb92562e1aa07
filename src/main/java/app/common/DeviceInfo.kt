/*
 * Supplies the client facts that travel with requests and H5 pages: a fixed platform name, the app
 * version, the OS release, the device model, the device id and the session token. Every getter
 * reads live state on each call, and nothing is cached here.
 */
package app.common

import android.app.Application
import android.content.Context
import android.os.Build
import app.common2.DeviceUtils
import app.session.UserSession
import com.blankj.utilcode.util.AppUtils

/**
 * Device and client facts sent with every request (HeaderInterceptor) and with H5 pages.
 */
object DeviceInfo {

    fun getPlatform(): String = "android"

    fun getVersionName(): String = AppUtils.getAppVersionName()

    /**
     * The elvis fallbacks here and below make these getters return "" rather than null.
     */
    fun getOSVersion(): String = Build.VERSION.RELEASE ?: ""

    fun getDeviceModel(): String = Build.MODEL ?: ""

    /** The persistent device id (DeviceUtils.getDeviceId: stored id, else ANDROID_ID, else a UUID). */
    fun getDeviceId2(context: Context): String =
        DeviceUtils.getDeviceId(context.applicationContext as Application)

    /** The value of the Authorization header: the session's auth token ("" when logged out). */
    fun getAuthToken(): String = UserSession.auth
}
