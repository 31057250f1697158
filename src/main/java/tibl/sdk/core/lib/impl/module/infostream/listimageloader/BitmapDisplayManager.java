/*
 * Drives image display for list rows. A request first checks the memory cache and shows a hit at
 * once; on a miss it shows the default image and queues a load task with BitmapLoadManager. Load
 * callbacks can come from any thread, so they are posted to a main-looper Handler. The handler
 * shows and caches the result, or shows the failure image, but only if the view still holds the
 * same path, so a recycled row keeps its newer image. The three helpers each sit in a volatile
 * field with their own lock. release tears them down loader first, then cache, then handler, after
 * which cache and queue calls only log errors.
 */
package tibl.sdk.core.lib.impl.module.infostream.listimageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import tibl.sdk.core.lib.impl.module.infostream.common.debug.DebugLogUtil;

public class BitmapDisplayManager {
    //加载位图开始
    private final static int MSG_LOAD_BITMAP_START = 17;
    //加载位图完成
    private final static int MSG_LOAD_BITMAP_COMPLETED = 18;
    //加载位图失败
    private final static int MSG_LOAD_BITMAP_FAILED = 19;
    //加载位图被取消
    private final static int MSG_LOAD_BITMAP_CANCELED = 20;
    private final static String TAG = "BitmapDisplayManager";
    /**
     * Each volatile helper field is read once without the lock and read again under its lock, so a
     * call racing with release either uses the helper or skips it, never a half-released one.
     */
    private volatile BitmapCacheManager mBitmapCacheManager = null;
    private Object mBitmapCacheManagerLock = new Object();
    private volatile BitmapLoadManager mBitmapLoadManager = null;
    private Object mBitmapLoadManagerLock = new Object();
    private volatile Handler mUIHandler = null;
    private Object mUIHandlerLock = new Object();

    public BitmapDisplayManager(Context context, String reqWebFlag,
                                float percentOfMaxMemory, boolean canReuseBmp) {
        initUIHandler();
        //初始化位图缓存管理类
        initBitmapCacheManager(percentOfMaxMemory);
        //初始化位图加载管理类
        initBitmapLoadManager(reqWebFlag, context, canReuseBmp);
    }

    /**
     * Once the load manager is released, the task is dropped with a log, and the view keeps the
     * default image it was given.
     */
    private void addLoadBitmapTask2Queue(BitmapLoadHolder bitmapLoadHolder) {
        if(mBitmapLoadManager!=null) {
            synchronized(mBitmapLoadManagerLock) {
                if (mBitmapLoadManager != null) {
                    mBitmapLoadManager.addLoadBitmapTask2Queue(bitmapLoadHolder);
                }
            }
        }else {
            DebugLogUtil.e(TAG, "addLoadBitmapTask2Queue mBitmapLoadManager " +
                    "is null");
        }
    }

    /**
     * 创建BitmapLoadHolder实例
     *
     * @param bitmapDisplayView 位图展示容器（一般为上层组件）
     * @param imagePath         图片URL路径
     * @param needLoadFromNet 是否需要通过网络下载
     * @param viewWidth        显示的width
     * @param viewHeight       显示的height
     * @return BitmapLoadHolder的实例
     */
    private BitmapLoadHolder createBitmapLoadHolder(final BitmapDisplayView
                                                            bitmapDisplayView, String imagePath, boolean needLoadFromNet,
                                                    int viewWidth, int viewHeight) {
        // Every stage is only forwarded with its holder as the message object, so whatever thread
        // the loader calls from, the view is touched later on the main thread.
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
        // The holder starts with no bitmap. loadBitmapCompleted later displays whatever bitmap the
        // holder carries, and a null one leads to the failure image.
        return new BitmapLoadHolder(bitmapDisplayView, null, imagePath, bitmapLoadListener,
                needLoadFromNet, viewWidth, viewHeight);
    }

    /**
     * A null bitmap shows the failure image and is not cached, so the next request for that path
     * tries loading again.
     */
    private void displayBitmapAndAddCache(BitmapDisplayView bitmapDisplayView,
                                          Bitmap bitmap, String imagePath) {
        if (bitmap != null) {
            //设置正确位图资源文件并显示
            displayBitmap(bitmapDisplayView, bitmap);
            //加入到缓存中
            putBmp2Cache(bitmap, imagePath);
        } else {
            displayFailBitmap(bitmapDisplayView);
        }
    }

