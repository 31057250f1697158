package com.smart.sdk.zhitouadvertise;

import java.util.HashMap;

/** Parameters of a zhitou ad event: text values, numbers kept as their text. */
public class AdParamMap extends HashMap<String, String> {

    /**
     * A null value is stored as the text "null". Returns this so puts can be chained.
     */
    public AdParamMap putNumber(String key, Number value) {
        put(key, String.valueOf(value));
        return this;
    }
}
