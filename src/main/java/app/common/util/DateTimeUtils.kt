/*
 * Turns millisecond timestamps into calendar-day differences and short relative display text.
 * formatRelativeTime calls getDayDiff to choose between today, yesterday and older. It then builds
 * the text from string resources and patterns read through Utils.getApp().
 */
package app.common.util

import app.common2.formatDate
import com.taldabex.commonlib.R
import com.blankj.utilcode.util.Utils
import java.util.Calendar

object DateTimeUtils {

    /**
     * Fixed millisecond lengths of a minute, an hour and a day; formatRelativeTime uses the first
     * two as range bounds.
     */
    const val MINUTE_IN_MILLIS: Long = 60000
    const val HOUR_IN_MILLIS: Long = 3600000
    const val DAY_IN_MILLIS: Long = 86400000

    /**
     * 获取两个时间间的天数差
     */
    fun getDayDiff(time1: Long, time2: Long): Long {
        // 获取时间1的当天零点时间戳
        val calendar1 = Calendar.getInstance().apply {
            timeInMillis = time1
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }
        val normalizedTime1 = calendar1.timeInMillis

        // 获取时间2的当天零点时间戳
        val calendar2 = Calendar.getInstance().apply {
            timeInMillis = time2
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }
        // The milliseconds are not cleared, but dividing each value by 1000 drops them. For
        // example, time1 at 10:00 today and time2 at 23:00 yesterday both become midnight and give
        // 86400 / 86400 = 1. The result is positive when time1 falls on a later day.
        val normalizedTime2 = calendar2.timeInMillis

        // 计算天数差
        return (normalizedTime1 / 1000 - normalizedTime2 / 1000) / (24 * 60 * 60)
    }

    fun formatRelativeTime(time: Long): String {
        val now = System.currentTimeMillis()
        // now is passed first, so past days give positive values and future days give negative
        // ones, which fall to the full-date branch.
        return when (getDayDiff(now, time)) {
            0L -> { // 今天
                var diff = now - time
                when {
                    // A diff of exactly 60000 ms matches here first. A later time on the same day
                    // gives a negative diff and falls to the HHmm pattern.
                    diff in 0..MINUTE_IN_MILLIS -> Utils.getApp()
                        .getString(R.string.qd_common_str_just)

                    // The minute count is truncated, so 90000 ms shows as 1.
                    diff in MINUTE_IN_MILLIS..HOUR_IN_MILLIS -> Utils.getApp()
                        .getString(R.string.qd_common_str_minute, (diff / MINUTE_IN_MILLIS))

                    else -> time.formatDate(Utils.getApp().getString(R.string.qd_common_HHmm))
                }
            }

            1L -> "${Utils.getApp().getString(R.string.qd_common_yesterday)} ${time.formatDate(Utils.getApp().getString(R.string.qd_common_HHmm))}"

            else -> time.formatDate(Utils.getApp().getString(R.string.qd_common_yyyyMMDDHHmm))
        }
    }

}
