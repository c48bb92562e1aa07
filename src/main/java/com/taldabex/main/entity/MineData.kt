/*
 * Carries one user's profile fields, all nullable, with ageType and gender held as integers.
 */
package com.taldabex.main.entity

data class MineData (
    val ageType: Int?,
    val gender: Int?,
    val headPic: String?,
    val name: String?,
    val nickname: String?,
    val openId: String?,
    val phone: String?,
    val personId: String?,
    val tenantId: String?,
    val userId: String?
)
