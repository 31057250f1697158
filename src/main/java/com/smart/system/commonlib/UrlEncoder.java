/*
 * Percent-encodes keys and values and joins them into form-style strings such as a=1&b=2. A static
 * block fills BitSets, indexed by byte value 0–255, with the bytes that may stay literal.
 * encodeParam always uses QUERY_PARAM_CHARS and turns spaces into '+'. The pair and map encoders
 * call it for each key and value and join the results with a separator.
 */
package com.smart.system.commonlib;

import android.util.Pair;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.BitSet;
import java.util.List;
import java.util.Map;

public class UrlEncoder {
    public static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Unreserved characters left as-is:
     * a-z A-Z 0-9 . - * _ ! ~ ' ( )
     */
    private static final BitSet URL_SAFE_CHARS = new BitSet(256);

    /**
     * Sub-delimiter characters: , ; : $ & + =
     */
    private static final BitSet SUB_DELIMITER_CHARS = new BitSet(256);

    /**
     * Characters left unencoded in URI paths: unreserved characters plus sub-delimiters.
     */
    private static final BitSet PATH_CHARS = new BitSet(256);

    /**
     * Characters left unencoded in URI queries: unreserved characters plus / ; : @ & = + $ ,
     */
    private static final BitSet QUERY_CHARS = new BitSet(256);

    /**
     * Characters left unencoded in URI fragments: user info characters plus unreserved characters.
     */
    private static final BitSet FRAGMENT_CHARS = new BitSet(256);

    /**
     * Characters left unencoded in URI user names/passwords.
     */
    private static final BitSet USERINFO_CHARS = new BitSet(256);

    /**
     * Characters left unencoded in x-www-form-urlencoded query parameters and keys.
     * <p/>
     * This matches the behaviour of java.net.URLEncoder when it is configured to use utf-8.
     *
     */
    private static final BitSet QUERY_PARAM_CHARS = new BitSet(256);
    static {
        // ASCII code ranges for a–z, A–Z and 0–9.
        for (int i = 97; i <= 122; i++) {
            URL_SAFE_CHARS.set(i);
        }
        for (int i = 65; i <= 90; i++) {
            URL_SAFE_CHARS.set(i);
        }
        for (int i = 48; i <= 57; i++) {
            URL_SAFE_CHARS.set(i);
        }
        URL_SAFE_CHARS.set(95);  //'_'
        URL_SAFE_CHARS.set(45);  //'-'
        URL_SAFE_CHARS.set(46);  //'.'
        URL_SAFE_CHARS.set(42);  // '*'

        // BitSet.or copies only the bits present at this point, so QUERY_PARAM_CHARS keeps just
        // letters, digits and _ - . *, and the ! ~ ' ( ) added just below stay encoded in form
        // parameters.
        QUERY_PARAM_CHARS.or(URL_SAFE_CHARS);  // same safe chars as java.net.URLEncoder

        URL_SAFE_CHARS.set(33);  //'!'
        URL_SAFE_CHARS.set(126);  //'~'
        URL_SAFE_CHARS.set(39);  //'\''
        URL_SAFE_CHARS.set(40);  //'('
        URL_SAFE_CHARS.set(41);  //')'

        SUB_DELIMITER_CHARS.set(',');  //','
        SUB_DELIMITER_CHARS.set(';');  //';'
        SUB_DELIMITER_CHARS.set(':');  //':'
        SUB_DELIMITER_CHARS.set('$');  // '$'
        SUB_DELIMITER_CHARS.set('&');  // '&'
        SUB_DELIMITER_CHARS.set('+');  // '+'
        SUB_DELIMITER_CHARS.set('=');  // '='

        // Built after URL_SAFE_CHARS is complete, so paths also keep ! ~ ' ( ) literal.
        PATH_CHARS.or(URL_SAFE_CHARS);
        PATH_CHARS.or(SUB_DELIMITER_CHARS);

        QUERY_CHARS.or(URL_SAFE_CHARS);
        QUERY_CHARS.set('/');  //'/'
        QUERY_CHARS.set(';');  //';'
        QUERY_CHARS.set(':');  //':'
        QUERY_CHARS.set('@');  //'@'
        QUERY_CHARS.set('&');  // '&'
        QUERY_CHARS.set('=');  // '='
        QUERY_CHARS.set('+');  // '+'
        QUERY_CHARS.set('$');  // '$'
        QUERY_CHARS.set(',');  // ','

        // user info characters, including '[' and ']'
        USERINFO_CHARS.set(';');  //';'
        USERINFO_CHARS.set('/');  //'/'
        USERINFO_CHARS.set('?');  //'?'
        USERINFO_CHARS.set(':');  //':'
        USERINFO_CHARS.set('@');  //'@'
        USERINFO_CHARS.set('&');  // '&'
        USERINFO_CHARS.set('=');  // '='
        USERINFO_CHARS.set('+');  // '+'
        USERINFO_CHARS.set('$');  // '$'
        USERINFO_CHARS.set(',');  // ','
        USERINFO_CHARS.set('[');  //'['
        USERINFO_CHARS.set(']');  //']'

        FRAGMENT_CHARS.or(USERINFO_CHARS);
        FRAGMENT_CHARS.or(URL_SAFE_CHARS);
    }

