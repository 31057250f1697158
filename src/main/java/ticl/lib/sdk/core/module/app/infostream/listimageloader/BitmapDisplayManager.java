/*
 * Shows images in list cells. A cache hit is drawn at once; a miss shows a placeholder and queues
 * a load holder with the load manager. Load results come back through a listener that posts
 * messages to a handler on the main looper. That handler draws and caches completed bitmaps, or
 * shows the failure image, but only while the view still carries the same image path, because a
 * reused view may have been given another path in the meantime. The handler, cache and load
 * manager are each guarded by their own lock, created by the constructor and cleared by release.
 */
package ticl.lib.sdk.core.module.app.infostream.listimageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import ticl.lib.sdk.core.module.app.infostream.common.debug.DebugLogUtil;

public class BitmapDisplayManager {

    private static final String TAG = "BitmapDisplayManager";
    private volatile BitmapCacheManager mBitmapCacheManager = null;
    private Object mBitmapCacheManagerLock = new Object();
    private volatile BitmapLoadManager mBitmapLoadManager = null;
    private Object mBitmapLoadManagerLock = new Object();
    private volatile Handler mUIHandler = null;
    private Object mUIHandlerLock = new Object();

    /**
     * Message codes sent from the load callbacks to the UI handler; start and canceled arrive but
     * cause no change.
     */
    private static final int MSG_LOAD_BITMAP_START = 17;
    private static final int MSG_LOAD_BITMAP_COMPLETED = 18;
    private static final int MSG_LOAD_BITMAP_FAILED = 19;
    private static final int MSG_LOAD_BITMAP_CANCELED = 20;


    public void displayBitmap(BitmapDisplayView bitmapDisplayView, String imageFileName, boolean needLoadFromNet) {
        // Delegates with a width and height of 0, which are stored in the load holder as given.
        displayBitmap(bitmapDisplayView, imageFileName, needLoadFromNet, 0, 0);
    }

