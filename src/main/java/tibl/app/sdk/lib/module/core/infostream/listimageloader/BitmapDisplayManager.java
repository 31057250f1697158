/*
 * Shows images in views that may be recycled, serving them from a memory cache when possible and
 * otherwise queuing a load task. The constructor builds a main-thread Handler, a
 * BitmapCacheManager and a BitmapLoadManager. displayBitmap records the wanted path on the view,
 * then either shows the cached bitmap or shows the default image and queues a BitmapLoadHolder.
 * Load callbacks only post messages, so the view is touched on the main thread. There, completed
 * and failed results are applied only if the view still wants the same path, and successful
 * bitmaps are cached. release tears the three parts down, and later calls log and do nothing.
 */
package tibl.app.sdk.lib.module.core.infostream.listimageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import tibl.app.sdk.lib.module.core.infostream.common.debug.DebugLogUtil;

public class BitmapDisplayManager {
    private volatile BitmapCacheManager mBitmapCacheManager = null;
    private Object mBitmapCacheManagerLock = new Object();

    private volatile BitmapLoadManager mBitmapLoadManager = null;
    private Object mBitmapLoadManagerLock = new Object();

    private volatile Handler mUIHandler = null;
    private Object mUIHandlerLock = new Object();

    /**
     * START and CANCELED are posted like the others, but handleMessage ignores them in its default
     * branch.
     */
    private static final int MSG_LOAD_BITMAP_START = 0x11;
    private static final int MSG_LOAD_BITMAP_COMPLETED = 0X12;
    private static final int MSG_LOAD_BITMAP_FAILED = 0X13;
    private static final int MSG_LOAD_BITMAP_CANCELED = 0X14;

    private static final String TAG = "BitmapDisplayManager";

    /**
     * The handler and cache are created before the load manager, so a callback arriving through
     * sendMsgToUIThread finds a handler to post to.
     */
    public BitmapDisplayManager(Context ctx, String strImgPath, float percentOfMaxMemory, boolean needLoadFromNet) {
        initUIHandler();
        initBitmapCacheManager(percentOfMaxMemory);
        initBitmapLoadManager(strImgPath, ctx, needLoadFromNet);
    }

    // 向加载队列中添加加载任务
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
     * 方法说明：创建图片加载任务，加载状态通过主线程的handler转发
     *
     * @param bitmapDisplayView
     * @param imageFileName
     * @param bIsNeedLoadFromNet
     */
    private BitmapLoadHolder createBitmapLoadHolder(BitmapDisplayView bitmapDisplayView, String imageFileName,
            boolean bIsNeedLoadFromNet, int viewWidth, int viewHeight) {

        // Each callback only wraps the holder in a message, whatever thread the load manager calls
        // it on. Display work then happens in handleMessage on the main thread.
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

        // The holder starts with no bitmap. loadBitmapCompleted later reads whatever bitmap the
        // holder carries when its message is handled.
        return new BitmapLoadHolder(bitmapDisplayView, null, imageFileName, bitmapLoadListener, bIsNeedLoadFromNet,
                viewWidth, viewHeight);
    }

    private void displayBitmapAndAddCache(BitmapDisplayView bitmapDisplayView, Bitmap bitmap, String imageFileName) {
        // A completion that carries no bitmap is treated as a failure, and nothing is cached for
        // it.
        if (bitmap != null) {
            displayBitmap(bitmapDisplayView, bitmap);
            putBmp2Cache(bitmap, imageFileName);
        } else {
            displayFailBitmap(bitmapDisplayView);
        }
    }

    // 展示ImageView加载未完成时的图片
    private void displayDefaultBitmap(BitmapDisplayView bitmapDisplayView) {
        if (bitmapDisplayView != null) {
            bitmapDisplayView.displayDefaultBitmap();
        } else {
            DebugLogUtil.e(TAG, "displayDefaultBitmap bitmapDisplayView == null");
        }
    }

    // 展示ImageView加载失败后的图片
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

    private void initBitmapLoadManager(String strImgPath, Context context, boolean needLoadFromNet) {
        if (mBitmapLoadManager == null) {
            synchronized (mBitmapLoadManagerLock) {
                if (mBitmapLoadManager == null) {
                    mBitmapLoadManager = new BitmapLoadManager(strImgPath, context, needLoadFromNet);
                }
            }
        }
    }

