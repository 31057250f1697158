/*
 * Loads bitmaps for display views one at a time, first from files in a cache directory and then,
 * for holders flagged for network loading, by download. Requests go into an access-ordered map
 * keyed by display view, so a newer request for the same view replaces the pending one. Each
 * request posts a message to a background handler thread, which takes the head entry, waits on a
 * one-permit semaphore and hands the work to a single-thread pool. The worker decodes a
 * downsampled bitmap, tells the view the cache path, reports through the holder's listener and
 * returns the permit. release() stops the pool, quits the handler thread and drops pending
 * requests.
 */
package tibl.sdk.lib.core.base.app.infostream.listimageloader;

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

import tibl.f.f.f.f.a.infostream.StoreManager;
import tibl.sdk.feed.core.module.app.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.a.infostream.common.network.download.DownloadManager;
import tibl.sdk.core.base.lib.feed.infostream.common.util.BitmapUtils;
import tibl.sdk.core.base.lib.feed.infostream.common.util.MD5Util;

public class BitmapLoadManager {
	private static final String TAG = "BitmapLoadManager";

	private static final int MSG_NOTIFY_LOAD_BITMAP = 1;
	/**
	 * Serves as both the pool's core and maximum size and the semaphore's permit count, so raising
	 * it lets that many loads run at once.
	 */
	private static final int BITMAP_LOAD_THREAD_COUNT = 1;

	/**
	 * Volatile and checked again under its lock so release() can null it while other threads post
	 * messages.
	 */
	private volatile Handler mOtherThreadHandler = null;
	private Object mOtherThreadHandlerLock = new Object();
	private volatile ExecutorService mThreadPool = null;
	private Object mThreadPoolLock = new Object();
	/**
	 * The handler thread takes a permit before submitting and the worker returns it in a finally
	 * block, so no more than BITMAP_LOAD_THREAD_COUNT loads are in flight.
	 */
	private Semaphore mThreadPoolSemaphore = null;
	/**
	 * Access-ordered, so the head is the least recently put or read entry; the handler thread
	 * always takes that head.
	 */
	private volatile LinkedHashMap<BitmapDisplayView, BitmapLoadHolder> mLoadBitmapLinkedHashMap = null;
	private Object mLoadBitmapLinkedHashMapLock = new Object();

	private Context mContext = null;

	/**
	 * Names that do not already start with this path get it plus a separator prefixed in
	 * getBitmapFilePath.
	 */
	private final String mFileCacheDirPath;

	/**
	 * Creates the semaphore, pool and map before the handler that consumes them; downloadForced is
	 * fixed here for every network load this instance makes.
	 */
	BitmapLoadManager(String cacheDirPath, Context context, final boolean downloadForced) {
		initContext(context);
		mFileCacheDirPath = cacheDirPath;
		initThreadPoolSemaphore();
		initThreadPool();
		initLoadBitmapLinkedHashMap();
		initOtherThreadHandler(downloadForced);
	}

	private void addTask2ThreadPool(final BitmapLoadHolder bitmapLoadHolder, final boolean downloadForced) {
		final Runnable bitmapLoadRunnable = new Runnable() {
			@Override
			public void run() {
				try {
				// The cache is tried first; the network is used only when the holder asks for it
				// and the cached file is missing or cannot be decoded.
				Bitmap bitmap = decodeSampledBitmapFromSDCard(bitmapLoadHolder);
				if (ismNeedLoadFromNet(bitmapLoadHolder) && bitmap == null) {
					bitmap = decodeSampledBitmapFromNet(bitmapLoadHolder, downloadForced);
				}
				// The view gets the cache path before the listener is called, and even when no
				// bitmap was produced.
				loadImgComplete(bitmapLoadHolder);
				dealWithBitmap(bitmapLoadHolder, bitmap);
				} finally {
				// Returned on every outcome, including exceptions, or the handler thread would
				// block for good on its next acquire.
				mThreadPoolSemaphore.release();
				}
			}
		};

		// Checked again under the lock because release() can null the pool between the two reads.
		if (mThreadPool != null) {
			synchronized (mThreadPoolLock) {
				if (mThreadPool != null) {
					mThreadPool.execute(bitmapLoadRunnable);
				}
			}
		} else {
			DebugLogUtil.e(TAG, "addTask2ThreadPool mThreadPool is null");
		}
	}

