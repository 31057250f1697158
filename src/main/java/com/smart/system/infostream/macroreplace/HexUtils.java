package com.smart.system.infostream.macroreplace;

/**
 * Hex encoding of bytes, as the request signature of the monitor reports needs it.
 */
public final class HexUtils {
    private static final char[] DIGITS_LOWER = "0123456789abcdef".toCharArray();

    private HexUtils() {
    }

    /** Two lower-case hex digits per byte, e.g. {0x0f, (byte) 0xa0} gives "0fa0". */
    public static String encodeHexString(byte[] data) {
        // Null input returns null, and an empty array gives an empty string.
        if (data == null) {
            return null;
        }
        char[] out = new char[data.length * 2];
        for (int i = 0, j = 0; i < data.length; i++) {
            // Masking before the shift keeps a negative byte's sign bits out of the index; for
            // example (byte) 0xa0 gives 10, which is 'a'.
            out[j++] = DIGITS_LOWER[(0xF0 & data[i]) >>> 4];
            out[j++] = DIGITS_LOWER[0x0F & data[i]];
        }
        return new String(out);
    }
}
