/*
 * Provides a single, process-wide wrapper around one private SharedPreferences file, with typed
 * getters and setters that write each change at once. init must run before any other method,
 * because mSp stays null until then. init also copies a few values from the app's default
 * preferences into the private file: the open-door mode flag, the outer user id with the long
 * stored under that id, and every key starting with "kVersion_".
 */
package com.welvetec.door.v1.opendoor.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Map;
import java.util.Set;

/**
 * SharedPreference操作类
 */
public class SharedPreTools {

    /**
     * Null until init runs, so any get, put or remove before that throws a NullPointerException.
     */
    private SharedPreferences mSp;
    private static final String SHARED_PREFERENCE_FILE = "com.welvetec.opendoor.common";

    public static final String BLE_OPENDOOR_SUCCESS = "openDoorMode";
    /**
     * 上次开门设备
     */
    public static final String LAST_DEVICE = "last_device";
    /**
     * 上次同步时间
     */
    public static final String LAST_SYNC_TIME = "last_sync_time";
    /**
     * 保存省份信息
     */
    public static final String PROVINCE = "province";
    /**
     * 保存城市信息
     */
    public static final String CITY = "city";
    /**
     * 外部传递进来的用户Id
     */
    public static final String OUTER_APP_USER_ID = "outer_app_user_id";
    //sp configs ends

    public static class SharedPreInner {
        /**
         * Class initialization runs once, so the first access creates the single instance and
         * every later getInstance call returns that same object.
         */
        public static final SharedPreTools inner = new SharedPreTools();
    }

    public static SharedPreTools getInstance() {
        return SharedPreInner.inner;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mSp.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return mSp.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return mSp.getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return mSp.getString(key, defaultValue);
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return mSp.getStringSet(key, defaultValue);
    }

    public void remove(String key) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.remove(key);
        // commit() writes synchronously on the calling thread, as every put method here does, and
        // its boolean result is ignored.
        editor.commit();
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void putStringSet(String key, Set<String> value) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putStringSet(key, value);
        editor.commit();
    }

    private SharedPreTools() {
    }

    /**
     * 获取sp，并迁移默认sp中已有的配置
     */
    public void init(Context context) {
        // Using the application context keeps the preferences object independent of the lifetime
        // of whichever component passes in the context.
        mSp = context.getApplicationContext().getSharedPreferences(SHARED_PREFERENCE_FILE, Context.MODE_PRIVATE);

        //migrate some first
        //openDoorMode
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        if (sp.contains(BLE_OPENDOOR_SUCCESS)) {
            // This copy runs on every init, so any value present in the default preferences
            // overwrites the one in the private file.
            putBoolean(BLE_OPENDOOR_SUCCESS, sp.getBoolean(BLE_OPENDOOR_SUCCESS, false));
        }
        //outer_app_user_id
        if(sp.contains(OUTER_APP_USER_ID)){
            String _s = sp.getString(OUTER_APP_USER_ID, "");
            // matches() needs the whole string to be "-1" or only whitespace, including "". The id
            // is copied only when the private value is unset in that sense and the old one is not;
            // for example, private "" and default "42" copies "42".
            if(getString(OUTER_APP_USER_ID, "").matches("(-1|\\s*)") && !_s.matches("(-1|\\s*)")){
                putString(OUTER_APP_USER_ID, _s);
                // The user id itself is a key for a long value; if the default preferences lack
                // that key, 0 is written.
                long l = sp.getLong(_s, 0);
                putLong(_s, l);
            }
        }
        //check the kVersion_ prefix
        Map<String, ?> en = sp.getAll();
        if(en != null){
            for(String k : en.keySet()){
                // Every key with the "kVersion_" prefix is copied as a string on each init,
                // replacing any value already in the private file.
                if(k.startsWith("kVersion_")){
                    putString(k, sp.getString(k, ""));
                }
            }
        }
    }

}
