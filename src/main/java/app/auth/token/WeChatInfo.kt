/*
 * Holds a WeChat user profile parsed by Gson; each field is nullable, so a missing key stays null.
 */
package app.auth.token

data class WeChatInfo(
    val city: String?,
    val country: String?,
    val headimgurl: String?,
    val language: String?,
    val nickname: String?,
    val openid: String?,
    val privilege: List<Any>?,
    val province: String?,
    val sex: Int?,
    val unionid: String?
)
