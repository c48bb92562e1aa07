/*
 * Declares the Retrofit endpoints for the member profile, verify codes, mobile change, logout,
 * tenant token, and house, parking and house-application requests, each a suspend call returning
 * an ApiResult. QdMineServiceCreator builds one proxy for loginHost and one for host, so the
 * caller decides which server a path reaches by choosing a proxy. Several results are declared
 * nullable and callers must null-check those.
 */
package com.taldabex.mine.api

import com.qd.base.http.entity.ApiResult
import com.taldabex.commonlib.bean.PropertyData
import com.taldabex.commonlib.entity.LoginData
import com.taldabex.mine.bean.DeleteMemberReq
import com.taldabex.mine.bean.MineApplyHouseBean
import com.taldabex.mine.bean.MineHouseDetailBean
import com.taldabex.mine.bean.MineHouseDetailInfoBean
import com.taldabex.mine.bean.MineHouseExtBean
import com.taldabex.mine.bean.MineHouseInfoBean
import com.taldabex.mine.bean.MineHouseReq
import com.taldabex.mine.bean.ReviewHouseReq
import com.taldabex.mine.entity.MineData
import com.taldabex.mine.request.CancelReasonReq
import com.taldabex.mine.request.ReqCodeCheck
import com.taldabex.mine.request.SendVerifyCode

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 个人信息-比如昵称、性别等
 */
interface QdMineService {
    /**
     * Reads the member profile as MineData, and changeUserInfo below posts the same type back, so
     * a read and an update share one shape.
     */
    @GET("/base-auth/v1/api/auth/owner/memberInfo")
    suspend fun userInfo(): ApiResult<MineData>

    @GET("/v1/api/home/page/myHomeList")
    suspend fun myPropertyPhoneList(@Query("communityId") communityId: String?): ApiResult<PropertyData>?

    @Headers(value = ["Content-Type: application/json"])
    @POST("/base-auth/v1/api/auth/owner/update/memberInfo")
    suspend fun changeUserInfo(@Body data: MineData): ApiResult<String>

    /**
     * Takes the same ReqCodeCheck body as verifyCodeCheckLogout but returns LoginData rather than
     * Any.
     */
    @POST("/base-auth/v1/api/auth/owner/qdMember/change/mobile")
    suspend fun verifyCodeCheck(@Body req: ReqCodeCheck): ApiResult<LoginData>

    @POST("/base-auth/v1/api/auth/owner/verifyCode/check")
    suspend fun verifyCodeCheckLogout(@Body req: ReqCodeCheck): ApiResult<Any>

    /**
     * Only this call and changeUserInfo declare a JSON Content-Type header, and the other POSTs
     * carry none of their own.
     */
    @Headers(value = ["Content-Type: application/json"])
    @POST("/base-auth/v1/api/auth/owner/verifyCode/send")
    suspend fun sendVerifyCode(@Body req: SendVerifyCode): ApiResult<String>

    /**
     * Has no body or query parameters, so the call sends nothing beyond what the client adds to
     * every request.
     */
    @POST("/base-auth/v1/api/auth/owner/change/mobile")
    suspend fun changePhone(): ApiResult<String>

    @GET("/base-auth/v1/api/auth/owner/logout")
    suspend fun logout(): ApiResult<String>

    /**
     * The result is typed Any and is nullable, so callers must check for null and parse the token
     * payload themselves.
     */
    @GET("/base-auth/v1/api/auth/owner/tenant/token")
    suspend fun getTenantToken(@Query("tenantId") tenantId: String?): ApiResult<Any>?

    @POST("/v1/api/user/house/my/query")
    suspend fun getMineHouseList(@Body req: MineHouseReq): ApiResult<MineHouseDetailBean>?

    @POST("/v1/api/user/house/my/parking/query")
    suspend fun getMineParkingList(@Body req: MineHouseReq): ApiResult<MineHouseInfoBean>?

    @POST("/v1/api/user/house/disableOccupantHouse")
    suspend fun deleteHouseMember(@Body deleteMemberReq: DeleteMemberReq): ApiResult<Any>?

    // 取消注销原因上传
    @POST("/base-auth/v1/api/auth/owner/cancel")
    suspend fun cancelReason(@Body data: CancelReasonReq): ApiResult<Any>?

    @GET("/v1/api/user/house/cancel")
    suspend fun cancelHouseApply(@Query("id") id: String): ApiResult<String>?

    @GET("/v1/api/user/house/delete")
    suspend fun deleteHouseApply(@Query("id") id: String, @Query("operateType") operateType: Int): ApiResult<String>

    /**
     * Posts a ReviewHouseReq, while the application list and detail calls below all return
     * MineApplyHouseBean.
     */
    @POST("/v1/api/user/house/review")
    suspend fun reviewHouseApply(@Body reviewHouseReq: ReviewHouseReq): ApiResult<String>

    /**
     * The apply and review lists are both filtered by the same channel query string and return
     * MineApplyHouseBean lists.
     */
    @GET("/v1/api/user/house/me/apply/list")
    suspend fun getApplyHouseList(@Query("channel") channel: String): ApiResult<ArrayList<MineApplyHouseBean>>?

    @GET("/v1/api/user/house/me/review/list")
    suspend fun getReviewHouseList(@Query("channel") channel: String): ApiResult<ArrayList<MineApplyHouseBean>>?

    @GET("/v1/api/user/house/detail")
    suspend fun getApplyHouseDetail(@Query("id") id: String): ApiResult<MineApplyHouseBean>?

    @GET("/v1/api/user/house/get")
    suspend fun getHouseDetail(@Header("Authorization") authorization: String? = null, @Query("houseId") houseId: String?): ApiResult<MineHouseDetailInfoBean>?

    @GET("/v1/api/house/ext/list")
    suspend fun getHouseDetailExt(@Header("Authorization") authorization: String? = null, @Query("houseId") houseId: String?): ApiResult<ArrayList<MineHouseExtBean>>?

}
