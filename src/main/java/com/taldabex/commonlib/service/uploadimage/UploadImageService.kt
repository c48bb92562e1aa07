/*
 * Declares a callback-style image upload contract: the overloads take local paths, one path, a
 * bitmap or picker media entries, and hand back uploaded addresses through backResult or a message
 * through error.
 */
package com.taldabex.commonlib.service.uploadimage

import android.graphics.Bitmap
import com.alibaba.android.arouter.facade.template.IProvider
import com.luck.picture.lib.entity.LocalMedia

/**
 * Extends the ARouter IProvider type, so implementations can be obtained as a routed service.
 */
interface UploadImageService : IProvider {

    /**
     * backResult 上传后返回的地址
     * */
    fun uploadImage(pathList: List<String>, backResult: (List<String>) -> Unit, error: (String) -> Unit)

    /**
     * backResult 上传后返回的地址
     * */
    fun uploadImage(path: String, backResult: (String) -> Unit, error: (String) -> Unit)

    fun uploadImage(
        bit: Bitmap,
        compress: Boolean = false,
        backResult: (String) -> Unit,
        error: (String) -> Unit
    )

    fun uploadImageByBean(
        pathList: List<LocalMedia>,
        backResult: (List<LocalMedia>) -> Unit,
        error: (String) -> Unit
    )
}
