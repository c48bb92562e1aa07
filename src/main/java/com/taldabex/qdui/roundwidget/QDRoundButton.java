/*
 * A Button whose background is a RoundDrawable coloured from resource ids read from the
 * QDRoundButton styleable, and whose text colour follows its enabled state. The constructors call
 * initAttributes, which reads the ids, builds the drawable from the same attributes, installs it
 * as the background and calls applyBackground. applyBackground passes the background and border
 * ids to RoundDrawable.setupColors and then runs updateTextColor. It runs again whenever the
 * enabled state, the style or the gradient ids change, so the fields are the state each reapply
 * reads. The stroke and fill setters write straight to the drawable.
 */
package com.taldabex.qdui.roundwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.taldabex.qdui.R;
import com.taldabex.qdui.alpha.QDAlphaButton;

import skin.content.res.ColorUtil;
import skin.utils.ResourceUtil;
import lib.ui.widget.drawable.RoundDrawable;
import lib.ui.widget.util.ViewHelper;

/**
 * ClassName: QDRoundButton
 * Description: 支持圆角和按压效果的 Button
 */
public class QDRoundButton extends QDAlphaButton {

    /**
     * The text colour resource id used while enabled, 0 when unset; updateTextColor stores the
     * result of ResourceUtil.checkResourceId back into it.
     */
    private int enableTextColor;
    /**
     * A text colour resource id set only through setQdTextColor and never from attributes; when
     * non-zero it overrides both the enabled and the disabled colour.
     */
    private int qdTextColor;
    private int unEnableTextColor;
    /**
     * This field and the background fields below hold colour resource ids, not ARGB values, with 0
     * when the attribute is absent; every applyBackground passes them to setupColors again.
     */
    private int unEnableBackgroundColor;
    private RoundDrawable backgroundDrawable;
    private int endBackgroundColor;
    private int containtBackgroundColor;
    private int startBackgroundColor;
    /**
     * The raw integer from qdui_gradientOrientation, 0 by default, passed to setupColors
     * unchanged.
     */
    private int gradientOrientation;
    private int borderColor;

    /**
     * Passes a null attribute set and default style 0, so R.attr.QDButtonStyle is not consulted
     * here, unlike the two-argument constructor.
     */
    public QDRoundButton(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public QDRoundButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, R.attr.QDButtonStyle);
    }

    public QDRoundButton(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
        initAttributes(context, attributeSet, defaultStyle);
    }

    private void applyBackground() {
        // Skipped in the layout editor preview, where the drawable keeps only what
        // fromAttributeSet set up and the text colour stays as inflated.
        if (!this.isInEditMode()) {
            RoundDrawable.setupColors(this, backgroundDrawable, unEnableBackgroundColor, startBackgroundColor, containtBackgroundColor, endBackgroundColor, borderColor, gradientOrientation);
            updateTextColor();
        }
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Reads the QDRoundButton styleable; each getResourceId below defaults to 0, which the
        // rest of the class treats as not set.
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
        // Must come after backgroundDrawable is assigned, since setupColors receives it.
        applyBackground();
    }

    /**
     * Sets the enabled or disabled text colour according to isEnabled(), then lets a non-zero
     * qdTextColor replace it. Each id goes through ResourceUtil.checkResourceId and is stored
     * back, and a result of 0 leaves the current colour untouched. Example: enabled with
     * enableTextColor set and qdTextColor 0 gives the enabled colour; once qdTextColor is set, it
     * wins in either state.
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
     * Changes only the drawable's stroke for one state; the borderColor id is not updated, so the
     * next applyBackground still passes the old id.
     */
    public void setStateStrokeColor(int state, @Nullable ColorStateList stateStrokeColor) {
        backgroundDrawable.setStateStrokeColor(state, stateStrokeColor);
    }

    /**
     * Ignores 0. Otherwise stores the id so later reapplies pass it to setupColors, and sets it as
     * the stroke colour for the given state only.
     */
    public void setStateStrokeColorRes(int state, int borderColor) {
        if (borderColor != 0) {
            this.borderColor = borderColor;
            ColorStateList borderColorStateList = ColorUtil.getColorStateList(getContext(), this.borderColor);
            backgroundDrawable.setStateStrokeColor(state, borderColorStateList);
        }
    }

    /**
     * Changes only the drawable; the stored borderColor id stays as it was.
     */
    public void setStrokeColors(ColorStateList borderColor) {
        backgroundDrawable.setStrokeColors(borderColor);
    }

    /**
     * Ignores 0; a non-zero resource id is stored for later reapplies and set as the drawable's
     * stroke colours.
     */
    public void setBorderColor(int borderColor) {
        if (borderColor != 0) {
            this.borderColor = borderColor;
            ColorStateList color = ColorUtil.getColorStateList(getContext(), this.borderColor);
            backgroundDrawable.setStrokeColors(color);
        }
    }

    /**
     * Read from the drawable; this view keeps no width field.
     */
    public int getStrokeWidth() {
        return backgroundDrawable.getStrokeWidth();
    }

    /**
     * After the superclass refresh, reapplies the stored ids so the background and text colours
     * are looked up again.
     */
    @Override
    public void refreshStyle() {
        super.refreshStyle();
        applyBackground();
    }

    /**
     * Does not call super: a plain ARGB colour becomes a single-state ColorStateList for the
     * drawable's fill, so the round drawable stays as the background.
     */
    @Override
    public void setBackgroundColor(int color) {
        backgroundDrawable.setBgData(ColorStateList.valueOf(color));
    }

    /**
     * Sets the fill directly; the background colour id fields are left as they were.
     */
    public void setBgData(@Nullable ColorStateList bgData) {
        backgroundDrawable.setBgData(bgData);
    }

    /**
     * super.setEnabled runs first, so isEnabled() inside updateTextColor already reports the new
     * state.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        applyBackground();
    }

    /**
     * Stores the override id and reapplies only the text colour; passing 0 removes the override
     * and leaves the enabled or disabled colour in place.
     */
    public void setQdTextColor(int qdTextColor) {
        this.qdTextColor = qdTextColor;
        updateTextColor();
    }

    /**
     * Takes resource ids for the start and centre, clears the end id, then reapplies. Example: (a,
     * b) passes start a, centre b and end 0 to setupColors.
     */
    public void setGradientColors(int start, int center) {
        startBackgroundColor = start;
        containtBackgroundColor = center;
        endBackgroundColor = 0;
        applyBackground();
    }

}
