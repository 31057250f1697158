/*
 * Shows images in list rows. Each request first checks the memory cache and shows a hit at once;
 * on a miss it shows a placeholder and queues a load task with BitmapLoadManager. The loader
 * reports back through a listener that posts the holder to a main-looper Handler, so display and
 * caching happen on the UI thread. Before showing a result, the handler compares the view's
 * current image path with the holder's file name, so a recycled view that was given another image
 * is not overwritten. The handler, cache and loader are created once in the constructor and
 * dropped by release.
 */
package tibl.sdk.core.lib.ext.infostream.listimageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import tibl.sdk.core.lib.ext.infostream.common.debug.DebugLogUtil;

public class BitmapDisplayManager {

	private static final String TAG = "BitmapDisplayManager";

	/**
	 * Message codes sent from the loader's listener to mUIHandler; only COMPLETED and FAILED
	 * change the view.
	 */
	private static final int MSG_LOAD_BITMAP_START = 17;
	private static final int MSG_LOAD_BITMAP_COMPLETED = 18;
	private static final int MSG_LOAD_BITMAP_FAILED = 19;
	private static final int MSG_LOAD_BITMAP_CANCELED = 20;

	private volatile BitmapCacheManager mBitmapCacheManager = null;
	private Object mBitmapCacheManagerLock = new Object();

	private volatile BitmapLoadManager mBitmapLoadManager = null;
	private Object mBitmapLoadManagerLock = new Object();

	private volatile Handler mUIHandler = null;
	private Object mUIHandlerLock = new Object();

	/**
	 * Creates the handler, the memory cache and the loader in that order. A percentOfMaxMemory
	 * outside (0,1) falls back to one eighth of the heap inside BitmapCacheManager.
	 */
	public BitmapDisplayManager(Context context, String diskCachePath, float percentOfMaxMemory, boolean needLoadFromNet) {
		initUIHandler();
		initBitmapCacheManager(percentOfMaxMemory);
		initBitmapLoadManager(diskCachePath, context, needLoadFromNet);
	}

	private void addLoadBitmapTask2Queue(BitmapLoadHolder holder) {
		if (mBitmapLoadManager != null) {
			synchronized (mBitmapLoadManagerLock) {
				if (mBitmapLoadManager != null) {
					mBitmapLoadManager.addLoadBitmapTask2Queue(holder);
				}
			}
		} else {
			DebugLogUtil.e(TAG, "addLoadBitmapTask2Queue mBitmapLoadManager is null");
		}
	}

	private BitmapLoadHolder createBitmapLoadHolder(BitmapDisplayView bitmapDisplayView,
									String imageFileName,
									boolean needLoadFromNet,
									int width,
									int height) {
		// Every loader callback only forwards the holder to the UI thread. loadBitmapCompleted
		// reads the bitmap from this same holder object, which is created with a null bitmap.
		BitmapLoadListener listener = new BitmapLoadListener() {

			@Override
			public void loadBitmapStart(BitmapLoadHolder holder) {
				sendMsgToUIThread(holder, MSG_LOAD_BITMAP_START);
			}

			@Override
			public void loadBitmapFailed(BitmapLoadHolder holder) {
				sendMsgToUIThread(holder, MSG_LOAD_BITMAP_FAILED);
			}

			@Override
			public void loadBitmapCompleted(BitmapLoadHolder holder) {
				sendMsgToUIThread(holder, MSG_LOAD_BITMAP_COMPLETED);
			}

			@Override
			public void loadBitmapCanceled(BitmapLoadHolder holder) {
				sendMsgToUIThread(holder, MSG_LOAD_BITMAP_CANCELED);
			}

		};
		BitmapLoadHolder holder = new BitmapLoadHolder(bitmapDisplayView, null, imageFileName, listener, needLoadFromNet, width, height);
		return holder;
	}

	public void displayBitmap(BitmapDisplayView bitmapDisplayView, String imageFileName, boolean needLoadFromNet, int width, int height) {
		if (bitmapDisplayView == null) {
			DebugLogUtil.e(TAG, "displayBitmap bitmapDisplayView == null return");
			return;
		}
		// An empty name clears the view's path, so a late result for the view's earlier image
		// fails the path check and is dropped.
		if (TextUtils.isEmpty(imageFileName)) {
			bitmapDisplayView.setImagePath("");
			displayFailBitmap(bitmapDisplayView);
			DebugLogUtil.e(TAG, "displayBitmap imagePath isEmpty return");
			return;
		}
		Bitmap bitmap = getBitmapFromCache(imageFileName);
		// Setting the path before any display or queueing records which image this view now wants;
		// the UI-thread handlers compare results against it.
		bitmapDisplayView.setImagePath(imageFileName);
		BitmapLoadHolder holder = createBitmapLoadHolder(bitmapDisplayView, imageFileName, needLoadFromNet, width, height);
		if (bitmap != null) {
			displayBitmap(bitmapDisplayView, bitmap);
			// On a cache hit, the loader is asked to drop a queued task for this request;
			// BitmapLoadManager decides which queued task matches this new holder.
			removeLoadBitmapTaskFromQueue(holder);
		} else {
			// The placeholder stays until the queued load reports completion or failure on the UI
			// thread.
			displayDefaultBitmap(bitmapDisplayView);
			addLoadBitmapTask2Queue(holder);
		}
	}

