/*
 * Routes image uploads to one backend and is registered with ARouter under its route path. Each of
 * the four upload methods forwards its arguments and callbacks unchanged to the shared companion
 * engine. Because engine lives in the companion, creating any instance or calling initEngine
 * replaces the engine used by all instances. If engine is null, the calls do nothing and neither
 * callback runs.
 */
package com.taldabex.uploadimage

import android.content.Context
import android.graphics.Bitmap
import app.session.AppConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.luck.picture.lib.entity.LocalMedia
import com.taldabex.commonlib.service.uploadimage.UploadImageService

@Route(path = "/uploadImage/uploadImageService")
class UploadImageProxy : UploadImageService {
    companion object {
        var engine: UploadImageService? = null
        fun initEngine(engine: UploadImageService) {
            this.engine = engine
        }
    }

    /**
     * Configuration picks the class name, and reflection calls that class's no-argument
     * constructor. A missing class, or one that does not implement UploadImageService, throws
     * while the proxy is being constructed.
     */
    init {
        // pick the upload backend implementation by configuration
        engine = Class.forName(if (AppConfig.uploadImageEnabled()) {
            "com.taldabex.minio.MinIoHandle"
        } else {
            "com.taldabex.aliyun.handle.AliYunHandle"
        }).newInstance() as UploadImageService
    }


    override fun uploadImage(
        path: String,
        backResult: ((result: String) -> Unit),
        error: ((result: String) -> Unit)
    ) {
        engine?.uploadImage(path, backResult, error)
    }

    override fun uploadImageByBean(
        pathList: List<LocalMedia>,
        backResult: (List<LocalMedia>) -> Unit,
        error: (String) -> Unit
    ) {
        engine?.uploadImageByBean(pathList, backResult, error)
    }

    override fun uploadImage(
        pathList: List<String>,
        backResult: (List<String>) -> Unit,
        error: (String) -> Unit
    ) {
        engine?.uploadImage(pathList, backResult, error)

    }

    override fun uploadImage(
        bit: Bitmap,
        compress: Boolean,
        backResult: (String) -> Unit,
        error: (String) -> Unit
    ) {
        engine?.uploadImage(bit, compress, backResult, error)
    }

    override fun init(context: Context?) {
    }
}
