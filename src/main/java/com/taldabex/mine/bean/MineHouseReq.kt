/*
 * Request fields for paging by community; by default it asks for page 1 with 10 items.
 */
package com.taldabex.mine.bean

data class MineHouseReq(
    var communityId: String? = null,
    var communityIdList: Array<String>? = null,
    var  pageNum: Int = 1,
    var  pageSize: Int = 10,
    var qdMemberId: String? = null,

)