	/**
	 * Returns 1 unless the image is larger than the view in both dimensions; a null size also
	 * yields 1.
	 */
	private int calculateInSampleSize(BitmapFactory.Options options, ViewSize viewSize) {
		int inSampleSize = 1;
		if (viewSize == null) {
			return inSampleSize;
		}
		int reqWidth = viewSize.getWidth();
		int reqHeight = viewSize.getHeight();
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		if (width > reqWidth && height > reqHeight) {
			// Calculate ratios of height and width to requested height and width
			final int heightRatio = Math.round((float) height / (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			// Choose the smallest ratio as inSampleSize value
			inSampleSize = Math.min(heightRatio, widthRatio);
		}
		return inSampleSize;
	}

	private void dealWithBitmap(final BitmapLoadHolder bitmapLoadHolder, final Bitmap bitmap) {
		if (bitmap == null) {
			DebugLogUtil.e(TAG, "dealWithBitmap bitmap == null");
			bitmapLoadHolder.getmBitmapLoadListener().loadBitmapFailed(bitmapLoadHolder);
		} else {
			// The bitmap is stored on the holder before the listener is told, so the callback can
			// read it from there.
			bitmapLoadHolder.setmBitmap(bitmap);
			bitmapLoadHolder.getmBitmapLoadListener().loadBitmapCompleted(bitmapLoadHolder);
		}
	}

	/**
	 * Runs on the handler thread, one request per message; a message that finds the map empty does
	 * nothing.
	 */
	private void dealwithNotifyLoadBitmapMessage(boolean downloadForced) {
		final BitmapLoadHolder bitmapLoadHolder = getLatestLoadBitmapTask();
		if (bitmapLoadHolder != null) {
			try {
				// Blocks the handler thread until the previous load returns its permit, while
				// newer requests keep collecting in the map; if interrupted, the task is still
				// submitted.
				mThreadPoolSemaphore.acquire();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			addTask2ThreadPool(bitmapLoadHolder, downloadForced);
		}
	}

	private Bitmap decodeSampledBitmapFromNet(BitmapLoadHolder bitmapLoadHolder, boolean downloadForced) {
		if (bitmapLoadHolder == null) {
			DebugLogUtil.e(TAG, "decodeSampledBitmapFromNet bitmapLoadHolder == null, return null");
			return null;
		}

		if (mContext == null) {
			DebugLogUtil.e(TAG, "decodeSampledBitmapFromNet mContext == null, return null");
			return null;
		}

		// For network holders the image file name is the download URL.
		String url = bitmapLoadHolder.getmImageFileName();
		if (TextUtils.isEmpty(url)) {
			DebugLogUtil.e(TAG, "decodeSampledBitmapFromNet url is empty, return null");
			return null;
		}
		Bitmap resultBitmap;
		byte[] bitmapByte = DownloadManager.getInstance(mContext).downloadBitmap(url, downloadForced);
		if (bitmapByte == null) {
			DebugLogUtil.e(TAG, "decodeSampledBitmapFromNet byte [] bitmapByte is null, return null");
			return null;
		}
		
		// When the holder carries a nonzero width and height, the decoded image is cropped to them
		// before caching.
		if (bitmapLoadHolder.getViewWidth() != 0 && bitmapLoadHolder.getViewHeight() != 0) {
			resultBitmap = BitmapUtils.cropBitmap(BitmapUtils.byteToBitmap(bitmapByte), bitmapLoadHolder.getViewWidth(), bitmapLoadHolder.getViewHeight());
			// Re-encoded at quality 100 so the saved file and the final decode both use the
			// cropped image.
			bitmapByte = BitmapUtils.toByteArray(resultBitmap, 100);
		} else {
			resultBitmap = BitmapUtils.byteToBitmap(bitmapByte);
			bitmapByte = BitmapUtils.toByteArray(resultBitmap, 100);
		}
		
		if (bitmapByte == null) {
			DebugLogUtil.e(TAG, "toByteArray bitmapByte is null, return null");
			return null;
		}

		BitmapFactory.Options options = obtainBitmapOptionsNotAddMemory(bitmapByte);
		// A bounds-only decode sets outWidth and outHeight to -1 when the bytes are not a
		// decodable image.
		if (options.outWidth == -1 || options.outHeight == -1) {
			DebugLogUtil.e(TAG, "decodeSampledBitmapFromNet options.outWidth == -1 || options.outHeight == -1, return null");
			return null;
		}

		// Saved before downsampling, so the cache file keeps full resolution and the next request
		// can be served from disk.
		saveLocalBitmapFile(bitmapLoadHolder, bitmapByte);

		options.inSampleSize = calculateInSampleSize(options, getViewSize(bitmapLoadHolder.getmBitmapDisplayView()));
		options.inJustDecodeBounds = false;
		// Decodes the same bytes again, now with pixels and the sample size for the view.
		final Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length, options);
		return bitmap;
	}

	/**
	 * Reads only from the path getBitmapFilePath builds; returns null when that file is missing or
	 * not an image.
	 */
	private Bitmap decodeSampledBitmapFromSDCard(BitmapLoadHolder bitmapLoadHolder) {
		if (bitmapLoadHolder == null) {
			DebugLogUtil.e(TAG, "decodeSampledBitmapFromSDCard bitmapLoadHolder == null, return null");
			return null;
		}
		String imageFileName = getBitmapFilePath(bitmapLoadHolder);
		if (TextUtils.isEmpty(imageFileName)) {
			DebugLogUtil.e(TAG, "decodeSampledBitmapFromSDCard imageFileName is empty, return null");
			return null;
		}

		BitmapFactory.Options options = obtainBitmapOptionsNotAddMemory(imageFileName);
		// -1 here covers both a missing file and one that cannot be decoded.
		if (options.outWidth == -1 || options.outHeight == -1) {
			DebugLogUtil.e(TAG, "decodeSampledBitmapFromSDCard options.outWidth == -1 || options.outHeight == -1 return");
			return null;
		}

		options.inSampleSize = calculateInSampleSize(options, getViewSize(bitmapLoadHolder.getmBitmapDisplayView()));
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(imageFileName, options);
		DebugLogUtil.d(TAG, "decodeSampledBitmapFromSDCard bitmapLoadHolder != null, its filePath is " + bitmapLoadHolder.getmImageFileName());
		return bitmap;
	}

	/**
	 * Falls back to the given context when it has no application context; stays null for null
	 * input.
	 */
	private static Context getAppContext(Context context) {
		if (context != null) {
			Context appContext = context.getApplicationContext();
			if (appContext != null) {
				context = appContext;
			}
		}
		return context;
	}

	/**
	 * For a local holder named abc.jpg with cache directory /c the result is /c/abc.jpg; a network
	 * holder's URL is first replaced by its MD5 string.
	 */
	private String getBitmapFilePath(BitmapLoadHolder bitmapLoadHolder) {
		if (bitmapLoadHolder == null) {
			DebugLogUtil.e(TAG, "getBitmapFilePath bitmapLoadHolder == null, return null");
			return null;
		}

		String imageFileName = bitmapLoadHolder.getmImageFileName();
		if (TextUtils.isEmpty(imageFileName)) {
			DebugLogUtil.e(TAG, "getBitmapFilePath url is empty, return null");
			return null;
		}

		if (ismNeedLoadFromNet(bitmapLoadHolder)) {
			imageFileName = MD5Util.getMD5String(imageFileName);
		}

		// Names that already carry the cache directory prefix are returned unchanged.
		if (!imageFileName.startsWith(mFileCacheDirPath)) {
			return new StringBuffer(mFileCacheDirPath).append(File.separatorChar).append(imageFileName).toString();
		}

		return imageFileName;
	}

	/**
	 * Returns the head of iteration order, the least recently put or read key, or null when the
	 * map is empty.
	 */
	private BitmapDisplayView getFirstKey(LinkedHashMap<BitmapDisplayView, BitmapLoadHolder> linkedMap) {
		if (linkedMap == null) {
			return null;
		}
		Iterator<BitmapDisplayView> iterator = linkedMap.keySet().iterator();
		if (iterator.hasNext()) {
			return iterator.next();
		}
		return null;
	}

	private BitmapLoadHolder getLatestLoadBitmapTask() {
		if (mLoadBitmapLinkedHashMap != null) {
			synchronized (mLoadBitmapLinkedHashMapLock) {
				if (mLoadBitmapLinkedHashMap != null) {
					BitmapDisplayView first = getFirstKey(mLoadBitmapLinkedHashMap);
					if (first == null) {
						return null;
					}
					// Removing the entry means a later removeLoadBitmapTaskFromQueue cannot cancel
					// this task.
					BitmapLoadHolder bitmapLoadHolder = mLoadBitmapLinkedHashMap.remove(first);
					return bitmapLoadHolder;
				}
			}
		}
		return null;
	}

	/**
	 * Estimates the target size in a fallback chain: measured size, then layout params, then max
	 * size, then the screen size.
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

		int width = 0;
		int height = 0;

		DisplayMetrics displayMetrics = imageView.getContext().getResources().getDisplayMetrics();
		ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();

		// With WRAP_CONTENT the measured width is skipped; layout params give -2 there, so the
		// chain moves on to max width.
		if (layoutParams != null && layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
			width = 0;
		} else {
			width = imageView.getWidth();
		}
		if (width <= 0 && layoutParams != null) {
			width = layoutParams.width;
		}
		if (width <= 0) {
			width = imageView.getMaxWidth();
		}
		// Integer.MAX_VALUE is ImageView's max size when none is set, so it is treated like no
		// value.
		if (width <= 0 || width == Integer.MAX_VALUE) {
			width = displayMetrics.widthPixels;
		}

		// Leaves height at 0 for WRAP_CONTENT so the fallbacks below decide it.
		if (layoutParams != null && layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
		} else {
			height = imageView.getHeight();
		}
		if (height <= 0 && layoutParams != null) {
			height = layoutParams.height;
		}
		if (height <= 0) {
			height = imageView.getMaxHeight();
		}
		if (height <= 0 || height == Integer.MAX_VALUE) {
			height = displayMetrics.heightPixels;
		}

		return new ViewSize(width, height);
	}

	private void initContext(Context context) {
		mContext = getAppContext(context);
	}

	private void initLoadBitmapLinkedHashMap() {
		if (mLoadBitmapLinkedHashMap == null) {
			synchronized (mLoadBitmapLinkedHashMapLock) {
				if (mLoadBitmapLinkedHashMap == null) {
					// The third argument turns on access order: put on an existing key and get
					// both move the entry to the end.
					mLoadBitmapLinkedHashMap = new LinkedHashMap<BitmapDisplayView, BitmapLoadHolder>(0, 0.75f, true);
				}
			}
		}
	}

	private void initOtherThreadHandler(final boolean downloadForced) {
		// Started before the check so its looper is available for the handler built below.
		HandlerThread handlerThread = new HandlerThread("handler");
		handlerThread.start();
		if (mOtherThreadHandler == null) {
			synchronized (mOtherThreadHandlerLock) {
				if (mOtherThreadHandler == null) {
					mOtherThreadHandler = new Handler(handlerThread.getLooper()) {
						@Override
						public void handleMessage(Message msg) {
							switch (msg.what) {
							case MSG_NOTIFY_LOAD_BITMAP:
								dealwithNotifyLoadBitmapMessage(downloadForced);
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
					LinkedBlockingQueue<Runnable> blockingQueue = new LinkedBlockingQueue<Runnable>();
					// One thread with an unbounded queue; the semaphore keeps the queue close to
					// empty.
					mThreadPool = new ThreadPoolExecutor(BITMAP_LOAD_THREAD_COUNT, BITMAP_LOAD_THREAD_COUNT, 1000, TimeUnit.MILLISECONDS, blockingQueue, Executors.defaultThreadFactory());
				}
			}
		}
	}

	private void initThreadPoolSemaphore() {
		mThreadPoolSemaphore = new Semaphore(BITMAP_LOAD_THREAD_COUNT);
	}

	private boolean ismNeedLoadFromNet(BitmapLoadHolder bitmapLoadHolder) {
		if (bitmapLoadHolder != null) {
			return bitmapLoadHolder.ismNeedLoadFromNet();
		}
		return false;
	}

	private void loadImgComplete(BitmapLoadHolder bitmapLoadHolder) {
		String bitmapFilePath = getBitmapFilePath(bitmapLoadHolder);
		if (bitmapFilePath == null) {
			return;
		}
		BitmapDisplayView bitmapDisplayView = bitmapLoadHolder.getmBitmapDisplayView();
		if(bitmapDisplayView != null) {
			bitmapDisplayView.loadImgComplete(bitmapFilePath);
		}
	}

	/**
	 * inJustDecodeBounds fills only outWidth and outHeight, without allocating pixel memory.
	 */
	private BitmapFactory.Options obtainBitmapOptionsNotAddMemory(byte[] bitmapByte) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length, options);
		return options;
	}

