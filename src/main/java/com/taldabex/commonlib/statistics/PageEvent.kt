package com.taldabex.commonlib.statistics

/**
 * Flat page event record; duration defaults to zero and text fields default to empty.
 */
open class PageEvent {
    //持续时长
    var duration = 0L

    //设备唯一标识
    var dev_sn = ""

    //事件时间戳
    var timestamp = ""

    // 事件类型
    var type = ""

    //事件名称
    var name = ""

    //版本
    var version = ""
}
