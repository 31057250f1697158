/*
 * Loads bitmaps for display views off the UI thread, first from a cache directory and otherwise by
 * downloading, re-encoding and saving into that directory. Callers queue a holder keyed by its
 * display view, and each enqueue posts a message to a dedicated handler thread. That thread takes
 * the head entry of the access-ordered map, blocks on a one-permit semaphore and hands the holder
 * to a single-thread pool. The pool task decodes at a sample size derived from the view's size,
 * passes the cache path to the view, then reports success or failure to the holder's listener and
 * releases the permit. release() stops the pool, quits the handler thread and drops the queue,
 * after which enqueue and remove only log.
 */
package tibl.sdk.core.lib.impl.module.infostream.listimageloader;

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

import tibl.app.lib.sdk.news.feed.infostream.StoreManager;
import tibl.d.d.d.d.a.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.a.infostream.common.network.download.DownloadManager;
import tibl.d.d.d.d.a.infostream.common.util.BitmapUtils;
import tibl.d.d.d.d.a.infostream.common.util.MD5Util;

/**
 * 加载图片管理类 根据加载图片的url，从本地或者网络获取bitmap
 */
public class BitmapLoadManager {
	private static final String TAG = "BitmapLoadManager";
	/**
	 * 加载图片，handler中出现的what
	 */
	private static final int MSG_NOTIFY_LOAD_BITMAP = 1;
	/**
	 * 运行加载图片线程池中线程的数量
	 */
	private static final int BITMAP_LOAD_THREAD_COUNT = 1;

	/**
	 * Handler on a private looper thread that turns each enqueue message into one pool submission.
	 * It is volatile and paired with its own lock for the double-checked null tests, because
	 * release() sets it to null.
	 */
	private volatile Handler mOtherThreadHandler = null;
	private Object mOtherThreadHandlerLock = new Object();
	/**
	 * Single-thread executor that runs the decode tasks. It is nulled by releaseThreadPool, so
	 * every use re-checks it under mThreadPoolLock.
	 */
	private volatile ExecutorService mThreadPool = null;
	private Object mThreadPoolLock = new Object();
	/**
	 * Has as many permits as the pool has threads. The handler thread blocks here until the
	 * running task finishes, so a holder is only taken from the map when a thread is free to run
	 * it.
	 */
	private Semaphore mThreadPoolSemaphore = null;

	/**
	 * Pending requests keyed by display view, so a newer request for the same view replaces the
	 * older one. It is created in access order.
	 */
	private volatile LinkedHashMap<BitmapDisplayView, BitmapLoadHolder> mLoadBitmapLinkedHashMap = null;
	private Object mLoadBitmapLinkedHashMapLock = new Object();

	private Context mContext = null;

	/**
	 * Root directory for cached files. getBitmapFilePath prefixes it to every cache name, so reads
	 * and saves resolve to the same file.
	 */
	private final String mFileCacheDirPath;

	/**
	 * 构造器
	 * 
	 * @param fileCacheDirPath
	 *            网络图片缓存的路径
	 */
	BitmapLoadManager(String fileCacheDirPath, Context context, final boolean downloadForced) {
		// The context, directory, semaphore, pool and map are set up before the handler. This
		// ensures every structure a message touches already exists once a message can be handled.
		initContext(context);
		mFileCacheDirPath = fileCacheDirPath;
		initThreadPoolSemaphore();
		initThreadPool();
		initLoadBitmapLinkedHashMap();
		initOtherThreadHandler(downloadForced);
	}

