/*
 * Builds string-to-string stats maps through chained append calls that each return the same map.
 * Numbers are stored as decimal strings. A null String or Integer is stored as the VALUE_NULL
 * placeholder.
 */
package tibl.app.sdk.lib.core.infostream.stats;

import java.util.HashMap;

/**
 * stats data map
 */
@SuppressWarnings({"UnusedReturnValue", "WeakerAccess"})
public class DataMap extends HashMap<String, String> {
    private static String VALUE_NULL = "value_null";

    // Returns a new empty map on each call, so chains never share state.
    public static DataMap get() {
        return new DataMap();
    }

    public DataMap append(String name, String value) {
        this.put(name, (value == null) ? VALUE_NULL : (value));
        return this;
    }

    public DataMap append(String name, int value) {
        this.put(name, String.valueOf(value));
        return this;
    }

    public DataMap append(String name, Integer value) {
        this.put(name, (value != null) ? String.valueOf(value) : VALUE_NULL);
        return this;
    }

    public DataMap append(String name, long value) {
        this.put(name, String.valueOf(value));
        return this;
    }

}
