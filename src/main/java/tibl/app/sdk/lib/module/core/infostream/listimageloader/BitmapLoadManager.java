/*
 * Loads bitmaps for list views on a background pipeline: callers queue one load request per
 * display view, a handler thread picks the oldest pending request, and a single-thread pool
 * decodes it from the local cache file or, when the request needs the network, downloads, crops,
 * caches and decodes it. Requests live in a map keyed by display view, so a newer request for the
 * same view replaces the pending one. A one-permit semaphore keeps the handler thread from handing
 * over the next request until the running load has finished. Results reach the request's listener
 * and display view from the pool thread, and release() shuts the pool, handler thread and queue
 * down.
 */
package tibl.app.sdk.lib.module.core.infostream.listimageloader;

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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import tibl.shared.sdk.smart.lib.core.infostream.StoreManager;
import tibl.g.g.g.g.a.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.a.infostream.common.network.download.DownloadManager;
import tibl.app.sdk.feed.lib.core.infostream.common.util.BitmapUtils;
import tibl.app.sdk.feed.lib.core.infostream.common.util.MD5Util;

public class BitmapLoadManager {

	/**
	 * Sets both the pool size and the semaphore permit count, so exactly one load runs at a time
	 * and the handler thread blocks in acquire until it ends.
	 */
	private static final int BITMAP_LOAD_THREAD_COUNT = 1;

	private static final String TAG = "BitmapLoadManager";

	/**
	 * Handler on a dedicated HandlerThread; each MSG_NOTIFY_LOAD_BITMAP message dequeues at most
	 * one request. Volatile because it is checked outside its lock and nulled by release.
	 */
	private volatile Handler mOtherThreadHandler = null;
	private Object mOtherThreadHandlerLock = new Object();
	private volatile ExecutorService mThreadPool = null;
	private Object mThreadPoolLock = new Object();

	/**
	 * Acquired by the handler thread before submitting a load and released in the runnable's
	 * finally block, so a failing load still frees the permit.
	 */
	private Semaphore mThreadPoolSemaphore = null;

	@SuppressWarnings("rawtypes")
	private volatile LinkedHashMap<BitmapDisplayView, BitmapLoadHolder> mLoadBitmapLinkedHashMap = null;
	private Object mLoadBitmapLinkedHashMapLock = new Object();

	private Context mContext = null;

	private static final int MSG_NOTIFY_LOAD_BITMAP = 1;

	private final String mFileCacheDirPath;

	/**
	 * The order matters: the semaphore and pool must exist before the handler can receive a
	 * message, and the map before any request is added.
	 */
	BitmapLoadManager(String fileCacheDirPath, Context context, boolean isDeqew) {
		initContext(context);
		this.mFileCacheDirPath = fileCacheDirPath;
		initThreadPoolSemaphore();
		initThreadPool();
		initLoadBitmapLinkedHashMap();
		initOtherThreadHandler(isDeqew);
	}

