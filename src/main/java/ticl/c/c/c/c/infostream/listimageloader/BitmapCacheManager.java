/*
 * Keeps decoded bitmaps in an android LruCache keyed by string and sized in bytes as a fraction of
 * the VM's maximum heap. The constructor builds the cache once. Get and put both go through a
 * lock. After release() evicts every entry and drops the cache, get returns null and put does
 * nothing, so the manager cannot be reused after release.
 */
package ticl.c.c.c.c.infostream.listimageloader;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * LRU bitmap cache
 */

public class BitmapCacheManager {

    /*默认缓存是VM可用内存的1/8*/
    static final float DEFAULT_PERCENTOF_MAXMEMORY = 1f / 8f;

    /**
     * Volatile so that the unlocked null checks see a release made on another thread. Every read
     * and write of the cache happens while holding mBitmapLruCacheLock.
     */
    private volatile LruCache<String, Bitmap>   mBitmapLruCache     = null;
    private          Object                     mBitmapLruCacheLock = new Object();

    BitmapCacheManager(float percentOfMaxMemory) {
        init(percentOfMaxMemory);
    }

    private int calculateBmpCacheMemory(float percentOfMaxMemory) {
        if (!isParamValid(percentOfMaxMemory)) {
            percentOfMaxMemory = DEFAULT_PERCENTOF_MAXMEMORY;
        }
        // The result is the cache capacity in bytes. For example, a maxMemory of 268435456 (256
        // MiB) times 0.125 gives 33554432, and the int cast truncates any fraction.
        final int memClass = (int) (Runtime.getRuntime().maxMemory() * percentOfMaxMemory);
        return memClass;
    }

    private void init(float percentOfMaxMemory) {
        initBmpLruCache(percentOfMaxMemory);
    }


    private void initBmpLruCache(float percentOfMaxMemory) {
        int size = calculateBmpCacheMemory(percentOfMaxMemory);
        /*
        * BitmapLruCache限制缓存的大小，计算逻辑优先获取用户指定参数，可能会带来OOM的风险
        * 当用户没有指定有效的缓存比例时，我们采用默认缓存大小
        * */
        if (mBitmapLruCache == null) {
            synchronized (mBitmapLruCacheLock) {
                if (mBitmapLruCache == null) {
                    mBitmapLruCache = new LruCache<String, Bitmap>(size) {
                        /*
                        * 使用getAllocationByteCount计算bitmap的字节数
                        * */
                        @Override
                        protected int sizeOf(String key, Bitmap value) {
                            // Entries are weighed in bytes so that they match the byte capacity
                            // computed above. Without this override each entry would count as 1,
                            // and the cache would hold up to size bitmaps.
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
        if (mBitmapLruCache != null) {
            synchronized (mBitmapLruCacheLock) {
                if (mBitmapLruCache != null) {
                    return mBitmapLruCache.get(key);
                }
            }

        }
        return null;
    }

    void putBitmap2Cache(String key, Bitmap bitmap) {
        if (mBitmapLruCache != null) {
            synchronized (mBitmapLruCacheLock) {
                if (mBitmapLruCache != null) {
                    mBitmapLruCache.put(key, bitmap);
                }
            }
        }
    }

    void release() {
        releaseBitmapLruCache();
    }

    private boolean isParamValid(float percentOfMaxMemory) {
        boolean isValid = true;
        // Both bounds are exclusive. 0, 1, negative values and NaN (for which both comparisons are
        // false) all fall back to the 1/8 default.
        if (!(percentOfMaxMemory > 0f && percentOfMaxMemory < 1f)) {
            isValid = false;
        }
        return isValid;
    }

}
