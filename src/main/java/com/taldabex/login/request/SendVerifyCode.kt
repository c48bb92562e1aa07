/*
 * Verification-code request; only countryCode has no default, and Moshi generates its adapter.
 */
package com.taldabex.login.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendVerifyCode(
    val countryCode: String,
    val phone: String = "",
    val type: String = "",
    val tenantId: String = "1461586377449517056"
)
