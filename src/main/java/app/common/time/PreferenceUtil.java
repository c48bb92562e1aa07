/*
 * Typed wrapper over one private SharedPreferences file named by PREFS_NAME, which
 * PhoneCallConfigStore uses for all its keys. Reads pick the SharedPreferences getter from the
 * runtime type of the default value, and writes pick the putter from the runtime type of the
 * value. Every write goes through EditorCompat.applyEditor, which prefers the asynchronous apply
 * and falls back to the synchronous commit.
 */
package app.common.time;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class PreferenceUtil {
    public static final String PREFS_NAME = "phone_call_data";

    public static class EditorCompat {
        /**
         * Looked up once when EditorCompat loads; null means Editor has no apply method, so every
         * write then uses commit.
         */
        private static final Method APPLY_METHOD = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException e) {
                return null;
            }
        }

        public static void applyEditor(SharedPreferences.Editor editor) {
            // A failed reflective call is swallowed and the same editor is committed instead, so
            // the pending change is still written.
            try {
                if (APPLY_METHOD != null) {
                    APPLY_METHOD.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException ignored) {

            }
            editor.commit();
        }

        private EditorCompat() {
        }
    }

    public static void clearAll(Context context) {
        // Mode 0 is Context.MODE_PRIVATE; clearing removes every key in the file, including the
        // current room id, the H5 URL and all room configs.
        SharedPreferences.Editor edit = context.getSharedPreferences(PREFS_NAME, 0).edit();
        edit.clear();
        EditorCompat.applyEditor(edit);
    }

    public static boolean contains(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, 0);
        sharedPreferences.edit();
        return sharedPreferences.contains(key);
    }

    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, 0);
        sharedPreferences.edit();
        return sharedPreferences.getAll();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, 0);
        sharedPreferences.edit();
        // Example: get(ctx, "n", 0) takes the Integer branch and calls getInt; a value of another
        // type stored under that key makes SharedPreferences throw ClassCastException.
        if (defaultValue instanceof String) {
            return sharedPreferences.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sharedPreferences.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sharedPreferences.getLong(key, (Long) defaultValue);
        } else {
            // A null default, or one of any other type, reads a string with null as the fallback.
            return sharedPreferences.getString(key, null);
        }
    }

    public static void remove(Context context, String key) {
        SharedPreferences.Editor edit = context.getSharedPreferences(PREFS_NAME, 0).edit();
        edit.remove(key);
        EditorCompat.applyEditor(edit);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor edit = context.getSharedPreferences(PREFS_NAME, 0).edit();
        if (value instanceof String) {
            edit.putString(key, (String) value);
        } else if (value instanceof Integer) {
            edit.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            edit.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            edit.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            edit.putLong(key, (Long) value);
        } else {
            // Any other type is stored as its toString text; a null value fails here with
            // NullPointerException before anything is written.
            edit.putString(key, value.toString());
        }
        EditorCompat.applyEditor(edit);
    }

}
