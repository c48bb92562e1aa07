package app.door.access;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Pass ids for open requests, and the door's MAC read out of its advertised name
 * ("QD" + edition character + the MAC).
 */
public class ResultParser {
    /**
     * Seeded from the epoch seconds mod 100000, so ids differ across restarts. For example, a seed
     * of 12345 gives 12346 first.
     */
    private static final AtomicInteger sPassId = new AtomicInteger((int) (System.currentTimeMillis() / 1000 % 100000));

    public static int nextPassId() {
        // Atomic, so concurrent callers never get the same id.
        return sPassId.incrementAndGet();
    }

    /**
     * The MAC in a door name such as "QD_A1B2C3D4E5F6"; null when the name is not a door's.
     */
    public static String getMac(String deviceName) {
        // The name needs "QD", then "_" or a capital letter, then at least one more character.
        // substring(3) drops the first three: "QD_A1B2C3D4E5F6" gives "A1B2C3D4E5F6".
        if (deviceName != null && deviceName.matches("^QD[_A-Z].+")) {
            return deviceName.substring(3);
        }
        return null;
    }
}
