/*
 * Declares the Retrofit endpoints for owner authentication: phone login, WeChat login and sending
 * a verification code. Each one posts a JSON body from a suspend function and returns its result
 * wrapped in ApiResult.
 */
package com.taldabex.login.api

import com.qd.base.http.entity.ApiResult
import com.taldabex.commonlib.entity.LoginData
import com.taldabex.login.request.LoginReq
import com.taldabex.login.request.ReqWechat
import com.taldabex.login.request.SendVerifyCode
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Retrofit implements this at runtime through QdLoginServiceCreator. Every method suspends, so it
 * must be called from a coroutine.
 */
interface QdLoginService {

    /**
     * 登录
     */
    @POST("/base-auth/v1/api/auth/owner/login")
    @Headers("Content-Type: application/json")
    suspend fun loginUser(@Body request: LoginReq): ApiResult<LoginData>

    /**
     * 微信登录
     */
    @POST("/base-auth/v1/api/auth/owner/wechatLogin")
    @Headers("Content-Type: application/json")
    suspend fun wechatLogin(@Body request: ReqWechat): ApiResult<LoginData>

    /**
     * 发送验证码
     */
    @POST("/base-auth/v1/api/auth/owner/verifyCode/send")
    @Headers("Content-Type: application/json")
    suspend fun sendVerifyCode(@Body request: SendVerifyCode): ApiResult<String>
}
