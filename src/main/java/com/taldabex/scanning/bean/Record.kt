package com.taldabex.scanning.bean

/**
 * Every field is non-null, so a record only builds when all of them are present.
 */
data class Record(
        val qrCodeName: String, //二维码名称
        val qrType: Int, //类型
        val templateCode: String, //二维码模板编码
        val templateName: String, //二维码模板名称
        val useSystemName: String, //使用系统名称
        val qrTypeName: String,
        val useSystem: Int, //使用系统标识
)
