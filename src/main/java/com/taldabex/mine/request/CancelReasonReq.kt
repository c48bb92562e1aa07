package com.taldabex.mine.request

//注销原因
data class CancelReasonReq(
    val cancelDesc: String = "",//描述
    val cancelType: Int//类型
)
