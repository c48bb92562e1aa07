/*
 * Keeps per-room call settings (do-not-disturb switch and period, phone number, video-with-data
 * flag) as text in PreferenceUtil, stored under the room id itself, plus the current room id and
 * an H5 URL under fixed keys. Each getter first reads the current room id and then that room's
 * stored text, and falls back to fixed defaults when nothing is stored. The per-field setters take
 * the room id explicitly and do a read-modify-write: parse, fill defaults through initConfigIfNull
 * if absent, change one field, and store config.toString(). Values written for a room reach the
 * getters only once setCurrentRoomId names that room.
 */
package app.common.time;

import android.content.Context;
import android.text.TextUtils;

import com.taldabex.faceaccess.talk.common.PhoneCallConfig;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class PhoneCallConfigStore {

    /**
     * Room configs are stored under the bare room id string, so they share one key space with this
     * key and KEY_H5_URL.
     */
    private static final String KEY_CURRENT_ROOM_ID = "CURRENT_ROOM_ID";
    private static final String KEY_H5_URL = "H5_URL";

    public static PhoneCallConfig parseConfig(String roomConfigJson) {
        // Gson returns null for an empty string, which getRawConfig yields for a room with nothing
        // stored; the setters rely on that null to reach initConfigIfNull. Malformed text makes
        // Gson throw, and no caller here catches it.
        return new Gson().fromJson(roomConfigJson, PhoneCallConfig.class);
    }

    public static String getCurrentRoomId(Context context) {
        return (String) PreferenceUtil.get(context, KEY_CURRENT_ROOM_ID, "");
    }

    public static boolean isDndOpen(Context context) {
        String roomId = getCurrentRoomId(context);
        String rawConfig = getRawConfig(context, roomId);
        if (TextUtils.isEmpty(rawConfig)) {
            // With no stored config, do-not-disturb counts as on, matching the default in
            // initConfigIfNull.
            return true;
        }
        PhoneCallConfig config = parseConfig(rawConfig);
        return config.isOpenDND();
    }

    /**
     * Returns true when do-not-disturb is off. When it is on, returns true only outside the period
     * from start to end, which runs past midnight when start is later than end. For example, with
     * 22:00 to 07:00 and a current time of 12:00, 720
     * lies between 420 and 1320, so the result is true; at 23:00 it is false.
     */
    public static boolean isOutsideDndPeriod(Context context) {
        boolean isDndOpen = isDndOpen(context);
        boolean allowed = true;
        if (isDndOpen) {
            String startTime = getStartTime2(context);
            String endTime = getEndTime2(context);

            String[] arrStart = startTime.split(":");
            String[] arrEnd = endTime.split(":");
            // Turns "HH:mm" into minutes since midnight, e.g. "22:30" gives 22*60+30 = 1350; text
            // without a colon or with non-numeric parts throws here.
            int startMinuteCount = Integer.parseInt(arrStart[0]) * 60 + Integer.parseInt(arrStart[1]);
            int endMinuteCount = Integer.parseInt(arrEnd[0]) * 60 + Integer.parseInt(arrEnd[1]);
            long tS = System.currentTimeMillis();

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
            // The local time splits on '-' into year, month, day, hour, minute and second, so
            // indexes 3 and 4 are the hour and minute.
            String[] arrCurrent = simpleDateFormat.format(tS).split("-");
            int currentMinCount = Integer.parseInt(arrCurrent[3]) * 60 + Integer.parseInt(arrCurrent[4]);
            // 当前时间落在[开始时间, 结束时间]之外时返回true，否则返回false
            if (startMinuteCount < endMinuteCount) {
                allowed = currentMinCount < startMinuteCount || currentMinCount > endMinuteCount;
            } else if (currentMinCount > endMinuteCount && currentMinCount < startMinuteCount) {
                allowed = true;
            } else {
                allowed = false;
            }
        }
        return allowed;
    }

    public static String getEndTime2(Context context) {
        String roomId = getCurrentRoomId(context);
        String rawConfig = getRawConfig(context, roomId);
        if (TextUtils.isEmpty(rawConfig)) {
            // Same end default as initConfigIfNull.
            return "07:00";
        }
        PhoneCallConfig config = parseConfig(rawConfig);
        return config.getEndTime();
    }

    public static String getH5Url(Context context) {
        return (String) PreferenceUtil.get(context, KEY_H5_URL, "");
    }

    public static String getRawConfig(Context context, String roomId) {
        return (String) PreferenceUtil.get(context, roomId, "");
    }

    public static String getPhoneNum2(Context context) {
        String newRoomId = getCurrentRoomId(context);
        String rawConfig = getRawConfig(context, newRoomId);
        if (rawConfig.isEmpty()) {
            // No stored config gives an empty number.
            return "";
        }
        return parseConfig(rawConfig).getPhoneNum();
    }

    public static String getStartTime2(Context context) {
        String newRoomId = getCurrentRoomId(context);
        String rawConfig = getRawConfig(context, newRoomId);
        if (TextUtils.isEmpty(rawConfig)) {
            // Same start default as initConfigIfNull.
            return "22:00";
        }
        PhoneCallConfig config = parseConfig(rawConfig);
        return config.getStartTime();
    }

    public static boolean isOpenVideoWithData2(Context context) {
        String roomId = getCurrentRoomId(context);
        String rawConfig = getRawConfig(context, roomId);
        if (TextUtils.isEmpty(rawConfig)) {
            return true;
        }
        PhoneCallConfig config = parseConfig(rawConfig);
        return config.isOpenVideoWithData();
    }

    public static void saveRoomConfig(Context context, String roomId) {
        // Replaces any stored config for the room with a fresh object that carries only the room
        // id; its other fields come from PhoneCallConfig's own constructor, not from
        // initConfigIfNull's defaults.
        PhoneCallConfig phoneCallConfig = new PhoneCallConfig();
        phoneCallConfig.setRoomId(roomId);
        PreferenceUtil.put(context, roomId, phoneCallConfig.toString());
    }

    public static void setCurrentRoomId(Context context, String roomId) {
        PreferenceUtil.put(context, KEY_CURRENT_ROOM_ID, roomId);
    }

    public static void setDnd(Context context, boolean isDndOpen,String roomId) {
        // Works on the given room rather than the current one, as do the other per-field setters.
        String rawConfig = getRawConfig(context, roomId);
        PhoneCallConfig config = parseConfig(rawConfig);
        config = initConfigIfNull(config, roomId);
        config.setOpenDND(isDndOpen);
        PreferenceUtil.put(context, roomId, config.toString());
    }

    private static PhoneCallConfig initConfigIfNull(PhoneCallConfig config, String roomId) {
        // These defaults equal the getters' fallbacks, so a first write to one field leaves start
        // time, end time, video and do-not-disturb reading the same as before.
        if (config == null) {
            config = new PhoneCallConfig();
            config.setStartTime("22:00");
            config.setEndTime("07:00");
            config.setOpenVideoWithData(true);
            config.setOpenDND(true);
            config.setRoomId(roomId);
        }
        return config;
    }

    public static void setEndTime(Context context, String endTime,String roomId) {
        String rawConfig = getRawConfig(context, roomId);
        PhoneCallConfig config = parseConfig(rawConfig);
        config = initConfigIfNull(config, roomId);
        config.setEndTime(endTime);
        PreferenceUtil.put(context, roomId, config.toString());
    }

    public static void setH5Url(Context context, String h5Url) {
        PreferenceUtil.put(context, KEY_H5_URL, h5Url);
    }

    public static void setPhoneNum(Context context, String phoneNum,String roomId) {
        String rawConfig = getRawConfig(context, roomId);
        PhoneCallConfig config = parseConfig(rawConfig);
        config = initConfigIfNull(config, roomId);
        config.setPhoneNum(phoneNum);
        PreferenceUtil.put(context, roomId, config.toString());
    }

    public static void saveRaw(Context context, String rawConfig, String newRoomId) {
        // Stores the text unparsed, so invalid content only fails later, when a getter or setter
        // parses it.
        PreferenceUtil.put(context, newRoomId, rawConfig);
    }

    public static void setStartTime(Context context, String string,String roomId) {
        String rawConfig = getRawConfig(context, roomId);
        PhoneCallConfig config = parseConfig(rawConfig);
        config = initConfigIfNull(config, roomId);
        config.setStartTime(string);
        PreferenceUtil.put(context, roomId, config.toString());
    }

    public static void setOpenVideoWithData(Context context, boolean isSaveDataPattern,String roomId) {
        String rawConfig = getRawConfig(context, roomId);
        PhoneCallConfig config = parseConfig(rawConfig);
        config = initConfigIfNull(config,roomId);
        config.setOpenVideoWithData(isSaveDataPattern);
        PreferenceUtil.put(context, roomId, config.toString());
    }
}
