package com.smart.sdk.zhitouadvertise;

import java.util.HashMap;
import java.util.Map;

/** Parameters of a zhitou ad statistics event; every value is kept as text. */
public class AdParams {
    private final HashMap<String, String> params = new HashMap<>();

    /**
     * String.valueOf turns null into the text "null"; putString keeps a real null instead.
     */
    public AdParams put(String key, Object value) {
        params.put(key, String.valueOf(value));
        return this;
    }

    public AdParams putString(String key, String value) {
        params.put(key, value);
        return this;
    }

    /**
     * Returns the held map itself, so changes made through it show in these params.
     */
    public Map<String, String> getEventParams() {
        return params;
    }
}
