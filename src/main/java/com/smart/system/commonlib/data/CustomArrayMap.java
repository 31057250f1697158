/*
 * An ArrayMap whose add methods return the map itself so puts can be chained. addEntryIfNotNull
 * silently drops an entry whose key or value is null.
 */
package com.smart.system.commonlib.data;

import androidx.collection.ArrayMap;

/**
 * 简化arrayMap添加，如下：
 * <p/>
 * arrayMap.addEntry("aa","123").addEntry("bb","456");
 * <p/>
 * addEntryIfNotNull中，如果传入key或value是null，则不添加入arrayMap
 */
public class CustomArrayMap<K, V> extends ArrayMap<K, V> {

    public CustomArrayMap<K, V> addEntry(K key, V value) {
        put(key, value);
        return this;
    }

    public CustomArrayMap<K, V> addEntryIfNotNull(K key, V value) {
        if (key == null || value == null)
            return this;
        put(key, value);
        return this;
    }

}
