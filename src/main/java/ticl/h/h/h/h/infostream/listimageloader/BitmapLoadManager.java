/*
 * Loads bitmaps for display views off the main thread, first from a file cache and then, for
 * holders flagged for network loading, by download. addLoadBitmapTask2Queue stores each holder in
 * an access-ordered map keyed by its display view and posts a message to a private looper thread.
 * For each message, that thread takes the head entry, waits on a one-permit semaphore and hands
 * the holder to a single-thread pool. The worker decodes with a sample size fitted to the view,
 * saves downloaded images to the cache, then calls the view and the holder's listener; the permit
 * comes back only when that work ends. The map, handler and pool each have their own lock and are
 * torn down by release.
 */
package ticl.h.h.h.h.infostream.listimageloader;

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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import ticl.h.h.h.h.infostream.StoreManager;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.common.network.download.DownloadManager;
import ticl.app.sdk.lib.core.infostream.common.util.BitmapUtils;
import ticl.app.sdk.lib.core.infostream.common.util.MD5Util;

/**
 * 图片加载管理类
 */
public class BitmapLoadManager {
    private static final String TAG = "BitmapLoadManager";

    /**
     * Message code handled by the looper thread's handler; any other code is ignored.
     */
    private static final int MSG_NOTIFY_LOAD_BITMAP = 0x1;

    /**
     * Used both as the pool size and as the semaphore's permit count, so at most this many tasks
     * are submitted and unfinished at once; other pending work stays in the map, where it can
     * still be replaced or removed.
     */
    private static final int BITMAP_LOAD_THREAD_COUNT = 1;

    
    /**
     * Handler bound to the dedicated looper thread; volatile plus its lock supports the
     * double-checked null tests around every use, and release sets it to null so later posts are
     * only logged.
     */
    private volatile Handler mOtherThreadHandler = null;
    private Object mOtherThreadHandlerLock = new Object();

    private volatile ExecutorService mThreadPool = null;
    private Object mThreadPoolLock = new Object();

    /**
     * Taken on the looper thread before a task is submitted and given back in the task's finally
     * block, which limits how fast entries leave the map.
     */
    private Semaphore mThreadPoolSemaphore = null;

    /**
     * Pending holders keyed by their display view, so a second request for the same view replaces
     * the first; with access order on, putting an existing key also moves it to the tail, and the
     * head is taken next.
     */
    private volatile LinkedHashMap<BitmapDisplayView, BitmapLoadHolder> mLoadBitmapLinkedHashMap = null;
    private Object mLoadBitmapLinkedHashMapLock = new Object();

    /**
     * Application context when one is available; the downloader needs it, and network decoding
     * returns null without it.
     */
    private Context mContext = null;

    /**
     * Directory that getBitmapFilePath prepends to cache file names.
     */
    private final String mFileCacheDirPath;


    /**
     * The handler is created last, after the semaphore, pool and map that its messages use;
     * downloadForced is captured by the handler and applies to every network load of this
     * instance.
     */
    BitmapLoadManager(String fileCacheDirPath, Context context, boolean downloadForced) {
        initContext(context);
        this.mFileCacheDirPath = fileCacheDirPath;
        initThreadPoolSemaphore();
        initThreadPool();
        initLoadBitmapLinkedHashMap();
        initOtherThreadHandler(downloadForced);
    }

