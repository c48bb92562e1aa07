/*
 * Keeps the device UUID, its numeric device type and a lift-control IP in static state. The UUID
 * is persisted under KEY_DEVICE_UUID through ConfigUtils, and registered observers are notified on
 * each save. A UUID is a dash-separated string whose first field is the device type code; helpers
 * split it into seven fields to derive apartment, host and lift-control UUIDs. The static
 * initializer binds ConfigUtils to TalkLibModule.sContext and loads the stored UUID, so that
 * context must be set before the class is first used.
 */
package com.taldabex.qtalk.sdk.old.utils;

import android.text.TextUtils;

import com.taldabex.qtalk.sdk.TalkLibModule;
import com.taldabex.qtalk.sdk.utils.ConfigChangeObserver;
import com.taldabex.qtalk.sdk.utils.LogDeal;

import java.util.HashSet;
import java.util.Set;

public final class DeviceConfigCompat {

    public static final String KEY_DEVICE_UUID = "deviceUUID_compat";

    private static final String TAG = DeviceConfigCompat.class.getSimpleName();

    private static Set<ConfigChangeObserver> configChangeObservers;
    /**
     * In-memory copy read by parseDeviceType and getHostDeviceUUID. getDeviceUUID reads the store
     * instead, so the two differ after setDeviceUUID with isSave false.
     */
    private static String deviceUUID;
    /**
     * -1 means no type, and getDeviceType then returns null because no constant has value -1.
     */
    private static int deviceType = -1;
    private static String deviceIP;
    /**
     * Held only in memory and never persisted.
     */
    private static String liftcontrolIP;

    static {
        LogDeal.D(DeviceConfigCompat.class.getSimpleName(), "######loadSetting#######");
        configChangeObservers = new HashSet<>();
        // ConfigUtils must have its context before loadSetting reads the stored UUID.
        ConfigUtils.init(TalkLibModule.sContext);
        loadSetting();
    }

    /**
     * Codes group by tens: 1x indoor, 2x outdoor, 3x management, 40 server. Two constants share
     * 10, so valueof(10) always returns DEVTYPE_INDOOR_HOST, the first one declared.
     */
    public enum DEVICE_TYPE {
        DEVTYPE_INDOOR_HOST(10),
        DEVTYPE_INDOOR_PAD_HOST(10),
        DEVTYPE_INDOOR_PAD(11),
        DEVTYPE_INDOOR_SLAVE(12),
        DEVTYPE_INDOOR_PHONE(13),
        DEVTYPE_INDOOR_PAD_SLAVE(15),
        DEVTYPE_OUTDOOR_UNIT(20),
        DEVTYPE_OUTDOOR_VILLA(21),
        DEVTYPE_OUTDOOR_WALL(22),
        DEVTYPE_OUTDOOR_LIFT_CONTROL(23),
        DEVTYPE_MANAGEMENT_HOST(30),
        DEVTYPE_MANAGEMENT_SLAVE(31),
        DEVTYPE_SERVER(40),
        DEVTYPE_OTHER(0);

        public static final String DEVTYPE_INDOOR = "1";
        public static final String DEVTYPE_OUTDOOR = "2";
        public static final String DEVTYPE_MANAGEMENT = "3";

        private int value;

        DEVICE_TYPE(int macValue) {
            this.value = macValue;
        }

