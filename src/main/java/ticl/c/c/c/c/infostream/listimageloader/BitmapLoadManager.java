/*
 * Loads bitmaps for list image views off the UI thread, first from a local cache directory and,
 * when a request is marked as a network load, by downloading, re-encoding and caching the image.
 * Callers queue requests keyed by their display view, and each queueing posts a message to a
 * private handler thread. That thread takes the oldest pending request, blocks on a one-permit
 * semaphore until the single worker is free, then hands the request to the worker. The worker
 * decodes a bitmap sampled down to the view's size, notifies the display view and the request's
 * listener, and returns the permit. Pending requests, the handler and the pool are guarded by
 * their own locks and are nulled by release, after which queueing only logs errors.
 */
package ticl.c.c.c.c.infostream.listimageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import ticl.c.c.c.c.infostream.StoreManager;
import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.infostream.common.network.download.DownloadManager;
import ticl.app.core.lib.sdk.infostream.common.util.BitmapUtils;
import ticl.app.core.lib.sdk.infostream.common.util.MD5Util;

/**
 * 加载图片的线程池
 */
public class BitmapLoadManager {

	/**
	 * The semaphore gets the same count, so only one load is ever in flight and the rest wait in
	 * the pending map rather than in the executor queue.
	 */
	private static final int BITMAP_LOAD_THREAD_COUNT = 1; //图片下载线程个数
	private static final int MSG_NOTIFY_LOAD_BITMAP = 1;
	private static final String TAG = "BitmapLoadManager";

	/**
	 * Processes notify messages on its own looper thread; set to null by release, so every use
	 * rechecks it under mOtherThreadHandlerLock.
	 */
	private volatile Handler mOtherThreadHandler = null;
	private Object mOtherThreadHandlerLock = new Object();
	private volatile ExecutorService mThreadPool = null;
	private Object mThreadPoolLock = new Object();
	/**
	 * The handler thread takes a permit before each submission and the running task gives it back
	 * in its finally block.
	 */
	private Semaphore mThreadPoolSemaphore = null;
	/**
	 * Pending requests keyed by view, so a newer request for the same view replaces the older one
	 * instead of loading both.
	 */
	private volatile LinkedHashMap<BitmapDisplayView, BitmapLoadHolder> mLoadBitmapLinkedHashMap = null;
	private Object mLoadBitmapLinkedHashMapLock = new Object();

	private Context mContext = null;
	private final String mFileCacheDirPath;

	/**
	 * The handler is created last, so the map and pool already exist when the first notify message
	 * can be handled.
	 */
	BitmapLoadManager(String bitmapFileDirPath, Context context, boolean downLoadForced){
		initContext(context);
		mFileCacheDirPath = bitmapFileDirPath;
		initThreadPoolSemaphore();
		initThreadPool();
		initLoadBitmapLinkedHashMap();
		initOtherThreadHandler(downLoadForced);
	}

	/**
	 * Pool first: shutdownNow interrupts the running load, then queued messages are dropped and
	 * the looper quit, and finally pending holders lose their view reference.
	 */
	void release(){
		releaseThreadPool();
		releaseOtherThreadHandler();
		releaseLoadBitmapLinkedHashMap();
	}

	/**
	 * One message is sent per call even if the put replaced an entry; a surplus message then finds
	 * an empty map and does nothing.
	 */
	void addLoadBitmapTask2Queue(BitmapLoadHolder bitmapLoadHolder){
		if(mLoadBitmapLinkedHashMap != null){
			synchronized(mLoadBitmapLinkedHashMapLock){
				if(mLoadBitmapLinkedHashMap != null){
					BitmapDisplayView bitmapDisplayView = bitmapLoadHolder.getmBitmapDisplayView();
					if(bitmapDisplayView != null){
						mLoadBitmapLinkedHashMap.put(bitmapDisplayView, bitmapLoadHolder);
					}
				}
			}
		}else{
			DebugLogUtil.e(TAG, "addLoadBitmapTask2Queue mLoadBitmapLinkedHashMap is null");
		}
		sendMsgToNotifyLoadBitmap();
	}

