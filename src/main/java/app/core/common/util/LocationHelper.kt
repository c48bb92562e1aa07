/*
 * Wraps AMap's location client and utilcode's permission request for one-off position fixes. Only
 * one client lives at a time, in client, and each fix or failure releases it before the listener
 * hears the result.
 */
package app.core.common.util

import android.Manifest
import android.app.Activity
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.Utils

/**
 * One-shot AMap location for the home tab: requestPermission asks for the location permissions, locate gets a
 * single fix (onLocateFailed when AMap gives an error or cannot start), stop releases the client.
 */
object LocationHelper {

    interface LocationListener {
        fun onLocated(aMapLocation: AMapLocation)
        fun onLocateFailed()
    }

    interface PermissionCallback {
        fun onGranted()
        fun onDenied()
    }

    private var client: AMapLocationClient? = null

    fun requestPermission(activity: Activity?, callback: PermissionCallback) {
        PermissionUtils.permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() = callback.onGranted()
                override fun onDenied() = callback.onDenied()
            })
            .request()
    }

    fun locate(listener: LocationListener) {
        // A new request replaces any unfinished one.
        stop()
        try {
            val context = Utils.getApp()
            // Privacy consent is recorded before the client is built, as the AMap SDK requires.
            AMapLocationClient.updatePrivacyShow(context, true, true)
            AMapLocationClient.updatePrivacyAgree(context, true)
            val newClient = AMapLocationClient(context)
            val option = AMapLocationClientOption()
            option.isOnceLocation = true
            newClient.setLocationOption(option)
            newClient.setLocationListener { location ->
                stop()
                // Error code 0 is AMap's success value; any other code, or a null location, counts
                // as a failure.
                if (location != null && location.errorCode == 0) {
                    listener.onLocated(location)
                } else {
                    listener.onLocateFailed()
                }
            }
            // Stored before startLocation, so a throw there is still cleaned up by the catch.
            client = newClient
            newClient.startLocation()
        } catch (e: Throwable) {
            stop()
            listener.onLocateFailed()
        }
    }

    fun stop() {
        client?.let {
            it.stopLocation()
            it.onDestroy()
        }
        client = null
    }
}