        /**
         * Unmatched codes such as -1 yield null, not DEVTYPE_OTHER; only 0 maps to DEVTYPE_OTHER.
         */
        public static DEVICE_TYPE valueof(int type) {
            for (DEVICE_TYPE s : values()) {
                if (s.value == type) {
                    return s;
                }
            }
            return null;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 门口机uuid格式是2-2栋-01单元-01层-仅支持到01-被呼叫的次序
     * 注意:在对讲中 门口机和别墅门口机 被呼叫的次序字段 实际都是0，而呼叫从机是以1开始
     * <p>
     * 当前设备uuid格式是10-1栋-01单元-01层-01户-01房间号-被呼叫的次序
     *
     * @return
     */
    public static String getDeviceUUID() {
        // Reads through ConfigUtils on every call, not the cached deviceUUID field.
        return getConfig(KEY_DEVICE_UUID);
    }

    /**
     * True only for a seven-field UUID of type 22 whose second field is "0", e.g.
     * "22-0-1-1-1-1-0".
     */
    public static boolean isWq_0() {
        String[] strings = getDeviceUUID().split("-");
        if (strings != null && strings.length == 7) {
            if (String.valueOf(DEVICE_TYPE.DEVTYPE_OUTDOOR_WALL.getValue()).equals(strings[0])) {
                if ("0".equals(strings[1])) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns field index 4, e.g. "05" from "10-1-01-02-05-01-1". It returns an empty string for
     * an empty UUID or one without seven fields.
     */
    public static String getAptmFloor() {
        String uuid = getDeviceUUID();
        String floor = "";
        String[] ss = null;
        if (!TextUtils.isEmpty(uuid)) {
            ss = uuid.split("-");
        }
        if (ss != null && ss.length == 7) {
            floor = ss[4];
        }
        return floor;
    }

    public static String getAptm_uuid() {

        return getAptm_uuid(getDeviceUUID());
    }

    /**
     * Joins fields 1 to 5, dropping the type and the trailing index: "10-1-01-02-05-01-1" becomes
     * "1-01-02-05-01". Anything else gives an empty string.
     */
    public static String getAptm_uuid(String d) {
        if (!TextUtils.isEmpty(d)) {
            if (d.split("-").length == 7) {
                String[] ss = d.split("-");
                String aptm_uuid = ss[1] + "-" + ss[2] + "-" + ss[3] + "-" + ss[4] + "-" + ss[5];
                return aptm_uuid;
            }
        }
        return "";
    }

    /**
     * Rewrites the own UUID field by field: "10-1-01-02-05-01-1" yields "2*-1-01-02-*-0-1". An
     * empty or malformed UUID gives an empty string.
     */
    public static String getLiftControlUUID() {
        String uuid = getDeviceUUID();
        String luuid = "";
        if (TextUtils.isEmpty(uuid))
            return "";

        String[] uuids = uuid.split("-");
        if (uuids != null && uuids.length == 7) {
            uuids[0] = "2*";
            uuids[4] = "*";
            uuids[5] = "0";
            uuids[6] = "1";
            for (int i = 0; i < uuids.length; i++) {
                luuid += uuids[i];

                if (i < uuids.length - 1) {
                    luuid += "-";
                }
            }
        }
        return luuid;
    }

    public static String getWuyeHostUUID() {
        // Fixed UUID with type 30 (DEVTYPE_MANAGEMENT_HOST) and index 1.
        String duuid = "30-0-0-0-0-0-1";
        return duuid;
    }


    /**
     * 根据当房间号获取主机地址
     *
     * @return
     */
    public static String getHostDeviceUUID() {

        // Uses the cached field and strips the first and last fields, then rebuilds the UUID with
        // type 10 and index 1. Example: "12-1-01-02-05-01-2" gives "10-1-01-02-05-01-1". Returns
        // null when no UUID is set.
        String deviceUUID = DeviceConfigCompat.deviceUUID;
        if (!TextUtils.isEmpty(deviceUUID)) {

            String uuid = deviceUUID.substring(deviceUUID.indexOf("-") + 1,
                    deviceUUID.lastIndexOf("-"));
            String hostUUID = DEVICE_TYPE.DEVTYPE_INDOOR_HOST.getValue() + "-"
                    + uuid + "-" + 1;

            return hostUUID;
        }
        return null;
    }

    /**
     * Forces type 21 in memory, overriding whatever loadSetting parsed. It then replaces the
     * stored UUID with "21-0-0-0-0-0-0" unless that UUID already starts with "21".
     */
    public static void initVillaOutDoorDevice() {
        DEVICE_TYPE type = DEVICE_TYPE.DEVTYPE_OUTDOOR_VILLA;
        DeviceConfigCompat.setDeviceType(type);
        String uuid = DeviceConfigCompat.getDeviceUUID();
        if (TextUtils.isEmpty(uuid)
                || !uuid.startsWith(String.valueOf(type.getValue()))) {
            uuid = DeviceConfigCompat.getDeviceType().getValue() + "-0-0-0-0-0-0";
            LogDeal.D(TAG, "setDeviceUUID == " + uuid);
            setDeviceUUID(uuid);
        }
    }

    public static String getLiftControlIP() {
        return liftcontrolIP;
    }

    /**
     * Null resets the type to -1, which getDeviceType reports as null.
     */
    public static void setDeviceType(DEVICE_TYPE type) {
        if (type != null)
            deviceType = type.getValue();
        else
            deviceType = -1;
    }

    public static void setLiftControlIP(String ip) {
        liftcontrolIP = ip;
    }


    public static void setDeviceUUID(String uuid) {
        setDeviceUUID(uuid, true);
    }

    /**
     * @param uuid
     * @param isSave
     */
    public static void setDeviceUUID(String uuid, boolean isSave) {
        // Null or empty input is ignored, which keeps the previous UUID and type.
        if (!TextUtils.isEmpty(uuid))
            try {
                // The field is assigned before parsing because parseDeviceType reads it.
                deviceUUID = uuid;

                /**
                 * 设备类型
                 */
                parseDeviceType();

                // With isSave false only memory changes, and observers are not notified.
                if (isSave) {
                    saveDeviceUuid(uuid);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                LogDeal.D(TAG, e.toString());
            }

    }

    /**
     * A non-numeric or overflowing first field, e.g. "ab-..." or "99999999999-...", leaves
     * deviceType unchanged. Only an empty UUID resets it to -1.
     */
    private static void parseDeviceType() {
        if (!TextUtils.isEmpty(deviceUUID)) {
            String[] uuids = deviceUUID.split("-");
            if (uuids != null && uuids.length > 0 && TextUtils.isDigitsOnly(uuids[0])) {
                try {
                    deviceType = Integer.valueOf(uuids[0]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else {
            deviceType = -1;
        }
    }

    /**
     * 清空所有配置
     */
    public static void clearConfig() {
        // Memory is cleared first so that parseDeviceType sets -1. Storing the empty string then
        // notifies observers.
        deviceUUID = null;
        parseDeviceType();
        saveDeviceUuid("");
    }

    private static final void saveDeviceUuid(String val) {
        saveConfig(KEY_DEVICE_UUID, val);
    }

    public static DEVICE_TYPE getDeviceType() {
        return DEVICE_TYPE.valueof(deviceType);
    }

    private static String getConfig(String key) {
        return ConfigUtils.getString(key);
    }

    private static void saveConfig(String key, String value) {
        ConfigUtils.putString(key, value);
        // Observers receive the key even when ConfigUtils skipped an unchanged write.
        for (ConfigChangeObserver observer : configChangeObservers) {
            observer.onChange(key);
        }
    }


    /**
     * 注册观察者
     *
     * @param observer
     */
    public synchronized static void registerObserver(ConfigChangeObserver observer) {
        LogDeal.D(TAG, "registerObserver" + observer.toString());
        configChangeObservers.add(observer);
    }

    /**
     * 解除观察者
     *
     * @param observer
     */
    public synchronized static void unRegisterObserver(ConfigChangeObserver observer) {
        LogDeal.D(TAG, "unRegisterObserver--" + observer.toString());
        configChangeObservers.remove(observer);
    }

    public static synchronized void loadSetting() {
        LogDeal.D(TAG, "loadSetting");
        deviceUUID = getConfig(KEY_DEVICE_UUID);
        // The literal string "null" in storage is treated as unset.
        if ("null".equals(deviceUUID)) {
            deviceUUID = null;
        }

        parseDeviceType();
    }


    /**
     * Accepts any seven-field string whose first field parses as an int, e.g. "99-a-b-c-d-e-f".
     * The later fields are not checked.
     */
    public static boolean isValidUuid(String s) {
        if (!TextUtils.isEmpty(s)) {
            String[] uuids = s.split("-");
            if (uuids.length == 7) {
                if (uuids.length > 0) {
                    String suuid = uuids[0];
                    try {
                        Integer.parseInt(suuid);
                        return true;
                    } catch (NumberFormatException e) {
                        return false;
                    }
                }
            }
        }
        return false;
    }
}
