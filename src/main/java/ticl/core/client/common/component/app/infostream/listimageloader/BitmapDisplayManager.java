/*
 * Shows images in list item views: a cached bitmap is shown at once, otherwise a placeholder is
 * shown and a load request is queued with the load manager. Each request carries a listener whose
 * callbacks post messages to a Handler on the main looper, so the follow-up work runs on the main
 * thread. There, completed and failed results are applied only if the view still holds the same
 * path, because a view reused for another item must not receive an old image. Successful bitmaps
 * are then put in the memory cache under their path. The three helper objects are created in the
 * constructor and torn down by release.
 */
package ticl.core.client.common.component.app.infostream.listimageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import ticl.core.client.common.component.app.infostream.common.debug.DebugLogUtil;

/**
 * 图片管理器(总体)
 *
 * 功能：
 * 1.加载图片（使用内存缓存）
 * 2.UI线程显示图片
 *
 */
public class BitmapDisplayManager {
    private static final String TAG = "BitmapDisplayManager";
    private volatile BitmapCacheManager mBitmapCacheManager = null;
    /**
     * Each helper has its own lock, and every use rechecks the field under it, so release on
     * another thread cannot null it mid-call.
     */
    private Object mBitmapCacheManagerLock = new Object();
    private volatile BitmapLoadManager mBitmapLoadManager = null;
    private Object mBitmapLoadManagerLock = new Object();
    /**
     * Built on the main looper, so handleMessage runs on the main thread whichever thread sends
     * the message.
     */
    private volatile Handler mUIHandler = null;
    private Object mUIHandlerLock = new Object();

    /**
     * Only COMPLETED and FAILED are acted on by the handler; START and CANCELED fall through to
     * its default branch.
     */
    private static final int MSG_LOAD_BITMAP_START = 17;
    private static final int MSG_LOAD_BITMAP_COMPLETED = 18;
    private static final int MSG_LOAD_BITMAP_FAILED = 19;
    private static final int MSG_LOAD_BITMAP_CANCELED = 20;

