package com.smart.system.infostream.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 摘要, 以32位小写十六进制字符串返回
 */
public class MD5Util {

    /**
     * The digits are lowercase and in value order, so a nibble value indexes its own digit
     * directly.
     */
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private static String toHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask is needed because the shift sign-extends negative bytes. For example, 0xA5
            // (-91) >> 4 is 0xFA, and & 0x0f keeps 0xA, so the byte becomes "a5". The output is 2
            // characters per byte, which is 32 for an MD5 digest.
            out[i * 2] = HEX[(bytes[i] >> 4) & 0x0f];
            out[i * 2 + 1] = HEX[bytes[i] & 0x0f];
        }
        return new String(out);
    }

    /**
     * MD5 of the string's UTF-8 bytes; null for null input.
     */
    public static String getMD5String(String s) {
        if (s == null) {
            return null;
        }
        try {
            // MessageDigest instances are not thread-safe, so each call gets its own.
            MessageDigest md = MessageDigest.getInstance("MD5");
            return toHex(md.digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * MD5 of a file's content; null when the file can't be read.
     */
    public static String getFileMD5String(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Reading in 8 KB chunks keeps memory use flat however large the file is.
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                md.update(buf, 0, n);
            }
            // Reached only after the whole file has been read, so the digest covers all of its
            // bytes.
            return toHex(md.digest());
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignore) {
                }
            }
        }
    }
}
