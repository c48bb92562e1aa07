/*
 * Builds a placeholder BannerItemBean from empty strings, zero numbers and a single null.
 */
@file:JvmName("HomeBeanKt")

package com.taldabex.main.entity

fun getEmptyBannerItemBean() = BannerItemBean(
    "",
    "",
    "",
    "",
    "",
    "",
    "",
    0,
    0L,
    "",
    0,
    "",
    0,
    null,
    0,
    "",
    "",
    ""
)
