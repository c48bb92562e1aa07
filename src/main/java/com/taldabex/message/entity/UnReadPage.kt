package com.taldabex.message.entity

/**
 * One page of messages (read or unread) in MsgData: the records and the total count.
 */
data class UnReadPage(
    val records: ArrayList<Record>,
    val total: Int
)
