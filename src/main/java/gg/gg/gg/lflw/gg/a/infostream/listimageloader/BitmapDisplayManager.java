/*
 * Shows images in list cells. A cached bitmap is displayed at once; otherwise the cell shows its
 * default image and a load request is queued with the load manager. Each request carries a
 * listener that turns every load event into a message for a Handler on the main looper, so results
 * reach the views on the UI thread. On completion or failure, the view's current path is compared
 * with the requested one, so a recycled cell does not show an image meant for its earlier path.
 * Successful bitmaps are then added to the memory cache. The cache manager, load manager and
 * handler each sit behind their own lock and are nulled by release; after that, cache, queue and
 * message calls only log errors.
 */
package gg.gg.gg.lflw.gg.a.infostream.listimageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;

public class BitmapDisplayManager {
    private static final String TAG = "BitmapDisplayManager";
    private volatile BitmapCacheManager mBitmapCacheManager = null;
    private Object mBitmapCacheManagerLock = new Object();
    private volatile BitmapLoadManager mBitmapLoadManager = null;
    private Object mBitmapLoadManagerLock = new Object();
    private volatile Handler mUIHandler = null;
    private Object mUIHandlerLock = new Object();
    // 异步加载bitmap状态机 在UIhandler中分发以下消息
    private static final int MSG_LOAD_BITMAP_START = 0X11;
    private static final int MSG_LOAD_BITMAP_COMPLETED = 0X12;// 异步位图加载完成
    private static final int MSG_LOAD_BITMAP_FAILED = 0X13;
    private static final int MSG_LOAD_BITMAP_CANCELED = 0X14;

    /**
     * The handler is built before the load manager, so it already exists when any queued request
     * reports back. The fraction goes to the cache manager, which substitutes one eighth when it
     * is outside (0, 1).
     */
    public BitmapDisplayManager(Context context, String fileCacheDirPath, float bmpCacheSizeOfMaxMemory, boolean downloadForced) {
        initUIHandler();
        initBitmapCacheManager(bmpCacheSizeOfMaxMemory);
        initBitmapLoadManager(fileCacheDirPath, context, downloadForced);
    }

    private void initBitmapLoadManager(String fileCacheDirPath, Context context, boolean downloadForced) {
        if (mBitmapLoadManager == null) {
            synchronized (mBitmapLoadManagerLock) {
                if (mBitmapLoadManager == null) {
                    mBitmapLoadManager = new BitmapLoadManager(fileCacheDirPath, context, downloadForced);
                }
            }
        }

    }

    private void initBitmapCacheManager(float bmpCacheSizeOfMaxMemory) {

        if (mBitmapCacheManager == null) {
            synchronized (mBitmapCacheManagerLock) {
                if (mBitmapCacheManager == null) {
                    mBitmapCacheManager = new BitmapCacheManager(bmpCacheSizeOfMaxMemory);
                }
            }
        }
    }

