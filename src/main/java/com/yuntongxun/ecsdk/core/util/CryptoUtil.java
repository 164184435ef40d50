package com.yuntongxun.ecsdk.core.util;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** AES decryption of Base64 text; the AES key is the MD5 digest of the given key string. */
public final class CryptoUtil {

    private CryptoUtil() {
    }

    /** Returns null when the text cannot be decrypted. */
    public static String decrypt(String key, String cipherText) {
        try {
            byte[] k = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "AES"));
            return new String(cipher.doFinal(Base64.decode(cipherText.trim(), Base64.DEFAULT)), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
