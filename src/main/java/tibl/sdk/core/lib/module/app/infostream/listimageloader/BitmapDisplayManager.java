/*
 * Shows images in list item views. The cache is checked first: a hit is displayed at once, while a
 * miss shows the default image and queues a background load. The load listener's callbacks are
 * posted as messages to a main-looper Handler. On completion, the bitmap is shown and cached only
 * if the view still expects the same path. The constructor creates the handler, the cache manager
 * and the load manager. release() tears them down, after which the helper calls log or do nothing.
 */
package tibl.sdk.core.lib.module.app.infostream.listimageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import tibl.sdk.core.lib.module.app.infostream.common.debug.DebugLogUtil;

public class BitmapDisplayManager {
	
	private static final String TAG = "BitmapDisplayManager";
	
	/**
	 * Each of the three helpers is volatile and guarded by its own lock object. Each becomes null
	 * on release, which every accessor re-checks under that lock.
	 */
	private volatile BitmapCacheManager mBitmapCacheManager = null;
	
	private Object mBitmapCacheManagerLock = new Object();
	
	private volatile BitmapLoadManager mBitmapLoadManager = null;
	
	private Object mBitmapLoadManagerLock = new Object();
	
	private volatile Handler mUIHandler = null;
	
	private Object mUIHandlerLock = new Object();
	
	private void addLoadBitmapTask2Queue(BitmapLoadHolder bitmapLoadHolder) {
		if(mBitmapLoadManager != null) {
			synchronized (mBitmapLoadManagerLock) {
				if(mBitmapLoadManager != null) {
					mBitmapLoadManager.addLoadBitmapTask2Queue(bitmapLoadHolder);
				}
			}
		} else {
			DebugLogUtil.e(TAG, "addLoadBitmapTask2Queue mBitmapLoadManager is null");
		}
	}
	
	/**
	 * Every listener callback only forwards to sendMsgToUIThread, so the loading thread never
	 * touches the view itself. The holder starts with no bitmap.
	 */
	private BitmapLoadHolder createBitmapLoadHolder(BitmapDisplayView bitmapDisplayView, String imagePath, 
			boolean needLoadFromNet, int viewWidth, int viewHeight) {
		BitmapLoadListener bitmapLoadListener = new BitmapLoadListener() {

			@Override
			public void loadBitmapCanceled(BitmapLoadHolder bitmapLoadHolder) {
				sendMsgToUIThread(bitmapLoadHolder, MSG_LOAD_BITMAP_CANCELED);
			}

			@Override
			public void loadBitmapCompleted(BitmapLoadHolder bitmapLoadHolder) {
				sendMsgToUIThread(bitmapLoadHolder, MSG_LOAD_BITMAP_COMPLETED);				
			}

			@Override
			public void loadBitmapFailed(
					BitmapLoadHolder bitmapLoadHolder) {
				sendMsgToUIThread(bitmapLoadHolder, MSG_LOAD_BITMAP_FAILED);
			}

			@Override
			public void loadBitmapStart(BitmapLoadHolder bitmapLoadHolder) {
				sendMsgToUIThread(bitmapLoadHolder, MSG_LOAD_BITMAP_START);
			}			
		};
		BitmapLoadHolder bitmapLoadHolder = new BitmapLoadHolder(bitmapDisplayView, null, imagePath, 
				bitmapLoadListener, needLoadFromNet, viewWidth, viewHeight);
		return bitmapLoadHolder;
	}
	
	/**
	 * A null bitmap shows the fail image and puts nothing into the cache.
	 */
	private void displayBitmapAndAddCache(BitmapDisplayView bitmapDisplayView, 
			Bitmap bitmap, String imagePath) {
		if(bitmap != null) {
			displayBitmap(bitmapDisplayView, bitmap);
			putBmp2Cache(bitmap, imagePath);
		}else {
			displayFailBitmap(bitmapDisplayView);
		}
	}
	
	private void displayBitmap(BitmapDisplayView bitmapDisplayView, Bitmap bitmap) {
		if(bitmapDisplayView != null && bitmap != null) {
			bitmapDisplayView.displayCorrectBitmap(bitmap);
		} else {
			DebugLogUtil.e(TAG, "displayFailBitmap bitmapDisplayView == null " +
					"|| bitmap == null");
		}
	}
	
	private void displayDefaultBitmap(BitmapDisplayView bitmapDisplayView) {
		if(bitmapDisplayView != null) {
			bitmapDisplayView.displayDefaultBitmap();
		} else {
			DebugLogUtil.e(TAG, "displayDefaultBitmap bitmapDisplayView == null");
		}
	}
	
	private void displayFailBitmap(BitmapDisplayView bitmapDisplayView) {
		if(bitmapDisplayView != null) {
			bitmapDisplayView.displayFailBitmap();
		} else {
			DebugLogUtil.e(TAG, "displayFailBitmap bitmapDisplayView == null");
		}
	}
	
