/*
 * WeChat login request body; callers supply the code, and the other fields default.
 */
package com.taldabex.login.request

data class ReqWechat(
    val appId: String = "YOUR_WECHAT_APP_ID",
    val channel: String =  "31",
    val code: String = "",
    val source: String = "login"
)
