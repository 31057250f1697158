package com.smart.system.commonlib;

import androidx.annotation.Nullable;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide store of objects that cannot travel in an Intent or Bundle (listeners, widget
 * parameters): the sender puts one under a key and passes the key; the receiver gets or fetches
 * it by that key. Null keys and values are ignored.
 */
public final class ObjectHolder {
    private static final ObjectHolder INSTANCE = new ObjectHolder();

    private final ConcurrentHashMap<String, Object> objects = new ConcurrentHashMap<>();

    private ObjectHolder() {
    }

    public static ObjectHolder getInstance() {
        return INSTANCE;
    }

    public void put(@Nullable String key, @Nullable Object value) {
        if (key != null && value != null) {
            objects.put(key, value);
        }
    }

    @Nullable
    public Object get(@Nullable String key) {
        return key == null ? null : objects.get(key);
    }

    /** The object under key; when remove is true it is also taken out of the store. */
    @Nullable
    public Object fetch(@Nullable String key, boolean remove) {
        if (key == null) {
            return null;
        }
        return remove ? objects.remove(key) : objects.get(key);
    }

    @Nullable
    public Object remove(@Nullable String key) {
        return key == null ? null : objects.remove(key);
    }
}
