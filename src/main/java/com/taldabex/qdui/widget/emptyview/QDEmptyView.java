/*
 * Switches a page between four states drawn over its own children: content, loading, empty and
 * network error. Children added while visible are registered with the shared EmptyViewConfig as
 * content, and refresh reads config.state plus that state's texts, images, colors and button from
 * the same config to show or hide the inflated placeholder views and those children. The show and
 * xxConfig methods reach config.stateConfig with the state number refresh switches on; showLoading
 * also creates a loading tip dialog on first use, which refresh shows for loading and dismisses
 * for the other states.
 */
package com.taldabex.qdui.widget.emptyview;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldabex.qdui.R;
import com.taldabex.qdui.dialog.dialog.QDTipDialog;

import lib.qd.ui.widget.emptyview.EmptyErrorMapper;
import lib.qd.ui.widget.emptyview.EmptyViewConfig;
import lib.qd.ui.widget.emptyview.ViewUtil;

/**
 * 页面特殊状态统一的视图封装~
 * 支持网络请求错误, 数据为空, 加载
 * 使用[state] -> [xxConfig]方式来配置布局
 */
@SuppressWarnings("SameParameterValue")
public class QDEmptyView extends ConstraintLayout {
    /**
     * Holds the current state number and each state's content; getState and refresh read it, and
     * the typeface, text sizes, container layout and button listener also come from it.
     */
    private final EmptyViewConfig config;

    /**
     * Placeholder views looked up by id in the constructor; refresh and the set helpers toggle and
     * fill them.
     */
    private LinearLayout containerLayout;
    private ImageView imageView;
    private TextView textView;
    private TextView titleView;
    private TextView buttonView;
    private ProgressBar progressBar;
    /**
     * Built on the first showLoading call and kept; refresh shows it for loading and dismisses it
     * for the other handled states, and skips it while it is still null.
     */
    private QDTipDialog loadingDialog;
    /**
     * True only while the constructor inflates the placeholder, so addView skips registering those
     * views as content.
     */
    private boolean inflatingPlaceholder;

