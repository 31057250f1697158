/*
 * Loads images into ImageView targets through a process-wide singleton that joins a memory cache,
 * an ImageLoader2 load manager and a main-thread Handler. A display request first checks the
 * memory cache. A hit is shown at once; a miss shows the start state and queues a LoadTask. When a
 * task succeeds with memory caching on, its callback blurs and darkens the bitmap, then posts the
 * task to the main looper. There the result is shown and cached only if the target's URL still
 * matches the task's. The three collaborators are created once in the constructor, and each is
 * guarded by its own lock object.
 */
package com.smart.sdk.zhitouadvertise.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import com.smart.sdk.zhitouadvertise.common.debug.DebugLogUtil;
import com.smart.sdk.zhitouadvertise.storage.AppInfoUtil;
import com.smart.sdk.zhitouadvertise.storage.ImageUrlHelper;
import com.smart.sdk.zhitouadvertise.storage.StorageUtil;
import com.smart.sdk.zhitouadvertise.imageload.BitmapBlur;
import com.smart.sdk.zhitouadvertise.imageload.BitmapMemoryCache;
import com.smart.sdk.zhitouadvertise.support.cache.BitmapFileWriter;

import java.util.ArrayList;
import java.util.List;

public class ImageLoader3 {
	private Context mContext = null;
	
	/**
	 * Keyed by the image path string; every read and write goes through cacheLock.
	 */
	private volatile BitmapMemoryCache bitmapCache = null;
	private Object cacheLock = new Object();
	
	/**
	 * Created once with the app cache directory; queued tasks report back through the callbacks
	 * built in createLoadTask.
	 */
	private volatile ImageLoader2 loadManager = null;
	private Object loadLock = new Object();
	
	/**
	 * Bound to the main looper, so display updates run on the UI thread whatever thread a load
	 * finishes on.
	 */
	private volatile Handler uiHandler = null;
	private Object uiLock = new Object();

	/**
	 * Only the first caller's context is used; later contexts are ignored once the instance
	 * exists.
	 */
	public static ImageLoader3 getInstance(Context context) {
		if(instance == null){
			synchronized(ImageLoader3.class){
				if(instance == null){
					instance = new ImageLoader3(context);
				}
			}
		}
		return instance;
	}
	private ImageLoader3(Context context) {
		// Holding the application context means an Activity passed in is not retained by the
		// singleton.
		mContext = context.getApplicationContext();
		//初始化主线程消息队列
		initUIHandler();
		//初始化缓存管理器
		initCacheManager(0.5f);
		//初始化下载管理器
		String subdir = "Android/" + AppInfoUtil.getPackageName(context);
		// This is the same directory that saveImageList prunes, so the two paths must be built the
		// same way.
		String cacheDir = StorageUtil.getAppDir(context) + subdir;
		initLoadManager(cacheDir, context);
	}
	
	/**
	 * 初始化主线程消息队列
	 */
	private void initUIHandler() {
		if(uiHandler == null){
			synchronized(uiLock){
				if(uiHandler == null){
					uiHandler = new Handler(Looper.getMainLooper()){

						@Override
						public void handleMessage(Message msg) {
							
							// obj is the LoadTask attached in sendMessageToUI.
							Object obj = msg.obj;
							
							// 18: 加载完成, 19: 加载失败
							switch(msg.what){
								case 19:
									onLoadFailed(obj);
									break;
								case 18:
									onLoadCompleted(obj);
									break;
								default:
									break;
							}
						}
					};
				}
			}
		}
	}
	
	/**
    * 初始化缓存管理器
    */
	private void initCacheManager(float percent) {
		
		if(bitmapCache == null){
			synchronized(cacheLock){
				if(bitmapCache == null){
					bitmapCache = new BitmapMemoryCache(percent);
				}
			}
		}
	}
	
	/**
    * 初始化下载管理器
    */
	private void initLoadManager(String cacheDir, Context mContext) {
		
		if(loadManager == null){
			synchronized(loadLock){
				if(loadManager == null){
					loadManager = new ImageLoader2(cacheDir, mContext,true);
				}
			}
		}
	}
	
	/**
    * 显示图片
    */
	public void displayImage(ImageView imageView, String imagePath, boolean saveToMemory, int reqWidth, int reqHeight) {
		displayImageWithOptions(imageView, imagePath, saveToMemory, reqWidth, reqHeight,false);
	}
	/**
    * 显示图片
    */
	public void displayImageWithOptions(ImageView imageView, String imagePath, boolean saveToMemory, int reqWidth, int reqHeight,boolean isNewServer) {
		
		if(imageView == null){
			DebugLogUtil.error("JJImageLoader", "displayBitmap bitmapDisplayView == null return");
			return;
		}
		
		// The target is built with the path, and onLoadCompleted compares its getUrl() with the
		// task's URL before showing a result.
		DisplayTarget displayView = new DisplayTarget(imageView, imagePath);
		
		// A null or empty path shows the failure state without touching the cache or the queue.
		if(TextUtils.isEmpty(imagePath)){
			displayFailBitmap(displayView);
			DebugLogUtil.error("JJImageLoader", "displayBitmap imagePath isEmpty return");
			return;
		}

		//从内存中获取图片
		Bitmap bitmap = getBitmapFromCache(imagePath);
		// The task is built even on a cache hit so it can be passed to removeLoadTask, asking the
		// load manager to drop a matching request.
		LoadTask loadTask = createLoadTask(displayView, imagePath, saveToMemory, reqWidth, reqHeight,isNewServer);
		
		if(bitmap != null){
			displayLoadedBitmap(displayView, bitmap);
			removeLoadTask(loadTask);
		}else{
			// onStart puts the target in its loading state until the queued task reports back.
			displayDefaultBitmap(displayView);
			addLoadTask(loadTask);
		}
	}

