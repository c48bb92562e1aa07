/*
 * Immutable pair of settings with defaults: appType 2, nullable ignoreTenant 0.
 */
package com.taldabex.commonlib.bean

data class UpdateReq(
    val appType: Int = 2,
    val ignoreTenant: Int? = 0
)