    /**
     * Encodes to match the behaviour of java.net.URLEncoder when encoding utf-8
     */
    private static String encodeParam(String urlComponent, String encodingCharset) {
        if (urlComponent == null) {
            return null;
        }

        // A null charset name falls back to UTF-8; an unknown name makes Charset.forName throw,
        // and that exception reaches the caller.
        Charset charset = (encodingCharset != null) ? Charset.forName(encodingCharset) : UTF8;
        return percentEncode(urlComponent, charset, QUERY_PARAM_CHARS, true);
    }

    public static String encodePairsWithSeparator(List<Pair<String, String>> values, char seperator, String encodingCharset) {
        StringBuilder sb = new StringBuilder();
        for (Pair<String, String> pair : values) {
            String key = encodeParam(pair.first, encodingCharset);
            String value = encodeParam(pair.second, encodingCharset);
            // The separator goes only between entries, never before the first or after the last.
            if (sb.length() > 0) {
                sb.append(seperator);
            }
            sb.append(key);
            // A null value is written as the key alone, with no '='; a null key is appended by
            // StringBuilder as the text null.
            if (value != null) {
                sb.append("=").append(value);
            }
        }
        return sb.toString();
    }

    public static String encodePairs(List<Pair<String, String>> values, String encodingCharset) {
        return encodePairsWithSeparator(values, '&', encodingCharset);
    }

    public static String encodeMap(Map<String,String> values) {
        return encodeMapWithSeparator(values, '&', "UTF-8");
    }

    public static String encodeMapWithSeparator(Map<String,String> values, char seperator, String encodingCharset) {
        StringBuilder sb = new StringBuilder();
        // Entries come out in the map's own keySet order, so a HashMap gives no fixed order; a key
        // mapped to null is written without '='.
        for (String key : values.keySet()) {
            String encodedKey = encodeParam(key, encodingCharset);
            String value = encodeParam(values.get(key), encodingCharset);

            if (sb.length() > 0) {
                sb.append(seperator);
            }
            sb.append(encodedKey);
            if (value != null) {
                sb.append("=").append(value);
            }
        }
        return sb.toString();
    }

    private static String percentEncode(String value, Charset charset, BitSet alwaysEncodeChars, boolean plusForSpace) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // Works on encoded bytes, not chars, so a multi-byte character is escaped byte by byte:
        // with QUERY_PARAM_CHARS and plusForSpace, "a b/é" becomes "a+b%2F%C3%A9".
        ByteBuffer bytes = charset.encode(value);
        while (bytes.hasRemaining()) {
            // & 0xFF turns a negative byte into 128–255, for example -61 into 195, so it is a
            // valid BitSet index; no bit is set above 127, so such bytes are always escaped.
            int b = bytes.get() & 0xFF;
            // A byte whose bit is set in the given set is copied as a character; a space becomes
            // '+' only when plusForSpace is true and otherwise becomes %20.
            if (alwaysEncodeChars.get(b)) {
                sb.append((char) b);
            } else if (plusForSpace && b == ' ') {
                sb.append('+');
            } else {
                sb.append("%");
                // Character.forDigit gives lowercase a–f, so each digit is uppercased to produce
                // escapes like %2F.
                char hex1 = Character.toUpperCase(Character.forDigit((b >> 4) & 0xF, 16));
                char hex2 = Character.toUpperCase(Character.forDigit(b & 0xF, 16));
                sb.append(hex1);
                sb.append(hex2);
            }
        }
        return sb.toString();
    }
}
