package com.taldabex.message.entity

/**
 * 公告相关属性
 */
data class MsgData(
    val haveReadPage: UnReadPage?,
    val unReadPage: UnReadPage?

)