    /**
     * Returns null both on a cache miss and after release, so the two cases cannot be told apart
     * here.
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

    public void release() {
        // The load manager is released before the handler is cleared; any callback that arrives
        // after the handler is cleared is logged and dropped in sendMsgToUIThread.
        releaseBitmapLoadManager();
        releaseBitmapCacheManager();
        releaseBitmapDisplayManager();
    }

    private BitmapLoadHolder createBitmapLoadHolder(BitmapDisplayView bitmapDisplayView, String imageFileName, boolean needLoadFromNet, int viewWidth, int viewHeight) {
        // Callbacks may come from any thread, so each one only forwards the holder as a message
        // and all view work happens on the main looper.
        BitmapLoadListener loadListener = new BitmapLoadListener() {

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
        // The bitmap slot starts out null; loadBitmapCompleted uses whatever bitmap the holder
        // carries when its message is handled.
        return new BitmapLoadHolder(bitmapDisplayView, null, imageFileName, loadListener, needLoadFromNet, viewWidth, viewHeight);
    }

    private void displayBitmap(BitmapDisplayView bitmapDisplayView, Bitmap bitmap) {
        if (bitmapDisplayView != null && bitmap != null) {
            bitmapDisplayView.displayCorrectBitmap(bitmap);

        } else {
            DebugLogUtil.e(TAG, "displayFailBitmap bitmapDisplayView == null || bitmap == null");
        }
    }

    /**
     * On success the bitmap is drawn and then cached under the file name; a completed load with a
     * null bitmap shows the failure image and caches nothing.
     */
    private void displayBitmapAndAddCache(BitmapDisplayView bitmapDisplayView, Bitmap bitmap, String imageFileName) {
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

    /**
     * Double-checked locking: the volatile read skips the lock once the field is set, and the
     * second check under the lock stops two threads from creating two managers.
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

    private void initBitmapLoadManager(String loadFileDir, Context context, boolean isOnWifi) {
        if (mBitmapLoadManager == null) {
            synchronized (mBitmapLoadManagerLock) {
                if (mBitmapLoadManager == null) {
                    mBitmapLoadManager = new BitmapLoadManager(loadFileDir, context, isOnWifi);
                }
            }
        }
    }

    private void initUIHandler() {
        if (mUIHandler == null) {
            synchronized (mUIHandlerLock) {
                if (mUIHandler == null) {
                    // Bound to the main looper, so handleMessage runs on the UI thread whichever
                    // thread posted the message.
                    mUIHandler = new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            Object object = msg.obj;
                            int msgType = msg.what;
                            switch (msgType) {
                                // Start and canceled messages are consumed without touching the
                                // view.
                                case MSG_LOAD_BITMAP_START:
                                    break;
                                case MSG_LOAD_BITMAP_CANCELED:
                                    break;
                                case MSG_LOAD_BITMAP_COMPLETED:
                                    loadBitmapCompleted(object);
                                    break;
                                case MSG_LOAD_BITMAP_FAILED:
                                    loadBitmapFailed(object);
                                    break;
                            }
                        }
                    };
                }
            }
        }
    }

    public BitmapDisplayManager(Context context, String loadDir, float percentOfMaxMemory, boolean isOnWifi) {
        initUIHandler();
        initBitmapCacheManager(percentOfMaxMemory);
        initBitmapLoadManager(loadDir, context, isOnWifi);
    }

    public void displayBitmap(BitmapDisplayView bitmapDisplayView, String imageFileName, boolean needLoadFromNet, int viewWidth, int viewHeight) {
        if (bitmapDisplayView == null) {
            DebugLogUtil.e(TAG, "displayBitmap bitmapDisplayView == null return");
            return;
        }

        // A null or empty name sets the view's path to "", so a late result for an earlier path
        // fails the path match on completion and is not drawn.
        if (TextUtils.isEmpty(imageFileName)) {
            bitmapDisplayView.setImagePath("");
            displayFailBitmap(bitmapDisplayView);
            DebugLogUtil.e(TAG, "displayBitmap imagePath isEmpty return");
            return;
        }

        Bitmap bitmap = getBitmapFromCache(imageFileName);

        // The path is set before any load is queued, and the completion handler compares against
        // it. Example: a view asked for "a.png" and then "b.png" keeps "b.png", so a late "a.png"
        // result is only logged.
        bitmapDisplayView.setImagePath(imageFileName);
        BitmapLoadHolder loadHolder = createBitmapLoadHolder(bitmapDisplayView, imageFileName, needLoadFromNet, viewWidth, viewHeight);
        // On a miss the placeholder shows now and the real image comes later through the queue. On
        // a hit the bitmap is drawn at once, and a freshly built holder for the same view and name
        // is passed for removal; which queued task that matches is up to the load manager.
        if (bitmap == null) {
            displayDefaultBitmap(bitmapDisplayView);
            addLoadBitmapTask2Queue(loadHolder);
        } else {
            displayBitmap(bitmapDisplayView, bitmap);
            removeLoadBitmapTaskFromQueue(loadHolder);
        }
    }

    /**
     * Runs on the main looper from the handler and unpacks the holder that was carried in msg.obj.
     */
    private void loadBitmapCompleted(Object object) {
        if (object != null) {
            BitmapLoadHolder bitmapLoadHolder = (BitmapLoadHolder) object;
            BitmapDisplayView bitmapDisplayView = bitmapLoadHolder.getmBitmapDisplayView();
            if (bitmapDisplayView != null) {
                Bitmap bitmap = bitmapLoadHolder.getmBitmap();
                String imageFileName = bitmapLoadHolder.getmImageFileName();
                // The equals call is made on the view's current path, so a view whose path has
                // changed since the load was queued is left untouched.
                if (bitmapDisplayView.getImagePath().equals(imageFileName)) {
                    displayBitmapAndAddCache(bitmapDisplayView, bitmap, imageFileName);
                } else {
                    DebugLogUtil.d(TAG, "loadBitmapCompleted load bitmap canceled");
                }
            }

        } else {
            DebugLogUtil.e(TAG, "loadBitmapCompleted handleMessage obj is null");
        }
    }

    /**
     * Failure is shown with the same path check done on completion.
     */
    private void loadBitmapFailed(Object object) {
        if (object != null) {
            BitmapLoadHolder bitmapLoadHolder = (BitmapLoadHolder) object;
            BitmapDisplayView bitmapDisplayView = bitmapLoadHolder.getmBitmapDisplayView();
            // TextUtils.equals also counts two nulls as equal, so a view with a null path and a
            // holder with a null name still get the failure image.
            if (bitmapDisplayView != null
                    && TextUtils.equals(bitmapDisplayView.getImagePath(), bitmapLoadHolder.getmImageFileName())) {
                displayFailBitmap(bitmapDisplayView);
            }
        } else {
            DebugLogUtil.e(TAG, "initUIHandler handleMessage obj is null");
        }
    }

    /**
     * Takes its arguments as bitmap then name, the reverse of the cache manager's putBitmap2Cache,
     * which receives them swapped back.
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
     * Only the UI handler belongs to the display manager itself, so releasing it is all this step
     * does.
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
                    // Passing null removes every pending message and callback, so load results
                    // already queued are dropped and not drawn after release.
                    mUIHandler.removeCallbacksAndMessages(null);
                    mUIHandler = null;
                }
            }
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
     * The lock is held across the check and the send, so release cannot clear the handler in
     * between; obtainMessage takes a pooled Message that is bound to this handler.
     */
    private void sendMsgToUIThread(BitmapLoadHolder bitmapLoadHolder, int msgType) {
        if (mUIHandler != null) {
            synchronized (mUIHandlerLock) {
                if (mUIHandler != null) {
                    Message message = mUIHandler.obtainMessage(msgType);
                    message.obj = bitmapLoadHolder;
                    message.sendToTarget();
                }
            }
        } else {
            DebugLogUtil.e(TAG, "sendMsgToUIThread mUIHandler == null");
        }
    }
}
