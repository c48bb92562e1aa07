/*
 * Glide transformation that cuts a centered region with the target's width-to-height ratio from
 * the source and paints it into a new bitmap with rounded corners, repainting any corner chosen
 * through setCorners square. The constructor takes the bitmap pool and checks the radius;
 * transform() reads the corner flags on each run, so setCorners must come before the load starts.
 * The result keeps the crop's size rather than outWidth by outHeight.
 */
package app.image.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

/**
 * Transforms an image into an image with rounded corners.
 */

public class RoundedTransformation implements Transformation<Bitmap> {
  /**
   * Pool from the constructor's context, used for the output bitmap; the context passed to
   * transform() is not used.
   */
  private BitmapPool bitmapPool;
  /**
   * Radius in output pixels; 0 or 150 become 10, while 100 is kept.
   */
  private float radius;
  /**
   * A true flag makes that corner square; all false, the default, rounds all four.
   */
  private boolean topLeft, topRight, bottomLeft, bottomRight;

  public RoundedTransformation(Context context, float radius) {
    bitmapPool = Glide.get(context).getBitmapPool();
    this.radius = radius;
    if (radius <= 0 || radius > 100) {
      this.radius = 10;
    }
  }

  @Override @NonNull public Resource<Bitmap> transform(@NonNull Context context,
      @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
    Bitmap source = resource.get();

    int width = 0;
    int height = 0;
    // Wider target: full source width, height cut to the target ratio. Example: target 200x100 on
    // a 400x300 source gives ratio 0.5 and a 400x200 crop. With a 400x150 source, 200 exceeds 150,
    // so the crop becomes 300x150.
    if (outWidth > outHeight) {
      float radio = (float) outHeight / (float) outWidth;
      width = source.getWidth();
      height = (int) (source.getWidth() * radio);
      if (height > source.getHeight()) {
        height = source.getHeight();
        width = (int) (source.getHeight() * ((float) outWidth / outHeight));
      }
    } else if (outWidth < outHeight) {
      float radio = (float) outWidth / (float) outHeight;
      height = source.getHeight();
      width = (int) (source.getHeight() * radio);
      if (width > source.getWidth()) {
        width = source.getWidth();
        height = (int) (source.getWidth() * ((float) outHeight / outWidth));
      }
    } else {
      // A square target takes the shorter side of the source for both sides.
      width = height = Math.min(source.getWidth(), source.getHeight());
    }

    // Converts the radius from output pixels to crop pixels. In the example above, 200/100 gives a
    // scale of 2, so 10 becomes 20. The field keeps the output radius for the next use.
    float scale = (float) height / outHeight;
    float radius = this.radius * scale;

    // ARGB_8888 keeps an alpha channel, so the area outside the rounded shape can stay
    // transparent.
    Bitmap bitmap = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
    if (bitmap == null) {
      bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    Canvas canvas = new Canvas(bitmap);
    Paint paint = new Paint();
    BitmapShader shader =
        new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
    // Offsets that center the crop: for 400x200 from 400x300, x is 0 and y is 50, so source row 50
    // lands on output row 0.
    int x = (source.getWidth() - width) / 2;
    int y = (source.getHeight() - height) / 2;
    if (x != 0 || y != 0) {
      Matrix matrix = new Matrix();
      matrix.setTranslate(-x, -y);
      shader.setLocalMatrix(matrix);
    }
    paint.setShader(shader);
    paint.setAntiAlias(true);

    RectF rect = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
    // The shader fills the shape with source pixels, so one rounded rect both copies the crop and
    // rounds every corner.
    canvas.drawRoundRect(rect, radius, radius, paint);

    // 被选中的角用矩形覆盖，恢复为直角
    if (topLeft) {
      // Same paint, so this radius-sized square repaints the corner from the source with a sharp
      // edge.
      canvas.drawRect(0, 0, radius, radius, paint);
    }
    if (topRight) {
      canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
    }
    if (bottomLeft) {
      canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
    }
    if (bottomRight) {
      canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius,
          canvas.getWidth(), canvas.getHeight(), paint);
    }
    return BitmapResource.obtain(bitmap, bitmapPool);
  }

  @Override public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

  }

  public String getId() {
    return getClass().getName() + Math.round(radius);
  }

  public void setCorners(boolean isTopLeft, boolean isTopRight, boolean isBottomLeft, boolean isBottomRight) {
    this.topLeft = isTopLeft;
    this.topRight = isTopRight;
    this.bottomLeft = isBottomLeft;
    this.bottomRight = isBottomRight;
  }
}
