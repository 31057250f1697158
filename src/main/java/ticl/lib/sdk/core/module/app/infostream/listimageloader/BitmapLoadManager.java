/*
 * Loads bitmaps for display views one at a time, first from a cache directory and, where the
 * request allows, from the network. Callers put a BitmapLoadHolder into an access-ordered map
 * keyed by its view, and each put posts a message to a private HandlerThread. That thread takes
 * the head entry, waits on a one-permit semaphore, then submits a task to a one-thread pool. The
 * task decodes from file or downloads, crops and saves, calls the view and the holder's listener,
 * and returns the permit. release() shuts the pool, quits the handler thread and empties the
 * queue; later requests are only logged.
 */
package ticl.lib.sdk.core.module.app.infostream.listimageloader;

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

import ticl.sdk.vendor.smart.lib.core.infostream.StoreManager;
import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;
import ticl.sdk.lib.core.base.feed.infostream.common.network.download.DownloadManager;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.BitmapUtils;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.MD5Util;

/*
 * 处理bitmap下载和回调的类
 */
public class BitmapLoadManager {
    /**
     * Holds the application context when one is available; only the network path reads it, to
     * reach DownloadManager.
     */
    private Context mContext;
    private static final String TAG = "BitmapLoadManager";
    /**
     * Prefix for every cache path built by getBitmapFilePath; it is also compared against names
     * that already start with it.
     */
    private final String mFileCacheDirPath;
    /**
     * Serves as both the pool size and the semaphore's permit count, so at most one load task runs
     * or waits in the pool at a time.
     */
    private static final int BITMAP_LOAD_THREAD_COUNT = 1;//线程池里线程的数量
    /**
     * Volatile and guarded by mThreadPoolLock with a double check; null once release() has run,
     * after which submissions are only logged.
     */
    private volatile ExecutorService mThreadPool;
    private Object mThreadPoolLock = new Object();
    /**
     * Taken by the handler thread before each submission and given back in the task's finally
     * block; the handler thread stays blocked while a task is in flight.
     */
    private Semaphore mThreadPoolSemaphore;
    /**
     * Pending requests keyed by display view, so each view has at most one waiting request and a
     * newer one replaces the older.
     */
    private volatile LinkedHashMap<BitmapDisplayView, BitmapLoadHolder> mLoadBitmapLinkedHashMap;
    private Object mLoadBitmapLinkedHashMapLock = new Object();
    private static final int MSG_NOTIFY_LOAD_BITMAP = 1;
    /**
     * Handler on the private HandlerThread; every queue-draining step runs on that one thread, one
     * message at a time.
     */
    private volatile Handler mOtherThreadHandler;
    private Object mOtherThreadHandlerLock = new Object();

    /**
     * downloadForced is fixed here for the manager's lifetime and passed to every download.
     */
    BitmapLoadManager(String fileCacheDirPath, Context context, boolean downloadForced) {
        initContext(context);
        mFileCacheDirPath = fileCacheDirPath;
        // The fields start null so the double-checked init methods below create their objects.
        mThreadPool = null;
        mThreadPoolSemaphore = null;
        mLoadBitmapLinkedHashMap = null;
        mOtherThreadHandler = null;
        initThreadPoolSemaphore();
        initThreadPool();
        initLoadBitmapLinkedHashMap();
        // The handler is created last, so the semaphore, pool and queue it uses already exist when
        // it handles its first message.
        initOtherThreadHandler(downloadForced);
    }

    /*
     * 释放
     */
    void release() {
        // The pool is shut first, so no new task starts while the handler and queue are torn down.
        releaseThreadPool();
        releaseOtherThreadHandler();
        releaseLoadBitmapLinkedHashMap();
    }

