/*
 * Loads bitmaps for display views one at a time. It reads from a cache directory first and, when
 * the holder asks for it, falls back to the network. addLoadBitmapTask2Queue stores a holder in an
 * access-ordered map keyed by its display view and posts a message to a private looper thread.
 * That thread takes the head entry, waits on a one-permit semaphore and hands the work to a
 * single-thread pool. The worker decodes the image scaled to the view, or downloads, crops, caches
 * and decodes it, then notifies the view and the holder's listener and returns the permit. release
 * stops the pool and the looper and drops the pending map.
 */
package tibl.d.d.d.d.infostream.listimageloader;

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
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import tibl.d.d.d.d.infostream.StoreManager;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.infostream.common.network.download.DownloadManager;
import tibl.sdk.core.lib.base.infostream.common.util.BitmapUtils;
import tibl.sdk.core.lib.base.infostream.common.util.MD5Util;

/**
 * 读取本地图片的管理类
 */

public class BitmapLoadManager {

    private static final String TAG = "BitmapLoadManager";

    /**
     * The only message type the looper thread handles; each call to sendMsgToNotifyLoadBitmap
     * posts one.
     */
    private static final int MSG_NOTIFY_LOAD_BITMAP = 1;

    /**
     * Sizes both the pool and the semaphore, so one decode or download runs at a time.
     */
    private static final int BITMAP_LOAD_THREAD_COUNT = 1;

    /**
     * volatile so the unsynchronized null checks of the double-checked locking see the handler
     * written under mOtherThreadHandlerLock. release sets it back to null.
     */
    private volatile Handler mOtherThreadHandler = null;

    private Object mOtherThreadHandlerLock = new Object();

    /**
     * Same double-checked pattern, guarded by mThreadPoolLock; null after release.
     */
    private volatile ExecutorService mThreadPool = null;

    private Object mThreadPoolLock = new Object();

    /**
     * The looper thread acquires it before each submission and the worker releases it when done,
     * so the looper thread blocks while a task runs.
     */
    private Semaphore mThreadPoolSemaphore = null;

    /**
     * Pending tasks, one per display view: a second holder for the same view replaces the first,
     * so only the newest request per view is loaded. Access order is on, so putting an existing
     * key moves it to the end, and the head is the entry least recently put or read.
     */
    private volatile LinkedHashMap<BitmapDisplayView, BitmapLoadHolder> mLoadBitmapLinkedHashMap = null;

    private Object mLoadBitmapLinkedHashMapLock = new Object();

    /**
     * The application context where one is available; it is used only to reach the
     * DownloadManager.
     */
    private Context mContext = null;

    /**
     * Root directory for cached image files; getBitmapFilePath places file names inside it.
     */
    private final String mFileCacheDirPath;

    /**
     * The handler is created last, so by the time any message can be sent the map and pool it uses
     * already exist. isForcedDownload is fixed here for every task this manager runs.
     */
    BitmapLoadManager(String imageFileCacheDirPath, Context context, boolean isForcedDownload) {
        initContext(context);
        mFileCacheDirPath = imageFileCacheDirPath;
        initThreadPoolSemaphore();
        initThreadPool();
        initLoadBitmapLinkedHashMap();
        initOtherThreadHandler(isForcedDownload);
    }

    /**
     * The pool is shut down first, interrupting a running task, then the looper quits and pending
     * holders are detached. Later add calls only log, because the fields are null.
     */
    void release() {
        releaseThreadPool();
        releaseOtherThreadHandler();
        releaseLoadBitmapLinkedHashMap();
    }

