/*
 * Holds one banner record; all eighteen properties are nullable with no defaults, so every one
 * must be passed when constructing.
 */
package com.taldabex.main.entity

/**
 * Being a data class, equality compares every property, including the create and update strings.
 */
data class BannerItemBean(
    val appImageUrl: String?,
    val bannerId: String?,
    val bannerName: String?,
    val createBy: String?,
    val createTime: String?,
    val expirationDateEnd: String?,
    val expirationDateStart: String?,
    val expirationDateType: Int?,
    val id: Long?,
    val imageUrl: String?,
    val isDel: Int?,
    val originImageUrl: String?,
    val publishStatus: Int?,
    val skipUrl: String?,
    val sort: Int?,
    val tenantId: String?,
    val updateBy: String?,
    val updateTime: String?
)
