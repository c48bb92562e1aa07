/*
 * Declares the message-center endpoints as Retrofit suspend functions: a page of messages by type,
 * one message's detail, delete, clear unread and mark one as read. Every call is a GET with query
 * parameters that returns the body wrapped in ApiResult, so it must run inside a coroutine.
 */
package com.taldabex.message.api

import com.qd.base.http.entity.ApiResult
import com.taldabex.message.entity.MsgData
import com.taldabex.message.entity.MsgDetailBean

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit builds the implementation; a null nullable argument omits its query parameter, and
 * channel is "3" unless the caller passes another.
 */
interface QdMessageService {

     /**
     * 获取个人消息中心
     *
     * @param pageNum   第几页
     * @param pageSize  每页条数
     */
    @GET("/v1/api/message/getCurrentUserMessagePageList")
    suspend fun getMessage(
        @Query("type") type: String?,
        @Query("pageNum") pageNum: String?,
        @Query("pageSize") pageSize: String?,
        @Query("channel") channel: String = "3"
    ): ApiResult<MsgData>

    /**
     * 获取个人消息中心详情
     */
    @GET("/v1/api/message/getByMessageId")
    suspend fun getMessageDetail(
        @Query("id") id: Long?,
    ): ApiResult<MsgDetailBean>

    /**
     * 删除
     */
    @GET("/v1/api/message/delete")
    suspend fun getMessageDelete(@Query("id") id: Long?): ApiResult<String>

    /**
     * 清空未读
     */
    @GET("/v1/api/message/clear/unread")
    suspend fun getClearMessage(@Query("channel") channel: String = "3"): ApiResult<String>

    /**
     * 更新消息状态为已读
     *
     * @param id  id
     */
    @GET("/v1/api/message/updateReadStatus")
    suspend fun setNoticeRead(
        @Query("id") id: Long,
    ): ApiResult<String>
}
