/*
 * Encrypts text with AES in CBC mode with PKCS5 padding and returns the ciphertext as uppercase
 * hex. encryptDefault and encryptWithKey turn a null input into "". encryptToHex then takes the
 * UTF-8 bytes of the key and the text, aesEncrypt does the cipher work, and toHexString renders
 * the bytes. Any exception there is printed and "" is returned.
 */
package com.smart.system.commonlib;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密工具类，提供 AES 加密功能
 * 提供 AES 加密功能，支持 Hex 编码输出
 * 支持默认密钥加密和自定义密钥加密
 */
public class CipherUtils {

    public static byte[] identity(byte[] original) {
        return original;
    }

    /**
     * Each space-separated field is parsed as a decimal number and cast to one char, so "72 105"
     * gives "Hi"; a non-numeric field throws NumberFormatException.
     */
    public static String decodeCharCodes(String raw) {
        StringBuffer result = new StringBuffer();
        String[] fields = raw.split(" ");
        for (int i = 0; i < fields.length; i++) {
            result.append((char) Integer.parseInt(fields[i]));
        }
        return result.toString();
    }

    public static String encryptToHex(String key, String value) throws Exception {
        byte[] rawKey = key.getBytes("UTF-8");
        identity(rawKey);
        byte[] result = aesEncrypt(rawKey, value.getBytes("UTF-8"));
        return toHexString(result);
    }

    /**
     * The key's byte length must be a valid AES size (16, 24 or 32 bytes) or init throws. The
     * output is padded to a multiple of 16 bytes, so 5 input bytes give 16 and 16 input bytes give
     * 32.
     */
    public static byte[] aesEncrypt(byte[] key, byte[] clear) throws Exception {
        byte[] ivBytes = "0102030405060708".getBytes("UTF-8");
        IvParameterSpec iv = new IvParameterSpec(ivBytes);
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, iv);
        return cipher.doFinal(clear);
    }

    /**
     * 使用默认密钥加密字符串，返回 Hex 编码字符串
     *
     * @param content 待加密内容，null 时转为空字符串
     * @return 加密后的 Hex 字符串，失败返回空字符串
     */
    public static String encryptDefault(String content) {
        if (content == null) {
            content = "";
        }
        String key = decodeCharCodes("71 73 79 78 69 69 50 48 49 50 48 54 49 57 48 48");
        try {
            return encryptToHex(key, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 使用自定义密钥加密字符串，返回 Hex 编码字符串
     *
     * @param plainText 待加密内容
     * @param key       自定义密钥
     * @return 加密后的 Hex 字符串，失败返回空字符串
     */
    public static String encryptWithKey(String plainText, String key) {
        if (plainText == null) {
            plainText = "";
        }
        try {
            return encryptToHex(key, plainText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Masking with 0xf undoes sign extension: for b = -1, b >> 4 is -1 and & 0xf gives 15, so the
     * byte prints as "FF".
     */
    public static void appendHexByte(StringBuffer buf, byte b) {
        buf.append("0123456789ABCDEF".charAt(b >> 4 & 0xf));
        buf.append("0123456789ABCDEF".charAt(b & 0xf));
    }

    public static String toHexString(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuffer buf = new StringBuffer(data.length * 2);
        for (int i = 0; i < data.length; i++) {
            appendHexByte(buf, data[i]);
        }
        return buf.toString();
    }
}
