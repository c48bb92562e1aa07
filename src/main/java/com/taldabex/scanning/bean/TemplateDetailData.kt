/*
 * Describes one QR template in detail, repeating Record's name, type and system fields.
 */
package com.taldabex.scanning.bean

/**
 * Adds the ModuleDetail list and two validity settings that Record lacks.
 */
data class TemplateDetailData(
        val moduleList: List<ModuleDetail>,
        val qrCodeName: String, //二维码名称
        val qrType: Int, //类型
        val qrTypeName: String,
        val templateCode: String, //二维码模板编码
        val templateName: String, //二维码模板名称
        val useSystem: Int, //使用系统标识
        val useSystemName: String, //使用系统名称
        val validPeriodType: Int, //二维码有效期类型
        val durationOfValidity: Int, //二维码有效期
)
