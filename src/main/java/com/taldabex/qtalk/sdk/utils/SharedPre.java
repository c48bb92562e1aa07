/*
 * Lazily creates one process-wide wrapper over a private SharedPreferences file and forwards typed
 * reads and writes to it. Writes use apply, so later reads through this instance see them at once
 * while the disk write finishes in the background.
 */
package com.taldabex.qtalk.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * The intercom SDK's key-value store (SharedPreferences "qtalk_sdk" of the application).
 */
public class SharedPre {
    private static final String NAME = "qtalk_sdk";
    /**
     * volatile, together with the second null check inside the lock, lets only one instance be
     * built even when threads race on first use.
     */
    private static volatile SharedPre instance;
    private final SharedPreferences sp;

    private SharedPre(Context context) {
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SharedPre getInstance() {
        if (instance == null) {
            synchronized (SharedPre.class) {
                if (instance == null) {
                    // Built from the application context that Utils.getApp returns, so the
                    // instance holds no activity.
                    instance = new SharedPre(Utils.getApp());
                }
            }
        }
        return instance;
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /**
     * Removes every key in this file, not only keys this class wrote.
     */
    public void clear() {
        sp.edit().clear().apply();
    }
}
