/*
 * Looks up one manifest meta-data entry of the running app by key and returns it as text. Numbers
 * and booleans go through String.valueOf, so an integer 5 gives "5".
 */
package com.welvetec.opendoor.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads a value of the application's manifest meta-data; null when absent.
 */
public class MetaDataReader {
    public static String read(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            Object value = data != null ? data.get(key) : null;
            return value != null ? String.valueOf(value) : null;
        } catch (PackageManager.NameNotFoundException e) {
            // Reached only if the app's own package cannot be found; this is treated like an
            // absent key.
            return null;
        }
    }

    /**
     * Same result as read, under a second name.
     */
    public static String readValue(Context context, String key) {
        return read(context, key);
    }
}
