package app.net.api

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * described ：WeChat API 接口。
 */
interface WechatApi {
    // 获取 accessToken
    @GET("/sns/oauth2/access_token")
    fun getAccessToken(
        @Query("appid") appId: String?,
        @Query("secret") appSecret: String,
        @Query("code") code: String,
        @Query("grant_type") grantType: String
    ): Call<JsonObject>

    // 获取用户信息
    @GET("/sns/userinfo")
    fun getUserInfo(
        @Query("access_token") accessToken: String?,
        @Query("openid") openid: String
    ): Call<JsonObject>
}
