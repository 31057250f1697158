/*
 * A String-to-String HashMap with chainable append overloads, so stats code can build event
 * attributes in one expression; int and long values are stored as their String.valueOf text.
 */
package com.smart.system.download.stats;

import java.util.HashMap;

public class DataMap extends HashMap<String, String> {
    /**
     * Each call returns a fresh, empty map; nothing is shared between callers.
     */
    public static DataMap get() {
        return new DataMap();
    }

    public DataMap append(String key, String value) {
        put(key, value);
        return this;
    }

    public DataMap append(String key, int value) {
        put(key, String.valueOf(value));
        return this;
    }

    public DataMap append(String key, long value) {
        put(key, String.valueOf(value));
        return this;
    }
}
