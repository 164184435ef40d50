/*
 * Static helpers that hash, sign and encrypt strings and return text: hashes as lowercase hex, the
 * signature through Base64Codec, and the ciphertext through Android's Base64. The hash helpers
 * return "" when the algorithm is unavailable; rsaSign and tripleDesEncrypt return null on any
 * exception.
 */
package com.selvonia.clearn.app.student.net;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class CryptoUtils {
    /**
     * sha1
     */
    public static String sha1(String content) {
        String signResult = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
            // getBytes() uses the platform default charset, unlike rsaSign, which fixes UTF-8.
            messageDigest.update(content.getBytes());

            byte byteDigest[] = messageDigest.digest();

            StringBuffer strHexString = new StringBuffer();
            for (int i = 0; i < byteDigest.length; i++) {
                String shaHex = Integer.toHexString(byteDigest[i] & 0xFF);
                // toHexString drops leading zeros, so byte 0x0a gives "a" and needs a '0'
                // prepended. Each byte then takes exactly two digits, 40 characters for SHA-1.
                if (shaHex.length() < 2) strHexString.append(0);
                strHexString.append(shaHex);
            }
            signResult = strHexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return signResult;
    }

    /**
     * rsa签名
     *
     * @param content 待签名内容
     * @param base64PriKey Base64 编码的 PKCS8 私钥
     * @return Base64 编码的签名，失败返回 null
     */
    public static String rsaSign(String content, String base64PriKey) {
        String signResult = null;
        try {
            // Base64Codec.decode returns null for malformed key text; the exception that follows
            // is caught below, and the method returns null.
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64Codec.decode(base64PriKey));
            KeyFactory keyf = KeyFactory.getInstance("RSA");
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);

            Signature signature = Signature
                    .getInstance("");

            signature.initSign(priKey);
            signature.update(content.getBytes("UTF-8"));
            byte[] signed = signature.sign();
            signResult = Base64Codec.encode(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signResult;
    }

    public static String digest(String content) {
        String digest = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("");
            messageDigest.update(content.getBytes());

            byte byteDigest[] = messageDigest.digest();

            StringBuffer strHexString = new StringBuffer();
            for (int i = 0; i < byteDigest.length; i++) {
                // Same two-digit hex formatting as sha1.
                String shaHex = Integer.toHexString(byteDigest[i] & 0xFF);
                if (shaHex.length() < 2) strHexString.append(0);
                strHexString.append(shaHex);
            }
            digest = strHexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return digest;
    }

    public static String tripleDesEncrypt(String str, String key) {
        String encrypt = null;
        try {
            byte[] buffer = key.getBytes();

            // DESedeKeySpec uses the first 24 key bytes and throws InvalidKeyException for a
            // shorter key, which ends in a null return.
            DESedeKeySpec dks = new DESedeKeySpec(buffer);

            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
            SecretKey deskey = keyFactory.generateSecret(dks);

            // With only "DESede" given, the mode and padding are the provider's defaults.
            Cipher cipher = Cipher.getInstance("DESede");
            cipher.init(Cipher.ENCRYPT_MODE, deskey);

            byte[] encryptByteData = cipher.doFinal(str.getBytes());
            // Base64.DEFAULT wraps long output into lines and ends it with a newline.
            encrypt = new String(Base64.encode(encryptByteData, Base64.DEFAULT));
        } catch (Exception e) {
        }
        return encrypt;
    }
}
