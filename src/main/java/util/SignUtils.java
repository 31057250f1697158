package util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.config.DeviceInfo;

/**
 * Signs ad-server request values: the lower-case hex MD5 of the value followed by the sign key.
 */
public final class SignUtils {

    private SignUtils() {
    }

    public static String sign(String value) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // The sign key is appended after the value and the text hashed as UTF-8. A null value
            // is hashed as "null".
            byte[] d = md.digest((value + DeviceInfo.getSignKey()).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                // Two hex digits per byte, so the result is 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Callers get "" when MD5 is unavailable.
            return "";
        }
    }
}
