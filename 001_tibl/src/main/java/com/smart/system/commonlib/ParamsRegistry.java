package com.smart.system.commonlib;

import java.util.HashMap;
import java.util.Map;

/**
 * Parameters registered under a key (e.g. a fragment tag) by the code that creates a page, for
 * the page to read when it is (re)created.
 */
public class ParamsRegistry {
    private static final class Holder {
        private static final ParamsRegistry INSTANCE = new ParamsRegistry();
    }

    public static ParamsRegistry getInstance() {
        return Holder.INSTANCE;
    }

    private final Map<String, Object> mParams = new HashMap<>();

    private ParamsRegistry() {
    }

    public synchronized void register(String key, Object params) {
        mParams.put(key, params);
    }

    public synchronized void unregister(String key) {
        mParams.remove(key);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T get(String key) {
        return (T) mParams.get(key);
    }
}
