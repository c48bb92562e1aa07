package lib.qd.ui.drawable;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Plain colour backgrounds with a pressed state.
 */
public final class ColorBackground {

    private ColorBackground() {
    }

    /** normal colour, and pressed colour while pressed. */
    public static Drawable of(int normalColor, int pressedColor) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
        // The empty state set matches every state, and StateListDrawable takes the first match, so
        // this must come after pressed.
        drawable.addState(new int[]{}, new ColorDrawable(normalColor));
        return drawable;
    }
}
