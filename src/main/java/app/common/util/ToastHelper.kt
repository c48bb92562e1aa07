package app.common.util

import androidx.annotation.DrawableRes
import com.blankj.utilcode.util.ToastUtils

/**
 * Short toasts through utilcode's ToastUtils (any thread; an empty text shows nothing).
 */
object ToastHelper {

    @JvmStatic
    fun showText(text: CharSequence?) {
        // Null and "" are dropped here, so ToastUtils never gets empty text.
        if (!text.isNullOrEmpty()) {
            ToastUtils.showShort(text)
        }
    }

    @JvmStatic
    fun showToast(text: CharSequence?) {
        // Same as showText, and so is showWarning: neither has an icon or style of its own.
        showText(text)
    }

    @JvmStatic
    fun showWarning(text: CharSequence?) {
        showText(text)
    }

    /** A toast with the icon above the text. */
    @JvmStatic
    fun showTextWithIcon(@DrawableRes icon: Int, text: CharSequence?) {
        if (!text.isNullOrEmpty()) {
            ToastUtils.make().setGravity(android.view.Gravity.CENTER, 0, 0).setTopIcon(icon).show(text)
        }
    }
}
