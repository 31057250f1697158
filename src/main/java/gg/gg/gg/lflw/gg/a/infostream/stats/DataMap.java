/*
 * A String-to-String HashMap with chainable append overloads, each returning this. A null String
 * or Integer is stored as the placeholder "value_null", and numbers are stored as their decimal
 * text.
 */
package gg.gg.gg.lflw.gg.a.infostream.stats;

import java.util.HashMap;

public class DataMap extends HashMap<String, String> {
    private static String VALUE_NULL = "value_null";

    public static DataMap get() {
        return new DataMap();
    }

    public DataMap() {

    }

    public DataMap append(String k, String v) {
        put(k, v == null ? VALUE_NULL : v);
        return this;
    }

    public DataMap append(String k, int v) {
        put(k, String.valueOf(v));
        return this;
    }

    public DataMap append(String k, Integer v) {
        put(k, v == null ? VALUE_NULL : String.valueOf(v));
        return this;
    }

    public DataMap append(String k, long v) {
        put(k, String.valueOf(v));
        return this;
    }

}
