/*
 * Keeps decoded bitmaps in a memory LruCache keyed by image path, bounded by a share of the
 * process's maximum heap measured in bytes. The cache is built once in the constructor. After
 * release empties it and nulls the field, gets return null and puts do nothing, since nothing here
 * rebuilds it.
 */
package ticl.core.client.common.component.app.infostream.listimageloader;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 图片管理器（缓存）：内存缓存
 */
public class BitmapCacheManager {
    /**
     * Used whenever the requested share is not strictly between 0 and 1; with a 256 MB heap limit
     * this gives a 32 MB cache.
     */
    static final float DEFAULT_PERCENTOF_MAXMEMORY = 0.125f; // 最大内存空间的1/8作为缓存空间（最大值 0< >1 ）

    private volatile LruCache<String, Bitmap> mBitmapLruCache = null;
    private Object mBitmapLruCacheLock = new Object();

    BitmapCacheManager(float percentOfMaxMemory) {
        init(percentOfMaxMemory);
    }

    private int calculateBmpCacheMemory(float percentOfMaxMemory) {
        float realPercent = DEFAULT_PERCENTOF_MAXMEMORY;
        if (isParamValid(percentOfMaxMemory)) {
            realPercent = percentOfMaxMemory;
        }
        // Example: 0.25 with a 512 MB heap limit gives 134217728 bytes, while 1.0 or 0 fails
        // isParamValid and falls back to 0.125.
        return (int) (realPercent * Runtime.getRuntime().maxMemory());
    }

    private void init(float percentOfMaxMemory) {
        initBmpLruCache(percentOfMaxMemory);
    }

    private void initBmpLruCache(float percentOfMaxMemory) {
        int bmpCacheMemory = calculateBmpCacheMemory(percentOfMaxMemory);
        if (mBitmapLruCache == null) {
            synchronized (mBitmapLruCacheLock) {
                if (mBitmapLruCache == null) {
                    // The limit is in bytes, so sizeOf reports each bitmap's allocation in bytes
                    // to match it; LruCache evicts least recently used entries once the total
                    // exceeds the limit.
                    mBitmapLruCache = new LruCache<String, Bitmap>(bmpCacheMemory) {
                        @Override
                        protected int sizeOf(String key, Bitmap bitmap) {
                            //测量计算每张图片占内存大小
                            return bitmap.getAllocationByteCount(); // 获取设置inSampleSize后，实际创建的内存 （API=19）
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
            // The recheck under the lock stops release on another thread from nulling the field
            // between the test and the call.
            synchronized (mBitmapLruCacheLock) {
                if (mBitmapLruCache != null) {
                    bmp = mBitmapLruCache.get(key);
                }
            }
        }
        return bmp;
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

    private boolean isParamValid(float param) {
        if (param > 0 && param < 1) {
            return true;
        }
        return false;
    }
}
