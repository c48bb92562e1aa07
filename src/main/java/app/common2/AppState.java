package app.common2;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;

/**
 * Whether the app is in the foreground.
 */
public class AppState {

    public static boolean isForeground(Context context) {
        return AppUtils.isAppForeground();
    }
}
