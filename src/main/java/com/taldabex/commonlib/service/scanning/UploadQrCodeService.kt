/*
 * Provider contract that takes a whole list of QR code strings in one call, with a no-argument
 * callback.
 */
package com.taldabex.commonlib.service.scanning

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 批量上传二维码
 */
interface UploadQrCodeService : IProvider {
    fun uploadQrCodes(qrCodes: List<String>, onUpload: () -> Unit)
}
