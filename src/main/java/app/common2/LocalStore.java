/*
 * A process-wide singleton around one private SharedPreferences file holding the device id; init
 * builds it once and later calls reuse it.
 */
package app.common2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small local store for device-level values (the device id), kept in the app's SharedPreferences.
 * init must run before getInstance.
 */
public class LocalStore {

    private static final String PREFS_NAME = "com.taldabex.owner_local_store";
    private static final String KEY_DEVICE_ID = "device_id";

    /**
     * volatile lets the double-checked locking in init publish a fully built instance to other
     * threads.
     */
    private static volatile LocalStore instance;

    private final SharedPreferences prefs;

    private LocalStore(Context context) {
        // The application context is kept, so an Activity passed to init is not held.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        if (instance == null) {
            synchronized (LocalStore.class) {
                if (instance == null) {
                    instance = new LocalStore(context);
                }
            }
        }
    }

    /**
     * Returns null until init has run.
     */
    public static LocalStore getInstance() {
        return instance;
    }

    public String getDeviceId() {
        return prefs.getString(KEY_DEVICE_ID, "");
    }

    public void saveDeviceId(String deviceId) {
        // apply writes to disk in the background; the new value is readable at once.
        prefs.edit().putString(KEY_DEVICE_ID, deviceId).apply();
    }
}
