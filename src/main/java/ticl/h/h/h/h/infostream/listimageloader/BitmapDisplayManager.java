/*
 * Shows images in views. displayBitmap either shows a cached bitmap at once or shows a placeholder
 * and queues a load holder with BitmapLoadManager. Each holder carries a listener that turns load
 * events into messages for a main-thread Handler. On completion or failure, the handler checks
 * that the view still wants the same path before showing the result and caching it. The cache
 * manager, load manager and handler are created in the constructor and torn down by release, each
 * behind its own lock. After release, steps that need a cleared collaborator log an error and are
 * skipped.
 */
package ticl.h.h.h.h.infostream.listimageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import ticl.app.sdk.lib.core.infostream.common.debug.DebugLogUtil;

/**
 * 加载显示Bitmap的总管理
 */
public class BitmapDisplayManager {
    private static final String TAG = "BitmapDisplayManager";

    /* 下载bitmap开始 */
    private static final int MSG_LOAD_BITMAP_START = 17;
    /* 下载bitmap完成 */
    private static final int MSG_LOAD_BITMAP_COMPLETED = 18;
    /* 下载bitmap失败 */
    private static final int MSG_LOAD_BITMAP_FAILED = 19;
    /* 下载bitmap取消 */
    private static final int MSG_LOAD_BITMAP_CANCELED = 20;

    /* bitmap cache manager */
    private volatile BitmapCacheManager mBitmapCacheManager = null;
    /**
     * Each volatile collaborator has its own lock. The null check outside the lock is a fast path,
     * and the second check inside it catches a release that ran in between.
     */
    private Object mBitmapCacheManagerLock = new Object();

    /* bitmap load manager */
    private volatile BitmapLoadManager mBitmapLoadManager = null;
    private Object mBitmapLoadManagerLock = new Object();

    /* ui handler */
    private volatile Handler mUIHandler = null;
    private Object mUIHandlerLock = new Object();

    /**
     * 初始化UI handler、bitmap缓存管理和bitmap加载管理
     * @param appContext app的context
     * @param bmpCacheDirName bitmap灰存储存的目录名称
     */
    public BitmapDisplayManager(Context appContext, String bmpCacheDirName, float maxMemory, boolean allowUseEmulator) {
        /* 初始化UIhandler */
        initUIHandler();
        /* 初始化bitmap cache manager */
        initBitmapCacheManager(maxMemory);
        /* 初始化bitmap load manager */
        initBitmapLoadManager(bmpCacheDirName, appContext, allowUseEmulator);
    }

    /**
     * 将加载bitmap任务holder添加到队列
     * @param bitmapLoadHolder bitmap load holder
     */
    private void addLoadBitmapTask2Queue(BitmapLoadHolder bitmapLoadHolder) {
        if (mBitmapLoadManager != null) {
            synchronized (mBitmapLoadManagerLock) {
                if (mBitmapLoadManager != null) {
                    mBitmapLoadManager.addLoadBitmapTask2Queue(bitmapLoadHolder);
                }
            }
        } else {
            DebugLogUtil.e(TAG, "addLoadBitmapTask2Queue mBitmapLoadManager is null");
        }
    }

