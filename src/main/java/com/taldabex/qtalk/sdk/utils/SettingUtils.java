/*
 * Reads and writes integer and string settings by key through the SharedPre singleton; getString
 * passes an empty string as the default.
 */
package com.taldabex.qtalk.sdk.utils;

import android.content.Context;

/**
 * 用户设置工具方法
 */

public class SettingUtils {

    /**
     * 呼叫静音
     */
    public static final String KEY_CALL_SILENCE = "KEY_CALL_SILENCE";

    public static int getInt(Context context, String key, int defValues) {
        return SharedPre.getInstance().getInt(key, defValues);
    }

    public static void putInt(Context context, String key, int value) {
        SharedPre.getInstance().putInt(key, value);
    }


    public static String getString(Context context, String key) {
        return SharedPre.getInstance().getString(key, "");
    }


    public static void putString(Context context, String key, String value) {
        SharedPre.getInstance().putString(key, value);
    }
}
