/*
 * Loads bitmaps for list image views, one at a time. Callers queue a holder per display view, and
 * each queued task posts a message to a background handler thread. That thread takes the first
 * pending holder, waits for the single semaphore permit and hands the work to a one-thread pool.
 * The pool thread decodes the cached file, or downloads, crops, caches and decodes it. It then
 * notifies the display view and the holder's listener. Three locks guard the handler, the pool and
 * the pending map, each of which can be nulled by release.
 */
package tibl.sdk.core.lib.module.app.infostream.listimageloader;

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
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import tibl.app.sdk.news.feed.core.infostream.StoreManager;
import tibl.sdk.shared.core.lib.module.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.a.infostream.common.network.download.DownloadManager;
import tibl.smart.libs.sdk.module.core.infostream.common.util.BitmapUtils;
import tibl.smart.libs.sdk.module.core.infostream.common.util.MD5Util;

public class BitmapLoadManager {
	/**
	 * Sizes both the pool and the semaphore, so it is the number of loads that can run at once.
	 */
	private final static int BITMAP_LOAD_THREAD_COUNT = 1;
	/**
	 * Bound to the looper of the background thread. Each message it handles starts at most one
	 * load; after release it is null and new tasks only log an error.
	 */
	private volatile Handler mOtherThreadHandler = null;
	private Object mOtherThreadHandlerLock = new Object();

	private final static int MSG_NOTIFY_LOAD_BITMAP = 1;
	private volatile ExecutorService mThreadPool = null;
	private Object mThreadPoolLock = new Object();
	/**
	 * Holds one permit per pool thread. The handler thread takes a permit before submitting, and
	 * the task gives it back when it finishes.
	 */
	private Semaphore mThreadPoolSemaphore = null;
	//加载图片的任务集合
	private volatile LinkedHashMap<BitmapDisplayView, BitmapLoadHolder> mLoadBitmapLinkedHashMap = null;
	private Object mLoadBitmapLinkedHashMapLock = new Object();
	private Context mContext = null;
	/**
	 * Root folder for cached image files; getBitmapFilePath prefixes names with it.
	 */
	private final String mFileCacheDirPath;
	private static final String TAG = "BitmapLoadManager";

	/**
	 * Builds the semaphore and pool before the handler, so a message can never reach a handler
	 * whose pool or permit is missing. downloadForced is fixed here for every download this
	 * manager makes.
	 */
	BitmapLoadManager(String fileCacheDirPath, Context context,
			final boolean downloadForced) {
		initContext(context);
		this.mFileCacheDirPath = fileCacheDirPath;
		initThreadPoolSemaphore();
		initThreadPool();
		initLoadBitmapLinkedHashMap();
		initOtherThreadHandler(downloadForced);
	}

	private void addTask2ThreadPool(final BitmapLoadHolder bitmapLoadHolder,
			final boolean downloadForced) {
		// Runs on the pool thread: local decode first, network only for holders marked as remote
		// and only on a local miss, then the view and listener callbacks.
		final Runnable task = new Runnable() {
			@Override
			public void run() {
				try {
				// 从本地加载Bitmap
				Bitmap bitmap = decodeSampledBitmapFromSDCard(bitmapLoadHolder);
				// 从网络加载Bitmap
				if (ismNeedLoadFromNet(bitmapLoadHolder) && bitmap == null) {
					bitmap = decodeSampledBitmapFromNet(bitmapLoadHolder,downloadForced);
				}
				// Runs whether or not a bitmap was produced, so the view gets the expected cache
				// path even when loading failed.
				loadImgComplete(bitmapLoadHolder);
				// 处理加载完的Bitmap
				dealWithBitmap(bitmapLoadHolder, bitmap);
				} finally {
				// Released in finally so that a throwing load still frees the permit; otherwise
				// the handler thread would block on its next acquire for good.
				mThreadPoolSemaphore.release();
				}
			}
			/*
			 * 回调bitmapLoadListener,如果从SDCard上找不到图片，或者加载
			 * 从网络获取图片失败，则回调loadBitmapFailed，加载成功则回调loadBitmapCompleted
			 */
		};
		if (mThreadPool != null) {
			synchronized (mThreadPoolLock) {
				if (mThreadPool != null) {
					// 添加任务
					mThreadPool.execute(task);
				}
			}
		} else {
			DebugLogUtil.e(TAG, "addTask2ThreadPool mThreadPool is null");
		}
	}

