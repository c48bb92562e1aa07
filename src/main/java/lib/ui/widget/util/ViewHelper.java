package lib.ui.widget.util;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * View helpers of the widget kit.
 */
public final class ViewHelper {

    private ViewHelper() {
    }

    /** Sets the background and restores the padding the view had before (a background may bring its own). */
    public static void setBackgroundKeepingPadding(View view, Drawable drawable) {
        int left = view.getPaddingLeft();
        int top = view.getPaddingTop();
        int right = view.getPaddingRight();
        int bottom = view.getPaddingBottom();
        // setBackground can replace the padding with the drawable's own, so the padding is read
        // before and set back after.
        view.setBackground(drawable);
        view.setPadding(left, top, right, bottom);
    }
}
