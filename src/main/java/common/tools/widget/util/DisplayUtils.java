package common.tools.widget.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Screen size and dp conversion for views (written from its callers: scanning's BreadCrumbsView).
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    /** Width of the context's display in pixels. */
    public static int getScreenWidth(Context context) {
        // Follows the current orientation, so the value changes when the screen rotates.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** dp to whole pixels, rounded. */
    public static int dpToPx(Context context, float dp) {
        // For example, 10 dp at density 2.75 is 27.5 px, which rounds to 28.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
