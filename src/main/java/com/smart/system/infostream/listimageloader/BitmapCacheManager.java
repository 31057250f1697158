/*
 * Holds decoded bitmaps in an LruCache keyed by image path, with its budget measured in bytes as a
 * fraction of the VM's maximum heap. Every access goes through one lock. After release the cache
 * reference is null, so lookups return null and puts are dropped.
 */
package com.smart.system.infostream.listimageloader;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapCacheManager {
	/**
	 * Fallback fraction used when the requested fraction is outside the open range 0 to 1.
	 */
	final static float DEFAULT_PERCENTOF_MAXMEMORY=0.125f;
	
	private volatile LruCache<String, Bitmap> mBitmapLruCache=null;
	private Object mBitmapLruCacheLock=new Object();
	
	
	
	BitmapCacheManager(float percentOfMaxMemory){
		init(percentOfMaxMemory);
	}
	
	private void init(float percentOfMaxMemory){
		initBmpLruCache(percentOfMaxMemory);		
	}
	
	private void initBmpLruCache(float percentOfMaxMemory){
		int cacheMemory=calculateBmpCacheMemory(percentOfMaxMemory);
		if(mBitmapLruCache==null){
			synchronized (mBitmapLruCacheLock) {
				if(mBitmapLruCache==null){					
					mBitmapLruCache=new LruCache<String, Bitmap>(cacheMemory) {						
						@Override
						protected int sizeOf(String key, Bitmap value) {							
							// Entries are weighed by allocated bytes, which matches the byte
							// budget passed to the LruCache constructor.
							return value.getAllocationByteCount();
						}						
					};
				}
			}
		}
	}
	
	Bitmap getBitmapFromCache(String key) {
		if(mBitmapLruCache!=null){
			synchronized (mBitmapLruCacheLock) {
				if(mBitmapLruCache!=null){
					return mBitmapLruCache.get(key);
				}
			}
		}
		return null;
	}
	
	void putBitmap2Cache(String key,Bitmap bitmap){
		if(mBitmapLruCache!=null){
			synchronized (mBitmapLruCacheLock) {
				if(mBitmapLruCache!=null){
					mBitmapLruCache.put(key, bitmap);
				}
			}
		}
	}
	
	private void releaseBitmapLruCache(){
		if(mBitmapLruCache!=null){
			synchronized (mBitmapLruCacheLock) {
				if(mBitmapLruCache!=null){
					mBitmapLruCache.evictAll();
					mBitmapLruCache=null;
				}
			}
		}
	}
	
	void release(){
		releaseBitmapLruCache();
	}
	
	private boolean isParamValid(float percentOfMaxMemory) {
		return percentOfMaxMemory > 0 && percentOfMaxMemory < 1;
	}
	
	/**
	 * For example, a 256 MB maximum heap with a fraction of 0 or 1.5 falls back to 0.125, giving a
	 * 33554432-byte budget.
	 */
	private int calculateBmpCacheMemory(float percentOfMaxMemory) {
		float percentMemory = DEFAULT_PERCENTOF_MAXMEMORY;
		if(isParamValid(percentOfMaxMemory)){
			percentMemory=percentOfMaxMemory;
		}		
		return (int)(Runtime.getRuntime().maxMemory() * percentMemory);
	}
}
