/*
 * Base drawable that owns one anti-aliased fill Paint, starting as opaque light grey, and routes
 * color, alpha and color filter changes to it for subclasses to draw with.
 */
package f.v.a.a;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class BaseSpinnerDrawable extends Drawable {

  public Paint paint;

  public BaseSpinnerDrawable() {
    paint = new Paint();
    paint.setStyle(Paint.Style.FILL);
    paint.setAntiAlias(true);
    paint.setColor(0xffaaaaaa);
  }

  public void setPaintColor(int color) {
    paint.setColor(color);
  }

  @Override
  public void setAlpha(int alpha) {
    paint.setAlpha(alpha);
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    paint.setColorFilter(colorFilter);
  }

  @Override
  public int getOpacity() {
    // Reports translucent whatever alpha the paint has.
    return PixelFormat.TRANSLUCENT;
  }
}
