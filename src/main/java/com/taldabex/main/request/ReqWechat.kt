/*
 * Carries an app id, channel, code and source, each with a string default.
 */
package com.taldabex.main.request

data class ReqWechat(
    val appId: String = "YOUR_WECHAT_APP_ID",
    val channel: String = "31",
    val code: String = "",
    val source: String = "bind"
) {

}
