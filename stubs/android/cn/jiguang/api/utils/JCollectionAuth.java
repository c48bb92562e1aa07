// Stand-in for JPush: the privacy consent switch; only the members the app calls.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    /** Records the user's consent to data collection. */
    public static void setAuth(Context context, boolean auth) {
        context.getSharedPreferences("jpush_standin", Context.MODE_PRIVATE).edit().putBoolean("auth", auth).apply();
    }
}