	/**
	 * Hashes each path with md5String and passes the hashed names to
	 * BitmapFileWriter.deleteExcludedFiles for the loader's cache directory.
	 */
	public void saveImageList(List<String> imageList){
		List<String> list = new ArrayList();
		for(String image:imageList){
			list.add(ImageUrlHelper.md5String(image));
		}
		String subdir = "Android/" + AppInfoUtil.getPackageName(mContext);
		String cacheDir = StorageUtil.getAppDir(mContext) + subdir;
		BitmapFileWriter.deleteExcludedFiles(cacheDir,list);
	}


	public void preloadImage(String imagePath){
		if(TextUtils.isEmpty(imagePath)){
			return;
		}
		// No target and a requested size of 0x0; saveToMemory is true.
		LoadTask loadTask = createLoadTask(null, imagePath, true, 0, 0,false);
		// This empty callback replaces the one from createLoadTask, so nothing is posted to the UI
		// handler. The result is therefore neither blurred nor put into the memory cache by this
		// class.
		loadTask.setCallback(new  LoadCallback(){
			@Override
			public void onLoadSucceeded(LoadTask loadTask) {
			}

			@Override
			public void onLoadFailed(LoadTask loadTask) {
			}
		});

		loadTask.setDisplayed(true);
		addLoadTask(loadTask);
	}
	
	/**
	 * 从缓存中获取图片
	 */
	public Bitmap getBitmapFromCache(String imagePath) {
		Bitmap bitmap = null;

		if (bitmapCache != null){
			synchronized(cacheLock){
				if(bitmapCache != null){
					bitmap = bitmapCache.get(imagePath);
				}
			}
		}else{
			DebugLogUtil.error("JJImageLoader", "getBitmapFromCache mBitmapCacheManager is null");
		}
	
		return bitmap;
	}
	
	/**
	 * 创建加载任务
	 */
	private LoadTask createLoadTask(DisplayTarget displayView, String imagePath, boolean saveToMemory, int reqWidth, int reqHeight,boolean isNewServer) {
		// Runs on whatever thread the load manager completes the task on; only the blur happens
		// there before the task is handed to the main thread.
		LoadCallback loadCallback = new LoadCallback() {
			
			@Override
			public void onLoadSucceeded(LoadTask loadTask) {
				
				// The processed bitmap replaces the loaded one on the task, so it is both what is
				// displayed and what cacheBitmap stores.
				if(loadTask.isMemoryCacheEnabled()){
					loadTask.setBitmap(blurBitmap(loadTask.getBitmap()));
				}
				
				sendMessageToUI(loadTask, 18);
			}
			
			@Override
			public void onLoadFailed(LoadTask loadTask) {
				sendMessageToUI(loadTask, 19);
			}
		};
		
		return new LoadTask(displayView, null, imagePath, loadCallback, saveToMemory, reqWidth, reqHeight,isNewServer);
	}

	/**
	 * Produces a smaller, blurred, half-brightness copy. For example, a 1000x500 source becomes
	 * 400x200 via round(1000*0.4) and round(500*0.4). BitmapBlur.stackBlur is then applied with
	 * 15, and the result is redrawn onto itself through a matrix that scales red, green and blue
	 * by 0.5 and keeps alpha. A pixel of 200,100,50 ends near 100,50,25.
	 */
	private Bitmap blurBitmap(Bitmap source){
		int w =  Math.round(source.getWidth()* 0.4f);
		int h = Math.round(source.getHeight()*0.4f);
		Bitmap blurredBitmap = Bitmap.createScaledBitmap(source, w, h, false);
		blurredBitmap = BitmapBlur.stackBlur(blurredBitmap, 15 ,true);
		// If stackBlur returns null, the tint is skipped and null is returned, which onBitmapReady
		// then shows as a failure.
		if(blurredBitmap!=null){
			ColorMatrix baseColorMatrix = new ColorMatrix();
			baseColorMatrix.set(new float[]{
					0.5f, 0, 0, 0,0,
					0, 0.5f, 0, 0,0,
					0, 0, 0.5f, 0,0,
					0, 0, 0, 1.0f,0
			});
			Canvas canvas = new Canvas(blurredBitmap);
			Paint paint = new Paint();
			paint.setColorFilter(new ColorMatrixColorFilter(baseColorMatrix));
			canvas.drawBitmap(blurredBitmap, 0, 0, paint);
		}
		return blurredBitmap;
	}
	
