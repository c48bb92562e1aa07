package app.door.stats;

import android.os.Build;

/**
 * The phone's system facts sent with the open-time statistics.
 */
public class DeviceInfoUtils {
    /**
     * Build fields are fixed for the life of the process, so every call returns the same value.
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getBrand() {
        return Build.BRAND;
    }
}
