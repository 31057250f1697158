/*
 * Builds a string-to-string map through chained append calls. Each call converts its value to text
 * and returns the same map. A null String or Integer is stored as the marker value_null rather
 * than as null.
 */
package tibl.sdk.lib.core.base.app.infostream.stats;

import java.util.HashMap;

public class DataMap extends HashMap<String, String> {

    private static String VALUE_NULL = "value_null";

    /**
     * Returns a new, empty map on each call.
     */
    public static DataMap get() {
        return new DataMap();
    }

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
