/*
 * Horizontal progress bar whose look is built in code. It has a rounded light background layer and
 * a rounded accent layer that progress clips from the start edge. Every constructor calls
 * setupBackground after super, and that call replaces progressDrawable with the combined
 * LayerDrawable.
 */
package com.taldabex.function.downloadapk.view

import android.content.Context
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import com.taldabex.function.downloadapk.R
import skin.content.res.ColorUtil
import skin.utils.ResourceUtil

class DownloadProgressBar: ProgressBar {

    /**
     * Corner radius in raw pixels for both layers; GradientDrawable does not scale it by screen
     * density.
     */
    private var cornerRadius = 30

    constructor(context: Context) : super(context) {
        setupBackground(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupBackground(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setupBackground(context, attrs, defStyleAttr)
    }

    private fun setupBackground(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // 创建一个圆角背景
        val backgroundDrawable = GradientDrawable()
        backgroundDrawable.cornerRadius = cornerRadius.toFloat()
        backgroundDrawable.setColor(resources.getColor(R.color.qd_base_color_EBF1F5)) // 设置背景颜色

        // 创建一个圆角进度条
        val progressDrawable = GradientDrawable()
        progressDrawable.cornerRadius = cornerRadius.toFloat()
        // When the skin lookup returns 0, no fill color is set on the progress layer.
        val accentColorRes = ResourceUtil.checkResourceId(R.color.qd_base_c8)
        if (accentColorRes != 0) {
            @ColorInt  val accentColor : Int = ColorUtil.getColor(context,accentColorRes)
            progressDrawable.setColor(accentColor) // 设置进度颜色
        }

        // 将背景和进度组合在一起
        val layers = arrayOf<Drawable>(backgroundDrawable, ClipDrawable(progressDrawable, Gravity.START, ClipDrawable.HORIZONTAL))
        val layerDrawable = LayerDrawable(layers)

        // ProgressBar finds the layer to level through these ids, so index 1 must carry
        // android.R.id.progress.
        layerDrawable.setId(0, android.R.id.background)
        layerDrawable.setId(1, android.R.id.progress)

        this.progressDrawable = layerDrawable
    }
}