    /**
     * The map is filled before the message is posted, so the message has an entry to take. A
     * holder without a display view is not stored, but a message is still posted; the looper
     * thread then takes another pending task or finds nothing.
     */
    void addLoadBitmapTask2Queue(BitmapLoadHolder bitmapLoadHolder) {
        if (mLoadBitmapLinkedHashMap != null) {
            synchronized (mLoadBitmapLinkedHashMapLock) {
                if (mLoadBitmapLinkedHashMap != null) {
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
     * Affects only tasks still waiting in the map; a task the looper thread has already taken runs
     * to the end.
     */
    void removeLoadBitmapTaskFromQueue(BitmapLoadHolder bitmapLoadHolder) {
        if (mLoadBitmapLinkedHashMap != null) {
            synchronized (mLoadBitmapLinkedHashMapLock) {
                if (mLoadBitmapLinkedHashMap != null) {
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
     * Reads in two passes: a bounds-only decode gets the dimensions, then the full decode uses a
     * sample size fitted to the view. It returns null for an empty path or a file that is not a
     * readable image, and the worker then tries the network.
     */
    private Bitmap decodeSampledBitmapFromSDCard(BitmapLoadHolder bitmapLoadHolder) {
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
        // BitmapFactory leaves the bounds at -1 when the file is missing or cannot be decoded.
        if (options.outWidth == -1 || options.outHeight == -1) {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromSDCard "
                    + "options.outWidth == -1 || options.outHeight == -1" + " return");
            return null;
        }
        options.inSampleSize = calculateInSampleSize(options, getViewSize
                (bitmapLoadHolder.getmBitmapDisplayView()));
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        DebugLogUtil.d(TAG, "decodeSampledBitmapFromSDCard bitmapLoadHolder != null, "
                + "its filePath is " + bitmapLoadHolder.getmImageFileName());
        return bitmap;
    }

    /**
     * Downloads the image, then decodes it and re-encodes it at quality 100, cropped to the
     * holder's view width and height when both are nonzero. These normalized bytes, not the raw
     * download, are written to the cache path, so a later file read sees the cropped image.
     */
    private Bitmap decodeSampledBitmapFromNet(BitmapLoadHolder bitmapLoadHolder, boolean isForcedDownload) {
        if (bitmapLoadHolder == null) {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromNet bitmapLoadHolder == null, return null");
            return null;
        }
        if (mContext == null) {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromNet mContext == null, return null");
            return null;
        }
        String url = bitmapLoadHolder.getmImageFileName();
        if (TextUtils.isEmpty(url)) {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromNet url is empty, return null");
            return null;
        }
        byte[] bitmapByte = DownloadManager.getInstance(mContext).downloadBitmap(url, isForcedDownload);
        if (bitmapByte == null) {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromNet byte [] bitmapByte is null, return null");
            return null;
        }
        if (bitmapLoadHolder.getViewWidth() != 0 && bitmapLoadHolder.getViewHeight() != 0) {
            bitmapByte = BitmapUtils.toByteArray(BitmapUtils.cropBitmap(BitmapUtils.byteToBitmap(bitmapByte),
                    bitmapLoadHolder.getViewWidth(), bitmapLoadHolder.getViewHeight()), 100);
        } else {
            bitmapByte = BitmapUtils.toByteArray(BitmapUtils.byteToBitmap(bitmapByte), 100);
        }
        // Covers a re-encode that produced nothing, for example when the downloaded bytes were not
        // an image.
        if (bitmapByte == null) {
            DebugLogUtil.e(TAG, "toByteArray bitmapByte is null, return null");
            return null;
        }
        BitmapFactory.Options options = obtainBitmapOptionsNotAddMemory(bitmapByte);
        if (options.outWidth == -1 || options.outHeight == -1) {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromNet "
                    + "options.outWidth == -1 || options.outHeight == -1" + ", return null");
            return null;
        }
        // The bytes are saved only after the bounds check passes, so undecodable data is never
        // written to the cache.
        saveLocalBitmapFile(bitmapLoadHolder, bitmapByte);
        options.inSampleSize = calculateInSampleSize(options, getViewSize
                (bitmapLoadHolder.getmBitmapDisplayView()));
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length, options);
        return bitmap;
    }

    /**
     * Sampling applies only when the image is larger than the view in both dimensions. Each ratio
     * is rounded and the smaller one is kept. Example: 2000x1000 for a 500x400 view gives
     * round(4.0)=4 and round(2.5)=3, so 3. A 600x300 image gives 1, because 300 does not exceed
     * 400. A null view size also gives 1.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, ViewSize viewSize) {
        if (viewSize == null) {
            return 1;
        }
        final int reqWidth = viewSize.getWidth();
        final int reqHeight = viewSize.getHeight();
        final int width = options.outWidth;
        final int height = options.outHeight;
        int inSampleSize = 1;
        if (width > reqWidth && height > reqHeight) {
            int widthRatio = Math.round((float) width / (float) reqWidth);
            int heightRatio = Math.round((float) height / (float) reqHeight);
            inSampleSize = Math.min(widthRatio, heightRatio);
        }
        return inSampleSize;
    }

    /**
     * Messages queue on the looper, so each post lets the looper thread pick up one task.
     */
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
     * Writes to the same path that decodeSampledBitmapFromSDCard reads, so a later request for
     * this holder can skip the network.
     */
    private void saveLocalBitmapFile(BitmapLoadHolder bitmapLoadHolder, byte[] bitmapByte) {
        String filePath = getBitmapFilePath(bitmapLoadHolder);
        if (TextUtils.isEmpty(filePath)) {
            DebugLogUtil.e(TAG, "saveLocalBitmapFile bitmapFilePath is empty ,return");
            return;
        }
        if (bitmapByte == null) {
            DebugLogUtil.e(TAG, "saveLocalBitmapFile bitmapByte == null ,return");
            return;
        }
        StoreManager.saveDownloadFile(bitmapByte, filePath);
    }

    /**
     * Net images are stored under the MD5 string of their URL and local ones under their given
     * name. Either name gets the cache directory prepended unless it already starts with it.
     * Example: with directory "/c", "a.png" becomes "/c/a.png", while "/c/a.png" stays unchanged.
     */
    private String getBitmapFilePath(BitmapLoadHolder bitmapLoadHolder) {
        if (bitmapLoadHolder == null) {
            DebugLogUtil.e(TAG, "getBitmapFilePath bitmapLoadHolder == null, return null");
            return null;
        }
        String bitmapFilePath = bitmapLoadHolder.getmImageFileName();
        if (TextUtils.isEmpty(bitmapFilePath)) {
            DebugLogUtil.e(TAG, "getBitmapFilePath url is empty, return null");
            return null;
        }
        if (ismNeedLoadFromNet(bitmapLoadHolder)) {
            bitmapFilePath = MD5Util.getMD5String(bitmapFilePath);
        }
        bitmapFilePath = bitmapFilePath.startsWith(mFileCacheDirPath) ? bitmapFilePath :
                new StringBuffer(mFileCacheDirPath).append(File.separatorChar)
                        .append(bitmapFilePath).toString();
        return bitmapFilePath;
    }

    /**
     * With inJustDecodeBounds set, BitmapFactory fills outWidth and outHeight without allocating
     * pixels.
     */
    private BitmapFactory.Options obtainBitmapOptionsNotAddMemory(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        return options;
    }

    private BitmapFactory.Options obtainBitmapOptionsNotAddMemory(byte[] bitmapByte) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length, options);
        return options;
    }

    /**
     * Picks a target size by falling back step by step: the measured size, then the layout
     * parameter, then the max size, then the screen size. The measured size is skipped for
     * WRAP_CONTENT. Example: a view not yet measured (width 0), with MATCH_PARENT (-1) and a max
     * width of Integer.MAX_VALUE, gets the screen width. It returns null when there is no view or
     * ImageView, which makes sampling use 1.
     */
    private ViewSize getViewSize(BitmapDisplayView bitmapDisplayView) {
        if (bitmapDisplayView == null) {
            DebugLogUtil.e(TAG, "getViewSize bitmapDisplayView == null return");
            return null;
        }
        ImageView imageView = bitmapDisplayView.getDisplayBitmapImageView();
        if (imageView == null) {
            DebugLogUtil.e(TAG, "getViewSize imageView == null return");
            return null;
        }
        final DisplayMetrics displayMetrics = imageView.getContext().getResources().getDisplayMetrics();
        final ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        int width = layoutParams != null && layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView.getWidth(); // Get actual image width
        if (width <= 0 && layoutParams != null) width = layoutParams.width; // Get layout width parameter
        if (width <= 0) width = imageView.getMaxWidth();  // Check maxWidth parameter
        if (width <= 0 || width == Integer.MAX_VALUE) width = displayMetrics.widthPixels;
        int height = layoutParams != null && layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView.getHeight(); // Get actual image height
        if (height <= 0 && layoutParams != null) height = layoutParams.height; // Get layout height parameter
        if (height <= 0) height = imageView.getMaxHeight();  // Check maxHeight parameter
        if (height <= 0 || height == Integer.MAX_VALUE) height = displayMetrics.heightPixels;
        return new ViewSize(width, height);
    }

    /**
     * Both outcomes go through the holder's listener; on success the bitmap is set on the holder
     * first, so the listener can read it from there.
     */
    private void dealWithBitmap(BitmapLoadHolder bitmapLoadHolder, Bitmap bitmap) {
        if (bitmap == null) {
            DebugLogUtil.e(TAG, "dealWithBitmap bitmap == null");
            bitmapLoadHolder.getmBitmapLoadListener().loadBitmapFailed(bitmapLoadHolder);
        } else {
            bitmapLoadHolder.setmBitmap(bitmap);
            bitmapLoadHolder.getmBitmapLoadListener().loadBitmapCompleted(bitmapLoadHolder);
        }
    }

    /**
     * The view gets the cache path even when loading failed; without a buildable path it is not
     * notified.
     */
    private void loadImgComplete(BitmapLoadHolder bitmapLoadHolder) {
        String filePath = getBitmapFilePath(bitmapLoadHolder);
        if (filePath == null) return;
        BitmapDisplayView bitmapDisplayView = bitmapLoadHolder.getmBitmapDisplayView();
        if (bitmapDisplayView != null) {
            bitmapDisplayView.loadImgComplete(filePath);
        }

    }

    /**
     * This runnable is the only place the semaphore permit is given back, so each submission pairs
     * with the looper thread's earlier acquire.
     */
    private void addTask2ThreadPool(final BitmapLoadHolder bitmapLoadHolder, final boolean isForcedDownload) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // The file cache comes first; the network is tried only for holders that need
                    // it, and only when the file gave no bitmap.
                    Bitmap bitmap = decodeSampledBitmapFromSDCard(bitmapLoadHolder);
                    if (ismNeedLoadFromNet(bitmapLoadHolder) && bitmap == null) {
                        bitmap = decodeSampledBitmapFromNet(bitmapLoadHolder, isForcedDownload);
                    }
                    // The view hears of the cache path before the listener receives the bitmap or
                    // the failure.
                    loadImgComplete(bitmapLoadHolder);
                    dealWithBitmap(bitmapLoadHolder, bitmap);
                } finally {
                    // Runs on every path, including when a decode or listener call above throws,
                    // so the handler thread never blocks on the next acquire forever.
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
     * Takes and removes the head entry, which under access order is the one least recently put or
     * read, so each task runs once. It returns null on an empty or released map.
     */
    private BitmapLoadHolder getLatestLoadBitmapTask() {
        BitmapLoadHolder bitmapLoadHolder = null;
        if (mLoadBitmapLinkedHashMap != null) {
            synchronized (mLoadBitmapLinkedHashMapLock) {
                if (mLoadBitmapLinkedHashMap != null) {
                    BitmapDisplayView bitmapDisplayView = getFirstKey(mLoadBitmapLinkedHashMap);
                    if (bitmapDisplayView == null) return null;
                    bitmapLoadHolder = mLoadBitmapLinkedHashMap.remove(bitmapDisplayView);
                }
            }
        }
        return bitmapLoadHolder;
    }

    private BitmapDisplayView getFirstKey(LinkedHashMap<BitmapDisplayView, BitmapLoadHolder> linkedHashMap) {
        if (linkedHashMap == null) {
            return null;
        }
        Iterator<BitmapDisplayView> iterator = linkedHashMap.keySet().iterator();
        if (iterator.hasNext()) {
            return iterator.next();
        }
        return null;
    }

    /**
     * Runs on the looper thread and takes at most one task per message. Waiting for the permit
     * blocks this thread, so later messages queue behind it until the running task ends.
     */
    private void dealwithNotifyLoadBitmapMessage(boolean isForcedDownload) {
        BitmapLoadHolder bitmapLoadHolder = getLatestLoadBitmapTask();
        if (bitmapLoadHolder != null) {
            try {
                mThreadPoolSemaphore.acquire();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            addTask2ThreadPool(bitmapLoadHolder, isForcedDownload);
        }
    }

    /**
     * A null holder counts as local-only.
     */
    private boolean ismNeedLoadFromNet(BitmapLoadHolder bitmapLoadHolder) {
        return bitmapLoadHolder != null ? bitmapLoadHolder.ismNeedLoadFromNet() : false;
    }

    private void initContext(Context context) {
        mContext = getAppContext(context);
    }

    private void initThreadPoolSemaphore() {
        mThreadPoolSemaphore = new Semaphore(BITMAP_LOAD_THREAD_COUNT);
    }

    /**
     * Core and maximum size are both one and the queue is unbounded, so submitted tasks run in
     * order on a single thread.
     */
    private void initThreadPool() {
        if (mThreadPool == null) {
            synchronized (mThreadPoolLock) {
                if (mThreadPool == null) {
                    BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();
                    mThreadPool = new ThreadPoolExecutor(BITMAP_LOAD_THREAD_COUNT,
                            BITMAP_LOAD_THREAD_COUNT, 1000, TimeUnit.MILLISECONDS, workQueue,
                            Executors.defaultThreadFactory());
                }
            }
        }
    }

    /**
     * Prefers the application context so the manager keeps a process-wide context rather than the
     * caller's. It falls back to the given context, possibly null, when none is returned.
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

    /**
     * The handler is bound to the new thread's looper, and isForcedDownload is captured here for
     * every message it handles.
     */
    private void initOtherThreadHandler(final boolean isForcedDownload) {
        // The looper thread is started here; release removes its pending messages and quits it.
        HandlerThread mOtherThreadHandlerThread = new HandlerThread("handler");
        mOtherThreadHandlerThread.start();
        if (mOtherThreadHandler == null) {
            synchronized (mOtherThreadHandlerLock) {
                if (mOtherThreadHandler == null) {
                    mOtherThreadHandler = new Handler(mOtherThreadHandlerThread.getLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            if (msg.what == MSG_NOTIFY_LOAD_BITMAP) {
                                dealwithNotifyLoadBitmapMessage(isForcedDownload);
                            }
                        }
                    };
                }
            }
        }
    }

    /**
     * The third constructor argument turns on access order, which getLatestLoadBitmapTask relies
     * on to choose the head entry.
     */
    private void initLoadBitmapLinkedHashMap() {
        if (mLoadBitmapLinkedHashMap == null) {
            synchronized (mLoadBitmapLinkedHashMapLock) {
                if (mLoadBitmapLinkedHashMap == null) {
                    mLoadBitmapLinkedHashMap = new LinkedHashMap<BitmapDisplayView, BitmapLoadHolder>(0, 0.75f, true);
                }
            }
        }
    }

    /**
     * Clears each pending holder's display view before dropping the map, so those holders no
     * longer reference views.
     */
    private void releaseLoadBitmapLinkedHashMap() {
        if (mLoadBitmapLinkedHashMap != null) {
            synchronized (mLoadBitmapLinkedHashMapLock) {
                if (mLoadBitmapLinkedHashMap != null) {
                    for (Map.Entry<BitmapDisplayView, BitmapLoadHolder> entry :
                            mLoadBitmapLinkedHashMap.entrySet()) {
                        BitmapLoadHolder value = entry.getValue();
                        if (value != null) {
                            value.setmBitmapDisplayView(null);
                        }
                    }
                    mLoadBitmapLinkedHashMap.clear();
                    mLoadBitmapLinkedHashMap = null;
                }
            }
        }
    }

    /**
     * Pending notify messages are removed before the looper quits, so queued tasks are not picked
     * up after release.
     */
    private void releaseOtherThreadHandler() {
        if (mOtherThreadHandler != null) {
            synchronized (mOtherThreadHandlerLock) {
                if (mOtherThreadHandler != null) {
                    mOtherThreadHandler.removeCallbacksAndMessages(null);
                    mOtherThreadHandler.getLooper().quit();
                    mOtherThreadHandler = null;
                }
            }
        }
    }

    /**
     * shutdownNow interrupts the running worker and discards any task still queued in the pool.
     */
    private void releaseThreadPool() {
        if (mThreadPool != null) {
            synchronized (mThreadPoolLock) {
                if (mThreadPool != null) {
                    mThreadPool.shutdownNow();
                    mThreadPool = null;
                }
            }
        }
    }

    /**
     * Width and height in pixels chosen by getViewSize and read by calculateInSampleSize.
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
}