	/**
	 * 把加载图片的任务加到线程池中
	 * 
	 * @param bitmapLoadHolder
	 *            保存加载图片需要的数据
	 */
	private void addTask2ThreadPool(final BitmapLoadHolder bitmapLoadHolder, final boolean downloadForced) {
		Runnable runnable = new Runnable() {
			// Runs on the single pool thread. The SD card is tried first, so a cached image never
			// triggers a download. The permit is released only at the very end, after both
			// callbacks have run or the load has thrown.
			@Override
			public void run() {
				// The try/finally releases the permit even if decoding or a callback throws.
				// Without it, the next acquire on the handler thread would block forever.
				try {
				// 读取SDCard中本地文件，如果不存在，则去网络获取网络图片，同时保存在SDCard中
				Bitmap showBitmap = decodeSampledBitmapFromSDCard(bitmapLoadHolder);
				// The network is tried only when the holder asks for it and the cache decode
				// returned nothing. A cached file therefore never triggers a download.
				if (ismNeedLoadFromNet(bitmapLoadHolder) && showBitmap == null) {
					showBitmap = decodeSampledBitmapFromNet(bitmapLoadHolder, downloadForced);
				}
				// The view is told the cache path before the listener runs, and this happens even
				// when showBitmap is null.
				loadImgComplete(bitmapLoadHolder);
				dealWithBitmap(bitmapLoadHolder, showBitmap);
				} finally {
				mThreadPoolSemaphore.release();
				}
			}
		};
		// If release() has already nulled the pool, the task is skipped and only a log line is
		// written.
		if (mThreadPool != null) {
			synchronized (mThreadPoolLock) {
				if (mThreadPool != null) {
					mThreadPool.execute(runnable);
				}
			}
		} else {
			DebugLogUtil.e(TAG, "addTask2ThreadPool mThreadPool is null");
		}
	}

	/**
	 * 计算出图片的inSampleSize，对图片进行缩放
	 * 
	 * @param option
	 *            保存图片的宽高
	 * @param viewSize
	 *            视图的相关信息
	 */
	private int calculateInSampleSize(BitmapFactory.Options option, ViewSize viewSize) {
		// Scales down only when the image is larger than the view in both dimensions. For example,
		// a 1000x800 image in a 300x200 view gives widthRatio round(3.33)=3 and heightRatio 4, so
		// inSampleSize is 3. A 1000x150 image in the same view stays at 1. A null viewSize also
		// gives 1.
		int inSampleSize = 1;
		if (viewSize == null) {
			return inSampleSize;
		}
		int reqWidth = viewSize.getWidth();
		int reqHeight = viewSize.getHeight();
		final int width = option.outWidth;
		final int height = option.outHeight;
		if (width > reqWidth && height > reqHeight) {
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			final int heightRatio = Math.round((float) height / (float) reqHeight);
			inSampleSize = Math.min(widthRatio, heightRatio);
		}
		return inSampleSize;
	}

	/**
	 * 图片加载完成以后，通知监听器加载结果
	 * 
	 * @param bitmapLoadHolder
	 *            保存加载图片需要的数据
	 * @param bitmap
	 */
	private void dealWithBitmap(BitmapLoadHolder bitmapLoadHolder, Bitmap bitmap) {
		// The holder's listener must be set, because both outcomes call it. A null bitmap leaves
		// the holder's bitmap unset and reports failure.
		if (bitmap == null) {
			DebugLogUtil.e(TAG, "dealWithBitmap bitmap == null");
			bitmapLoadHolder.getmBitmapLoadListener().loadBitmapFailed(bitmapLoadHolder);
			return;
		}
		bitmapLoadHolder.setmBitmap(bitmap);
		bitmapLoadHolder.getmBitmapLoadListener().loadBitmapCompleted(bitmapLoadHolder);
	}

