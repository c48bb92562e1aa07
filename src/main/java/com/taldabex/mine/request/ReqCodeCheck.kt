/*
 * Request body carrying a phone number and verification code for checking.
 */
package com.taldabex.mine.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true )
data class ReqCodeCheck(
    val phone: String = "",

    val type:String = "3",

    val verifyCode: String =""
)
