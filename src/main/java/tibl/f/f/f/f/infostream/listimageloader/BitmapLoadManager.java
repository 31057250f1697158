/*
 * Queues image-load requests keyed by their display view and loads them one at a time off the main
 * thread. addLoadBitmapTask2Queue stores a holder in an access-ordered map and posts a message to
 * a dedicated HandlerThread. That thread takes the head entry, waits on a one-permit semaphore and
 * hands the job to a single-thread pool. The worker decodes the cached file, falls back to a
 * network download when the holder asks for it, then gives the display view the file path and
 * reports success or failure to the holder's listener. release shuts down the pool, quits the
 * handler thread and clears the map, in that order.
 */
package tibl.f.f.f.f.infostream.listimageloader;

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

import tibl.f.f.f.f.infostream.StoreManager;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.common.network.download.DownloadManager;
import tibl.sdk.feed.core.lib.infostream.common.util.BitmapUtils;
import tibl.sdk.feed.core.lib.infostream.common.util.MD5Util;

public class BitmapLoadManager {
	private static final String TAG = "BitmapLoadManager";

	/**
	 * Handler bound to the looper of the HandlerThread started in the constructor. It is assigned
	 * once during construction and nulled by releaseOtherThreadHandler, so every use re-checks it
	 * under mOtherThreadHandlerLock.
	 */
	private volatile Handler mOtherThreadHandler = null;
	private Object mOtherThreadHandlerLock = new Object();

	private static final int MSG_NOTIFY_LOAD_BITMAP = 1;

	/**
	 * One worker thread with an unbounded queue. After releaseThreadPool nulls it,
	 * addTask2ThreadPool only logs and the task is dropped.
	 */
	private volatile ExecutorService mThreadPool = null;
	private Object mThreadPoolLock = new Object();
	// 只有一个线程去做该加载的工作
	private static final int BITMAP_LOAD_THREAD_COUNT = 1;
	/**
	 * Acquired on the handler thread before each submit and released by the worker's finally
	 * block. With one permit, the handler thread cannot submit a second load until the current one
	 * has finished, so the pool queue holds at most one task.
	 */
	private Semaphore mThreadPoolSemaphore = null;

	// note 以显示视图为键的待加载任务，按访问顺序排列，每次取第一个任务加载
	private volatile LinkedHashMap<BitmapDisplayView, BitmapLoadHolder> mLoadBitmapLinkedHashMap = null;
	/**
	 * Guards every read and write of the map; the map's volatile reference is only checked outside
	 * this lock as a fast path.
	 */
	private Object mLoadBitmapLinkedHashMapLock = new Object();

	// note 加载到SD卡图片的位置路径
	private final String mFileCacheDirPath;

	private Context mContext = null;

	/**
	 * isRequestNetForce is fixed here and captured by the handler, so every download this instance
	 * makes uses the same value.
	 */
	BitmapLoadManager(String fileCacheDirPath, Context context, boolean isRequestNetForce) {

		// note 初始化传入的Context环境
		initContext(context);

		mFileCacheDirPath = fileCacheDirPath;

		initThreadPoolSemaphore();
		initThreadPool();

		initLoadBitmapLinkedHashMap();

		// note 初始化在另一个线程中处理加载通知的Handler
		initOtherThreadHandler(isRequestNetForce);
	}

