/*
 * Message returned by getMessageDetail; every field is nullable and id is a String.
 */
package com.taldabex.message.entity

data class MsgDetailBean(
    val content: ContentDetail?,
    val createTime: Long?,
    val id: String?,
    val intExt1: Int?,
    val tinyintExt1: Int?,
    val tinyintExt2: Int?,
    val title: String?
)
