package com.smart.system.advertisement;

public class AdCache {
    public static void removeCache(String string) {}

    public static class CacheEntry {
        public void onTimeout() {}
    }

    public static class CacheItem {
        public void onExpired() {}
    }
}