	// note 将图片加载的任务添加到线程池
	private void addTask2ThreadPool(final BitmapLoadHolder bitmapLoadHolder, final boolean requestNetForce) {

		// Runs on the pool thread, so the listener and the display view's loadImgComplete are both
		// called off the main thread.
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				try {
				// note 读取SDCard中的本地文件
				Bitmap bitmap = decodeSampledBitmapFromSDCard(bitmapLoadHolder);
				// The network is tried only when the cached file could not be decoded and the
				// holder is marked for network loading; local-only holders just fail with a null
				// bitmap.
				if (ismNeedLoadFromNet(bitmapLoadHolder) && bitmap == null) {
					// note 从网上下载数据
					bitmap = decodeSampledBitmapFromNet(bitmapLoadHolder, requestNetForce);
				}
				// note 通知显示视图该图片的文件路径
				loadImgComplete(bitmapLoadHolder);

				// note 将加载结果交给监听器
				dealWithBitmap(bitmapLoadHolder, bitmap);

				} finally {
					// Released when run ends, even if it throws; if the runnable never runs, the
					// permit is never returned and the handler thread stays blocked in acquire.
					mThreadPoolSemaphore.release();
				}
			}
		};

		// Execution happens under the lock so that releaseThreadPool cannot null the pool between
		// the check and the call.
		if (mThreadPool != null) {
			synchronized (mThreadPoolLock) {
				if (mThreadPool != null) {
					mThreadPool.execute(runnable);
				}
			}
		} else {
			DebugLogUtil.e("BitmapLoadManager", "addTask2ThreadPool mThreadPool is null");
		}
	}

	/**
	 * 计算加载到内存的图片所要缩放的比例
	 * 
	 * @param options
	 * @param viewSize
	 *            计算出来的宽度和高度的
	 * @return
	 */
	private int calculateInSampleSize(BitmapFactory.Options options, ViewSize viewSize) {
		// With no view size, sampling is 1 and the image is decoded at full resolution.
		if (viewSize == null) {
			return 1;
		}

		int reqWidth = viewSize.getWidth();
		int reqHeight = viewSize.getHeight();
		int inWidth = options.outWidth;
		int inHeight = options.outHeight;

		int inSampleSize = 1;

		// Scales down only when both sides exceed the target. For example, a 1200x800 image for a
		// 300x400 view gives round(4.0)=4 and round(2.0)=2, so the result is 2. A 1200x300 image
		// for the same view stays at 1 because its height does not exceed 400.
		if (inWidth > reqWidth && inHeight > reqHeight) {
			// 取二者比例较小的为缩放倍数
			inSampleSize = Math.min(Math.round((float) inWidth / (float) reqWidth), Math.round((float) inHeight / (float) reqHeight));
		}

		return inSampleSize;
	}

	/**
	 * The listener must be non-null because both branches call it. Failure is reported with the
	 * holder unchanged; success stores the bitmap in the holder first.
	 */
	private void dealWithBitmap(BitmapLoadHolder bitmapLoadHolder, Bitmap bitmap) {
		if (bitmap == null) {
			DebugLogUtil.e("BitmapLoadManager", "dealWithBitmap bitmap == null");
			bitmapLoadHolder.getmBitmapLoadListener().loadBitmapFailed(bitmapLoadHolder);
			return;
		}

		bitmapLoadHolder.setmBitmap(bitmap);
		bitmapLoadHolder.getmBitmapLoadListener().loadBitmapCompleted(bitmapLoadHolder);
	}

	/**
	 * Each add sends one message and each message pulls at most one task. Extra messages, for
	 * example after a replaced or removed entry, find the map empty and do nothing.
	 */
	private void dealwithNotifyLoadBitmapMessage(boolean isRequestNetForce) {

		// note 通过信号量限制同时加载图片的任务数为BITMAP_LOAD_THREAD_COUNT
		BitmapLoadHolder bitmapLoadHolder = getLatestLoadBitmapTask();
		if (bitmapLoadHolder != null) {
			try {
				mThreadPoolSemaphore.acquire();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			addTask2ThreadPool(bitmapLoadHolder, isRequestNetForce);
		}
	}

	// note 从网络下载图片
	private Bitmap decodeSampledBitmapFromNet(BitmapLoadHolder bitmapLoadHolder, boolean requestNetForce) {

		if (bitmapLoadHolder == null) {
			DebugLogUtil.e("BitmapLoadManager", "decodeSampledBitmapFromNet bitmapLoadHolder == null, return null");
			return null;
		}
		if (mContext == null) {
			DebugLogUtil.e("BitmapLoadManager", "decodeSampledBitmapFromNet mContext == null, return null");
			return null;
		}

		// The holder's image file name doubles as the download URL for network holders.
		String url = bitmapLoadHolder.getmImageFileName();
		if (TextUtils.isEmpty(url)) {
			DebugLogUtil.e("BitmapLoadManager", "decodeSampledBitmapFromNet url is empty, return null");
			return null;
		}

		DownloadManager downloadManager = DownloadManager.getInstance(mContext);
		byte[] bitmapByte = downloadManager.downloadBitmap(url, requestNetForce);
		if (bitmapByte == null) {
			DebugLogUtil.e("BitmapLoadManager", "decodeSampledBitmapFromNet byte [] bitmapByte is null, return null");
			return null;
		}

		// 有viewWidth和viewHeight时先剪切再转成字节数组，否则直接转成字节数组
		if (bitmapLoadHolder.getViewWidth() != 0 && bitmapLoadHolder.getViewHeight() != 0) {
			bitmapByte = BitmapUtils.toByteArray(BitmapUtils.cropBitmap(BitmapUtils.byteToBitmap(bitmapByte), bitmapLoadHolder.getViewWidth(), bitmapLoadHolder.getViewHeight()), 100);
		} else {
			bitmapByte = BitmapUtils.toByteArray(BitmapUtils.byteToBitmap(bitmapByte), 100);
		}

		if (bitmapByte == null) {
			DebugLogUtil.e("BitmapLoadManager", "toByteArray bitmapByte is null, return null");
			return null;
		}

		Bitmap bitmap;
		BitmapFactory.Options options = obtainBitmapOptionsNotAddMemory(bitmapByte);
		// A bounds-only decode leaves outWidth and outHeight at -1 when the bytes are not a
		// decodable image.
		if (options.outWidth == -1 || options.outHeight == -1) {
			DebugLogUtil.e("BitmapLoadManager", "decodeSampledBitmapFromNet options.outWidth == -1 || options.outHeight == -1, return null");
			return null;
		}

		// note 将文件存入本地
		saveLocalBitmapFile(bitmapLoadHolder, bitmapByte);

		// note 计算缩放比例
		options.inSampleSize = calculateInSampleSize(options, getViewSize(bitmapLoadHolder.getmBitmapDisplayView()));
		options.inJustDecodeBounds = false;
		bitmap = BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length, options);

		return bitmap;
	}

	private Bitmap decodeSampledBitmapFromSDCard(BitmapLoadHolder bitmapLoadHolder) {
		if (bitmapLoadHolder == null) {
			DebugLogUtil.e("BitmapLoadManager", "decodeSampledBitmapFromSDCard bitmapLoadHolder == null, return null");
			return null;
		}
		// The path comes from getBitmapFilePath. A missing file makes the bounds decode return -1
		// sizes, so this returns null and the network fallback can run.
		String imageFileName = getBitmapFilePath(bitmapLoadHolder);
		if (TextUtils.isEmpty(imageFileName)) {
			DebugLogUtil.e("BitmapLoadManager", "decodeSampledBitmapFromSDCard imageFileName is empty, return null");
			return null;
		}

		// note 获取到该图片的长跟宽
		Bitmap bitmap;
		BitmapFactory.Options options = obtainBitmapOptionsNotAddMemory(imageFileName);
		if (options.outWidth == -1 || options.outHeight == -1) {
			DebugLogUtil.e("BitmapLoadManager", "decodeSampledBitmapFromSDCard options.outWidth == -1 || options.outHeight == -1 return");
			return null;
		}

		options.inSampleSize = calculateInSampleSize(options, getViewSize(bitmapLoadHolder.getmBitmapDisplayView()));
		options.inJustDecodeBounds = false;
		bitmap = BitmapFactory.decodeFile(imageFileName, options);
		DebugLogUtil.d("BitmapLoadManager", "decodeSampledBitmapFromSDCard bitmapLoadHolder != null" + ", its filePath is " + bitmapLoadHolder.getmImageFileName());

		return bitmap;
	}

	/**
	 * Returns the application context when one is available, else the given context, which may be
	 * null.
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

	// note 获取图片的存储路径
	private String getBitmapFilePath(BitmapLoadHolder bitmapLoadHolder) {
		if (bitmapLoadHolder == null) {
			DebugLogUtil.e("BitmapLoadManager", "getBitmapFilePath bitmapLoadHolder == null, return null");
			return null;
		}

		String fileName = bitmapLoadHolder.getmImageFileName();
		if (TextUtils.isEmpty(fileName)) {
			DebugLogUtil.e("BitmapLoadManager", "getBitmapFilePath url is empty, return null");
			return null;
		}

		if (ismNeedLoadFromNet(bitmapLoadHolder)) {
			fileName = MD5Util.getMD5String(fileName);
		}

		if (!fileName.startsWith(mFileCacheDirPath)) {
			fileName = new StringBuffer(mFileCacheDirPath).append(File.separatorChar).append(fileName).toString();
		}
		return fileName;
	}

	// note 取Map中的第一个键，参见函数getLatestLoadBitmapTask
	private BitmapDisplayView getFirstKey(LinkedHashMap map) {

		if (map == null) {
			return null;
		}

		Iterator iterator = map.keySet().iterator();

		if (iterator.hasNext()) {
			return (BitmapDisplayView) iterator.next();
		}

		return null;

	}

	/**
	 * Removes the head entry under the lock so no task is handed out twice. A null result means
	 * nothing is pending or the map was released.
	 */
	private BitmapLoadHolder getLatestLoadBitmapTask() {
		BitmapLoadHolder bitmapLoadHolder = null;

		if (mLoadBitmapLinkedHashMap != null) {
			synchronized (mLoadBitmapLinkedHashMapLock) {
				if (mLoadBitmapLinkedHashMap != null) {
					// note 根据第一个Key取出任务，取出后就将其删除
					BitmapDisplayView firstKey = getFirstKey(mLoadBitmapLinkedHashMap);
					if (firstKey == null){
						return null;
					}
					bitmapLoadHolder = mLoadBitmapLinkedHashMap.remove(firstKey);
				}
			}
		}

		return bitmapLoadHolder;
	}

	/**
	 * Width and height each fall back in turn through these sources: the measured size (skipped
	 * for wrap_content), the layout parameter (skipped when negative, such as match_parent), the
	 * view's max size, and then the screen size. For example, a wrap_content width with no max
	 * width set ends at Integer.MAX_VALUE and becomes the screen width.
	 */
	private ViewSize getViewSize(BitmapDisplayView bitmapDisplayView) {
		if (bitmapDisplayView == null) {
			DebugLogUtil.e("BitmapLoadManager", "getViewSize bitmapDisplayView == null return");
			return null;
		}

		ImageView imageView = bitmapDisplayView.getDisplayBitmapImageView();
		if (imageView == null) {
			DebugLogUtil.e("BitmapLoadManager", "getViewSize imageView == null return");
			return null;
		}

		DisplayMetrics dm = imageView.getContext().getResources().getDisplayMetrics();

		int width = 0;
		int height = 0;

		ViewGroup.LayoutParams params = imageView.getLayoutParams();

		// note 获得实际的宽度，如果没有测量完成会返回0
		if (params != null && params.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
			width = 0;
		} else {
			width = imageView.getWidth();
		}
		if (width <= 0 && params != null)
			width = params.width;
		if (width <= 0)
			width = imageView.getMaxWidth();
		if (width <= 0 || width == Integer.MAX_VALUE)
			width = dm.widthPixels;

		// note 获得实际的高度
		if (params != null && params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
			height = 0;
		} else {
			height = imageView.getHeight();
		}
		if (height <= 0 && params != null)
			height = params.height;
		if (height <= 0)
			height = imageView.getMaxHeight();
		if (height <= 0 || height == Integer.MAX_VALUE)
			height = dm.heightPixels;

		return new ViewSize(width, height);
	}

	private void initContext(Context context) {
		mContext = getAppContext(context);
	}

	private void initLoadBitmapLinkedHashMap() {
		if (mLoadBitmapLinkedHashMap == null) {
			synchronized (mLoadBitmapLinkedHashMapLock) {
				if (mLoadBitmapLinkedHashMap == null) {
					// Capacity 0, load factor 0.75 and accessOrder true. Putting a view that is
					// already queued replaces its holder and moves it to the tail, so each view
					// has at most one pending request.
					mLoadBitmapLinkedHashMap = new LinkedHashMap<BitmapDisplayView, BitmapLoadHolder>(0, 0.75f, true);
				}
			}
		}
	}

	private void initOtherThreadHandler(final boolean isRequestNetForce) {
		// The thread is started on each construction and quit in release.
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
								dealwithNotifyLoadBitmapMessage(isRequestNetForce);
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
					LinkedBlockingQueue<Runnable> singleTaskQueue = new LinkedBlockingQueue<Runnable>();
					// Core and maximum size are equal, so the 1000 ms keep-alive never stops the
					// single thread.
					mThreadPool = new ThreadPoolExecutor(BITMAP_LOAD_THREAD_COUNT, BITMAP_LOAD_THREAD_COUNT, 1000, TimeUnit.MILLISECONDS, singleTaskQueue, Executors.defaultThreadFactory());
				}
			}
		}
	}

	private void initThreadPoolSemaphore() {
		mThreadPoolSemaphore = new Semaphore(BITMAP_LOAD_THREAD_COUNT);
	}

	/**
	 * 是否需要从网络加载，bitmapLoadHolder为空时返回false
	 * 
	 * @param bitmapLoadHolder
	 * @return
	 */
	private boolean ismNeedLoadFromNet(BitmapLoadHolder bitmapLoadHolder) {
		return bitmapLoadHolder != null ? bitmapLoadHolder.ismNeedLoadFromNet() : false;
	}

	/**
	 * The path is recomputed here; for network holders it points to where the download would be
	 * saved, even when the load failed.
	 */
	private void loadImgComplete(BitmapLoadHolder bitmapLoadHolder) {
		// note 加载图片完成，把文件路径通知给显示视图
		String filePath = getBitmapFilePath(bitmapLoadHolder);

		if (filePath != null) {
			BitmapDisplayView bitmapDisplayView = bitmapLoadHolder.getmBitmapDisplayView();
			if (bitmapDisplayView != null) {
				bitmapDisplayView.loadImgComplete(filePath);
			}
		}
	}

	/**
	 * Decodes bounds only, so outWidth and outHeight are filled while no pixel memory is allocated
	 * and the decode returns null.
	 */
	private BitmapFactory.Options obtainBitmapOptionsNotAddMemory(String filePath) {
		BitmapFactory.Options options = new BitmapFactory.Options();

		// note 将inJustDecodeBounds赋值为true将会解析图片的长宽到options中，但不用加载图片占用内存
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);

		return options;
	}

	private BitmapFactory.Options obtainBitmapOptionsNotAddMemory(byte[] bitmapByte) {
		BitmapFactory.Options options = new BitmapFactory.Options();

		// note 将inJustDecodeBounds赋值为true将会解析图片的长宽到options中，但不用加载图片占用内存
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length, options);

		return options;
	}

	/**
	 * The holders' view references are cleared before the map is dropped. Afterwards, add and
	 * remove calls only log, and getLatestLoadBitmapTask returns null.
	 */
	private void releaseLoadBitmapLinkedHashMap() {
		if (mLoadBitmapLinkedHashMap != null) {

			synchronized (mLoadBitmapLinkedHashMapLock) {
				if (mLoadBitmapLinkedHashMap != null) {
					for (Map.Entry<BitmapDisplayView, BitmapLoadHolder> entry : mLoadBitmapLinkedHashMap.entrySet()) {
						BitmapLoadHolder bitmapLoadHolder = entry.getValue();
						// note 解除对视图的引用，防止内存泄露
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
	 * Pending load messages are discarded before the looper quits. A load already in the pool is
	 * not affected by this step.
	 */
	private void releaseOtherThreadHandler() {
		if (mOtherThreadHandler != null) {
			synchronized (mOtherThreadHandlerLock) {
				if (mOtherThreadHandler != null) {
					mOtherThreadHandler.removeCallbacksAndMessages(null);
					mOtherThreadHandler.getLooper().quit();
					mOtherThreadHandler = null;
				}
			}
		}
	}

	/**
	 * shutdownNow interrupts the running worker and discards any queued runnable without running
	 * it.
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

	/**
	 * Skips the write when no path can be built, for example when the holder has an empty file
	 * name.
	 */
	private void saveLocalBitmapFile(BitmapLoadHolder bitmapLoadHolder, byte[] bitmapByte) {
		String bitmapFilePath = getBitmapFilePath(bitmapLoadHolder);
		if (TextUtils.isEmpty(bitmapFilePath)) {
			DebugLogUtil.e("BitmapLoadManager", "saveLocalBitmapFile bitmapFilePath is empty ,return");
			return;
		}
		if (bitmapByte == null) {
			DebugLogUtil.e("BitmapLoadManager", "saveLocalBitmapFile bitmapByte == null ,return");
			return;
		}
		StoreManager.saveDownloadFile(bitmapByte, bitmapFilePath);
	}

	/**
	 * Posts the message under the lock so that a concurrent release cannot null the handler
	 * mid-call.
	 */
	private void sendMsgToNotifyLoadBitmap() {
		if (mOtherThreadHandler != null) {
			synchronized (mOtherThreadHandlerLock) {
				if (mOtherThreadHandler != null) {
					mOtherThreadHandler.sendEmptyMessage(MSG_NOTIFY_LOAD_BITMAP);
				}
			}
		} else {
			DebugLogUtil.e("BitmapLoadManager", "sendMsgToNotifyLoadBitmap mOtherThreadHandler is null");
		}
	}

	// 加载图片任务添加进任务集合
	void addLoadBitmapTask2Queue(BitmapLoadHolder bitmapLoadHolder) {
		if (mLoadBitmapLinkedHashMap != null) {
			synchronized (mLoadBitmapLinkedHashMapLock) {
				if (mLoadBitmapLinkedHashMap != null) {
					BitmapDisplayView bitmapDisplayView = bitmapLoadHolder.getmBitmapDisplayView();
					if (bitmapDisplayView != null) {
						mLoadBitmapLinkedHashMap.put(bitmapDisplayView, bitmapLoadHolder);
					}
				}
			}
		} else {
			DebugLogUtil.e("BitmapLoadManager", "addLoadBitmapTask2Queue mLoadBitmapLinkedHashMap is null");
		}

		sendMsgToNotifyLoadBitmap();
	}

	/**
	 * The pool stops first so no new worker runs, then message dispatch stops, and only then are
	 * the pending tasks cleared.
	 */
	void release() {
		releaseThreadPool();

		releaseOtherThreadHandler();

		releaseLoadBitmapLinkedHashMap();
	}

	// note 只从集合中移除等待中的任务，已经开始加载的任务不会被终止
	void removeLoadBitmapTaskFromQueue(BitmapLoadHolder bitmapLoadHolder) {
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
			DebugLogUtil.e("BitmapLoadManager", "removeLoadBitmapTaskFromQueue mLoadBitmapLinkedHashMap is null");
		}
	}

	/**
	 * Immutable width and height pair passed from getViewSize to calculateInSampleSize.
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