	/**
	 * 加载图片完成
	 */
	private void onLoadCompleted(Object obj) {

		if (obj != null){
			LoadTask task = (LoadTask)obj;
            DisplayTarget displayView = task.getTarget();
            if(displayView != null){
            	Bitmap bitmap = task.getBitmap();
            	String imagePath = task.getUrl();
            	// A mismatch is logged as a cancelled load, and the bitmap is neither shown nor
            	// cached.
            	if(displayView.getUrl().equals(imagePath)){
            		onBitmapReady(displayView, bitmap, imagePath);
            	}else{
            		DebugLogUtil.debug("JJImageLoader", "loadBitmapCompleted load bitmap canceled");
            	}
            }
		} else {
			DebugLogUtil.error("JJImageLoader", "loadBitmapCompleted handleMessage obj is null");
		}
	}

    /**
    * 显示并缓存加载完成的图片，图片为空时显示失败
    */
	private void onBitmapReady(DisplayTarget displayView,Bitmap bitmap,String imagePath) {
		
		if (bitmap != null){
		
			displayLoadedBitmap(displayView,bitmap);
			// Stored under the request path, which is the key getBitmapFromCache looks up on the
			// next display of the same image.
			cacheBitmap(bitmap, imagePath);
			
		} else {
			displayFailBitmap(displayView);
		}
	}

	/**
	 * 缓存bitmap
	 */
	private void cacheBitmap(Bitmap bitmap, String imagePath) {
		
		if (bitmapCache != null){
			synchronized(cacheLock){
				if(bitmapCache != null){
					bitmapCache.put(imagePath, bitmap);
				}
			}
		}else{
			DebugLogUtil.error("JJImageLoader", "loadBitmapCompleted mBitmapCacheManager is null");
		}
	}
	
	/**
	 * 加载图片失败
	 * @param obj
	 */
	private void onLoadFailed(Object obj) {
		
        if (obj != null){
        	LoadTask task = (LoadTask)obj;
            DisplayTarget displayView = task.getTarget();
            // Failures of tasks without a target are dropped without any display change.
            if(displayView != null){
            	displayFailBitmap(displayView);
            }
		} else {
			DebugLogUtil.error("JJImageLoader", "initUIHandler handleMessage obj is null");
		}
	}

	/** 
     * 加载默认图片
     * @param bitmapDisplayView  
     */
	private void displayDefaultBitmap(DisplayTarget bitmapDisplayView) {

		if (bitmapDisplayView != null){
			bitmapDisplayView.onStart();
		} else {
			DebugLogUtil.error("JJImageLoader", "displayDefaultBitmap bitmapDisplayView == null");
		}
	}
	
	/** 
     * 显示加载失败的图片
     * @param bitmapDisplayView  
     */
	private void displayFailBitmap(DisplayTarget bitmapDisplayView) {

		if (bitmapDisplayView != null){
			bitmapDisplayView.onEnd();
		} else {
			DebugLogUtil.error("JJImageLoader", "displayFailBitmap bitmapDisplayView == null");
		}
	}
	
	/**
	 * 加载bitmap到ImageView
	 * @param bitmapDisplayView
	 * @param bitmap
	 */
	private void displayLoadedBitmap(DisplayTarget bitmapDisplayView, Bitmap bitmap) {

		if ((bitmapDisplayView != null) && (bitmap != null)) {
			bitmapDisplayView.displayBitmap(bitmap);
		} else{
			DebugLogUtil.error("JJImageLoader", "displayFailBitmap bitmapDisplayView == null || bitmap == null");
		}
	}
	
	/**
	 * The Handler from initUIHandler runs the message on the main looper, where 'what' selects
	 * completion or failure handling.
	 */
	private void sendMessageToUI(LoadTask task, int what) {
		if (uiHandler != null){
			synchronized(uiLock){
				if(uiHandler != null){
					Message msg = uiHandler.obtainMessage(what);
					msg.obj = task;
					msg.sendToTarget();
				}
			}
		} else {
			DebugLogUtil.error("JJImageLoader", "sendMsgToUIThread mUIHandler == null");
		}
	}
	
	/**
	 * Both this and removeLoadTask forward to the single ImageLoader2 under loadLock.
	 */
	private void addLoadTask(LoadTask task) {
		
		if (loadManager != null){
			synchronized(loadLock){
				if(loadManager != null){
					loadManager.addTask(task);
				}
			}
		} else {
			DebugLogUtil.error("JJImageLoader", "addLoadBitmapTask2Queue mBitmapLoadManager is null");
		}
	}
	
	private void removeLoadTask(LoadTask task) {

		if (loadManager != null){
			synchronized(loadLock){
				if(loadManager != null){
					loadManager.removeTask(task);
				}
			}
		} else {
			DebugLogUtil.error("JJImageLoader", "removeLoadBitmapTaskFromQueue mBitmapLoadManager is null");
		}
	}
	
	/**
	 * Volatile so the unsynchronized first read in getInstance sees a fully constructed object.
	 */
	private static volatile ImageLoader3 instance = null;


}