	/**
	 * 计算inSampleSize
	 * 
	 * @param options
	 * @param viewSize
	 */
	private int calculateInSampleSize(BitmapFactory.Options options,
			ViewSize viewSize) {
		// With no view size there is nothing to scale to, so the image decodes at full size.
		if (viewSize == null) {
			return 1;
		}
		final int requestWidth = viewSize.getWidth();
		final int requestHeight = viewSize.getHeight();

		int inSampleSize = 1;
		// 获取Bitmap的实际宽
		final int width = options.outWidth;
		// 获取Bitmap的实际高
		final int height = options.outHeight;
		// 如果Bitmap的实际宽和高都大于显示位置的宽和高
		// 则需要缩放
		if (width > requestWidth && height > requestHeight) {
			final int widthInSampleSize = Math.round((float) width
					/ (float) requestWidth);
			final int heightInSampleSize = Math.round((float) height
					/ (float) requestHeight);
			// Taking the smaller ratio keeps the decoded image at least as large as the view on
			// one side.
			inSampleSize = Math.min(widthInSampleSize, heightInSampleSize);
		}
		return inSampleSize;
	}

	private void dealWithBitmap(BitmapLoadHolder bitmapLoadHolder, Bitmap bitmap) {
		// Exactly one of the two listener callbacks fires for each task; the bitmap is stored on
		// the holder before success is reported.
		if (bitmap == null) {
			DebugLogUtil.e(TAG, "dealWithBitmap bitmap == null");
			bitmapLoadHolder.getmBitmapLoadListener().loadBitmapFailed(
					bitmapLoadHolder);
		} else {
			bitmapLoadHolder.setmBitmap(bitmap);
			bitmapLoadHolder.getmBitmapLoadListener().loadBitmapCompleted(
					bitmapLoadHolder);
		}
	}

	private void dealwithNotifyLoadBitmapMessage(final boolean downloadForced) {
		// Handles one pending task per message. Extra messages, left when a put replaced a holder
		// or a task was removed, find the map empty and do nothing.
		BitmapLoadHolder bitmapLoadHolder = getLatestLoadBitmapTask();
		if (bitmapLoadHolder != null) {
			try {
				// Blocks the handler thread until the running task releases. While it waits, later
				// requests stay in the map, where they can still be replaced or removed instead of
				// piling up in the executor queue.
				mThreadPoolSemaphore.acquire();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			addTask2ThreadPool(bitmapLoadHolder, downloadForced);

		}
	}

	private Bitmap decodeSampledBitmapFromNet(
			BitmapLoadHolder bitmapLoadHolder,
			final boolean downloadForced) {

		if (bitmapLoadHolder == null) {
			DebugLogUtil.e(TAG,
					"decodeSampledBitmapFromNet bitmapLoadHolder == null, return null");
			return null;
		}
		if (mContext == null) {
			DebugLogUtil.e(TAG,
					"decodeSampledBitmapFromNet mContext == null, return null");
			return null;
		}
		// For remote holders the image file name field holds the download URL.
		String url = bitmapLoadHolder.getmImageFileName();
		if (TextUtils.isEmpty(url)) {
			DebugLogUtil.e(TAG,
					"decodeSampledBitmapFromNet url is empty, return null");
			return null;
		}
		// 从网络上获取图片的字节数组
		byte[] bitmapByte = DownloadManager.getInstance(mContext)
				.downloadBitmap(url, downloadForced);
		if (bitmapByte == null) {
			DebugLogUtil
					.e(TAG,
							"decodeSampledBitmapFromNet byte [] bitmapByte is null, return null");
			return null;
		}

		// 进行切图
		if ((bitmapLoadHolder.getViewWidth() != 0)
				&& (bitmapLoadHolder.getViewHeight() != 0)) {
			bitmapByte = BitmapUtils
					.toByteArray(BitmapUtils.cropBitmap(
							BitmapUtils.byteToBitmap(bitmapByte),
							bitmapLoadHolder.getViewWidth(),
							bitmapLoadHolder.getViewHeight()),
							100);
		} else {
			bitmapByte = BitmapUtils.toByteArray(
					BitmapUtils.byteToBitmap(bitmapByte),
					100);
		}
		if (bitmapByte == null) {
			DebugLogUtil.e(TAG,
					"toByteArray bitmapByte is null, return null");
			return null;
		}
		BitmapFactory.Options options = obtainBitmapOptionsNotAddMemory(bitmapByte);
		// A bounds-only decode reports -1 when the bytes cannot be decoded; such data is neither
		// cached nor returned.
		if (options.outWidth == -1 || options.outHeight == -1) {
			DebugLogUtil
					.e(TAG,
							"decodeSampledBitmapFromNet options.outWidth == -1 || options.outHeight == -1, return null");
			return null;
		}
		// 将Bitmap的字节数组保存到本地
		saveLocalBitmapFile(bitmapLoadHolder, bitmapByte);

		// 计算inSampleSize
		options.inSampleSize = calculateInSampleSize(options,
				getViewSize(bitmapLoadHolder.getmBitmapDisplayView()));
		// The options object was used for the bounds pass; turning the flag off makes this second
		// decode allocate the sampled bitmap.
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length,
				options);
	}

