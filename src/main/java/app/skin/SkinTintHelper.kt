/*
 * Applies the current skin colours to widgets in code. It can tint the checked-checkbox drawable,
 * set a left-to-right gradient as an ImageView's image, or repaint an image's visible pixels with
 * that gradient. Colours are read from ColorUtil on each call, so every call reflects whichever
 * skin is active at that moment.
 */
package app.skin

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import com.taldabex.commonlib.R
import skin.content.res.ColorUtil

object SkinTintHelper {

    fun tintCheckbox(context: Context) {
        val checkedColor =  ColorUtil.getColor(context, R.color.qd_base_c8);
        val checkedDrawable = ColorUtil.getDrawable(context, R.drawable.checkbox_vector_drawable_checked)
        // Nothing is returned or set on a view; the tint lands only on the drawable instance
        // ColorUtil hands back, and a null drawable is skipped.
        checkedDrawable?.setTint(checkedColor)
    }


    fun setGradientImage(context: Context, imageView: ImageView){
        val colorLeft: Int =  ColorUtil.getColor(context, R.color.qd_base_c1);
        val colorRight: Int =  ColorUtil.getColor(context, R.color.qd_base_c10);
        val gradient = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(colorLeft, colorRight)
        )
        imageView.setImageDrawable(gradient)

        // Setting the gradient also retints the checkbox as a side effect.
        tintCheckbox(context)
    }


    fun applyGradientOverlay(context: Context, imageView: ImageView) {


        val startColor: Int =  ColorUtil.getColor(context, R.color.qd_base_c1);
        val endColor: Int =  ColorUtil.getColor(context, R.color.qd_base_c10);
        // 获取图片Drawable
        val drawable = imageView.drawable ?: return
        // toBitmap sizes the bitmap from these intrinsic dimensions, so drawables without a
        // positive size are left untouched rather than converted.
        if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) return
        val iconBitmap = drawable.toBitmap()

        val width: Int = iconBitmap.width
        val height: Int = iconBitmap.height

        // 创建与图片相同大小的位图用于绘制
        val resultBitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(resultBitmap)

        // 绘制原图标（保留原始透明区域）
        canvas.drawBitmap(iconBitmap, 0f, 0f, Paint())

        // 创建渐变Paint并设置混合模式
        val paint = Paint().apply {
            // The gradient runs along x only: startColor at x=0, endColor at x=width, and CLAMP
            // holds the end colours past the edges.
            shader = LinearGradient(
                0f, 0f, width.toFloat(), 0f,
                startColor, endColor,
                Shader.TileMode.CLAMP
            )
            // SRC_IN keeps gradient pixels only where the icon already has alpha, scaled by that
            // alpha. A transparent pixel stays transparent, and a fully opaque pixel at mid-width
            // takes the halfway blend of the two colours.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN) // 关键操作：仅在图标区域应用渐变
        }

        // 在图标区域绘制渐变（SRC_IN保留原始透明度）
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)

        // 更新ImageView显示最终结果
        imageView.setImageBitmap(resultBitmap)
    }
}
