package app.common.util

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

import androidx.interpolator.view.animation.FastOutLinearInInterpolator

object ViewAnimations {
  /**
   * 折叠
   */
  fun collapse(view: View, duration: Long) {
    // Measuring first gives the natural height, which becomes the start height for the collapse.
    view.measure(
      View.MeasureSpec.makeMeasureSpec((view.parent as? View)?.width ?: 0, View.MeasureSpec.EXACTLY),
      View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    val startHeight = view.measuredHeight
    val animation: Animation = CollapseAnimation(view, startHeight)
    animation.duration = duration
    animation.interpolator = FastOutLinearInInterpolator()
    view.startAnimation(animation)
  }

  /**
   * 展开
   */
  fun expand(view: View, duration: Long) {
    view.measure(
      View.MeasureSpec.makeMeasureSpec((view.parent as? View)?.width ?: 0, View.MeasureSpec.EXACTLY),
      View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    val startHeight = view.measuredHeight
    // The height is zeroed before the view is made visible, so it does not show at full size
    // before the first frame.
    view.layoutParams.height = 0
    view.visibility = View.VISIBLE
    val animation: Animation = ExpandAnimation(view, startHeight)
    animation.duration = duration
    animation.interpolator = FastOutLinearInInterpolator()
    view.startAnimation(animation)
  }

  /**
   * Translates and shows a view.
   * @param viewToTranslate the view to animate
   * @param startY the starting Y value
   * @param endY the end Y value
   * @param duration the duration, in milliseconds
   * @return the ObjectAnimator that was configured and started
   */
  fun animateTranslationY(
    viewToTranslate: View, startY: Float, endY: Float,
    duration: Int
  ): ObjectAnimator? {
    // The view becomes visible before the animator starts, so the first frame is drawn at startY.
    viewToTranslate.visibility = View.VISIBLE
    val anim = ObjectAnimator.ofFloat(viewToTranslate, "translationY", startY, endY)
    anim.duration = duration.toLong()
    anim.start()
    return anim
  }

  /**
   * Translates and shows a view repeatedly.
   * @param viewToTranslate the view to animate
   * @param startY the starting Y value
   * @param endY the end Y value
   * @param duration the duration, in milliseconds
   * @return the ObjectAnimator that was configured and started
   */
  fun animateTranslationYRepeating(
    viewToTranslate: View,
    startY: Float, endY: Float, duration: Int
  ): ObjectAnimator? {
    viewToTranslate.visibility = View.VISIBLE
    val anim = ObjectAnimator.ofFloat(viewToTranslate, "translationY", startY, endY)
    anim.duration = duration.toLong()
    // This repeats forever. The caller must keep the returned animator and cancel it.
    anim.repeatCount = ValueAnimator.INFINITE
    anim.start()
    return anim
  }

  internal class CollapseAnimation(private val view: View, private val startHeight: Int) :
    Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
      // On the last frame the view becomes GONE instead of setting height 0. The height keeps its
      // last computed value, so an expand must reset it.
      if (interpolatedTime == 1f) {
        view.visibility = View.GONE
      } else {
        // With startHeight 200 and interpolatedTime 0.25, the height becomes 200 - 50 = 150.
        val newHeight = startHeight - (startHeight * interpolatedTime).toInt()
        view.layoutParams.height = newHeight
        view.requestLayout()
      }
    }
  }

  internal class ExpandAnimation(private val view: View, private val startHeight: Int) :
    Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
      if (interpolatedTime == 1f) {
        // The end height is WRAP_CONTENT rather than the measured pixels, so later content changes
        // can still resize the view.
        view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
      } else {
        // With startHeight 200 and interpolatedTime 0.5, the height becomes 100. Fractions are
        // truncated by toInt.
        val newHeight = startHeight * interpolatedTime
        view.layoutParams.height = newHeight.toInt()
      }
      view.requestLayout()
    }
  }
}
