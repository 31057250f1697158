/*
 * Keeps decoded bitmaps in an LruCache keyed by image path, with its budget set as a fraction of
 * the VM's maximum heap and measured in bytes. The cache is built once by the constructor. Get and
 * put take the same lock as release and re-check the field under it, so once release has evicted
 * everything and dropped the cache, get returns null and put is ignored.
 */
package tibl.sdk.core.lib.impl.module.infostream.listimageloader;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapCacheManager {
    //缺省位图缓存占用最大内存比例
    static final float DEFAULT_PERCENTOF_MAXMEMORY = 0.125f;
    private volatile LruCache<String, Bitmap> mBitmapLruCache = null;
    private Object mBitmapLruCacheLock = new Object();

    BitmapCacheManager(float percentOfMaxMemory) {
        init(percentOfMaxMemory);
    }

    //计算分配给图片缓存的内存
    private int calculateBmpCacheMemory(float percentOfMaxMemory) {
        float tempPercentOfMaxMemory;
        // Only values strictly between 0 and 1 are kept; 0, 1, negatives and NaN all fail the
        // check and fall back to 0.125.
        if(!isParamValid(percentOfMaxMemory)) {
            tempPercentOfMaxMemory = DEFAULT_PERCENTOF_MAXMEMORY;
        }else {
            tempPercentOfMaxMemory = percentOfMaxMemory;
        }
        // The budget is in bytes, the same unit sizeOf reports. For example, a 256 MB max heap
        // times the default 0.125 gives 33554432 bytes.
        return (int) (Runtime.getRuntime().maxMemory() * tempPercentOfMaxMemory);
    }

    /**
     * 初始化工作
     * percentOfMaxMemory 位图缓存占用最大内存比例
     */
    private void init(float percentOfMaxMemory) {
        initBmpLruCache(percentOfMaxMemory);
    }

    /**
     * 初始化BitmapLruCache
     */
    private void initBmpLruCache(float percentOfMaxMemory) {
        int memClass = calculateBmpCacheMemory(percentOfMaxMemory);
        if (mBitmapLruCache == null) {
            synchronized (mBitmapLruCacheLock) {
                if (mBitmapLruCache == null) {
                    mBitmapLruCache = new LruCache<String, Bitmap>(memClass) {
                        // Because sizeOf returns each bitmap's allocated bytes, the total of all
                        // entries stays under the byte budget, and the least recently used entries
                        // are evicted once it is exceeded.
                        @Override
                        protected int sizeOf(String filePath, Bitmap bitmap) {
                            //Returns the allocated byte count of the Bitmap.
                            return bitmap.getAllocationByteCount();
                        }
                    };
                }
            }
        }
    }

    /**
     * 释放bitmap lru缓存
     */
    private void releaseBitmapLruCache() {
        if (mBitmapLruCache != null) {
            synchronized (mBitmapLruCacheLock) {
                if (mBitmapLruCache != null) {
                    mBitmapLruCache.evictAll();
                    // Nulling the field is what makes later get and put calls fall through to
                    // their no-cache branches.
                    mBitmapLruCache = null;
                }
            }
        }
    }

    //获取bitmap缓存
    Bitmap getBitmapFromCache(String imageUrl) {
        if (mBitmapLruCache != null) {
            synchronized (mBitmapLruCacheLock) {
                if (mBitmapLruCache != null) {
                    return mBitmapLruCache.get(imageUrl);
                }
            }
        }

        return null;
    }

    //放入图片缓存
    void putBitmap2Cache(String imageUrl, Bitmap bitmap) {
        if (mBitmapLruCache != null) {
            synchronized (mBitmapLruCacheLock) {
                if (mBitmapLruCache != null) {
                    mBitmapLruCache.put(imageUrl, bitmap);
                }
            }
        }
    }

    //释放资源
    void release() {
        releaseBitmapLruCache();
    }

    //检查参数是否合法
    private boolean isParamValid(float percentOfMaxMemory) {
        // Both bounds are exclusive, so a fraction of exactly 1, which would be the whole heap, is
        // rejected.
        if(!(percentOfMaxMemory>0&&percentOfMaxMemory<1)) {
            return false;
        }
        return true;

    }
}
