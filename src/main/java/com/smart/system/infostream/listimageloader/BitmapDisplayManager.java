/*
 * Drives asynchronous bitmap display for list items and owns a bitmap cache, a loader and a
 * main-thread Handler. displayBitmap tags the view with the requested path. On a cache hit it
 * shows the bitmap at once; on a miss it shows the placeholder and queues a BitmapLoadHolder with
 * the loader. The holder's listener turns loader events into messages on the main looper. There,
 * completed and failed results are applied only if the view still expects that path, so a recycled
 * view does not show an older image. Each shared component sits behind its own lock and is nulled
 * on release, after which cache, queue and message calls are logged and skipped.
 */
package com.smart.system.infostream.listimageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.smart.system.infostream.common.debug.DebugLogUtil;

public class BitmapDisplayManager {
    private static final String TAG = "BitmapDisplayManager";
    /**
     * Null after release; every use re-checks it inside mBitmapCacheManagerLock.
     */
    private volatile BitmapCacheManager mBitmapCacheManager = null;
    private Object mBitmapCacheManagerLock = new Object();

    private volatile BitmapLoadManager mBitmapLoadManager = null;
    private Object mBitmapLoadManagerLock = new Object();
    /**
     * Consecutive message codes. Only the completed and failed codes are handled; start and
     * canceled messages fall to the default branch and are ignored.
     */
    private static final int MSG_LOAD_BITMAP_START = 17;
    private static final int MSG_LOAD_BITMAP_COMPLETED = MSG_LOAD_BITMAP_START + 1;
    private static final int MSG_LOAD_BITMAP_FAILED = MSG_LOAD_BITMAP_COMPLETED + 1;
    private static final int MSG_LOAD_BITMAP_CANCELED = MSG_LOAD_BITMAP_FAILED + 1;

    /**
     * Bound to the main looper, so view updates run on the UI thread whichever thread the loader
     * reports from.
     */
    private volatile Handler mUIHandler = null;
    private Object mUIHandlerLock = new Object();

    /**
     * Builds the handler, then the cache sized by percentOfMaxMemory, then the loader with its
     * folder and network flag.
     */
    public BitmapDisplayManager(Context context, String cacheFolder, float percentOfMaxMemory, boolean needLoadFromNet) {
        initUIHandler();
        initBitmapCacheManager(percentOfMaxMemory);
        initBitmapLoadManager(cacheFolder, context, needLoadFromNet);
    }

    public void displayBitmap(BitmapDisplayView view, String imageFileName, boolean needLoadFromNet) {
        // Passes 0 for both view sizes.
        displayBitmap(view, imageFileName, needLoadFromNet, 0, 0);
    }

    public void displayBitmap(BitmapDisplayView bitmapDisplayView, String imageFileName,
                              boolean needLoadFromNet, int viewWidth, int viewHeight) {
        if (bitmapDisplayView == null) {
            DebugLogUtil.e(TAG, "displayBitmap bitmapDisplayView == null return");
            return;
        }

        // The view's path is set to an empty string, so a completion for any earlier non-empty
        // path no longer matches and is ignored.
        if (TextUtils.isEmpty(imageFileName)) {
            bitmapDisplayView.setImagePath("");
            displayFailBitmap(bitmapDisplayView);
            DebugLogUtil.e(TAG, "displayBitmap imagePath isEmpty return");
            return;
        }
        Bitmap bitmap = getBitmapFromCache(imageFileName);
        // The path recorded here is what the equals checks in loadBitmapCompleted and
        // loadBitmapFailed compare against. A view rebound to another path therefore drops the
        // older result.
        bitmapDisplayView.setImagePath(imageFileName);
        BitmapLoadHolder bitmapLoadHolder = createBitmapLoadHolder(bitmapDisplayView, imageFileName, needLoadFromNet,
            viewWidth, viewHeight);
        // A hit is shown at once and the holder is passed to removeLoadBitmapTaskFromQueue. A miss
        // shows the default bitmap until the queued load reports back.
        if (bitmap != null) {
            displayBitmap(bitmapDisplayView, bitmap);
            removeLoadBitmapTaskFromQueue(bitmapLoadHolder);
        } else {
            displayDefaultBitmap(bitmapDisplayView);
            addLoadBitmapTask2Queue(bitmapLoadHolder);
        }
    }