    /**
     * 将Task添加到线程池中
     */
    private void addTask2ThreadPool(final BitmapLoadHolder bitmapLoadHolder, final boolean downloadForced) {
        // Runs on the pool thread: the cache is tried first, and the network only when the holder
        // is flagged and the cache decode gave null.
        final Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                Bitmap bitmap = decodeSampledBitmapFromSDCard(bitmapLoadHolder);
                if (ismNeedLoadFromNet(bitmapLoadHolder) && bitmap == null) {
                    bitmap = decodeSampledBitmapFromNet(bitmapLoadHolder, downloadForced);
                }
                // The view gets the cache path before the listener callback, whether or not a
                // bitmap was produced.
                loadImgComplete(bitmapLoadHolder);

                dealWithBitmap(bitmapLoadHolder, bitmap);
                } finally {
                // The permit is released only after the listener callbacks have returned, or
                // when decoding or a callback throws.
                mThreadPoolSemaphore.release();
                }
            }
        };
        // Double-checked under the pool lock so that a concurrent release between the test and
        // execute leaves the task unsubmitted instead of calling execute on a null pool.
        if (mThreadPool != null) {
            synchronized (mThreadPoolLock) {
                if (mThreadPool != null) {
                    mThreadPool.execute(task);
                }
            }
        } else {
            DebugLogUtil.e(TAG, "addTask2ThreadPool mThreadPool is null");
        }
    }

    /**
     * Picks a decode divisor only when the bitmap is larger than the view in both dimensions,
     * rounding each ratio and taking the smaller. Example: a 1200x800 bitmap for a 300x300 view
     * gives round(4.0)=4 and round(2.67)=3, so 3; 1200x200 for 300x300 stays 1 because the height
     * is not larger. A null view size also gives 1.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, ViewSize viewSize) {
        int inSampleSize = 1;

        if (viewSize == null) {
            return inSampleSize;
        }

        int viewWidth = viewSize.getWidth();
        int viewHeight = viewSize.getHeight();
        int bitmapWidth = options.outWidth;
        int bitmapHeight = options.outHeight;

        if (bitmapWidth > viewWidth && bitmapHeight > viewHeight) {
            int widthRatio = Math.round((float) bitmapWidth / (float) viewWidth);
            int heightRatio = Math.round((float) bitmapHeight / (float) viewHeight);
            inSampleSize = Math.min(widthRatio, heightRatio);
        }

        return inSampleSize;
    }

    /**
     * Runs on the pool thread, so both listener callbacks do too; the holder's listener must be
     * set, and if it is not, the resulting exception still releases the permit through the task's
     * finally block.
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
     * Each message moves at most one entry from the map to the pool. Every add posts one message,
     * but a replaced or removed entry leaves its message behind, so surplus messages either take a
     * later entry early or find the map empty and do nothing. While acquire blocks, later messages
     * wait behind it on the looper thread.
     */
    private void dealwithNotifyLoadBitmapMessage(boolean downloadForced) {
        BitmapLoadHolder latestLoadBitmapTask = getLatestLoadBitmapTask();
        if (latestLoadBitmapTask != null) {
            try {
                //没有线程的时候会阻塞
                mThreadPoolSemaphore.acquire();
            } catch (InterruptedException e) {
                // After an interruption the task is still submitted below.
                e.printStackTrace();
            }
            //有线程就执行这一段
            addTask2ThreadPool(latestLoadBitmapTask, downloadForced);
        }
    }

    /**
     * 从网络加载图片
     */
    private Bitmap decodeSampledBitmapFromNet(BitmapLoadHolder bitmapLoadHolder, boolean downloadForced) {
        // Downloads the URL held as the image file name and decodes it. The result is cropped to
        // the holder's stored view width and height when both are non-zero, and re-encoded at
        // quality 100. That result is saved to the cache and decoded again with a sample size from
        // the display view's live size, so later cache hits read the cropped copy directly.
        if (bitmapLoadHolder == null) {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromNet bitmapLoadHolder == null, return null");
            return null;
        }
        if( mContext == null) {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromNet mContext == null, return null");
            return null;
        }
        String url = bitmapLoadHolder.getmImageFileName();
        if (TextUtils.isEmpty(url)) {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromNet url is empty, return null");
            return null;
        }

        //从网络中下载图片
        byte[] bitmapByte = DownloadManager.getInstance(mContext).downloadBitmap(url, downloadForced);
        if (bitmapByte == null) {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromNet byte [] bitmapByte is null, return null");
            return null;
        }

        //重新编码图片
        if (bitmapLoadHolder.getViewWidth() != 0 && bitmapLoadHolder.getViewHeight() != 0) {
            //根据ImageView裁剪适当的尺寸
            bitmapByte = BitmapUtils.toByteArray(
            		BitmapUtils.cropBitmap(BitmapUtils.byteToBitmap(bitmapByte), bitmapLoadHolder.getViewWidth(), bitmapLoadHolder.getViewHeight())
                    , 100);
        } else {
        	bitmapByte = BitmapUtils.toByteArray(BitmapUtils.byteToBitmap(bitmapByte), 100);
        }
        
        if (bitmapByte == null) {
            DebugLogUtil.e(TAG, "toByteArray bitmapByte is null, return null");
            return null;
        }

        //只读取图片尺寸，不加载到内存中
        BitmapFactory.Options options = obtainBitmapOptionsNotAddMemory(bitmapByte);

        // BitmapFactory sets outWidth and outHeight to -1 when the bytes cannot be decoded, so the
        // file is saved only for data that yields a real size.
        if (options.outWidth != -1 && options.outHeight != -1) {
            //保存图片
            saveLocalBitmapFile(bitmapLoadHolder, bitmapByte);
            // The sample size comes from the live view via getViewSize, not from the holder's
            // stored width and height used for cropping above.
            options.inSampleSize = calculateInSampleSize(options, getViewSize(bitmapLoadHolder.getmBitmapDisplayView()));
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length, options);
        } else {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromNet options.outWidth == -1 || options.outHeight == -1, return null");
            return null;
        }
    }

    /**
     * 从SD卡中加载图片
     */
    private Bitmap decodeSampledBitmapFromSDCard(BitmapLoadHolder bitmapLoadHolder) {
        // Reads the cached file for the holder; a missing or unreadable file yields -1 bounds and
        // a null result, which is what lets the task fall through to the network.
        if (bitmapLoadHolder == null) {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromSDCard bitmapLoadHolder == null, return null");
            return null;
        }
        String imageFilePath = getBitmapFilePath(bitmapLoadHolder);
        if (TextUtils.isEmpty(imageFilePath)) {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromSDCard imageFileName is empty, return null");
            return null;
        }

        BitmapFactory.Options options = obtainBitmapOptionsNotAddMemory(imageFilePath);

        if (options.outWidth != -1 && options.outHeight != -1) {
            options.inSampleSize = calculateInSampleSize(options, getViewSize(bitmapLoadHolder.getmBitmapDisplayView()));
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(imageFilePath, options);
            DebugLogUtil.d(TAG, "decodeSampledBitmapFromSDCard bitmapLoadHolder != null, its filePath is " + bitmapLoadHolder.getmImageFileName());
            return bitmap;
        } else {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromSDCard options.outWidth == -1 || options.outHeight == -1 return");
            return null;
        }
    }

    /**
     * Prefers the application context and falls back to the given one, which may itself be null.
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
     * Network holders are stored under the MD5 of their URL, others under their given name; the
     * cache directory and a separator are prepended unless the name already starts with the
     * directory. Example: with directory "/c", a local name "a.jpg" becomes "/c/a.jpg", while
     * "/c/a.jpg" is kept as is.
     */
    private String getBitmapFilePath(BitmapLoadHolder bitmapLoadHolder) {
        if (bitmapLoadHolder == null) {
            DebugLogUtil.e(TAG, "getBitmapFilePath bitmapLoadHolder == null, return null");
            return null;
        }
        String url = bitmapLoadHolder.getmImageFileName();
        if (TextUtils.isEmpty(url)) {
            DebugLogUtil.e(TAG, "getBitmapFilePath url is empty, return null");
            return null;
        }
        String newUrl = url;
        if (ismNeedLoadFromNet(bitmapLoadHolder)) {
            newUrl = MD5Util.getMD5String(url);
        }
        String imageFilePath = newUrl;
        if (!newUrl.startsWith(mFileCacheDirPath)) {
            imageFilePath = new StringBuffer(mFileCacheDirPath)
                    .append(File.separatorChar)
                    .append(newUrl).toString();
        }
        return imageFilePath;
    }

    /**
     * 获取LinkedHashMap中的第一个key
     */
    private BitmapDisplayView getFirstKey(LinkedHashMap linkedHashMap) {
        // Returns the first key in iteration order, which with access ordering is the entry least
        // recently put or read; null for a null or empty map. The map is a raw type, so the cast
        // assumes BitmapDisplayView keys.
        if (linkedHashMap == null) {
            return null;
        }
        for (Object key : linkedHashMap.keySet()) {
            return (BitmapDisplayView) key;
        }
        return null;
    }

    /**
     * 从队列中取出队首的LoadBitmapTask，并且从mLoadBitmapLinkedHashMap中删掉
     */
    private BitmapLoadHolder getLatestLoadBitmapTask() {
        // Lookup and removal share one locked block, so two callers cannot take the same entry.
        if (mLoadBitmapLinkedHashMap != null) {
            synchronized (mLoadBitmapLinkedHashMapLock) {
                if (mLoadBitmapLinkedHashMap != null) {
                    BitmapDisplayView bitmapDisplayView = getFirstKey(mLoadBitmapLinkedHashMap);
                    if (bitmapDisplayView == null) {
                        return null;
                    }
                    BitmapLoadHolder bitmapLoadHolder = mLoadBitmapLinkedHashMap.remove(bitmapDisplayView);
                    return bitmapLoadHolder;
                }
            }
        }
        return null;
    }

    /**
     * Width and height each fall through, in order: the measured size (skipped for WRAP_CONTENT),
     * the layout parameter, the max size, and then the screen size. Example: an unmeasured view
     * whose width parameter is MATCH_PARENT gets 0, then -1; if getMaxWidth then returns
     * Integer.MAX_VALUE, it ends at the screen width. The result is null when the view or its
     * ImageView is missing, which makes the sample size 1.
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
        DisplayMetrics displayMetrics = imageView.getContext().getResources().getDisplayMetrics();

        int width = 0;
        int height = 0;
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        // Get actual image width
        if (width <= 0) width = (lp != null && lp.width == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView.getWidth());
        // Get layout width parameter
        if (width <= 0 && lp != null) width = lp.width;
        // Check maxWidth parameter
        if (width <= 0) width = imageView.getMaxWidth();
        // Get screen width
        if (width <= 0 || width == Integer.MAX_VALUE) width = displayMetrics.widthPixels;

        // Get actual image height
        if (height <= 0) height = (lp != null && lp.height == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView.getHeight());
        // Get layout height parameter
        if (height <= 0 && lp != null) height = lp.height;
        // Check maxHeight parameter
        if (height <= 0) height = imageView.getMaxHeight();
        // Get screen height
        if (height <= 0 || height == Integer.MAX_VALUE) height = displayMetrics.heightPixels;

        return new ViewSize(width, height);
    }

    private void initContext(Context context) {
        this.mContext = getAppContext(context);
    }

    private void initLoadBitmapLinkedHashMap() {
        if (mLoadBitmapLinkedHashMap == null) {
            synchronized (mLoadBitmapLinkedHashMapLock) {
                if (mLoadBitmapLinkedHashMap == null) {
                	/** 
                	 * accessOrder指定排序是维护的插入（accessOrder = false）还是访问顺序（accessOrder = true）。
                	 * 维护的是访问顺序，所以执行get操作后，会影响排序。
                	 */
                    mLoadBitmapLinkedHashMap = new LinkedHashMap<BitmapDisplayView, BitmapLoadHolder>(0, 0.75f, true);
                }
            }
        }
    }

    private void initOtherThreadHandler(final boolean downloadForced) {
        // A new looper thread is started on every call. release() removes pending messages and
        // quits it.
        HandlerThread handlerThread = new HandlerThread("handler");
        handlerThread.start();

        if (mOtherThreadHandler == null) {
            synchronized (mOtherThreadHandlerLock) {
                if (mOtherThreadHandler == null) {
                    // Only the first handler is kept; the captured downloadForced is used for
                    // every message it handles.
                    mOtherThreadHandler = new Handler(handlerThread.getLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            if (msg.what == MSG_NOTIFY_LOAD_BITMAP) {
                                dealwithNotifyLoadBitmapMessage(downloadForced);
                            }
                        }
                    };
                }
            }
        }
    }

    /**
     * Core and maximum size are both one, and core threads are not set to time out, so the
     * keep-alive does not stop the worker; the unbounded queue stays short because submission
     * waits for a semaphore permit.
     */
    private void initThreadPool() {
        if (mThreadPool == null) {
            synchronized (mThreadPoolLock) {
                if (mThreadPool == null) {
                    LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();
                    mThreadPool = new ThreadPoolExecutor(BITMAP_LOAD_THREAD_COUNT,
                            BITMAP_LOAD_THREAD_COUNT,
                            1000,
                            TimeUnit.MILLISECONDS,
                            queue,
                            Executors.defaultThreadFactory());
                }
            }
        }
    }

    private void initThreadPoolSemaphore() {
        mThreadPoolSemaphore = new Semaphore(BITMAP_LOAD_THREAD_COUNT);
    }

    /**
     * False for a null holder.
     */
    private boolean ismNeedLoadFromNet(BitmapLoadHolder bitmapLoadHolder) {
        return bitmapLoadHolder != null ? bitmapLoadHolder.ismNeedLoadFromNet() : false;
    }

    /**
     * Recomputes the holder's cache path and passes it to the display view; it does not check that
     * the file exists.
     */
    private void loadImgComplete(BitmapLoadHolder bitmapLoadHolder) {
        String bitmapFilePath = getBitmapFilePath(bitmapLoadHolder);
        if (bitmapFilePath != null) {
            BitmapDisplayView bitmapDisplayView = bitmapLoadHolder.getmBitmapDisplayView();
            if (bitmapDisplayView != null) {
                bitmapDisplayView.loadImgComplete(bitmapFilePath);
            }
        }
    }

    /**
     * Bounds-only decode: fills outWidth and outHeight without allocating pixels.
     */
    private BitmapFactory.Options obtainBitmapOptionsNotAddMemory(byte[] byteArray) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);
        return options;
    }

    private BitmapFactory.Options obtainBitmapOptionsNotAddMemory(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        return options;
    }

    /**
     * Detaches each pending holder from its view before dropping the map, then nulls the map so
     * later adds and removes are only logged.
     */
    private void releaseLoadBitmapLinkedHashMap() {
        if (mLoadBitmapLinkedHashMap != null) {
            synchronized (mLoadBitmapLinkedHashMapLock) {
                if (mLoadBitmapLinkedHashMap != null) {
                	Iterator<Map.Entry<BitmapDisplayView, BitmapLoadHolder>> iter = mLoadBitmapLinkedHashMap.entrySet().iterator();
                	Map.Entry<BitmapDisplayView, BitmapLoadHolder> entry = null;
                	BitmapLoadHolder value = null;
                	while (iter.hasNext()) {
						entry = iter.next();
						value = entry.getValue();
						if(value != null)
							value.setmBitmapDisplayView(null);
					}
                    mLoadBitmapLinkedHashMap.clear();
                    mLoadBitmapLinkedHashMap = null;
                }
            }
        }
    }

    /**
     * Pending notify messages are discarded before the looper quits, so queued requests are not
     * started after release.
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
     * shutdownNow interrupts a running task and drops any queued one; the null field then makes
     * later submissions only log.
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
     * Writes the bytes through StoreManager to the path from getBitmapFilePath; nothing is saved
     * for an empty path or null bytes.
     */
    private void saveLocalBitmapFile(BitmapLoadHolder bitmapLoadHolder, byte[] bitmapByte) {
        String bitmapFilePath = getBitmapFilePath(bitmapLoadHolder);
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
     * Posts one message per call; repeated posts are not merged, and each one later moves at most
     * one entry.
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
     * 把LoadBitmapTask添加到队尾
     */
    void addLoadBitmapTask2Queue(BitmapLoadHolder bitmapLoadHolder) {
        // Re-adding a holder for a view that is already queued replaces the old holder and moves
        // it to the tail. A message is posted even when the holder has no view or the map is gone,
        // and the handler then finds nothing new. The holder must not be null.
        if (mLoadBitmapLinkedHashMap != null) {
            synchronized (mLoadBitmapLinkedHashMapLock) {
                if (mLoadBitmapLinkedHashMap != null) {
                    BitmapDisplayView bitmapDisplayView = bitmapLoadHolder.getmBitmapDisplayView();
                    if (bitmapDisplayView != null) {
                        mLoadBitmapLinkedHashMap.put(bitmapDisplayView, bitmapLoadHolder);
                    }
                }
            }
        }else{
            DebugLogUtil.e(TAG, "addLoadBitmapTask2Queue mLoadBitmapLinkedHashMap is null");
        }
        sendMsgToNotifyLoadBitmap();
    }

    /**
     * Stops the pool, then the looper thread, then the pending holders; each field becomes null,
     * so later calls only log or do nothing.
     */
    void release() {
        releaseThreadPool();
        releaseOtherThreadHandler();
        releaseLoadBitmapLinkedHashMap();
    }

    /**
     * Cancels only work still in the map; a holder already taken by the looper thread keeps
     * loading and still reaches its listener.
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
        }else{
            DebugLogUtil.e(TAG, "removeLoadBitmapTaskFromQueue mLoadBitmapLinkedHashMap is null");
        }
    }

    /**
     * view的尺寸
     */
    private static class ViewSize {
        /**
         * Pixel sizes from getViewSize, compared directly with the bitmap's outWidth and outHeight
         * in calculateInSampleSize.
         */
        private int mHeight;
        private int mWidth;

        public ViewSize(int width, int height) {
            this.mWidth = width;
            this.mHeight = height;
        }

        public int getHeight() {
            return mHeight;
        }

        public int getWidth() {
            return mWidth;
        }

    }


}
