/*
 * Holds one message record whose fields are all non-null, without extending HomeBaseBean.
 */
package com.taldabex.main.entity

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
