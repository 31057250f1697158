/*
 * String-to-string map built by chaining append calls; each value is turned into text, and a null
 * String or Integer is stored as the "value_null" marker instead of null.
 */
package ticl.sdk.core.common.lib.app.infostream.stats;

import java.util.HashMap;

public class DataMap extends HashMap<String, String> {

    private static String VALUE_NULL = "value_null";

    public static DataMap get() {
        return new DataMap();
    }

    public DataMap append(String name, String value) {
        put(name, value == null ? VALUE_NULL : value);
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