    // 初始化主线的handler
    private void initUIHandler() {
        if (mUIHandler == null) {

            synchronized (mUIHandlerLock) {
                if (mUIHandler == null) {

                    // Binding to the main Looper makes handleMessage run on the UI thread,
                    // whichever thread builds this manager.
                    mUIHandler = new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            Object objHandleMsg = msg.obj;
                            switch (msg.what) {
                                case MSG_LOAD_BITMAP_COMPLETED:
                                    loadBitmapCompleted(objHandleMsg);
                                    break;
                                case MSG_LOAD_BITMAP_FAILED:
                                    loadBitmapFailed(objHandleMsg);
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
     * 方法说明：展示加载成功的图片
     *
     * @param objHandleMsg
     */
    private void loadBitmapCompleted(Object objHandleMsg) {
        if (objHandleMsg != null) {
            BitmapLoadHolder bitmapLoadHolder = (BitmapLoadHolder) objHandleMsg;
            BitmapDisplayView bitmapDisplayView = bitmapLoadHolder.getmBitmapDisplayView();
            if (bitmapDisplayView != null) {
                Bitmap bitmap = bitmapLoadHolder.getmBitmap();
                String imageFileName = bitmapLoadHolder.getmImageFileName();

                // This rejects results for recycled views. Example: a view asks for a.jpg and is
                // then reused for b.jpg. When a.jpg completes, "b.jpg" does not equal "a.jpg", so
                // nothing is shown and the bitmap is not cached.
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
     * 方法说明：展示加载失败的图片
     *
     * @param objHandleMsg
     */
    private void loadBitmapFailed(Object objHandleMsg) {
        if (objHandleMsg != null) {
            BitmapLoadHolder bitmapLoadHolder = (BitmapLoadHolder) objHandleMsg;
            BitmapDisplayView bitmapDisplayView = bitmapLoadHolder.getmBitmapDisplayView();
            // The same path check as for completion, so a late failure cannot overwrite the image
            // that a recycled view now shows.
            if (bitmapDisplayView != null
                    && bitmapDisplayView.getImagePath().equals(bitmapLoadHolder.getmImageFileName())) {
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
                    // A null token removes every pending callback and message, so results that are
                    // still queued are dropped, not shown after release.
                    mUIHandler.removeCallbacksAndMessages(null);
                    mUIHandler = null;
                }
            }
        }
    }

    // 从加载队列中删除加载任务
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

    private void sendMsgToUIThread(BitmapLoadHolder bitmapLoadHolder, int what) {
        // The send happens under the lock, so releaseUIhandler cannot null the handler between the
        // check and the send. Once released, messages are logged and dropped.
        if (mUIHandler != null) {
            synchronized (mUIHandlerLock) {
                if (mUIHandler != null) {
                    // obtainMessage reuses a pooled Message already targeted at this handler, and
                    // sendToTarget enqueues it.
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
     * 方法说明：展示图片
     *
     * @param bitmapDisplayView
     * @param imageFileName     不允许为空
     * @param isNeedLoadFromNet
     */
    public void displayBitmap(BitmapDisplayView bitmapDisplayView, String imageFileName, boolean isNeedLoadFromNet) {
        // Delegates with 0 for both view width and height.
        displayBitmap(bitmapDisplayView, imageFileName, isNeedLoadFromNet, 0, 0);
    }

    /**
     * 方法说明：从缓存中获取
     *
     * @param imageFileName
     */
    public Bitmap getBitmapFromCache(String imageFileName) {
        // Returns null both on a cache miss and after release has dropped the cache manager.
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
     * 方法说明：释放资源
     */
    public void release() {
        // Order: the load manager is released first, then the cache, then the handler. Clearing
        // the handler last removes any messages already posted.
        releaseBitmapLoadManager();
        releaseBitmapCacheManager();
        releaseBitmapDisplayManager();
    }

    /**
     * 方法说明：展示图片
     *
     * @param bitmapDisplayView
     * @param imageFileName      不允许为空
     * @param isNeedLoadFromNet
     * @param viewWidthByPixel
     * @param viewHeightByPixel
     */
    public void displayBitmap(BitmapDisplayView bitmapDisplayView, String imageFileName, boolean isNeedLoadFromNet,
            int viewWidthByPixel, int viewHeightByPixel) {
        if (bitmapDisplayView == null) {
            DebugLogUtil.e(TAG, "displayBitmap bitmapDisplayView == null return");
            return;
        }
        // Setting the path to "" means a load still running for the view's previous path fails the
        // path check when it finishes, so the fail image shown here stays.
        if (TextUtils.isEmpty(imageFileName)) {
            bitmapDisplayView.setImagePath("");
            displayFailBitmap(bitmapDisplayView);
            DebugLogUtil.e(TAG, "displayBitmap imagePath isEmpty return");
            return;
        }


        // 从缓存中获取位图
        Bitmap bitmap = getBitmapFromCache(imageFileName);

        // 记录View当前要显示的图片路径，加载完成时据此判断View是否已被复用
        bitmapDisplayView.setImagePath(imageFileName);

        // A holder is built even on a cache hit. It is passed to removeLoadBitmapTaskFromQueue,
        // and BitmapLoadManager decides which queued task it matches.
        BitmapLoadHolder bitmapLoadHolder = createBitmapLoadHolder(bitmapDisplayView, imageFileName, isNeedLoadFromNet,
                viewWidthByPixel, viewHeightByPixel);

        // A hit shows the bitmap at once. A miss shows the default image until the queued load
        // reports back through the handler.
        if (bitmap != null) {
            displayBitmap(bitmapDisplayView, bitmap);
            // 从加载队列中删除加载任务
            removeLoadBitmapTaskFromQueue(bitmapLoadHolder);
        } else {
            displayDefaultBitmap(bitmapDisplayView);
            // 添加到加载队列
            addLoadBitmapTask2Queue(bitmapLoadHolder);
        }
    }

    /**
     * Overload for an already decoded bitmap. It is used for cache hits and for completed loads.
     */
    private void displayBitmap(BitmapDisplayView bitmapDisplayView, Bitmap bitmap) {
        if (bitmapDisplayView != null && bitmap != null) {
            bitmapDisplayView.displayCorrectBitmap(bitmap);
        } else {
            DebugLogUtil.e(TAG, "displayFailBitmap bitmapDisplayView == null || bitmap == null");
        }
    }

}
