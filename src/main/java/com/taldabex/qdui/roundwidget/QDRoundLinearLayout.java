/*
 * A LinearLayout whose background is a RoundDrawable coloured from resource ids read from the
 * QDRoundButton styleable. Each constructor calls the matching superclass constructor and then
 * initAttributes, which reads the ids, builds and installs the drawable, and runs applyBackground.
 * The stored ids go through RoundDrawable.setupColors again whenever the enabled state, the style
 * or the gradient ids change. There is no text colour handling.
 */
package com.taldabex.qdui.roundwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.taldabex.qdui.R;
import com.taldabex.qdui.alpha.QDAlphaLinearLayout;

import skin.content.res.ColorUtil;
import lib.ui.widget.drawable.RoundDrawable;
import lib.ui.widget.util.ViewHelper;

/**
 * ClassName: QDRoundLinearLayout
 * Description: 支持圆角和按压效果的 LinearLayout
 */

public class QDRoundLinearLayout extends QDAlphaLinearLayout {

    /**
     * Created in initAttributes and installed as the background; the setters below dereference it.
     */
    private RoundDrawable backgroundDrawable;
    /**
     * This field and those below hold colour resource ids, 0 when the attribute is absent, that
     * each applyBackground passes to setupColors again.
     */
    private int endBackgroundColor;
    private int containtBackgroundColor;
    private int startBackgroundColor;
    private int gradientOrientation;
    private int borderColor;
    private int unEnableBackgroundColor;

    /**
     * Passes a null attribute set and style 0, so only the styleable defaults apply.
     */
    public QDRoundLinearLayout(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public QDRoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public QDRoundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }


    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Uses defStyleAttr for these ids, while the drawable below is built with style 0.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.QDRoundButton, defStyleAttr, 0);
        unEnableBackgroundColor = array.getResourceId(R.styleable.QDRoundButton_qdui_unEnableBackgroundColor, 0);
        borderColor = array.getResourceId(R.styleable.QDRoundButton_qdui_borderColor, 0);
        gradientOrientation = array.getInt(R.styleable.QDRoundButton_qdui_gradientOrientation, 0);
        startBackgroundColor = array.getResourceId(R.styleable.QDRoundButton_qdui_startBackgroundColor, 0);
        containtBackgroundColor = array.getResourceId(R.styleable.QDRoundButton_qdui_centerBackgroundColor, 0);
        endBackgroundColor = array.getResourceId(R.styleable.QDRoundButton_qdui_endBackgroundColor, 0);
        array.recycle();
        backgroundDrawable = RoundDrawable.fromAttributeSet(context, attrs, 0);
        ViewHelper.setBackgroundKeepingPadding(this, backgroundDrawable);
        applyBackground();
    }

    private void applyBackground() {
        // Skipped in the layout editor preview, leaving the drawable as fromAttributeSet made it.
        if (!this.isInEditMode()) {
            RoundDrawable.setupColors(this, backgroundDrawable, unEnableBackgroundColor, startBackgroundColor, containtBackgroundColor, endBackgroundColor, borderColor, gradientOrientation);
        }
    }

    /**
     * Ignores 0; otherwise stores the id for later reapplies and sets the stroke colour for the
     * given state only.
     */
    public void setStateStrokeColorRes(int state, int borderColor) {
        if (borderColor != 0) {
            this.borderColor = borderColor;
            ColorStateList borderColorStateList = ColorUtil.getColorStateList(getContext(), this.borderColor);
            backgroundDrawable.setStateStrokeColor(state, borderColorStateList);
        }
    }


    /**
     * Ignores 0; otherwise stores the id for later reapplies and sets it as the drawable's stroke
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
        // Reapplies the stored ids after the superclass refresh.
        super.refreshStyle();
        applyBackground();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Runs after the state change so the stored ids, including unEnableBackgroundColor, go
        // through setupColors again.
        super.setEnabled(enabled);
        applyBackground();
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
