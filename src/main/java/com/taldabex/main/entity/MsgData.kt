/*
 * Pairs read and unread pages, both typed UnReadPage and nullable.
 */
package com.taldabex.main.entity

data class MsgData (
    val haveReadPage: UnReadPage?,
    val unReadPage: UnReadPage?
)
