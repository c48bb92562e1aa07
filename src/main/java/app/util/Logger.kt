package app.util

import com.blankj.utilcode.util.LogUtils

/**
 * Tagged debug log of several values, one per line.
 */
object Logger {
    @JvmStatic
    fun log(tag: String, vararg contents: Any?) {
        // The spread passes each value as its own argument, not the array as one.
        LogUtils.dTag(tag, *contents)
    }
}
