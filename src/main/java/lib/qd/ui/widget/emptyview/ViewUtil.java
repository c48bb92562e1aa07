package lib.qd.ui.widget.emptyview;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * Small view setters of the widget kit.
 */
public final class ViewUtil {

    private ViewUtil() {
    }

    /** Text size in pixels. */
    public static void setTextSize(TextView view, int sizePx) {
        // COMPLEX_UNIT_PX skips scaling by density and font scale, so sizePx is used as given.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
