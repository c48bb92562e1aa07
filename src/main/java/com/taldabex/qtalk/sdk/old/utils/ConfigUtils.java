/*
 * Static wrapper over SettingUtils that reads and writes string and int settings against a single
 * Context stored by init. init must run before any get or put, because every call passes sContext
 * through. Both put methods read the current value first and skip the write when it is unchanged.
 */
package com.taldabex.qtalk.sdk.old.utils;

import android.content.Context;

import com.taldabex.qtalk.sdk.utils.LogDeal;
import com.taldabex.qtalk.sdk.utils.SettingUtils;
import com.taldabex.qtalk.sdk.utils.SharedPre;

public final class ConfigUtils {

    private static final String TAG = ConfigUtils.class.getSimpleName();

    private static Context sContext;

    public static void init(Context context) {
        sContext = context;
    }

    public static synchronized String getString(String key) {
        return SettingUtils.getString(sContext, key);
    }

    public static synchronized int getInt(String key, int defValue) {
        return SettingUtils.getInt(sContext, key, defValue);
    }

    /**
     * Null is normalized to an empty string before it is compared and stored.
     */
    public static synchronized void putString(String key, String value) {
        if (value == null) {
            value = "";
        }

        String oldValue = SettingUtils.getString(sContext, key);
        if (value.equals(oldValue)) {
            return;
        }
        SettingUtils.putString(sContext, key, value);
    }

    public static synchronized void putInt(String key, int value) {
        // The comparison reads the stored value with default -1. So putInt(key, -1) on a missing
        // key counts as unchanged, and nothing is written.
        if (value == SettingUtils.getInt(sContext, key, -1)) {
            LogDeal.D(TAG, "is same config , " + key + ":" + value);
        } else {
            SettingUtils.putInt(sContext, key, value);
        }

    }

    /**
     * Clears through the SharedPre singleton rather than sContext, and is not synchronized like
     * the other methods.
     */
    public static void clear() {
        SharedPre.getInstance().clear();
    }
}
