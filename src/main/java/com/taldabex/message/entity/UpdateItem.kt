package com.taldabex.message.entity

/**
 * A message marked read, posted on "remove_item": its position in the unread list and the record itself.
 */
data class UpdateItem(
    val position: Int,
    val record: Record
)
