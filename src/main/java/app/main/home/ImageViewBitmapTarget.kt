/*
 * Glide target that shows a loaded bitmap in an ImageView, first scaling it to the view's fixed
 * layout width. The height comes from the layout, or from the bitmap's aspect ratio when the
 * layout gives none.
 */
package app.main.home

import android.graphics.Bitmap
import android.widget.ImageView
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.request.target.ImageViewTarget

/**
 * 将 Bitmap 按 ImageView 布局尺寸缩放后显示
 */
class ImageViewBitmapTarget(private val target: ImageView) : ImageViewTarget<Bitmap>(target) {
    /**
     * A null resource leaves the view as it is.
     */
    override fun setResource(resource: Bitmap?) {
        resource?.let {
            val originalWidth = it.width
            val originalHeight = it.height

            //获取布局中ImageView宽度和高度
            val imageViewWidth = target.layoutParams.width
            var imageViewHeight: Int
            if (imageViewWidth > 0) {
                // A non-positive layout height is derived from the bitmap's aspect ratio.
                imageViewHeight = target.layoutParams.height
                if (imageViewHeight <= 0) {
                    // For example, a 400x300 bitmap with width 200 gives 300*200/400 = 150. The
                    // Long math keeps the product from overflowing Int, and the result is at least
                    // 1.
                    imageViewHeight = (originalHeight.toLong() * imageViewWidth / originalWidth).toInt().coerceAtLeast(1)
                }
                val bitmap = ImageUtils.scale(resource, imageViewWidth, imageViewHeight)
                target.setImageBitmap(bitmap)
            } else {
                target.setImageBitmap(resource)
            }
        }
    }
}
