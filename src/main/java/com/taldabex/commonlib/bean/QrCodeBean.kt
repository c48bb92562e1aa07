/*
 * Wraps one QR string, empty by default, though null is also accepted.
 */
package com.taldabex.commonlib.bean

data class QrCodeBean(val qr: String? = "")
