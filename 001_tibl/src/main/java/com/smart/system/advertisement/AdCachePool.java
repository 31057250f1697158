package com.smart.system.advertisement;

import com.smart.system.advertisement.config.AdConfigData;

public class AdCachePool {
    public static void remove(String string) {}

    public static class CacheEntry {
        public void onTimeout() {}
    }
    public static AdConfigData getInstance() { return null; }
}