	/**
	 * Runs on the single pool thread. The local file is tried first, so an image already cached
	 * from an earlier download is not fetched again. loadImgComplete is called before the
	 * listener, whether or not a bitmap was produced.
	 */
	private void addTask2ThreadPool(final BitmapLoadHolder bitmapLoadHolder, final boolean isDeqew) {
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				try {
					Bitmap bitmap = decodeSampledBitmapFromSDCard(bitmapLoadHolder);
					if (ismNeedLoadFromNet(bitmapLoadHolder) && bitmap == null) {
						//需要下载
						bitmap = decodeSampledBitmapFromNet(bitmapLoadHolder,isDeqew);
					}
					loadImgComplete(bitmapLoadHolder);
					dealWithBitmap(bitmapLoadHolder, bitmap);
				} finally {
					mThreadPoolSemaphore.release();
				}
			}
		};
		// Double-checked so a task is not submitted to a pool that release has just shut down and
		// nulled; when the pool is null the task is dropped with only a log line.
		if (null != mThreadPool) {
			synchronized (mThreadPoolLock) {
				if (null != mThreadPool) {
					mThreadPool.execute(runnable);
				}
			}
		} else {
			DebugLogUtil.e(TAG, "addTask2ThreadPool mThreadPool is null");
		}
	}

	/**
	 * Returns a power-free down-sampling factor, applied only when both dimensions exceed the
	 * view. Example: a 1200x800 image for a 300x400 view gives widthRatio round(4.0)=4 and
	 * heightRatio round(2.0)=2, so 2 is used and the result is 600x400. Rounding means a ratio of
	 * 1.4 yields 1, i.e. no sampling.
	 */
	private int calculateInSampleSize(BitmapFactory.Options options,
													 ViewSize maxViewSize) {
		// Raw height and width of image
		if (maxViewSize == null) {
			return 1;
		}
		int maxViewSizeWidth = maxViewSize.getWidth();
		int maxViewSizeHeight = maxViewSize.getHeight();
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		if (height > maxViewSizeHeight && width > maxViewSizeWidth) {
			// Calculate ratios of height and width to requested height and
			// width
			final int heightRatio = Math.round((float) height
					/ (float) maxViewSizeHeight);
			final int widthRatio = Math.round((float) width
					/ (float) maxViewSizeWidth);
			// Choose the smallest ratio as inSampleSize value, this will
			// guarantee
			// a final image with both dimensions larger than or equal to the
			// requested height and width.
			inSampleSize = Math.min(heightRatio, widthRatio);
		}
		return inSampleSize;
	}

	/**
	 * Chooses between the failure and completion callbacks; on success the bitmap is stored on the
	 * holder before the listener is told.
	 */
	private void dealWithBitmap(BitmapLoadHolder bitmapLoadHolder, Bitmap bitmap) {
		if (null == bitmap) {
			DebugLogUtil.e(TAG, "dealWithBitmap bitmap == null");
			bitmapLoadHolder.getmBitmapLoadListener().loadBitmapFailed(
					bitmapLoadHolder);
		} else {
			bitmapLoadHolder.setmBitmap(bitmap);
			bitmapLoadHolder.getmBitmapLoadListener().loadBitmapCompleted(
					bitmapLoadHolder);
		}
	}

	/**
	 * Runs on the handler thread. With one permit, acquire blocks here until the previous load
	 * releases it, and meanwhile later requests accumulate and replace each other in the map. A
	 * message that finds the map empty, for example after a replaced or removed request, does
	 * nothing.
	 */
	private void dealwithNotifyLoadBitmapMessage(boolean isDeqew) {
		BitmapLoadHolder bitmapLoadHolder = getLatestLoadBitmapTask();
		if (null != bitmapLoadHolder) {
			try {
				mThreadPoolSemaphore.acquire();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			addTask2ThreadPool(bitmapLoadHolder,isDeqew);
		}
	}

	/**
	 * Treats the holder's file name as a URL. The downloaded bytes are decoded, cropped to the
	 * holder's view size when both sides are non-zero, and re-encoded at quality 100; those
	 * processed bytes are what get cached and decoded, so the cache holds the cropped image.
	 */
	private Bitmap decodeSampledBitmapFromNet(BitmapLoadHolder bitmapLoadHolder, boolean isDeqew) {
		if (bitmapLoadHolder == null) {
			DebugLogUtil
					.e(TAG,
							"decodeSampledBitmapFromNet bitmapLoadHolder == null, return null");
			return null;
		}
		if (mContext == null) {
			DebugLogUtil.e(TAG,
					"decodeSampledBitmapFromNet mContext == null, return null");
			return null;
		}
		String url = bitmapLoadHolder.getmImageFileName();
		if (TextUtils.isEmpty(url)) {
			DebugLogUtil.e(TAG,
					"decodeSampledBitmapFromNet url is empty, return null");
			return null;
		}
		byte[] bitmapByte = DownloadManager.getInstance(mContext)
				.downloadBitmap(url,isDeqew);
		if (bitmapByte == null) {
			DebugLogUtil
					.e(TAG,
							"decodeSampledBitmapFromNet byte [] bitmapByte is null, return null");
			return null;
		} else {
			if (bitmapLoadHolder.getViewWidth() != 0
					&& bitmapLoadHolder.getViewHeight() != 0) {
				bitmapByte = BitmapUtils.toByteArray(
						BitmapUtils.cropBitmap(
								BitmapUtils.byteToBitmap(bitmapByte),
								bitmapLoadHolder.getViewWidth(),
								bitmapLoadHolder.getViewHeight()), 100);
			} else {
				bitmapByte = BitmapUtils.toByteArray(
						BitmapUtils.byteToBitmap(bitmapByte), 100);
			}
			if (bitmapByte == null) {
				DebugLogUtil
						.e(TAG,
								"toByteArray bitmapByte is null, return null");
				return null;
			}
		}
		BitmapFactory.Options options = obtainBitmapOptionsNotAddMemory(bitmapByte);
		// With inJustDecodeBounds, BitmapFactory reports -1 dimensions when the bytes cannot be
		// decoded, so unreadable data is neither saved nor decoded.
		if (options.outWidth == -1 || options.outHeight == -1) {
			DebugLogUtil
					.e(TAG,
							"decodeSampledBitmapFromNet options.outWidth == -1 || options.outHeight == -1, return null");
			return null;
		}
		// Saved before the sampled decode, so the cache file keeps the full processed size and
		// later disk loads sample it again for their own view.
		saveLocalBitmapFile(bitmapLoadHolder, bitmapByte);
		options.inSampleSize = calculateInSampleSize(options,
				getViewSize(bitmapLoadHolder.getmBitmapDisplayView()));
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapByte, 0,
				bitmapByte.length, options);
		return bitmap;
	}

	/**
	 * Bounds are read first without allocating pixels, then the file is decoded with the sample
	 * size for the target view. A missing or unreadable cache file yields -1 dimensions and null,
	 * which lets the caller fall back to the network.
	 */
	private Bitmap decodeSampledBitmapFromSDCard(
			BitmapLoadHolder bitmapLoadHolder) {
		if (bitmapLoadHolder == null) {
			DebugLogUtil
					.e(TAG,
							"decodeSampledBitmapFromSDCard bitmapLoadHolder == null, return null");
			return null;
		}
		String imageFileName = getBitmapFilePath(bitmapLoadHolder);
		if (TextUtils.isEmpty(imageFileName)) {
			DebugLogUtil
					.e(TAG,
							"decodeSampledBitmapFromSDCard imageFileName is empty, return null");
			return null;
		}
		BitmapFactory.Options options = obtainBitmapOptionsNotAddMemory(imageFileName);
		if (options.outWidth == -1 || options.outHeight == -1) {
			DebugLogUtil
					.e(TAG,
							"decodeSampledBitmapFromSDCard options.outWidth == -1 || options.outHeight == -1 return");
			return null;
		}
		options.inSampleSize = calculateInSampleSize(options,
				getViewSize(bitmapLoadHolder.getmBitmapDisplayView()));
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(imageFileName, options);
		DebugLogUtil.d(TAG,
				"decodeSampledBitmapFromSDCard bitmapLoadHolder != null, its filePath is "
						+ bitmapLoadHolder.getmImageFileName());
		return bitmap;
	}

	/**
	 * Returns the application context of the given one, or the given context itself when it is
	 * null or has no application context.
	 */
	private static Context getAppContext(Context context){
		Context returnContext = context;
		if (returnContext != null) {
			Context appContext = returnContext.getApplicationContext();
			if (appContext != null) {
				returnContext = appContext;
			}
		}
		return returnContext;
	}

	/**
	 * Maps a request to its cache path. Network images use the MD5 of the URL as the file name,
	 * local names are used as they stand, and the cache directory is prefixed unless the name
	 * already starts with it. Example: with cache dir "/c", the local name "a.jpg" becomes
	 * "/c/a.jpg", while "/c/a.jpg" is kept.
	 */
	private String getBitmapFilePath(BitmapLoadHolder bitmapLoadHolder) {
		if (bitmapLoadHolder == null) {
			DebugLogUtil.e(TAG,
					"getBitmapFilePath bitmapLoadHolder == null, return null");
			return null;
		}
		String imageFileName = bitmapLoadHolder.getmImageFileName();
		if (TextUtils.isEmpty(imageFileName)) {
			DebugLogUtil
					.e(TAG, "getBitmapFilePath url is empty, return null");
			return null;
		}
		if (ismNeedLoadFromNet(bitmapLoadHolder)) {
			imageFileName = MD5Util.getMD5String(imageFileName);
		}
		if (!imageFileName.startsWith(mFileCacheDirPath)) {
			StringBuffer stringBuffer = new StringBuffer(mFileCacheDirPath);
			stringBuffer.append(File.separatorChar).append(imageFileName);
			imageFileName = stringBuffer.toString();
		}
		return imageFileName;
	}

	@SuppressWarnings("rawtypes")
	private BitmapDisplayView getFirstKey(LinkedHashMap linkedHashMap) {
		if (linkedHashMap == null) {
			return null;
		}
		@SuppressWarnings("unchecked")
		Iterator<BitmapDisplayView> iterator = linkedHashMap.keySet().iterator();
		if (iterator.hasNext()) {
			return iterator.next();
		}
		return null;
	}

	/**
	 * Removes and returns the head request so each request is handed to the pool once; returns
	 * null after release has nulled the map.
	 */
	private BitmapLoadHolder getLatestLoadBitmapTask() {
		if (mLoadBitmapLinkedHashMap != null) {
			synchronized (mLoadBitmapLinkedHashMapLock) {
				if (mLoadBitmapLinkedHashMap != null) {
					BitmapDisplayView displayView = getFirstKey(mLoadBitmapLinkedHashMap);
					if (null == displayView) {
						return null;
					}
					return mLoadBitmapLinkedHashMap.remove(displayView);
				}
			}
		}
		return null;
	}

	/**
	 * Picks each target dimension from the first positive value among: the measured size (skipped
	 * when the layout uses WRAP_CONTENT), the layout parameter, the max size, and the screen size.
	 * The screen fallback also replaces Integer.MAX_VALUE, which is ImageView's value for an unset
	 * max size.
	 */
	private ViewSize getViewSize(BitmapDisplayView bitmapDisplayView) {
		if (bitmapDisplayView == null) {
			DebugLogUtil.e(TAG, "getViewSize bitmapDisplayView == null return");
			return null;
		}
		ImageView imageView = bitmapDisplayView.getDisplayBitmapImageView();
		if (imageView == null) {
			DebugLogUtil.e(TAG, "getViewSize imageView == null return");
			return null;
		}
		DisplayMetrics displayMetrics = imageView.getContext().getResources()
				.getDisplayMetrics();

		ViewGroup.LayoutParams params = imageView.getLayoutParams();

		// Layout parameters such as MATCH_PARENT and WRAP_CONTENT are negative, so they fall
		// through the <= 0 checks to the next source.
		int width = params != null && params.width == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView
				.getWidth(); // Get actual image width
		if (width <= 0 && params != null)
			width = params.width; // Get layout width parameter
		if (width <= 0)
			width = imageView.getMaxWidth(); // Check maxWidth parameter
		if (width <= 0 || width == Integer.MAX_VALUE)
			width = displayMetrics.widthPixels;

		int height = params != null && params.height == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView
				.getHeight(); // Get actual image height
		if (height <= 0 && params != null)
			height = params.height; // Get layout height parameter
		if (height <= 0)
			height = imageView.getMaxHeight(); // Check maxHeight parameter
		if (height <= 0 || height == Integer.MAX_VALUE)
			height = displayMetrics.heightPixels;
		ViewSize maxViewSize = new ViewSize(width, height);
		return maxViewSize;
	}

	private void initContext(Context context) {
		mContext = getAppContext(context);
	}

	@SuppressWarnings("rawtypes")
	private void initLoadBitmapLinkedHashMap() {
		if (mLoadBitmapLinkedHashMap == null) {
			synchronized (mLoadBitmapLinkedHashMapLock) {
				if (mLoadBitmapLinkedHashMap == null) {
					// Initial capacity 0 and load factor 0.75 with accessOrder true, which gives
					// the head-is-oldest order used by getFirstKey.
					mLoadBitmapLinkedHashMap = new LinkedHashMap<BitmapDisplayView, BitmapLoadHolder>(
							0, 0.75f, true);
				}
			}
		}
	}

	/**
	 * The HandlerThread is started before its looper is read, because getLooper is only valid on a
	 * started thread.
	 */
	private void initOtherThreadHandler(final boolean isDeqew) {
		HandlerThread handlerThread = new HandlerThread("handler");
		handlerThread.start();
		if (null == mOtherThreadHandler) {
			synchronized (mOtherThreadHandlerLock) {
				if (null == mOtherThreadHandler) {
					mOtherThreadHandler = new Handler(handlerThread.getLooper()) {
						@Override
						public void handleMessage(Message msg) {
							switch (msg.what) {
								case MSG_NOTIFY_LOAD_BITMAP:
									dealwithNotifyLoadBitmapMessage(isDeqew);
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

	private void initThreadPool() {
		if (mThreadPool == null) {
			synchronized (mThreadPoolLock) {
				if (mThreadPool == null) {
					LinkedBlockingQueue<Runnable> linkedBlockingQueue = new LinkedBlockingQueue<Runnable>();
					// A fixed single-thread pool with an unbounded queue; with the semaphore the
					// queue holds at most one waiting task.
					mThreadPool = new ThreadPoolExecutor(
							BITMAP_LOAD_THREAD_COUNT, BITMAP_LOAD_THREAD_COUNT,
							1000L, TimeUnit.MILLISECONDS, linkedBlockingQueue,
							Executors.defaultThreadFactory());
				}
			}
		}
	}

	private void initThreadPoolSemaphore() {
		mThreadPoolSemaphore = new Semaphore(BITMAP_LOAD_THREAD_COUNT);
	}

	/**
	 * Null-safe wrapper; a null holder counts as not needing the network.
	 */
	private boolean ismNeedLoadFromNet(BitmapLoadHolder bitmapLoadHolder) {
		if (bitmapLoadHolder != null) {
			return bitmapLoadHolder.ismNeedLoadFromNet();
		} else {
			return false;
		}
	}

	/**
	 * Tells the display view the expected cache path; this runs even when both loads failed, and
	 * the path may not exist.
	 */
	private void loadImgComplete(BitmapLoadHolder bitmapLoadHolder) {
		String bitmapFilePath = getBitmapFilePath(bitmapLoadHolder);
		if (bitmapFilePath != null) {
			BitmapDisplayView bitmapDisplayView = bitmapLoadHolder
					.getmBitmapDisplayView();
			if (bitmapDisplayView != null) {
				bitmapDisplayView.loadImgComplete(bitmapFilePath);
			}
		}
	}

	/**
	 * Decodes bounds only, so no pixel memory is allocated; the caller reads outWidth and
	 * outHeight and later reuses the same options for the real decode.
	 */
	private BitmapFactory.Options obtainBitmapOptionsNotAddMemory(
			byte[] bitmapByte) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length, options);
		return options;
	}

	private BitmapFactory.Options obtainBitmapOptionsNotAddMemory(
			String bitmapPath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(bitmapPath, options);
		return options;
	}

	@SuppressWarnings("rawtypes")
	private void releaseLoadBitmapLinkedHashMap() {
		if (mLoadBitmapLinkedHashMap != null) {
			synchronized (mLoadBitmapLinkedHashMapLock) {
				if (mLoadBitmapLinkedHashMap != null) {
					Iterator iterator = mLoadBitmapLinkedHashMap.entrySet()
							.iterator();
					while (iterator.hasNext()) {
						Map.Entry entry = (Map.Entry) iterator.next();
						BitmapLoadHolder bitmapLoadHolder = (BitmapLoadHolder) entry
								.getValue();
						if (bitmapLoadHolder != null) {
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
	 * Drops pending messages and quits the looper, ending the handler thread;
	 * sendMsgToNotifyLoadBitmap then only logs.
	 */
	private void releaseOtherThreadHandler() {
		if (null != mOtherThreadHandler) {
			synchronized (mOtherThreadHandlerLock) {
				if (null != mOtherThreadHandler) {
					mOtherThreadHandler.removeCallbacksAndMessages(null);
					mOtherThreadHandler.getLooper().quit();
					mOtherThreadHandler = null;
				}
			}
		}
	}

	/**
	 * shutdownNow also interrupts a load in progress and discards any queued task.
	 */
	private void releaseThreadPool() {
		if (mThreadPool != null) {
			synchronized (mThreadPoolLock) {
				if (mThreadPool != null) {
					mThreadPool.shutdownNow();
					mThreadPool = null;
				}
			}
		}
	}

	private void saveLocalBitmapFile(BitmapLoadHolder bitmapLoadHolder,
									 byte[] bitmapByte) {
		String bitmapFilePath = getBitmapFilePath(bitmapLoadHolder);
		if(TextUtils.isEmpty(bitmapFilePath)){
			DebugLogUtil
					.e(TAG,
							"saveLocalBitmapFile bitmapFilePath is empty ,return");
			return;
		}
		if (null == bitmapByte) {
			DebugLogUtil.e(TAG, "saveLocalBitmapFile bitmapByte == null ,return");
			return;
		}
		StoreManager.saveDownloadFile(bitmapByte, bitmapFilePath);
	}

	/**
	 * One message per queued request; extra messages are harmless because an empty map leaves the
	 * handler with nothing to do.
	 */
	private void sendMsgToNotifyLoadBitmap() {
		if (null != mOtherThreadHandler) {
			synchronized (mOtherThreadHandlerLock) {
				if (null != mOtherThreadHandler) {
					mOtherThreadHandler.sendEmptyMessage(MSG_NOTIFY_LOAD_BITMAP);
				}
			}
		} else {
			DebugLogUtil.e(TAG, "sendMsgToNotifyLoadBitmap mOtherThreadHandler is null");
		}
	}

	/**
	 * Requests without a display view are not stored, yet a notify message is still sent. A second
	 * request for the same view replaces the first and moves it to the tail of the queue.
	 */
	void addLoadBitmapTask2Queue(BitmapLoadHolder bitmapLoadHolder) {
		if (mLoadBitmapLinkedHashMap != null) {
			synchronized (mLoadBitmapLinkedHashMapLock) {
				if (mLoadBitmapLinkedHashMap != null) {
					BitmapDisplayView key = bitmapLoadHolder
							.getmBitmapDisplayView();
					if (key != null) {
						mLoadBitmapLinkedHashMap.put(key, bitmapLoadHolder);
					}
				}
			}
		} else {
			DebugLogUtil
					.e(TAG,
							"addLoadBitmapTask2Queue mLoadBitmapLinkedHashMap is null");
		}
		sendMsgToNotifyLoadBitmap();
	}

	/**
	 * Stops the pool first so no load starts after the handler thread and queue are gone.
	 */
	void release() {
		releaseThreadPool();
		releaseOtherThreadHandler();
		releaseLoadBitmapLinkedHashMap();
	}

	/**
	 * Only cancels a request still waiting in the map; one already handed to the pool keeps
	 * running.
	 */
	void removeLoadBitmapTaskFromQueue(BitmapLoadHolder bitmapLoadHolder) {
		if (mLoadBitmapLinkedHashMap != null) {
			synchronized (mLoadBitmapLinkedHashMapLock) {
				if (mLoadBitmapLinkedHashMap != null) {
					BitmapDisplayView key = bitmapLoadHolder
							.getmBitmapDisplayView();
					if (key != null) {
						mLoadBitmapLinkedHashMap.remove(key);
					}
				}
			}
		} else {
			DebugLogUtil
					.e(TAG,
							"removeLoadBitmapTaskFromQueue mLoadBitmapLinkedHashMap is null");
		}
	}

	/**
	 * Width and height in pixels chosen by getViewSize as the bound for down-sampling.
	 */
	private static class ViewSize {

		private int mWidth = 0;
		private int mHeight = 0;

		public ViewSize(int width, int height) {
			this.mWidth = width;
			this.mHeight = height;
		}

		public int getHeight() {
			return mHeight;
		}

		public int getWidth() {
			return mWidth;
		}
	}
}
