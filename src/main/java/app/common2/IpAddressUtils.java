package app.common2;

/**
 * Address literal checks for NetUtils.
 */
public class IpAddressUtils {

    /**
     * An address literal that contains ':' is IPv6 (IPv4 literals never contain one).
     */
    public static boolean isIpv6Address(String address) {
        return address != null && address.indexOf(':') >= 0;
    }
}
