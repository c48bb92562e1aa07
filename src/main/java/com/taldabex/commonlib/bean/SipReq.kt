/*
 * Mutable holder for a mobile number and person id, both optional and defaulting to null.
 */
package com.taldabex.commonlib.bean

data class SipReq(
    var mobile: String? = null,
    var personId: String? = null
)
