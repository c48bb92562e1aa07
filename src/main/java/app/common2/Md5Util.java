package app.common2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Holds one shared MessageDigest and one shared StringBuilder; md5 is synchronized so that
 * concurrent calls do not interleave their state.
 */
public class Md5Util {

    private Md5Util() {
    }

    private static MessageDigest digest = null;
    private static StringBuilder hexBuilder = new StringBuilder();

    static {
        // If MD5 is unavailable, digest stays null and md5 throws on first use.
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
        }
    }

    /**
     * Returns lowercase hex, 32 characters. The bytes come from the platform default charset.
     */
    public static synchronized String md5(String data) {
        digest.reset();
        digest.update(data.getBytes());
        byte[] byteArray = digest.digest();

        hexBuilder.setLength(0);
        for (int i = 0; i < byteArray.length; i++) {
            // Pads bytes below 0x10, so 0x0a becomes "0a" rather than "a" and the length stays
            // fixed.
            if (((int) byteArray[i] & 0xff) < 0x10) {
                hexBuilder.append("0");
            }
            hexBuilder.append(Integer.toHexString((int) byteArray[i] & 0xff));
        }
        return hexBuilder.toString();
    }

}
