package app.scanning.util

import android.content.Intent
import android.net.Uri
import com.taldabex.scanning.R
import f.d.a.c.a_2
import f.d.a.c.o1

object ScanLookUtils {
    /**
     * 获取有效期文案
     */
     fun getLookText(type: Int, time: Int): String {
        // Type 2 and unknown types fall to the else branch and give an empty string.
        return when (type) {
            0 -> {
                o1.a().getString(R.string.qd_scanning_look_long)
            }
            1 -> {
                // The time value fills the format argument of the minutes string.
                o1.a().getString(
                    R.string.qd_scanning_look_fen,
                    time
                )
            }
            3 -> {
                o1.a().getString(R.string.qd_scanning_look_today)
            }
            4 -> {
                o1.a().getString(R.string.qd_scanning_look_week)
            }
            else -> {
                ""
            }
        }
    }

     fun openUrl(url: String) {
        // No check is made on the scheme; whatever handles ACTION_VIEW for this URI opens it.
        val uri = Uri.parse(url)
        a_2.O0(Intent(Intent.ACTION_VIEW, uri))
    }
}
