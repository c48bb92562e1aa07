/*
 * Holds a QR payload; status, modules and code text may each be null.
 */
package com.taldabex.scanning.bean

data class QrData(
        val codeStatus: Int?,
        val modules: List<Module>?,
        val qrCode: String?,
)
