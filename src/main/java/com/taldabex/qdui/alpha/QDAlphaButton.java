package com.taldabex.qdui.alpha;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button that dims while pressed or disabled; refreshStyle() re-applies a subclass's style.
 */
public class QDAlphaButton extends AppCompatButton {

    public QDAlphaButton(Context context) {
        super(context);
    }

    public QDAlphaButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QDAlphaButton(Context context, AttributeSet attrs, int defStyleAttr) {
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
