/*
 * Feeds a stream through an 8 KB buffer into an MD5 digest and renders the digest as lowercase
 * hex. The file variant opens, hashes and closes the file, and turns any read failure into null.
 */
package com.taldabex.qtalk.sdk.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a stream or a file as lowercase hex; null when it cannot be read.
 */
public class MD5Util {

    /**
     * Reads to the end of the stream but never closes it, so the caller owns the stream, as
     * getFileMD5String's try-with-resources does.
     */
    public static String getMd5(InputStream in) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                md.update(buf, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                // %02x pads to two digits and treats the byte as unsigned: byte -1 gives "ff" and
                // byte 5 gives "05", so the result is always 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static String getFileMD5String(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return getMd5(in);
        } catch (IOException e) {
            return null;
        }
    }
}
