/*
 * Keeps decoded bitmaps in memory keyed by image path, in an LruCache whose budget is a share of
 * the Java heap and whose entries are weighed by their allocated bytes. The cache is built once in
 * the constructor. Get and put go through one lock, and after release has dropped the cache they
 * return null or do nothing.
 */
package tibl.g.g.g.g.infostream.listimageloader;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapCacheManager {
    /**
     * Fallback share of the heap, used when the requested share fails isParamValid.
     */
    static final float DEFAULT_PERCENTOF_MAXMEMORY = 1.0f / 8.0f;

    private volatile LruCache<String, Bitmap> mBitmapLruCache = null;
    private Object mBitmapLruCacheLock = new Object();

    BitmapCacheManager(float realMemUsePercent) {
        init(realMemUsePercent);
    }

    /**
     * 检查percentOfMaxMemory的参数是否有效,并计算缓存大小
     *
     * @param percentOfMaxMemory 占全部java堆内存的比例
     */
    private int calculateBmpCacheMemory(float percentOfMaxMemory) {
        // An out-of-range share is replaced, so 0 or 1.0 becomes 0.125. With a 256 MiB heap that
        // gives a budget of 268435456 / 8 = 33554432 bytes.
        if (!isParamValid(percentOfMaxMemory)) {
            percentOfMaxMemory = DEFAULT_PERCENTOF_MAXMEMORY;
        }

        // 允许的最大java内存
        long maxMemory = Runtime.getRuntime().maxMemory();
        // 使用最大内存的percentOfMaxMemory比例作为缓存
        int memClass = (int) (maxMemory * percentOfMaxMemory);

        return memClass;
    }

    private void init(float percentOfMaxMemory) {
        initBmpLruCache(percentOfMaxMemory);
    }

    private void initBmpLruCache(float percentOfMaxMemory) {
        int cacheSize = calculateBmpCacheMemory(percentOfMaxMemory);

        if (mBitmapLruCache == null) {
            synchronized (mBitmapLruCacheLock) {
                if (mBitmapLruCache == null) {
                    // The max size is in bytes because sizeOf below returns each bitmap's
                    // allocation size, so eviction starts once the summed bytes of the entries
                    // exceed cacheSize.
                    mBitmapLruCache = new LruCache<String, Bitmap>(cacheSize) {
                        @Override
                        protected int sizeOf(String key, Bitmap bitmap) {
                            // 按照图片大小计算缓存大小
                            return bitmap.getAllocationByteCount();
                        }
                    };
                }
            }
        }

    }

    private boolean isParamValid(float percentOfMaxMemory) {
        // Both ends are exclusive, so 1.0 (the whole heap) is rejected along with zero and
        // negative values.
        if (percentOfMaxMemory > 0.0f && percentOfMaxMemory < 1.0f) {
            return true;
        }

        return false;
    }

    private void releaseBitmapLruCache() {
        if (mBitmapLruCache != null) {
            synchronized (mBitmapLruCacheLock) {
                if (mBitmapLruCache != null) {
                    mBitmapLruCache.evictAll();
                    // Nulling the field after evictAll makes every later get return null and every
                    // later put a no-op.
                    mBitmapLruCache = null;
                }
            }
        }
    }

    Bitmap getBitmapFromCache(String imagePath) {
        Bitmap bitmap = null;

        if (mBitmapLruCache != null) {
            synchronized (mBitmapLruCacheLock) {
                if (mBitmapLruCache != null) {
                    bitmap = mBitmapLruCache.get(imagePath);
                }
            }
        }

        return bitmap;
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
}
