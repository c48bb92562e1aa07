/*
 * Data holder for an error code, with message and time defaulting to empty.
 */
package com.qd.base.http.entity

data class Error constructor(
    val code: String,
    val msg: String = "",
    val time: String = ""
)
