/*
 * Declares a Retrofit suspend call that POSTs a ReportEvent as the request body to
 * /v1/api/log/coll and yields an ApiResult<String>.
 */
package com.taldabex.commonlib.statistics

import com.qd.base.http.entity.ApiResult

import retrofit2.http.Body
import retrofit2.http.POST

internal interface ReportService {
    @POST("/v1/api/log/coll")
    suspend fun reportEvents(@Body params: ReportEvent): ApiResult<String>
}
