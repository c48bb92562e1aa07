// Stand-in for JPush: init makes a registration id and keeps it in the app's prefs; only the members the app calls.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.UUID;

public class JPushInterface {
    private static final String PREFS = "jpush_standin";
    private static boolean debug;

    public static void setDebugMode(boolean enable) { debug = enable; }

    /** Registers the device: the registration id is made once and kept. */
    public static void init(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!sp.contains("rid")) sp.edit().putString("rid", UUID.randomUUID().toString().replace("-", "").substring(0, 19)).apply();
    }

    /** The registration id, or "" before init, as the SDK answers. */
    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("rid", "");
    }
}
