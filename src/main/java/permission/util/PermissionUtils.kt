package permission.util

import android.app.Activity
import com.blankj.utilcode.util.PermissionUtils as UtilPermissions

/**
 * Runtime permission request for an activity, on top of utilcode's PermissionUtils (which asks
 * through its own transparent activity over the top one).
 */
object PermissionUtils {

    interface PermissionListener {
        fun onGranted()

        /** @param boolean true when at least one permission was denied for good ("don't ask again"). */
        fun onDenied(boolean: Boolean)
    }

    @JvmStatic
    fun requestPermissions(activity: Activity, listener: PermissionListener, vararg permissions: String) {
        UtilPermissions.permission(*permissions)
            .callback(object : UtilPermissions.FullCallback {
                override fun onGranted(granted: MutableList<String>) {
                    // Called only when every requested permission was granted.
                    listener.onGranted()
                }

                override fun onDenied(deniedForever: MutableList<String>, denied: MutableList<String>) {
                    // true when any permission was denied for good; plain denials give false, so
                    // asking again is still possible.
                    listener.onDenied(deniedForever.isNotEmpty())
                }
            })
            .request()
    }
}
