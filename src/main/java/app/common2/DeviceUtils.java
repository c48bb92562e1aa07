/*
 * Static helpers that read device and network identity, check the platform version, installed
 * packages and SIM state, and validate phone numbers. getDeviceId persists its first answer
 * through LocalStore. getMacAddress builds on getLocalInetAddress, which picks the first
 * non-loopback address without a colon in its text form, and then formats the hardware bytes of
 * that address's interface.
 */
package app.common2;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

public class DeviceUtils {

    /**
     * Returns the stored id when LocalStore has one. Otherwise it tries ANDROID_ID, then a random
     * UUID, and saves the chosen value through LocalStore, so later calls can read it instead of
     * making a new UUID.
     */
    public static String getDeviceId(Application context) {

        LocalStore.init(context);
        String deviceId = LocalStore.getInstance().getDeviceId();

        if (StringUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (StringUtils.isEmpty(deviceId)) {
                deviceId = UUID.randomUUID().toString();
            }
            LocalStore.getInstance().saveDeviceId(deviceId);
        }

        return deviceId;
    }

    /**
     * 第一个非回环的 IPv4 地址
     */
    private static InetAddress getLocalInetAddress() {
        try {
            Enumeration<NetworkInterface> enNetI = NetworkInterface.getNetworkInterfaces();
            if (enNetI == null) {
                return null;
            }
            while (enNetI.hasMoreElements()) {
                NetworkInterface netI = enNetI.nextElement();
                if (netI == null) {
                    continue;
                }
                Enumeration<InetAddress> enumIpAddr = netI.getInetAddresses();
                if (enumIpAddr == null) {
                    continue;
                }
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (inetAddress != null && !inetAddress.isLoopbackAddress() && !inetAddress.getHostAddress().contains(":")) {
                        return inetAddress;
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * get mac address
     */
    public static String getMacAddress() {
        // Any exception along the way ends in null rather than being thrown to the caller.
        try {
            InetAddress inetAddress = getLocalInetAddress();
            if (inetAddress == null) {
                return null;
            }
            NetworkInterface networkInterface = NetworkInterface.getByInetAddress(inetAddress);
            if (networkInterface == null) {
                return null;
            }
            // Interfaces without a hardware address give null or an empty array, and both yield
            // null.
            byte[] addressBytes = networkInterface.getHardwareAddress();
            if (addressBytes == null || addressBytes.length <= 0) {
                return null;
            }
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < addressBytes.length; i++) {
                if (i != 0) {
                    stringBuilder.append(':');
                }
                // two hex digits per byte
                String str = Integer.toHexString(addressBytes[i] & 0xFF);
                // Masking with 0xFF turns a negative byte into 0..255. A single digit gets a
                // leading zero through string concatenation, so bytes 0x0A and 0xFF become
                // "0a:ff", and then "0A:FF" after toUpperCase.
                stringBuilder.append(str.length() == 1 ? 0 + str : str);
            }
            return stringBuilder.toString().toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 判断是否运行在ANDROID Q或以上版本
     */
    public static boolean isAndroidQOrLater() {
        // True on API level 29 (Android 10) and above.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }


    /**
     * 检查手机上是否安装了指定的软件
     *
     * @param packageName 应用包名
     * @return 是否安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean result = false;
        // Flag 0 asks for no extra package details. The list is scanned in order and stops at the
        // first exact, case-sensitive name match.
        List<PackageInfo> packageInfoList = context.getPackageManager().getInstalledPackages(
                0);
        if (packageInfoList != null) {
            for (int i = 0; i < packageInfoList.size(); i++) {
                if (packageInfoList.get(i).packageName.equals(packageName)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 检查sim卡是否已就绪
     */
    public static boolean isSimReady(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Any other SIM state, such as absent or locked, counts as not ready.
        return tm.getSimState() == TelephonyManager.SIM_STATE_READY;

    }

    /**
     * Exactly eleven digits, the first of which is 1. For example, 12345678901 matches, while
     * 02345678901 or a twelve-digit string does not.
     */
    public static final String PHONE_PATTERN = "^1\\d{10}$";

    /**
     * 验证手机号
     */
    public static boolean isPhoneNumber(String phone) {
        // Null and empty input return false before the regex runs.
        if (phone == null || phone.length() == 0) {
            return false;
        }

        return Pattern.matches(PHONE_PATTERN, phone);
    }
}
