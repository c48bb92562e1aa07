package com.welvetec.opendoor.util;

import android.util.Base64;

/**
 * Base64 of the wire format; flags as android.util.Base64 (2 NO_WRAP, 8 URL_SAFE).
 */
public class ByteCodec {
    public static String encodeToString(byte[] input, int flags) {
        return Base64.encodeToString(input, flags);
    }

    public static byte[] decode(String input, int flags) {
        // Throws IllegalArgumentException when input is not valid Base64 under the given flags.
        return Base64.decode(input, flags);
    }
}
