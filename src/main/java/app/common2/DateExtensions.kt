package app.common2

import com.blankj.utilcode.util.TimeUtils

/** Formats these epoch milliseconds with the date pattern, e.g. "HH:mm". */
fun Long.formatDate(pattern: String): String = TimeUtils.millis2String(this, pattern)