    private void displayBitmap(BitmapDisplayView bitmapDisplayView, Bitmap bitmap) {
        if (bitmapDisplayView == null || bitmap == null) {
            DebugLogUtil.e(TAG, "displayFailBitmap bitmapDisplayView == null || bitmap == null");
        } else {
            bitmapDisplayView.displayCorrectBitmap(bitmap);
        }

    }

    /**
     * Double-checked under mBitmapCacheManagerLock; it is only called from the constructor.
     */
    private void initBitmapCacheManager(float percentOfMaxMemory) {
        if (mBitmapCacheManager == null) {
            synchronized (mBitmapCacheManagerLock) {
                if (mBitmapCacheManager == null) {
                    mBitmapCacheManager = new BitmapCacheManager(percentOfMaxMemory);
                }
            }
        }
    }

    private void initBitmapLoadManager(String cacheFolder, Context context, boolean needLoadFromNet) {
        if (mBitmapLoadManager == null) {
            synchronized (mBitmapLoadManagerLock) {
                if (mBitmapLoadManager == null) {
                    mBitmapLoadManager = new BitmapLoadManager(cacheFolder, context, needLoadFromNet);
                }
            }
        }
    }

    /**
     * Returns null when the path is not cached or the cache has been released.
     */
    public Bitmap getBitmapFromCache(String filePath) {
        Bitmap bitmap = null;
        if (mBitmapCacheManager != null) {
            synchronized (mBitmapCacheManagerLock) {
                if (mBitmapCacheManager != null) {
                    bitmap = mBitmapCacheManager.getBitmapFromCache(filePath);
                }
            }
        } else {
            DebugLogUtil.e(TAG, "getBitmapFromCache mBitmapCacheManager is null");
        }

        return bitmap;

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
     * Stops the loader first, then empties the cache, then clears the handler's queued messages.
     * Results that arrive afterwards find a null handler and are dropped instead of reaching
     * views.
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

    private void initUIHandler() {
        if (mUIHandler == null) {
            synchronized (mUIHandlerLock) {
                if (mUIHandler == null) {
                    // Looper.getMainLooper ties handleMessage to the UI thread; msg.obj is the
                    // BitmapLoadHolder attached in sendMsgToUIThread.
                    mUIHandler = new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            final Object obj = msg.obj;
                            final int what = msg.what;

                            switch (what) {
                                case MSG_LOAD_BITMAP_COMPLETED:
                                    loadBitmapCompleted(obj);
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

    private void sendMsgToUIThread(BitmapLoadHolder bitmapLoadHolder, int msgType) {
        if (mUIHandler != null) {
            // Sending under the lock keeps releaseUIhandler from nulling the handler between the
            // check and sendToTarget.
            synchronized (mUIHandlerLock) {
                if (mUIHandler != null) {
                    Message msg = mUIHandler.obtainMessage(msgType);
                    msg.obj = bitmapLoadHolder;
                    msg.sendToTarget();
                }
            }
        } else {
            DebugLogUtil.e(TAG, "sendMsgToUIThread mUIHandler == null");
        }
    }

    private void releaseUIhandler() {
        if (mUIHandler != null) {
            synchronized (mUIHandlerLock) {
                if (mUIHandler != null) {
                    // Passing null removes every pending message and callback, so queued results
                    // for this manager are never delivered.
                    mUIHandler.removeCallbacksAndMessages(null);
                    mUIHandler = null;
                }
            }
        }
    }

    /**
     * Each request gets its own listener, and each callback forwards the holder with its message
     * code to the UI thread. The holder's bitmap slot starts null.
     */
    private BitmapLoadHolder createBitmapLoadHolder(BitmapDisplayView bitmapDisplayView, String imageFileName,
                                                    boolean needLoadFromNet, int viewWidth, int viewHeight) {

        BitmapLoadListener bitmapLoadListener = new BitmapLoadListener() {

            @Override
            public void loadBitmapStart(BitmapLoadHolder bitmapLoadHolder) {
                sendMsgToUIThread(bitmapLoadHolder, MSG_LOAD_BITMAP_START);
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
            public void loadBitmapCanceled(BitmapLoadHolder bitmapLoadHolder) {
                sendMsgToUIThread(bitmapLoadHolder, MSG_LOAD_BITMAP_CANCELED);
            }

        };

        BitmapLoadHolder bitmapLoadHolder = new BitmapLoadHolder(bitmapDisplayView, null,
            imageFileName, bitmapLoadListener, needLoadFromNet, viewWidth, viewHeight);
        return bitmapLoadHolder;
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
     * Runs on the main thread. The bitmap is shown and cached under filePath, the key
     * displayBitmap looks up, only when the view's current path equals the holder's path.
     * Otherwise the view has been rebound and the result is dropped.
     */
    private void loadBitmapCompleted(Object bitmapHolderObj) {

        if (bitmapHolderObj != null) {
            BitmapLoadHolder bitmapLoadHolder = (BitmapLoadHolder) bitmapHolderObj;
            BitmapDisplayView bitmapDisplayView = bitmapLoadHolder.getmBitmapDisplayView();
            if (bitmapDisplayView != null) {
                Bitmap bitmap = bitmapLoadHolder.getmBitmap();
                String filePath = bitmapLoadHolder.getmImageFileName();
                // Example: a recycled row first asked for a.jpg and then b.jpg. The a.jpg
                // completion finds b.jpg in the view and is logged as canceled, leaving the row
                // untouched.
                if (bitmapDisplayView.getImagePath().equals(filePath)) {
                    displayBitmapAndAddCache(bitmapDisplayView, bitmap, filePath);
                } else {
                    DebugLogUtil.d(TAG, "loadBitmapCompleted load bitmap canceled");
                }
            }
        } else {
            DebugLogUtil.e(TAG, "loadBitmapCompleted handleMessage obj is null");
        }

    }

    /**
     * Shows the failure image only when the view still expects the failed path, for the same
     * reason as loadBitmapCompleted.
     */
    private void loadBitmapFailed(Object bitmapHolderObj) {
        if (bitmapHolderObj != null) {
            BitmapLoadHolder bitmapLoadHolder = (BitmapLoadHolder) bitmapHolderObj;
            BitmapDisplayView bitmapDisplayView = bitmapLoadHolder.getmBitmapDisplayView();
            if (bitmapDisplayView != null
                && bitmapDisplayView.getImagePath().equals(bitmapLoadHolder.getmImageFileName())) {
                displayFailBitmap(bitmapDisplayView);
            }
        } else {
            DebugLogUtil.e(TAG, "initUIHandler handleMessage obj is null");
        }

    }

    /**
     * A null bitmap shows the failure image and is not cached, so later lookups for that path miss
     * and load again.
     */
    private void displayBitmapAndAddCache(BitmapDisplayView imageBitmapView, Bitmap bitmap, String filePath) {
        if (bitmap != null) {
            displayBitmap(imageBitmapView, bitmap);
            putBmp2Cache(bitmap, filePath);
        } else {
            displayFailBitmap(imageBitmapView);
        }
    }

    /**
     * Skipped with a log once release has nulled the cache manager.
     */
    private void putBmp2Cache(Bitmap bitmap, String filePath) {

        if (mBitmapCacheManager != null) {
            synchronized (mBitmapCacheManagerLock) {
                if (mBitmapCacheManager != null) {
                    mBitmapCacheManager.putBitmap2Cache(filePath, bitmap);
                }
            }
        } else {
            DebugLogUtil.e(TAG, "loadBitmapCompleted mBitmapCacheManager is null");
        }
    }
}