	private void initBitmapCacheManager(float perretOfCacheSize) {
		if(mBitmapCacheManager == null) {
			synchronized (mBitmapCacheManagerLock) {
				if(mBitmapCacheManager == null) {
					mBitmapCacheManager = new BitmapCacheManager(perretOfCacheSize);
				}
			}
		}
	}
	
	private void initBitmapLoadManager(String imageDir, Context context, boolean needLoadFromNet) {
		if(mBitmapLoadManager == null) {
			synchronized (mBitmapLoadManagerLock) {
				if(mBitmapLoadManager == null) {
					mBitmapLoadManager = new BitmapLoadManager(imageDir, context, needLoadFromNet);
				}
			}
		}
	}
	
	/**
	 * Message codes for the UI handler. Only COMPLETED and FAILED cause any change; START and
	 * CANCELED are received and ignored.
	 */
	private static final int MSG_LOAD_BITMAP_START = 17;
	
	private static final int MSG_LOAD_BITMAP_COMPLETED = 18;
	
	private static final int MSG_LOAD_BITMAP_FAILED = 19;
	
	private static final int MSG_LOAD_BITMAP_CANCELED = 20;
	
	private void initUIHandler() {
		if(mUIHandler == null) {
			synchronized (mUIHandlerLock) {
				if(mUIHandler == null) {
					// Bound to the main looper, so handleMessage runs on the UI thread whichever
					// thread posted the message.
					mUIHandler = new Handler(Looper.getMainLooper()){
						@Override
						public void handleMessage(Message msg) {
							Object obj = msg.obj;
							int msgWhat = msg.what;
							switch (msgWhat) {
							case MSG_LOAD_BITMAP_START:
								break;
							
							case MSG_LOAD_BITMAP_FAILED:
								loadBitmapFailed(obj);
								break;
							case MSG_LOAD_BITMAP_COMPLETED:
								loadBitmapCompleted(obj);
								break;
							case MSG_LOAD_BITMAP_CANCELED:
								break;
							}
						}
					};
				}
			}
		}
	}

	/**
	 * List views are reused, so the result may be stale. Example: a view is asked for "a.jpg",
	 * then rebound to "b.jpg". When "a.jpg" completes, the path does not match, and nothing is
	 * shown or cached. The view's path was set by displayBitmap before the load was queued.
	 */
	private void loadBitmapCompleted(Object obj) {
		if(obj != null) {
			BitmapLoadHolder bitmapLoadHolder = (BitmapLoadHolder) obj;
			BitmapDisplayView bitmapDisplayView = bitmapLoadHolder.getmBitmapDisplayView();
			if(bitmapDisplayView != null) {
				Bitmap bitmap = bitmapLoadHolder.getmBitmap();
				String imagePath = bitmapLoadHolder.getmImageFileName();
				String curImagePath = bitmapDisplayView.getImagePath();
				if(curImagePath.equals(imagePath)) {
					displayBitmapAndAddCache(bitmapDisplayView, bitmap, imagePath);
				} else {
					DebugLogUtil.d(TAG, "loadBitmapCompleted load bitmap canceled");
				}
			}
		} else {
			DebugLogUtil.e(TAG, "loadBitmapCompleted handleMessage obj is null");
		}
	}
	
	/**
	 * Uses the same stale-path check as completion, through TextUtils.equals, which accepts null
	 * paths.
	 */
	private void loadBitmapFailed(Object obj) {
		if(obj != null) {
			BitmapLoadHolder bitmapLoadHolder = (BitmapLoadHolder) obj;
			BitmapDisplayView bitmapDisplayView = bitmapLoadHolder.getmBitmapDisplayView();
			if(bitmapDisplayView != null
					&& TextUtils.equals(bitmapDisplayView.getImagePath(), bitmapLoadHolder.getmImageFileName())) {
				displayFailBitmap(bitmapDisplayView);
			}
		} else {
			DebugLogUtil.e(TAG, "initUIHandler handleMessage obj is null");
		}
	}
	
	private void putBmp2Cache(Bitmap bitmap, String fileName) {
		if(mBitmapCacheManager != null) {
			synchronized (mBitmapCacheManagerLock) {
				if(mBitmapCacheManager != null) {
					mBitmapCacheManager.putBitmap2Cache(fileName, bitmap);
				}
			}
		} else {
			DebugLogUtil.e(TAG, "loadBitmapCompleted mBitmapCacheManager is null");
		}
	}
	
	private void releaseBitmapCacheManager() {
		if(mBitmapCacheManager != null) {
			synchronized (mBitmapCacheManagerLock) {
				if(mBitmapCacheManager != null) {
					mBitmapCacheManager.release();
					mBitmapCacheManager = null;
				}
			}
		}
	}
	
	/**
	 * Only the handler is torn down here; the loader and cache have their own release steps.
	 */
	private void releaseBitmapDisplayManager() {
		releaseUIhandler();
	}
	
