/*
 * Gives the picture picker one ImageEngine, built once in a static field; getEngine returns that
 * same instance on every call. Folder covers and grid cells are center-cropped, while both
 * full-image forms load the URL into the plain ImageView unchanged.
 */
package base.picture;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/** The picture picker's image engine: every image through Glide. */
public final class ImageLoader {
    private static final ImageEngine ENGINE = new ImageEngine() {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView,
                              SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            // centerCrop scales the image to fill the view's bounds and cuts off the overflow
            // instead of leaving empty bands.
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }
    };

    /**
     * The private constructor prevents instances, because the class only holds the static engine.
     */
    private ImageLoader() {
    }

    public static ImageEngine getEngine() {
        return ENGINE;
    }
}
