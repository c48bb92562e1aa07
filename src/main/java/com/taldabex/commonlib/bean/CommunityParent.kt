/*
 * Holds one person's community, building, room and phone details; only type has a default, 0.
 */
package com.taldabex.commonlib.bean

data class CommunityParent(
    val buildingName: String?,
    val communityId: String?,
    val communityName: String?,
    val personId: String?,
    val personNmae: String?,
    val roomName: String?,
    val telPhone: String?,
    val type: Int = 0
)