    private void initUIHandler() {
        if (mUIHandler == null) {
            synchronized (mUIHandlerLock) {
                if (mUIHandler == null) {
                    // Bound to the main looper, so handleMessage and the view updates it triggers
                    // run on the UI thread whichever thread sent the message.
                    mUIHandler = new Handler(Looper.getMainLooper()) {
                        public void handleMessage(android.os.Message msg) {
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
                            }
                        }

                        ;
                    };
                }
            }
        }
    }

    /**
     * Shows the fail image only if the view still carries the requested path; TextUtils.equals
     * also counts two null paths as equal.
     */
    private void loadBitmapFailed(Object obj) {

        if (obj != null) {
            BitmapLoadHolder bitmapLoadHolder = (BitmapLoadHolder) obj;
            BitmapDisplayView bitmapDisplayView = bitmapLoadHolder.getmBitmapDisplayView();
            if (bitmapDisplayView != null
                    && TextUtils.equals(bitmapDisplayView.getImagePath(), bitmapLoadHolder.getmImageFileName())) {
                displayFailBitmap(bitmapDisplayView);
            }
        } else {
            DebugLogUtil.e(TAG, "initUIHandler handleMessage obj is null");
        }
    }

    private void loadBitmapCompleted(Object obj) {
        if (obj != null) {
            BitmapLoadHolder bitmapLoadHolder = (BitmapLoadHolder) obj;
            BitmapDisplayView bitmapDisplayView = bitmapLoadHolder.getmBitmapDisplayView();
            if (bitmapDisplayView != null) {
                Bitmap bitmap = bitmapLoadHolder.getmBitmap();
                String imagePath = bitmapLoadHolder.getmImageFileName();
//                监测cell的复用问题，如果bitmapDisplayView中的路径与异步加载的路径相等，才显示，否则取消
                if (bitmapDisplayView.getImagePath().equals(imagePath)) {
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
     * A completed load that carries no bitmap is shown as a failure, and only non-null bitmaps
     * reach the cache from here.
     */
    private void displayBitmapAndAddCache(BitmapDisplayView bitmapDisplayView, Bitmap bitmap, String imagePath) {
        if (bitmap != null) {
            displayBitmap(bitmapDisplayView, bitmap);
            putBmp2Cache(bitmap, imagePath);
        } else {
            displayFailBitmap(bitmapDisplayView);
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

    public void displayBitmap(BitmapDisplayView bitmapDisplayView, String imagePath, boolean needLoadFromNet) {
        displayBitmap(bitmapDisplayView, imagePath, needLoadFromNet, 0, 0);
    }

    /**
     * Width and height pass straight into the load request; the three-argument overload sends 0
     * for both.
     */
    public void displayBitmap(BitmapDisplayView bitmapDisplayView, String imagePath, boolean needLoadFromNet, int viewWidth, int viewHeight) {
        if (bitmapDisplayView == null) {
            DebugLogUtil.e(TAG, "displayBitmap bitmapDisplayView == null return");
            return;
        }
        // Storing an empty path makes any load still in flight for this view fail the path check
        // when it reports back, so it cannot overwrite the fail image.
        if (TextUtils.isEmpty(imagePath)) {
            bitmapDisplayView.setImagePath("");
            displayFailBitmap(bitmapDisplayView);
            DebugLogUtil.e(TAG, "displayBitmap imagePath isEmpty return");
            return;
        }
        Bitmap bitmap = getBitmapFromCache(imagePath);
        // The path is stored on the view before any asynchronous work, because completion and
        // failure messages are matched against it.
        bitmapDisplayView.setImagePath(imagePath);
        BitmapLoadHolder bitmapLoadHolder = createBitmapLoadHolder(bitmapDisplayView, imagePath, needLoadFromNet, viewWidth, viewHeight);
        if (bitmap != null) {
            displayBitmap(bitmapDisplayView, bitmap);
            // On a cache hit the load manager is asked to remove the matching queued request, so a
            // pending load does not redraw the cell later.
            removeLoadBitmapTaskFromQueue(bitmapLoadHolder);
        } else {
            // The default image stays until a completion or failure message for this path replaces
            // it.
            displayDefaultBitmap(bitmapDisplayView);
            addLoadBitmapTask2Queue(bitmapLoadHolder);
        }
    }

    private BitmapLoadHolder createBitmapLoadHolder(BitmapDisplayView bitmapDisplayView, String imagePath, boolean needLoadFromNet, int viewWidh, int viewHeight) {
        // Each callback only posts a message carrying the holder, so it can be called from any
        // thread; the holder comes back as Message.obj in handleMessage.
        BitmapLoadListener bitmapLoadListener = new BitmapLoadListener() {
            @Override
            public void loadBitmapStart(BitmapLoadHolder bitmapLoadHolder) {
                sendMsgToUIThread(bitmapLoadHolder, MSG_LOAD_BITMAP_START);
            }

            @Override
            public void loadBitmapFailed(BitmapLoadHolder bitmapLoadHolder) {
                sendMsgToUIThread(bitmapLoadHolder, MSG_LOAD_BITMAP_FAILED);
            }

            @Override
            public void loadBitmapCompleted(BitmapLoadHolder bitmapLoadHolder) {
                sendMsgToUIThread(bitmapLoadHolder, MSG_LOAD_BITMAP_COMPLETED);
            }

            @Override
            public void loadBitmapCanceled(BitmapLoadHolder bitmapLoadHolder) {
                sendMsgToUIThread(bitmapLoadHolder, MSG_LOAD_BITMAP_CANCELED);
            }
        };
        // The bitmap slot starts null; loadBitmapCompleted reads whatever getmBitmap returns when
        // the completion message arrives.
        BitmapLoadHolder bitmapLoadHolder = new BitmapLoadHolder(bitmapDisplayView, null, imagePath, bitmapLoadListener, needLoadFromNet, viewWidh, viewHeight);
        return bitmapLoadHolder;
    }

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
     * Returns null on a miss and once the cache manager has been released.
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
     * After release the handler is null, so late events from loads are only logged and never touch
     * a view.
     */
    private void sendMsgToUIThread(BitmapLoadHolder bitaBitmapLoadHolder, int what) {
        if (mUIHandler != null) {
            synchronized (mUIHandlerLock) {
                if (mUIHandler != null) {
                    Message message = mUIHandler.obtainMessage(what);
                    message.obj = bitaBitmapLoadHolder;
                    message.sendToTarget();
                }
            }
        } else {
            DebugLogUtil.e(TAG, "sendMsgToUIThread mUIHandler == null");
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
     * Logs and leaves the view unchanged when either argument is null.
     */
    private void displayBitmap(BitmapDisplayView bitmapDisplayView, Bitmap bitmap) {
        if (bitmapDisplayView != null && bitmap != null) {
            bitmapDisplayView.displayCorrectBitmap(bitmap);
        } else {
            DebugLogUtil.e(TAG, "displayFailBitmap bitmapDisplayView == null || bitmap == null");
        }
    }

    /**
     * Releases the load manager, then the cache, then the handler. Removing all callbacks and
     * messages discards results already posted, so none reaches a view after release.
     */
    public void release() {
        releaseBitmapLoadManager();
        releaseBitmapCacheManager();
        releaseBitmapDisplayManager();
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

    private void releaseBitmapDisplayManager() {
        releaseUIhandler();
    }

    private void releaseUIhandler() {
        if (mUIHandler != null) {
            synchronized (mUIHandlerLock) {
                if (mUIHandler != null) {
                    mUIHandler.removeCallbacksAndMessages(null);
                    mUIHandler = null;
                }
            }
        }
    }
}
