/*
 * Builds string-valued event parameter maps fluently, turning numbers into text and null values
 * into a fixed marker so a key is never left missing.
 */
package sdk.base.core.lib.module.app.infostream.stats;

import java.util.HashMap;

public class DataMap extends HashMap<String, String> {

    /**
     * Marker stored for null String or Integer values.
     */
    private static String VALUE_NULL = "value_null";

    public static DataMap get(){
        // A new empty map each call, so chained appends never share state.
        return new DataMap();
    }

    public DataMap append(String key, String value){
        this.put(key, value == null ? VALUE_NULL : value);
        return this;
    }

    public DataMap append(String key, int value){
        this.put(key, String.valueOf(value));
        return this;
    }

    public DataMap append(String key, Integer value){
        this.put(key, value != null ? String.valueOf(value): VALUE_NULL);
        return this;
    }

    public DataMap append(String key, long value){
        this.put(key, String.valueOf(value));
        return this;
    }
}
