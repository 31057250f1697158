/*
 * A string-to-string HashMap with chained append methods, so event parameters are built in one
 * expression, e.g. DataMap.get().append("jsUrl", url).append("result", "success").
 */
package com.smart.system.webview.stats;

import java.util.HashMap;

// 统一使用 HashMap来记数据
public class DataMap extends HashMap<String, String> {

    public static DataMap get() {
        return new DataMap();
    }


    public DataMap append(String k, String v) {
        this.put(k, v);
        return this;
    }

    public DataMap append(String k, int v) {
        this.put(k, String.valueOf(v));
        return this;
    }

    public DataMap append(String k, long v) {
        this.put(k, String.valueOf(v));
        return this;
    }

    /**
     * Booleans become "true" or "false" through String.valueOf, and a repeated key overwrites the
     * earlier value.
     */
    public DataMap append(String k, boolean v) {
        this.put(k, String.valueOf(v));
        return this;
    }
}