	private BitmapFactory.Options obtainBitmapOptionsNotAddMemory(String fileNamePath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(fileNamePath, options);
		return options;
	}

	/**
	 * Detaches the view from every pending holder before clearing, then nulls the map so later add
	 * and remove calls only log.
	 */
	private void releaseLoadBitmapLinkedHashMap() {
		if (mLoadBitmapLinkedHashMap != null) {
			synchronized (mLoadBitmapLinkedHashMapLock) {
				if (mLoadBitmapLinkedHashMap != null) {
					Set<Map.Entry<BitmapDisplayView, BitmapLoadHolder>> entrySet = mLoadBitmapLinkedHashMap.entrySet();
					if (entrySet != null) {
						for (Map.Entry<BitmapDisplayView, BitmapLoadHolder> entry : entrySet) {
							if (entry != null) {
								BitmapLoadHolder bitmapLoadHolder = entry.getValue();
								if (bitmapLoadHolder != null) {
									bitmapLoadHolder.setmBitmapDisplayView(null);
								}
							}
						}
					}

					mLoadBitmapLinkedHashMap.clear();
					mLoadBitmapLinkedHashMap = null;
				}
			}
		}
	}

	private void releaseOtherThreadHandler() {
		if (mOtherThreadHandler != null) {
			synchronized (mOtherThreadHandlerLock) {
				if (mOtherThreadHandler != null) {
					// Pending notify messages are dropped before the looper quits, so no further
					// requests are dequeued.
					mOtherThreadHandler.removeCallbacksAndMessages(null);
					mOtherThreadHandler.getLooper().quit();
					mOtherThreadHandler = null;
				}
			}
		}
	}

