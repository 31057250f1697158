/*
 * A string-to-string HashMap with chainable append overloads that turn ints, Integers and longs
 * into strings and store null values as a fixed marker string.
 */
package tibl.d.d.d.d.infostream.stats;

import java.util.HashMap;

public class DataMap extends HashMap<String, String> {
    public static DataMap get() {
        return new DataMap();
    }

    public DataMap append(String key, String value) {
        // Null strings and null Integers are stored as VALUE_NULL rather than null.
        put(key, value == null ? VALUE_NULL : value);
        return this;
    }

    public DataMap append(String key, int value) {
        put(key, String.valueOf(value));
        return this;
    }

    public DataMap append(String key, Integer value) {
        put(key, value != null ? String.valueOf(value) : VALUE_NULL);
        return this;
    }

    public DataMap append(String key, long value) {
        put(key, String.valueOf(value));
        return this;
    }

    private static String VALUE_NULL = "value_null";
}