	/**
	 * Only requests still waiting in the map can be cancelled; one already taken by the handler
	 * thread runs to completion.
	 */
	void removeLoadBitmapTaskFromQueue(BitmapLoadHolder bitmapLoadHolder){
		if(mLoadBitmapLinkedHashMap != null){
			synchronized(mLoadBitmapLinkedHashMapLock){
				if(mLoadBitmapLinkedHashMap != null){
					BitmapDisplayView bitmapDisplayView = bitmapLoadHolder.getmBitmapDisplayView();

					if(bitmapDisplayView != null){
						mLoadBitmapLinkedHashMap.remove(bitmapDisplayView);
					}
				}
			}
		}else{
			DebugLogUtil.e(TAG, "removeLoadBitmapTaskFromQueue mLoadBitmapLinkedHashMap is null");
		}
	}

	/**
	 * With inJustDecodeBounds only outWidth and outHeight are filled and no pixel memory is
	 * allocated; they stay -1 when the file cannot be decoded.
	 */
	private BitmapFactory.Options obtainBitmapOptionsNotAddMemory(String bitmapFilePath){
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(bitmapFilePath, options);
		return options;
	}

	private BitmapFactory.Options obtainBitmapOptionsNotAddMemory(byte[] bitmapByte){
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length, options);
		return options;
	}

	private static Context getAppContext(Context context){
		if(context != null){
			Context appCotext = context.getApplicationContext();
			if(appCotext != null){
				context = appCotext;
			}
		}
		return context;
	}

	private void initContext(Context context){
		mContext = getAppContext(context);
	}

	private void initThreadPoolSemaphore(){
		mThreadPoolSemaphore = new Semaphore(BITMAP_LOAD_THREAD_COUNT);
	}

	private void initLoadBitmapLinkedHashMap(){
		if(mLoadBitmapLinkedHashMap == null){
			synchronized(mLoadBitmapLinkedHashMapLock){
				if(mLoadBitmapLinkedHashMap == null){
					// Access order is on, so putting an existing key moves it to the tail; the
					// head is therefore the request least recently added or re-added.
					mLoadBitmapLinkedHashMap = new LinkedHashMap<BitmapDisplayView, BitmapLoadHolder>(0, 0.75f, true);
				}
			}
		}
	}

	private void initThreadPool() {
		if (mThreadPool == null) {
			synchronized(mThreadPoolLock){
				if(mThreadPool == null){
					LinkedBlockingQueue<Runnable> linkedBlockingQueue = new LinkedBlockingQueue<Runnable>();
					mThreadPool = new ThreadPoolExecutor(BITMAP_LOAD_THREAD_COUNT, BITMAP_LOAD_THREAD_COUNT,
							1000L, TimeUnit.MILLISECONDS, linkedBlockingQueue,
							Executors.defaultThreadFactory());
				}
			}
		}
	}

	/**
	 * A new HandlerThread is started on every call, but a handler is bound to it only when none
	 * exists yet.
	 */
	private void initOtherThreadHandler(final boolean downloadForced){
		//新开一个线程,不要阻塞UI线程
		HandlerThread handlerThread = new HandlerThread("handler");
		handlerThread.start();
		if(mOtherThreadHandler == null){
			synchronized(mOtherThreadHandlerLock){
				if(mOtherThreadHandler == null){
					mOtherThreadHandler = new Handler(handlerThread.getLooper()){
						@Override
						public void handleMessage(Message msg) {
							if(msg.what == MSG_NOTIFY_LOAD_BITMAP){
								dealwithNotifyLoadBitmapMessage(downloadForced);
							}
						}
					};
				}
			}
		}
	}

	/**
	 * Returns the head of the map's iteration order, or null for an empty map.
	 */
	private BitmapDisplayView getFirstKey(LinkedHashMap<BitmapDisplayView, BitmapLoadHolder> linkedHashMap){
		if(linkedHashMap == null){
			return null;
		}
		Set<BitmapDisplayView> keySet = linkedHashMap.keySet();
		Iterator<BitmapDisplayView> iterator = keySet.iterator();
		if(iterator.hasNext()){
			BitmapDisplayView bitmapDisplayView = iterator.next();
			return bitmapDisplayView;
		}
		return null;
	}

	/**
	 * Removes and returns the head request under the map lock, so a request is handed to at most
	 * one load; null when nothing is pending.
	 */
	private BitmapLoadHolder getLatestLoadBitmapTask(){
		BitmapLoadHolder bitmapLoadHolder = null;
		if(mLoadBitmapLinkedHashMap != null){
			synchronized(mLoadBitmapLinkedHashMapLock){
				if(mLoadBitmapLinkedHashMap != null){
					//获取最近没有被访问的,FIFO
					BitmapDisplayView firstBitmapDisplayView = getFirstKey(mLoadBitmapLinkedHashMap);
					if(firstBitmapDisplayView == null){
						return null;
					}
					bitmapLoadHolder = mLoadBitmapLinkedHashMap.remove(firstBitmapDisplayView);			
				}
			}
		}
		return bitmapLoadHolder;
	}

	/**
	 * Resolves a target size for sampling by falling back step by step, and returns null if there
	 * is no view or image view.
	 */
	private ViewSize getViewSize(BitmapDisplayView bitmapDisplayView){
		if(bitmapDisplayView == null){
			DebugLogUtil.e(TAG, "getViewSize bitmapDisplayView == null return");
			return null;
		}
		ImageView imageView = bitmapDisplayView.getDisplayBitmapImageView();
		if(imageView == null){
			DebugLogUtil.e(TAG, "getViewSize imageView == null return");
			return null;
		}
		final DisplayMetrics displayMetrics = imageView.getContext().getResources().getDisplayMetrics();
		final ViewGroup.LayoutParams params = imageView.getLayoutParams();

		// For example, a WRAP_CONTENT width gives 0, params.width is negative, an unset maxWidth
		// is Integer.MAX_VALUE, so the screen width is used.
		int widthForWhitchToLoad = (params != null && params.width == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView.getWidth()); // Get actual image width
		if (widthForWhitchToLoad <= 0 && params != null)
			widthForWhitchToLoad = params.width; // Get layout width parameter
		if (widthForWhitchToLoad <= 0)
			widthForWhitchToLoad = imageView.getMaxWidth(); // Check maxWidth parameter
		if (widthForWhitchToLoad <= 0 || widthForWhitchToLoad == Integer.MAX_VALUE)
			widthForWhitchToLoad = displayMetrics.widthPixels;

		int heightForWhitchToLoad = (params != null && params.height == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView.getHeight()); // Get actual image height
		if (heightForWhitchToLoad <= 0 && params != null)
			heightForWhitchToLoad = params.height; // Get layout height parameter
		if (heightForWhitchToLoad <= 0)
			heightForWhitchToLoad = imageView.getMaxHeight(); // Check maxHeight parameter
		if (heightForWhitchToLoad <= 0 || heightForWhitchToLoad == Integer.MAX_VALUE)
			heightForWhitchToLoad = displayMetrics.heightPixels;
		
		ViewSize viewSize = new ViewSize(widthForWhitchToLoad, heightForWhitchToLoad);
		return viewSize;
	}

	/**
	 * For network requests the name is a URL and is replaced by its MD5 string, giving a file name
	 * that is stable for that URL.
	 */
	private String getBitmapFilePath(BitmapLoadHolder bitmapLoadHolder){
		if(bitmapLoadHolder == null){
			DebugLogUtil.e(TAG, "getBitmapFilePath bitmapLoadHolder == null, return null");
			return null;
		}
		String imageFileName = bitmapLoadHolder.getmImageFileName();
		if(TextUtils.isEmpty(imageFileName)){
			DebugLogUtil.e(TAG, "getBitmapFilePath url is empty, return null");
			return null;
		}
		if(ismNeedLoadFromNet(bitmapLoadHolder)){
			imageFileName = MD5Util.getMD5String(imageFileName);
		}
		// With cache dir D and name N the result is D, the separator, then N; a name already under
		// D is used as is.
		if(!imageFileName.startsWith(mFileCacheDirPath)){
			//不在缓存目录下时，拼接缓存目录；否则直接用
			StringBuffer buffer = new StringBuffer(mFileCacheDirPath);
			buffer.append(File.separatorChar);
			buffer.append(imageFileName);
			imageFileName = buffer.toString();
		}
		return imageFileName;
	}
	
	private Bitmap decodeSampledBitmapFromSDCard(BitmapLoadHolder bitmapLoadHolder){
		if(bitmapLoadHolder == null){
			DebugLogUtil.e(TAG, "decodeSampledBitmapFromSDCard bitmapLoadHolder == null, return null");
			return null;
		}
		String bitmapFilePath = getBitmapFilePath(bitmapLoadHolder);
		if(TextUtils.isEmpty(bitmapFilePath)){
			DebugLogUtil.e(TAG, "decodeSampledBitmapFromSDCard imageFileName is empty, return null");
			return null;
		}
		BitmapFactory.Options options = obtainBitmapOptionsNotAddMemory(bitmapFilePath);
		// A -1 size means the file is missing or unreadable; returning null lets the caller fall
		// back to the network.
		if(options.outWidth == -1 || options.outHeight == -1){
			//解析本地图片失败，返回空，然后走网络下载
			DebugLogUtil.e(TAG, "decodeSampledBitmapFromSDCard options.outWidth == -1 || options.outHeight == -1 return");
			return null;
		}else{
			ViewSize viewSize = getViewSize(bitmapLoadHolder.getmBitmapDisplayView());
			options.inSampleSize = calculateInSampleSize(options, viewSize);
			options.inJustDecodeBounds = false;

			Bitmap bitmap = BitmapFactory.decodeFile(bitmapFilePath, options);
			DebugLogUtil.d(TAG, "decodeSampledBitmapFromSDCard bitmapLoadHolder != null, its filePath is " + bitmapLoadHolder.getmImageFileName());
			return bitmap;
		}
	}

	/**
	 * 根据显示尺寸计算inSampleSize（options已通过inJustDecodeBounds解析），之后
	 * 	  1. 设置inJustDecodeBounds为false
	 * 	  2. 重新解析图片
	 */
	private int calculateInSampleSize(BitmapFactory.Options options, ViewSize viewSize) {
		if(viewSize == null){
			return 1;
		}
		int reqWidth = viewSize.getWidth();
		int reqHeight = viewSize.getHeight();
		
	    // 图片的真实width和height
	    final int height = options.outHeight;
	    final int width = options.outWidth;
	    //默认不压缩
	    int inSampleSize = 1;

	    // Example: a 1200x800 image for a 300x400 view gives min(4, 2) = 2; if only one side is
	    // larger than the view, no sampling is done.
	    if (width > reqWidth && height > reqHeight) {
	        //inSampleSize取较小一个值
	        inSampleSize = Math.min(Math.round((float) width / (float) reqWidth), Math.round((float) height / (float) reqHeight));
	    }
	    
	    return inSampleSize;
	}
	
	/**
	 * Writes the processed bytes to the same path decodeSampledBitmapFromSDCard reads, so the next
	 * request for this name is served locally.
	 */
	private void saveLocalBitmapFile(BitmapLoadHolder bitmapLoadHolder, byte[] bitmapByte){
		String bitmapFilePath = getBitmapFilePath(bitmapLoadHolder);
		if(TextUtils.isEmpty(bitmapFilePath)){
			DebugLogUtil.e(TAG, "saveLocalBitmapFile bitmapFilePath is empty ,return");
			return;
		}
		if(bitmapByte == null){
			DebugLogUtil.e(TAG, "saveLocalBitmapFile bitmapByte == null ,return");
			return;
		}
		StoreManager.saveDownloadFile(bitmapByte, bitmapFilePath);
	}

	/**
	 * Runs on the worker thread and blocks there for the download; returns null when the context,
	 * name or downloaded bytes are missing.
	 */
	private Bitmap decodeSampledBitmapFromNet(BitmapLoadHolder bitmapLoadHolder, boolean downloadForced){
		if(bitmapLoadHolder == null){
			DebugLogUtil.e(TAG, "decodeSampledBitmapFromNet bitmapLoadHolder == null, return null");
			return null;
		}
		if(mContext == null){
			DebugLogUtil.e(TAG, "decodeSampledBitmapFromNet mContext == null, return null");
			return null;
		}
		String imageFileName = bitmapLoadHolder.getmImageFileName();
		if(TextUtils.isEmpty(imageFileName)){
			DebugLogUtil.e(TAG, "decodeSampledBitmapFromNet url is empty, return null");
			return null;
		}
		byte[] bitmapByte = null;
		DownloadManager downloadManager = DownloadManager.getInstance(mContext);
		bitmapByte = downloadManager.downloadBitmap(imageFileName, downloadForced);

		if(bitmapByte == null){
			DebugLogUtil.e(TAG, "decodeSampledBitmapFromNet byte [] bitmapByte is null, return null");
			return null;
		}
		
		// A zero width or height on the holder means no crop, but the image is still decoded and
		// re-encoded at quality 100, so both branches cache the same kind of bytes.
		if(bitmapLoadHolder.getViewWidth() == 0 || bitmapLoadHolder.getViewHeight() == 0){
			//不做剪裁
			Bitmap bitmap = BitmapUtils.byteToBitmap(bitmapByte);
			bitmapByte = BitmapUtils.toByteArray(bitmap, 100);
		}else{
			//剪裁到指定的显示尺寸
			Bitmap bitmap = BitmapUtils.byteToBitmap(bitmapByte);
			bitmap = BitmapUtils.cropBitmap(bitmap, bitmapLoadHolder.getViewWidth(), bitmapLoadHolder.getViewHeight());
			bitmapByte = BitmapUtils.toByteArray(bitmap, 100);
		}
		
		if(bitmapByte == null){
			DebugLogUtil.e(TAG, "toByteArray bitmapByte is null, return null");
			return null;
		}
		
		// Bounds are taken from the re-encoded bytes, so sampling works on the cropped size rather
		// than the downloaded one.
		BitmapFactory.Options options = obtainBitmapOptionsNotAddMemory(bitmapByte);
		if(options.outWidth == -1 || options.outHeight == -1){
			//解析图片失败，返回空
			DebugLogUtil.e(TAG, "decodeSampledBitmapFromNet options.outWidth == -1 || options.outHeight == -1, return null");
			return null;
		}else{
			// Saved before the final decode, so the cache file exists even if the sampled decode
			// then returns null.
			saveLocalBitmapFile(bitmapLoadHolder, bitmapByte);

			ViewSize viewSize = getViewSize(bitmapLoadHolder.getmBitmapDisplayView());
			options.inSampleSize = calculateInSampleSize(options, viewSize);
			options.inJustDecodeBounds = false;

			return BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length, options);
		}
	}

	/**
	 * A null bitmap is reported to the listener as a failure; otherwise the bitmap is stored in
	 * the holder before the listener sees it.
	 */
	private void dealWithBitmap(BitmapLoadHolder bitmapLoadHolder, Bitmap bitmap){		
		if(bitmap == null){
			DebugLogUtil.e(TAG, "dealWithBitmap bitmap == null");
			bitmapLoadHolder.getmBitmapLoadListener().loadBitmapFailed(bitmapLoadHolder);
		}else{
			bitmapLoadHolder.setmBitmap(bitmap);
			bitmapLoadHolder.getmBitmapLoadListener().loadBitmapCompleted(bitmapLoadHolder);
		}
	}

	private boolean ismNeedLoadFromNet(BitmapLoadHolder bitmapLoadHolder){
		if(bitmapLoadHolder != null){
			return bitmapLoadHolder.ismNeedLoadFromNet();
		}
		return false;
	}

	/**
	 * Tells the display view which file path belongs to the finished request; it runs whether or
	 * not a bitmap was obtained.
	 */
	private void loadImgComplete(BitmapLoadHolder bitmapLoadHolder){
		String bitmapFilePath = getBitmapFilePath(bitmapLoadHolder);
		if(bitmapFilePath != null){
			BitmapDisplayView bitmapDisplayView = bitmapLoadHolder.getmBitmapDisplayView();
			if(bitmapDisplayView != null){
				bitmapDisplayView.loadImgComplete(bitmapFilePath);
			}
		}
	}

	/**
	 * The runnable owns the permit taken by the handler thread and must release it on every path,
	 * or the handler thread would block forever on the next request.
	 */
	private void addTask2ThreadPool(final BitmapLoadHolder bitmapLoadHolder, final boolean downloadForced){
		Runnable runnable = new Runnable() {

			@Override
			public void run() {
				try {
				Bitmap bitmap = decodeSampledBitmapFromSDCard(bitmapLoadHolder);
				// Requests not marked as network loads are served only from the local file, so a
				// missing file leaves the bitmap null.
				if(ismNeedLoadFromNet(bitmapLoadHolder)){
					if(bitmap == null){
						bitmap = decodeSampledBitmapFromNet(bitmapLoadHolder, downloadForced);
					}
				}

				// The display view is notified before the listener receives the bitmap or the
				// failure.
				loadImgComplete(bitmapLoadHolder);
				dealWithBitmap(bitmapLoadHolder, bitmap);

				} finally {
				// Hands the permit back to the handler thread, also when loading throws.
				mThreadPoolSemaphore.release();
				}
			}
		};
		if(mThreadPool != null){
			synchronized(mThreadPoolLock){
				if(mThreadPool != null){
					mThreadPool.execute(runnable);
				}
			}
		}else{
			DebugLogUtil.e(TAG, "addTask2ThreadPool mThreadPool is null");
		}
	}

	/**
	 * Runs on the caller's thread and only wakes the handler thread; the actual work happens there
	 * and in the pool.
	 */
	private void sendMsgToNotifyLoadBitmap(){
		if(mOtherThreadHandler != null){
			synchronized(mOtherThreadHandlerLock){
				if(mOtherThreadHandler != null){
					//第一层，给自己发送消息通知Task已经添加
					mOtherThreadHandler.sendEmptyMessage(MSG_NOTIFY_LOAD_BITMAP);
				}
			}
		}else{
			DebugLogUtil.e(TAG, "sendMsgToNotifyLoadBitmap mOtherThreadHandler is null");
		}
	}

	/**
	 * Called on the handler thread; blocking in acquire also delays later messages, so new
	 * requests keep collecting and replacing each other in the map.
	 */
	private void dealwithNotifyLoadBitmapMessage(boolean downloadForced){
		BitmapLoadHolder bitmapLoadHolder = getLatestLoadBitmapTask();
		if(bitmapLoadHolder != null){

			//第二层，判断线程池
			try {
				// With one permit this waits until the previous load's finally block has run.
				mThreadPoolSemaphore.acquire();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			addTask2ThreadPool(bitmapLoadHolder, downloadForced);
		}
	}
	
	/**
	 * shutdownNow discards queued runnables, whose permits are then never returned, and nulls the
	 * pool so later submissions only log.
	 */
	private void releaseThreadPool(){
		if(mThreadPool != null){
			synchronized(mThreadPoolLock){
				if(mThreadPool != null){
					mThreadPool.shutdownNow();
					mThreadPool = null;
				}
			}
		}
	}
	
	private void releaseOtherThreadHandler(){
		if(mOtherThreadHandler != null){
			synchronized(mOtherThreadHandlerLock){
				if(mOtherThreadHandler != null){
					// Pending notify messages are dropped before the looper quits, so no message
					// runs against the released map.
					mOtherThreadHandler.removeCallbacksAndMessages(null);
					mOtherThreadHandler.getLooper().quit();
					mOtherThreadHandler = null;
				}
			}
		}
	}
	
	/**
	 * Clears each pending holder's view before dropping the map, so holders still referenced
	 * elsewhere no longer point at a view.
	 */
	private void releaseLoadBitmapLinkedHashMap(){
		if(mLoadBitmapLinkedHashMap != null){
			synchronized(mLoadBitmapLinkedHashMapLock){
				if(mLoadBitmapLinkedHashMap != null){
					for (Map.Entry<BitmapDisplayView, BitmapLoadHolder> entry:mLoadBitmapLinkedHashMap.entrySet()) {
						BitmapLoadHolder bitmapLoadHolder = entry.getValue();
						if(bitmapLoadHolder != null){
							bitmapLoadHolder.setmBitmapDisplayView(null);
						}
					}
					mLoadBitmapLinkedHashMap.clear();
					mLoadBitmapLinkedHashMap = null;
				}
			}
		}
	}
	
	/**
	 * Holds the width and height in pixels that getViewSize resolved for one request, for
	 * calculateInSampleSize.
	 */
	private static class ViewSize{
		private int mWidth;
		private int mHeight;
		public ViewSize(int width, int height) {
			mWidth = width;
			mHeight = height;
		}
		public int getHeight() {
			return mHeight;
		}
		public int getWidth() {
			return mWidth;
		}
	}
}
