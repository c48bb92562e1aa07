/*
 * Groups a client number, password, login token and ids, all as non-null strings.
 */
package com.taldabex.main.entity

data class SipResult(
    val id: String,
    val clientNumber: String,
    val clientPwd: String,
    val loginToken: String,
    val userId: String,
    val createDate: String,
    val status: String,
    val personId: String,
)
