/*
 * Holds id, status, reason and validity dates; id, status and reason have no defaults.
 */
package com.taldabex.mine.bean

data class ReviewHouseReq(
    var expirationDateEnd: Long? = null,
    var expirationDateStart: Long? = null,
    var expirationDateType: Int = 1,
    var id: String,
    var reason: String?,
    var status: Int
)
