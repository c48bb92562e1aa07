/*
 * Request fields for asking that a verification code be sent.
 */
package com.taldabex.mine.request

data class SendVerifyCode(
    val countryCode: String,
    val phone: String = "",
    val type: String = "",
    val tenantId: String = "YOUR_TENANT_ID"
)
