package app.common.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.LayoutRes
import app.image.ImageLoader
import f.e.a.b_2
import f.e.a.p.r.d.n
import f.e.a.t.h_2
import f.e.a.u.e_2
import java.util.UUID

inline fun <reified V : View> ViewGroup.inflateView(
    @LayoutRes layoutId: Int,
    attachToRoot: Boolean = false
): V {
    // The unchecked cast fails with ClassCastException if the root view of the layout is not V.
    // When attachToRoot is true, inflate returns this parent rather than the new view.
    return LayoutInflater.from(this.context).inflate(layoutId, this, attachToRoot) as V
}

fun ImageLoader.loadCircleImage(act: Context, url: String, circle: ImageView) {

    // The timeout is given in milliseconds: 15 * 1000 = 15000 ms, or 15 seconds.
    b_2.D(act).load(url).I0(15 * 1000)
        .a(h_2.S0(n()))
        .i1(circle)

}

fun ImageLoader.loadImageNoCache(
    act: Context,
    url: String,
    image: ImageView
) {
    b_2.D(act)
        .load(url)
        .E0(e_2(UUID.randomUUID().toString()))
        .I0(15 * 1000)
        .i1(image)
}
