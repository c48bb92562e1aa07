// Stand-in for the vendor's in-house library com.welvetec.library (crypt): Base64 with android.util.Base64's flags (2 = NO_WRAP).
package com.welvetec.library.crypt;

public final class Base64 {
    public static final int DEFAULT = 0;
    public static final int NO_WRAP = 2;

    private Base64() {
    }

    public static String encodeToString(byte[] input, int flags) {
        return (flags & NO_WRAP) != 0 ? java.util.Base64.getEncoder().encodeToString(input)
                : java.util.Base64.getMimeEncoder().encodeToString(input) + "\n";
    }

    public static byte[] decode(String str, int flags) {
        return java.util.Base64.getMimeDecoder().decode(str);
    }
}
