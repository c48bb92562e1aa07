/*
 * Retrofit endpoints for the update flow: a POST that checks for an upgrade and returns
 * ApiResult<AppUpdate>, and a streaming GET for a file.
 */
package app.update.model

import com.qd.base.http.entity.ApiResult
import com.taldabex.commonlib.bean.AppUpdate
import com.taldabex.commonlib.bean.UpdateReq
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

interface UpdateApi {
    /**
     * 升级检查
     */
    @POST("/v1/api/appUpgrade")
    suspend fun checkUpdate(@Body req: UpdateReq): ApiResult<AppUpdate>

    @GET
    @Streaming
    suspend fun downloadFile(@Url url: String): Response<ResponseBody>
}