    private BitmapLoadHolder createBitmapLoadHolder(BitmapDisplayView bitmapDisplayView, String imagePath, boolean neefLoad2Cache, int viewWidth, int viewHeight) {
        // Every callback is forwarded as a message to the main-thread handler, whichever thread
        // calls it. Only completed and failed messages are acted on there, so start and cancel
        // messages are posted and then ignored.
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
            public void loadBitmapFailed(BitmapLoadHolder bitmapLoadHolder) {
                sendMsgToUIThread(bitmapLoadHolder, MSG_LOAD_BITMAP_FAILED);
            }

            @Override
            public void loadBitmapStart(BitmapLoadHolder bitmapLoadHolder) {
                sendMsgToUIThread(bitmapLoadHolder, MSG_LOAD_BITMAP_START);
            }
        };
        // The holder starts with no bitmap, so a completed message shows the fail image unless a
        // bitmap was set on the holder first. needLoad2Cache fills the holder's needLoadFromNet
        // slot.
        return new BitmapLoadHolder(bitmapDisplayView, null, imagePath, bitmapLoadListener, neefLoad2Cache, viewWidth, viewHeight);
    }

    /**
     * display bitmap，并将bitmap存入cache
     * @param bitmapDisplayView bitmap display view
     * @param bitmap bitmap
     * @param imagePath imgePath
     */
    private void displayBitmapAndAddCache(BitmapDisplayView bitmapDisplayView, Bitmap bitmap, String imagePath) {
        // A completed load with a null bitmap is handled like a failure, and nothing is cached for
        // that path.
        if (bitmap != null) {
            displayBitmap(bitmapDisplayView, bitmap);
            // Caching under the requested path lets the next displayBitmap call for the same path
            // skip the loader.
            putBmp2Cache(bitmap, imagePath);
        } else {
            displayFailBitmap(bitmapDisplayView);
        }
    }

    private void displayBitmap(BitmapDisplayView bitmapDisplayView, Bitmap bitmap) {
        if (bitmapDisplayView != null && bitmap != null) {
            bitmapDisplayView.displayCorrectBitmap(bitmap);
        } else {
            DebugLogUtil.e(TAG, "displayFailBitmap bitmapDisplayView == null || bitmap == null");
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

    /**
     * 初始化bitmap cache manager
     * @param percentOfMaxMemory 百分比
     */
    private void  initBitmapCacheManager(float percentOfMaxMemory) {
        if (mBitmapCacheManager == null) {
            synchronized (mBitmapCacheManagerLock) {
                if (mBitmapCacheManager == null) {
                    mBitmapCacheManager = new BitmapCacheManager(percentOfMaxMemory);
                }
            }
        }
    }

    /**
     * 初始化管理加载Bitmap的类
     * @param bmpCacheDirName 加载的bitmap存储的目录名称
     * @param appContext app context
     */
    private void initBitmapLoadManager(String bmpCacheDirName, Context appContext, boolean allowUseEmulator) {
        if (mBitmapLoadManager == null) {
            synchronized (mBitmapLoadManagerLock) {
                if (mBitmapLoadManager == null) {
                    mBitmapLoadManager = new BitmapLoadManager(bmpCacheDirName, appContext, allowUseEmulator);
                }
            }
        }
    }

    /**
     * 初始化加载完bitmap后，切换到主线程，显示图片
     */
    private void initUIHandler() {
        if (mUIHandler == null) {
            synchronized (mUIHandlerLock) {
                if (mUIHandler == null) {
                    // Bound to the main looper, so the display calls made from handleMessage run
                    // on the UI thread whichever thread posted the message.
                    mUIHandler = new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            Object holder = msg.obj;
                            int what = msg.what;
                            // Only completed and failed results reach the view. Start and cancel
                            // messages fall to default and are dropped.
                            switch(what) {
                                case MSG_LOAD_BITMAP_COMPLETED:
                                    loadBitmapCompleted(holder);
                                    break;
                                case MSG_LOAD_BITMAP_FAILED:
                                    loadBitmapFailed(holder);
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
     * 显示bitmap，并存储到细存
     * @param obj 下载bitmap完成的holder
     */
    private void loadBitmapCompleted(Object obj) {
        if (obj != null) {
            BitmapLoadHolder bitmapLoadHolder = (BitmapLoadHolder)obj;
            BitmapDisplayView bitmapDisplayView = bitmapLoadHolder.getmBitmapDisplayView();
            if (bitmapDisplayView != null) {
                Bitmap bitmap = bitmapLoadHolder.getmBitmap();
                String imagePath = bitmapLoadHolder.getmImageFileName();
                // 当且仅当imagePath与mBitmapDisplayView中的imagePath相等，才显示
                if (bitmapDisplayView.getImagePath().equals(imagePath)) {
                    displayBitmapAndAddCache(bitmapDisplayView, bitmap, imagePath);
                } else {
                    // Example: a reused list row asks for a.jpg and then b.jpg. When a.jpg
                    // finishes, the view's path is b.jpg, so the a.jpg result is neither shown nor
                    // cached.
                    DebugLogUtil.d(TAG, "loadBitmapCompleted load bitmap canceled");
                }
            }
        } else {
            DebugLogUtil.e(TAG, "loadBitmapCompleted handleMessage obj is null");
        }
    }

    private void loadBitmapFailed(Object obj) {
        if (obj != null) {
            BitmapLoadHolder bitmapLoadHolder = (BitmapLoadHolder)obj;
            BitmapDisplayView bitmapDisplayView = bitmapLoadHolder.getmBitmapDisplayView();
            // TextUtils.equals accepts nulls on either side. A failure for an older path leaves
            // the view's current image as it is.
            if (bitmapDisplayView != null
                    && TextUtils.equals(bitmapDisplayView.getImagePath(), bitmapLoadHolder.getmImageFileName())) {
                displayFailBitmap(bitmapDisplayView);
            }
        } else {
            DebugLogUtil.e(TAG, "initUIHandler handleMessage obj is null");
        }
    }

    private void putBmp2Cache(Bitmap bitmap, String imagePath) {
        if (mBitmapCacheManager != null) {
            synchronized (mBitmapCacheManagerLock) {
                if (mBitmapCacheManager != null) {
                    mBitmapCacheManager.putBitmap2Cache(imagePath, bitmap);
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
                    // The cache's bitmaps are evicted before the manager is dropped, and later
                    // cache lookups log and return null.
                    mBitmapCacheManager.release();
                    mBitmapCacheManager = null;
                }
            }
        }
    }

    private void releaseBitmapDisplayManager() {
        // Only clears the handler. The loader and cache are released separately by release.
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
                    // Passing null removes every pending message and callback, so results already
                    // posted before release are discarded rather than shown.
                    mUIHandler.removeCallbacksAndMessages(null);
                    mUIHandler = null;
                }
            }
        }
    }

    /**
     * 从加载队列中删除holder
     * @param bitmapLoadHolder bitmap load holder
     */
    private void removeLoadBitmapTaskFromQueue(BitmapLoadHolder bitmapLoadHolder) {
        if (mBitmapLoadManager != null) {
            synchronized (mBitmapLoadManagerLock) {
                if (mBitmapLoadManager != null) {
                    mBitmapLoadManager.removeLoadBitmapTaskFromQueue(bitmapLoadHolder);
                }
            }
        } else {
            DebugLogUtil.e(TAG, "removeLoadBitmapTaskFromQueue mBitmapLoadManager is null");
        }
    }

    /**
     * Posting inside the handler lock means a message is never built on a handler that release has
     * already cleared. A message posted just before release is removed by release.
     */
    private void sendMsgToUIThread(BitmapLoadHolder bitmapLoadHolder, int msgWhat) {
        if (mUIHandler != null) {
            synchronized (mUIHandlerLock) {
                if (mUIHandler != null) {
                    Message msg = mUIHandler.obtainMessage(msgWhat);
                    msg.obj = bitmapLoadHolder;
                    msg.sendToTarget();
                }
            }
        } else {
            DebugLogUtil.e(TAG, "sendMsgToUIThread mUIHandler == null");
        }
    }

    /**
     * display bitmap
     * @param bitmapDisplayView bitmap display view
     * @param imagePath image path
     */
    public void displayBitmap(BitmapDisplayView bitmapDisplayView, String imagePath, boolean needLoad2Cache) {
        // Passes 0 for width and height, the same defaults the five-argument BitmapLoadHolder
        // constructor uses.
        displayBitmap(bitmapDisplayView, imagePath, needLoad2Cache, 0, 0);
    }

    /**
     * Returns null on a miss or after release. displayBitmap uses this to decide between an
     * immediate display and a queued load.
     */
    public Bitmap getBitmapFromCache(String imagePath) {
        Bitmap bitmap = null;
        if (mBitmapCacheManager != null) {
            synchronized (mBitmapCacheManagerLock) {
                if (mBitmapCacheManager != null) {
                    bitmap = mBitmapCacheManager.getBitmapFromCache(imagePath);
                }
            }
        } else {
            DebugLogUtil.e(TAG, "getBitmapFromCache mBitmapCacheManager is null");
        }
        return bitmap;
    }

    /**
     * Releases the loader, then empties the cache, then clears the handler and its pending
     * messages. Each step nulls its field, so later calls find nothing and log instead of acting.
     */
    public void release() {
        releaseBitmapLoadManager();
        releaseBitmapCacheManager();
        releaseBitmapDisplayManager();
    }

    /**
     * display bitmap
     * @param bitmapDisplayView bitmap display view
     * @param imagePath image file
     * @param needLoad2Cache 作为needLoadFromNet传给BitmapLoadHolder
     * @param viewWidth view width
     * @param viewHeight view height
     */
    public void displayBitmap(BitmapDisplayView bitmapDisplayView, String imagePath, boolean needLoad2Cache, int viewWidth, int viewHeight) {
        // With no view there is nothing to show or to record a path on, so nothing is queued.
        if (bitmapDisplayView == null) {
            DebugLogUtil.e(TAG, "displayBitmap bitmapDisplayView == null return");
            return;
        }

        if (TextUtils.isEmpty(imagePath)) {
            // Resetting the view's path means a load still running for its old path no longer
            // matches, so that result is ignored when it arrives.
            bitmapDisplayView.setImagePath("");
            displayFailBitmap(bitmapDisplayView);
            DebugLogUtil.e(TAG, "displayBitmap imagePath isEmpty return");
            return;
        }

        // 从缓存获取bitmap，如果缓存中没有，则去加载
        Bitmap bitmap = getBitmapFromCache(imagePath);
        // 记录下bitmapDisplayView正在加载的文件名
        // 如果在加载的过程中，要加载另一张图片，需要停止之前的加载并加载现在的并加载新图片
        bitmapDisplayView.setImagePath(imagePath);

        // A holder is built on both branches. On a cache hit it only serves as the argument for
        // removing a pending queued task.
        BitmapLoadHolder bitmapLoadHolder = createBitmapLoadHolder(bitmapDisplayView, imagePath, needLoad2Cache, viewWidth, viewHeight);
        if (bitmap != null) {
            displayBitmap(bitmapDisplayView, bitmap);
            /* make sure remove load bitmap taks from queue */
            removeLoadBitmapTaskFromQueue(bitmapLoadHolder);
        } else {
            // The placeholder stays until the handler gets a completed or failed message whose
            // path still matches the view.
            displayDefaultBitmap(bitmapDisplayView);
            addLoadBitmapTask2Queue(bitmapLoadHolder);
        }
    }
}
