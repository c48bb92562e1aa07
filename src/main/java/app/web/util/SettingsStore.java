package app.web.util;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;

/** The web layer's switch for its debug log, its log and its short messages to the user. */
public final class SettingsStore {
    private static final String TAG = "X5Web";
    /**
     * Static and off by default, so a single switch covers the whole process.
     */
    private static boolean enabled = false;

    private SettingsStore() {
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void d(String msg) {
        // String.valueOf logs a null message as the text "null".
        if (enabled) Log.d(TAG, String.valueOf(msg));
    }

    /**
     * This is not gated by enabled; the user always sees it.
     */
    public static void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }
}
