/*
 * Loads bitmaps for display views off the main thread. Callers queue a holder keyed by its display
 * view, and each queue call posts a message to a background HandlerThread. The handler takes the
 * entry at the head of the access-ordered map and hands it to a single-thread pool. That pool
 * decodes the image from the local cache file or, when the holder is flagged for network loading,
 * downloads it, recompresses it, saves it to the cache and decodes it. A one-permit semaphore
 * keeps at most one decode in flight, and results go to the holder's listener. After release(),
 * queue calls only log.
 */
package gg.gg.gg.lflw.gg.a.infostream.listimageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.smart.system.infostream2.StoreManager;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.a.infostream.common.network.download.DownloadManager;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.BitmapUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.MD5Util;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BitmapLoadManager {
    /**
     * Handler bound to the background HandlerThread's looper; it serializes picking of pending
     * entries and is set to null by release().
     */
    private volatile Handler mOtherThreadHandler = null;
    private Object mOtherThreadHandlerLock = new Object();
    private volatile ExecutorService mThreadPool = null;
    private Object mThreadPoolLock = new Object();
    /**
     * 线程池的计量信号量 只有在信号量可用的情况下才执行相对应的方法
     */
    private Semaphore mThreadPoolSemaphore = null;
    /**
     * Bitmap加载的线程数量
     */
    private static final int BITMAP_LOAD_THREAD_COUNT = 1;
    /**
     * The only message code the handler acts on; any other code is ignored.
     */
    private static final int MSG_NOTIFY_LOAD_BITMAP = 1;
    private static final String TAG = "BitmapLoadManager";
    /**
     * 等待加载Bitmap的LinkedHashMap
     */
    private volatile LinkedHashMap<BitmapDisplayView, BitmapLoadHolder> mLoadBitmapLinkedHashMap = null;
    private Object mLoadBitmapLinkedHashMapLock = new Object();
    /**
     * Directory prefix that getBitmapFilePath puts before cache file names that do not already
     * start with it.
     */
    private final String mFileCacheDirPath;
    /**
     * ApplicationContext
     */
    private Context mContext = null;

    /**
     * The downloadForced flag is captured once by the handler and passed to every download this
     * manager makes. The handler is created last, after the semaphore, pool and map it relies on
     * exist.
     */
    BitmapLoadManager(String fileCacheDirPath, Context context, final boolean downloadForced) {
        initContext(context);
        this.mFileCacheDirPath = fileCacheDirPath;
        initThreadPoolSemaphore();
        initThreadPool();
        initLoadBitmapLinkedHashMap();
        initOtherThreadHandler(downloadForced);
    }

    private void initContext(final Context context) {
        this.mContext = getAppContext(context);
    }

    /**
     * Prefers the application context so the manager does not hold an activity; falls back to the
     * given context when that is null, and returns null for null input.
     */
    private static Context getAppContext(final Context context) {
        Context appContext;
        if (context != null) {
            appContext = context.getApplicationContext();
            if (appContext != null) {
                return appContext;
            }
        }
        return context;
    }

    /**
     * 初始化线程池的计量信号量
     */
    private void initThreadPoolSemaphore() {
        // One permit, matching the single pool thread, so the handler thread waits while a decode
        // is running.
        mThreadPoolSemaphore = new Semaphore(BITMAP_LOAD_THREAD_COUNT);
    }

    /**
     * 初始化等待Bitmap的LinkedHashMap
     */
    private void initLoadBitmapLinkedHashMap() {
        if (mLoadBitmapLinkedHashMap == null) {
            synchronized (mLoadBitmapLinkedHashMapLock) {
                if (mLoadBitmapLinkedHashMap == null) {
                    // Access order (third argument true): a put or get on an existing key moves it
                    // to the tail, so the head is the entry least recently added or re-added.
                    mLoadBitmapLinkedHashMap = new LinkedHashMap<>(0, 0.75f, true);
                }
            }
        }
    }

    /**
     * 初始化线程池
     */
    private void initThreadPool() {
        if (mThreadPool == null) {
            synchronized (mThreadPoolLock) {
                if (mThreadPool == null) {
                    LinkedBlockingQueue<Runnable> mSingleQueue = new LinkedBlockingQueue<Runnable>();
                    // Core and maximum size are both 1 and the queue is unbounded, so commands run
                    // one at a time in submission order on a single worker.
                    mThreadPool = new ThreadPoolExecutor(1, BITMAP_LOAD_THREAD_COUNT, 1000, TimeUnit.MILLISECONDS, mSingleQueue, Executors.defaultThreadFactory());
                }
            }
        }
    }

    /**
     * 初始化其他线程的handler
     *
     * @param downloadForced
     */
    private void initOtherThreadHandler(final boolean downloadForced) {
        // The HandlerThread is started before the handler is built because Handler needs its
        // looper; the thread ends only when release() quits that looper.
        HandlerThread handlerThread = new HandlerThread("handler");
        handlerThread.start();
        if (mOtherThreadHandler == null) {
            synchronized (mOtherThreadHandlerLock) {
                if (mOtherThreadHandler == null) {
                    mOtherThreadHandler = new Handler(handlerThread.getLooper()) {
                        public void handleMessage(Message msg) {
                            switch (msg.what) {
                                case MSG_NOTIFY_LOAD_BITMAP:
                                    dealwithNotifyLoadBitmapMessage(downloadForced);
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
     * 通知加载Bitmap的处理
     */
    private void dealwithNotifyLoadBitmapMessage(final boolean downloadForced) {
        // The entry is removed from the map before waiting on the semaphore, so
        // removeLoadBitmapTaskFromQueue can no longer cancel it. An empty map (e.g. after a
        // duplicate put or a removal) makes the message a no-op.
        final BitmapLoadHolder bitmapLoadHolder = getLatestLoadBitmapTask();
        if (bitmapLoadHolder != null) {
            try {
                // Blocks the handler thread until the previous decode's finally block releases the
                // permit, so later messages queue up on the looper meanwhile.
                mThreadPoolSemaphore.acquire();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            addTask2ThreadPool(bitmapLoadHolder, downloadForced);
        }
    }

    /**
     * 把任务添加到线程池中
     */
    private void addTask2ThreadPool(final BitmapLoadHolder bitmapLoadHolder, final boolean downloadForced) {
        Runnable command = new Runnable() {
            @Override
            public void run() {
                try {
                // The local cache file is tried first; the network is used only when the holder is
                // flagged for it and the local decode yielded nothing.
                Bitmap bitmap = decodeSampledBitmapFromSDCard(bitmapLoadHolder);
                boolean needLoadFromNet = ismNeedLoadFromNet(bitmapLoadHolder);
                if (needLoadFromNet && bitmap == null) {
                    bitmap = decodeSampledBitmapFromNet(bitmapLoadHolder, downloadForced);
                }
                // Reported before the listener callback and whether or not decoding succeeded,
                // using the computed cache path.
                loadImgComplete(bitmapLoadHolder);
                dealWithBitmap(bitmapLoadHolder, bitmap);
                } finally {
                // In finally so an exception in decoding or callbacks still frees the permit;
                // otherwise the next acquire on the handler thread would block forever.
                mThreadPoolSemaphore.release();
                }
            }
        };

        if (mThreadPool != null) {
            synchronized (mThreadPoolLock) {
                // Rechecked under the lock because releaseThreadPool nulls the field under the
                // same lock after shutdownNow.
                if (mThreadPool != null) {
                    mThreadPool.execute(command);
                }
            }
        } else {
            DebugLogUtil.e(TAG, "addTask2ThreadPool mThreadPool is null");
        }
    }

    private void loadImgComplete(final BitmapLoadHolder bitmapLoadHolder) {
        // Notifies only when a cache path can be derived, i.e. the holder has a non-empty image
        // name.
        final String filePath = getBitmapFilePath(bitmapLoadHolder);
        if (filePath != null) {
            BitmapDisplayView bitmapDisplayView = bitmapLoadHolder.getmBitmapDisplayView();
            if (bitmapDisplayView != null) {
                bitmapDisplayView.loadImgComplete(filePath);
            }
        }
    }

    /**
     * 处理生成的Bitmap
     */
    private void dealWithBitmap(final BitmapLoadHolder bitmapLoadHolder, final Bitmap bitmap) {
        // A null bitmap covers every failure path above (no file, bad bounds, failed download);
        // the listener is called without a null check.
        if (bitmap == null) {
            DebugLogUtil.e(TAG, "dealWithBitmap bitmap == null");
            bitmapLoadHolder.getmBitmapLoadListener().loadBitmapFailed(bitmapLoadHolder);
        } else {
            bitmapLoadHolder.setmBitmap(bitmap);
            bitmapLoadHolder.getmBitmapLoadListener().loadBitmapCompleted(bitmapLoadHolder);
        }
    }

    /**
     * 把任务添加到等待的LinkedHashMap
     *
     * @param bitmapLoadHolder
     */
    void addLoadBitmapTask2Queue(final BitmapLoadHolder bitmapLoadHolder) {
        if (mLoadBitmapLinkedHashMap != null) {
            synchronized (mLoadBitmapLinkedHashMapLock) {
                if (mLoadBitmapLinkedHashMap != null) {
                    // Holders without a display view are not queued, yet the notify message is
                    // still sent and simply serves whatever entry is at the head.
                    BitmapDisplayView bitmapDisplayView = bitmapLoadHolder.getmBitmapDisplayView();
                    if (bitmapDisplayView != null) {
                        mLoadBitmapLinkedHashMap.put(bitmapDisplayView, bitmapLoadHolder);
                    }
                }
            }
        } else {
            DebugLogUtil.e(TAG, "addLoadBitmapTask2Queue mLoadBitmapLinkedHashMap is null");
        }
        sendMsgToNotifyLoadBitmap();
    }

    /**
     * 发送消息通知加载bitmap
     */
    private void sendMsgToNotifyLoadBitmap() {
        if (mOtherThreadHandler != null) {
            synchronized (mOtherThreadHandlerLock) {
                if (mOtherThreadHandler != null) {
                    // One message per queue call; each message consumes at most one entry, so
                    // surplus messages find an empty map and do nothing.
                    mOtherThreadHandler.sendEmptyMessage(MSG_NOTIFY_LOAD_BITMAP);
                }
            }
        } else {
            DebugLogUtil.e(TAG, "sendMsgToNotifyLoadBitmap mOtherThreadHandler is null");
        }
    }

    /**
     * 把任务从等待加载的LinkedHashMap中移除
     *
     * @param bitmapLoadHolder
     */
    void removeLoadBitmapTaskFromQueue(final BitmapLoadHolder bitmapLoadHolder) {
        if (mLoadBitmapLinkedHashMap != null) {
            synchronized (mLoadBitmapLinkedHashMapLock) {
                if (mLoadBitmapLinkedHashMap != null) {
                    // Only affects entries still waiting; a holder already taken by the handler
                    // runs to completion.
                    BitmapDisplayView bitmapDisplayView = bitmapLoadHolder.getmBitmapDisplayView();
                    if (bitmapDisplayView != null) {
                        mLoadBitmapLinkedHashMap.remove(bitmapDisplayView);
                    }
                }
            }
        } else {
            DebugLogUtil.e(TAG, "removeLoadBitmapTaskFromQueue mLoadBitmapLinkedHashMap is null");
        }
    }

    /**
     * 得到最新需要加载的Bitmap Task
     */
    private BitmapLoadHolder getLatestLoadBitmapTask() {
        BitmapLoadHolder bitmapLoadHolder = null;
        if (mLoadBitmapLinkedHashMap != null) {
            synchronized (mLoadBitmapLinkedHashMapLock) {
                if (mLoadBitmapLinkedHashMap != null) {
                    // The head of the access-ordered map, not the most recent put, is what gets
                    // loaded next.
                    BitmapDisplayView bitmapDisplayView = getFirstKey(mLoadBitmapLinkedHashMap);
                    if (bitmapDisplayView != null) {
                        bitmapLoadHolder = mLoadBitmapLinkedHashMap.remove(bitmapDisplayView);
                    } else {
                        // Empty map: nothing to load. A null map (after release) also yields null
                        // through the final return.
                        return null;
                    }
                }
            }
        }
        return bitmapLoadHolder;
    }

    /**
     * 获取LinkedHashMap的第一个key
     */
    private BitmapDisplayView getFirstKey(final LinkedHashMap linkedHashMap) {
        // Returns the first key in iteration order, or null when the map is null or empty.
        if (linkedHashMap == null) {
            return null;
        }
        Iterator iterator = linkedHashMap.keySet().iterator();
        BitmapDisplayView bitmapDisplayView = null;
        if (iterator.hasNext()) {
            bitmapDisplayView = (BitmapDisplayView) iterator.next();
        }
        return bitmapDisplayView;
    }

    /**
     * 根据传入的BitmapLoadHolder，在sd卡读取图片并生成Bitmap
     */
    private Bitmap decodeSampledBitmapFromSDCard(final BitmapLoadHolder bitmapLoadHolder) {
        if (bitmapLoadHolder == null) {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromSDCard bitmapLoadHolder == null, return null");
            return null;
        }
        final String imageFileName = getBitmapFilePath(bitmapLoadHolder);
        if (TextUtils.isEmpty(imageFileName)) {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromSDCard imageFileName is empty, return null");
            return null;
        }
        // Bounds-only decode: BitmapFactory reports -1 for both dimensions when the file is
        // missing or cannot be decoded, which the next check treats as failure.
        BitmapFactory.Options options = obtainBitmapOptionsNotAddMemory(imageFileName);
        if (options.outWidth == -1 || options.outHeight == -1) {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromSDCard options.outWidth == -1 || options.outHeight == -1 return");
            return null;
        }
        ViewSize viewSize = getViewSize(bitmapLoadHolder.getmBitmapDisplayView());
        // The sample size is derived from the target view so a large file is decoded at reduced
        // resolution.
        options.inSampleSize = calculateInSampleSize(options, viewSize);
        // Must be reset, since the options object came from the bounds-only pass and would
        // otherwise return no pixels again.
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(imageFileName, options);
        DebugLogUtil.d(TAG, "decodeSampledBitmapFromSDCard bitmapLoadHolder != null, " + "its filePath is " + bitmapLoadHolder.getmImageFileName());
        return bitmap;
    }

    /**
     * 根据传入的BitmapLoadHolder，在从网络上下载图片并生成Bitmap
     */
    private Bitmap decodeSampledBitmapFromNet(final BitmapLoadHolder bitmapLoadHolder, final boolean downloadForced) {
        if (bitmapLoadHolder == null) {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromNet bitmapLoadHolder == null, return null");
            return null;
        }
        if (mContext == null) {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromNet mContext == null, return null");
            return null;
        }
        // For network holders the image name field holds the URL; the same value is hashed to name
        // the cache file.
        String url = bitmapLoadHolder.getmImageFileName();
        if (TextUtils.isEmpty(url)) {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromNet url is empty, return null");
            return null;
        }

        byte[] bitmapByte = DownloadManager.getInstance(mContext).downloadBitmap(url, downloadForced);
        if (bitmapByte == null) {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromNet byte [] bitmapByte is null, return null");
            return null;
        } else {
            // Cropped to the holder's stored view size only when both dimensions are non-zero;
            // otherwise the image is re-encoded unchanged. Either way the bytes are recompressed
            // at quality 100.
            if (bitmapLoadHolder.getViewWidth() != 0 && bitmapLoadHolder.getViewHeight() != 0) {
                Bitmap bitmap = BitmapUtils.byteToBitmap(bitmapByte);
                Bitmap croppedBitmap = BitmapUtils.cropBitmap(bitmap, bitmapLoadHolder.getViewWidth(), bitmapLoadHolder.getViewHeight());
                bitmapByte = BitmapUtils.toByteArray(croppedBitmap, 100);
            } else {
                Bitmap bitmap = BitmapUtils.byteToBitmap(bitmapByte);
                bitmapByte = BitmapUtils.toByteArray(bitmap, 100);
            }
        }

        if (bitmapByte == null) {
            DebugLogUtil.e(TAG, "toByteArray bitmapByte is null, return null");
            return null;
        }

        // Bounds of the recompressed bytes, which are what gets saved and decoded below.
        BitmapFactory.Options options = obtainBitmapOptionsNotAddMemory(bitmapByte);
        if (options.outWidth == -1 || options.outHeight == -1) {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromNet options.outWidth == -1 || options.outHeight == -1, return null");
            return null;
        }

        // Saved before decoding, so the cache holds the cropped and recompressed version and the
        // next local read skips the network.
        saveLocalBitmapFile(bitmapLoadHolder, bitmapByte);

        ViewSize viewSize = getViewSize(bitmapLoadHolder.getmBitmapDisplayView());
        options.inSampleSize = calculateInSampleSize(options, viewSize);
        options.inJustDecodeBounds = false;
        // Decodes from the in-memory bytes rather than rereading the saved file.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length, options);
        return bitmap;
    }

    /**
     * 在sdcard中保存Bitmap文件
     */
    private void saveLocalBitmapFile(final BitmapLoadHolder bitmapLoadHolder, final byte[] bitmapByte) {
        final String bitmapFilePath = getBitmapFilePath(bitmapLoadHolder);
        if (TextUtils.isEmpty(bitmapFilePath)) {
            DebugLogUtil.e(TAG, "saveLocalBitmapFile bitmapFilePath is empty ,return");
            return;
        }
        if (bitmapByte == null) {
            DebugLogUtil.e(TAG, "saveLocalBitmapFile bitmapByte == null ,return");
            return;
        }
        StoreManager.saveDownloadFile(bitmapByte, bitmapFilePath);
    }

    /**
     * 获得Bitmap文件路径
     */
    private String getBitmapFilePath(final BitmapLoadHolder bitmapLoadHolder) {
        // Builds the cache path. Network holders use the MD5 string of the URL as the file name;
        // local names are used as given. Example: cache dir "/c" and local name "a.png" gives
        // "/c/a.png", while "/c/a.png" stays unchanged because it already starts with the dir.
        if (bitmapLoadHolder == null) {
            DebugLogUtil.e(TAG, "getBitmapFilePath bitmapLoadHolder == null, return null");
            return null;
        }
        String url = bitmapLoadHolder.getmImageFileName();
        if (TextUtils.isEmpty(url)) {
            DebugLogUtil.e(TAG, "getBitmapFilePath url is empty, return null");
            return null;
        }
        boolean needLoadFromNet = ismNeedLoadFromNet(bitmapLoadHolder);
        if (needLoadFromNet) {
            url = MD5Util.getMD5String(url);
        }
        if (!url.startsWith(this.mFileCacheDirPath)) {
            url = new StringBuffer(mFileCacheDirPath).append(File.separatorChar).append(url).toString();
        }
        return url;
    }

    /**
     * 是否需要去网络上下载图片
     */
    private boolean ismNeedLoadFromNet(final BitmapLoadHolder bitmapLoadHolder) {
        // A null holder counts as not needing the network.
        boolean isNeed = false;
        if (bitmapLoadHolder != null) {
            isNeed = bitmapLoadHolder.ismNeedLoadFromNet();
        }
        return isNeed;
    }

    /**
     * 不取得bitmap，只取得bitmap的BitmapFactory.Options
     *
     * @param bitmapByte
     * @return
     */
    private BitmapFactory.Options obtainBitmapOptionsNotAddMemory(final byte[] bitmapByte) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding with this flag allocates no pixel memory; only outWidth, outHeight and the mime
        // type are filled in.
        options.inJustDecodeBounds = true;//只取得bitmap的边框，高度-宽度
        BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length, options);
        return options;
    }

    /**
     * 不取得bitmap，只取得bitmap的BitmapFactory.Options
     *
     * @param pathName
     * @return
     */
    private BitmapFactory.Options obtainBitmapOptionsNotAddMemory(final String pathName) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;//只取得bitmap的边框，高度-宽度
        BitmapFactory.decodeFile(pathName, options);
        return options;
    }

    /**
     * 计算inSampleSize的值
     *
     * @param options
     * @param viewSize
     * @return
     */
    private int calculateInSampleSize(final BitmapFactory.Options options, final ViewSize viewSize) {
        // Returns 1 when there is no view size or when either side is already no larger than the
        // view. Example: a 2000x1500 image for a 500x500 view gives round(4.0)=4 and round(3.0)=3,
        // so 3. BitmapFactory rounds it down to a power of two, 2. A 2000x400 image gives 1, as
        // its height is not larger.
        int inSampleSize = 1;
        if (viewSize == null) {
            return inSampleSize;
        }
        int reqWidth = viewSize.getWidth();
        int reqHeight = viewSize.getHeight();
        int width = options.outWidth;//原始bitmap宽度
        int height = options.outHeight;//原始bitmap高度
        if (width > reqWidth && height > reqHeight) {
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            inSampleSize = Math.min(widthRatio, heightRatio);
        }
        return inSampleSize;
    }

    /**
     * 获取viewSize
     *
     * @param bitmapDisplayView
     * @return
     */
    private ViewSize getViewSize(final BitmapDisplayView bitmapDisplayView) {
        // Returns null when there is no view or image view, which makes calculateInSampleSize
        // decode at full size.
        if (bitmapDisplayView == null) {
            DebugLogUtil.e(TAG, "getViewSize bitmapDisplayView == null return");
            return null;
        }
        ImageView imageView = bitmapDisplayView.getDisplayBitmapImageView();
        if (imageView == null) {
            DebugLogUtil.e(TAG, "getViewSize imageView == null return");
            return null;
        }
        //屏幕大小
        DisplayMetrics displayMetrics = imageView.getContext().getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = imageView.getLayoutParams();

        // For WRAP_CONTENT the measured width is skipped. The fallback chain is measured width,
        // then the layout width (MATCH_PARENT and WRAP_CONTENT are negative, so they fail the
        // check), then the max width.
        int width = params != null && params.width == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView.getWidth();
        if (width <= 0 && params != null) width = params.width;
        if (width <= 0) width = imageView.getMaxWidth();
        // ImageView's default max width is Integer.MAX_VALUE, so an unbounded or unresolved width
        // falls back to the screen width. Example: an unlaid view with layout width 300 yields
        // 300.
        if (width <= 0 || width == Integer.MAX_VALUE) width = displayMetrics.widthPixels;

        int height = params != null && params.height == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView.getHeight();
        if (height <= 0 && params != null) height = params.height;
        if (height <= 0) height = imageView.getMaxHeight();
        // Same chain for height, falling back to the screen height.
        if (height <= 0 || height == Integer.MAX_VALUE) height = displayMetrics.heightPixels;

        ViewSize viewSize = new ViewSize(width, height);
        return viewSize;
    }

    /**
     * viewSize
     */
    private static class ViewSize {
        private int mWidth;
        private int mHeight;

        public ViewSize(final int width, final int height) {
            this.mWidth = width;
            this.mHeight = height;
        }

        public int getWidth() {
            return mWidth;
        }

        public int getHeight() {
            return mHeight;
        }

    }

    /**
     * The pool is shut down first so no new decode starts, then the handler stops picking entries,
     * then pending holders are detached and dropped.
     */
    void release() {
        releaseThreadPool();
        releaseOtherThreadHandler();
        releaseLoadBitmapLinkedHashMap();
    }

    private void releaseLoadBitmapLinkedHashMap() {
        if (mLoadBitmapLinkedHashMap != null) {
            synchronized (mLoadBitmapLinkedHashMapLock) {
                if (mLoadBitmapLinkedHashMap != null) {
                    for (Map.Entry<BitmapDisplayView, BitmapLoadHolder> entity :
                            mLoadBitmapLinkedHashMap.entrySet()) {
                        BitmapLoadHolder holder = entity.getValue();
                        if (holder != null) {
                            // Detaches the view from each pending holder so it no longer keeps a
                            // reference to the view.
                            holder.setmBitmapDisplayView(null);
                        }
                    }
                    mLoadBitmapLinkedHashMap.clear();
                    // After this, queue, remove and pick calls see null and only log or return
                    // null.
                    mLoadBitmapLinkedHashMap = null;
                }
            }
        }
    }

    private void releaseOtherThreadHandler() {
        if (mOtherThreadHandler != null) {
            synchronized (mOtherThreadHandlerLock) {
                if (mOtherThreadHandler != null) {
                    // Drops pending notify messages before quitting the looper, which ends the
                    // HandlerThread.
                    mOtherThreadHandler.removeCallbacksAndMessages(null);
                    mOtherThreadHandler.getLooper().quit();
                    mOtherThreadHandler = null;
                }
            }
        }
    }

    private void releaseThreadPool() {
        if (mThreadPool != null) {
            synchronized (mThreadPoolLock) {
                if (mThreadPool != null) {
                    // Interrupts a running decode and discards commands not yet started.
                    mThreadPool.shutdownNow();
                    mThreadPool = null;
                }
            }
        }
    }
}
