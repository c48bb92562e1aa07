/*
 * Shared HTTP helpers for random ids, logging under one tag prefix, and default request headers
 * built from the current token.
 */
package app.http.util

import app.http.auth.AuthToken
import com.blankj.utilcode.util.LogUtils
import java.util.UUID

const val LOG_TAG = "qd.base.http"

/**
 * Strips the four dashes from a random UUID, leaving 32 hex characters.
 */
fun Any.newUuid(): String {
    return UUID.randomUUID().toString().replace("-", "")
}

fun Any.logInfo(msg: String) {
    // Called on an AuthInterceptor, this logs under the tag qd.base.http_AuthInterceptor.
    LogUtils.i("${LOG_TAG}_${this.javaClass.simpleName}", msg)
}
fun Any.logInfoWithTag(tag: String,msg: String) {
    LogUtils.i("${LOG_TAG}_${tag}", msg)
}
fun Any.logDebug(msg: String) {
    LogUtils.d("${LOG_TAG}_${this.javaClass.simpleName}", msg)
}

/**
 * Builds a new map on each call; a non-null but empty token is still added here, while
 * AuthInterceptor skips it.
 */
fun buildHeaders(): HashMap<String, String> {
    val params = HashMap<String, String>()
    params["Content-Type"] = "application/json;charset=UTF-8"
    AuthToken.token?.let {
        params[AuthToken.HEADER_AUTHORIZATION] = it
    }
    return params
}
