/*
 * Builds validity-period text from string resources and opens URLs through an ACTION_VIEW intent.
 * getLookText reads resources through the application context from Utils, so it needs no Activity.
 */
package app.scanning.util

import android.content.Intent
import android.net.Uri
import com.taldabex.scanning.R
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils

object ScanLookUtils {
    /**
     * 获取有效期文案
     */
     fun getLookText(type: Int, time: Int): String {
        // Only types 0, 1, 3 and 4 have text, and only type 1 inserts time into its string. Type 2
        // and any other value give an empty string.
        return when (type) {
            0 -> {
                Utils.getApp().getString(R.string.qd_scanning_look_long)
            }
            1 -> {
                Utils.getApp().getString(
                    R.string.qd_scanning_look_fen,
                    time
                )
            }
            3 -> {
                Utils.getApp().getString(R.string.qd_scanning_look_today)
            }
            4 -> {
                Utils.getApp().getString(R.string.qd_scanning_look_week)
            }
            else -> {
                ""
            }
        }
    }

     fun openUrl(url: String) {
        val uri = Uri.parse(url)
        ActivityUtils.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
