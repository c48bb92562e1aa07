/*
 * Data binding adapters that map custom XML attributes onto views: visibility and selection state,
 * layout sizes, text decoration, image loading, click debouncing, and RecyclerView adapter, layout
 * manager and divider setup. Each static method runs when the binding framework evaluates its
 * attribute, so it can run again whenever a bound value changes. Several adapters accept a plain
 * View and act only when it is a RecyclerView or a QDSingleCell, quietly ignoring every other view
 * type.
 */
package app.binding;

import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.taldabex.commonlib.R;
import com.taldabex.commonlib.widget.CustomDecoration;
import com.taldabex.qdui.widget.QDSingleCell;

import app.image.ImageLoader;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SizeUtils;

/**
 * DataBinding转换类
 */

public class BindingAdapters {

    //文字是否换行，控制TextView是否可见
    @BindingAdapter(value = "addOnPreDrawListener")
    public static void bindLineCountVisibility(TextView view, ObservableInt lineCountVisibility) {
        // The line count is known only after layout, so the check waits for the next pre-draw pass
        // instead of reading it immediately.
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Zero or one line gives INVISIBLE, which keeps the space; two or more gives
                // VISIBLE, so text wrapping onto 3 lines sets VISIBLE.
                if (view.getLineCount() <= 1) {
                    lineCountVisibility.set(View.INVISIBLE);
                } else {
                    lineCountVisibility.set(View.VISIBLE);
                }
                // Removing the listener here makes the check run once per binding; returning false
                // then cancels this frame's drawing pass.
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }

    //文字下划线效果
    @BindingAdapter(value = "underLine")
    public static void bindUnderLine(TextView view, boolean isShow) {
        // When isShow is false the paint is left untouched.
        if (isShow) {
            TextPaint paint = view.getPaint();
            paint.setAntiAlias(true);
            paint.setFlags(TextPaint.UNDERLINE_TEXT_FLAG);
        }
    }

    /**
     * 自定义xml属性
     */
    @BindingAdapter(value = "adjustHeight")
    public static void bindAdjustHeight(View view, int adjustHeight) {
        // The value is in pixels and is written into the existing layout params; setLayoutParams
        // is the call that makes the view request a new layout.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = adjustHeight;
        view.setLayoutParams(layoutParams);
    }

    @BindingAdapter(value = "adjustWidth")
    public static void bindAdjustWidth(View view, int adjustWidth) {
        // Same as bindAdjustHeight, applied to the width.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = adjustWidth;
        view.setLayoutParams(layoutParams);
    }

    //recyclerview 自定义属性绑定adapter
    @BindingAdapter(value = "bindAdapter")
    public static void bindAdapter(View recyclerView, RecyclerView.Adapter myAdapter) {
        // Views that are not a RecyclerView are ignored.
        if (recyclerView instanceof RecyclerView) {
            ((RecyclerView) recyclerView).setAdapter(myAdapter);
        }
    }

    //recyclerview 属性绑定flex布局
    @BindingAdapter(value = "bindFlexLayoutManager")
    public static void bindFlexLayoutManager(View recyclerView, Object myAdapter) {
        if (recyclerView instanceof RecyclerView) {
            // The anonymous subclass reports that it cannot scroll vertically, so the RecyclerView
            // itself never scrolls in that direction.
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(recyclerView.getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            // Items run left to right in rows, wrap onto new rows, are centred across each row and
            // are packed toward the start.
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setAlignItems(AlignItems.CENTER);
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
            ((RecyclerView) recyclerView).setLayoutManager(flexboxLayoutManager);

        }
    }

    //recyclerview 自定义属性绑定recyclerview分割线
    @BindingAdapter(value = {"bindItemDecoration", "marginLeftAndRight"}, requireAll = false)
    public static void bindItemDecoration(View recyclerView, ObservableInt value, int marginLeftAndRight) {
        // With requireAll=false, marginLeftAndRight may be omitted and then arrives as 0; the
        // margin is given in dp and converted to pixels, and value is read once when the
        // decoration is built.
        if (recyclerView instanceof RecyclerView) {
            ((RecyclerView) recyclerView).addItemDecoration(new CustomDecoration(recyclerView.getContext(), RecyclerView.VERTICAL, value.get(), SizeUtils.dp2px(marginLeftAndRight)));
        }
    }

    //recyclerview 自定义属性LayoutManager
    @BindingAdapter(value = "bindLayoutManager")
    public static void bindLayoutManager(View recyclerView, Object myAdapter) {
        if (recyclerView instanceof RecyclerView) {
            // A supplied LayoutManager is used as it is; anything else, including null, falls back
            // to a LinearLayoutManager, which is vertical by default.
            if (myAdapter instanceof RecyclerView.LayoutManager) {
                ((RecyclerView) recyclerView).setLayoutManager((RecyclerView.LayoutManager) myAdapter);
            } else {
                ((RecyclerView) recyclerView).setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            }
        }
    }

    @BindingAdapter(value = "bindTextChangeColor")
    public static void bindTextChangeColor(QDSingleCell qdSingleCell, String content) {
        // The content is parsed as HTML together with a coloured full-width asterisk appended to
        // it, so "Name" shows as "Name ＊"; any markup inside content is rendered as well.
        qdSingleCell.getQdSingleCellLeftTv().setText(Html.fromHtml(content + "<font color=\"#FF3C64\"> ＊</font>"));
    }

    @BindingAdapter(value = "bindTextChangeColorToTextView")
    public static void bindTextChangeColorToTextView(TextView tv, String content) {
        // Adds the same asterisk marker as bindTextChangeColor, but to a plain TextView.
        tv.setText(Html.fromHtml(content + "<font color=\"#FF3C64\"> ＊</font>"));
    }

    //imageview 加载图片
    @BindingAdapter(value = "imageUrl", requireAll = false)
    public static void bindImageUrl(ImageView view, String url) {
        // Loading is handed entirely to ImageLoader, using the view's own context.
        ImageLoader.loadUrlSimple(view.getContext(), url, view);
    }

    //使用头像加载图片，默认头像
    @BindingAdapter(value = "loadUrlWithDefaultHead", requireAll = false)
    public static void bindHeadImageWithDefault(ImageView view, String url) {
        // TextUtils.isEmpty treats null and "" alike, so both show the default head drawable
        // without starting a load.
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(R.drawable.qd_common_info_defaut_head);
        } else {
            ImageLoader.loadUrlSimple(view.getContext(), url, view);

        }
    }

