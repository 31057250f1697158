package com.smart.system.advertisement;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Short-lived cache of loaded provider ads, one per partner position id. An entry expires after
 * its timeout: it is dropped and its onTimeout()/onExpired() hook runs (where the loader
 * destroys the ad). Putting a new entry for the same position replaces the old one.
 */
public final class AdCache {
    /**
     * Every access synchronizes on this map, because HashMap is not thread-safe.
     */
    private static final Map<String, Entry<?>> ENTRIES = new HashMap<>();
    /**
     * Expiry hooks always run on the main thread, whatever thread put the entry.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdCache() {
    }

    /** An entry with its ad, position id and lifetime in ms. */
    public abstract static class Entry<T> {
        public final T ad;
        public final String posId;
        public final long timeoutMs;
        /**
         * The clock starts when the entry is built, not when it is put, so time spent before put
         * counts.
         */
        final long createdAt = System.currentTimeMillis();

        protected Entry(T ad, String posId, long timeoutMs) {
            this.ad = ad;
            this.posId = posId;
            this.timeoutMs = timeoutMs;
        }

        public T getAd() {
            return ad;
        }

        public boolean isExpired() {
            // A timeout of zero or less never expires. For example, with 30000 ms and creation at
            // t=0, the entry is expired from t=30000 on.
            return timeoutMs > 0 && System.currentTimeMillis() - createdAt >= timeoutMs;
        }

        /**
         * The timer calls this after removing the entry, and outside the lock.
         */
        abstract void expire();
    }

    public static class CacheEntry<T> extends Entry<T> {
        public CacheEntry(T ad, String posId, long timeoutMs) {
            super(ad, posId, timeoutMs);
        }

        /** Runs when the entry expired unused. */
        public void onTimeout() {
        }

        @Override
        void expire() {
            onTimeout();
        }
    }

    public static class CacheItem<T> extends Entry<T> {
        public CacheItem(T ad, String posId, long timeoutMs) {
            super(ad, posId, timeoutMs);
        }

        /** Runs when the item expired unused. */
        public void onExpired() {
        }

        @Override
        void expire() {
            onExpired();
        }
    }

    public static void put(final Entry<?> entry) {
        if (entry == null || entry.posId == null) {
            return;
        }
        synchronized (ENTRIES) {
            // A newer entry for the same position replaces the old one without running the old
            // one's hook.
            ENTRIES.put(entry.posId, entry);
        }
        if (entry.timeoutMs > 0) {
            // Each put starts its own timer. It acts only if this very entry is still stored.
            MAIN.postDelayed(() -> {
                boolean removed;
                synchronized (ENTRIES) {
                    // The check compares identity, so a newer entry under the same posId is left
                    // alone.
                    removed = ENTRIES.get(entry.posId) == entry;
                    if (removed) {
                        ENTRIES.remove(entry.posId);
                    }
                }
                if (removed) {
                    // The hook runs outside the lock so that it may call back into the cache.
                    entry.expire();
                }
            }, entry.timeoutMs);
        }
    }

    /**
     * The config is ignored, and this is the same as put(entry).
     */
    public static void put(Entry<?> entry, com.smart.system.advertisement.config.AdConfigData config) {
        put(entry);
    }

    /** Takes the live entry of this position out of the cache, or null. */
    public static Entry<?> take(String posId) {
        synchronized (ENTRIES) {
            // The entry is removed even when expired, so an expired entry leaves here without its
            // hook. Its timer then finds it gone and skips the hook too.
            Entry<?> e = ENTRIES.remove(posId);
            return e == null || e.isExpired() ? null : e;
        }
    }

    /**
     * This does not remove an expired entry, which stays until its timer fires or take runs.
     */
    public static boolean has(String posId) {
        synchronized (ENTRIES) {
            Entry<?> e = ENTRIES.get(posId);
            return e != null && !e.isExpired();
        }
    }

    /**
     * No hook runs, and the pending timer finds nothing and does nothing.
     */
    public static void removeCache(String posId) {
        synchronized (ENTRIES) {
            ENTRIES.remove(posId);
        }
    }
}
