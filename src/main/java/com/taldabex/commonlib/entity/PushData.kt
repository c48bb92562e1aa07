/*
 * Holds seven non-null string fields, with the equality and copy that a data class gives.
 */
package com.taldabex.commonlib.entity

data class PushData(

    val meetRoomID: String,

    val devLoc: String,

    val callStatus: String,

    val deviceCode: String,

    val projectName: String,

    val deviceName: String,

    val userRoomNo: String
)
