/*
 * Adds the stored token as the Authorization header on each outgoing request. After the response
 * arrives, it saves any non-empty Authorization response header as the new token, so later
 * requests send the server's latest value.
 */
package app.http.auth

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 用于透传自定义认证信息
 */
class AuthInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequestBuilder = chain.request().newBuilder()


        if (!AuthToken.token.isNullOrEmpty()) {
            newRequestBuilder.header("Authorization", AuthToken.token!!)
        }

        val response = chain.proceed(newRequestBuilder.build())

        // The response itself is returned unchanged; the rebuilt copy is only read for its
        // headers.
        val responseBuilder = response.newBuilder()
        val headers = responseBuilder.build().headers
        val names: Set<String> = headers.names()
        for (name in names) {
            if ("Authorization".equals(name, ignoreCase = true)) {
                val value = headers[name]
                if (!value.isNullOrEmpty()) {
                    AuthToken.token = value
                }
            }
        }
        return response
    }
}