    /**
     * 显示默认位图
     */
    private void displayDefaultBitmap(BitmapDisplayView bitmapDisplayView) {
        // Shown on a cache miss so a recycled row does not keep showing its previous image while
        // the new one loads.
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
     * 初始化位图缓存管理类BitmapCacheManager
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

    /**
     * 初始化位图加载管理类BitmapLoadManager
     */
    private void initBitmapLoadManager(String reqWebFlag, Context context, boolean canReuseBmp) {
        if (mBitmapLoadManager == null) {
            synchronized (mBitmapLoadManagerLock) {
                if (mBitmapLoadManager == null) {
                    mBitmapLoadManager = new BitmapLoadManager(reqWebFlag, context, canReuseBmp);
                }
            }
        }
    }

    /**
     * 初始化更新ui的handler
     */
    private void initUIHandler() {
        if (mUIHandler == null) {
            synchronized (mUIHandlerLock) {
                if (mUIHandler == null) {
                    // Binding to the main looper makes handleMessage, and so every view update in
                    // this class except the synchronous display path, run on the UI thread.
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
                                // Start and canceled messages end here, so a canceled load leaves
                                // the view as it was, usually on the default image.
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
            BitmapLoadHolder bitmapLoadHolder = (BitmapLoadHolder)obj;
            BitmapDisplayView bitmapDisplayView = bitmapLoadHolder.getmBitmapDisplayView();
            if(bitmapDisplayView!=null) {
                Bitmap bitmap = bitmapLoadHolder.getmBitmap();
                String imagePath = bitmapLoadHolder.getmImageFileName();
                // Example: a row asks for a.jpg, is recycled and asks for b.jpg, and then a.jpg
                // completes. The paths differ, so a.jpg is neither displayed nor cached. This
                // equals call assumes the view's path is non-null; displayBitmap sets it before
                // any task is queued.
                if(bitmapDisplayView.getImagePath().equals(imagePath)) {
                    //设置正确位图资源文件并显示,并且加入到缓存中
                    displayBitmapAndAddCache(bitmapDisplayView, bitmap, imagePath);
                }else {
                    //该情景下视图正在显示别的bitmap数据
                    DebugLogUtil.d(TAG, "loadBitmapCompleted load bitmap canceled");
                }
            }
        } else {
            DebugLogUtil.e(TAG, "loadBitmapCompleted handleMessage obj is null");
        }
    }

    /**
     * Runs on the main thread, with obj being the holder that sendMsgToUIThread posted.
     */
    private void loadBitmapFailed(Object obj) {
        if (obj != null) {
            BitmapLoadHolder bitmapLoadHolder = (BitmapLoadHolder)obj;
            BitmapDisplayView bitmapDisplayView = bitmapLoadHolder.getmBitmapDisplayView();
            // As in the completed case, the path is checked, so a late failure cannot replace
            // what a reused view now shows.
            if (bitmapDisplayView != null
                    && TextUtils.equals(bitmapDisplayView.getImagePath(), bitmapLoadHolder.getmImageFileName())) {
                //显示失败位图
                displayFailBitmap(bitmapDisplayView);

            }
        } else {
            DebugLogUtil.e(TAG, "initUIHandler handleMessage obj is null");
        }
    }

    /**
     * After release the bitmap is shown but not cached, so it is not reused later.
     */
    private void putBmp2Cache(Bitmap bitmap, String imagePath) {
        if (mBitmapCacheManager != null) {
            synchronized (mBitmapCacheManagerLock) {
                if (mBitmapCacheManager != null) {
                    //放入缓存中
                    mBitmapCacheManager.putBitmap2Cache(imagePath, bitmap);
                }
            }
        }else {
            DebugLogUtil.e(TAG, "loadBitmapCompleted mBitmapCacheManager " +
                    "is null");
        }
    }

    private void releaseBitmapCacheManager() {
        //释放缓存
        if (mBitmapCacheManager != null) {
            synchronized (mBitmapCacheManagerLock) {
                if (mBitmapCacheManager != null) {
                    // Evicts every cached bitmap before the field is cleared, so
                    // getBitmapFromCache returns null from then on.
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
                    // Passing null removes every pending message, so no completion or failure
                    // queued before release can touch a view afterwards.
                    mUIHandler.removeCallbacksAndMessages(null);
                    mUIHandler = null;
                }
            }
        }
    }

    /**
     * Used on the cache-hit path with the freshly built holder; which queued task this removes is
     * decided by BitmapLoadManager.
     */
    private void removeLoadBitmapTaskFromQueue(BitmapLoadHolder bitmapLoadHolder) {
        if(mBitmapLoadManager!=null) {
            synchronized(mBitmapLoadManagerLock) {
                if (mBitmapLoadManager != null) {
                    mBitmapLoadManager.removeLoadBitmapTaskFromQueue(bitmapLoadHolder);
                }
            }
        }else {
            DebugLogUtil.e(TAG, "removeLoadBitmapTaskFromQueue mBitmapLoadManager " +
                    "is null");
        }
    }

    private void sendMsgToUIThread(BitmapLoadHolder bitmapLoadHolder, int messageId) {
        //将结果放到handler中，交给主线程处理
        if (mUIHandler != null) {
            // The lock keeps release from nulling the handler between the check and obtainMessage;
            // after release, results are dropped with a log.
            synchronized (mUIHandlerLock) {
                if (mUIHandler != null) {
                    Message msg = mUIHandler.obtainMessage(messageId);
                    msg.obj = bitmapLoadHolder;
                    msg.sendToTarget();
                }
            }
        } else {
            DebugLogUtil.e(TAG, "sendMsgToUIThread mUIHandler == null");
        }
    }

    /**
     * 显示网络资源的Bitmap
     *
     * @param bitmapDisplayView 位图展示容器（一般为上层组件）
     * @param imagePath         图片URL路径
     * @param needLoadFromNet   是否需要从网络上下载
     */
    public void displayBitmap(BitmapDisplayView bitmapDisplayView, String imagePath,
                                     boolean needLoadFromNet) {
        // Passes 0 for both sizes, the same values the five-argument BitmapLoadHolder constructor
        // fills in.
        displayBitmap(bitmapDisplayView, imagePath, needLoadFromNet, 0, 0);
    }

    /**
     * Returns null both on a cache miss and after release, so callers cannot tell the two apart.
     */
    public Bitmap getBitmapFromCache(String imagePath) {
        Bitmap bitmap = null;
        if (mBitmapCacheManager != null) {
            synchronized (mBitmapCacheManagerLock) {
                if (mBitmapCacheManager != null) {
                    bitmap = mBitmapCacheManager.getBitmapFromCache(imagePath);
                }
            }
        }else {
            DebugLogUtil.e(TAG, "getBitmapFromCache mBitmapCacheManager is null");
        }
        return bitmap;
    }

    public void release() {
        // The loader is released first so that no new results arrive while the cache and handler
        // are torn down. The handler goes last, and clearing it also discards any results already
        // posted.
        releaseBitmapLoadManager();
        releaseBitmapCacheManager();
        releaseBitmapDisplayManager();
    }

    /**
     * 显示网络资源的Bitmap（带有显示大小）
     *  @param bitmapDisplayView 位图显示容器（一般是上层组件）
     * @param imagePath         需要显示的imagePath
     * @param needLoadFromNet   是否需要从网络上下载
     * @param viewWidth        显示的width
     * @param viewHeight       显示的height
     */
    public void displayBitmap(BitmapDisplayView bitmapDisplayView, String imagePath,
                              boolean needLoadFromNet, int viewWidth, int viewHeight) {
        // A null view is ignored without any display or queueing.
        if (bitmapDisplayView == null) {
            DebugLogUtil.e(TAG, "displayBitmap bitmapDisplayView == null return");
            return;
        }
        if (TextUtils.isEmpty(imagePath)) {
            // Setting the stored path to an empty string means a pending load for the row's
            // earlier path no longer matches it, so that result is ignored when it arrives.
            bitmapDisplayView.setImagePath("");
            displayFailBitmap(bitmapDisplayView);
            DebugLogUtil.e(TAG, "displayBitmap imagePath isEmpty return");
            return;
        }
        // The cache is read before the path is stored; the stored path does not affect the lookup.
        Bitmap bitmap = getBitmapFromCache(imagePath);
        //初始化时，设置视图图片文件路径
        bitmapDisplayView.setImagePath(imagePath);
        BitmapLoadHolder bitmapLoadHolder = createBitmapLoadHolder(bitmapDisplayView, imagePath,
                needLoadFromNet, viewWidth, viewHeight);
        // On a hit the bitmap is shown synchronously on the calling thread and not re-cached. On a
        // miss it is shown only later, through the handler.
        if (bitmap != null) {
            //设置正确位图资源文件并显示
            displayBitmap(bitmapDisplayView, bitmap);
            //从工作队列移除
            removeLoadBitmapTaskFromQueue(bitmapLoadHolder);
        } else {
            //为防止视图复用问题，设置默认的位图并显示
            displayDefaultBitmap(bitmapDisplayView);
            //加入加载队列，获取位图
            addLoadBitmapTask2Queue(bitmapLoadHolder);
        }
    }

    //显示位图
    private void displayBitmap(BitmapDisplayView bitmapDisplayView, Bitmap bitmap) {
        // Logs and shows nothing when either argument is null; the view is left as it was.
        if (bitmapDisplayView != null && bitmap != null) {
            bitmapDisplayView.displayCorrectBitmap(bitmap);
        } else {
            DebugLogUtil.e(TAG, "displayFailBitmap bitmapDisplayView == null || bitmap == null");
        }
    }
}
