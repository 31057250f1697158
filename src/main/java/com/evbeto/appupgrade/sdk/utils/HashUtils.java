package com.evbeto.appupgrade.sdk.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * SHA-256 of a text, as lowercase hex (request signatures).
 */
public class HashUtils {

    public static String hash(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            // Null text is hashed as the empty string.
            byte[] d = md.digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            // The 32-byte digest gives 64 hex characters.
            StringBuilder sb = new StringBuilder(d.length * 2);
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // On failure this returns "", which can never equal a real 64-character hash.
            return "";
        }
    }
}
