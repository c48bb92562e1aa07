/*
 * Phone-login request body serialized by a Moshi-generated adapter. Fields left unset keep their
 * defaults, and the var profile fields can be changed after construction.
 */
package com.taldabex.login.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginReq(
    val channel: Int = 31,
    val countryCode: String = "",
    val phone: String = "",
    val tenantId: String = "1461586377449517056",
    val verifyCode: String = "",
    var headPic: String = "",
    var nickname: String = "",
    var openId: String = "",
    var appId: String = "YOUR_WECHAT_APP_ID",
    )
