package com.taldabex.qdui.alpha;

import android.view.View;

/**
 * The press and disabled alpha of the kit's Alpha views: a pressed view is drawn at half alpha, a disabled one too.
 */
public class QDAlphaViewHelper {
    static final float PRESSED_ALPHA = 0.5f;
    static final float DISABLED_ALPHA = 0.5f;

    private QDAlphaViewHelper() {
    }

    static void onPressedChanged(View view, boolean pressed) {
        // A disabled view keeps its disabled alpha, so press changes leave it alone.
        if (view.isEnabled()) {
            // A view that is not clickable never dims on press.
            view.setAlpha(pressed && view.isClickable() ? PRESSED_ALPHA : 1f);
        }
    }

    static void onEnabledChanged(View view, boolean enabled) {
        view.setAlpha(enabled ? 1f : DISABLED_ALPHA);
    }
}
