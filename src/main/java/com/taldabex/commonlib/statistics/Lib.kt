package com.taldabex.commonlib.statistics

import android.os.Build

/**
 * The reporting client: platform and system version, sent with every event.
 */
data class Lib(
    val lib: String = "Android",
    val libVersion: String = Build.VERSION.RELEASE ?: ""
)
