package com.smart.sdk.zhitouadvertise.imageload;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * In-memory bitmap cache of the zhitou image loaders: a LRU cache whose size is factor times an
 * eighth of the VM's maximum heap, counted in bitmap bytes.
 */
public class BitmapMemoryCache {
    private final LruCache<String, Bitmap> cache;

    public BitmapMemoryCache(float factor) {
        long max = Runtime.getRuntime().maxMemory() / 8;
        // Factor is clamped to 0.05..1 and the size to at least 1 MB. With a 256 MB heap and
        // factor 0.5: 256/8 = 32 MB, times 0.5 = 16 MB.
        int size = (int) Math.max(1024 * 1024, Math.min(Integer.MAX_VALUE, max * Math.max(0.05f, Math.min(factor, 1f))));
        cache = new LruCache<String, Bitmap>(size) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Entries are weighed in bytes, so the limit counts bytes, not bitmaps.
                return value.getByteCount();
            }
        };
    }

    public void put(String key, Bitmap bitmap) {
        // A null key or bitmap is skipped, since LruCache throws on null.
        if (key != null && bitmap != null) {
            cache.put(key, bitmap);
        }
    }

    public Bitmap get(String key) {
        return key == null ? null : cache.get(key);
    }
}
