/*
 * Helpers for view inflation and Glide image loading. The ImageLoader receiver only scopes the two
 * loaders, which call Glide directly with a 15-second timeout.
 */
package app.common.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.LayoutRes
import app.image.ImageLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import java.util.UUID

inline fun <reified V : View> ViewGroup.inflateView(
    @LayoutRes layoutId: Int,
    attachToRoot: Boolean = false
): V {
    // The cast is checked against the reified V. When attachToRoot is true, inflate returns this
    // parent, so V must then match the ViewGroup.
    return LayoutInflater.from(this.context).inflate(layoutId, this, attachToRoot) as V
}

fun ImageLoader.loadCircleImage(act: Context, url: String, circle: ImageView) {

    Glide.with(act).load(url).timeout(15 * 1000)
        .apply(RequestOptions.bitmapTransform(CircleCrop()))
        .into(circle)

}

fun ImageLoader.loadImageNoCache(
    act: Context,
    url: String,
    image: ImageView
) {
    Glide.with(act)
        .load(url)
        .signature(ObjectKey(UUID.randomUUID().toString()))
        .timeout(15 * 1000)
        .into(image)
}