	private void releaseBitmapLoadManager() {
		if(mBitmapLoadManager != null) {
			synchronized (mBitmapLoadManagerLock) {
				if(mBitmapLoadManager != null) {
					mBitmapLoadManager.release();
					mBitmapLoadManager = null;
				}
			}
		}
	}
	
	/**
	 * Removing all pending callbacks and messages ensures that no queued load result reaches a
	 * view after release.
	 */
	private void releaseUIhandler() {
		if(mUIHandler != null) {
			synchronized (mUIHandlerLock) {
				if(mUIHandler != null) {
					mUIHandler.removeCallbacksAndMessages(null);
					mUIHandler = null;
				}
			}
		}
	}
	
	private void removeLoadBitmapTaskFromQueue(BitmapLoadHolder bitmapLoadHolder) {
		if(mBitmapLoadManager != null) {
			synchronized (mBitmapLoadManagerLock) {
				if(mBitmapLoadManager != null) {
					mBitmapLoadManager.removeLoadBitmapTaskFromQueue(bitmapLoadHolder);
				}
			}
		} else {
			DebugLogUtil.e(TAG, "removeLoadBitmapTaskFromQueue mBitmapLoadManager is null");
		}
	}
	
	/**
	 * Called from loader callbacks. Holding mUIHandlerLock keeps it from posting to a handler that
	 * releaseUIhandler is clearing at the same moment.
	 */
	private void sendMsgToUIThread(BitmapLoadHolder bitmapLoadHolder, int msgWhat) {
		if(mUIHandler != null) {
			synchronized (mUIHandlerLock) {
				if(mUIHandler != null) {
					Message message = mUIHandler.obtainMessage(msgWhat);
					message.obj = bitmapLoadHolder;
					message.sendToTarget();
				}
			}
		} else {
			DebugLogUtil.e(TAG, "sendMsgToUIThread mUIHandler == null");
		}
	}
	
	/**
	 * The handler is created first, so listener messages already have a target when loads begin.
	 */
	public BitmapDisplayManager (Context context, String imageDir, float perretOfCacheSize, boolean needLoadFromNet) {
		initUIHandler();
		initBitmapCacheManager(perretOfCacheSize);
		initBitmapLoadManager(imageDir, context, needLoadFromNet);
	}
	
	/**
	 * Passes 0 for both view width and view height.
	 */
	public void displayBitmap(BitmapDisplayView bitmapDisplayView, String imagePath, boolean needLoadFromNet) {
		displayBitmap(bitmapDisplayView, imagePath, needLoadFromNet, 0, 0);
	}
	
	public void displayBitmap(BitmapDisplayView bitmapDisplayView, String imagePath, 
			boolean needLoadFromNet, int viewWidth, int viewHeight) {
		if(bitmapDisplayView == null) {
			DebugLogUtil.e(TAG, "displayBitmap bitmapDisplayView == null return");
			return;
		}
		// An empty path is stored as "" so that a pending result for the view's earlier path fails
		// the stale check.
		if(TextUtils.isEmpty(imagePath)) {
			bitmapDisplayView.setImagePath("");
			displayFailBitmap(bitmapDisplayView);
			DebugLogUtil.e(TAG, "displayBitmap imagePath isEmpty return");
			return ;
		}
		// 先从图片缓存中取Bitmap,如果取到的话,直接显示图片
		// 取不到的话,显示默认图片并把加载任务加入队列,加载完成后再显示
		Bitmap bitmap = getBitmapFromCache(imagePath);
		// The path must be set before the load is queued, because completion compares against it.
		bitmapDisplayView.setImagePath(imagePath);
		BitmapLoadHolder bitmapLoadHolder = createBitmapLoadHolder(bitmapDisplayView, 
				imagePath, needLoadFromNet, viewWidth, viewHeight);
		// On a cache hit, the load manager is also asked to drop any queued task for this holder.
		if(bitmap != null) {
			displayBitmap(bitmapDisplayView, bitmap);
			removeLoadBitmapTaskFromQueue(bitmapLoadHolder);
		} else {
			displayDefaultBitmap(bitmapDisplayView);
			addLoadBitmapTask2Queue(bitmapLoadHolder);
		}
	}
	
	/**
	 * Returns null when the key is not cached or the cache manager has been released.
	 */
	public Bitmap getBitmapFromCache(String key) {
		if(mBitmapCacheManager != null) {
			synchronized (mBitmapCacheManagerLock) {
				if(mBitmapCacheManager != null) {
					return mBitmapCacheManager.getBitmapFromCache(key);
				}
			}
		} else {
			DebugLogUtil.e(TAG, "getBitmapFromCache mBitmapCacheManager is null");
		}
		return null;
	}

	/**
	 * The loader is stopped first. The cache is then emptied, and finally the handler's pending
	 * messages are dropped.
	 */
	public void release() {
		releaseBitmapLoadManager();
		releaseBitmapCacheManager();
		releaseBitmapDisplayManager();
	}
	
}