	private void displayBitmap(BitmapDisplayView bitmapDisplayView, Bitmap bitmap) {
		if (bitmapDisplayView == null || bitmap == null) {
			DebugLogUtil.e(TAG, "displayFailBitmap bitmapDisplayView == null || bitmap == null");
			return;
		}
		bitmapDisplayView.displayCorrectBitmap(bitmap);
	}

	/**
	 * A completed load with a null bitmap shows the fail image and caches nothing.
	 */
	private void displayBitmapAndAddCache(BitmapDisplayView bitmapDisplayView, Bitmap bitmap,
									String imageFileName) {
		if (bitmap != null) {
			displayBitmap(bitmapDisplayView, bitmap);
			putBmp2Cache(bitmap, imageFileName);
		} else {
			displayFailBitmap(bitmapDisplayView);
		}
	}

	private void displayDefaultBitmap(BitmapDisplayView bitmapDisplayView) {
		if (bitmapDisplayView != null) {
			bitmapDisplayView.displayDefaultBitmap();
		} else {
			DebugLogUtil.e(TAG, "displayDefaultBitmap bitmapDisplayView == null");
		}
	}

	private void displayFailBitmap(BitmapDisplayView bitmapDisplayView) {
		if (bitmapDisplayView != null) {
			bitmapDisplayView.displayFailBitmap();
		} else {
			DebugLogUtil.e(TAG, "displayFailBitmap bitmapDisplayView == null");
		}
	}

	private void initBitmapCacheManager(float percentOfMaxMemory) {
		if (mBitmapCacheManager == null) {
			synchronized (mBitmapCacheManagerLock) {
				if (mBitmapCacheManager == null) {
					mBitmapCacheManager = new BitmapCacheManager(percentOfMaxMemory);
				}
			}
		}
	}

	private void initBitmapLoadManager(String diskCachePath, Context context, boolean needLoadFromNet) {
		if (mBitmapLoadManager == null) {
			synchronized (mBitmapLoadManagerLock) {
				if (mBitmapLoadManager == null) {
					mBitmapLoadManager = new BitmapLoadManager(diskCachePath, context, needLoadFromNet);
				}
			}
		}
	}

