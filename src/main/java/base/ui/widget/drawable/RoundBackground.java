package base.ui.widget.drawable;

import android.graphics.drawable.GradientDrawable;

/**
 * A solid rounded-rectangle background.
 */
public class RoundBackground extends GradientDrawable {

    /** A background of that colour with that corner radius in pixels. */
    public static RoundBackground getBackgroundResource(float radius, int color) {
        // A new drawable on each call, so changing one background never changes another. radius is
        // in pixels: convert dp first.
        RoundBackground background = new RoundBackground();
        background.setColor(color);
        background.setCornerRadius(radius);
        return background;
    }
}