    /**
     * @param context
     * @param cacheDir 磁盘缓存路径
     * @param percentOfMaxMemory 内存缓存百分比
     */
    public BitmapDisplayManager(Context context, String cacheDir, float percentOfMaxMemory, boolean needLoadFromNet) {
        initUIHandler();
        // A percentOfMaxMemory outside the open range 0 to 1 falls back to one eighth of the heap
        // inside the cache manager.
        initBitmapCacheManager(percentOfMaxMemory);
        initBitmapLoadManager(cacheDir, context, needLoadFromNet);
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
     * 构建需要加载图片的holder
     *
     * @param bitmapDisplayView 图片将要显示的像框
     * @param imagePath 指定的本地图片路径
     */
    private BitmapLoadHolder createBitmapLoadHolder(BitmapDisplayView bitmapDisplayView, String imagePath, boolean needLoadFromNet, int targetWidth, int targetHeight) {
        // Each callback only forwards the holder to the main thread; what to show is decided in
        // handleMessage.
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
        // The bitmap slot starts null. loadBitmapCompleted later reads it from this holder, so a
        // holder reported complete with the slot still null shows the failure image.
        return new BitmapLoadHolder(bitmapDisplayView, null, imagePath, bitmapLoadListener, needLoadFromNet, targetWidth, targetHeight);
    }

    private void displayBitmap(BitmapDisplayView bitmapDisplayView, Bitmap bmp) {
        if (bitmapDisplayView != null && bmp != null) {
            bitmapDisplayView.displayCorrectBitmap(bmp);
        } else {
            DebugLogUtil.e(TAG, "displayFailBitmap bitmapDisplayView == null || bitmap == null");
        }
    }

    /**
     * Runs on the main thread. A non-null bitmap is shown and cached under its path, so the next
     * displayBitmap for that path is a cache hit.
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

    private void initBitmapCacheManager(float percentOfMaxMemory) {
        if (mBitmapCacheManager == null) {
            synchronized (mBitmapCacheManagerLock) {
                if (mBitmapCacheManager == null) {
                    mBitmapCacheManager = new BitmapCacheManager(percentOfMaxMemory);
                }
            }
        }
    }

    private void initBitmapLoadManager(String cacheDir, Context context, boolean needLoadFromNet) {
        if (mBitmapLoadManager == null) {
            synchronized (mBitmapLoadManagerLock) {
                if (mBitmapLoadManager == null) {
                    mBitmapLoadManager = new BitmapLoadManager(cacheDir, context, needLoadFromNet);
                }
            }
        }
    }

    private void initUIHandler() {
        if (mUIHandler == null) {
            synchronized (mUIHandlerLock) {
                if (mUIHandler == null) {
                    mUIHandler = new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            Object obj = msg.obj;
                            int broadcastWhat = msg.what;

                            switch (broadcastWhat) {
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

    private void loadBitmapCompleted(Object obj) {
        if (obj != null) {
            BitmapLoadHolder bitmapLoadHolder = (BitmapLoadHolder) obj;
            BitmapDisplayView bitmapDisplayView = bitmapLoadHolder.getmBitmapDisplayView();
            if (bitmapDisplayView != null) {
                Bitmap bitmap = bitmapLoadHolder.getmBitmap();
                String loadBitmapPath = bitmapLoadHolder.getmImageFileName();
                // 像框已换成其他图片时不再显示
                if (bitmapDisplayView.getImagePath().equals(loadBitmapPath)) {
                    displayBitmapAndAddCache(bitmapDisplayView, bitmap, loadBitmapPath);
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
            // Same staleness test as on completion, but TextUtils.equals also counts two nulls as
            // equal; a failure for an old path leaves the view's current image untouched.
            if (bitmapDisplayView != null
                    && TextUtils.equals(bitmapDisplayView.getImagePath(), bitmapLoadHolder.getmImageFileName())) {
                displayFailBitmap(bitmapDisplayView);
            }
        } else {
            DebugLogUtil.e(TAG, "initUIHandler handleMessage obj is null");
        }
    }

    /**
     * The key is the image path, the same key displayBitmap looks up.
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
                    // Passing null removes every pending message and callback, so results posted
                    // before release are never applied to views.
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
     * After release the handler is null, so reports are dropped with a log line. The holder
     * travels in msg.obj and is cast back in loadBitmapCompleted or loadBitmapFailed.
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
     * 显示图片
     *
     * @param bmpDisplayView 图片将要展示在ImageView
     * @param imagePath 指定的本地图片名称
     */
    public void displayBitmap(BitmapDisplayView bmpDisplayView, String imagePath, boolean needLoadFromNet) {
        // Passes 0 for both target sizes, which the holder stores as its view width and height.
        displayBitmap(bmpDisplayView, imagePath, needLoadFromNet, 0, 0);
    }

    /**
     * 获取缓存中 已封装好的bitmap
     *
     * @param imageFileName
     * @return bitmap
     */
    public Bitmap getBitmapFromCache(String imageFileName) {
        // Returns null on a miss and also after release, since the cache manager is then gone.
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
     * Stops the load manager first, then clears the cache, then drops the handler with its pending
     * messages. None is recreated, so afterwards displayBitmap can only show the default or
     * failure image.
     */
    public void release() {
        releaseBitmapLoadManager();
        releaseBitmapCacheManager();
        releaseBitmapDisplayManager();
    }

    public void displayBitmap(BitmapDisplayView bitmapDisplayView, String imagePath, boolean needLoadFromNet, int targetWidth, int targetHeight) {
        if (bitmapDisplayView == null) {
            DebugLogUtil.e(TAG, "displayBitmap bitmapDisplayView == null return");
        } else {
            // An empty or null path shows the failure image at once and queues nothing. The view's
            // previous path is cleared, so earlier loads count as stale.
            if (TextUtils.isEmpty(imagePath)) {
                bitmapDisplayView.setImagePath("");
                displayFailBitmap(bitmapDisplayView);
                DebugLogUtil.e(TAG, "displayBitmap imagePath isEmpty return");
            } else {
                Bitmap bitmap = getBitmapFromCache(imagePath);
                // The view's path is set before the request is queued, so any result still in
                // flight for an earlier path on this view is already stale when it arrives.
                bitmapDisplayView.setImagePath(imagePath);
                BitmapLoadHolder bitmapLoadHolder = createBitmapLoadHolder(bitmapDisplayView, imagePath, needLoadFromNet, targetWidth, targetHeight);
                // On a hit, the holder just built goes to the load manager's removal call. On a
                // miss, the default image stays until the queued request reports back.
                if (bitmap != null) {
                    displayBitmap(bitmapDisplayView, bitmap);
                    removeLoadBitmapTaskFromQueue(bitmapLoadHolder);
                } else {
                    displayDefaultBitmap(bitmapDisplayView);
                    addLoadBitmapTask2Queue(bitmapLoadHolder);
                }
            }
        }
    }
}