    /**
     * Gated first by config.showButton, then by the visibility refresh set just before; empty text
     * hides the button, otherwise text, color, typeface, background and click listener come from
     * the arguments and config. A buttonTextSize of 0 keeps the size from the layout.
     */
    private void setButton(CharSequence text,
                           @ColorInt int textColor,
                           Drawable drawable) {
        if (!config.showButton) {
            buttonView.setVisibility(GONE);
            return;
        }
        if (buttonView.getVisibility() != VISIBLE) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            buttonView.setVisibility(GONE);
            return;
        }
        buttonView.setVisibility(VISIBLE);
        buttonView.setText(text);
        buttonView.setTextColor(textColor);
        buttonView.setTypeface(config.typeface);
        if (config.buttonTextSize != 0) {
            ViewUtil.setTextSize(buttonView, config.buttonTextSize);
        }
        buttonView.setBackground(drawable);
        buttonView.setOnClickListener(config.buttonClickListener);
    }

    /**
     * Returns early unless the image is already VISIBLE; a null drawable hides it, otherwise the
     * drawable is shown tinted through setColorFilter with the given color.
     */
    private void setImage(Drawable drawable, @ColorInt int colorInt) {
        if (imageView.getVisibility() != VISIBLE) {
            return;
        }
        if (drawable == null) {
            imageView.setVisibility(GONE);
            return;
        }
        imageView.setVisibility(VISIBLE);
        imageView.setImageDrawable(drawable);
        imageView.setColorFilter(colorInt);
    }

    /**
     * Acts only when the bar is already VISIBLE; a loading value of 0 hides it, otherwise a
     * nonzero color tints the indeterminate drawable with SRC_ATOP, while 0 keeps the drawable's
     * own color.
     */
    private void setLoading(int loading, @ColorInt int colorInt) {
        if (progressBar.getVisibility() != VISIBLE) {
            return;
        }
        if (loading == 0) {
            progressBar.setVisibility(GONE);
            return;
        }
        progressBar.setVisibility(VISIBLE);
        if (colorInt != 0) {
            Drawable drawable = progressBar.getIndeterminateDrawable();
            if (drawable != null) {
                drawable.setColorFilter(colorInt, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    /**
     * Does nothing unless the view is already VISIBLE; empty or null text hides it, otherwise
     * text, color and typeface are applied, and a textTextSize of 0 keeps the layout size.
     */
    private void setText(CharSequence text, @ColorInt int colorInt) {
        if (textView.getVisibility() != VISIBLE) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(GONE);
            return;
        }
        textView.setVisibility(VISIBLE);
        textView.setText(text);
        textView.setTextColor(colorInt);
        textView.setTypeface(config.typeface);
        if (config.textTextSize != 0) {
            ViewUtil.setTextSize(textView, config.textTextSize);
        }
    }

    /**
     * Same gating as setText, with titleTextSize 0 keeping the layout size.
     */
    private void setTitle(CharSequence text, @ColorInt int colorInt) {
        if (titleView.getVisibility() != VISIBLE) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            titleView.setVisibility(GONE);
            return;
        }
        titleView.setVisibility(VISIBLE);
        titleView.setText(text);
        titleView.setTextColor(colorInt);
        titleView.setTypeface(config.typeface);
        if (config.titleTextSize != 0) {
            ViewUtil.setTextSize(titleView, config.titleTextSize);
        }
    }

    /**
     * Applies one visibility to each view config holds in childViews, the counterpart of the
     * placeholder views.
     */
    private void setChildVisibility(int visibility) {
        for (View view : config.childViews) {
            view.setVisibility(visibility);
        }
    }

    /**
     * The argument is used as a color value; 0 leaves the current background unchanged, as the
     * content state passes. Gravity and top padding are set from config on every call.
     */
    private void setContainer(@ColorInt int backgroundColorRes) {
        containerLayout.setGravity(config.containerGravity);
        containerLayout.setPadding(0, config.containerPaddingTop, 0, 0);
        if (backgroundColorRes != 0) {
            containerLayout.setBackgroundColor(backgroundColorRes);
        }
    }

    /**
     * Returns the config for state 1, the number refresh handles as content; the methods below map
     * loading to 2, empty to 3 and network error to 4 the same way.
     */
    public EmptyViewConfig contentConfig() {
        return config.stateConfig(1);
    }

    public EmptyViewConfig emptyConfig() {
        return config.stateConfig(3);
    }

    public EmptyViewConfig netErrorConfig() {
        return config.stateConfig(4);
    }

    /**
     * Starts from the network-error config and replaces its title and image with what the mapper
     * gives for this context.
     */
    public EmptyViewConfig errorConfig(EmptyErrorMapper type) {
        return netErrorConfig().withTitle(type.title(getContext())).withImage(type.icon(getContext()));
    }

    /**
     * Maps the throwable to an EmptyErrorMapper with fromThrowable, then proceeds as the overload
     * above.
     */
    public EmptyViewConfig errorConfig(Throwable throwable) {
        return errorConfig(EmptyErrorMapper.fromThrowable(throwable));
    }

    public EmptyViewConfig loadingConfig() {
        return config.stateConfig(2);
    }

    /**
     * 重新刷新布局
     */
    public void refresh() {
        // Must come before the visibility changes below so the transition records the starting
        // layout and animates to the new one.
        if (config.transition != null) {
            TransitionManager.beginDelayedTransition(this, config.transition);
        }
        // Each set helper returns early unless its view is VISIBLE, so the visibility lines in
        // each case act as a switch: a view set GONE stays hidden whatever config holds, and one
        // set VISIBLE is hidden again only when its content is empty or null. Other state values
        // change nothing.
        switch (config.state) {
            case 1: // 内容
                containerLayout.setVisibility(GONE);
                progressBar.setVisibility(GONE);
                imageView.setVisibility(GONE);
                titleView.setVisibility(GONE);
                textView.setVisibility(GONE);
                buttonView.setVisibility(GONE);
                // Only the content state makes the registered children visible; the three other
                // cases hide them.
                setChildVisibility(VISIBLE);
                setContainer(0);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                break;
            case 2: // 加载
                containerLayout.setVisibility(VISIBLE);
                imageView.setVisibility(GONE);
                titleView.setVisibility(GONE);
                textView.setVisibility(GONE);
                buttonView.setVisibility(GONE);
                setChildVisibility(GONE);
                setContainer(config.loadingBackgroundColor);
                setImage(config.loadingImage, config.loadingImageColor);
                setTitle(config.loadingTitle, config.loadingTitleColor);
                setText(config.loadingText, config.loadingTextColor);
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                break;
            case 3: // 空
                containerLayout.setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                imageView.setVisibility(VISIBLE);
                titleView.setVisibility(VISIBLE);
                textView.setVisibility(VISIBLE);
                buttonView.setVisibility(VISIBLE);
                setChildVisibility(GONE);
                setContainer(config.emptyBackgroundColor);
                setImage(config.emptyImage, config.emptyImageColor);
                setTitle(config.emptyTitle, config.emptyTitleColor);
                setText(config.emptyText, config.emptyTextColor);
                setButton(config.emptyButtonText, config.emptyButtonTextColor, config.emptyButtonBackground);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                break;
            case 4: // 网络错误
                containerLayout.setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                imageView.setVisibility(VISIBLE);
                titleView.setVisibility(VISIBLE);
                textView.setVisibility(VISIBLE);
                buttonView.setVisibility(VISIBLE);
                setChildVisibility(GONE);
                setContainer(config.netErrorBackgroundColor);
                setImage(config.netErrorImage, config.netErrorImageColor);
                setTitle(config.netErrorTitle, config.netErrorTitleColor);
                setText(config.netErrorText, config.netErrorTextColor);
                setButton(config.netErrorButtonText, config.netErrorButtonTextColor, config.netErrorButtonBackground);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                break;
            default:
        }
    }

    /**
     * 显示内容
     */
    public void showContent() {
        contentConfig().apply();
    }

    /**
     * 显示空布局
     */
    public void showEmpty() {
        emptyConfig().apply();
    }

    /**
     * 显示网络错误
     */
    public void showNetError() {
        netErrorConfig().apply();
    }

    /**
     * 显示加载
     */
    public void showLoading() {
        // Applies the loading config, then builds the tip dialog once with style 1 and a fixed
        // message and shows it; later calls reuse that dialog.
        loadingConfig().apply();
        if (loadingDialog == null) {
            loadingDialog = new QDTipDialog.Builder(context)
                    .setStyle(1)
                    .setMessage("正在加载")
                    .build();
        }
        loadingDialog.show();
    }

    /**
     * 获取当前状态
     *
     * @return 状态（内容/空/网络错误/加载）
     */
    public int getState() {
        // Refresh handles 1 as content, 2 as loading, 3 as empty and 4 as network error.
        return config.state;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Only children that are visible when added are registered as content. The view inflated
        // in the constructor is not registered.
        if (!inflatingPlaceholder && child.getVisibility() == View.VISIBLE) {
            config.registerChild(child);
        }
    }

    /**
     * Changes made through these getters can be overwritten by the next refresh, which resets
     * visibility and content of these views.
     */
    public TextView getButton() {
        return buttonView;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTextView() {
        return textView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public EmptyViewConfig getConfig() {
        return config;
    }

    /**
     * Hands the listener to config instead of calling super, so this view itself gets no click
     * listener from this call.
     */
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener listener) {
        config.setClickListener(listener);
    }

    private final Context context;

    public QDEmptyView(Context context) {
        this(context, null, 0);
    }

    public QDEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: config first, then the placeholder inflated with registration turned off,
     * then the id lookups that refresh and the set helpers need.
     */
    public QDEmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // config must exist before the placeholder is inflated.
        this.config = new EmptyViewConfig(this, attrs);

        inflatingPlaceholder = true;
        ViewGroup.inflate(context, R.layout.qdui_empty_view, this);
        inflatingPlaceholder = false;
        // These ids come from qdui_empty_view, just inflated into this view.
        containerLayout = findViewById(R.id.empty_layout);
        imageView = findViewById(R.id.empty_icon);
        textView = findViewById(R.id.empty_text);
        titleView = findViewById(R.id.empty_title);
        buttonView = findViewById(R.id.empty_button);
        progressBar = findViewById(R.id.empty_view_loading);
    }
}
