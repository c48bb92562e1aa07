package com.taldabex.mine.bean

/**
 * 删除家庭成员
 */
data class DeleteMemberReq(
    val houseId: String?,//住户房屋Id
    val occupantId: String?,//住户用户住房关系Id
)
