/*
 * Holds decoded bitmaps in memory, keyed by image path string, in an LruCache whose limit is a
 * share of the heap measured in bytes. The constructor sizes and builds the cache once. Callers
 * then use getBitmapFromCache and putBitmap2Cache until release empties and drops it, after which
 * both calls do nothing. Every access runs under one lock with a null check, so a release on
 * another thread cannot null the cache between the check and the use.
 */
package tibl.app.sdk.lib.module.core.infostream.listimageloader;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 内存缓存管理类
 *
 * @Description: 内存缓存管理类
 */

public class BitmapCacheManager {
    /**
     * Used whenever the requested share is not strictly between 0 and 1.
     */
    static final float DEFAULT_PERCENTOF_MAXMEMORY = (float) 0.125; //用最大内存的八分之一做图片缓存

    // 强引用Bitmap的内存缓存
    private volatile LruCache<String, Bitmap> mBitmapLruCache = null;

    // mBitmapLruCache的同步锁
    private Object mBitmapLruCacheLock = new Object();

    /**
     * 构造函数
     *
     * @param percentOfMaxMemory 内存比率，为0—1之间的小数
     */
    BitmapCacheManager(float percentOfMaxMemory) {
        init(percentOfMaxMemory);
    }

    // 计算给内存缓存使用多少内存
    private int calculateBmpCacheMemory(float percentOfMaxMemory) {

        // Values of 0 or below, 1 or above, and NaN (its comparisons are all false) fall back to
        // the default share.
        if (!isParamValid(percentOfMaxMemory)) {
            percentOfMaxMemory = DEFAULT_PERCENTOF_MAXMEMORY;
        }

        // Example: a 256 MB heap limit (268435456 bytes) at 0.125 gives 33554432 bytes. The
        // product is cast to int, so the budget is in bytes, matching sizeOf below.
        int memClass = (int) (Runtime.getRuntime().maxMemory() * percentOfMaxMemory); // 获取可用内存的部分，单位:字节
        return memClass;
    }

    private void init(float percentOfMaxMemory) {
        initBmpLruCache(percentOfMaxMemory);
    }

    private void initBmpLruCache(float percentOfMaxMemory) {

        int maxMemory = calculateBmpCacheMemory(percentOfMaxMemory);

        if (mBitmapLruCache == null) {
            synchronized (mBitmapLruCacheLock) {
                if (mBitmapLruCache == null) {
                    // Because sizeOf returns bytes, LruCache evicts least recently used entries
                    // once their total allocation passes maxMemory, rather than counting entries.
                    mBitmapLruCache = new LruCache<String, Bitmap>(maxMemory) {

                        /**
                         * Measure item size in bytes rather than units which is more practical for a bitmap
                         *
                         */
                        @Override
                        protected int sizeOf(String key, Bitmap bitmap) {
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
                    // Evicting before nulling hands every entry to LruCache's eviction path before
                    // the cache is dropped.
                    mBitmapLruCache.evictAll();
                    mBitmapLruCache = null;
                }
            }
        }

    }

    /**
     * @param imagePath 缓存图片的路径，作为键值使用
     * @return 缓存存在则返回对应的位图，否则返回空
     */
    Bitmap getBitmapFromCache(String imagePath) {

        if (mBitmapLruCache != null) {
            synchronized (mBitmapLruCacheLock) {
                if (mBitmapLruCache != null) {
                    // A missing key gives null, because this LruCache does not override create.
                    return mBitmapLruCache.get(imagePath);
                }
            }
        }

        return null;
    }

    /**
     * 方法说明：强制回收资源
     */
    void release() {
        releaseBitmapLruCache();
    }

    void putBitmap2Cache(String imageUrl, Bitmap bitmap) {
        if (mBitmapLruCache != null) {
            synchronized (mBitmapLruCacheLock) {
                if (mBitmapLruCache != null) {
                    // Putting an existing key replaces the old bitmap and recounts its size.
                    mBitmapLruCache.put(imageUrl, bitmap);
                }
            }
        }
    }

    private boolean isParamValid(float percentOfMaxMemory) {
        if (percentOfMaxMemory > 0 && percentOfMaxMemory < 1) {
            return true;
        } else {
            return false;
        }
    }

}