	private void releaseThreadPool() {
		if (mThreadPool != null) {
			synchronized (mThreadPoolLock) {
				if (mThreadPool != null) {
					// shutdownNow interrupts the running load and discards queued ones.
					mThreadPool.shutdownNow();
					mThreadPool = null;
				}
			}
		}
	}

	/**
	 * Writes to the same path decodeSampledBitmapFromSDCard reads, so a downloaded image is found
	 * on disk next time.
	 */
	private void saveLocalBitmapFile(BitmapLoadHolder bitmapLoadHolder, byte[] bitmapByte) {
		String bitmapFilePath = getBitmapFilePath(bitmapLoadHolder);
		if (TextUtils.isEmpty(bitmapFilePath)) {
			DebugLogUtil.e(TAG, "saveLocalBitmapFile bitmapFilePath is empty ,return");
			return;
		}
		if (bitmapByte == null) {
			DebugLogUtil.e(TAG, "saveLocalBitmapFile bitmapByte == null ,return");
			return;
		}
		StoreManager.saveDownloadFile(bitmapByte, bitmapFilePath);
	}

	private void sendMsgToNotifyLoadBitmap() {
		if (mOtherThreadHandler != null) {
			synchronized (mOtherThreadHandlerLock) {
				if (mOtherThreadHandler != null) {
					// Every message dequeues at most one request, so one message is posted per
					// added request.
					mOtherThreadHandler.sendEmptyMessage(MSG_NOTIFY_LOAD_BITMAP);
				}
			}
		} else {
			DebugLogUtil.e(TAG, "sendMsgToNotifyLoadBitmap mOtherThreadHandler is null");
		}
	}