    /*
     * 释放线程池
     */
    private void releaseThreadPool() {
        if(mThreadPool != null) {
            synchronized (mThreadPoolLock) {
                if(mThreadPool != null) {
                    // shutdownNow interrupts a running task and drops tasks still waiting in the
                    // pool's queue.
                    mThreadPool.shutdownNow();
                    mThreadPool = null;
                }
            }
        }
    }

    /*
     * 释放处理消息的handler
     */
    private void releaseOtherThreadHandler() {
        if(mOtherThreadHandler != null) {
            synchronized (mOtherThreadHandlerLock) {
                if(mOtherThreadHandler != null) {
                    // Pending messages are removed and the HandlerThread's looper is quit.
                    mOtherThreadHandler.removeCallbacksAndMessages(null);
                    mOtherThreadHandler.getLooper().quit();
                    // With the handler null, sendMsgToNotifyLoadBitmap only logs instead of
                    // posting.
                    mOtherThreadHandler = null;
                }
            }
        }
    }

    /*
     * 释放下载队列
     */
    private void releaseLoadBitmapLinkedHashMap() {
        if(mLoadBitmapLinkedHashMap != null) {
            synchronized (mLoadBitmapLinkedHashMapLock) {
                if(mLoadBitmapLinkedHashMap != null) {
                    Iterator<Map.Entry<BitmapDisplayView, BitmapLoadHolder>> iter = mLoadBitmapLinkedHashMap
                            .entrySet().iterator();
                    BitmapLoadHolder bitmapLoadHolder;
                    while (iter.hasNext()) {
                        Map.Entry<BitmapDisplayView, BitmapLoadHolder> entry = iter.next();
                        bitmapLoadHolder = entry.getValue();
                        if(bitmapLoadHolder != null) {
                            // Only holders still waiting in the queue are detached from their
                            // views; a task already taken by the handler thread keeps its view.
                            bitmapLoadHolder.setmBitmapDisplayView(null);
                        }
                    }
                    mLoadBitmapLinkedHashMap.clear();
                    mLoadBitmapLinkedHashMap = null;
                }
            }
        }
    }

    private void initContext(Context context) {
        mContext = null;
        mContext = getAppContext(context);
    }

    /*
     * 获取application的Context
     */
    private static Context getAppContext(Context context) {
        // Falls back to the given context when it has no application context; a null input returns
        // null.
        if(context != null) {
            Context tempContext = context.getApplicationContext();
            if(tempContext != null) {
                context = tempContext;
            }
        }
        return context;
    }

    /*
     * 初始化线程池的Semaphore,保证同时只有一个任务加到线程池里
     */
    private void initThreadPoolSemaphore() {
        // One permit matches the single pool thread.
        mThreadPoolSemaphore = new Semaphore(BITMAP_LOAD_THREAD_COUNT);
    }

    /*
     * 初始化固定线程数的线程池
     */
    private void initThreadPool() {
        if(mThreadPool == null) {
            synchronized (mThreadPoolLock) {
                if(mThreadPool == null) {
                    // With core and maximum sizes equal and core timeout not enabled,
                    // ThreadPoolExecutor never applies this keep-alive to the single thread.
                    long keepAliveTime = 1000;
                    // An unbounded queue; because of the semaphore it holds at most one task in
                    // normal use.
                    LinkedBlockingQueue<Runnable> bitmapTaskBlockQueue = new LinkedBlockingQueue<Runnable>();
                    mThreadPool = new ThreadPoolExecutor(BITMAP_LOAD_THREAD_COUNT, BITMAP_LOAD_THREAD_COUNT, keepAliveTime,
                            TimeUnit.MILLISECONDS, bitmapTaskBlockQueue, Executors.defaultThreadFactory());
                }
            }
        }
    }

