/*
 * Token response fields, all nullable, so absent JSON keys stay null.
 */
package app.auth.token

data class TokenResult(
    val access_token: String?,
    val expires_in: Int?,
    val openid: String?,
    val refresh_token: String?,
    val scope: String?,
    val unionid: String?
)
