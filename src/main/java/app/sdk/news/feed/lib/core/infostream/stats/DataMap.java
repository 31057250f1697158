/*
 * A String-to-String HashMap with chainable append overloads. They convert numbers to text and
 * store a null String or Integer as the "value_null" marker, so the key is still present.
 */
package app.sdk.news.feed.lib.core.infostream.stats;

import java.util.HashMap;

public class DataMap extends HashMap<String, String> {
    private static String VALUE_NULL = "value_null";

    public static DataMap get() {
        return new DataMap();
    }

    /**
     * Returns this so calls can be chained starting from DataMap.get().
     */
    public DataMap append(String key, String value) {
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
}
