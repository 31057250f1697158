/*
 * Front end of the list image loader. displayBitmap looks a path up in the memory cache and shows
 * a hit at once; on a miss it shows the default image and hands a BitmapLoadHolder to
 * BitmapLoadManager. The holder's listener forwards load events from whatever thread raises them
 * to a main-looper Handler. That Handler either displays and caches a completed bitmap or shows
 * the fail image, but only if the view still wants that path. The handler, cache and load manager
 * are created in the constructor, each behind its own lock and volatile reference. After release,
 * cache and queue calls only log, so a view asked to display stays on its default image.
 */
package tibl.f.f.f.f.infostream.listimageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;

/**
 * @Description:加载bitmap，并显示管理类，该类对外开放（子类），供外部使用
 */
public class BitmapDisplayManager {

    private static final String TAG = "BitmapDisplayManager";

    private volatile BitmapCacheManager mBitmapCacheManager = null;
    private volatile BitmapLoadManager mBitmapLoadManager = null;

    private Object mBitmapCacheManagerLock = new Object();
    private Object mBitmapLoadManagerLock = new Object();
    private Object mUIHandlerLock = new Object();
    private volatile Handler mUIHandler = null;

    /**
     * Message codes for the UI handler; START and CANCELED messages are posted, but handleMessage
     * takes no action on them.
     */
    private static final int MSG_LOAD_BITMAP_START = 17;
    private static final int MSG_LOAD_BITMAP_COMPLETED = 18;
    private static final int MSG_LOAD_BITMAP_FAILED = 19;
    private static final int MSG_LOAD_BITMAP_CANCELED = 20;