	/**
	 * 处理发送get bitmap需要下载
	 */
	private void dealwithNotifyLoadBitmapMessage(final boolean downloadForced) {
		// Runs on the handler thread and takes at most one holder per message. When an enqueue
		// replaced an existing entry, or was dropped for a null view, its extra message finds
		// nothing and does nothing.
		BitmapLoadHolder bitmapLoadHolder = getLatestLoadBitmapTask();
		if (bitmapLoadHolder != null) {
			try {
				// Blocks the handler thread until the previous task's finally block releases the
				// permit.
				mThreadPoolSemaphore.acquire();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			addTask2ThreadPool(bitmapLoadHolder, downloadForced);
		}
	}

	/**
	 * 获取采样后的网络bitmap
	 * 
	 * @param bitmapLoadHolder
	 */
	private Bitmap decodeSampledBitmapFromNet(BitmapLoadHolder bitmapLoadHolder, boolean downloadForced) {
		if (bitmapLoadHolder == null) {
			DebugLogUtil.e(TAG, "decodeSampledBitmapFromNet bitmapLoadHolder == null, return null");
			return null;
		}
		if (mContext == null) {
			DebugLogUtil.e(TAG, "decodeSampledBitmapFromNet mContext == null, return null");
			return null;
		}
		// The holder's image file name is used as the download URL.
		String url = bitmapLoadHolder.getmImageFileName();
		if (TextUtils.isEmpty(url)) {
			DebugLogUtil.e(TAG, "decodeSampledBitmapFromNet url is empty, return null");
			return null;
		}
		byte[] bitmapByte = null;
		bitmapByte = DownloadManager.getInstance(mContext).downloadBitmap(url, downloadForced);
		if (bitmapByte == null) {
			DebugLogUtil.e(TAG, "decodeSampledBitmapFromNet byte [] bitmapByte is null, return null");
			return null;
		}
		
		// When both view dimensions are non-zero, the downloaded image is cropped to them. In both
		// branches the bitmap is re-encoded at quality 100, so the bytes cached and decoded are
		// the re-encoded ones, not the raw download.
		if(bitmapLoadHolder.getViewWidth() != 0 && bitmapLoadHolder.getViewHeight() != 0){
			bitmapByte = BitmapUtils.toByteArray(BitmapUtils.cropBitmap(BitmapUtils.byteToBitmap(bitmapByte), bitmapLoadHolder.getViewWidth(), bitmapLoadHolder.getViewHeight()), 100);
		}else{
			bitmapByte = BitmapUtils.toByteArray(BitmapUtils.byteToBitmap(bitmapByte), 100);
		}
		if (bitmapByte == null) {
			DebugLogUtil.e(TAG, "toByteArray bitmapByte is null, return null");
			return null;
		}
		// 保存SDCard到本地
		final BitmapFactory.Options options = obtainBitmapOptionsNotAddMemory(bitmapByte);
		// A bounds-only decode leaves outWidth/outHeight at -1 for bytes BitmapFactory cannot
		// read. Such data is rejected here, before anything is written to the cache.
		if (options.outWidth == -1 || options.outHeight == -1) {
			DebugLogUtil.e(TAG, "decodeSampledBitmapFromNet options.outWidth == -1 || options.outHeight == -1, return null");
			return null;
		}
		// The bytes are saved before the in-memory decode, so a later request for the same name is
		// served by decodeSampledBitmapFromSDCard.
		saveLocalBitmapFile(bitmapLoadHolder, bitmapByte);
		// The sample size comes from the live view, not from the crop size used above.
		ViewSize viewSize = getViewSize(bitmapLoadHolder.getmBitmapDisplayView());
		options.inSampleSize = calculateInSampleSize(options, viewSize);
		options.inJustDecodeBounds = false;
		Bitmap bmp = BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length, options);
		return bmp;
	}

	/**
	 * 获取采样后的bitmap
	 * 
	 * @param bitmapLoadHolder
	 */
	private Bitmap decodeSampledBitmapFromSDCard(BitmapLoadHolder bitmapLoadHolder) {
		if (bitmapLoadHolder == null) {
			DebugLogUtil.e(TAG, "decodeSampledBitmapFromSDCard bitmapLoadHolder == null, return null");
			return null;
		}
		// Gets the same path that saveLocalBitmapFile writes, so a previously downloaded image is
		// found here.
		String bitmapFilePath = getBitmapFilePath(bitmapLoadHolder);
		if (TextUtils.isEmpty(bitmapFilePath)) {
			DebugLogUtil.e(TAG, "decodeSampledBitmapFromSDCard imageFileName is empty, return null");
			return null;
		}

		final BitmapFactory.Options options = obtainBitmapOptionsNotAddMemory(bitmapFilePath);
		// A missing or undecodable file leaves the bounds at -1. This is the normal cache-miss
		// case, after which run() may fall through to the network.
		if (options.outWidth == -1 || options.outHeight == -1) {
			DebugLogUtil.e(TAG, "decodeSampledBitmapFromSDCard options.outWidth == -1 || options.outHeight == -1 return");
			return null;
		}
		ViewSize viewSize = getViewSize(bitmapLoadHolder.getmBitmapDisplayView());
		options.inSampleSize = calculateInSampleSize(options, viewSize);
		options.inJustDecodeBounds = false;
		Bitmap bmp = BitmapFactory.decodeFile(bitmapFilePath, options);
		DebugLogUtil.d(TAG, "decodeSampledBitmapFromSDCard bitmapLoadHolder != null, its filePath is " + bitmapLoadHolder.getmImageFileName());
		return bmp;
	}

