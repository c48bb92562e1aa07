/*
 * Static helpers that start Glide loads into an ImageView, from either a drawable resource id or a
 * URL string, with optional rounded corners and an optional 300 ms cross-fade. Short variants fill
 * in defaults, such as -1 for the placeholder and error ids or false for the fade, and pass the
 * call on to fuller variants, which build the request and call into(). Placeholder and error
 * drawables come from two private helpers that turn -1 into a flat color resource. Most loaders
 * return without loading when context or imageView is null, but the guards differ from method to
 * method. No state is kept between calls; each call builds its own options and transformation.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import app.image.transform.RoundedTransformation;

public class ImageLoader {

    /**
     *
     * 获取占位图，如果没有设置占位图，则用色值填充
     * @param context context
     * @param resourceId 占位图资源id
     */
    private static android.graphics.drawable.Drawable getPlaceholderDrawable(Context context, int resourceId) {
        android.graphics.drawable.Drawable resource;
        // Only -1 means no image; any other value, 0 included, goes to getDrawable as a real id,
        // and an id that doesn't resolve makes Resources throw NotFoundException.
        if (resourceId != -1) {
            resource = context.getResources().getDrawable(resourceId);
        } else {
            // Loading a color resource as a drawable gives a drawable of that single color, so the
            // view is filled with a flat color instead of being left empty.
            resource = context.getResources().getDrawable(com.taldabex.ktbase.R.color.qd_base_color_dddddd);
        }
        return resource;
    }

    /**
     *
     * 获取占位图，如果没有设置占位图，则用色值填充
     * @param context context
     * @param resourceId 占位图资源id
     */
    private static android.graphics.drawable.Drawable getErrorDrawable(Context context, int resourceId) {
        android.graphics.drawable.Drawable resource;
        // Same body as getPlaceholderDrawable, so callers get the same drawable whichever of the
        // two helpers resolves a given id.
        if (resourceId != -1) {
            resource = context.getResources().getDrawable(resourceId);
        } else {
            resource = context.getResources().getDrawable(com.taldabex.ktbase.R.color.qd_base_color_dddddd);
        }
        return resource;
    }



    /**
     *
     * 加载带圆角的本地资源图片，可选择是否开启退渐入动画
     * @param context context
     * @param resource 本地图片资源
     * @param placeholderResource 占位图资源
     * @param errorResource 错误占位图资源
     * @param imageView imageView
     * @param cncAnimation 是否开启渐入动画
     */
    public static void loadRoundedResource(Context context, @DrawableRes int resource, int placeholderResource,
                                           int errorResource, ImageView imageView, boolean cncAnimation,
                                           int px, boolean isTopLeft, boolean isTopRight, boolean isBottomLeft, boolean isBottomRight) {
        // With a null context or view the call does nothing: no load starts and the view keeps
        // what it already showed.
        if (context != null && imageView != null) {
            // A fresh transformation per call keeps corner flags from carrying over between loads;
            // its constructor replaces a px outside 1..100 with 10, so px 0 still rounds the
            // corners.
            RoundedTransformation transform = new RoundedTransformation(context, px);
            // A corner passed as true is drawn square and a false one stays rounded; for example
            // (false, false, true, true) rounds just the two top corners.
            transform.setCorners(isTopLeft, isTopRight, isBottomLeft, isBottomRight);
            if (cncAnimation) {
                // 300 ms fade; with cross-fade enabled the placeholder fades out while the loaded
                // image fades in, rather than the image simply drawing over it.
                DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
                // Because a transformation is set, Glide adds no crop of its own for the view's
                // scale type, so the region kept is the one RoundedTransformation cuts.
                Glide.with(context).load(resource).apply(RequestOptions.bitmapTransform(transform)
                        .placeholder(getErrorDrawable(context, placeholderResource))
                        .error(getPlaceholderDrawable(context, errorResource))).transition(DrawableTransitionOptions.withCrossFade(factory)).into(imageView);
            } else {
                Glide.with(context).load(resource).apply(RequestOptions.bitmapTransform(transform).placeholder(getErrorDrawable(context, placeholderResource)).error(getPlaceholderDrawable(context, errorResource)))
                        .into(imageView);
            }

        }
    }

    /**
     *
     * 加载图片
     * @param context context
     * @param url url
     * @param placeholderResource 初始化占位图片id
     * @param errorResource url不可用或404/403时显示错误图片
     * @param imageView imageView
     * @param px 圆角
     */
    public static void loadRoundedUrl(Context context, String url, int placeholderResource,
                                      int errorResource, ImageView imageView, int px) {
        // Rounds all four corners by px with no fade; unlike the corner-flag variants, px goes to
        // RoundedCornersTransformation as given, with no 1..100 range.
        loadRoundedUrlAnimated(context, url, placeholderResource, errorResource, imageView, false, px);
    }

    /**
     * 加载指定圆角的网络图片，不开启渐入动画
     */
    public static void loadRoundedUrlCorners(Context context, String url, int placeholderResource,
                                             int errorResource, ImageView imageView, int px, boolean isTopLeft,
                                             boolean isTopRight, boolean isBottomLeft, boolean isBottomRight) {
        // Fade off; everything else, including the null-url guard, is decided by the animated
        // variant.
        loadRoundedUrlCornersAnimated(context, url, placeholderResource, errorResource, imageView, false, px, isTopLeft, isTopRight, isBottomLeft, isBottomRight);
    }

    /**
     *
     * 加载带圆角的网络图片，可选择是否开启退渐入动画
     * @param context context
     * @param url 图片url
     * @param placeholderResource 占位图资源
     * @param errorResource 错误占位图资源
     * @param imageView imageView
     * @param cncAnimation 是否开启渐入动画
     */
    public static void loadRoundedUrlAnimated(Context context, String url, int placeholderResource,
                                              int errorResource, ImageView imageView, boolean cncAnimation,
                                              int px) {
        if (context != null && imageView != null) {
            // The two transforms run in the order given. The first one shapes the bitmap, and
            // RoundedCornersTransformation then rounds all four corners of that result by px.
            MultiTransformation<Bitmap> transform = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(px, 0, RoundedCornersTransformation.CornerType.ALL));
            // Both branches use the same transform and drawables and differ only in the transition
            // added before into().
            if (cncAnimation) {
                DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
                Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(transform).placeholder(getErrorDrawable(context, placeholderResource)).error(getPlaceholderDrawable(context, errorResource))).transition(DrawableTransitionOptions.withCrossFade(factory)).into(imageView);
            } else {
                Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(transform).placeholder(getErrorDrawable(context, placeholderResource)).error(getPlaceholderDrawable(context, errorResource))).into(imageView);
            }
        }
    }

    /**
     * 加载指定圆角的网络图片，可选择是否开启渐入动画，url为null时不加载
     */
    public static void loadRoundedUrlCornersAnimated(Context context, String url, int placeholderResource,
                                                     int errorResource, ImageView imageView, boolean cncAnimation,
                                                     int px, boolean isTopLeft, boolean isTopRight, boolean isBottomLeft, boolean isBottomRight) {
        // Unlike the other rounded loaders, a null url also stops the call here; an empty string
        // still goes to Glide.
        if (context != null && url != null && imageView != null) {
            RoundedTransformation transform = new RoundedTransformation(context, px);
            transform.setCorners(isTopLeft, isTopRight, isBottomLeft, isBottomRight);
            if (cncAnimation) {
                DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
                Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(transform)
                        .placeholder(getErrorDrawable(context, placeholderResource))
                        .error(getPlaceholderDrawable(context, errorResource))).transition(DrawableTransitionOptions.withCrossFade(factory)).into(imageView);
            } else {
                Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(transform).placeholder(getErrorDrawable(context, placeholderResource)).error(getPlaceholderDrawable(context, errorResource)))
                        .into(imageView);
            }
        }
    }


    /**
     *
     * 加载带圆角的网络图片，使用默认占位色
     * @param context context
     * @param url url
     * @param imageView imageView
     */
    public static void loadRoundedUrlNoPlaceholder(Context context, String url, ImageView imageView, int px) {
        // Passing -1 for both ids makes the placeholder and the error image the flat color from
        // the helpers.
        loadRoundedUrl(context, url, -1, -1, imageView, px);
    }

    /**
     * 加载本地资源图片
     */
    public static void loadResource(Context context, @DrawableRes int url, int placeholderResource,
                                           int errorResource, ImageView imageView) {
        if (context != null && imageView != null) {
            // No transformation is set, so Glide applies its default crop or fit for the
            // ImageView's scale type.
            Glide.with(context).load(url).placeholder(getErrorDrawable(context, placeholderResource)).error(getPlaceholderDrawable(context, errorResource)).into(imageView);
        }
    }

    /**
     * 加载网络图片
     */
    public static void loadUrl(Context context, String url, int placeholderResource,
                                           int errorResource, ImageView imageView) {
        if (context != null && imageView != null) {
            // Same request as loadResource but the model is a URL string; url itself is not
            // checked before Glide receives it.
            Glide.with(context).load(url).placeholder(getErrorDrawable(context, placeholderResource)).error(getPlaceholderDrawable(context, errorResource)).into(imageView);
        }
    }

    /**
     * 加载网络图片，开启渐入动画
     */
    public static void loadUrlCrossFade(Context context, String url, int placeholderResource,
                                           int errorResource, ImageView imageView) {
        if (context != null && imageView != null) {
                DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
                // Same request as loadUrl with the 300 ms cross-fade transition added.
                Glide.with(context).load(url).transition(DrawableTransitionOptions.withCrossFade(factory)).placeholder(getErrorDrawable(context, placeholderResource)).error(getPlaceholderDrawable(context, errorResource)).into(imageView);
        }
    }

    /**
     *
     * 根据是否需要渐入动画来进行加载
     * @param context context
     * @param url url
     * @param placeholderResource 占位图资源
     * @param errorResource 错误占位图资源
     * @param imageView imageView
     * @param cncAnimation 是否开启渐入动画
     */
    public static void loadResourceOptional(Context context, @DrawableRes int url, int placeholderResource, int errorResource,
                                            ImageView imageView, boolean cncAnimation) {
        if (context != null && imageView != null) {
            RequestOptions requestOptions = new RequestOptions();
            // Both branches chain the same placeholder and error; the flag only decides whether
            // the 300 ms cross-fade transition is added.
            if (cncAnimation) {
                DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
                Glide.with(context).load(url).transition(DrawableTransitionOptions.withCrossFade(factory)).placeholder(getErrorDrawable(context, placeholderResource))
                        .error(getPlaceholderDrawable(context, errorResource)).apply(requestOptions).into(imageView);
            } else {
                Glide.with(context).load(url).placeholder(getErrorDrawable(context, placeholderResource))
                        .error(getPlaceholderDrawable(context, errorResource)).apply(requestOptions).into(imageView);
            }

        }
    }

    /**
     *
     * 根据是否需要渐入动画来进行加载
     * @param context context
     * @param url url
     * @param placeholderResource 占位图资源
     * @param errorResource 错误占位图资源
     * @param imageView imageView
     * @param cncAnimation 是否开启渐入动画
     */
    public static void loadUrlOptional(Context context, String url, int placeholderResource, int errorResource,
                                       ImageView imageView, boolean cncAnimation) {
        // Mirrors loadResourceOptional step for step, with a URL string as the model.
        if (context != null && imageView != null) {
            RequestOptions requestOptions = new RequestOptions();
            if (cncAnimation) {
                DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
                Glide.with(context).load(url).transition(DrawableTransitionOptions.withCrossFade(factory)).placeholder(getErrorDrawable(context, placeholderResource))
                        .error(getPlaceholderDrawable(context, errorResource)).apply(requestOptions).into(imageView);
            } else {
                Glide.with(context).load(url).placeholder(getErrorDrawable(context, placeholderResource))
                        .error(getPlaceholderDrawable(context, errorResource)).apply(requestOptions).into(imageView);
            }

        }
    }



    /**
     *
     * 加载图片，禁止渐入动画
     * @param context context
     * @param url url
     * @param placeholderResource 占位图资源
     * @param errorResource 错误占位图资源
     * @param imageView imageView
     */
    public static void loadResourceNoFade(Context context, @DrawableRes int url, int placeholderResource,
                                          int errorResource, ImageView imageView) {
        // Fixes the fade to off; the placeholder and error ids pass through unchanged.
        loadResourceOptional(context, url, placeholderResource, errorResource, imageView, false);
    }

    /**
     *
     * 加载本地图片
     * @param context context
     * @param resourceId 本地资源图片id
     * @param imageView imageView
     */
    public static void loadResourceSimple(Context context, @DrawableRes int resourceId,
                                          ImageView imageView) {
        // The chain ends in loadResourceOptional with -1 ids and no fade, so both placeholder and
        // error show the flat color.
        loadResourceNoFade(context, resourceId, -1, -1, imageView);
    }

    /**
     *
     * 加载网络图片，禁止渐入动画
     * @param context context
     * @param url url
     * @param placeholderResource 占位图资源
     * @param errorResource 错误占位图资源
     * @param imageView imageView
     */
    public static void loadUrlNoFade(Context context, String url, int placeholderResource,
                                     int errorResource, ImageView imageView) {
        loadUrlOptional(context, url, placeholderResource, errorResource, imageView, false);
    }

    /**
     *
     * 加载网络图片
     * @param context context
     * @param url 图片url
     * @param imageView imageView
     */
    public static void loadUrlSimple(Context context, String url, ImageView imageView) {
        // Same chain as loadResourceSimple but for URLs: loadUrlNoFade, then loadUrlOptional with
        // no fade and -1 ids.
        loadUrlNoFade(context, url, -1, -1, imageView);
    }


    /**
     *
     * 以圆角的形式加载网络图片
     * @param context context
     * @param url 图片url
     * @param pixelNum 圆角
     * @param resourceId 占位资源id：默认占位图、失败占位图
     * @param imageView imageView
     */
    public static void loadRoundedDrawableUrl(final Context context, String url, final int pixelNum, int resourceId, final ImageView imageView) {
        // The only guard is a non-empty url; context and imageView are not checked here, and a
        // null or empty url leaves the view untouched.
        if (url != null && url.length() > 0) {
            // resourceId goes to Glide directly as both placeholder and error, without the -1
            // mapping the helpers do, and DiskCacheStrategy.ALL keeps both the source data and the
            // decoded result on disk.
            Glide .with(context)
                    .asBitmap()
                    .load(url)
                    .placeholder(resourceId)
                    .error(resourceId)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        public void setResource(Bitmap resource) {
                            // The plain bitmap is set first and then replaced at once by a rounded
                            // drawable wrapping the same bitmap, so the view ends up showing the
                            // rounded version.
                            super.setResource(resource);
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            // pixelNum is used as the radius for all four corners, with no range
                            // check.
                            circularBitmapDrawable.setCornerRadius(pixelNum);
                            imageView.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
    }

    /**
     * 加载圆角网络图片，url为空或context为null时不加载
     */
    public static void loadRoundedUrlFallback(Context context, String imgUrl, final @DrawableRes int placeholderResId,
                                               ImageView ivAvatar, final int radius) {
        // Checks url and context but not ivAvatar; the same placeholderResId serves as placeholder
        // and error image, and rounding uses radius as given, with zero margin and no CenterCrop
        // before it.
        if (!TextUtils.isEmpty(imgUrl) && context != null) {
            Glide.with(context)
                    .load(imgUrl)
                    .placeholder(placeholderResId)
                    .error(placeholderResId)
                    .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL)))
                    .into(ivAvatar);
        }
    }

}
