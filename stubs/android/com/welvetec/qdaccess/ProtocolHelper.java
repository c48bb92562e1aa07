// Stand-in for the vendor door codec (com.welvetec.qdaccess): registration and a reversible cipher (XOR with the key "qdaccess-key-<keyIndex>"), only the called members.
package com.welvetec.qdaccess;

import android.content.Context;

import java.nio.charset.StandardCharsets;

public class ProtocolHelper {

    /**
     * Registers the codec for this app; the result is only logged by the callers.
     */
    public static int register(Context context) {
        return context != null ? 0 : -1;
    }

    public static byte[] encrypt(byte[] data, int keyIndex) {
        return xor(data, keyIndex);
    }

    public static byte[] decrypt(byte[] data, int keyIndex) {
        return xor(data, keyIndex);
    }

    private static byte[] xor(byte[] data, int keyIndex) {
        if (data == null) {
            return null;
        }
        byte[] key = ("qdaccess-key-" + keyIndex).getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return out;
    }
}
