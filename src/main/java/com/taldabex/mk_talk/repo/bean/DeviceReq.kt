/*
 * Request body carrying the client identifier sent when looking up device information.
 */
package com.taldabex.mk_talk.repo.bean

data class DeviceReq(
    val clientId: String,

    )
