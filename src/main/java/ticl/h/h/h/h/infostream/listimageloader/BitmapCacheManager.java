/*
 * Keeps decoded bitmaps in a memory-bounded LRU map keyed by file path, sized as a fraction of the
 * VM's maximum heap. The constructor builds the cache once. Get and put share one lock with
 * release, and after release they do nothing, so a null from get must be treated as a miss.
 */
package ticl.h.h.h.h.infostream.listimageloader;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapCacheManager {

    /** 获取运行时能够可使用的最大内存，占百分比
     1/8 内 */
    static final float DEFAULT_PERCENTOF_MAXMEMORY = 0.125f;

    /* bitmap lrucache */
    private volatile  LruCache<String, Bitmap> mBitmapLruCache=null;
    /**
     * Guards every read, write and teardown of the cache, so a release cannot null the field
     * between the inner null check and its use.
     */
    private  Object mBitmapLruCacheLock = new Object();

    /**
     * @param percentOfMax  百分比
     */
    BitmapCacheManager (float percentOfMax) {
        init(percentOfMax);
    }

    private int calculateBmpCacheMemory(float percentOfMax) {
        float tmpPercent = percentOfMax;
        if (!isParamValid(tmpPercent)) {
            tmpPercent = DEFAULT_PERCENTOF_MAXMEMORY;
        }

        // Example: with a 256 MB max heap and an out-of-range argument such as 1.0, the default
        // 0.125 gives a 33554432 byte budget. The int cast drops any fractional byte.
        return (int) (Runtime.getRuntime().maxMemory() * tmpPercent);
    }

    private void init(float percentOfMax) {
        initBmpLruCache(percentOfMax);
    }

    private void initBmpLruCache(float percentOfMax) {
        int bmpCacheMemory = calculateBmpCacheMemory(percentOfMax);
        if (mBitmapLruCache == null) {
            synchronized (mBitmapLruCacheLock) {
                if (mBitmapLruCache == null) {
                    mBitmapLruCache = new LruCache<String, Bitmap>(bmpCacheMemory) {
                        @Override
                        protected int sizeOf(String key, Bitmap value) {
                            // Charging each entry its allocated byte count makes the LRU's max
                            // size a byte budget, which matches the bytes computed from the heap
                            // fraction.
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
                    mBitmapLruCache.evictAll();
                    mBitmapLruCache = null;
                }
            }
        }
    }

    Bitmap getBitmapFromCache(String filePath) {
        Bitmap bitmap = null;
        if (mBitmapLruCache != null) {
            synchronized (mBitmapLruCacheLock) {
                if (mBitmapLruCache != null) {
                    bitmap = mBitmapLruCache.get(filePath);
                }
            }
        }

        return bitmap;
    }

    void putBitmap2Cache(String filePath, Bitmap bitmap) {
        if (mBitmapLruCache != null) {
            synchronized (mBitmapLruCacheLock) {
                if (mBitmapLruCache != null) {
                    mBitmapLruCache.put(filePath, bitmap);
                }
            }
        }
    }

    void release() {
        releaseBitmapLruCache();
    }

    private boolean isParamValid(float percentOfMax) {
        // Both bounds are exclusive, so 0 and 1 fall back to the default. NaN fails both
        // comparisons and falls back too.
        return ((percentOfMax > 0f) && (percentOfMax < 1f));
    }
}
