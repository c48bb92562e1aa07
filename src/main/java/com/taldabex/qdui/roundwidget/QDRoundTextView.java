/*
 * A TextView whose background is a RoundDrawable coloured from resource ids read from the
 * QDRoundButton styleable, and whose text colour follows its enabled state. The shorter
 * constructors chain to the three-argument one, which calls initAttributes to read the ids, build
 * and install the drawable, and run applyBackground. applyBackground passes the background and
 * border ids to RoundDrawable.setupColors and then runs updateTextColor. It runs again when the
 * enabled state, the style or the gradient ids change.
 */
package com.taldabex.qdui.roundwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.taldabex.qdui.R;
import com.taldabex.qdui.alpha.QDAlphaTextView;

import skin.content.res.ColorUtil;
import skin.utils.ResourceUtil;
import lib.ui.widget.drawable.RoundDrawable;
import lib.ui.widget.util.ViewHelper;

/**
 * ClassName: QDRoundTextView
 * Description: 支持圆角和按压效果的 TextView
 */

public class QDRoundTextView extends QDAlphaTextView {

    /**
     * The text colour resource id used while enabled, 0 when unset; updateTextColor stores the
     * checked id back into it.
     */
    private int enableTextColor;
    /**
     * Set only through setQdTextColor; when non-zero it overrides both state colours.
     */
    private int qdTextColor;
    private int unEnableTextColor;

    /**
     * Created in initAttributes and installed as the background; the setters below dereference it.
     */
    private RoundDrawable backgroundDrawable;
    /**
     * This field and those below hold colour resource ids, 0 when absent, that each
     * applyBackground passes to setupColors again.
     */
    private int endBackgroundColor;
    private int containtBackgroundColor;
    private int startBackgroundColor;
    private int gradientOrientation;
    private int borderColor;
    private int unEnableBackgroundColor;


    public QDRoundTextView(Context context) {
        // Both shorter constructors chain with default style 0.
        this(context, null);
    }

    public QDRoundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QDRoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    private void applyBackground() {
        // Skipped in the layout editor preview, where neither the drawable colours nor the text
        // colour are applied.
        if (!this.isInEditMode()) {
            RoundDrawable.setupColors(this, backgroundDrawable, unEnableBackgroundColor, startBackgroundColor, containtBackgroundColor, endBackgroundColor, borderColor, gradientOrientation);
            updateTextColor();
        }
    }


    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Each getResourceId defaults to 0, which the rest of the class treats as not set.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.QDRoundButton, defStyleAttr, 0);
        unEnableBackgroundColor = array.getResourceId(R.styleable.QDRoundButton_qdui_unEnableBackgroundColor, 0);
        unEnableTextColor = array.getResourceId(R.styleable.QDRoundButton_qdui_unEnableTextColor, 0);
        enableTextColor = array.getResourceId(R.styleable.QDRoundButton_qdui_enableTextColor, 0);
        borderColor = array.getResourceId(R.styleable.QDRoundButton_qdui_borderColor, 0);
        gradientOrientation = array.getInt(R.styleable.QDRoundButton_qdui_gradientOrientation, 0);
        startBackgroundColor = array.getResourceId(R.styleable.QDRoundButton_qdui_startBackgroundColor, 0);
        containtBackgroundColor = array.getResourceId(R.styleable.QDRoundButton_qdui_centerBackgroundColor, 0);
        endBackgroundColor = array.getResourceId(R.styleable.QDRoundButton_qdui_endBackgroundColor, 0);
        // Recycled before the drawable is built, because fromAttributeSet takes the attribute set
        // itself rather than this array.
        array.recycle();
        backgroundDrawable = RoundDrawable.fromAttributeSet(context, attrs, defStyleAttr);
        ViewHelper.setBackgroundKeepingPadding(this, backgroundDrawable);
        applyBackground();
    }

    /**
     * Sets the enabled or disabled text colour according to isEnabled(), then lets a non-zero
     * qdTextColor replace it. Each id goes through ResourceUtil.checkResourceId and is stored
     * back, and a result of 0 leaves the current colour as it is. Example: disabled with
     * unEnableTextColor set and qdTextColor 0 gives the disabled colour.
     */
    private void updateTextColor() {
        if (this.isEnabled()) {
            enableTextColor = ResourceUtil.checkResourceId(enableTextColor);
            if (enableTextColor != 0) {
                this.setTextColor(ColorUtil.getColorStateList(getContext(), enableTextColor));
            }
        } else {
            unEnableTextColor = ResourceUtil.checkResourceId(unEnableTextColor);
            if (unEnableTextColor != 0) {
                this.setTextColor(ColorUtil.getColorStateList(getContext(), unEnableTextColor));
            }
        }
        // 自定义文字颜色优先于启用/禁用颜色
        qdTextColor = ResourceUtil.checkResourceId(qdTextColor);
        if (qdTextColor != 0) {
            this.setTextColor(ColorUtil.getColorStateList(getContext(), qdTextColor));
        }
    }


    /**
     * Ignores 0; a non-zero id is stored for later reapplies and set as the drawable's stroke
     * colours.
     */
    public void setBorderColor(int borderColor) {
        if (borderColor != 0) {
            this.borderColor = borderColor;
            ColorStateList color = ColorUtil.getColorStateList(getContext(), this.borderColor);
            backgroundDrawable.setStrokeColors(color);
        }
    }

    @Override
    public void refreshStyle() {
        // Reapplies the stored ids after the superclass refresh, refreshing both the background
        // and the text colour.
        super.refreshStyle();
        applyBackground();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // super.setEnabled runs first, so isEnabled() inside updateTextColor already reports the
        // new state.
        super.setEnabled(enabled);
        applyBackground();
    }

    /**
     * Stores the override id and reapplies only the text colour; 0 removes the override and leaves
     * the state colour in place.
     */
    public void setQdTextColor(int qdTextColor) {
        this.qdTextColor = qdTextColor;
        updateTextColor();
    }

    /**
     * Start and centre are resource ids, and the end id is cleared before the reapply. Example:
     * (a, b) gives start a, centre b, end 0.
     */
    public void setGradientColors(int start, int center) {
        startBackgroundColor = start;
        containtBackgroundColor = center;
        endBackgroundColor = 0;
        applyBackground();
    }

}
