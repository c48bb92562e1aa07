/*
 * Declares the Retrofit endpoints the main module calls, each as a suspend function that returns
 * an ApiResult wrapping the typed payload. The endpoints cover app checks and lists, push-token
 * and WeChat binding, tenant switching and person authentication, community queries, SIP and
 * device lookup, messages, home data and skin settings. The interface holds no state.
 * QdMainServiceCreator builds instances of it against different base hosts, so the same method
 * goes to whichever host the chosen instance targets.
 */
package com.taldabex.main.api

import com.qd.base.http.entity.ApiResult
import com.taldabex.commonlib.bean.NameBean
import com.taldabex.commonlib.bean.PersonAuthReq
import com.taldabex.commonlib.bean.SipReq
import com.taldabex.commonlib.entity.CommunityInfoRes
import com.taldabex.commonlib.entity.CommunityList
import com.taldabex.commonlib.entity.LoginData
import com.taldabex.commonlib.entity.SearchCommunityReq
import com.taldabex.commonlib.request.ReqTenantSwitch
import com.taldabex.main.entity.AppDataAll
import com.taldabex.main.entity.AppDataItem
import com.taldabex.main.entity.BindData
import com.taldabex.main.entity.BindInfo
import com.taldabex.main.entity.HomeData
import com.taldabex.main.entity.MineData
import com.taldabex.main.entity.MsgData
import com.taldabex.main.entity.SipResult
import com.taldabex.main.entity.SkinConfig
import com.taldabex.main.request.ReqBindToken
import com.taldabex.main.request.ReqWechat
import com.taldabex.main.request.SaveMineAppReq
import com.taldabex.mk_talk.repo.bean.DeviceBean
import com.taldabex.mk_talk.repo.bean.DeviceReq

import org.json.JSONObject

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every path starts with a slash, so Retrofit resolves it against the root of the base URL's host
 * and drops any path the base URL carries. Because the return types are body types rather than
 * Response, a non-2xx status is thrown as an HttpException inside the calling coroutine.
 */
interface QdMainService {

    /**
     * 检查应用是否可用
     */
    @GET("/v1/api/clientApplication/check")
    suspend fun checkApplication(@Query("applicationId") applicationId: String?, @Query("communityId") communityId: String?): ApiResult<Any>

    /**
     * 上传pushToken
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/base-auth/v1/api/auth/owner/bindToken")
    suspend fun uploadPushToken(@Body params: ReqBindToken): ApiResult<String>

    /**
     * 分类应用
     */
    @GET("/v1/api/clientApplication/getMineApplications")
    suspend fun getMineApps(
        @Query("channel") channel: Int,
        @Query("count") count: Int,
        @Query("type") type: Int,
        @Query("tenantId") tenantId: String?
    ): ApiResult<ArrayList<AppDataItem>>

    /**
     * 微信解绑
     */
    @GET("/base-auth/v1/api/auth/owner/unBindOpenId")
    suspend fun wechatUnbind(): ApiResult<String>

    /**
     * 获取关联业主或租客
     */
    @GET("/base-auth/v1/api/auth/owner/memberInfo")
    suspend fun userInfo(): ApiResult<MineData>


    /**
     * base-auth 接口
     */


    /**
     * 切换租客/业主
     */
    @POST("/base-auth/v1/api/auth/owner/tenant/switch")
    suspend fun tenantSwitch(@Body tenantSwitchReq: ReqTenantSwitch): ApiResult<LoginData>

    /**
     * 人员认证
     */
    @POST("/base-auth/v1/api/auth/owner/personAuth")
    suspend fun personAuth(@Body tenantSwitchReq: PersonAuthReq): ApiResult<ArrayList<NameBean>>


    /**
     * 微信绑定
     */
    @POST("/base-auth/v1/api/auth/owner/bindOpenId")
    suspend fun wechatBind(
    ): ApiResult<String>

    /**
     * 微信登录
     */
    @POST("/base-auth/v1/api/auth/owner/wechatLogin")
    suspend fun wechatLogin(@Body loginReq: ReqWechat): ApiResult<BindData>