	/**
	 * 从本地SDCard上加载图片
	 */
	private Bitmap decodeSampledBitmapFromSDCard(
			BitmapLoadHolder bitmapLoadHolder) {

		if (bitmapLoadHolder == null) {
			DebugLogUtil.e(TAG,
					"decodeSampledBitmapFromSDCard bitmapLoadHolder == null, return null");
			return null;
		}

		// Resolves to the same path that saveLocalBitmapFile writes, so a remote image cached once
		// is found here next time.
		String imageFileName = getBitmapFilePath(bitmapLoadHolder);

		if (TextUtils.isEmpty(imageFileName)) {
			DebugLogUtil
					.e(TAG,
							"decodeSampledBitmapFromSDCard imageFileName is empty, return null");
			return null;
		}

		// Reads only the dimensions; a missing or unreadable file yields -1 and the caller falls
		// back to the network.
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
	 * Stores the application context when the given one has it, and otherwise the context itself,
	 * which may be null. A null context makes every network load return null.
	 */
	private static Context getAppContext(Context context) {
		if (context != null) {
			Context appContext;
			if ((appContext = context.getApplicationContext()) != null) {
				return appContext;
			}
		}
		return context;
	}

	private String getBitmapFilePath(BitmapLoadHolder bitmapLoadHolder) {
		if (bitmapLoadHolder == null) {
			DebugLogUtil
					.e(TAG,
							"getBitmapFilePath bitmapLoadHolder == null, return null");
			return null;
		}
		String imageFileName = bitmapLoadHolder.getmImageFileName();
		if (TextUtils.isEmpty(imageFileName)) {
			DebugLogUtil.e(TAG,
					"getBitmapFilePath url is empty, return null");
			return null;
		}
		// A remote holder's URL is turned into an MD5 name so it can be used as a file name.
		if (ismNeedLoadFromNet(bitmapLoadHolder)) {
			imageFileName = MD5Util.getMD5String(imageFileName);
		}
		// Names already under the cache folder are kept as they are. Example: with cache "/c",
		// "a.jpg" becomes "/c/a.jpg", while "/c/a.jpg" is unchanged.
		if (!imageFileName.startsWith(mFileCacheDirPath)) {
			StringBuffer bitmapFilePathSB = new StringBuffer();
			bitmapFilePathSB.append(mFileCacheDirPath);
			bitmapFilePathSB.append(File.separatorChar);
			bitmapFilePathSB.append(imageFileName);
			imageFileName = bitmapFilePathSB.toString();
		}
		return imageFileName;
	}

	private BitmapDisplayView getFirstKey(
			LinkedHashMap<BitmapDisplayView, BitmapLoadHolder> linkedHashMap) {
		BitmapDisplayView firstKey = null;
		// Returns the first key in iteration order, or null for a null or empty map.
		if (linkedHashMap == null) {
			return firstKey;
		}
		Set<BitmapDisplayView> keySet = linkedHashMap.keySet();
		Iterator<BitmapDisplayView> bitmapDisplayViewIterator = keySet
				.iterator();
		if (bitmapDisplayViewIterator.hasNext()) {
			firstKey = bitmapDisplayViewIterator.next();
		}
		return firstKey;
	}

	/**
	 * 获取最近的一个加载Bitmap的任务
	 */
	private BitmapLoadHolder getLatestLoadBitmapTask() {
		BitmapLoadHolder bitmapLoadHolder = null;
		if (mLoadBitmapLinkedHashMap != null) {
			synchronized (mLoadBitmapLinkedHashMapLock) {
				if (mLoadBitmapLinkedHashMap != null) {
					// In this access-ordered map the first key is the least recently put holder,
					// so tasks run oldest first. Removing it under the lock keeps a task from
					// being handed out twice.
					BitmapDisplayView firstKey = getFirstKey(mLoadBitmapLinkedHashMap);
					if (firstKey == null) {
						return null;
					}
					bitmapLoadHolder = mLoadBitmapLinkedHashMap.remove(firstKey);
				}
			}
		}
		return bitmapLoadHolder;
	}

	/**
	 * Gets a target decode size for the view, or null when there is no view or image view, which
	 * disables scaling.
	 */
	private ViewSize getViewSize(BitmapDisplayView bitmapDisplayView) {
		if (bitmapDisplayView == null) {
			DebugLogUtil.e(TAG,
					"getViewSize bitmapDisplayView == null return");
			return null;
		}
		ImageView imageView = bitmapDisplayView.getDisplayBitmapImageView();
		if (imageView == null) {
			DebugLogUtil.e(TAG, "getViewSize imageView == null return");
			return null;
		}
		DisplayMetrics displayMetrics = imageView.getContext().getResources()
				.getDisplayMetrics();
		final ViewGroup.LayoutParams lp = imageView.getLayoutParams();

		// Fallback order for width: the laid-out width unless the layout wraps content, then the
		// layout width, then the maximum width, then the screen width. MATCH_PARENT is negative,
		// so it passes through, and Integer.MAX_VALUE is treated as no limit.
		int width = lp != null && lp.width == ViewGroup.LayoutParams.WRAP_CONTENT ? 0
				: imageView.getWidth();
		if (width <= 0 && lp != null)
			width = lp.width;
		if (width <= 0)
			width = imageView.getMaxWidth();
		if (width <= 0 || width == Integer.MAX_VALUE) {
			width = displayMetrics.widthPixels;
		}

		// Height uses the same fallback chain, ending at the screen height.
		int height = lp != null && lp.height == ViewGroup.LayoutParams.WRAP_CONTENT ? 0
				: imageView.getHeight();
		if (height <= 0 && lp != null)
			height = lp.height;
		if (height <= 0)
			height = imageView.getMaxHeight();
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
					// The third argument makes the map access-ordered, so a put for an existing
					// view moves that view to the end. A view requested again therefore waits
					// behind the others.
					mLoadBitmapLinkedHashMap = new LinkedHashMap<BitmapDisplayView, BitmapLoadHolder>(
							0, 0.75F, true);
				}
			}
		}
	}

	private void initOtherThreadHandler(final boolean downloadForced) {
		// A new looper thread is started for each call; the handler runs every message on it one
		// after another, which is what serializes task dispatch.
		HandlerThread handlerThread = new HandlerThread("handler");
		handlerThread.start();
		if (mOtherThreadHandler == null) {
			synchronized (mOtherThreadHandlerLock) {
				if (mOtherThreadHandler == null) {
					mOtherThreadHandler = new Handler(handlerThread.getLooper()) {
						@Override
						public void handleMessage(Message msg) {
							if (msg.what == MSG_NOTIFY_LOAD_BITMAP) {
								dealwithNotifyLoadBitmapMessage(downloadForced);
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
					// 请求队列
					final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();
					// 线程池
					mThreadPool = new ThreadPoolExecutor(
							BITMAP_LOAD_THREAD_COUNT,
							BITMAP_LOAD_THREAD_COUNT, 1000,
							TimeUnit.MILLISECONDS, // 时间单位
							workQueue, Executors.defaultThreadFactory());
				}
			}
		}
	}

	private void initThreadPoolSemaphore() {
		mThreadPoolSemaphore = new Semaphore(BITMAP_LOAD_THREAD_COUNT);
	}

	private boolean ismNeedLoadFromNet(BitmapLoadHolder bitmapLoadHolder) {
		boolean ismNeedLoadFromNet = false;
		if (bitmapLoadHolder != null) {
			ismNeedLoadFromNet = bitmapLoadHolder.ismNeedLoadFromNet();
		}
		return ismNeedLoadFromNet;
	}

	private void loadImgComplete(BitmapLoadHolder bitmapLoadHolder) {
		String bitmapFilePath = getBitmapFilePath(bitmapLoadHolder);
		if (bitmapFilePath == null) {
			return;
		}
		BitmapDisplayView bitmapDisplayView = bitmapLoadHolder
				.getmBitmapDisplayView();
		if (bitmapDisplayView == null) {
			return;
		}
		bitmapDisplayView.loadImgComplete(bitmapFilePath);
	}

	private BitmapFactory.Options obtainBitmapOptionsNotAddMemory(
			byte[] bitmapByte) {
		BitmapFactory.Options options = new BitmapFactory.Options();

		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, only outWidth and outHeight are filled in; no pixel memory
		// is allocated.
		BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length, options);
		return options;
	}

	private BitmapFactory.Options obtainBitmapOptionsNotAddMemory(
			String imageFileName) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// 为了计算放大比例，先把Bitmap的宽高加载出来
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imageFileName, options);
		return options;
	}

	private void releaseLoadBitmapLinkedHashMap() {
		if (mLoadBitmapLinkedHashMap != null) {
			synchronized (mLoadBitmapLinkedHashMapLock) {
				if (mLoadBitmapLinkedHashMap != null) {
					Set<Map.Entry<BitmapDisplayView, BitmapLoadHolder>> entrySet = mLoadBitmapLinkedHashMap
							.entrySet();
					for (Map.Entry<BitmapDisplayView, BitmapLoadHolder> entry : entrySet) {
						BitmapLoadHolder bitmapLoadHolder = entry.getValue();
						if (bitmapLoadHolder != null) {
							// Detaches views from the pending holders so they no longer refer to
							// them once the map is dropped.
							bitmapLoadHolder.setmBitmapDisplayView(null);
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
					mOtherThreadHandler.removeCallbacksAndMessages(null);
					// Quitting the looper ends the background thread after the pending messages
					// have been removed.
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
					// shutdownNow interrupts a running load and discards queued ones, so their
					// listeners may never be called.
					mThreadPool.shutdownNow();
					mThreadPool = null;
				}
			}
		}
	}

	/*
	 * 从网络加载bitmap时，把bitmap的字节数组保存到本地SDCard上
	 */
	private void saveLocalBitmapFile(BitmapLoadHolder bitmapLoadHolder,
			byte[] bitmapByte) {
		String bitmapFilePath = getBitmapFilePath(bitmapLoadHolder);
		if (TextUtils.isEmpty(bitmapFilePath)) {
			DebugLogUtil
					.e(TAG,
							"saveLocalBitmapFile bitmapFilePath is empty ,return");
			return;
		}

		if (bitmapByte == null) {
			DebugLogUtil.e(TAG,
					"saveLocalBitmapFile bitmapByte == null ,return");
			return;
		}
		// Writes to the path getBitmapFilePath resolves for this holder.
		StoreManager.saveDownloadFile(bitmapByte, bitmapFilePath);
	}

	private void sendMsgToNotifyLoadBitmap() {
		if (mOtherThreadHandler != null) {
			synchronized (mOtherThreadHandlerLock) {
				if (mOtherThreadHandler != null) {
					mOtherThreadHandler
							.sendEmptyMessage(MSG_NOTIFY_LOAD_BITMAP);
				}
			}
		} else {
			DebugLogUtil.e(TAG, "sendMsgToNotifyLoadBitmap mOtherThreadHandler is null");
		}
	}

	/**
	 * The holder's display view must be set, or the task is silently dropped, although a message
	 * is still sent. A null holder throws here.
	 */
	void addLoadBitmapTask2Queue(BitmapLoadHolder bitmapLoadHolder) {
		if (mLoadBitmapLinkedHashMap != null) {
			synchronized (mLoadBitmapLinkedHashMapLock) {
				if (mLoadBitmapLinkedHashMap != null) {
					BitmapDisplayView bitmapDisplayView = bitmapLoadHolder
							.getmBitmapDisplayView();
					if (bitmapDisplayView != null) {
						mLoadBitmapLinkedHashMap.put(bitmapDisplayView,
								bitmapLoadHolder);
					}
				}
			}
		} else {
			DebugLogUtil.e(TAG, "addLoadBitmapTask2Queue mLoadBitmapLinkedHashMap is null");
		}
		// Sent even when nothing was added; the handler copes with an empty map.
		sendMsgToNotifyLoadBitmap();
	}

	/**
	 * Stops the pool first, then the handler thread, then clears the pending tasks; the manager
	 * cannot be used again afterwards.
	 */
	void release() {
		releaseThreadPool();
		releaseOtherThreadHandler();
		releaseLoadBitmapLinkedHashMap();
	}

	/**
	 * Only cancels a task still waiting in the map; a load already handed to the pool runs to the
	 * end.
	 */
	void removeLoadBitmapTaskFromQueue(BitmapLoadHolder bitmapLoadHolder) {
		if (mLoadBitmapLinkedHashMap != null) {
			synchronized (mLoadBitmapLinkedHashMapLock) {
				if (mLoadBitmapLinkedHashMap != null) {
					BitmapDisplayView bitmapDisplayView = bitmapLoadHolder
							.getmBitmapDisplayView();
					if (bitmapDisplayView != null) {
						mLoadBitmapLinkedHashMap.remove(bitmapDisplayView);
					}
				}
			}
		} else {
			DebugLogUtil.e(TAG,
					"removeLoadBitmapTaskFromQueue mLoadBitmapLinkedHashMap is null");
		}
	}

	/**
	 * Target width and height in pixels that calculateInSampleSize scales the decode toward.
	 */
	private static class ViewSize {
		private int mWidth;
		private int mHeight;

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