	/**
	 * 获取本地路径
	 * 
	 * @param bitmapLoadHolder
	 */
	private String getBitmapFilePath(BitmapLoadHolder bitmapLoadHolder) {
		// Network names are MD5-hashed, turning a URL into a flat file name; local names are kept
		// as given. The cache directory is prepended unless the name already starts with it. For
		// example, a local name already under mFileCacheDirPath comes back unchanged, while a URL
		// becomes mFileCacheDirPath, a separator, and its hash.
		if (bitmapLoadHolder == null) {
			DebugLogUtil.e(TAG, "getBitmapFilePath bitmapLoadHolder == null, return null");
			return null;
		}
		String fileName = bitmapLoadHolder.getmImageFileName();
		if (TextUtils.isEmpty(fileName)) {
			DebugLogUtil.e(TAG, "getBitmapFilePath url is empty, return null");
			return null;
		}
		if (ismNeedLoadFromNet(bitmapLoadHolder)) {
			fileName = MD5Util.getMD5String(fileName);
		}
		if (!fileName.startsWith(mFileCacheDirPath)) {
			fileName = new StringBuffer(mFileCacheDirPath)
				.append(File.separatorChar)
				.append(fileName)
				.toString();
		}
		return fileName;
	}

	/**
	 * Returns the head of the map's iteration order, which under access order is the entry least
	 * recently put or read. Returns null for a null or empty map.
	 */
	private BitmapDisplayView getFirstKey(LinkedHashMap<BitmapDisplayView, BitmapLoadHolder> mLoadBitmapLinkedHashMap) {
		if (mLoadBitmapLinkedHashMap == null) {
			return null;
		}
		Set<BitmapDisplayView> set = mLoadBitmapLinkedHashMap.keySet();
		Iterator<BitmapDisplayView> iterator = set.iterator();
		if (iterator.hasNext()) {
			return iterator.next();
		}
		return null;
	}