    /**
     * 切换道认证切换小区
     */
    @POST("/v1/api/community/relate/query")
    suspend fun getTenantList(@Body hsParkListReq: JSONObject): ApiResult<CommunityList>

    /**
     * 查询小区信息
     */
    @POST("/v1/api/city/distance/query")
    suspend fun queryCommunity(@Body req: SearchCommunityReq): ApiResult<CommunityInfoRes>


    //详情
    @POST("/v1/api/user/house/my/count")
    suspend fun houseCarInfo(@Body data: JSONObject): ApiResult<BindInfo>


    //qd-iot  iotApi
    /**
     * sip注册信息
     * @return ApiResult<SipResult>
     */
    @POST("/qd-iot-saas/v1/api/h5/yzx/register")
    suspend fun getSipAccount(@Body body: SipReq): ApiResult<SipResult>

    /**
     * 根据客户端唯一标识clientId获取设备信息 (the cloud call screen, through the mk host's client)
     */
    @POST("/qd-iot-saas/v1/api/h5/yzx/getDeviceInfoByClientId")
    suspend fun getDeviceInfoByClientId(@Body req: DeviceReq): ApiResult<DeviceBean>


    /**
     * Clears unread messages for one channel; when the caller omits the argument, the Kotlin
     * default sends channel=3. The two setNoticeRead overloads below use the same path: one sends
     * both id and messageId, and the other sends only messageId even though its parameter is named
     * id. For nullable query parameters such as those of getMessageDelete and getMessage, Retrofit
     * leaves a null value out of the query string.
     */
    @GET("/v1/api/message/clear/unread")
    suspend fun getClearMessage(@Query("channel") channel: String= "3"): ApiResult<String>

    //设置已读
    @GET("/v1/api/message/updateReadStatus")
    suspend fun setNoticeRead(@Query("id") id: Long, @Query("messageId") messageId: Long): ApiResult<String>

    //设置已读
    @GET("/v1/api/message/updateReadStatus")
    suspend fun setNoticeRead(@Query("messageId") id: Long): ApiResult<String>

    //删除消息
    @GET("/v1/api/message/delete")
    suspend fun getMessageDelete(@Query("id") id: Long?): ApiResult<String>


    /**
     * 获取消息列表-qdp2Api
     */
    @GET("/qdp2-housekeeper/v1/api/message/getCurrentUserMessagePageList")
    suspend fun getMessage(
        @Query("type") type: String?,
        @Query("pageNum") pageNum: String?,
        @Query("pageSize") pageSize: String?
    ): ApiResult<MsgData>

    /**
     * 获取未读信息
     */
    @GET("/v1/api/message/getCurrentUserUnreadCount")
    suspend fun getCurrentUserUnreadCount(@Query("channel") channel: String): ApiResult<String>

    /**
     * Sends the same request as getCurrentUserUnreadCount, with the same path, the same single
     * channel query and the same ApiResult<String> result type.
     */
    @GET("/v1/api/message/getCurrentUserUnreadCount")
    suspend fun getCurrentUserUnreadCountNew(@Query("channel") channel: String): ApiResult<String>


    /**
     * 获取首页数据
     */
    @GET("/v1/api/home/page/list")
    suspend fun getHomeList(
        @Query("communityId") communityId: String,
        @Query("tenantId") tenantId: String?
    ): ApiResult<HomeData>


    /**
     * Takes no query or body, so the request varies only by the host the service instance was
     * built for.
     */
    @GET("/qdp2-housekeeper/v1/api/app/skin")
    suspend fun getSkinConfig(): ApiResult<SkinConfig>

    /**
     * 保存我的应用
     */
    @POST("/v1/api/clientApplication/saveMineApplication")
    suspend fun saveAppData(@Body saveMineAppReq: SaveMineAppReq): ApiResult<String>

    /**
     * Returns the application groups as AppDataAll, a list of AppData that each hold their own
     * AppDataItem list. saveAppData posts a SaveMineAppReq body, and getMineApps reads apps by
     * channel, count, type and tenant.
     */
    @GET("/v1/api/clientApplication/queryApplicationGroup")
    suspend fun getAppData(@Query("channel") channel: String): ApiResult<AppDataAll>

}
