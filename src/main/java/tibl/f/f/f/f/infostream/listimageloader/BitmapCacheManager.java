/*
 * Holds decoded bitmaps in memory in an LruCache keyed by image path. The cache's size limit is a
 * fraction of the heap limit, and each entry counts by its bytes. The cache is built once in the
 * constructor. Get and put share one lock, and both do nothing after release has evicted
 * everything and dropped the cache, which nothing here rebuilds.
 */
package tibl.f.f.f.f.infostream.listimageloader;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * @Description:加载的bitmap的cache缓存管理(内存)
 */
public class BitmapCacheManager {

    /**
     * Fallback fraction, used whenever the requested one is not strictly between 0 and 1.
     */
    static final float DEFAULT_PERCENTOF_MAXMEMORY = 1f / 8f;// 可用内存的8分之一

    /**
     * Volatile, so the unlocked null checks in the double-checked blocks see the value set or
     * cleared under the lock.
     */
    private volatile LruCache<String, Bitmap> mBitmapLruCache = null;

    private Object mBitmapLruCacheLock = new Object();

    BitmapCacheManager(float percent) {
        init(percent);
    }

    /**
     * Example: a 256 MiB heap limit with percent 0.25 gives 67108864 bytes; percent 0 or 1.0 fails
     * the check and falls back to 1/8, giving 33554432.
     */
    private int calculateBmpCacheMemory(float percent) {
        if (!isParamValid(percent)) {
            percent = DEFAULT_PERCENTOF_MAXMEMORY;
        }
        // 可用内存* percent
        float maxMemory = Runtime.getRuntime().maxMemory();
        return (int) (maxMemory * percent);
    }

    private void init(float percent) {
        initBmpLruCache(percent);
    }

    @SuppressWarnings("unused")
    @SuppressLint("NewApi")
    private void initBmpLruCache(float percent) {
        int memoryCacheSize = calculateBmpCacheMemory(percent);
        if (mBitmapLruCache == null) {
            synchronized (mBitmapLruCacheLock) {
                if (mBitmapLruCache == null) {
                    mBitmapLruCache = new LruCache<String, Bitmap>(
                            memoryCacheSize) {  // 使用内存

                        @SuppressLint("NewApi")
                        protected int sizeOf(String key, Bitmap value) {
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

    Bitmap getBitmapFromCache(String key) {
        Bitmap bmp = null;
        if (mBitmapLruCache != null) {
            synchronized (mBitmapLruCacheLock) {
                if (mBitmapLruCache != null) {
                    bmp = mBitmapLruCache.get(key);
                }
            }
        }
        return bmp;
    }

    void putBitmap2Cache(String key, Bitmap value) {
        if (mBitmapLruCache != null) {
            synchronized (mBitmapLruCacheLock) {
                if (mBitmapLruCache != null) {
                    // LruCache.put throws on a null key or value; BitmapDisplayManager only calls
                    // this with a non-null bitmap and a non-empty path.
                    mBitmapLruCache.put(key, value);
                }
            }
        }
    }

    void release() {
        releaseBitmapLruCache();
    }

    private boolean isParamValid(float percent) {
        return (percent > 0.0 && percent < 1.0f);
    }

}
