/*
 * Abstract Glide transformation that does the shared work around a bitmap change, so subclasses
 * only draw: transform() checks the target size, swaps Target.SIZE_ORIGINAL for the source's own
 * width or height, takes the bitmap pool, calls transformBitmap and wraps the result. Subclasses
 * must also supply equals, hashCode and updateDiskCacheKey, which Glide uses to key cached
 * results.
 */
package app.image.transform;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

import java.security.MessageDigest;

/**
 * A base class for Bitmap Transformations.
 */

public abstract class BaseBitmapTransformation implements Transformation<Bitmap> {

  @Override @NonNull public final Resource<Bitmap> transform(@NonNull Context context,
      @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
    // Sizes must be positive or SIZE_ORIGINAL; a width of 0 or -5, for example, throws before any
    // bitmap is touched.
    if (!Util.isValidDimensions(outWidth, outHeight)) {
      throw new IllegalArgumentException(
          "Cannot apply transformation on width: "
              + outWidth
              + " or height: "
              + outHeight
              + " less than or equal to zero and not Target.SIZE_ORIGINAL");
    }
    BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
    Bitmap toTransform = resource.get();
    // SIZE_ORIGINAL asks for the source size, so a 640x480 source with both sides original gives
    // width 640 and height 480.
    final int width = outWidth == Target.SIZE_ORIGINAL ? toTransform.getWidth() : outWidth;
    final int height = outHeight == Target.SIZE_ORIGINAL ? toTransform.getHeight() : outHeight;

    Bitmap transformed =
        transformBitmap(context.getApplicationContext(), bitmapPool, toTransform, width, height);

    final Resource<Bitmap> result;
    // When the subclass returns the input bitmap, the original resource is reused rather than
    // wrapped a second time in a pooled BitmapResource.
    if (toTransform.equals(transformed)) {
      result = resource;
    } else {
      result = BitmapResource.obtain(transformed, bitmapPool);
    }

    return result;
  }

  @Override public abstract void updateDiskCacheKey(@NonNull MessageDigest digest);

  @Override public abstract boolean equals(Object o);

  @Override public abstract int hashCode();

  public abstract Bitmap transformBitmap(@NonNull Context context,
      @NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight);

  /**
   * Helper for subclasses to give a new bitmap the source's density, so it scales on screen like
   * the input.
   */
  public void copyDensity(@NonNull Bitmap source, @NonNull Bitmap destination) {
    destination.setDensity(source.getDensity());
  }
}
