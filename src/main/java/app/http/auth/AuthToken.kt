/*
 * Holds the process-wide token that AuthInterceptor sends and updates and buildHeaders copies.
 */
package app.http.auth

object AuthToken {
    const val HEADER_AUTHORIZATION = "Authorization"

    // 用户登录后本地保存的server返回的token
    var token: String? = null
}
