/*
 * Keeps decoded bitmaps in a memory-bounded LRU cache keyed by image path. The cache is built
 * once, in the constructor, with a byte budget taken as a fraction of the JVM's maximum heap. Get
 * and put go through one lock. After release() has evicted every entry and cleared the field, get
 * returns null and put does nothing.
 */
package tibl.sdk.core.lib.module.app.infostream.listimageloader;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 管理当前列表的bimtap cache
 * 
 */
public class BitmapCacheManager {

	/**
	 * Null only after release(). Each access re-checks it inside mBitmapLruCacheLock so that it
	 * cannot race with releaseBitmapLruCache().
	 */
	private volatile LruCache<String, Bitmap> mBitmapLruCache = null;
	
	private Object mBitmapLruCacheLock = new Object();

	/** 默认 Bitmap Cache 占总内存的大小 */
	static final float DEFAULT_PERCENTOF_MAXMEMORY = 0.125f;

	BitmapCacheManager(float perretOfCacheSize) {
		init(perretOfCacheSize);
	}

	/**
	 * Budget in bytes. Example: a 256 MB max heap with 0.125 gives 33554432 bytes. Out-of-range
	 * input such as 0, 1, -0.5 or NaN falls back to DEFAULT_PERCENTOF_MAXMEMORY.
	 */
	private int calculateBmpCacheMemory(float perretOfCacheSize) {
		perretOfCacheSize = isParamValid(perretOfCacheSize) ? perretOfCacheSize
				: DEFAULT_PERCENTOF_MAXMEMORY;
		final int availMemorySize = (int) (Runtime.getRuntime().maxMemory() * perretOfCacheSize);
		return availMemorySize;
	}

	private void init(float perretOfCacheSize) {
		initBmpLruCache(perretOfCacheSize);
	}

	private void initBmpLruCache(float perretOfCacheSize) {
		final int availMemorySize = calculateBmpCacheMemory(perretOfCacheSize);
		if(mBitmapLruCache == null) {
			synchronized (mBitmapLruCacheLock) {
				if(mBitmapLruCache == null) {
					mBitmapLruCache = new LruCache<String, Bitmap>(availMemorySize) {
						@Override
						protected int sizeOf(String key, Bitmap bitmap) {
							// Measures entries in allocated bytes, so the byte budget above really
							// caps the total bitmap memory instead of counting entries.
							return bitmap.getAllocationByteCount();
						}
					};
				}
			}
		}
	}

	/**
	 * Evicts all entries before dropping the reference. Later get and put calls then see null and
	 * become no-ops.
	 */
	private void releaseBitmapLruCache() {
		if(mBitmapLruCache != null) {
			synchronized (mBitmapLruCacheLock) {
				if(mBitmapLruCache != null) {
					mBitmapLruCache.evictAll();
					mBitmapLruCache = null;
				}
			}
		}
	}
	
	Bitmap getBitmapFromCache(String key) {
		if(mBitmapLruCache != null) {
			synchronized (mBitmapLruCacheLock) {
				if(mBitmapLruCache != null) {
					return mBitmapLruCache.get(key);
				}
			}
		}
		return null;
	}
	
	void putBitmap2Cache(String key, Bitmap bitmap) {
		if(mBitmapLruCache != null) {
			synchronized (mBitmapLruCacheLock) {
				if(mBitmapLruCache != null) {
					mBitmapLruCache.put(key, bitmap);
				}
			}
		}
	}
	
	void release() {
		releaseBitmapLruCache();
	}

	/**
	 * Both ends are excluded, so a whole-heap (1.0) or zero budget is never used.
	 */
	private boolean isParamValid(float perretOfCacheSize) {
		return perretOfCacheSize > 0 && perretOfCacheSize < 1;
	}

}
