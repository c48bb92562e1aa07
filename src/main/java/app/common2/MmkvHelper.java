/*
 * Static wrappers over MMKV key/value stores, where each call finds the store named by id through
 * MMKV.mmkvWithID. init must run once with a Context before any other method, because MMKV needs
 * initialize before it can open stores. When the id is empty or no store comes back, reads return
 * the given default and writes do nothing. Objects are stored as fastjson JSON strings:
 * putParcelable serializes into putString, and getObject reads getString and parses it into the
 * requested Type.
 */
package app.common2;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;

public class MmkvHelper {

    /**
     * Removes every key of the named store. An empty id leaves all stores untouched.
     */
    public static void clear(String id) {
        if (isEmpty(id)) {
            return;
        }

        MMKV mmkv = getMmkv(id);
        if (mmkv != null) {
            mmkv.clear();
        }
    }

    /**
     * Removes only this key from the named store. The other keys stay.
     */
    public static void removeValueForKey(String id, String key) {
        if (isEmpty(id)) {
            return;
        }

        MMKV mmkv = getMmkv(id);
        if (mmkv != null) {
            mmkv.removeValueForKey(key);
        }
    }

    /**
     * Absent keys read as false.
     */
    public static boolean getBoolean(String id, String key) {
        return getBoolean(id, key, false);
    }

    public static boolean getBoolean(String id, String key, boolean defaultValue) {
        if (isEmpty(id)) {
            return defaultValue;
        }

        boolean result = defaultValue;
        MMKV mmkv = getMmkv(id);
        if (mmkv != null) {
            result = mmkv.getBoolean(key, defaultValue);
        }
        return result;
    }

    /**
     * Absent keys read as -1.
     */
    public static float getFloat(String id, String key) {
        return getFloat(id, key, -1);
    }

    public static float getFloat(String id, String key, float defaultValue) {
        if (id == null) {
            return defaultValue;
        }

        float result = defaultValue;
        MMKV mmkv = getMmkv(id);
        if (mmkv != null) {
            result = mmkv.getFloat(key, defaultValue);
        }
        return result;
    }

    /**
     * Absent keys read as -1.
     */
    public static int getInt(String id, String key) {
        return getInt(id, key, -1);
    }

    public static int getInt(String id, String key, int defaultValue) {
        if (isEmpty(id)) {
            return 0;
        }

        int result = defaultValue;
        if (getMmkv(id) != null) {
            result = getMmkv(id).getInt(key, defaultValue);
        }

        return result;
    }

    /**
     * Absent keys read as -1L.
     */
    public static long getLong(String id, String key) {
        return getLong(id, key, -1L);
    }

    public static long getLong(String id, String key, long defaultValue) {
        if (isEmpty(id)) {
            return defaultValue;
        }

        long result = defaultValue;
        MMKV mmkv = getMmkv(id);
        if (mmkv != null) {
            result = mmkv.getLong(key, defaultValue);
        }
        return result;
    }

    private static MMKV getMmkv(String id) {
        return MMKV.mmkvWithID(id);
    }

    /**
     * Returns null when the stored string is empty or when parsing throws, for example when the
     * stored JSON does not fit type, so callers must handle null.
     */
    @Nullable
    public static <T> T getObject(String mmkvId, String key, Type type) {
        try {
            String json = getString(mmkvId, key);
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            // type may be a Class or a generic Type, which lets callers ask for parameterised
            // results.
            return JSON.parseObject(json, type);
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Absent keys read as an empty string, which getObject treats as no value.
     */
    public static String getString(String id, String key) {
        return getString(id, key, "");
    }

    public static String getString(String id, String key, String defaultValue) {
        if (isEmpty(id)) {
            return defaultValue;
        }

        if (getMmkv(id) != null) {
            return getMmkv(id).getString(key, defaultValue);
        }

        return defaultValue;
    }

    /**
     * Must run before any other method here, because getMmkv relies on MMKV having been
     * initialised.
     */
    public static void init(Context context) {
        MMKV.initialize(context);
    }

    /**
     * Treats both null and empty ids as missing.
     */
    private static boolean isEmpty(String id) {
        return TextUtils.isEmpty(id);
    }

    /**
     * A serialization failure is swallowed and leaves any earlier value in place. A successful
     * write can be read back with getObject.
     */
    public static <T extends Parcelable> void putParcelable(String mmkvId, String key, T parcelable) {
        try {
            String json = JSON.toJSONString(parcelable);
            putString(mmkvId, key, json);
        } catch (Exception e) {
        }
    }

    public static void putFloat(String id, String key, float value) {
        if (isEmpty(id)) {
            return;
        }

        MMKV mmkv = getMmkv(id);
        if (mmkv != null) {
            mmkv.putFloat(key, value);
        }
    }

    public static void putInt(String id, String key, int value) {
        if (isEmpty(id)) {
            return;
        }

        MMKV mmkv = getMmkv(id);
        if (mmkv != null) {
            mmkv.putInt(key, value);
        }
    }

    public static void putLong(String id, String key, long value) {
        if (isEmpty(id)) {
            return;
        }

        MMKV mmkv = getMmkv(id);
        if (mmkv != null) {
            mmkv.putLong(key, value);
        }
    }


    public static void putString(String id, String key, String value) {
        if (isEmpty(id)) {
            return;
        }

        MMKV mmkv = getMmkv(id);
        if (mmkv != null) {
            mmkv.putString(key, value);
        }
    }

    public static void putBoolean(String id, String key, boolean value) {
        if (isEmpty(id)) {
            return;
        }

        MMKV mmkv = getMmkv(id);
        if (mmkv != null) {
            mmkv.putBoolean(key, value);
        }
    }
}
