package com.smart.system.commonlib.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 本地缓存内容的加解密：AES（密钥为 key 字符串的 MD5 摘要），密文以 Base64 保存。
 * 失败时返回 null。
 */
public class CryptoUtils {
    /**
     * ECB takes no IV, so the Base64 text is the whole stored form and decrypt needs only the key.
     */
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /**
     * The MD5 digest is 16 bytes, so the key is AES-128. A null key is hashed as an empty string
     * and gives the same key as "".
     */
    private static SecretKeySpec keyOf(String key) throws Exception {
        MessageDigest md = MessageDigest.getInstance("MD5");
        byte[] k = md.digest((key == null ? "" : key).getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(k, "AES");
    }

    /**
     * A null input returns null. PKCS5 padding always adds 1 to 16 bytes: 20 UTF-8 bytes become 32
     * cipher bytes, which is 44 Base64 characters.
     */
    public static String encrypt(String plain, String key) {
        if (plain == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keyOf(key));
            byte[] out = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP leaves out line breaks; decrypt decodes with the same flag.
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtils.e("CryptoUtils", "encrypt", e);
            return null;
        }
    }

    public static String decrypt(String encrypted, String key) {
        // Null and empty input both return null. Encrypting "" still gives a non-empty string,
        // which decrypts back to "".
        if (encrypted == null || encrypted.isEmpty()) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keyOf(key));
            byte[] out = cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtils.e("CryptoUtils", "decrypt", e);
            return null;
        }
    }
}
