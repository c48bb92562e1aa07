/*
 * Static network helpers: local IPv4/IPv6 lookup, MAC lookup by interface name with a WiFi
 * fallback, the type and state of the active connection, system proxy settings, UTF-8 encoding and
 * file reading. getMacAddress uses formatMacAddress and, for wlan0, getWifiMac. getWifiMac matches
 * the WiFi connection's integer IP against each interface address packed by addressToInt. Most
 * lookups swallow exceptions and report failure as null, while getIp reports it as an empty
 * string.
 */
package app.common2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class NetUtils {

    /**
     * Returned by getNetworkType. Only an available WiFi connection yields NET_TYPE_WIFI, and
     * everything else, including no connection, yields NET_TYPE_OTHER.
     */
    public final static int NET_TYPE_WIFI = 1;
    public final static int NET_TYPE_OTHER = 0;

    public static final String ETH_INTERFACE = "eth0";
    public static final String WLAN_INTERFACE = "wlan0";
    public static final String DEFAULT_INTERFACE_NAME = "default";

    /**
     * convert ipv4 address value from byte array to int
     */
    private static final int addressToInt(byte[] bytes, int offset) {
        int ret = -1;
        if (bytes != null && bytes.length - offset >= 4) {
            ret = (int) ((0xff & bytes[offset]) << 24) + ((0xff & bytes[offset + 1]) << 16)
                    + ((0xff & bytes[offset + 2]) << 8) + (int) (0xff & bytes[offset + 3]);
        }
        return ret;
    }

    /**
     * convert input bytes array into hex string
     */
    public static String toHexString(byte[] param) {
        // Two uppercase hex digits per byte and no separators: {0x0A, 0xFF} gives "0AFF".
        StringBuilder strbuf = new StringBuilder();
        int tmp = 0;
        for (int i = 0; i < param.length; i++) {
            tmp = param[i] & 0xFF;
            if (tmp < 16)
                strbuf.append("0");
            strbuf.append(Integer.toHexString(tmp).toUpperCase());
        }
        return strbuf.toString();
    }

    /**
     * 格式化字节数组的 MAC 为 12位或17位字符串
     */
    private static String formatMacAddress(byte[] b) {
        String mAddress = null;
        if (null != b) {
            StringBuilder buf = new StringBuilder();
            for (int i = 0; i < b.length; i++) {
                // %02X prints a Byte as unsigned, so 0xFF becomes "FF" and not a sign-extended
                // value. Each byte gets a trailing colon.
                buf.append(String.format("%02X:", b[i]));
            }
            if (buf.length() > 0) {
                // Drops the colon after the last byte.
                buf.deleteCharAt(buf.length() - 1);
            }

            // Only lengths 12 or 17 are kept. A six-byte address gives 6*3-1 = 17 characters, such
            // as 0A:1B:2C:3D:4E:5F, while an empty or shorter array yields null.
            if (buf.length() == 12 || buf.length() == 17) {
                mAddress = buf.toString();
            }
        }

        return mAddress;
    }

    /**
     * 获得Ipv4地址
     * <p/>
     * 192.168.1.12
     */
    public static String getIpv4() {
        return getIp(false);
    }

    /**
     * 获得Ipv6地址
     */
    public static String getIpv6() {
        return getIp(true);
    }

    /**
     * 获取ip,对IPv6地址进行编码
     *
     * @param isIpv6 true:xxxx:xxxx:xxxx:xxxx:xxxx:xxxx:xxxx:xxxx
     *               false:192.168.1.12
     * @return 空字符串代表失败
     */
    public static String getIp(boolean isIpv6) {
        // Stays empty when no address of the requested family exists or the enumeration throws.
        String mIpAddress = "";

        try {
            List<NetworkInterface> nifs = Collections.list(NetworkInterface.getNetworkInterfaces());

            // Interfaces and their addresses are walked in enumeration order, and the first
            // non-loopback address of the requested family wins.
            for (NetworkInterface nif : nifs) {
                List<InetAddress> addrs = Collections.list(nif.getInetAddresses());

                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress().toUpperCase();
                        // The parameter isIpv6 is the requested family, while this local isIPv6 is
                        // the family of the current address.
                        boolean isIPv6 = IpAddressUtils.isIpv6Address(sAddr);

                        if (isIpv6) {
                            if (isIPv6) {
                                return sAddr;
                            } else {
                                continue;
                            }
                        } else {
                            if (isIPv6) {
                                continue;
                            } else {
                                // A '%' starts a scope suffix such as %wlan0, and only the part
                                // before it is returned.
                                int delim = sAddr.indexOf('%');
                                return delim < 0 ? sAddr : sAddr.substring(0, delim);
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return mIpAddress;

    }

    /**
     * 返回本地IPv4地址
     */
    public static String getLocalIpv4() {
        // Unlike getIp, an instanceof Inet4Address check decides the family here, and failure
        // returns null.
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface networks = en.nextElement();
                Enumeration<InetAddress> en2 = networks.getInetAddresses();
                while (en2.hasMoreElements()) {
                    InetAddress address = en2.nextElement();
                    if (!address.isLoopbackAddress()
                            && (address instanceof Inet4Address)) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取指定网卡的 MAC 地址,wlan0 取不到时按 WiFi 的 IP 查找
     */
    public static String getMacAddress(Context context, String interfaceName,String defaultMacValue) {
        // Stays null when no interface matches.
        String mMac = null;

        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface ni : interfaces) {
                // A null interfaceName takes the first enumerated interface. Otherwise names are
                // compared case-insensitively.
                if((interfaceName!=null)&&!ni.getName().equalsIgnoreCase(interfaceName)){
                    continue;
                }

                byte[] mac = ni.getHardwareAddress();
                mMac = formatMacAddress(mac);
                // Stops at the first matching interface, even when its hardware address cannot be
                // formatted.
                break;
            }
        } catch (Exception exception) {
        }

        // The WiFi fallback runs only for the exact lowercase name wlan0.
        if (TextUtils.isEmpty(mMac) && "wlan0".equals(interfaceName)) {
            mMac = getWifiMac(context);
        }

        return mMac;
    }

    public static int getNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null)
            return NET_TYPE_OTHER;

        NetworkInfo _NetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is not available, or no active network at all, falls through to
        // NET_TYPE_OTHER.
        if (_NetworkInfo != null && _NetworkInfo.isAvailable()) {
            if (_NetworkInfo.getType() == ConnectivityManager.TYPE_WIFI)
                return NET_TYPE_WIFI;
            else
                return NET_TYPE_OTHER;
        }
        return NET_TYPE_OTHER;
    }

    public static String getProxyHost() {
        // From API 9 the host comes from the http.proxyHost system property. Older releases ask
        // android.net.Proxy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            return System.getProperty("http.proxyHost");
        } else {
            return Proxy.getDefaultHost();
        }
    }

    public static int getProxyPort() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            return Integer.valueOf(System.getProperty("http.proxyPort"));
        } else {
            return Integer.valueOf(Proxy.getDefaultHost());
        }
    }

    /**
     * get bytes from utf8 string
     *
     * @param source : utf8 string
     * @return utf8 bytes, null if exception
     */
    public static byte[] getUtf8Bytes(String source) {
        // A null source throws inside the try and also ends as null.
        byte[] bytes = null;
        try {
            bytes = source.getBytes("UTF-8");
        } catch (Exception e) {
        }
        return bytes;
    }

    private static String getWifiMac(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null || wifiManager.getConnectionInfo() == null)
                return null;

            Enumeration<NetworkInterface> ifaces = NetworkInterface.getNetworkInterfaces();
            int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
            int inverseValue = Integer.reverseBytes(ipAddress);
            while (ifaces.hasMoreElements()) {
                NetworkInterface iface = ifaces.nextElement();
                Enumeration<InetAddress> addrs = iface.getInetAddresses();
                while (addrs.hasMoreElements()) {
                    InetAddress in = addrs.nextElement();
                    // IPv6 addresses are 16 bytes, so only their first four bytes are packed here.
                    int address = addressToInt(in.getAddress(), 0);
                    if (address == ipAddress || address == inverseValue) {
                        return formatMacAddress(iface.getHardwareAddress());
                    }
                }
            }
        } catch (Exception exception) {

        }

        return null;
    }

    /**
     * 网络是否可用
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo ni = cm.getActiveNetworkInfo();
            // Needs the network to be both available and connected, so a network that is still
            // connecting counts as not connected.
            if (ni != null && ni.isAvailable() && ni.isConnected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * check whether proxy is set or not
     *
     * @return true when proxy is set, otherwise false
     */
    public static boolean isProxySet() {
        // Only the host is checked, and the port is not read.
        return !TextUtils.isEmpty(getProxyHost());
    }

    /**
     * A missing file throws from the FileInputStream constructor before the try. Read errors
     * propagate as IOException after the stream is closed.
     */
    public static String readFile(String configFileName) throws IOException {

        BufferedInputStream fin = new BufferedInputStream(new FileInputStream(configFileName), 1024);
        String contents = null;
        try {
            ByteArrayOutputStream bout = new ByteArrayOutputStream(1024);
            byte[] buff = new byte[1024];
            int len = -1;
            int offset = 0;
            boolean isBomHeaderExisted = false;
            // Reads in chunks of up to 1024 bytes. offset counts the bytes read so far, so the BOM
            // test applies only to the first chunk.
            while ((len = fin.read(buff)) != -1) {
                // skip the UTF-8 BOM at the start of the file
                if (offset == 0 && buff[0] == (byte) 0xef && buff[1] == (byte) 0xbb && buff[2] == (byte) 0xbf) {
                    isBomHeaderExisted = true;
                    bout.write(buff, 3, len - 3);
                } else {
                    bout.write(buff, 0, len);
                }
                offset += len;
            }
            // With a BOM the bytes are decoded as UTF-8, and without one the platform default
            // charset is used.
            if (isBomHeaderExisted) {
                contents = new String(bout.toByteArray(), "UTF-8");
            } else {
                contents = new String(bout.toByteArray());
            }

        } finally {
            try {
                // Close failures are ignored so they cannot replace the read result or its
                // exception.
                fin.close();
            } catch (Exception e) {

            }
        }
        return contents;
    }


}
