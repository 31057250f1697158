/*
 * Keeps decoded bitmaps in memory in an LRU cache keyed by image path, with a byte limit set as a
 * fraction of the VM's maximum heap. The constructor builds the cache once. Get and put then use
 * it under one lock until release empties it and drops it. Each access checks the volatile field
 * again inside the lock, so after release a lookup returns null and a put is skipped instead of
 * failing.
 */
package tibl.sdk.lib.core.base.app.infostream.listimageloader;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapCacheManager {
    /**
     * One eighth of the maximum heap, used whenever the requested fraction is not strictly between
     * 0 and 1.
     */
    static final float DEFAULT_PERCENTOF_MAXMEMORY =  0.125f;

    // 本地图片缓存
    private volatile LruCache<String, Bitmap> mBitmapLruCache = null;
    private Object mBitmapLruCacheLock = new Object();


    BitmapCacheManager(float percentOfMaxMemory){
        init(percentOfMaxMemory);
    }

    /**
     * The result is the cache limit in bytes, because sizeOf below measures entries in bytes. For
     * example, a 256 MiB max heap at 0.125 gives 33554432.
     */
    private int calculateBmpCacheMemory(float percentOfMaxMemory) {
        float percentOfMax = percentOfMaxMemory;
        if (!isParamValid(percentOfMaxMemory)) {
            percentOfMax = DEFAULT_PERCENTOF_MAXMEMORY;
        }

        long maxMemory = Runtime.getRuntime().maxMemory();
        return (int) (maxMemory * percentOfMax);
    }

    private void init(float percentOfMaxMemory) {
        initBmpLruCache(percentOfMaxMemory);
    }

    private void initBmpLruCache(float percentOfMaxMemory) {
        int bmpMemory = calculateBmpCacheMemory(percentOfMaxMemory);
        if (mBitmapLruCache == null) {
            synchronized (mBitmapLruCacheLock) {
                if (mBitmapLruCache == null) {
                    mBitmapLruCache = new LruCache<String, Bitmap>(bmpMemory) {
                        @Override
                        protected int sizeOf(String key, Bitmap bitmap) {
                            // Each entry is weighed by the bytes its bitmap has allocated, so
                            // eviction starts once the total bytes pass the limit, whatever the
                            // entry count.
                            return bitmap.getAllocationByteCount();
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
                    // The cache is emptied before the field is cleared, so no bitmap stays
                    // reachable through it once release returns.
                    mBitmapLruCache.evictAll();
                    mBitmapLruCache = null;
                }
            }
        }
    }

    Bitmap getBitmapFromCache(String fileName) {
        if (mBitmapLruCache != null) {
            synchronized (mBitmapLruCacheLock) {
                if (mBitmapLruCache != null) {
                    return mBitmapLruCache.get(fileName);
                }
            }
        }

        return null;
    }

    void putBitmap2Cache(String fileName, Bitmap bitmap) {
        if (mBitmapLruCache != null) {
            synchronized (mBitmapLruCacheLock) {
                if (mBitmapLruCache != null) {
                    mBitmapLruCache.put(fileName, bitmap);
                }
            }
        }
    }

    void release(){
        releaseBitmapLruCache();
    }

    /**
     * The bounds are exclusive, so 0, 1, negative values and NaN all fall back to the default (any
     * comparison with NaN is false).
     */
    private boolean isParamValid(float percentOfMaxMemory){
        boolean isParamValid = false;
        if(percentOfMaxMemory > 0 && percentOfMaxMemory < 1){
            isParamValid = true;
        }
        return isParamValid;
    }

}
