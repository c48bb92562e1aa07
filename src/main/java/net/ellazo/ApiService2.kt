/*
 * Declares Retrofit suspend calls, each returning ApiResult<String>. Two fetch an OSS presigned
 * value from the same path, one of them with query parameters, and one posts a push-setting body.
 */
package net.ellazo

import com.qd.base.http.entity.ApiResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface ApiService2 {
    /**
     * 获取 OSS 预签名
     */
    @GET("/v2/api/oss/getPresigned")
    suspend fun getPresigned(): ApiResult<String>

    /**
     * 获取 OSS 预签名（带参数）
     */
    @GET("/v2/api/oss/getPresigned")
    suspend fun getPresignedWithParams(@QueryMap params: Map<String, String>): ApiResult<String>

    /**
     * 推送设置
     */
    @POST("/qdp2-housekeeper/v1/api/message/pushSetting")
    suspend fun pushSetting(@Body params: String): ApiResult<String>
}
