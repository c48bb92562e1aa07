/*
 * Non-parcelable user profile record; only ageType, gender, headPic and nickname are var and can
 * change after construction.
 */
package com.taldabex.mine.entity

data class MineData(
    /**年龄段 */
    var ageType: Int?,
    /**性别 */
    var gender: Int?,
    /** 头像*/
    var headPic: String?,
    /** 真实姓名 */
    val name: String?,
    /** 昵称 */
    var nickname: String?,
    val openId: String?,
    /**手机号码 */
    val phone: String?,
    val personId: String?,
    /** 租户id */
    val tenantId: String?,
    val userId: String?
)
