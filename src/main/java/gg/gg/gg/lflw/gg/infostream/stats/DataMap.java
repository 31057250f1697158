/*
 * A string map builder whose `append` methods turn ints, Integers and longs into strings and
 * return the same map, so calls can be chained.
 */
package gg.gg.gg.lflw.gg.infostream.stats;

import java.util.HashMap;

public class DataMap extends HashMap<String, String> {
    private static String VALUE_NULL = "value_null";

    public static DataMap get() {
        return new DataMap();
    }

    public DataMap append(String key, String value) {
        // A null value is stored as the `VALUE_NULL` marker, not as null.
        put(key, value != null ? value : VALUE_NULL);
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
