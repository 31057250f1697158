/*
 * Shows images in views that may be reused for other paths. A request checks the memory cache
 * first. On a miss it shows a placeholder and queues a load holder with the loader, whose listener
 * turns each callback into a message for a main-looper Handler. On completion the handler shows
 * and caches the bitmap, and on failure it shows the fail image, but only while the view still
 * wants that same path. The constructor creates the handler, then the cache, then the loader.
 * Release drops the loader, then the cache, then the handler, and after that each call logs or
 * does nothing.
 */
package tibl.sdk.lib.core.base.app.infostream.listimageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import tibl.sdk.lib.core.base.app.infostream.common.debug.DebugLogUtil;

/*
 * 加载图片管理器
 */
public class BitmapDisplayManager {
    private static final String TAG = "BitmapDisplayManager";

    /**
     * Bitmap的内存缓存
     */
    private volatile BitmapCacheManager mBitmapCacheManager = null;
    /**
     * mBitmapCacheManager的同步锁
     */
    private Object mBitmapCacheManagerLock = new Object();
    /**
     * 管理本地图片和网络图片的加载器
     */
    private volatile BitmapLoadManager mBitmapLoadManager = null;
    /**
     * mBitmapLoadManager的同步锁
     */
    private Object mBitmapLoadManagerLock = new Object();
    /**
     * 在UI线程中处理“加载图片”消息
     */
    private volatile Handler mUIHandler = null;
    /**
     * mUIHandler的同步锁
     */
    private Object mUIHandlerLock = new Object();
    /**
     * 控制加载图片的开始
     */
    private static final int MSG_LOAD_BITMAP_START = 17;
    /**
     * 控制加载图片的完成
     */
    private static final int MSG_LOAD_BITMAP_COMPLETED = 18;
    /**
     * 控制加载图片的失败
     */
    private static final int MSG_LOAD_BITMAP_FAILED = 19;
    /**
     * 控制加载图片的取消
     */
    private static final int MSG_LOAD_BITMAP_CANCELED = 20;

    /**
     * @param percentOfMaxMemory BitmapCache占用内存的比例
     * @param needLoadFromNet 是否能从网络加载图片
     */
    public BitmapDisplayManager(Context context, String parentDir, float percentOfMaxMemory
            , boolean needLoadFromNet) {
        initUIHandler();
        initBitmapCacheManager(percentOfMaxMemory);
        initBitmapLoadManager(parentDir, context, needLoadFromNet);
    }

    private void initBitmapCacheManager(float percentOfMaxMemory) {
        if (mBitmapCacheManager == null) {
            synchronized (mBitmapCacheManagerLock) {
                if (mBitmapCacheManager == null) {
                    mBitmapCacheManager =
                            new BitmapCacheManager(percentOfMaxMemory);
                }
            }
        }
    }

    private void initBitmapLoadManager(String parentDir, Context context, boolean needLoadFromNet) {
        if (mBitmapLoadManager == null) {
            synchronized (mBitmapLoadManagerLock) {
                if (mBitmapLoadManager == null) {
                    mBitmapLoadManager = new BitmapLoadManager(parentDir, context, needLoadFromNet);
                }
            }
        }
    }

