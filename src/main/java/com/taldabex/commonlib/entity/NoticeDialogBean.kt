/*
 * Holds a notice's title, content and ids, usable wherever a ResourceItem is expected.
 */
package com.taldabex.commonlib.entity

import app.session.ResourceItem

data class NoticeDialogBean(
    val title: String? = "",
    val content: String? = "",
    val id: String? = "",
    var messageId: Long
) : ResourceItem()
