/*
 * Binds image paths to display views. A cache hit is shown at once; a miss shows the default image
 * and queues a load whose result comes back through a listener. Listener callbacks may arrive on
 * any thread, so each one posts a message carrying its holder to a handler on the main looper.
 * That handler shows the result only if the view is still bound to the same path, and stores
 * successful bitmaps in the cache. The cache, load manager and handler each have their own lock
 * and are set to null by release, after which calls log and do nothing.
 */
package tibl.g.g.g.g.infostream.listimageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;

public class BitmapDisplayManager {
    /**
     * Volatile so that the unlocked null check in each double-checked block sees a reference
     * published by another thread.
     */
    private volatile BitmapCacheManager mBitmapCacheManager = null;
    private Object mBitmapCacheManagerLock = new Object();

    private volatile BitmapLoadManager mBitmapLoadManager = null;
    private Object mBitmapLoadManagerLock = new Object();

    private volatile Handler mUIHandler = null;
    private Object mUIHandlerLock = new Object();

    private static final String TAG = "BitmapDisplayManager";
    /**
     * Message codes for the handler. Only completed and failed are acted on; start and canceled
     * fall to the default case and are dropped.
     */
    private static final int MSG_LOAD_BITMAP_START = 17;
    private static final int MSG_LOAD_BITMAP_COMPLETED = 18;
    private static final int MSG_LOAD_BITMAP_FAILED = 19;
    private static final int MSG_LOAD_BITMAP_CANCELED = 20;

    public BitmapDisplayManager(Context context,
                                String cacheDir, float realMemUsePercent, boolean isScrolling) {
        // The handler is created first and the load manager last, so by the time the load manager
        // exists, both the callback target and the cache are already set.
        initUIHandler();
        initBitmapCacheManager(realMemUsePercent);
        initBitmapLoadManager(cacheDir, context, isScrolling);
    }

    /**
     * If the load manager has been released, the holder is only logged and dropped, and the view
     * keeps the default image it was just given.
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

    /**
     * Builds a fresh listener for each request. Its callbacks close over this manager, so after
     * release they still reach sendMsgToUIThread, where they are logged and dropped.
     */
    private BitmapLoadHolder createBitmapLoadHolder(BitmapDisplayView bitmapDisplayView,
                                                    String imagePath,
                                                    boolean needLoadFromNet,
                                                    int viewWidth, int viewHeight) {
        // Each callback only posts a message, so the loader's thread never touches the view; the
        // holder itself travels in message.obj.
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

        // The bitmap slot starts null, and loadBitmapCompleted later reads it from this same
        // holder.
        BitmapLoadHolder bitmapLoadHolder = new BitmapLoadHolder(bitmapDisplayView,
                null, imagePath, bitmapLoadListener, needLoadFromNet, viewWidth, viewHeight);

        return bitmapLoadHolder;
    }

    private void displayBitmap(BitmapDisplayView bitmapDisplayView, Bitmap bitmap) {
        if (bitmapDisplayView == null || bitmap == null) {
            DebugLogUtil.e(TAG, "displayFailBitmap bitmapDisplayView == null || bitmap == null");
            return;
        }

        bitmapDisplayView.displayCorrectBitmap(bitmap);
    }

