/*
 * Two stateless helpers: Base64 without line breaks, and MD5 digests as lowercase hex.
 */
package com.yuntongxun.ecsdk.core.util;

import android.util.Base64;

import java.security.MessageDigest;

/** Base64 encoding and MD5 hex digests. */
public final class CodecUtil {

    private CodecUtil() {
    }

    public static String encode(byte[] data) {
        return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String hash(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255 so that %02x always gives two digits.
                // For example, byte -1 becomes ff, and the 16-byte digest yields 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, including null data, returns null.
            return null;
        }
    }
}
