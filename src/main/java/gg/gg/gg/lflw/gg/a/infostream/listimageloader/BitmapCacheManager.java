/*
 * Keeps decoded bitmaps in memory, keyed by image path, in an LruCache whose capacity is a share
 * of the process's maximum heap, counted in bytes. The constructor sizes and builds the cache
 * once. Lookups and inserts then go through one lock. After release empties and drops the cache,
 * lookups return null and inserts do nothing. A requested share outside (0, 1) falls back to one
 * eighth.
 */
package gg.gg.gg.lflw.gg.a.infostream.listimageloader;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapCacheManager {
    /**
     * Used when the requested fraction is not strictly between 0 and 1, giving one eighth of the
     * maximum heap.
     */
    static final float DEFAULT_PERCENTOF_MAXMEMORY = 0.125f;
    /**
     * lrucache to cache bitmap
     */
    private volatile LruCache<String , Bitmap> mBitmapLruCache = null;
    private Object mBitmapLruCacheLock = new Object();// mBitmapLruCache thread safe
    BitmapCacheManager(float percentOfMaxmemory)
    {
        init(percentOfMaxmemory);
    }

    private void init(float percentOfMaxmemory){
        initBmpLruCache(percentOfMaxmemory);
    }

    /***
     * 初始化bitmapLrucache
     **/
    private void initBmpLruCache(float percentOfMaxMemory){
        int bitMapMemory = calculateBmpCacheMemory(percentOfMaxMemory);
        if(mBitmapLruCache == null){
            synchronized(mBitmapLruCacheLock){
                if(mBitmapLruCache == null){
                    // Capacity is in bytes because sizeOf reports each bitmap's allocation size,
                    // so entries are evicted once the summed allocation sizes exceed bitMapMemory.
                    mBitmapLruCache = new LruCache<String, Bitmap>(bitMapMemory){
                        @Override
                        protected int sizeOf(String key, Bitmap value) {//计算成像大小
                            return value.getAllocationByteCount();
                        }
                    };
                }
            }
        }
    }
    /**
     * calculate memory of bitmap cache
    **/
    private int calculateBmpCacheMemory(float percentOfMaxMemory){
        if(!isParamValid(percentOfMaxMemory)){
            percentOfMaxMemory = DEFAULT_PERCENTOF_MAXMEMORY;
        }
        long maxMemory = Runtime.getRuntime().maxMemory();//system maxmemory useing
        // Example: a 256 MB maximum heap with 0.125 gives 33,554,432 bytes. The float-to-int cast
        // saturates, so a very large product becomes Integer.MAX_VALUE.
        int bmpMapMemory = (int)(maxMemory * percentOfMaxMemory);
        return bmpMapMemory;
    }

    private boolean isParamValid(float percentOfMaxmemory){
        // Both ends are excluded, so 0, negative values and values of 1 or more all select the
        // default.
        if(percentOfMaxmemory > 0 && percentOfMaxmemory < 1){
            return true;
        }else {
            return false;
        }
    }
    /**
     * 在LruCache中查找bitmap
    **/
    Bitmap getBitmapFromCache(String imagePath){
        if(mBitmapLruCache!= null){
            Bitmap bitmap;
            // Checking again under the lock covers a release that nulled the cache after the
            // unlocked check passed.
            synchronized(mBitmapLruCacheLock){
                if(mBitmapLruCache == null){
                    return null;
                }
                bitmap = mBitmapLruCache.get(imagePath);
            }
            return bitmap;
        }
        return null;
    }
    /**
     * 保存bitmap到LruCache
     **/
    void putBitmap2Cache(String imagePath,Bitmap bitmap){
        if(mBitmapLruCache != null){
            synchronized(mBitmapLruCacheLock){
                if(mBitmapLruCache != null){
                    // Putting an existing path replaces its bitmap, and the LruCache then trims to
                    // capacity by evicting the least recently used entries.
                    mBitmapLruCache.put(imagePath,bitmap);
                }
            }
        }

    }

    void release(){
        releaseBitmapLruCache();
    }
    private void releaseBitmapLruCache(){
        if(mBitmapLruCache != null){
            synchronized(mBitmapLruCacheLock){
                if(mBitmapLruCache != null){
                    // Evicting before dropping the reference empties the cache. After this,
                    // lookups return null and puts are ignored.
                    mBitmapLruCache.evictAll();
                    mBitmapLruCache = null;
                }
            }
        }
    }
}
