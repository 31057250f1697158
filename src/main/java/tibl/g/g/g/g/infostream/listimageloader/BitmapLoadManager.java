/*
 * Loads bitmaps for display views on a single worker thread, first from a local cache file and
 * otherwise, when the holder allows it, from the network. Requests are kept in an access-ordered
 * LinkedHashMap keyed by display view, so a newer request for a view replaces its pending one.
 * Each add posts a message to a dedicated looper thread, which removes the head entry, waits on a
 * one-permit semaphore and hands the work to a one-thread pool. The worker decodes at a sample
 * size derived from the view's size, caches network images, then reports to the holder's listener.
 * After release(), adds and removes only log errors.
 */
package tibl.g.g.g.g.infostream.listimageloader;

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

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import tibl.news.feed.sdk.core.infostream.StoreManager;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.network.download.DownloadManager;
import tibl.g.g.g.g.infostream.common.util.BitmapUtils;
import tibl.g.g.g.g.infostream.common.util.MD5Util;

public class BitmapLoadManager {

    private static final String TAG = "BitmapLoadManager";

    /**
     * The only message code handleMessage acts on; each add posts one, and each message starts at
     * most one load.
     */
    private static final int MSG_NOTIFY_LOAD_BITMAP = 1;

    /**
     * Volatile, and set or cleared only under its lock, so the unlocked null checks outside the
     * lock are re-checked inside it.
     */
    private volatile Handler mOtherThreadHandler = null;
    private Object mOtherThreadHandlerLock = new Object();

    //Thread pool
    private static final int BITMAP_LOAD_THREAD_COUNT = 1;
    /**
     * Cleared by release(); a task submitted after that is dropped with a log line.
     */
    private volatile ExecutorService mThreadPool = null;
    private Object mThreadPoolLock = new Object();
    /**
     * One permit, taken on the looper thread before a task is submitted and given back in the
     * task's finally block, so at most one load is in flight and later requests wait in the map,
     * where they can still be replaced or removed.
     */
    private Semaphore mThreadPoolSemaphore = null;

    //LinkedHashMap for loading bitmap
    private volatile LinkedHashMap<BitmapDisplayView, BitmapLoadHolder> mLoadBitmapLinkedHashMap = null;
    /**
     * Guards every read and write of the map, which is touched by callers, the looper thread and
     * release().
     */
    private Object mLoadBitmapLinkedHashMapLock = new Object();

    /**
     * Root directory of the image cache, used by getBitmapFilePath both as the prefix test and as
     * the parent of generated names.
     */
    private final String mFileCacheDirPath;
    private Context mContext = null;

    /**
     * The handler is created last because its messages use the semaphore, pool and map set up
     * before it. The warning flag is captured by the handler and passed to each download.
     */
    BitmapLoadManager(String fileCacheDirPath, Context context, boolean warning) {
        initContext(context);
        mFileCacheDirPath = fileCacheDirPath;
        initThreadPoolSemaphore();
        initThreadPool();
        initLoadBitmapLinkedHashMap();
        initOtherThreadHandler(warning);
    }

    private void initContext(Context context) {
        mContext = getAppContext(context);
    }

    /**
     * Returns the application context when one exists, otherwise the given context unchanged,
     * including null.
     */
    private static Context getAppContext(Context context) {
        if (context != null) {
            Context appContext = context.getApplicationContext();
            if (appContext != null) {
                context = appContext;
            }
        }
        return context;
    }

    private void initThreadPoolSemaphore() {
        mThreadPoolSemaphore = new Semaphore(BITMAP_LOAD_THREAD_COUNT);
    }

    private void initThreadPool() {
        if (mThreadPool == null) {
            synchronized (mThreadPoolLock) {
                if (mThreadPool == null) {
                    LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();
                    // Core and maximum size are both one and the queue is unbounded, but the
                    // semaphore keeps at most one runnable submitted at a time.
                    mThreadPool = new ThreadPoolExecutor(BITMAP_LOAD_THREAD_COUNT,
                            BITMAP_LOAD_THREAD_COUNT, 1000, TimeUnit.MILLISECONDS, workQueue, Executors.defaultThreadFactory());
                }
            }
        }
    }

    private void initLoadBitmapLinkedHashMap() {
        if (mLoadBitmapLinkedHashMap == null) {
            synchronized (mLoadBitmapLinkedHashMapLock) {
                if (mLoadBitmapLinkedHashMap == null) {
                    // Access order (third argument true) moves a re-put key to the tail, so the
                    // head is always the view whose request was put least recently.
                    mLoadBitmapLinkedHashMap = new LinkedHashMap<BitmapDisplayView, BitmapLoadHolder>(0, 0.75f, true);
                }
            }
        }
    }

