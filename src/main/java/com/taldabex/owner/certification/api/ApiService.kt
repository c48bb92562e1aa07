/*
 * Declares the Retrofit endpoints for owner certification as suspend functions, each returning its
 * payload wrapped in ApiResult. The lookups cover cities, a city's communities, community search
 * and distance query, and the user's own communities. They also cover buildings by community and
 * houses by building, community and house number. bindRoom submits a house binding request,
 * personAuth returns a list of names, and bindPersonName submits a name binding request.
 */
package com.taldabex.owner.certification.api

import com.qd.base.http.entity.ApiResult
import com.taldabex.commonlib.bean.BuildingBean
import com.taldabex.commonlib.bean.CityInfoBean
import com.taldabex.commonlib.bean.MineProjectInfoBean
import com.taldabex.commonlib.bean.NameBean
import com.taldabex.commonlib.bean.PersonAuthReq
import com.taldabex.commonlib.bean.ProjectInfoBean
import com.taldabex.commonlib.bean.RoomInfoBean
import com.taldabex.commonlib.entity.CommunityCityInfo
import com.taldabex.commonlib.entity.CommunityInfoRes
import com.taldabex.commonlib.entity.SearchCommunityReq
import com.taldabex.owner.certification.bean.BindPersonNameReq
import com.taldabex.owner.certification.bean.BindRoomReq
import com.taldabex.owner.certification.bean.MineProjectReq
import com.taldabex.owner.certification.bean.ProjectReq
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every path starts with a slash, so Retrofit resolves it against the host root and drops any path
 * in the base URL. The base-auth endpoints therefore sit beside the v1 ones on the same host.
 * Retrofit leaves null query values out of the URL, so a null tenantId sends no tenantId
 * parameter. getCityList takes no body.
 */
interface ApiService {
    /**
     * 获取城市列表
     */
    @POST("/v1/api/city/getCityList")
    suspend fun getCityList(
    ): ApiResult<List<CityInfoBean>>

    /**
     * 获取城市对应社区
     */
    @POST("/v1/api/city/getCommunityByCityCode")
    suspend fun getCommunityByCityCode(
        @Body req: ProjectReq
    ): ApiResult<ArrayList<ProjectInfoBean>>


    /**
     *搜索社区
     */
    @POST("/v1/api/city/city/community/search")
    suspend fun searchCommunity(
        @Body req: SearchCommunityReq
    ): ApiResult<ArrayList<CommunityCityInfo>>


    /**
     *查询社区信息
     */
    @POST("/v1/api/city/distance/query")
    suspend fun queryCommunity(
        @Body req: SearchCommunityReq
    ): ApiResult<CommunityInfoRes>


    /**
     *查询我的社区
     */
    @POST("/v1/api/community/relate/query")
    suspend fun getMineProjectList(
        @Body req: MineProjectReq
    ): ApiResult<MineProjectInfoBean>

    /**
     *查询楼栋
     */
    @GET("/v1/api/building/list")
    suspend fun getBuildingList(
        @Query("communityId") communityId: String?,
        @Query("tenantId") tenantId: String?
    ): ApiResult<List<BuildingBean>>

    /**
     *查询房屋
     */
    @GET("/v1/api/house/page")
    suspend fun getRoomList(
        @Query("buildingId") buildingId: String?,
        @Query("communityId") communityId: String?,
        @Query("houseNo") houseNo: String?,
        @Query("tenantId") tenantId: String?
    ): ApiResult<RoomInfoBean>

    /**
     * 绑定房屋
     */
    @POST("/v1/api/user/house/binding/apply")
    suspend fun bindRoom(
        @Body req: BindRoomReq
    ): ApiResult<String>

    /**
     * 认证姓名
     */
    @POST("/base-auth/v1/api/auth/owner/personAuth")
    suspend fun personAuth(
        @Body req: PersonAuthReq
    ): ApiResult<ArrayList<NameBean>>


    /**
     *实名认证
     */
    @POST("/base-auth/v1/api/auth/owner/bindPersonName")
    suspend fun bindPersonName(
        @Body req: BindPersonNameReq
    ): ApiResult<String>
}
