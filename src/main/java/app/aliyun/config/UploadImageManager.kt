/*
 * Delegates image uploads to one engine held in a companion field that all instances share.
 * Creating an UploadImageManager stores a new AliYunHandle there, replacing any engine set earlier
 * through installUploader or setUploader, so install a custom engine after construction if it must
 * stay. Each upload overload forwards its arguments and callbacks unchanged to that engine.
 */
package app.aliyun.config

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.luck.picture.lib.entity.LocalMedia
import com.taldabex.aliyun.handle.AliYunHandle
import com.taldabex.commonlib.service.uploadimage.UploadImageService

class UploadImageManager : UploadImageService {

    companion object {
        private var uploader: UploadImageService? = null

        fun getUploader(): UploadImageService? {
            return uploader
        }

        /**
         * 安装上传图片引擎
         */
        fun installUploader(engine: UploadImageService) {
            setUploader(engine)
        }

        /**
         * Overwrites the shared engine for every instance, including ones already created; null is
         * accepted.
         */
        fun setUploader(service: UploadImageService?) {
            this.uploader = service
        }
    }

    init {
        uploader = AliYunHandle()
    }

    /**
     * Only logs when the context is an AppCompatActivity; nothing is stored or configured.
     */
    override fun init(context: Context?) {
        if (context is AppCompatActivity) {
            Log.i("upimage", "is AppCompatActivity")
        }
    }

    override fun uploadImage(
        path: String,
        backResult: (result: String) -> Unit,
        error: (err: String) -> Unit
    ) {
        // With no engine set, the request is dropped silently and neither callback fires; the same
        // holds for every overload below.
        getUploader()?.uploadImage(path, backResult, error)
    }

    override fun uploadImageByBean(
        pathList: List<LocalMedia>,
        backResult: (List<LocalMedia>) -> Unit,
        error: (err: String) -> Unit
    ) {
        getUploader()?.uploadImageByBean(pathList, backResult, error)
    }


    override fun uploadImage(
        pathList: List<String>,
        backResult: (List<String>) -> Unit,
        error: (err: String) -> Unit
    ) {
        getUploader()?.uploadImage(pathList, backResult, error)
    }

    override fun uploadImage(
        bit: Bitmap,
        compress: Boolean,
        backResult: (result: String) -> Unit,
        error: (err: String) -> Unit
    ) {
        getUploader()?.uploadImage(bit, compress, backResult, error)
    }

}
