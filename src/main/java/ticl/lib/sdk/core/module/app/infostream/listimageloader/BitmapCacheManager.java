/*
 * Keeps decoded bitmaps in memory, keyed by image file name, with a byte budget set once at
 * construction as a fraction of the VM's maximum heap. The LruCache is created in the constructor
 * and read and written under one lock. Release empties and drops it, and nothing recreates it, so
 * after release lookups return null and puts are ignored.
 */
package ticl.lib.sdk.core.module.app.infostream.listimageloader;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapCacheManager {

    /**
     * Fallback fraction, one eighth of the heap, used when the requested fraction is outside the
     * open range 0 to 1.
     */
    static final float DEFAULT_PERCENTOF_MAXMEMORY = 1 / 8.f;
    private volatile LruCache<String, Bitmap> mBitmapLruCache = null;
    private Object mBitmapLruCacheLock = new Object();

    BitmapCacheManager(float percentOfMaxMemory) {
        init(percentOfMaxMemory);
    }

    private int calculateBmpCacheMemory(float percentOfMaxMemory) {
        if (!isParamValid(percentOfMaxMemory)) {
            percentOfMaxMemory = DEFAULT_PERCENTOF_MAXMEMORY;
        }
        // Example: with a 256 MB maximum heap and a fraction of 0.125, the budget is 32 MB
        // expressed in bytes.
        int cacheMemory = (int) (Runtime.getRuntime().maxMemory() * percentOfMaxMemory);
        return cacheMemory;
    }

    private void init(float percentOfMaxMemory) {
        initBmpLruCache(percentOfMaxMemory);
    }

    private void initBmpLruCache(float percentOfMaxMemory) {
        int cacheMemory = calculateBmpCacheMemory(percentOfMaxMemory);
        if (mBitmapLruCache == null) {
            synchronized (mBitmapLruCacheLock) {
                if (mBitmapLruCache == null) {
                    mBitmapLruCache = new LruCache<String, Bitmap>(cacheMemory) {
                        @Override
                        protected int sizeOf(String key, Bitmap value) {
                            // Sizes each entry by its allocated bytes, so the cap set above is a
                            // byte budget and not an entry count.
                            return value.getAllocationByteCount();
                        }
                    };
                }
            }
        }
    }

    private void releaseBitmapLruCache() {
        if (mBitmapLruCache != null) {
            synchronized (mBitmapLruCacheLock) {
                if (mBitmapLruCache != null) {
                    // Every entry is evicted before the reference is dropped, so the cache holds
                    // no bitmaps once it is released.
                    mBitmapLruCache.evictAll();
                    mBitmapLruCache = null;
                }
            }
        }
    }

    Bitmap getBitmapFromCache(String imageFileName) {
        Bitmap bitmap = null;
        if (mBitmapLruCache != null) {
            synchronized (mBitmapLruCacheLock) {
                if (mBitmapLruCache != null) {
                    bitmap = mBitmapLruCache.get(imageFileName);
                }
            }
        }
        return bitmap;
    }

    void putBitmap2Cache(String imageFileName, Bitmap bitmap) {
        if (mBitmapLruCache != null) {
            synchronized (mBitmapLruCacheLock) {
                if (mBitmapLruCache != null) {
                    mBitmapLruCache.put(imageFileName, bitmap);
                }
            }
        }
    }

    void release() {
        releaseBitmapLruCache();
    }

    private boolean isParamValid(float percentOfMaxMemory) {
        // Both ends are excluded: 0, 1, negative values and NaN (every comparison with NaN is
        // false) all fall back to the default.
        return percentOfMaxMemory > 0 && percentOfMaxMemory < 1;
    }
}
