/*
 * A String-keyed ArrayMap whose putValue returns the map for chaining; getValue is a final plain
 * get that returns null for absent keys.
 */
package com.smart.system.commonlib.data;

import androidx.collection.ArrayMap;

/**
 * 简化ArrayMap添加，如下：
 * <p/>
 * map.putValue("key1", value1).putValue("key2",value2).putValue("key3",value3)
 */
public class CustomMap extends ArrayMap<String, Object> {

    final public Object getValue(String key) {
        return get(key);
    }

    public CustomMap putValue(String key, Object val) {
        super.put(key, val);
        return this;
    }
}
