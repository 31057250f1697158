package com.smart.system.commonlib.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 摘要工具：字符串的 MD5（32 位小写十六进制）。
 */
public class DigestUtils {

    /** 字符串的 MD5 十六进制摘要；null 输入返回 null。 */
    public static String digest(String text) {
        return md5(text);
    }

    public static String md5(String text) {
        if (text == null) {
            return null;
        }
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String md5(byte[] data) {
        try {
            // A new MessageDigest each call, because an instance keeps state and should not be
            // shared between threads.
            MessageDigest md = MessageDigest.getInstance("MD5");
            return toHex(md.digest(data));
        } catch (Exception e) {
            return null;
        }
    }

    /** 由页面 url 得到的请求 id（url 的 MD5），同一 url 总得到同一 id。 */
    public static String getReqIdFromUrl(String url) {
        // null is hashed as the empty string, so every null url gets the same id.
        return digest(url == null ? "" : url);
    }

    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking keeps the value in 0..255, so a byte of -1 prints "ff" rather than
            // "ffffffff".
            int v = b & 0xff;
            // Pad single digits: 0x0a gives "0a", so the result is always 32 characters.
            if (v < 0x10) {
                sb.append('0');
            }
            sb.append(Integer.toHexString(v));
        }
        return sb.toString();
    }
}
