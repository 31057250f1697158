/*
 * A process-wide key/value store backed by one HashMap and reached through a lazily created
 * singleton. Entries stay until they are removed: get leaves the entry in place, while
 * getOrRemove(key, true) reads it and removes it in one call.
 */
package com.smart.system.commonlib;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class MemoryCache {

    /**
     * The map is static but created in the constructor, so it exists only after getInstance has
     * run once.
     */
    private static Map<String, Object> cache;

    private static MemoryCache instance;

    private MemoryCache() {
        cache = new HashMap<>();
    }

    public static MemoryCache getInstance() {
        if (instance == null) {
            synchronized (MemoryCache.class) {
                if (instance == null) {
                    instance = new MemoryCache();
                }
            }
        }
        return instance;
    }

    public Object get(String key) {
        return getOrRemove(key, false);
    }

    @Nullable
    public Object getOrRemove(String key, boolean remove) {
        // A null key returns null without touching the map; a missing key also returns null, so
        // callers cannot tell it apart from a stored null.
        if (key == null) return null;
        Object val = cache.get(key);
        if (remove) {
            cache.remove(key);
        }

        return val;
    }

    public void put(String key, Object value) {
        cache.put(key, value);
    }

    public void remove(String key) {
        cache.remove(key);
    }
}
