/*
 * Process-wide map of named objects behind a lazily created singleton, with optional
 * remove-on-read.
 */
package com.smart.system.commonlib;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class KeyValueCache {
    private static KeyValueCache instance;
    /**
     * Static, but assigned in the constructor, so it exists only after the first getInstance call.
     */
    private static Map<String, Object> cache;

    private KeyValueCache() {
        cache = new HashMap<>();
    }

    public static KeyValueCache getInstance() {
        if (instance == null) {
            synchronized (KeyValueCache.class) {
                if (instance == null) {
                    instance = new KeyValueCache();
                }
            }
        }
        return instance;
    }

    public Object get(String key) {
        return getOrRemove(key, false);
    }

    @Nullable
    public Object getOrRemove(String key, boolean autoRemove) {
        // A null key gives null. With autoRemove the value is removed after reading, for a
        // one-time handoff. A stored null and a missing key both return null.
        if (key == null) {
            return null;
        }
        Object value = cache.get(key);
        if (autoRemove) {
            cache.remove(key);
        }

        return value;
    }

    public void put(String key, Object value) {
        cache.put(key, value);
    }

    public void remove(String key) {
        cache.remove(key);
    }
}
