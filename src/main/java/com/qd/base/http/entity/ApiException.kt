/*
 * An IOException carrying a server error code and message, thrown by the response converter for
 * failed or malformed responses.
 */
package com.qd.base.http.entity

import java.io.IOException

/**
 * 异常信息对象体
 */
class ApiException(
    private val errorCode: String,
    private val errorMsg: String
) : IOException() {

    fun getErrorCode(): String {
        return errorCode
    }

    fun getErrorMsg(): String {
        return errorMsg
    }
}