	/**
	 * 功能描述:创建主线程Handler，处理子线程发来的消息：图片加载完成 MSG_LOAD_BITMAP_COMPLETED
	 * 和图片加载失败 MSG_LOAD_BITMAP_FAILED
	 */
	private void initUIHandler() {
		if (mUIHandler == null) {
			synchronized (mUIHandlerLock) {
				if (mUIHandler == null) {
					mUIHandler = new Handler(Looper.getMainLooper()) {

						@Override
						public void handleMessage(Message msg) {
							// START and CANCELED messages arrive but change nothing on screen.
							Object obj = msg.obj;
							switch (msg.what) {
							case MSG_LOAD_BITMAP_START:
								break;
							case MSG_LOAD_BITMAP_COMPLETED:
								loadBitmapCompleted(obj);
								break;
							case MSG_LOAD_BITMAP_CANCELED:
								break;
							case MSG_LOAD_BITMAP_FAILED:
								loadBitmapFailed(obj);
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

	private void loadBitmapCompleted(Object obj) {
		if (obj != null) {
			BitmapLoadHolder loadHolder = (BitmapLoadHolder) obj;
			BitmapDisplayView bitmapDisplayView = loadHolder
					.getmBitmapDisplayView();
			if (bitmapDisplayView != null) {
				Bitmap bitmap = loadHolder.getmBitmap();
				String imageFileName = loadHolder.getmImageFileName();
				String imagePath = bitmapDisplayView.getImagePath();
				// Shows and caches the result only if the view still wants this file. For example,
				// a row recycled from a.jpg to b.jpg ignores the a.jpg result, and that result is
				// not cached either.
				if (imagePath.equals(imageFileName)) {
					displayBitmapAndAddCache(bitmapDisplayView, bitmap, imageFileName);
				} else {
					DebugLogUtil.d(TAG, "loadBitmapCompleted load bitmap canceled");
				}
			}
		} else {
			DebugLogUtil.e(TAG, "loadBitmapCompleted handleMessage obj is null");
		}
	}

	private void loadBitmapFailed(Object obj) {
		if (obj != null) {
			BitmapLoadHolder loadHolder = (BitmapLoadHolder) obj;
			BitmapDisplayView bitmapDisplayView = loadHolder.getmBitmapDisplayView();
			// This is the same stale check as on completion, so a failure for an old image does
			// not replace a newer picture.
			if (bitmapDisplayView != null
					&& TextUtils.equals(bitmapDisplayView.getImagePath(), loadHolder.getmImageFileName())) {
				displayFailBitmap(bitmapDisplayView);
			}
		} else {
			DebugLogUtil.e(TAG, "initUIHandler handleMessage obj is null");
		}
	}

	/**
	 * Takes the bitmap first and the name second, the reverse of
	 * BitmapCacheManager.putBitmap2Cache.
	 */
	private void putBmp2Cache(Bitmap bitmap, String imageFileName) {
		if (mBitmapCacheManager != null) {
			synchronized (mBitmapCacheManagerLock) {
				if (mBitmapCacheManager != null) {
					mBitmapCacheManager.putBitmap2Cache(imageFileName, bitmap);
				}
			}
		} else {
			DebugLogUtil.e(TAG, "loadBitmapCompleted mBitmapCacheManager is null");
		}
	}

	private void releaseBitmapCacheManager() {
		if (mBitmapCacheManager != null) {
			synchronized (mBitmapCacheManagerLock) {
				if (mBitmapCacheManager != null) {
					mBitmapCacheManager.release();
					mBitmapCacheManager = null;
				}
			}
		}
	}

	/**
	 * Only the Handler is released here; clearing its queue keeps pending results from reaching
	 * views after release.
	 */
	private void releaseBitmapDisplayManager() {
		releaseUIhandler();
	}

	private void releaseBitmapLoadManager() {
		if (mBitmapLoadManager != null) {
			synchronized (mBitmapLoadManagerLock) {
				if (mBitmapLoadManager != null) {
					mBitmapLoadManager.release();
					mBitmapLoadManager = null;
				}
			}
		}
	}

	private void releaseUIhandler() {
		if (mUIHandler != null) {
			synchronized (mUIHandlerLock) {
				if (mUIHandler != null) {
					// A null token removes every pending message and callback for this handler, so
					// queued load results are discarded.
					mUIHandler.removeCallbacksAndMessages(null);
					mUIHandler = null;
				}
			}
		}
	}

	private void removeLoadBitmapTaskFromQueue(BitmapLoadHolder holder) {
		if (mBitmapLoadManager != null) {
			synchronized (mBitmapLoadManagerLock) {
				if (mBitmapLoadManager != null) {
					mBitmapLoadManager.removeLoadBitmapTaskFromQueue(holder);
				}
			}
		} else {
			DebugLogUtil.e(TAG, "removeLoadBitmapTaskFromQueue mBitmapLoadManager is null");
		}
	}

	/**
	 * Called from the loader's callbacks; the holder travels as msg.obj and is cast back in
	 * loadBitmapCompleted or loadBitmapFailed. After release, the message is skipped with a log.
	 */
	private void sendMsgToUIThread(BitmapLoadHolder holder, int msgWhat) {
		if (mUIHandler != null) {
			synchronized (mUIHandlerLock) {
				if (mUIHandler != null) {
					Message msg = mUIHandler.obtainMessage(msgWhat);
					msg.obj = holder;
					msg.sendToTarget();
				}
			}
		} else {
			DebugLogUtil.e(TAG, "sendMsgToUIThread mUIHandler == null");
		}
	}

	/**
	 * Width and height of 0 are passed through to the holder unchanged.
	 */
	public void displayBitmap(BitmapDisplayView bitmapDisplayView, String imageFileName, boolean needLoadFromNet) {
		displayBitmap(bitmapDisplayView, imageFileName, needLoadFromNet, 0, 0);
	}

	/**
	 * Returns null on a miss and after release.
	 */
	public Bitmap getBitmapFromCache(String imageFileName) {
		Bitmap bitmap = null;
		if (mBitmapCacheManager != null) {
			synchronized (mBitmapCacheManagerLock) {
				if (mBitmapCacheManager != null) {
					bitmap = mBitmapCacheManager.getBitmapFromCache(imageFileName);
				}
			}
		} else {
			DebugLogUtil.e(TAG, "getBitmapFromCache mBitmapCacheManager is null");
		}
		return bitmap;
	}

	/**
	 * Stops the loader, then empties the cache, then clears the handler. The init methods run only
	 * from the constructor, so a released instance never loads again and a new manager is needed.
	 */
	public void release() {
		releaseBitmapLoadManager();
		releaseBitmapCacheManager();
		releaseBitmapDisplayManager();
	}

}
