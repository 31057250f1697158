/*
 * Keeps decoded bitmaps in an LruCache keyed by image path and bounded by a byte budget that is a
 * fraction of the JVM heap limit. The constructor builds the cache once. Get and put take a
 * dedicated lock and re-check the volatile field inside it, so once release has nulled the cache,
 * reads return null and writes are dropped rather than failing.
 */
package tibl.d.d.d.d.infostream.listimageloader;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapCacheManager {

    // 图片的内存缓存
    private volatile LruCache<String, Bitmap> mBitmapLruCache = null;

    /**
     * Guards every access to mBitmapLruCache, including the null re-checks made while holding it.
     */
    private Object mBitmapLruCacheLock = new Object();

    // 默认值为最大内存的1/8
    static final float DEFAULT_PERCENTOF_MAXMEMORY = 0.125f;

    BitmapCacheManager(float percentOfMaxMemory) {

        init(percentOfMaxMemory);
    }

    /**
     *
     * @param percentOfMaxMemory 图片缓存占最大内存的百分比
     * @return 缓存空间大小
     */
    private int calculateBmpCacheMemory(float percentOfMaxMemory) {

        float percent = percentOfMaxMemory;

        if (!isParamValid(percentOfMaxMemory)) {

            percent = DEFAULT_PERCENTOF_MAXMEMORY;
        }

        // The result is the heap limit times the fraction, truncated to an int byte count: a
        // maxMemory of 256 MB with the default 0.125 gives 33554432 bytes.
        return (int) (Runtime.getRuntime().maxMemory() * percent);
    }

    private void init(float percentOfMaxMemory) {

        initBmpLruCache(percentOfMaxMemory);
    }

    /**
     *
     * @param percentOfMaxMemory 图片缓存占最大内存的百分比(0~1)
     */
    private void initBmpLruCache(float percentOfMaxMemory) {

        int maxMemory = calculateBmpCacheMemory(percentOfMaxMemory);

        if (mBitmapLruCache == null) {

            synchronized (mBitmapLruCacheLock) {

                if (mBitmapLruCache == null) {

                    mBitmapLruCache = new LruCache<String, Bitmap>(maxMemory) {

                        // 用于计算CurrentSize，默认是缓存项的个数
                        @Override
                        protected int sizeOf(final String key, final Bitmap bitmap) {

                            // Entries are weighed in bytes, so the limit passed to the constructor
                            // is a byte total rather than an entry count.
                            return bitmap.getAllocationByteCount(); //以字节为单位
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

                    // Every remaining entry is evicted before the reference is dropped.
                    mBitmapLruCache.evictAll();

                    mBitmapLruCache = null;
                }
            }
        }
    }

    /**
     *
     * @param imageFileName 不能为null，否则LruCache抛出异常
     * @return 缓存中的Bitmap，没有时为null
     */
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

    /**
     *
     * @param imageFileName 不能为null，否则LruCache抛出异常
     */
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

        boolean flag = false;

        // Both bounds are exclusive, so 0, 1.0, negatives and values above 1 all fall back to the
        // default 0.125.
        if (percentOfMaxMemory > 0f && percentOfMaxMemory < 1.0f) {

            flag = true;
        }

        return flag;
    }
}
