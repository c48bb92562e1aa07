/*
 * Adds device and app-info headers to every request on the shared client, plus a bearer token
 * unless the URL is a house lookup.
 */
package app.net.common

import app.common.DeviceInfo
import com.taldabex.commonlib.app.BaseApplication
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val builder: Request.Builder = request.newBuilder()

        // addHeader appends rather than replaces, so headers the request already has are kept next
        // to these.
        builder.addHeader("Content-Type", "application/json")
            .addHeader("appPlatform", DeviceInfo.getPlatform())
            .addHeader("appVersion", DeviceInfo.getVersionName())
            .addHeader("OSVersion", DeviceInfo.getOSVersion())
            .addHeader("deviceModel", DeviceInfo.getDeviceModel())
            .addHeader("deviceId", DeviceInfo.getDeviceId2(BaseApplication.getContext()))
        // The house lookup endpoints are called without the Authorization header
        if (!request.url.toUrl().toString().contains(ApiPaths.HOUSE_LIST_PATH)
            &&!request.url.toUrl().toString().contains(ApiPaths.USER_HOUSE_PATH)
        ) {
            builder.addHeader("Authorization", DeviceInfo.getAuthToken())
        }

        return chain.proceed(builder.build())
    }


}