    private void initUIHandler() {
        if (mUIHandler == null) {
            synchronized (mUIHandlerLock) {
                if (mUIHandler == null) {
                    // Bound to the main looper, so view updates always run on the UI thread,
                    // whatever thread the loader reports from. Only the completed and failed
                    // messages act; start and canceled fall through to default and are ignored.
                    mUIHandler = new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            final Object obj = msg.obj;
                            switch (msg.what) {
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
     * @param bitmapDisplayView 用于显示图片
     * @param fileName 文件名
     * @param needLoadFromNet 本地不存在于是否从网络下载
     */
    public void displayBitmap(BitmapDisplayView bitmapDisplayView
            , String fileName, boolean needLoadFromNet) {
        // Without a known size, 0 is passed for both width and height.
        displayBitmap(bitmapDisplayView, fileName, needLoadFromNet, 0, 0);
    }

    public void displayBitmap(BitmapDisplayView bitmapDisplayView
            , String imagePath, boolean needLoadFromNet, int viewWidth, int viewHeight) {
        if (bitmapDisplayView == null) {
            DebugLogUtil.e(TAG, "displayBitmap bitmapDisplayView == null return");
            return;
        }

        // Resetting the view's path to "" means any result still on its way for the old path fails
        // the path check on arrival and is not applied.
        if (TextUtils.isEmpty(imagePath)) {
            bitmapDisplayView.setImagePath("");
            displayFailBitmap(bitmapDisplayView);
            DebugLogUtil.e(TAG, "displayBitmap imagePath isEmpty return");
            return;
        }

        final Bitmap bitmap = getBitmapFromCache(imagePath);

        // The path is recorded before any load is queued, so the path checks in
        // loadBitmapCompleted and loadBitmapFailed compare against the latest request. Example: a
        // view asks for a.jpg, is reused for b.jpg, and then a.jpg finishes; the paths differ, so
        // a.jpg is dropped.
        bitmapDisplayView.setImagePath(imagePath);

        BitmapLoadHolder bitmapLoadHolder =
                createBitmapLoadHolder(bitmapDisplayView, imagePath, needLoadFromNet, viewWidth, viewHeight);
        // On a hit the bitmap is shown at once and the new holder goes to the loader's remove
        // method. On a miss the default image stays until the queued load reports back.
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
            return;
        }

        bitmapDisplayView.displayCorrectBitmap(bitmap);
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
     * A completion that carries no bitmap is shown as a failure and is never put in the cache, so
     * the cache receives no null value.
     */
    private void displayBitmapAndAddCache(BitmapDisplayView bitmapDisplayView, Bitmap bitmap, String fileName) {
        if (bitmap != null) {
            displayBitmap(bitmapDisplayView, bitmap);
            putBmp2Cache(bitmap, fileName);
        } else {
            displayFailBitmap(bitmapDisplayView);
        }
    }


    /**
     * Returns null on a miss and also after release, because the cache manager is then gone.
     */
    public Bitmap getBitmapFromCache(String fileName) {
        Bitmap bitmap = null;
        if (mBitmapCacheManager != null) {
            synchronized (mBitmapCacheManagerLock) {
                if (mBitmapCacheManager != null) {
                    bitmap = mBitmapCacheManager.getBitmapFromCache(fileName);
                }
            }
        } else {
            DebugLogUtil.e(TAG, "getBitmapFromCache mBitmapCacheManager is null");
        }

        return bitmap;
    }

    private void putBmp2Cache(Bitmap bitmap, String fileName) {
        if (mBitmapCacheManager != null) {
            synchronized (mBitmapCacheManagerLock) {
                if (mBitmapCacheManager != null) {
                    mBitmapCacheManager.putBitmap2Cache(fileName, bitmap);
                }
            }
        } else {
            DebugLogUtil.e(TAG, "loadBitmapCompleted mBitmapCacheManager is null");
        }
    }

    /**
     * @param obj 里面一般放着BitmapLoadHolder. 如果Bitmap加载完成， 就从BitmapLoadHolder中取出Bitmap.
     *            并且把Bitmap显示在ImageView.
     */
    private void loadBitmapCompleted(Object obj) {
        if (obj == null) {
            DebugLogUtil.e(TAG, "loadBitmapCompleted handleMessage obj is null");
            return;
        }

        // sendMsgToUIThread only ever sets a BitmapLoadHolder as the message object, so this cast
        // holds for every message built here.
        BitmapLoadHolder bitmapLoadHolder = (BitmapLoadHolder) obj;
        final BitmapDisplayView bitmapDisplayView = bitmapLoadHolder.getmBitmapDisplayView();
        if (bitmapDisplayView == null) {
            return;
        }

        final Bitmap bitmap = bitmapLoadHolder.getmBitmap();
        final String fileName = bitmapLoadHolder.getmImageFileName();

        // Both the display and the cache insert depend on this path match, so a stale result does
        // not enter the cache through this handler either.
        if (bitmapDisplayView.getImagePath().equals(fileName)) {
            displayBitmapAndAddCache(bitmapDisplayView, bitmap, fileName);
        } else {
            DebugLogUtil.d(TAG, "loadBitmapCompleted load bitmap canceled");
        }

    }

    /**
     * Each request gets a new listener and a holder whose bitmap starts null. The completion
     * handler later reads the bitmap back from this same holder object, which travels inside the
     * message.
     */
    private BitmapLoadHolder createBitmapLoadHolder(final BitmapDisplayView bitmapDisplayView
            , String fileName, boolean needLoadFromNet, int viewWidth, int viewHeight) {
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

        final BitmapLoadHolder bitmapLoadHolder =
                new BitmapLoadHolder(bitmapDisplayView, null, fileName, bitmapLoadListener,
                        needLoadFromNet, viewWidth, viewHeight);
        return bitmapLoadHolder;
    }

    /**
     * obtainMessage takes a message from the handler's pool with what set to msgId, and
     * sendToTarget queues it on the main looper. Once release has cleared the handler, results are
     * logged and dropped.
     */
    private void sendMsgToUIThread(BitmapLoadHolder bitmapLoadHolder, int msgId) {
        if (mUIHandler != null) {
            synchronized (mUIHandlerLock) {
                if (mUIHandler != null) {
                    Message msg = mUIHandler.obtainMessage(msgId);
                    msg.obj = bitmapLoadHolder;
                    msg.sendToTarget();
                }
            }
        } else {
            DebugLogUtil.e(TAG, "sendMsgToUIThread mUIHandler == null");
        }
    }

    /**
     * @param obj 里面一般放着BitmapLoadHolder. 如果Bitmap加载失败，
     *            就从BitmapLoadHolder中取出BitmapDisplayView，并且显示加载失败的图片
     */
    private void loadBitmapFailed(Object obj) {
        if (obj == null) {
            DebugLogUtil.e(TAG, "initUIHandler handleMessage obj is null");
            return;
        }

        BitmapLoadHolder bitmapLoadHolder = (BitmapLoadHolder) obj;
        BitmapDisplayView bitmapDisplayView = bitmapLoadHolder.getmBitmapDisplayView();
        // As in the completion handler, the failure shows only if the view still wants this
        // path.
        if (bitmapDisplayView != null
                && TextUtils.equals(bitmapDisplayView.getImagePath(), bitmapLoadHolder.getmImageFileName())) {
            // A stale failure is ignored here, just as a stale success is in loadBitmapCompleted.
            displayFailBitmap(bitmapDisplayView);
        }

    }

    /*
     * 释放资源，包括缓存的Bitmap
     */
    public void release() {
        // After this returns, all three fields are null, so later display requests only show the
        // default image and log, and any loader callbacks are dropped in sendMsgToUIThread.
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
                    // A null token removes every pending callback and message, so results already
                    // posted before release never reach a view.
                    mUIHandler.removeCallbacksAndMessages(null);
                    mUIHandler = null;
                }
            }
        }
    }
}
