/*
 * Immutable message and integer code pair; both must be given, neither nullable.
 */
package com.taldabex.commonlib.bean

data class WXPayReqBean(val msg: String, val code: Int)
