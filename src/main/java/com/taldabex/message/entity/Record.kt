/*
 * One message entry; unlike MsgDetailBean, every field is non-null and id is a Long.
 */
package com.taldabex.message.entity

data class Record(
    val content: Content,
    val createTime: Long,
    val id: Long,
    val messageId: Long,
    val intExt1: Int,
    val tinyintExt1: Int,
    val tinyintExt2: Int,
    val title: String
)
