/*
 * Keeps decoded bitmaps in memory, keyed by image path, in an LruCache whose byte budget is a
 * share of the VM's maximum heap. The constructor sizes and builds the cache once. Lookups and
 * inserts go through one lock. Once release has evicted every entry and nulled the cache, lookups
 * return null and inserts do nothing.
 */
package gg.gg.gg.lflw.gg.infostream.listimageloader;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapCacheManager {
    /**
     * Share used when the requested one is outside the open range (0,1): one eighth of the max
     * heap.
     */
    static final float DEFAULT_PERCENTOF_MAXMEMORY = 0.125f;

    private volatile LruCache<String, Bitmap> mBitmapLruCache = null;
    private Object mBitmapLruCacheLock = new Object();

    /**
     *
     * @param percentOfMaxmemory (0,1)
     */
    BitmapCacheManager(float percentOfMaxmemory) {
        init(percentOfMaxmemory);
    }

    private void init(float percentOfMaxmemory) {
        initBmpLruCache(percentOfMaxmemory);
    }

    private void initBmpLruCache(float percentOfMaxMemory) {
        int bitMapMemory = calculateBmpCacheMemory(percentOfMaxMemory);

        if (mBitmapLruCache == null) {
            synchronized (mBitmapLruCacheLock) {
                if (mBitmapLruCache == null) {
                    mBitmapLruCache = new LruCache<String, Bitmap>(bitMapMemory) {
                        @Override
                        protected int sizeOf(String key, Bitmap value) {
                            // Entries are weighed by their pixel allocation in bytes, so the
                            // LruCache capacity is a byte count; a 100x100 ARGB_8888 bitmap weighs
                            // 40,000.
                            return value.getAllocationByteCount();
                        }
                    };
                }
            }
        }
    }

    private int calculateBmpCacheMemory(float percentOfMaxMemory) {
        // Out-of-range values, including 0, 1, negatives and NaN, fall back to the default share.
        if (!isParamValid(percentOfMaxMemory)) {
            percentOfMaxMemory = DEFAULT_PERCENTOF_MAXMEMORY;
        }

        // Cache size in bytes, as a share of the max available VM memory.
        final long maxMemory = Runtime.getRuntime().maxMemory();
        // Example: a 256 MiB max heap times 0.125 gives 33,554,432 bytes; the product is a float,
        // and the cast to int caps very large values at Integer.MAX_VALUE.
        final int bmpMapMemory = (int)(maxMemory * percentOfMaxMemory);

        return bmpMapMemory;
    }

    private boolean isParamValid(float percentOfMaxmemory) {
        return percentOfMaxmemory > 0 && percentOfMaxmemory < 1;
    }

    Bitmap getBitmapFromCache(String imagePath) {
        if (mBitmapLruCache != null) {
            synchronized (mBitmapLruCacheLock) {
                if (mBitmapLruCache == null) {
                    return null;
                }
                return mBitmapLruCache.get(imagePath);
            }
        }
        return null;
    }

    void putBitmap2Cache(String imagePath, Bitmap bitmap) {
        if (mBitmapLruCache != null) {
            synchronized (mBitmapLruCacheLock) {
                if (mBitmapLruCache != null) {
                    mBitmapLruCache.put(imagePath, bitmap);
                }
            }
        }
    }

    void release() {
        releaseBitmapLruCache();
    }

    private void releaseBitmapLruCache() {
        if (mBitmapLruCache != null) {
            synchronized (mBitmapLruCacheLock) {
                if (mBitmapLruCache != null) {
                    mBitmapLruCache.evictAll();
                    mBitmapLruCache = null;
                }
            }
        }
    }
}
