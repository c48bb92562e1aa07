/*
 * Nullable title and body of a message detail, held by MsgDetailBean.
 */
package com.taldabex.message.entity

data class ContentDetail(
    val content: String?,
    val title: String?
)
