/*
 * HashMap of string pairs with chaining append overloads: int, long and Integer values become
 * decimal strings, and a null String or Integer is stored as a fixed marker string instead of
 * null.
 */
package tibl.sdk.lib.news.feed.core.infostream.stats;

import java.util.HashMap;

/**
 * 数据层构建数据Map.
 */

public class DataMap extends HashMap<String, String> {
    private static String VALUE_NULL = "value_null";

    public static DataMap get(){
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
