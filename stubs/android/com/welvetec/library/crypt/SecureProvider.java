// Stand-in for the vendor's in-house library com.welvetec.library (crypt): its cipher and keys are not available,
// so this stand-in passes the bytes through unchanged (the Base64 {"body"}/{"data"} wrapping of the caller stays).
package com.welvetec.library.crypt;

import android.content.Context;

import java.nio.charset.StandardCharsets;

public final class SecureProvider {
    private SecureProvider() {
    }

    public static void register(Context context) {
        // nothing to load: no keys here
    }

    public static byte[] encrypt(byte[] data, Product product, KeyType keyType) {
        return data.clone();
    }

    public static byte[] decrypt(byte[] data, Product product, KeyType keyType) {
        return data.clone();
    }

    public static String encrypt(String source) {
        return source == null ? null : Base64.encodeToString(source.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decrypt(String source) {
        return source == null ? null : new String(Base64.decode(source, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
