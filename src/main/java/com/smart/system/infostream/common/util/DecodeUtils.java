package com.smart.system.infostream.common.util;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encoding of device ids sent to the server, and decryption of the cipher texts the server sends
 * with a news item.
 */
public class DecodeUtils {

    /**
     * Encodes a device id for sending: URL-safe Base64 of its UTF-8 bytes, without padding or line
     * breaks. Empty for an empty id.
     */
    public static String get(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /**
     * Decrypts a Base64 cipher text with AES/ECB/PKCS5Padding under a hex-encoded key and returns the
     * UTF-8 plain text. Throws when the key or the cipher text is malformed.
     */
    public static String decrypt(String cipherText, String hexKey) throws Exception {
        byte[] key = hexToBytes(hexKey);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        byte[] plain = cipher.doFinal(Base64.decode(cipherText, Base64.DEFAULT));
        return new String(plain, StandardCharsets.UTF_8);
    }

    private static byte[] hexToBytes(String hex) {
        int len = hex.length();
        if (len % 2 != 0) {
            throw new IllegalArgumentException("odd hex length");
        }
        byte[] out = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            out[i / 2] = (byte) Integer.parseInt(hex.substring(i, i + 2), 16);
        }
        return out;
    }
}