	/**
	 * The holder must not be null while the map exists, since its view is read at once.
	 */
	void addLoadBitmapTask2Queue(final BitmapLoadHolder bitmapLoadHolder) {
		if (mLoadBitmapLinkedHashMap != null) {
			synchronized (mLoadBitmapLinkedHashMapLock) {
				if (mLoadBitmapLinkedHashMap != null) {
					BitmapDisplayView bitmapDisplayView = bitmapLoadHolder.getmBitmapDisplayView();
					if (bitmapDisplayView != null) {// 以BitmapDisplayView为key
						// A second request for the same view replaces the first and moves it to
						// the end of the access order.
						mLoadBitmapLinkedHashMap.put(bitmapDisplayView, bitmapLoadHolder);
					}
				}
			}
		} else {
			DebugLogUtil.e(TAG, "addLoadBitmapTask2Queue mLoadBitmapLinkedHashMap is null");
		}
		// Posted even when nothing was queued; the handler then finds no entry or an older one.
		sendMsgToNotifyLoadBitmap();

	}

	/**
	 * Order: pool first, so no worker keeps running, then the handler thread, then the pending
	 * requests.
	 */
	void release() {
		releaseThreadPool();
		releaseOtherThreadHandler();
		releaseLoadBitmapLinkedHashMap();
	}

	/**
	 * Removes whatever request is queued for the holder's view, not only this holder; a request
	 * already dequeued still runs.
	 */
	void removeLoadBitmapTaskFromQueue(final BitmapLoadHolder bitmapLoadHolder) {
		if (mLoadBitmapLinkedHashMap != null) {
			synchronized (mLoadBitmapLinkedHashMapLock) {
				if (mLoadBitmapLinkedHashMap != null) {
					BitmapDisplayView bitmapDisplayView = bitmapLoadHolder.getmBitmapDisplayView();
					if (bitmapDisplayView != null) {
						mLoadBitmapLinkedHashMap.remove(bitmapDisplayView);
					}
				}
			}
		} else {
			DebugLogUtil.e(TAG, "removeLoadBitmapTaskFromQueue mLoadBitmapLinkedHashMap is null");
		}
	}

	/**
	 * Width and height in pixels chosen by getViewSize; both are positive whenever the display
	 * metrics report positive sizes.
	 */
	private static class ViewSize {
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
