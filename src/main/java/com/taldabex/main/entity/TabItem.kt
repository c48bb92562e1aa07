package com.taldabex.main.entity

/**
 * One bottom tab of the main shell, read from raw/maintabconfig: jumpNo picks the fragment (home/app/mine),
 * the icon fields are drawable names.
 */
data class TabItem(
    val jumpNo: String,
    val name: String,
    val iconNormalResId: String,
    val iconSelectedResId: String
)
