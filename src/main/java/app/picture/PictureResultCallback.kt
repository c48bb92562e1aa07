/*
 * Adapts the picture selector's result listener to the app's ResultCallback. Each returned item is
 * logged, its path is switched to the compressed copy when one exists, and then the whole list is
 * handed on in its original order.
 */
package app.picture

import android.text.TextUtils
import base.picture.ResultCallback
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.blankj.utilcode.util.LogUtils

class PictureResultCallback(
    private val callBack: ResultCallback
) : OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: List<LocalMedia>?) {
        // A null result is dropped silently, so callBack is not invoked at all in that case.
        if (result != null) {
            for (media in result) {
                LogUtils.dTag("picture", "是否压缩:" + media.isCompressed)
                LogUtils.dTag("picture", "压缩:" + media.compressPath)
                LogUtils.dTag("picture", "原图:" + media.path)
                LogUtils.dTag("picture", "是否裁剪:" + media.isCut)
                LogUtils.dTag("picture", "裁剪:" + media.cutPath)
                LogUtils.dTag("picture", "是否开启原图:" + media.isOriginal)
                LogUtils.dTag("picture", "原图路径:" + media.originalPath)
                LogUtils.dTag("picture", "Android Q 特有Path:" + media.androidQToPath)
                // When compression was skipped, for example for an image under the 100 KB
                // threshold set in PictureSelectHelper, compressPath is empty and path keeps the
                // original file.
                if (!TextUtils.isEmpty(media.compressPath)) {
                    media.path = (media.compressPath)
                }
            }
            if (callBack != null) {
                callBack.onResult(result)
            }
        }
    }

    /**
     * Cancelling forwards nothing, so the ResultCallback hears only about completed selections.
     */
    override fun onCancel() {

    }
}
