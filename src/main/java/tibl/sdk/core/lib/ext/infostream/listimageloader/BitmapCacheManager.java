/*
 * Holds decoded bitmaps in memory, keyed by image file name, in an LRU cache whose byte budget is
 * a share of the process's maximum heap. The cache is built once in the constructor. Get and put
 * both go through one lock. After release evicts everything and drops the cache, puts do nothing
 * and every lookup returns null.
 */
package tibl.sdk.core.lib.ext.infostream.listimageloader;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapCacheManager {
	
	/**
	 * Used when the requested share is not strictly between 0 and 1; it gives one eighth of
	 * maxMemory, e.g. 32 MB for a 256 MB heap.
	 */
	static final float DEFAULT_PERCENTOF_MAXMEMORY = 1.0f / 8;
	
	private volatile LruCache<String, Bitmap> mBitmapLruCache = null;
	private Object mBitmapLruCacheLock = new Object();
	
	BitmapCacheManager(float percentOfMaxMemory) {
		init(percentOfMaxMemory);
	}
	
	private boolean isParamValid(float percentOfMaxMemory) {
		if (percentOfMaxMemory > 0 && percentOfMaxMemory < 1) {
			return true;
		} 
		return false;
	}
	
	/**
	 * 计算缓存的分配内存
	 * @param percentOfMaxMemory 在0-1之间
	 */
	private int calculateBmpCacheMemory(float percentOfMaxMemory) {
		if (!isParamValid(percentOfMaxMemory)) {
			percentOfMaxMemory = DEFAULT_PERCENTOF_MAXMEMORY;
		}
		long maxMemory = Runtime.getRuntime().maxMemory();
		// The cast truncates to whole bytes; the LruCache limit is in bytes because sizeOf below
		// counts bytes.
		int cacheMemory = (int) (maxMemory * percentOfMaxMemory);
		return cacheMemory;
	}
	
	private void init(float percentOfMaxMemory) {
		initBmpLruCache(percentOfMaxMemory);
	}
	
	private void initBmpLruCache(float percentOfMaxMemory) {
		int cacheSize = calculateBmpCacheMemory(percentOfMaxMemory);
		if (mBitmapLruCache == null) {
			synchronized (mBitmapLruCacheLock) {
				if (mBitmapLruCache == null) {
					mBitmapLruCache = new LruCache<String, Bitmap>(cacheSize) {

						@Override
						protected int sizeOf(String key, Bitmap value) {
							// Each entry counts as its allocated bytes, so eviction starts once
							// the summed bitmaps pass the byte budget computed above.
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
}
