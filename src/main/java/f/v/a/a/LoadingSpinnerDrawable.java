/*
 * Draws twelve capsule-shaped ticks around the centre, each more opaque than the last, and turns
 * them in 30-degree steps. An endless animator drives onAnimationUpdate, which snaps the angle and
 * redraws; start attaches the listener and stop detaches it.
 */
package f.v.a.a;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

public class LoadingSpinnerDrawable extends BaseSpinnerDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

  public ValueAnimator animator;
  public int lastWidth = 0;
  public int lastHeight = 0;
  public int angle = 0;
  public Path tickPath = new Path();

  public LoadingSpinnerDrawable() {
    super();
    // A linear run from 30 to 3600 over 10 seconds gives about 12 snapped steps per second.
    animator = ValueAnimator.ofInt(30, 3600);
    animator.setDuration(10000);
    animator.setInterpolator(null);
    animator.setRepeatCount(ValueAnimator.INFINITE);
    animator.setRepeatMode(ValueAnimator.RESTART);
  }

  @Override
  public void draw(@NonNull Canvas canvas) {
    Rect bounds = getBounds();
    final int width = bounds.width();
    final int height = bounds.height();

    // With width 110 the radius is 5, so a tick spans x 80 to 110 at the vertical centre; the
    // radius never drops below 1px.
    float pathTickRadius = Math.max(1.0f, width / 22f);
    // 绘制任意一个小瓣
    if (lastWidth != width || lastHeight != height) {
      tickPath.reset();
      tickPath.addCircle(width - pathTickRadius, height / 2f, pathTickRadius, Path.Direction.CW);
      tickPath.addRect(width - pathTickRadius * 5, height / 2f - pathTickRadius, width - pathTickRadius, height / 2f + pathTickRadius,
          Path.Direction.CW);
      tickPath.addCircle(width - pathTickRadius * 5, height / 2f, pathTickRadius, Path.Direction.CW);
      lastWidth = width;
      lastHeight = height;
    }
    canvas.save();
    // 圆定位到中间
    canvas.rotate(angle, width / 2f, height / 2f);
    for (int i = 0; i < 12; i++) {
      // Alpha climbs from 85 at i = 0 to 255 at i = 10, which overrides any value set through
      // setAlpha.
      paint.setAlpha((5 + i) * 255 / 15);
      canvas.rotate(30, width / 2f, height / 2f);
      canvas.drawPath(tickPath, paint);
    }
    canvas.restore();
  }

  @Override
  public boolean isRunning() {
    return animator.isRunning();
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    // Integer division snaps the value, so 347 gives 330.
    angle = (int) animation.getAnimatedValue() / 30 * 30;
    invalidateSelf();
  }

  @Override
  public void start() {
    if (!animator.isRunning()) {
      // The listener is added only in start and removed in stop, so repeated start and stop cycles
      // don't stack listeners.
      animator.addUpdateListener(this);
      animator.start();
    }
  }

  @Override
  public void stop() {
    if (animator.isRunning()) {
      animator.removeAllListeners();
      animator.removeAllUpdateListeners();
      animator.cancel();
    }
  }
}
