package com.taldabex.mine.entity

import kotlinx.android.parcel.Parcelize

/**
 *@描述: 性别
 */
@Parcelize
data class GenderBean(
    val gender: Int,//性别
    val genderDes: String
) : MineUserBaseBean()