    /**
     * The handler is created first so events can be posted as soon as the load manager exists; a
     * percent outside the open range 0 to 1 gives the cache one eighth of the heap limit.
     */
    public BitmapDisplayManager(Context context, String filepathlocal, float percent, boolean isWriteSDCard) {
        initUIHandler();
        initBitmapCacheManager(percent);
        initBitmapLoadManager(filepathlocal, context, isWriteSDCard);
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
     * The listener may be called off the main thread, so each callback only posts the holder to
     * mUIHandler. The holder starts with no bitmap; if it is still null when completion is
     * handled, the fail image is shown instead.
     */
    private BitmapLoadHolder createBitmapLoadHolder(BitmapDisplayView bitmapDisplayView,
                                                    String imageFileName, boolean isWriteSDCard, int viewWidth, int viewHeight) {
        BitmapLoadHolder bitmapLoadHolder = null;
        BitmapLoadListener bitmapLoadListener = new BitmapLoadListener() {
            public void loadBitmapCanceled(BitmapLoadHolder bitmapLoadHolder) {
                sendMsgToUIThread(bitmapLoadHolder, MSG_LOAD_BITMAP_CANCELED);
            }

            public void loadBitmapCompleted(BitmapLoadHolder bitmapLoadHolder) {
                sendMsgToUIThread(bitmapLoadHolder, MSG_LOAD_BITMAP_COMPLETED);
            }

            public void loadBitmapFailed(BitmapLoadHolder bitmapLoadHolder) {
                sendMsgToUIThread(bitmapLoadHolder, MSG_LOAD_BITMAP_FAILED);
            }

            public void loadBitmapStart(BitmapLoadHolder bitmapLoadHolder) {
                sendMsgToUIThread(bitmapLoadHolder, MSG_LOAD_BITMAP_START);
            }
        };
        // isWriteSDCard fills the holder's needLoadFromNet slot.
        bitmapLoadHolder = new BitmapLoadHolder(bitmapDisplayView, null, imageFileName,
                bitmapLoadListener, isWriteSDCard, viewWidth, viewHeight);
        return bitmapLoadHolder;
    }

    /**
     * Only a non-null bitmap is cached, which keeps nulls out of LruCache.put; a null result shows
     * the fail image.
     */
    private void displayBitmapAndAddCache(BitmapDisplayView bitmapDisplayView, Bitmap bitmap, String imageFileName) {
        if (bitmap != null) {
            displayBitmap(bitmapDisplayView, bitmap);
            putBmp2Cache(bitmap, imageFileName);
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

    private void initBitmapCacheManager(float percent) {
        if (mBitmapCacheManager == null) {
            synchronized (mBitmapCacheManagerLock) {
                if (mBitmapCacheManager == null) {
                    mBitmapCacheManager = new BitmapCacheManager(percent);
                }
            }
        }
    }

    private void initBitmapLoadManager(String filepathlocal, Context context, boolean isWriteSDCard) {
        if (mBitmapLoadManager == null) {
            synchronized (mBitmapLoadManagerLock) {
                if (mBitmapLoadManager == null) {
                    mBitmapLoadManager = new BitmapLoadManager(filepathlocal, context, isWriteSDCard);
                }
            }
        }
    }

    private void initUIHandler() {
        if (mUIHandler == null) {
            synchronized (mUIHandlerLock) {
                if (mUIHandler == null) {
                    // Bound to the main looper, so the view updates in handleMessage run on the UI
                    // thread whichever thread sent the message.
                    mUIHandler = new Handler(Looper.getMainLooper()) {

                        public void handleMessage(Message msg) {
                            final Object obj = msg.obj;
                            switch (msg.what) {
                                case MSG_LOAD_BITMAP_START:
                                    break;
                                case MSG_LOAD_BITMAP_COMPLETED:
                                    loadBitmapCompleted(obj);
                                    break;
                                case MSG_LOAD_BITMAP_FAILED:
                                    loadBitmapFailed(obj);
                                    break;
                                case MSG_LOAD_BITMAP_CANCELED:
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
     * Runs on the main thread. Example: a recycled row bound to a.jpg is rebound to b.jpg before
     * a.jpg finishes. The completion carries a.jpg, but the view reports b.jpg, so the bitmap is
     * neither shown nor cached, and the row is left to b.jpg's own request.
     */
    private void loadBitmapCompleted(Object obj) {
        if (obj != null) {
            BitmapLoadHolder bitmapLoadHolder = (BitmapLoadHolder) obj;
            BitmapDisplayView bitmapDisplayView = bitmapLoadHolder
                    .getmBitmapDisplayView();
            if (bitmapDisplayView != null) {
                Bitmap bitmap = bitmapLoadHolder.getmBitmap();
                String imageFileName = bitmapLoadHolder.getmImageFileName();
                if (bitmapDisplayView.getImagePath().equals(imageFileName)) {//其中一种情况：used on onBindViewHolder() in RecyclerView.Adapter,but bitmapDisplayView have recycled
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
            BitmapLoadHolder bitmapLoadHolder = (BitmapLoadHolder) obj;
            BitmapDisplayView bitmapDisplayView = bitmapLoadHolder
                    .getmBitmapDisplayView();
            // The same staleness check as in loadBitmapCompleted, so a failure for a path the view
            // no longer wants leaves the view untouched.
            if (bitmapDisplayView != null
                    && TextUtils.equals(bitmapDisplayView.getImagePath(), bitmapLoadHolder.getmImageFileName())) {
                displayFailBitmap(bitmapDisplayView);
            }
        } else {
            DebugLogUtil.e(TAG, "initUIHandler handleMessage obj is null");
        }
    }

    private void putBmp2Cache(Bitmap bitmap, String imageFileName) {
        if (mBitmapCacheManager != null) {
            synchronized (mBitmapCacheManagerLock) {
                if (mBitmapCacheManager != null) {
                    // The argument order flips here because the cache takes the key first.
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
                    // Passing null removes every pending message and callback, so no load event
                    // queued before this point reaches a view.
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
                    mBitmapLoadManager
                            .removeLoadBitmapTaskFromQueue(bitmapLoadHolder);
                }
            }
        } else {
            DebugLogUtil.e(TAG, "removeLoadBitmapTaskFromQueue mBitmapLoadManager is null");
        }
    }

    /**
     * Holding the lock keeps releaseUIhandler from nulling the handler between the check and the
     * send; after release the event is dropped and logged.
     */
    private void sendMsgToUIThread(BitmapLoadHolder bitmapLoadHolder, int what) {
        if (mUIHandler != null) {
            synchronized (mUIHandlerLock) {
                if (mUIHandler != null) {
                    Message msg = mUIHandler.obtainMessage(what);
                    msg.obj = bitmapLoadHolder;
                    msg.sendToTarget();
                }
            }
        } else {
            DebugLogUtil.e(TAG, "sendMsgToUIThread mUIHandler == null");
        }
    }

    /**
     * Width and height 0 are passed through into the holder.
     */
    public void displayBitmap(BitmapDisplayView bitmapDisplayView, String imageFileName, boolean isWriteSDCard) {
        displayBitmap(bitmapDisplayView, imageFileName, isWriteSDCard, 0, 0);
    }

    /**
     * @param bitmapDisplayView
     * @param imageFileName
     * @param isWriteSDCard
     * @param viewWidth
     * @param viewHeight
     * @Description:加载bitmap，并显示管理类
     */
    public void displayBitmap(BitmapDisplayView bitmapDisplayView, String imageFileName, boolean isWriteSDCard, int viewWidth, int viewHeight) {
        if (bitmapDisplayView == null) {
            DebugLogUtil.e(TAG, "displayBitmap bitmapDisplayView == null return");
            return;
        }

        // Clearing the stored path makes any load still in flight for the old path fail the
        // staleness check, so it cannot replace the fail image.
        if (TextUtils.isEmpty(imageFileName)) {
            bitmapDisplayView.setImagePath("");
            displayFailBitmap(bitmapDisplayView);
            DebugLogUtil.e(TAG, "displayBitmap imagePath isEmpty return");
            return;
        }

        Bitmap bitmap = getBitmapFromCache(imageFileName);
        // The path is stored on the view before the load is queued, so when this request's result
        // arrives the handler finds matching paths.
        bitmapDisplayView.setImagePath(imageFileName);
        // A new holder is built on both branches; on a hit it is used only to ask the load manager
        // to drop a queued task for this request.
        BitmapLoadHolder bitmapLoadHolder = createBitmapLoadHolder(
                bitmapDisplayView, imageFileName, isWriteSDCard, viewWidth, viewHeight);
        if (bitmap != null) {
            displayBitmap(bitmapDisplayView, bitmap);
            removeLoadBitmapTaskFromQueue(bitmapLoadHolder);
        } else {
            // The default image stays until the handler receives this holder's completion or
            // failure.
            displayDefaultBitmap(bitmapDisplayView);
            addLoadBitmapTask2Queue(bitmapLoadHolder);
        }
    }

    /**
     * Returns null on a miss or after release.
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
     * @Description: 对外开放的release,释放所有资源
     */
    public void release() {
        // The load manager is released first and the cache is emptied next. The handler's messages
        // are dropped last, so a result posted during the first two steps is still removed.
        releaseBitmapLoadManager();
        releaseBitmapCacheManager();
        releaseBitmapDisplayManager();
    }

}
