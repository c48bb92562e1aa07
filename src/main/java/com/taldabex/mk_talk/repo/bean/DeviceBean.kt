/*
 * Immutable data holder describing one device by UUID, code, serial number and name.
 */
package com.taldabex.mk_talk.repo.bean

data class DeviceBean(
    val devUuid: String,
    val deviceCode: String,
    val deviceSn: String,
    val deviceName: String,
)
