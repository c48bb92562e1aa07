/*
 * Holds one notice's detail: content, two ids and title, all nullable.
 */
package com.taldabex.main.entity

data class NoticeDetailDTO(
    val content: Content?,
    val id: String?,
    val messageId: Long?,
    val title: String?
) : HomeBaseBean()