    //使用头像加载图片，默认头像
    @BindingAdapter(value = "loadUrlWithDefaultHeadNew", requireAll = false)
    public static void bindHeadImageWithDefaultNew(ImageView view, String url) {

        // Same as bindHeadImageWithDefault, but with a different default drawable.
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(R.drawable.qd_common_head_default);
        } else {
            ImageLoader.loadUrlSimple(view.getContext(), url, view);
        }
    }

    @BindingAdapter(value = "onClickWithDebouncing", requireAll = false)
    public static void bindOnClickWithDebouncing(View view, View.OnClickListener onClickListener) {
        // ClickUtils drops repeat clicks that arrive within its debounce window, so a quick double
        // tap runs the listener only once.
        ClickUtils.applySingleDebouncing(view, onClickListener);
    }

    @BindingAdapter(value = "qd_showRightArrow")
    public static void bindRightArrow(View cell, ObservableField<Boolean> isShow) {
        if (cell instanceof QDSingleCell) {
            // The observable's current value chooses between showing and hiding the arrow; views
            // that are not a QDSingleCell are ignored.
            if (isShow.get()) {
                ((QDSingleCell) cell).showArrow();
            } else {
                ((QDSingleCell) cell).hideArrow();
            }
        }
    }

    @BindingAdapter(value = "selected", requireAll = false)
    public static void bindSelected(View view, boolean selected) {
        // The selected state drives any state-list drawables or colours set on the view.
        view.setSelected(selected);
    }

    @BindingAdapter(value = "backgroundResId", requireAll = false)
    public static void bindBackgroundResId(View view, @DrawableRes int backgroundResId) {
        // A resource id of 0 removes the background.
        view.setBackgroundResource(backgroundResId);
    }

    @BindingAdapter(value = "imageRes", requireAll = false)
    public static void bindImageRes(ImageView view, int res) {
        view.setImageResource(res);
    }

    @BindingAdapter(value = "qd_rightText")
    public static void bindRightText(View cell, String text) {
        // Only QDSingleCell views receive the text; all other views are ignored.
        if (cell instanceof QDSingleCell) {
            ((QDSingleCell) cell).setRightText(text);
        }
    }

    @BindingAdapter(value = {"showDrawable", "drawableShowed"}, requireAll = false)
    public static void bindShowDrawable(ImageView mIvCheckPassword, boolean showPassword, int drawableShowed) {
        // When hidden, the image is a transparent colour, so the view keeps its place but shows
        // nothing; if drawableShowed is omitted it arrives as 0.
        int drawable = showPassword ? drawableShowed : android.R.color.transparent;
        mIvCheckPassword.setImageResource(drawable);
    }

    // 可见不可见
    @BindingAdapter(value = {"visible"}, requireAll = false)
    public static void bindVisible(View view, boolean show) {
        // GONE rather than INVISIBLE, so a hidden view also gives up its space in the layout.
        int visibility = show ? View.VISIBLE : View.GONE;
        view.setVisibility(visibility);
    }
}
