package com.qd.base.http.entity

/**
 * 请求结果
 */
sealed class ApiResult<out T> {

    //请求结果成功
    data class Success<out T>(val data: T): ApiResult<T>()

    //请求结果失败
    data class Failure(
        val errorCode: String,
        val errorMsg: String
    ): ApiResult<Nothing>()

    /**
     * 严格意义上来说：
     * 响应码-响应体-数据体，这样算不算是三层？
     * 如果不算，这个错误就算作上面的错误体返回
     * 这里描述，如果成功返回后，遇到了数据体返回为空
     */
    //请求成功数据为空
    data class DataEmpty(val msg: String): ApiResult<Nothing>()

}
