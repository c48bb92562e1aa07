/*
 * All three fields are nullable and have defaults, so calling the constructor with no arguments
 * works.
 */
package com.taldabex.owner.certification.bean

data class MineProjectReq(
    var qdMemberId: String? = "",
    var qdMemberPersonStatus: Int? = 1,
    var status: Int? = 1
)
