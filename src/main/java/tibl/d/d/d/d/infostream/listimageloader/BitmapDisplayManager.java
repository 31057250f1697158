/*
 * Coordinates showing list images. A request first checks the in-memory bitmap cache and shows a
 * hit at once; on a miss it shows the default image and queues a load with BitmapLoadManager. Each
 * queued BitmapLoadHolder carries a listener whose callbacks, from whatever thread the loader
 * uses, become messages for a Handler on the main looper. On completion or failure the main thread
 * compares the view's current path with the holder's path, so only the latest request for a
 * recycled view is drawn or cached. The cache manager, load manager and handler each sit in a
 * volatile field guarded by its own lock, and release tears them down in that order.
 */
package tibl.d.d.d.d.infostream.listimageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;

/**
 * 负责展示Bitmap的总管类
 */
public class BitmapDisplayManager {

    private static final String TAG = "BitmapDisplayManager";

    // UI handler使用的常量
    private static final int MSG_LOAD_BITMAP_START = 17;
    private static final int MSG_LOAD_BITMAP_COMPLETED = 18;
    private static final int MSG_LOAD_BITMAP_FAILED = 19;
    private static final int MSG_LOAD_BITMAP_CANCELED = 20;

    /**
     * Null before the constructor runs and again after release; every use re-checks it under
     * mBitmapCacheManagerLock.
     */
    private volatile BitmapCacheManager mBitmapCacheManager = null;

    private Object mBitmapCacheManagerLock = new Object();

    /**
     * Uses the same null-check-under-lock pattern, guarded by mBitmapLoadManagerLock.
     */
    private volatile BitmapLoadManager mBitmapLoadManager = null;

    // 主线程Handler，用于将加载Bitmap后的结果返回主线程并展示
    private volatile Handler mUIHandler = null;

    private Object mBitmapLoadManagerLock = new Object();

    private Object mUIHandlerLock = new Object();

    /**
     *
     * @param context context
     * @param cacheDir 缓存图片的目录
     * @param cacheSizeProportion 缓存大小，最大内存的百分比(0~1)，超出范围，则使用默认缓存百分比
     * @param isHomeIcon 交给BitmapLoadManager的加载方式标志
     */
    public BitmapDisplayManager(final Context context,
                                final String cacheDir,
                                final float cacheSizeProportion,
                                final boolean isHomeIcon) {

        // The handler is created first, so it already exists when the load manager is built and
        // starts taking tasks.
        initUIHandler();

        initBitmapCacheManager(cacheSizeProportion);

        initBitmapLoadManager(cacheDir, context, isHomeIcon);
    }

    /**
     * 不带宽、高展示Bitmap
     */
    public void displayBitmap(final BitmapDisplayView bitmapDisplayView,
                              final String imagePath,
                              final boolean needLoadFromNet) {

        // Width and height of 0 are passed through to the holder unchanged.
        displayBitmap(bitmapDisplayView, imagePath, needLoadFromNet, 0, 0);
    }

    /**
     * 如果LruCache缓存中有Bitmap则直接设置到bitmapDisplayView上;
     * 否则展示默认Bitmap，并添加加载Bitmap的任务，加载完成后展示到bitmapDisplayView上并缓存到LruCache中
     * @param bitmapDisplayView imageView
     * @param imagePath imagePath
     * @param needLoadFromNet 是否需要从网络加载
     * @param viewWidth imageView最终的宽度
     * @param viewHeight imageView最终的高度
     */
    public void displayBitmap(final BitmapDisplayView bitmapDisplayView,
                              final String imagePath,
                              final boolean needLoadFromNet,
                              final int viewWidth,
                              final int viewHeight) {

        if (bitmapDisplayView == null) {

            DebugLogUtil.e(TAG, "displayBitmap bitmapDisplayView == null return");
            return;
        }

        // 图片路径为空时直接展示失败的Bitmap
        if (TextUtils.isEmpty(imagePath)) {

            // Clearing the view's path means a load still pending for its previous path no longer
            // matches in loadBitmapCompleted or loadBitmapFailed, so it cannot overwrite the fail
            // image.
            bitmapDisplayView.setImagePath("");
            displayFailBitmap(bitmapDisplayView);

            DebugLogUtil.e(TAG, "displayBitmap imagePath isEmpty return");
            return;
        }

        Bitmap bitmap = getBitmapFromCache(imagePath);

        // The path is set on the view before any load is queued. The completion and failure
        // handlers compare against it to drop results for a view that has since been given another
        // path.
        bitmapDisplayView.setImagePath(imagePath);

        // A new holder with a null bitmap is built whether the cache hits or misses.
        BitmapLoadHolder bitmapLoadHolder = createBitmapLoadHolder(bitmapDisplayView, imagePath, needLoadFromNet, viewWidth, viewHeight);

        // 命中，展示从缓存获取的bitmap并取消加载Bitmap
        if (bitmap != null) {

            displayBitmap(bitmapDisplayView, bitmap);

            // On a hit the same holder goes to the load manager, so any queued task for this
            // request is removed because the cached bitmap already covers it.
            removeLoadBitmapTaskFromQueue(bitmapLoadHolder);

        } else { // 展示默认Bitmap，并添加获取Bitmap的任务

            displayDefaultBitmap(bitmapDisplayView);

            // The default image stays until the handler receives a completion or failure message
            // for this holder.
            addLoadBitmapTask2Queue(bitmapLoadHolder);
        }
    }

