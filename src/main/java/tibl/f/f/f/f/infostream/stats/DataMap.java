/*
 * String map filled by chained calls: get() returns a new empty map, and each append stores its
 * value as text and returns this same map.
 */
package tibl.f.f.f.f.infostream.stats;

import java.util.HashMap;

/**
 * Class: 用来做数据上报
 */
public class DataMap extends HashMap<String, String> {

    private static String VALUE_NULL = "value_null";

    public static DataMap get() {
        return new DataMap();
    }

    public DataMap append(String k, String v) {
        // A null String is stored as "value_null"; the Integer overload does the same.
        v = v == null ? VALUE_NULL : v;
        put(k, v);
        return this;
    }

    public DataMap append(String k, int v) {
        put(k, String.valueOf(v));
        return this;
    }

    public DataMap append(String k, Integer v) {
        String value = v != null ? String.valueOf(v) : VALUE_NULL;
        put(k, value);
        return this;
    }

    public DataMap append(String k, long v) {
        put(k, String.valueOf(v));
        return this;
    }
}
