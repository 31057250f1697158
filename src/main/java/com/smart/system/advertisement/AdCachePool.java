package com.smart.system.advertisement;

/**
 * The names some loaders use for the ad caches: the timed per-position cache (put/remove,
 * CacheEntry: see AdCache) and the ecpm-ordered cache manager (getInstance: AdCacheManager).
 */
public final class AdCachePool {

    private AdCachePool() {
    }

    public static AdCacheManager getInstance() {
        return AdCacheManager.getInstance();
    }

    /**
     * This subclass only gives the name AdCachePool.CacheEntry and behaves exactly as
     * AdCache.CacheEntry.
     */
    public static class CacheEntry<T> extends AdCache.CacheEntry<T> {
        public CacheEntry(T ad, String posId, long timeoutMs) {
            super(ad, posId, timeoutMs);
        }
    }

    public static void put(AdCache.Entry<?> entry) {
        AdCache.put(entry);
    }

    /**
     * The config is ignored.
     */
    public static void put(AdCache.Entry<?> entry, com.smart.system.advertisement.config.AdConfigData config) {
        AdCache.put(entry);
    }

    /**
     * This drops the entry without running its timeout hook.
     */
    public static void remove(String posId) {
        AdCache.removeCache(posId);
    }
}
