/*
 * Builds a String-to-String map of event fields with chainable append calls. Numbers are stored as
 * their decimal text, and null String or Integer values become a placeholder string.
 */
package ticl.vendor.lib.news.sdk.infostream.stats;

import java.util.HashMap;

public class DataMap extends HashMap<String, String> {
    public static DataMap get() {
        return new DataMap();
    }

    public DataMap append(String key, String value) {
        // Substitutes the placeholder so that the map never holds a null value for a key that was
        // appended.
        put(key, value == null ? VALUE_NULL : value);
        return this;
    }

    public DataMap append(String key, int value) {
        put(key, String.valueOf(value));
        return this;
    }

    public DataMap append(String key, Integer value) {
        put(key, value == null ? VALUE_NULL : String.valueOf(value));
        return this;
    }

    public DataMap append(String key, long value) {
        put(key, String.valueOf(value));
        return this;
    }

    private static String VALUE_NULL = "value_null";
}
