/*
 * Holds up navigation to the open-door page until the user grants location permission, and lets
 * every other path through unchanged. ARouter calls init once, then process for each navigation;
 * for the open-door path, process hands off to showLocationPermission, which asks for fine and
 * coarse location on the top activity and ends the chain later, from the permission listener, with
 * onContinue or onInterrupt.
 */
package app.interceptor

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.blankj.utilcode.util.ToastUtils
import com.taldabex.commonlib.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import permission.util.PermissionUtils
import route.paths.RoutePaths

/**
 * ARouter runs interceptors in ascending priority, so the login interceptor at 10 runs first, and
 * a logged-out user opening the open-door page is sent to login before this check is reached.
 */
@Interceptor(name = "location", priority = 20)
class LocationInterceptor : IInterceptor {
    var context: Context? = null

    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        postcard?.let {
            when (postcard.path) {
                RoutePaths.DoorRoutes.openDoorActivity -> {
                    showLocationPermission(postcard, callback)
                }
                else -> {
                    callback?.onContinue(postcard)
                }
            }
        }
    }

    override fun init(context: Context?) {
        this.context = context
    }

    private fun showLocationPermission(postcard: Postcard, callback: InterceptorCallback?) {
        val activity = ActivityUtils.getTopActivity() as AppCompatActivity
        activity.lifecycleScope.launch {
            // The permission request drives UI on the activity, so it is made on the main
            // dispatcher.
            withContext(Dispatchers.Main) {
                //检测定位权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PermissionUtils.requestPermissions(activity, object :
                        PermissionUtils.PermissionListener {
                        override fun onGranted() {
                            callback?.onContinue(postcard)
                        }

                        override fun onDenied(boolean: Boolean) {
                            ToastUtils.showShort(R.string.common_location_blue_permission)
                            // Interrupting with a null cause stops the navigation after the toast,
                            // and the Boolean passed to onDenied is not read.
                            callback?.onInterrupt(null)
                        }

                    }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                } else {
                    // Below Android 6.0 location is granted at install time, so the route
                    // continues without a request.
                    callback?.onContinue(postcard)
                }
            }
        }
    }

}