	/**
	 * 获取最近的加载图片的任务
	 */
	private BitmapLoadHolder getLatestLoadBitmapTask() {
		// Reads and removes the head entry inside one locked block, so a holder cannot be handed
		// out twice. Returns null if the map is empty or released.
		BitmapLoadHolder bitmapLoadHolder = null;
		if (mLoadBitmapLinkedHashMap != null) {
			synchronized (mLoadBitmapLinkedHashMapLock) {
				if (mLoadBitmapLinkedHashMap != null) {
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
	 * Each dimension falls back in turn until a positive value is found. The measured size is used
	 * unless the layout asks for WRAP_CONTENT, then the layout parameter, then the view's max
	 * size, and finally the screen size. For example, before layout a MATCH_PARENT width gives 0,
	 * then -1, then a max width of Integer.MAX_VALUE, which is treated as unbounded, so the screen
	 * width is used. Returns null when the view or image view is missing, and callers then decode
	 * at full size.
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
		DisplayMetrics displayMetrics = imageView.getContext().getResources().getDisplayMetrics();
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		int width = params != null && params.width == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView.getWidth();
		if (width <= 0 && params != null) {
			width = params.width;
		}
		if (width <= 0) {
			width = imageView.getMaxWidth();
		}
		if (width <= 0 || width == Integer.MAX_VALUE) {
			width = displayMetrics.widthPixels;
		}
		int height = params != null && params.height == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView.getHeight();
		if (height <= 0 && params != null) {
			height = params.height;
		}
		if (height <= 0) {
			height = imageView.getMaxHeight();
		}
		if (height <= 0 || height == Integer.MAX_VALUE) {
			height = displayMetrics.heightPixels;
		}
		return new ViewSize(width, height);
	}

	/**
	 * 初始化Context
	 * 
	 * @param context
	 */
	private void initContext(Context context) {
		// Keeps the application context where one is available, so the manager does not hold the
		// caller's context. Otherwise it keeps the given context.
		mContext = getAppContext(context);
	}

	/**
	 * 初始化加载图片的LinkedHashMap
	 */
	private void initLoadBitmapLinkedHashMap() {
		if (mLoadBitmapLinkedHashMap == null) {
			synchronized (mLoadBitmapLinkedHashMapLock) {
				if (mLoadBitmapLinkedHashMap == null) {
					// With accessOrder true, a put or get of an existing key moves it to the tail.
					// The least recently touched request therefore stays at the head that
					// getLatestLoadBitmapTask reads.
					mLoadBitmapLinkedHashMap = new LinkedHashMap<BitmapDisplayView, BitmapLoadHolder>(0, 0.75f, true);
				}
			}
		}
	}

	/**
	 * 初始化handler
	 * 
	 * @param downloadForced
	 *            是否强制刷新
	 */
	private void initOtherThreadHandler(final boolean downloadForced) {
		// Each construction starts its own looper thread, which only releaseOtherThreadHandler
		// quits.
		HandlerThread otherThreadHandlerThread = new HandlerThread("handler");
		otherThreadHandlerThread.start();
		if (mOtherThreadHandler == null) {
			synchronized (mOtherThreadHandlerLock) {
				if (mOtherThreadHandler == null) {
					// The downloadForced flag passed to the constructor is captured here and
					// applied to every load this manager performs.
					mOtherThreadHandler = new Handler(otherThreadHandlerThread.getLooper()) {
						@Override
						public void handleMessage(Message msg) {
							if (msg != null) {
								switch (msg.what) {
								case MSG_NOTIFY_LOAD_BITMAP:
									dealwithNotifyLoadBitmapMessage(downloadForced);
									break;
								default:
									break;
								}
							}
						}
					};
				}
			}
		}
	}

	/**
	 * 初始化线程池
	 */
	private void initThreadPool() {
		if (mThreadPool == null) {
			synchronized (mThreadPoolLock) {
				if (mThreadPool == null) {
					BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();
					// Core and maximum size are both 1 with an unbounded queue. Core threads do
					// not time out by default, so the 1000 ms keep-alive does not retire this
					// thread.
					mThreadPool = new ThreadPoolExecutor(BITMAP_LOAD_THREAD_COUNT, BITMAP_LOAD_THREAD_COUNT, 1000, TimeUnit.MILLISECONDS, workQueue, Executors.defaultThreadFactory());
				}
			}
		}
	}

	/**
	 * 初始化信号
	 */
	private void initThreadPoolSemaphore() {
		// The permit count must match the pool thread count for the acquire in
		// dealwithNotifyLoadBitmapMessage to mirror thread availability.
		mThreadPoolSemaphore = new Semaphore(BITMAP_LOAD_THREAD_COUNT);
	}

	/**
	 * 判断是否需要从网络加载图片
	 * 
	 * @param bitmapLoadHolder
	 */
	private boolean ismNeedLoadFromNet(BitmapLoadHolder bitmapLoadHolder) {
		// A null holder counts as local-only.
		boolean ismNeedLoadFromNet = false;
		if (bitmapLoadHolder != null) {
			ismNeedLoadFromNet = bitmapLoadHolder.ismNeedLoadFromNet();
		}
		return ismNeedLoadFromNet;
	}

	/**
	 * 加载图片完成
	 * 
	 * @param bitmapLoadHolder
	 */
	private void loadImgComplete(BitmapLoadHolder bitmapLoadHolder) {
		// Passes the computed cache path to the view whether or not a bitmap was decoded.
		String bitmapFilePath = getBitmapFilePath(bitmapLoadHolder);
		if (bitmapFilePath != null) {
			BitmapDisplayView bitmapDisplayView = bitmapLoadHolder.getmBitmapDisplayView();
			if (bitmapDisplayView != null) {
				bitmapDisplayView.loadImgComplete(bitmapFilePath);
			}
		}
	}

	/**
	 * 不占用内存获取options
	 * 
	 * @param bitmapByte
	 */
	private BitmapFactory.Options obtainBitmapOptionsNotAddMemory(byte[] bitmapByte) {
		// Fills only outWidth/outHeight without allocating pixels. Callers then set inSampleSize,
		// clear inJustDecodeBounds and reuse the same options for the real decode.
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length, options);
		return options;
	}

	/**
	 * 不占用内存获取options
	 * 
	 * @param filePath
	 */
	private BitmapFactory.Options obtainBitmapOptionsNotAddMemory(String filePath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		return options;
	}

	/**
	 * Clears the display view of each still-queued holder and then drops the map. A holder already
	 * taken by the handler is no longer in the map and is not touched.
	 */
	private void releaseLoadBitmapLinkedHashMap() {
		if (mLoadBitmapLinkedHashMap != null) {
			synchronized (mLoadBitmapLinkedHashMapLock) {
				if (mLoadBitmapLinkedHashMap != null) {
					Set<Map.Entry<BitmapDisplayView, BitmapLoadHolder>> loadBitmapLinkedHashMap = mLoadBitmapLinkedHashMap.entrySet();
					for (Map.Entry<BitmapDisplayView, BitmapLoadHolder> entry : loadBitmapLinkedHashMap) {
						BitmapLoadHolder value = entry.getValue();
						if (value != null) {
							value.setmBitmapDisplayView(null);
						}
					}
					mLoadBitmapLinkedHashMap.clear();
					mLoadBitmapLinkedHashMap = null;
				}
			}
		}
	}

	/**
	 * 释放handler
	 */
	private void releaseOtherThreadHandler() {
		if (mOtherThreadHandler != null) {
			synchronized (mOtherThreadHandlerLock) {
				if (mOtherThreadHandler != null) {
					// Clears pending load messages and quits the handler thread.
					mOtherThreadHandler.removeCallbacksAndMessages(null);
					mOtherThreadHandler.getLooper().quit();
					mOtherThreadHandler = null;
				}
			}
		}
	}

	/**
	 * 释放线程池
	 */
	private void releaseThreadPool() {
		if (mThreadPool != null) {
			synchronized (mThreadPoolLock) {
				if (mThreadPool != null) {
					// Interrupts the running task and discards queued ones. No pool task is
					// started after this, since the field is nulled under the same lock.
					mThreadPool.shutdownNow();
					mThreadPool = null;
				}
			}
		}
	}

	/**
	 * 存储图片的字节数据保存到本地
	 * 
	 * @param bitmapLoadHolder
	 * @param bitmapByte
	 */
	private void saveLocalBitmapFile(BitmapLoadHolder bitmapLoadHolder, byte[] bitmapByte) {
		// Writes to the same path getBitmapFilePath later reads, and skips the write when there is
		// no name or no data.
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

	/**
	 * 发送消息通知加载图片
	 */
	private void sendMsgToNotifyLoadBitmap() {
		// Each call posts one message. The map decides which holder that message will load, not
		// this call.
		if (mOtherThreadHandler != null) {
			synchronized (mOtherThreadHandlerLock) {
				if (mOtherThreadHandler != null) {
					mOtherThreadHandler.sendEmptyMessage(MSG_NOTIFY_LOAD_BITMAP);
				}
			}
		} else {
			DebugLogUtil.e(TAG, "sendMsgToNotifyLoadBitmap mOtherThreadHandler is null");
		}
	}

	/**
	 * 将需要设置显示bitmap的任务 加入到队列中
	 * 
	 * @param bitmapLoadHolder
	 *            保存图片的需要的一些数据的Holder
	 */
	void addLoadBitmapTask2Queue(BitmapLoadHolder bitmapLoadHolder) {
		// A holder with no display view is not queued, but a message is still sent. Queuing a view
		// that already has an entry replaces its holder and moves it to the tail.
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
			DebugLogUtil.e(TAG, "addLoadBitmapTask2Queue mLoadBitmapLinkedHashMap is null");
		}
		sendMsgToNotifyLoadBitmap();
	}

	void release() {
		// The pool is stopped first so no further task starts, then the handler so no further
		// message takes work, and finally the queued requests are dropped.
		releaseThreadPool();
		releaseOtherThreadHandler();
		releaseLoadBitmapLinkedHashMap();
	}

	/**
	 * 将需要设置显示bitmap的任务 从队列中移除
	 * 
	 * @param bitmapLoadHolder
	 *            保存图片的需要的一些数据的Holder
	 */
	void removeLoadBitmapTaskFromQueue(BitmapLoadHolder bitmapLoadHolder) {
		// Cancels a request that has not yet been taken by the handler thread. A load already
		// handed to the pool is not affected.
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
	 * Returns the given context unchanged, possibly null, when it is null or has no application
	 * context.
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
	 * View的尺寸大小
	 * 
	 */
	private static class ViewSize {
		private int mWidth;
		private int mHeight;

		/**
		 * Holds the target decode size in pixels from getViewSize. Non-positive values there are
		 * replaced by fallbacks before construction.
		 */
		public ViewSize(int mWidth, int mHeight) {
			super();
			this.mWidth = mWidth;
			this.mHeight = mHeight;
		}

		public int getHeight() {
			return mHeight;
		}

		public int getWidth() {
			return mWidth;
		}
	}
}
