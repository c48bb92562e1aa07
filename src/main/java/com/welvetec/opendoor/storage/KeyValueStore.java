package com.welvetec.opendoor.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own small key-value file (kept apart from the v1 SDK's file, which uses the same keys).
 */
public class KeyValueStore {
    private static final String FILE = "com.welvetec.opendoor.store";
    private static final KeyValueStore INSTANCE = new KeyValueStore();
    private SharedPreferences mSp;

    public static KeyValueStore getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Must run before getString or putString, because mSp is set only here. The application
        // context keeps no activity alive.
        mSp = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return mSp.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // commit writes to disk on the calling thread and returns only when the write is done.
        mSp.edit().putString(key, value).commit();
    }
}
