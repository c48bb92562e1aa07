package app.common2;

import android.content.Context;

/**
 * Screen metrics of the given context's display.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        // In pixels, for the current orientation: rotating the screen swaps width and height.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
