package com.taldabex.qdui.alpha;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/**
 * A linear layout that dims while pressed or disabled; refreshStyle() re-applies a subclass's style.
 */
public class QDAlphaLinearLayout extends LinearLayout {

    public QDAlphaLinearLayout(Context context) {
        super(context);
    }

    public QDAlphaLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QDAlphaLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        // super runs first so the pressed state is set. The helper then reads isEnabled and
        // isClickable to choose the alpha.
        super.setPressed(pressed);
        QDAlphaViewHelper.onPressedChanged(this, pressed);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // super runs first, then the helper sets alpha to 1 when enabled and 0.5 when disabled.
        super.setEnabled(enabled);
        QDAlphaViewHelper.onEnabledChanged(this, enabled);
    }

    /** Re-applies the view's style (backgrounds, colours); subclasses add theirs. */
    public void refreshStyle() {
    }
}
