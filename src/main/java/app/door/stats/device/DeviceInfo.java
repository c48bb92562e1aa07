/*
 * Holds the app version, read once through StatisticsManager when built with from(context), while
 * the phone model and Android release are read from Build on each call and the platform is a fixed
 * string.
 */
package app.door.stats.device;

import android.content.Context;
import android.os.Build;

import app.door.stats.StatisticsManager;

/**
 * App and phone facts stored with each pass record.
 */
public class DeviceInfo {
    private final String appVersion;

    private DeviceInfo(String appVersion) {
        this.appVersion = appVersion;
    }

    public static DeviceInfo from(Context context) {
        return new DeviceInfo(StatisticsManager.getAppVersion(context));
    }

    public String appVersion() {
        return appVersion;
    }

    public String deviceModel() {
        return Build.MODEL;
    }

    public String platform() {
        return "android";
    }

    public String platformVersion() {
        return Build.VERSION.RELEASE;
    }
}
