/*
 * Pairs a nullable integer preferenceStatus with a nullable preferenceUrl string.
 */
package com.taldabex.main.entity

data class PromotionsBean(
    val preferenceStatus: Int?,
    val preferenceUrl: String?
) : HomeBaseBean()
