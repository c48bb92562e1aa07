/*
 * Draws a rounded grey track with a clipped, rounded fill and animates progress in two phases.
 * startProgress clears the cancelled flag and runs a one-second fill from 0 to 80, and the end of
 * that fill starts a three-second creep from 80 to 98. cancel() only sets the shared flag, which
 * each update listener checks to stop its own animator. complete() cancels both animators
 * directly, jumps to 100 and hides the bar. A fill's end starts the creep only while that fill is
 * still the current fillAnimator.
 */
package com.taldabex.qddoor.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ProgressBar
import com.taldabex.qddoor.R
import skin.content.res.ColorUtil
import skin.utils.ResourceUtil

class DoorProgressBar : ProgressBar {
    // 填充到 80% 耗时 1 秒，再蠕动到 98% 耗时 3 秒（共 4 秒）
    private val fillDuration = 1000L
    private val creepDuration = 3000L
    private val fillTarget = 80
    private val creepTarget = 98
    private var cancelled = false
    private var fillAnimator: ValueAnimator? = null
    private var creepAnimator: ValueAnimator? = null
    /**
     * Only setupBackground reads this, during construction, so changing it afterwards does not
     * reshape the drawables already built.
     */
    var roundRadius: Int = 30

    constructor(context: Context) : super(context) {
        this.setupBackground(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.setupBackground(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.setupBackground(context, attrs, defStyleAttr)
    }

    private fun setupBackground(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // 1. 灰色圆角（轨道背景，layer 0）
        val trackDrawable = GradientDrawable()
        trackDrawable.cornerRadius = roundRadius.toFloat()
        trackDrawable.setColor(getResources().getColor(R.color.qd_base_color_EBF1F5))

        // 2. 圆角（进度填充，layer 1）
        val progressDrawable = GradientDrawable()
        progressDrawable.cornerRadius = roundRadius.toFloat()
        val progressFillRes = ResourceUtil.checkResourceId(R.color.qd_base_c8)
        if (progressFillRes != 0) {
            progressDrawable.setColor(ColorUtil.getColor(getContext(), progressFillRes))
        }

        // ProgressBar sets the clip level from progress, so with the default max of 100, a
        // progress of 80 reveals the left 80 percent of the fill over the grey track.
        val layers = arrayOf<Drawable>(trackDrawable, ClipDrawable(progressDrawable, Gravity.START, ClipDrawable.HORIZONTAL))
        val combinedDrawable = LayerDrawable(layers)

        // 必须设置 layer id：framework 需要 android:id/background 和 android:id/progress
        combinedDrawable.setId(0, android.R.id.background)
        combinedDrawable.setId(1, android.R.id.progress)

        setProgressDrawable(combinedDrawable)
    }

    @SuppressLint("Recycle")
    private fun startFill() {
        // 快速填充到 80%
        val animator = ValueAnimator.ofInt(0, fillTarget).setDuration(fillDuration)
        // A restart stops the previous run's animators; fillAnimator is replaced first, so the
        // cancelled fill does not start the creep phase.
        val previous = fillAnimator
        fillAnimator = animator
        previous?.cancel()
        creepAnimator?.cancel()
        // Once cancelled is set, the next frame cancels this animator and the bar stays at its
        // last progress instead of resetting.
        animator.addUpdateListener { animation ->
            if (!cancelled) {
                this.progress = animation.getAnimatedValue() as Int
            } else {
                animator.cancel()
            }
        }

        setVisibility(VISIBLE)

        // 快速填充到80%之后，启动缓慢蠕动
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator?) {
            }

            override fun onAnimationEnd(animator: Animator?) {
                // Cancelling a ValueAnimator also reaches onAnimationEnd, so the flag stops the
                // creep after cancel(), and the identity check stops it when a restart or
                // complete() has replaced or cleared fillAnimator.
                if (!this@DoorProgressBar.isCancelled() && fillAnimator === animator) {
                    creep()
                }
            }

            override fun onAnimationCancel(animator: Animator?) {
            }

            override fun onAnimationRepeat(animator: Animator?) {
            }
        })

        animator.start()
    }

    @SuppressLint("Recycle")
    private fun creep() {
        // 缓慢蠕动到 98%
        val creepAnimator = ValueAnimator.ofInt(fillTarget, creepTarget).setDuration(creepDuration)
        this.creepAnimator = creepAnimator
        creepAnimator.addUpdateListener { animator ->
            if (!cancelled) {
                this.progress = animator.getAnimatedValue() as Int
            } else {
                creepAnimator.cancel()
            }
        }

        creepAnimator.start()
    }

    /**
     * Only sets the flag: visibility does not change, and the running animator stops on its next
     * update.
     */
    fun cancel() {
        cancelled = true
    }

    fun isCancelled(): Boolean = cancelled

    fun setCancel(cancelled: Boolean) {
        this.cancelled = cancelled
    }

    fun startProgress() {
        // The flag must be cleared before the fill starts, otherwise the first update of the new
        // fill would cancel it.
        this.cancelled = false
        startFill()
    }

    fun complete() {
        // complete() does not set the cancelled flag; it stops any running animator directly.
        val fill = fillAnimator
        fillAnimator = null
        fill?.cancel()
        creepAnimator?.cancel()
        creepAnimator = null
        this.progress = 100
        setVisibility(GONE)
    }
}