    /*
     * 初始化图片下载队列
     */
    private void initLoadBitmapLinkedHashMap() {
        if(mLoadBitmapLinkedHashMap == null) {
            synchronized (mLoadBitmapLinkedHashMapLock) {
                if(mLoadBitmapLinkedHashMap == null) {
                    // accessOrder true makes a put on an existing key move that entry to the end,
                    // so the head is always the request put least recently; capacity 0 is only the
                    // starting size.
                    mLoadBitmapLinkedHashMap = new LinkedHashMap<BitmapDisplayView, BitmapLoadHolder>(0, 0.75f, true);//accessOrder参数
                }
            }
        }
    }

    /*
     * 初始化在独立线程中处理消息的handler
     */
    private void initOtherThreadHandler(final boolean downloadForced) {
        // The thread is started before the null check, so a new HandlerThread and its looper come
        // into being on each call.
        HandlerThread handlerThread = new HandlerThread("handler");
        handlerThread.start();
        if(mOtherThreadHandler == null) {
            synchronized (mOtherThreadHandlerLock) {
                if(mOtherThreadHandler == null) {
                    mOtherThreadHandler = new Handler(handlerThread.getLooper()){

                        @Override
                        public void handleMessage(Message msg) {
                            switch (msg.what) {

                                case MSG_NOTIFY_LOAD_BITMAP:

                                    // The flag captured from the constructor goes with each
                                    // dequeued request.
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

    /*
     * 处理 提醒加入下载任务 消息
     */
    private void dealwithNotifyLoadBitmapMessage(boolean downloadForced) {
        // The entry leaves the queue before the wait below, so removeLoadBitmapTaskFromQueue can
        // no longer cancel it while the previous task is still running.
        BitmapLoadHolder bitmapLoadHolder = getLatestLoadBitmapTask();
        if(bitmapLoadHolder != null) {
            try {
                // Blocks the handler thread until the running task releases its permit. Meanwhile
                // new requests pile up in the map, where they can still be replaced or removed
                // instead of sitting in the pool's queue.
                mThreadPoolSemaphore.acquire();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            addTask2ThreadPool(bitmapLoadHolder, downloadForced);
        }
    }

    /*
     * 加入任务到线程池
     */
    private void addTask2ThreadPool(final BitmapLoadHolder bitmapLoadHolder, final boolean downloadForced) {
        // The task runs on the pool thread, so both the view and listener callbacks below come
        // from that thread.
        Runnable bitmapDownLoadTask = new Runnable() {

            @Override
            public void run() {
                try {
                Bitmap bitmap = null;
                // The cache file is tried first for both network and local requests.
                bitmap = decodeSampledBitmapFromSDCard(bitmapLoadHolder);//先从本地load一次
                // Example: a network request whose cache file is missing or undecodable returns
                // null here and falls through to a download; a local request never downloads.
                if(ismNeedLoadFromNet(bitmapLoadHolder) && bitmap == null) {//如果本地中没有，就去网络上下载
                    bitmap = decodeSampledBitmapFromNet(bitmapLoadHolder, downloadForced);
                }
                // The view is told the cache path before the listener runs, even when no bitmap
                // was produced.
                loadImgComplete(bitmapLoadHolder);
                dealWithBitmap(bitmapLoadHolder, bitmap);
                } finally {
                // The permit is released only after both callbacks have run. That lets the blocked
                // handler thread take the next queue entry, also when an earlier step throws.
                mThreadPoolSemaphore.release();
                }
            }

        };
        if(mThreadPool != null) {
            synchronized (mThreadPoolLock) {
                if(mThreadPool != null) {
                    mThreadPool.execute(bitmapDownLoadTask);
                }
            }
        } else {
            DebugLogUtil.e(TAG, "addTask2ThreadPool mThreadPool is null");
        }
    }

    /**
     * Tells the holder's view the cache path built by getBitmapFilePath; nothing happens when the
     * path cannot be built or the view was detached by release().
     */
    private void loadImgComplete(BitmapLoadHolder bitmapLoadHolder) {
        String bitmapFilePath = getBitmapFilePath(bitmapLoadHolder);
        if(bitmapFilePath != null) {
            BitmapDisplayView bitmapDisplayView = bitmapLoadHolder.getmBitmapDisplayView();
            if(bitmapDisplayView != null) {
                bitmapDisplayView.loadImgComplete(bitmapFilePath);
            }
        }
    }

    /*
     * 处理从sd卡或者网络上获取的bitmap图片
     */
    private void dealWithBitmap(BitmapLoadHolder bitmapLoadHolder, Bitmap bitmap) {
        // Exactly one of the two listener callbacks runs for each dequeued request; on success the
        // bitmap is stored on the holder before the listener reads it.
        if(bitmap == null) {
            DebugLogUtil.e(TAG, "dealWithBitmap bitmap == null");
            bitmapLoadHolder.getmBitmapLoadListener().loadBitmapFailed(bitmapLoadHolder);
        } else {
            bitmapLoadHolder.setmBitmap(bitmap);
            bitmapLoadHolder.getmBitmapLoadListener().loadBitmapCompleted(bitmapLoadHolder);
        }
    }

    /**
     * Width and height in pixels that the decoders sample down toward.
     */
    private static class ViewSize {
        private int mWidth;
        private int mHeight;

        public ViewSize(int width, int height) {
            mWidth = width;
            mHeight = height;
        }

        public int getWidth() {
            return mWidth;
        }

        public int getHeight() {
            return mHeight;
        }

    }

    /*
     * 获取当前控件的宽度和高度
     */
    private ViewSize getViewSize(BitmapDisplayView bitmapDisplayView) {
        // Returns null when the view or its ImageView is missing, which makes
        // calculateInSampleSize keep a sample size of 1.
        ViewSize viewSize = null;
        if(bitmapDisplayView == null) {
            DebugLogUtil.e(TAG, "getViewSize bitmapDisplayView == null return");
            return viewSize;
        }
        ImageView imageView = bitmapDisplayView.getDisplayBitmapImageView();
        if(imageView == null) {
            DebugLogUtil.e(TAG, "getViewSize imageView == null return");
            return viewSize;
        }

        DisplayMetrics displayMetrics = imageView.getContext().getResources().getDisplayMetrics();
        final ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // A WRAP_CONTENT width skips the measured size. Example: an unlaid-out view with width 0
        // and params.width 300 gives 300; with params MATCH_PARENT (-1) and no max width it falls
        // to the screen width.
        int width = params != null && params.width == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView.getWidth();
        if (width <= 0 && params != null)
            width = params.width;
        if (width <= 0)
            width = imageView.getMaxWidth();
        // ImageView reports Integer.MAX_VALUE when no max size is set, so that value is treated
        // like "unknown" and replaced by the display size.
        if (width <= 0 || width == Integer.MAX_VALUE)
            width = displayMetrics.widthPixels;
        int height = params != null && params.height == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView.getHeight();
        if (height <= 0 && params != null)
            height = params.height;
        if (height <= 0)
            height = imageView.getMaxHeight();
        if (height <= 0 || height == Integer.MAX_VALUE)
            height = displayMetrics.heightPixels;
        viewSize = new ViewSize(width, height);
        return viewSize;
    }

    /*
     * 计算压缩比例
     */
    private int calculateInSampleSize(BitmapFactory.Options bitmapOptions, ViewSize viewSize) {
        // Example: a 1200x800 image for a 300x400 view gives widthRatio 4 and heightRatio 2, so 2
        // is returned; BitmapFactory rounds the final value down to a power of two.
        int inSampleSize = 1;
        if(viewSize == null) {
            return inSampleSize;
        }
        int reqWidth = viewSize.getWidth();
        int reqHeight = viewSize.getHeight();
        final int outHeight = bitmapOptions.outHeight;
        final int outWidth = bitmapOptions.outWidth;
        // When either side is already within the view size, the image is decoded at full size.
        if (outHeight > reqHeight && outWidth > reqWidth) {
            final int heightRatio = Math.round((float) outHeight / (float) reqHeight);
            final int widthRatio = Math.round((float) outWidth / (float) reqWidth);
            // 取较小的比例，保证压缩后的图片宽高都不小于控件的宽高
            inSampleSize = Math.min(widthRatio, heightRatio);
        }
        return inSampleSize;
    }

    /*
     * 读取下载好的文件压缩时需要
     */
    private BitmapFactory.Options obtainBitmapOptionsNotAddMemory(String filePath) {
        // With inJustDecodeBounds set, BitmapFactory fills only outWidth and outHeight and
        // allocates no pixels.
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, bitmapOptions);
        return bitmapOptions;
    }

    /*
     * 读取字节数组中图片的尺寸，不占用图片内存
     */
    private BitmapFactory.Options obtainBitmapOptionsNotAddMemory(byte[] bitmapByte) {
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length, bitmapOptions);
        return bitmapOptions;
    }

    /*
     * 解码下载后的图片文件压缩
     */
    private Bitmap decodeSampledBitmapFromSDCard(BitmapLoadHolder bitmapLoadHolder) {
        Bitmap bitmap = null;
        if(bitmapLoadHolder == null) {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromSDCard bitmapLoadHolder == null, return null");
            return bitmap;
        }
        String imageFileName = getBitmapFilePath(bitmapLoadHolder);
        if(TextUtils.isEmpty(imageFileName)) {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromSDCard imageFileName is empty, return null");
            return bitmap;
        }
        String filePath = imageFileName;
        BitmapFactory.Options bitmapOptions = obtainBitmapOptionsNotAddMemory(filePath);
        // A missing cache file also yields -1 here, which is how a cache miss reaches the network
        // path.
        if(bitmapOptions.outWidth == -1 || bitmapOptions.outHeight == -1) {//options.outWidth == -1 || options.outHeight == -1 表示图片已被破坏
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromSDCard options.outWidth == -1 || options.outHeight == -1 return");
            return bitmap;
        }
        // The view size is read from the worker thread at decode time, not when the request was
        // queued.
        ViewSize viewSize = getViewSize(bitmapLoadHolder.getmBitmapDisplayView());
        bitmapOptions.inSampleSize = calculateInSampleSize(bitmapOptions, viewSize);
        bitmapOptions.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(filePath, bitmapOptions);
        DebugLogUtil.d(TAG, "decodeSampledBitmapFromSDCard bitmapLoadHolder != null, its filePath is " + bitmapLoadHolder.getmImageFileName());
        return bitmap;
    }

    /*
     * 解码网络下载下来的图片压缩
     */
    private Bitmap decodeSampledBitmapFromNet(BitmapLoadHolder bitmapLoadHolder, boolean downloadForced) {
        Bitmap bitmap = null;
        if(bitmapLoadHolder == null) {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromNet bitmapLoadHolder == null, return null");
            return bitmap;
        }
        if(mContext == null) {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromNet mContext == null, return null");
            return bitmap;
        }
        String url = bitmapLoadHolder.getmImageFileName();
        if(TextUtils.isEmpty(url)) {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromNet url is empty, return null");
            return bitmap;
        }
        // DownloadManager returns the raw image bytes, or null on failure.
        byte [] bitmapByte = DownloadManager.getInstance(mContext).downloadBitmap(url, downloadForced);
        if(bitmapByte == null) {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromNet byte [] bitmapByte is null, return null");
            return bitmap;
        }
        // When the holder carries a non-zero target size, the downloaded image is cropped to it
        // and re-encoded at quality 100; otherwise it is only re-encoded.
        if(bitmapLoadHolder.getViewWidth() != 0 && bitmapLoadHolder.getViewHeight() != 0) {
            bitmapByte = BitmapUtils.toByteArray(BitmapUtils.cropBitmap(
                    BitmapUtils.byteToBitmap(bitmapByte),
                    bitmapLoadHolder.getViewWidth(),
                    bitmapLoadHolder.getViewHeight()), 100);
        }
        else {
            bitmapByte = BitmapUtils.toByteArray(BitmapUtils.byteToBitmap(bitmapByte), 100);
        }
        // Covers a failed decode or encode inside BitmapUtils.
        if(bitmapByte == null) {
            DebugLogUtil.e(TAG, "toByteArray bitmapByte is null, return null");
            return bitmap;
        }
        BitmapFactory.Options options = obtainBitmapOptionsNotAddMemory(bitmapByte);
        if(options.outWidth == -1 || options.outHeight == -1) {//options.outWidth == -1 || options.outHeight == -1 表示图片已被破坏
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromNet options.outWidth == -1 || options.outHeight == -1, return null");
            return bitmap;
        }
        // The re-encoded, possibly cropped bytes are written to the cache path, so the next
        // request for this URL is served by decodeSampledBitmapFromSDCard.
        saveLocalBitmapFile(bitmapLoadHolder, bitmapByte);
        // The same sampling as the file path is applied to the in-memory bytes.
        ViewSize viewSize = getViewSize(bitmapLoadHolder.getmBitmapDisplayView());
        options.inSampleSize = calculateInSampleSize(options, viewSize);
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length, options);
        return bitmap;
    }

    /*
     * 存储下载好的图片
     */
    private void saveLocalBitmapFile(BitmapLoadHolder bitmapLoadHolder, byte[] bitmapByte) {
        String bitmapFilePath = getBitmapFilePath(bitmapLoadHolder);
        if(TextUtils.isEmpty(bitmapFilePath)) {
            DebugLogUtil.e(TAG, "saveLocalBitmapFile bitmapFilePath is empty ,return");
            return;
        }
        if(bitmapByte == null) {
            DebugLogUtil.e(TAG, "saveLocalBitmapFile bitmapByte == null ,return");
            return;
        }
        StoreManager.saveDownloadFile(bitmapByte, bitmapFilePath);
    }

    /*
     * 判断需不需要去网络上下载图片
     */
    private boolean ismNeedLoadFromNet(BitmapLoadHolder bitmapLoadHolder) {
        if(bitmapLoadHolder != null) {
            return bitmapLoadHolder.ismNeedLoadFromNet();
        }
        return false;
    }

    /*
     * 获取图片在缓存目录中的存储路径，网络图片以url的MD5作为文件名
     */
    private String getBitmapFilePath(BitmapLoadHolder bitmapLoadHolder) {
        // A network request uses the MD5 of its URL as the file name; a local request uses its
        // name as a path. A name not starting with the cache directory is joined to it: for cache
        // dir "/c", "a.jpg" becomes "/c/a.jpg", while "/c/a.jpg" stays as is.
        String bitmapFilePath = null;
        if(bitmapLoadHolder == null) {
            DebugLogUtil.e(TAG, "getBitmapFilePath bitmapLoadHolder == null, return null");
            return bitmapFilePath;
        }
        String url = bitmapLoadHolder.getmImageFileName();
        if(TextUtils.isEmpty(url)) {
            DebugLogUtil.e(TAG, "getBitmapFilePath url is empty, return null");
            return bitmapFilePath;
        }
        if(ismNeedLoadFromNet(bitmapLoadHolder)) {
            bitmapFilePath = MD5Util.getMD5String(url);
        } else {
            bitmapFilePath = url;
        }
        // The check is a plain string prefix test on the name, not a file system check.
        if(!bitmapFilePath.startsWith(mFileCacheDirPath)) {
            StringBuffer stringBuffer = new StringBuffer(mFileCacheDirPath);
            stringBuffer.append(File.separatorChar).append(bitmapFilePath);
            bitmapFilePath = stringBuffer.toString();
        }
        return bitmapFilePath;
    }

    /*
     * 提醒加入下载任务
     */
    private void sendMsgToNotifyLoadBitmap() {
        // Each call posts one message, and each message takes at most one entry from the queue.
        if(mOtherThreadHandler != null) {
            synchronized (mOtherThreadHandlerLock) {
                if(mOtherThreadHandler != null) {
                    mOtherThreadHandler.sendEmptyMessage(MSG_NOTIFY_LOAD_BITMAP);
                }
            }
        } else {
            DebugLogUtil.e(TAG, "sendMsgToNotifyLoadBitmap mOtherThreadHandler is null");
        }
    }

    /*
     * 添加任务到下载队列
     */
    void addLoadBitmapTask2Queue(BitmapLoadHolder bitmapLoadHolder) {
        if(mLoadBitmapLinkedHashMap != null) {
            synchronized (mLoadBitmapLinkedHashMapLock) {
                if(mLoadBitmapLinkedHashMap != null) {
                    // Requests whose holder has no view are not queued, but the message below is
                    // still sent.
                    BitmapDisplayView bitmapDisplayView = bitmapLoadHolder.getmBitmapDisplayView();
                    if(bitmapDisplayView != null) {
                        // A second request for the same view replaces the holder and, through
                        // access order, moves to the end of the line.
                        mLoadBitmapLinkedHashMap.put(bitmapDisplayView, bitmapLoadHolder);
                    }
                }
            }
        } else {
            DebugLogUtil.e(TAG, "addLoadBitmapTask2Queue mLoadBitmapLinkedHashMap is null");
        }
        // Posted even when nothing was queued; the handler then finds an empty queue or takes
        // another waiting entry.
        sendMsgToNotifyLoadBitmap();
    }

    /*
     * 从下载队列移除任务
     */
    void removeLoadBitmapTaskFromQueue(BitmapLoadHolder bitmapLoadHolder) {
        if(mLoadBitmapLinkedHashMap != null) {
            synchronized (mLoadBitmapLinkedHashMapLock) {
                if(mLoadBitmapLinkedHashMap != null) {
                    // Lookup is by the holder's current view, so a holder whose view was changed
                    // or cleared removes nothing.
                    BitmapDisplayView bitmapDisplayView = bitmapLoadHolder.getmBitmapDisplayView();
                    if(bitmapDisplayView != null) {
                        mLoadBitmapLinkedHashMap.remove(bitmapDisplayView);
                    }
                }
            }
        } else {
            DebugLogUtil.e(TAG, "removeLoadBitmapTaskFromQueue mLoadBitmapLinkedHashMap is null");
        }
    }

    /*
     * 从下载队列中获取最新的一个任务 
     */
    private BitmapLoadHolder getLatestLoadBitmapTask() {
        // Takes and removes the head of the access-ordered map, the request put least recently;
        // returns null when the queue is empty or released.
        BitmapLoadHolder bitmapLoadHolder = null;
        if(mLoadBitmapLinkedHashMap != null) {
            BitmapDisplayView key = null;
            synchronized (mLoadBitmapLinkedHashMapLock) {
                if(mLoadBitmapLinkedHashMap != null) {
                    key = getFirstKey(mLoadBitmapLinkedHashMap);
                    if(key == null) {
                        return bitmapLoadHolder;
                    }
                    bitmapLoadHolder = mLoadBitmapLinkedHashMap.remove(key);
                }
            }
        }
        return bitmapLoadHolder;
    }

    /*
     * 获取第一个键值
     */
    private BitmapDisplayView getFirstKey(LinkedHashMap<BitmapDisplayView, BitmapLoadHolder> map) {
        // Returns the first key in iteration order, or null for a null or empty map.
        if(map == null) {
            return null;
        }
        Iterator<BitmapDisplayView> iter = map.keySet().iterator();
        BitmapDisplayView tempKey;
        while (iter.hasNext()) {
            tempKey = iter.next();
            return tempKey;
        }
        return null;
    }

}