    /**
     * A completed message that carries no bitmap is shown as the fail image, and nothing is
     * cached.
     */
    private void displayBitmapAndAddCache(BitmapDisplayView bitmapDisplayView, Bitmap bitmap,
                                          String imagePath) {
        if (bitmap != null) {
            displayBitmap(bitmapDisplayView, bitmap);
            putBmp2Cache(bitmap, imagePath);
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

    /**
     * The constructor is the only caller and the field starts null, so the check always passes
     * there; the lock only matters if this were called again.
     */
    private void initBitmapCacheManager(float realMemUsePercent) {
        if (mBitmapCacheManager == null) {
            synchronized (mBitmapCacheManagerLock) {
                if (mBitmapCacheManager == null) {
                    mBitmapCacheManager = new BitmapCacheManager(realMemUsePercent);
                }
            }
        }
    }

    private void initBitmapLoadManager(String cacheDir, Context context, boolean isScrolling) {
        if (mBitmapLoadManager == null) {
            synchronized (mBitmapLoadManagerLock) {
                if (mBitmapLoadManager == null) {
                    mBitmapLoadManager = new BitmapLoadManager(cacheDir, context, isScrolling);
                }
            }
        }
    }

    private void initUIHandler() {
        if (mUIHandler == null) {
            synchronized (mUIHandlerLock) {
                if (mUIHandler == null) {
                    // Bound to the main looper, so handleMessage, and through it every view call
                    // for a finished load, runs on the UI thread whichever thread sent the
                    // message.
                    mUIHandler = new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            int msgWhat = msg.what;
                            Object obj = msg.obj;

                            switch (msgWhat) {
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

    /**
     * A null obj is only logged, and a holder whose view is null is skipped silently.
     */
    private void loadBitmapCompleted(Object obj) {
        if (obj != null) {
            BitmapLoadHolder bitmapLoadHolder = (BitmapLoadHolder) obj;
            BitmapDisplayView bitmapDisplayView = bitmapLoadHolder.getmBitmapDisplayView();

            if (bitmapDisplayView != null) {
                Bitmap srcBitmap = bitmapLoadHolder.getmBitmap();
                String bindingImagePath = bitmapLoadHolder.getmImageFileName();

                // Guards against stale results. If displayBitmap rebound this view to path B while
                // path A was loading, A's completion sees B here and is dropped, neither shown nor
                // cached.
                if (bitmapDisplayView.getImagePath().equals(bindingImagePath)) {
                    // 如果显示的View要显示的需和加载的完成的图片相同,则显示图片
                    displayBitmapAndAddCache(bitmapDisplayView, srcBitmap, bindingImagePath);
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
            BitmapLoadHolder bitmapLoadHolder = (BitmapLoadHolder) obj;
            BitmapDisplayView bitmapDisplayView = bitmapLoadHolder.getmBitmapDisplayView();

            // Same staleness check as for completion; TextUtils.equals also accepts a null path on
            // either side.
            if (bitmapDisplayView != null
                    && TextUtils.equals(bitmapDisplayView.getImagePath(), bitmapLoadHolder.getmImageFileName())) {
                displayFailBitmap(bitmapDisplayView);
            }
        } else {
            DebugLogUtil.e(TAG, "initUIHandler handleMessage obj is null");
        }
    }

    /**
     * The put is nested under this manager's lock, so release cannot null the cache manager
     * between the check and the put.
     */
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

    /**
     * BitmapCacheManager.release evicts the cached bitmaps before the reference is dropped.
     */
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
                    // Passing null removes every pending message and callback, so loads that
                    // finished just before release are never displayed.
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

    private void sendMsgToUIThread(BitmapLoadHolder bitmapLoadHolder, int msg) {

        // After release the handler is null and the event is only logged, so late callbacks from
        // the loader are dropped.
        if (mUIHandler != null) {
            synchronized (mUIHandlerLock) {
                if (mUIHandler != null) {
                    Message message = mUIHandler.obtainMessage(msg);
                    message.obj = bitmapLoadHolder;
                    message.sendToTarget();
                }
            }
        } else {
            DebugLogUtil.e(TAG, "sendMsgToUIThread mUIHandler == null");
        }
    }

    /**
     * @param bitmapDisplayView    显示图片的下层接口
     * @param imagePath            图片本地存放的路径
     * @param needLoadFromNet 是否允许从网络下载图片
     */
    public void displayBitmap(BitmapDisplayView bitmapDisplayView,
                              String imagePath,
                              boolean needLoadFromNet) {
        // Passes 0 for width and height when the caller gives no view size.
        displayBitmap(bitmapDisplayView, imagePath, needLoadFromNet, 0, 0);
    }

    /**
     * Returns null on a miss or after release; it lets callers check the cache without queueing a
     * load.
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

    public void release() {
        // The load manager is released first, then the cache, then the handler. Once the handler
        // is gone, sendMsgToUIThread only logs.
        releaseBitmapLoadManager();
        releaseBitmapCacheManager();
        releaseBitmapDisplayManager();
    }

    /**
     * @param bitmapDisplayView    显示图片的下层接口
     * @param imagePath            图片本地存放的路径
     * @param needLoadFromNet 是否允许从网络下载图片
     * @param viewWidth            下层组件要显示的View的宽
     * @param viewHeight           下层组件要显示的View的高
     */
    public void displayBitmap(BitmapDisplayView bitmapDisplayView,
                              String imagePath,
                              boolean needLoadFromNet,
                              int viewWidth, int viewHeight) {
        if (bitmapDisplayView == null) {
            DebugLogUtil.e(TAG, "displayBitmap bitmapDisplayView == null return");
            return;
        }

        // Rebinding to the empty path means a late result for an earlier path no longer matches
        // this view and cannot replace the fail image.
        if (TextUtils.isEmpty(imagePath)) {
            bitmapDisplayView.setImagePath("");
            displayFailBitmap(bitmapDisplayView);
            DebugLogUtil.e(TAG, "displayBitmap imagePath isEmpty return");
            return;
        }

        Bitmap bitmap = getBitmapFromCache(imagePath);
        // The path is bound before any load is queued, so the check in loadBitmapCompleted
        // compares against this request.
        bitmapDisplayView.setImagePath(imagePath);
        BitmapLoadHolder bitmapLoadHolder = createBitmapLoadHolder(bitmapDisplayView, imagePath,
                needLoadFromNet, viewWidth, viewHeight);

        // On a hit the bitmap is shown at once, and the holder for this path goes to the load
        // manager's removal method instead of its queue. On a miss the default image stays until
        // the handler shows the result or the fail image.
        if (bitmap != null) {
            // 如果图片存在LruCache缓存中,则直接显示图片
            // 移除加载图片的任务
            displayBitmap(bitmapDisplayView, bitmap);
            removeLoadBitmapTaskFromQueue(bitmapLoadHolder);
        } else {
            // 缓存LruCache中找不到任何图片,则添加加载图片的任务
            displayDefaultBitmap(bitmapDisplayView);
            addLoadBitmapTask2Queue(bitmapLoadHolder);
        }
    }

}