    private void initOtherThreadHandler(final boolean warning) {
        // A new looper thread is started on every call, even when a handler already exists;
        // release() clears its messages and quits this thread.
        HandlerThread handlerThread = new HandlerThread("handler");
        handlerThread.start();
        if (mOtherThreadHandler == null) {
            synchronized (mOtherThreadHandlerLock) {
                if (mOtherThreadHandler == null) {
                    // handleMessage runs on the new looper thread, so the blocking semaphore wait
                    // in dealwithNotifyLoadBitmapMessage never blocks the caller of
                    // addLoadBitmapTask2Queue.
                    mOtherThreadHandler = new Handler(handlerThread.getLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            switch (msg.what) {
                                case MSG_NOTIFY_LOAD_BITMAP:
                                    dealwithNotifyLoadBitmapMessage(warning);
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
     * Queues a request, replacing any pending one for the same view and moving that view to the
     * tail. A holder with no view is not queued, but a message is still sent, which then finds
     * whatever is at the head of the map.
     */
    void addLoadBitmapTask2Queue(final BitmapLoadHolder holder) {
        if (mLoadBitmapLinkedHashMap != null) {
            synchronized (mLoadBitmapLinkedHashMapLock) {
                if (mLoadBitmapLinkedHashMap != null) {
                    BitmapDisplayView displayView = holder.getmBitmapDisplayView();
                    if (displayView != null) {
                        mLoadBitmapLinkedHashMap.put(displayView, holder);
                    }
                }
            }
        } else {
            DebugLogUtil.e(TAG, "addLoadBitmapTask2Queue mLoadBitmapLinkedHashMap is null");
        }
        sendMsgToNotifyLoadBitmap();
    }

    /**
     * Only drops a request that is still pending; one already taken by the looper thread or
     * running in the pool continues and still calls its listener.
     */
    void removeLoadBitmapTaskFromQueue(final BitmapLoadHolder holder) {
        if (mLoadBitmapLinkedHashMap != null) {
            synchronized (mLoadBitmapLinkedHashMapLock) {
                if (mLoadBitmapLinkedHashMap != null) {
                    BitmapDisplayView displayView = holder.getmBitmapDisplayView();
                    if (displayView != null) {
                        mLoadBitmapLinkedHashMap.remove(displayView);
                    }
                }
            }
        } else {
            DebugLogUtil.e(TAG, "removeLoadBitmapTaskFromQueue mLoadBitmapLinkedHashMap is null");
        }
    }

    private void sendMsgToNotifyLoadBitmap() {
        if (mOtherThreadHandler != null) {
            synchronized (mOtherThreadHandlerLock) {
                if (mOtherThreadHandler != null) {
                    mOtherThreadHandler.sendEmptyMessage(MSG_NOTIFY_LOAD_BITMAP);
                }
            }
        } else {
            DebugLogUtil.e(TAG, "sendMsgToNotifyLoadBitmap mOtherThreadHandler is null");
        }
    }

    /**
     * Runs on the looper thread for each message. The acquire blocks this thread until the
     * previous task releases its permit, so messages posted meanwhile queue up behind it.
     */
    private void dealwithNotifyLoadBitmapMessage(final boolean warning) {
        BitmapLoadHolder holder = getLatestLoadBitmapTask();
        if (holder != null) {
            try {
                mThreadPoolSemaphore.acquire();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            addTask2ThreadPool(holder, warning);
        }
    }

    private void addTask2ThreadPool(final BitmapLoadHolder bitmapLoadHolder, final boolean warning) {
        // Steps run on the pool thread in this order. The network is tried only when the holder is
        // flagged for it and the cache gave nothing. The view is told the cache path before the
        // listener runs, even if no bitmap was obtained.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                //1、load from sdCard
                Bitmap bitmap = decodeSampledBitmapFromSDCard(bitmapLoadHolder);
                //2、load from net
                if (ismNeedLoadFromNet(bitmapLoadHolder) && bitmap == null) {
                    bitmap = decodeSampledBitmapFromNet(bitmapLoadHolder, warning);
                }
                //3、deal with Bitmap
                loadImgComplete(bitmapLoadHolder);
                dealWithBitmap(bitmapLoadHolder, bitmap);
                } finally {
                //4、release semaphore
                mThreadPoolSemaphore.release();
                }
            }
        };
        if (mThreadPool != null) {
            synchronized (mThreadPoolLock) {
                if (mThreadPool != null) {
                    mThreadPool.execute(runnable);
                }
            }
        } else {
            DebugLogUtil.e(TAG, "addTask2ThreadPool mThreadPool is null");
        }
    }

    /**
     * Deal with Bitmap
     */
    private void dealWithBitmap(BitmapLoadHolder bitmapLoadHolder, Bitmap bitmap) {
        // Called on the pool thread, not the main thread. The listener is used without a null
        // check, and exactly one of its two callbacks runs per task.
        if (bitmap == null) {
            DebugLogUtil.e(TAG, "dealWithBitmap bitmap == null");
            bitmapLoadHolder.getmBitmapLoadListener().loadBitmapFailed(bitmapLoadHolder);
        } else {
            bitmapLoadHolder.setmBitmap(bitmap);
            bitmapLoadHolder.getmBitmapLoadListener().loadBitmapCompleted(bitmapLoadHolder);
        }
    }

    /**
     * decodeBitmapFromSDCard
     */
    private Bitmap decodeSampledBitmapFromSDCard(final BitmapLoadHolder bitmapLoadHolder) {
        // Returns null when the holder has no name, the cache file cannot be decoded, or it does
        // not exist. BitmapFactory sets outWidth and outHeight to -1 when the bounds pass fails.
        if (bitmapLoadHolder == null) {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromSDCard bitmapLoadHolder == null, return null");
            return null;
        }
        String filePath = getBitmapFilePath(bitmapLoadHolder);
        if (TextUtils.isEmpty(filePath)) {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromSDCard imageFileName is empty, return null");
            return null;
        }
        BitmapFactory.Options options = obtainBitmapOptionsNotAddMemory(filePath);
        if (options.outWidth == -1 || options.outHeight == -1) {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromSDCard options.outWidth == -1 || options.outHeight == -1 return");
            return null;
        }
        // A second full decode at the sample size chosen from the view's current size. A null view
        // size gives sample size 1, so the image is decoded at full size.
        options.inSampleSize = calculateInSampleSize(options, getViewSize(bitmapLoadHolder.getmBitmapDisplayView()));
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        DebugLogUtil.d(TAG, "decodeSampledBitmapFromSDCard bitmapLoadHolder != null, its filePath is " + bitmapLoadHolder.getmImageFileName());
        return bitmap;
    }

    /**
     * decodeBitmapFromUrl
     */
    private Bitmap decodeSampledBitmapFromNet(final BitmapLoadHolder bitmapLoadHolder, final boolean warning) {
        if (bitmapLoadHolder == null) {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromNet bitmapLoadHolder == null, return null");
            return null;
        }
        if (mContext == null) {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromNet mContext == null, return null");
            return null;
        }
        String uri = bitmapLoadHolder.getmImageFileName();
        if (TextUtils.isEmpty(uri)) {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromNet url is empty, return null");
            return null;
        }
        //1、download bitmap
        byte[] bitmapByte = DownloadManager.getInstance(mContext).downloadBitmap(uri, warning);
        if (bitmapByte == null) {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromNet byte [] bitmapByte is null, return null");
            return null;
        }
        //2、crop
        Bitmap bitmap;
        // A zero width or height skips cropping, and the downloaded image is used as is.
        if (bitmapLoadHolder.getViewWidth() == 0 || bitmapLoadHolder.getViewHeight() == 0) {
            bitmap = BitmapUtils.byteToBitmap(bitmapByte);
        } else {
            Bitmap originBitmap = BitmapUtils.byteToBitmap(bitmapByte);
            bitmap = BitmapUtils.cropBitmap(originBitmap, bitmapLoadHolder.getViewWidth(), bitmapLoadHolder.getViewHeight());
        }
        bitmapByte = BitmapUtils.toByteArray(bitmap, 100);
        if (bitmapByte == null) {
            DebugLogUtil.e(TAG, "toByteArray bitmapByte is null, return null");
            return null;
        }
        // Bounds-only pass over the re-encoded bytes, needed because calculateInSampleSize reads
        // outWidth and outHeight.
        BitmapFactory.Options options = obtainBitmapOptionsNotAddMemory(bitmapByte);
        if (options.outWidth == -1 || options.outHeight == -1) {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromNet options.outWidth == -1 || options.outHeight == -1, return null");
            return null;
        }
        //3、save file to sdCard
        saveLocalBitmapFile(bitmapLoadHolder, bitmapByte);
        //4、handle max size
        options.inSampleSize = calculateInSampleSize(options, getViewSize(bitmapLoadHolder.getmBitmapDisplayView()));
        options.inJustDecodeBounds = false;
        Bitmap result = BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length, options);
        return result;
    }

    /**
     * Save Bitmap File To SDCard
     *
     * @param bitmapLoadHolder 需要缓存的BitmapLoadHolder
     * @param bitmapByte       转换后的Bitmap字节数组
     */
    private void saveLocalBitmapFile(final BitmapLoadHolder bitmapLoadHolder, byte[] bitmapByte) {
        // Uses the same path that decodeSampledBitmapFromSDCard reads, so a later request for the
        // same URL hits the cache.
        String fileName = getBitmapFilePath(bitmapLoadHolder);
        if (TextUtils.isEmpty(fileName)) {
            DebugLogUtil.e(TAG, "saveLocalBitmapFile bitmapFilePath is empty ,return");
            return;
        }
        if (bitmapByte == null) {
            DebugLogUtil.e(TAG, "saveLocalBitmapFile bitmapByte == null ,return");
            return;
        }
        StoreManager.saveDownloadFile(bitmapByte, fileName);
    }

    /**
     * Network images are named by the MD5 of their URL, and local names are used as given. A name
     * already starting with the cache directory is returned unchanged. Otherwise the directory and
     * a separator are prefixed, so with directory "/c", "a.jpg" becomes "/c/a.jpg" and "/c/a.jpg"
     * stays as it is.
     */
    private String getBitmapFilePath(final BitmapLoadHolder bitmapLoadHolder) {
        if (bitmapLoadHolder == null) {
            DebugLogUtil.e(TAG, "getBitmapFilePath bitmapLoadHolder == null, return null");
            return null;
        }
        String fileUrl = bitmapLoadHolder.getmImageFileName();
        if (TextUtils.isEmpty(fileUrl)) {
            DebugLogUtil.e(TAG, "getBitmapFilePath url is empty, return null");
            return null;
        }
        String fileName = ismNeedLoadFromNet(bitmapLoadHolder) ? MD5Util.getMD5String(fileUrl) : fileUrl;
        if (fileName.startsWith(mFileCacheDirPath)) {
            return fileName;
        }
        StringBuffer sb = new StringBuffer(mFileCacheDirPath);
        sb.append(File.separatorChar);
        sb.append(fileName);
        String filePath = sb.toString();
        return filePath;
    }

    /**
     * 将其中的BitmapLoadHolder与视图解绑并清空
     */
    private void releaseLoadBitmapLinkedHashMap() {
        if (mLoadBitmapLinkedHashMap != null) {
            synchronized (mLoadBitmapLinkedHashMapLock) {
                if (mLoadBitmapLinkedHashMap != null) {
                    Set<Map.Entry<BitmapDisplayView, BitmapLoadHolder>> set = mLoadBitmapLinkedHashMap.entrySet();
                    Iterator<Map.Entry<BitmapDisplayView, BitmapLoadHolder>> iterator = set.iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<BitmapDisplayView, BitmapLoadHolder> entry = iterator.next();
                        BitmapLoadHolder holder = entry.getValue();
                        if (holder != null) {
                            holder.setmBitmapDisplayView(null);
                        }
                    }
                    mLoadBitmapLinkedHashMap.clear();
                    mLoadBitmapLinkedHashMap = null;
                }
            }
        }
    }

    /**
     * 释放所有的资源
     */
    void release() {
        releaseThreadPool();
        releaseOtherThreadHandler();
        releaseLoadBitmapLinkedHashMap();
    }

    private void releaseThreadPool() {
        if (mThreadPool != null) {
            synchronized (mThreadPoolLock) {
                if (mThreadPool != null) {
                    // shutdownNow interrupts the running task and discards queued ones; a
                    // discarded task never returns its permit.
                    mThreadPool.shutdownNow();
                    mThreadPool = null;
                }
            }
        }
    }

    private void releaseOtherThreadHandler() {
        if (mOtherThreadHandler != null) {
            synchronized (mOtherThreadHandlerLock) {
                if (mOtherThreadHandler != null) {
                    // The null token removes every pending message and callback before the looper
                    // is quit.
                    mOtherThreadHandler.removeCallbacksAndMessages(null);
                    mOtherThreadHandler.getLooper().quit();
                    mOtherThreadHandler = null;
                }
            }
        }
    }

    /**
     * inJustDecodeBounds fills only outWidth, outHeight and the mime type, without allocating
     * pixel memory.
     */
    private BitmapFactory.Options obtainBitmapOptionsNotAddMemory(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        return options;
    }

    /**
     * Same bounds-only pass as the file overload, over the whole byte array.
     */
    private BitmapFactory.Options obtainBitmapOptionsNotAddMemory(byte[] bytes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        return options;
    }


    /**
     * 计算缩放比
     */
    private int calculateInSampleSize(BitmapFactory.Options options, ViewSize viewSize) {
        if (viewSize == null) {
            return 1;
        }
        int reqWidth = viewSize.getWidth();
        int reqHeight = viewSize.getHeight();
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (width > reqWidth && height > reqHeight) {
            // Calculate ratios of height and width to requested height and
            // width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // Choose the smallest ratio as inSampleSize value
            inSampleSize = Math.min(heightRatio, widthRatio);
        }
        return inSampleSize;
    }

    /**
     * Removes and returns the head entry, which is the request put least recently. It returns null
     * when the map is empty or already released.
     */
    private BitmapLoadHolder getLatestLoadBitmapTask() {
        BitmapLoadHolder bitmapLoadHolder = null;
        if (mLoadBitmapLinkedHashMap != null) {
            synchronized (mLoadBitmapLinkedHashMapLock) {
                if (mLoadBitmapLinkedHashMap != null) {
                    BitmapDisplayView firstKey = getFirstKey(mLoadBitmapLinkedHashMap);
                    if (firstKey == null) {
                        return null;
                    }
                    bitmapLoadHolder = mLoadBitmapLinkedHashMap.remove(firstKey);
                }
            }
        }
        return bitmapLoadHolder;
    }

    /**
     * Only the first key of the iteration order is taken; the loop never runs past it. An empty
     * map gives null.
     */
    private BitmapDisplayView getFirstKey(LinkedHashMap<BitmapDisplayView, BitmapLoadHolder> targetMap) {
        if (targetMap == null) {
            return null;
        }
        BitmapDisplayView key = null;
        for (BitmapDisplayView i : targetMap.keySet()) {
            key = i;
            break;
        }
        return key;
    }

    private boolean ismNeedLoadFromNet(BitmapLoadHolder bitmapLoadHolder) {
        return bitmapLoadHolder != null ? bitmapLoadHolder.ismNeedLoadFromNet() : false;
    }

    /**
     * Reports the computed cache path to the view whether or not a file exists there, and only
     * when the holder still has a view.
     */
    private void loadImgComplete(BitmapLoadHolder bitmapLoadHolder) {
        String filePath = getBitmapFilePath(bitmapLoadHolder);
        if (filePath != null) {
            BitmapDisplayView bitmapDisplayView = bitmapLoadHolder.getmBitmapDisplayView();
            if (bitmapDisplayView != null) {
                bitmapDisplayView.loadImgComplete(filePath);
            }
        }
    }

    /**
     * 定义一个ViewSize，其内置viewSize相关数据，说是viewSize，其实就是一个ImageView的数据
     */
    private static class ViewSize {
        private int mWidth;
        private int mHeight;

        public ViewSize(int mWidth, int mHeight) {
            this.mWidth = mWidth;
            this.mHeight = mHeight;
        }

        public int getHeight() {
            return mHeight;
        }

        public int getWidth() {
            return mWidth;
        }
    }

    /**
     * 通过传入BitmapDisplayView，来获取其viewSize
     */
    private ViewSize getViewSize(final BitmapDisplayView bitmapDisplayView) {
        if (bitmapDisplayView == null) {
            DebugLogUtil.e(TAG, "getViewSize bitmapDisplayView == null return");
            return null;
        }
        ImageView imageView = bitmapDisplayView.getDisplayBitmapImageView();
        if (imageView == null) {
            DebugLogUtil.e(TAG, "getViewSize imageView == null return");
            return null;
        }
        DisplayMetrics displayMetrics = imageView.getContext().getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        int width = 0;
        // With WRAP_CONTENT the measured width is ignored. params.width is then -2, which fails
        // the positive check and passes on to the max-width fallback.
        if (params != null && params.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            width = 0;
        } else {
            width = imageView.getWidth();
        }
        if (width <= 0 && params != null) {
            width = params.width;
        }
        if (width <= 0) {
            width = imageView.getMaxWidth();
        }
        if (width <= 0 || width == Integer.MAX_VALUE) {
            width = displayMetrics.widthPixels;
        }
        int height = 0;
        // Same fallback chain as the width, applied to the height and ending at the screen height.
        if (params != null && params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            height = 0;
        } else {
            height = imageView.getHeight();
        }
        if (height <= 0 && params != null) {
            height = params.height;
        }
        if (height <= 0) {
            height = imageView.getMaxHeight();
        }
        if (height <= 0 || height == Integer.MAX_VALUE) {
            height = displayMetrics.heightPixels;
        }
        ViewSize viewSize = new ViewSize(width, height);
        return viewSize;
    }

}
