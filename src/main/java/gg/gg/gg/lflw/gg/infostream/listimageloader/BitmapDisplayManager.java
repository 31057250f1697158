/*
 * Shows images in list views. A request first tries the in-memory bitmap cache; on a miss it shows
 * a placeholder and queues a load task with the load manager. Load progress comes back through a
 * listener whose callbacks post messages to a main-looper handler, so completion and failure reach
 * the view on the main thread. Each view records the path it currently wants, and a result is
 * applied only if it still matches. Successful results are shown and then cached. After release,
 * every entry point only logs or returns null.
 */
package gg.gg.gg.lflw.gg.infostream.listimageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;

public class BitmapDisplayManager {
    private static final String TAG = "BitmapDisplayManager";

    private volatile BitmapCacheManager mBitmapCacheManager = null;
    private Object mBitmapCacheManagerLock = new Object();

    private volatile BitmapLoadManager mBitmapLoadManager = null;
    private Object mBitmapLoadManagerLock = new Object();

    private volatile Handler mUIHandler = null;
    private Object mUIHandlerLock = new Object();

    /**
     * Codes sent from the listener; only COMPLETED and FAILED are handled, while START and
     * CANCELED reach the default branch and are ignored.
     */
    private static final int MSG_LOAD_BITMAP_START = 17;
    private static final int MSG_LOAD_BITMAP_COMPLETED = 18;
    private static final int MSG_LOAD_BITMAP_FAILED = 19;
    private static final int MSG_LOAD_BITMAP_CANCELED = 20;

    /**
     * Creates the main-thread handler, the bitmap cache and the load manager.
     * bmpCacheSizeOfMaxMemory is the heap share handed to the cache, where values outside (0,1)
     * become 0.125.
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
                    // Bound to the main looper, so handleMessage, and with it every view update,
                    // runs on the UI thread whichever thread posted the message.
                    mUIHandler = new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            Object obj = msg.obj;

                            switch (msg.what) {
                                case MSG_LOAD_BITMAP_COMPLETED:
                                    loadBitmapCompleted(obj);
                                    break;
                                case MSG_LOAD_BITMAP_FAILED:
                                    loadBitmapFailed(obj);
                                    break;
                                default:
                                    // do nothing
                                    break;
                            }
                        }
                    };
                }
            }
        }
    }

    private void loadBitmapFailed(Object obj) {
        if (obj != null) {
            BitmapLoadHolder bitmapLoadHolder = (BitmapLoadHolder) obj;
            BitmapDisplayView bitmapDisplayView = bitmapLoadHolder.getmBitmapDisplayView();
            // The view may have been rebound to another path since the load was queued.
            // TextUtils.equals also counts two nulls as equal, so only a view still wanting this
            // path shows the failure image.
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
                // Drops the result when the view now wants another path. For example, a recycled
                // row switched from a.jpg to b.jpg before a.jpg finished; that bitmap is then
                // neither shown nor cached.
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

    private void displayBitmapAndAddCache(BitmapDisplayView bitmapDisplayView, Bitmap bitmap, String imagePath) {
        // A completion message without a bitmap is treated like a failure and shows the fail
        // image.
        if (bitmap != null) {
            displayBitmap(bitmapDisplayView, bitmap);
            // Only bitmaps that were actually displayed are added to the cache, keyed by the same
            // path used for lookups.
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
        // Passes zero for both view dimensions.
        displayBitmap(bitmapDisplayView, imagePath, needLoadFromNet, 0, 0);
    }

    public void displayBitmap(BitmapDisplayView bitmapDisplayView, String imagePath, boolean needLoadFromNet, int viewWidth, int viewHeight) {
        if (bitmapDisplayView == null) {
            DebugLogUtil.e(TAG, "displayBitmap bitmapDisplayView == null return");
            return;
        }
        // A null or empty path sets the view's wanted path to the empty string, so an earlier load
        // still in flight for this view no longer matches and is discarded.
        if (TextUtils.isEmpty(imagePath)) {
            bitmapDisplayView.setImagePath("");
            displayFailBitmap(bitmapDisplayView);
            DebugLogUtil.e(TAG, "displayBitmap imagePath isEmpty return");
            return;
        }

        Bitmap bitmap = getBitmapFromCache(imagePath);
        // The path must be recorded on the view before any load is queued, since the completion
        // and failure handlers compare against it.
        bitmapDisplayView.setImagePath(imagePath);
        BitmapLoadHolder bitmapLoadHolder = createBitmapLoadHolder(bitmapDisplayView, imagePath, needLoadFromNet, viewWidth, viewHeight);

        if (bitmap != null) {
            displayBitmap(bitmapDisplayView, bitmap);
            // On a cache hit the image shows at once, and the load manager is asked to remove this
            // holder's task from its queue.
            removeLoadBitmapTaskFromQueue(bitmapLoadHolder);
        } else {
            // On a miss the placeholder stays until the queued load reports back through the
            // holder's listener.
            displayDefaultBitmap(bitmapDisplayView);
            addLoadBitmapTask2Queue(bitmapLoadHolder);
        }
    }

    private BitmapLoadHolder createBitmapLoadHolder(BitmapDisplayView bitmapDisplayView, String imagePath, boolean needLoadFromNet, int viewWidh, int viewHeight) {
        // Each callback only forwards the holder as a message to the UI handler, whatever thread
        // calls it; the handler then acts on completed and failed messages.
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

        // The holder starts with no bitmap; loadBitmapCompleted later reads getmBitmap and treats
        // null as a failure.
        BitmapLoadHolder bitmapLoadHolder = new BitmapLoadHolder(bitmapDisplayView,
                null,
                imagePath,
                bitmapLoadListener,
                needLoadFromNet,
                viewWidh, viewHeight);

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
     * Returns null on a miss, or after release when the cache manager has been nulled.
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

    private void sendMsgToUIThread(BitmapLoadHolder bitaBitmapLoadHolder, int what) {
        // After release the handler is null, so load results are logged and dropped instead of
        // reaching views.
        if (mUIHandler != null) {
            synchronized (mUIHandlerLock) {
                if (mUIHandler != null) {
                    // obtainMessage takes a pooled Message aimed at this handler; sendToTarget
                    // enqueues it on the main looper.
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

    private void displayBitmap(BitmapDisplayView bitmapDisplayView, Bitmap bitmap) {
        if (bitmapDisplayView != null && bitmap != null) {
            bitmapDisplayView.displayCorrectBitmap(bitmap);
        } else {
            DebugLogUtil.e(TAG, "displayFailBitmap bitmapDisplayView == null || bitmap == null");
        }
    }

    public void release() {
        // Tears down the loader first, then the cache, then the handler. Each step is guarded by a
        // null check, so a second release does nothing.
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
                    // Passing null removes every pending message and callback, so results already
                    // posted but not yet handled never touch a view.
                    mUIHandler.removeCallbacksAndMessages(null);
                    mUIHandler = null;
                }
            }
        }
    }
}
