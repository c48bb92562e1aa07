/*
 * Describes one community with its CommunityParent entries; every field may be null.
 */
package com.taldabex.commonlib.bean

data class PropertyDataItem(
    val communityId: String?,
    val communityName: String?,
    val communityParent: List<CommunityParent>?
)