    /**
     * @param imageFileName 图片路径
     * @return 从缓存中获取Bitmap
     */
    public Bitmap getBitmapFromCache(final String imageFileName) {

        Bitmap bitmap = null;

        // This manager's lock is taken before BitmapCacheManager's own lock; putBmp2Cache takes
        // them in the same order.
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

        // Loads are stopped and cleared before the cache and the handler. Once mUIHandler is null,
        // any late listener callback is logged in sendMsgToUIThread instead of being posted, and
        // cache reads return null.
        releaseBitmapLoadManager();
        releaseBitmapCacheManager();
        releaseBitmapDisplayManager();
    }

    private void addLoadBitmapTask2Queue(final BitmapLoadHolder bitmapLoadHolder) {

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
     * 支持监听Bitmap的加载
     * @param bitmapDisplayView 使用Bitmap的View
     * @param imageFileName 图片路径
     * @param needLoadFromNet 是否需要从网络加载
     * @return 返回一个创建好的BitmapLoadHolder
     */
    private BitmapLoadHolder createBitmapLoadHolder(final BitmapDisplayView bitmapDisplayView, final String imageFileName, final boolean needLoadFromNet, final int viewWidth, final int viewHeight) {

        // Each callback only forwards the holder to the main thread with its own message code; no
        // caching or drawing happens on the caller's thread.
        BitmapLoadListener bitmapLoadListener = new BitmapLoadListener() {

            @Override
            public void loadBitmapCanceled(final BitmapLoadHolder bitmapLoadHolder) {

                sendMsgToUIThread(bitmapLoadHolder, MSG_LOAD_BITMAP_CANCELED);
            }

            @Override
            public void loadBitmapCompleted(final BitmapLoadHolder bitmapLoadHolder) {

                sendMsgToUIThread(bitmapLoadHolder, MSG_LOAD_BITMAP_COMPLETED);
            }

            @Override
            public void loadBitmapFailed(final BitmapLoadHolder bitmapLoadHolder) {

                sendMsgToUIThread(bitmapLoadHolder, MSG_LOAD_BITMAP_FAILED);
            }

            @Override
            public void loadBitmapStart(final BitmapLoadHolder bitmapLoadHolder) {

                sendMsgToUIThread(bitmapLoadHolder, MSG_LOAD_BITMAP_START);
            }
        };

        // The bitmap slot starts null. loadBitmapCompleted later reads getmBitmap and shows the
        // fail image if it is still null.
        return new BitmapLoadHolder(bitmapDisplayView, null, imageFileName, bitmapLoadListener, needLoadFromNet, viewWidth, viewHeight);
    }

    /**
     * 展示Bitmap并放入缓存
     * @param bitmapDisplayView 展示Bitmap的View
     * @param bitmap 要展示的Bitmap
     * @param imageFileName Bitmap对应的imageFileName
     */
    private void displayBitmapAndAddCache(final BitmapDisplayView bitmapDisplayView, final Bitmap bitmap, final String imageFileName) {

        // A null result counts as a failure: the fail image is shown and nothing is cached.
        if (bitmap != null) {

            displayBitmap(bitmapDisplayView, bitmap);

            putBmp2Cache(bitmap, imageFileName);

        } else {

            displayFailBitmap(bitmapDisplayView);
        }
    }

    /**
     * 展示默认Bitmap
     * @param bitmapDisplayView 展示Bitmap的View
     */
    private void displayDefaultBitmap(final BitmapDisplayView bitmapDisplayView) {

        if (bitmapDisplayView != null) {

            bitmapDisplayView.displayDefaultBitmap();

        } else {

            DebugLogUtil.e(TAG, "displayDefaultBitmap bitmapDisplayView == null");
        }
    }

    /**
     * 展示失败的bitmap
     * @param bitmapDisplayView 展示Bitmap的View
     */
    private void displayFailBitmap(final BitmapDisplayView bitmapDisplayView) {

        if (bitmapDisplayView != null) {

            bitmapDisplayView.displayFailBitmap();

        } else {

            DebugLogUtil.e(TAG, "displayFailBitmap bitmapDisplayView == null");
        }
    }

    /**
     * 展示Bitmap
     * @param bitmapDisplayView 展示Bitmap的View
     * @param bitmap bitmap
     */
    private void displayBitmap(final BitmapDisplayView bitmapDisplayView, final Bitmap bitmap) {

        // A null view or bitmap only logs, and the view keeps whatever it showed before.
        if (bitmapDisplayView != null && bitmap != null) {

            bitmapDisplayView.displayCorrectBitmap(bitmap);

        } else {

            DebugLogUtil.e(TAG, "displayFailBitmap bitmapDisplayView == null || bitmap == null");
        }
    }

    private void initBitmapCacheManager(final float cacheSizeProportion) {

        // Creation uses a double check on the volatile field; the constructor is the only caller,
        // so the checks pass once.
        if (mBitmapCacheManager == null) {

            synchronized (mBitmapCacheManagerLock) {

                if (mBitmapCacheManager == null) {

                    mBitmapCacheManager = new BitmapCacheManager(cacheSizeProportion);
                }
            }
        }
    }

    private void initBitmapLoadManager(final String cacheDir, final Context context, final boolean isHomeIcon) {

        if (mBitmapLoadManager == null) {

            synchronized (mBitmapLoadManagerLock) {

                if (mBitmapLoadManager == null) {

                    mBitmapLoadManager = new BitmapLoadManager(cacheDir, context, isHomeIcon);
                }
            }
        }
    }

    private void initUIHandler() {

        if (mUIHandler == null) {

            synchronized (mUIHandlerLock) {

                // The handler is bound to the main looper, so handleMessage, and with it every
                // view update from a load result, runs on the main thread even when the listener
                // fires on a worker thread.
                if (mUIHandler == null)

                    mUIHandler = new Handler(Looper.getMainLooper()) {

                        @Override
                        public void handleMessage(final Message msg) {

                            // msg.obj is the BitmapLoadHolder attached in sendMsgToUIThread.
                            Object obj = msg.obj;

                            switch (msg.what) {

                                case MSG_LOAD_BITMAP_COMPLETED: {

                                    loadBitmapCompleted(obj);

                                    break;
                                }

                                case MSG_LOAD_BITMAP_FAILED: {

                                    loadBitmapFailed(obj);

                                    break;
                                }

                                default: {

                                    break;
                                }
                            }
                        }
                    };
            }
        }
    }

    private void loadBitmapCompleted(Object obj) {

        if (obj != null) {

            // The cast relies on sendMsgToUIThread being the only sender of these message codes to
            // this private handler.
            BitmapLoadHolder bitmapLoadHolder = (BitmapLoadHolder) obj;

            BitmapDisplayView bitmapDisplayView = bitmapLoadHolder.getmBitmapDisplayView();

            if (bitmapDisplayView != null) {

                Bitmap bitmap = bitmapLoadHolder.getmBitmap();
                // For example, a recycled row first asks for a.jpg and then for b.jpg. When the
                // a.jpg load finishes, the view's path is b.jpg, so that result is neither shown
                // nor cached, and the b.jpg load decides the image.
                String imageFileName = bitmapLoadHolder.getmImageFileName();

                // 需要判断Bitmap对应的ImageLoaderTask与View是否匹配
                if (bitmapDisplayView.getImagePath().equals(imageFileName)) {

                    // 展示Bitmap并添加缓存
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

            // A failure does not touch the cache, so a later request for the same path misses and
            // queues a fresh load.
            BitmapDisplayView bitmapDisplayView = bitmapLoadHolder.getmBitmapDisplayView();

            // Failure shows the fail bitmap only while the view still wants this holder's path, so
            // a late failure cannot replace a newer image.
            if (bitmapDisplayView != null
                    && TextUtils.equals(bitmapDisplayView.getImagePath(), bitmapLoadHolder.getmImageFileName())) {

                // 展示fail bitmap
                displayFailBitmap(bitmapDisplayView);
            }

        } else {

            DebugLogUtil.e(TAG, "initUIHandler handleMessage obj is null");
        }
    }

    /**
     * 将Bitmap加入缓存
     * @param bitmap bitmap
     * @param imageFileName imageFileName
     */
    private void putBmp2Cache(Bitmap bitmap, String imageFileName) {

        if (mBitmapCacheManager != null) {

            synchronized (mBitmapCacheManagerLock) {

                if (mBitmapCacheManager != null) {

                    // BitmapCacheManager takes the path first and the bitmap second, the reverse
                    // of this method's parameters.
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

                    // This evicts all cached bitmaps before the reference is dropped, so later
                    // lookups return null.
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

                // Passing null removes every pending message for this handler, so results posted
                // before release never reach their views.
                if (mUIHandler != null) {

                    // remove所有待处理的Message
                    mUIHandler.removeCallbacksAndMessages(null);

                    mUIHandler = null;
                }
            }
        }
    }

    private void removeLoadBitmapTaskFromQueue(final BitmapLoadHolder bitmapLoadHolder) {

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

    private void sendMsgToUIThread(final BitmapLoadHolder bitmapLoadHolder, int what) {

        if (mUIHandler != null) {

            synchronized (mUIHandlerLock) {

                if (mUIHandler != null) {

                    // obtainMessage binds the message to mUIHandler, so sendToTarget posts it on
                    // that handler's queue. Holding the lock keeps release from nulling the
                    // handler between the check and the send.
                    Message msg =  mUIHandler.obtainMessage(what);

                    msg.obj = bitmapLoadHolder;

                    msg.sendToTarget();
                }
            }
        } else {

            DebugLogUtil.e(TAG, "sendMsgToUIThread mUIHandler == null");
        }
    }
}
