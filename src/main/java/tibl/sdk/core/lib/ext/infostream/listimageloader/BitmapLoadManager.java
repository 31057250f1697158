/*
 * Loads images for display views in the background, one at a time. Callers queue a
 * BitmapLoadHolder keyed by its display view, which replaces any pending task for the same view,
 * and each add posts a message to a dedicated HandlerThread. That thread takes the first entry
 * from the map, waits for the single semaphore permit, and hands the task to a one-thread pool, so
 * at most one load runs at once while later requests keep collecting in the map. The worker first
 * decodes a cached file scaled to the view's size, falls back to a download when the holder asks
 * for network loading, caches the downloaded bytes, and then reports to the view and to the
 * holder's listener. release() shuts down the pool, then the handler thread, then the pending-task
 * map.
 */
package tibl.sdk.core.lib.ext.infostream.listimageloader;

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

import tibl.e.e.e.e.infostream.StoreManager;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.network.download.DownloadManager;
import tibl.e.e.e.e.infostream.common.util.BitmapUtils;
import tibl.e.e.e.e.infostream.common.util.MD5Util;

/**
 * 
 * @ClassName: BitmapLoadManager
 * @Description: 图片加载工作类
 * 
 */
public class BitmapLoadManager
{

    private final static String TAG = "BitmapLoadManager";

    /**
     * Used as both the core and the maximum pool size, so the pool never runs more than this many
     * workers.
     */
    private final static int BITMAP_LOAD_THREAD_COUNT = 1; // 图片加载线程池中线程数
    /**
     * The only message code the handler reacts to; each one pulls at most one task from the map.
     */
    private final static int MSG_NOTIFY_LOAD_BITMAP = 1;

    /**
     * Prefixed to cache file names in getBitmapFilePath, and also used there to detect names that
     * already carry the prefix.
     */
    private final String mFileCacheDirPath; // 用于缓存下载图片的本地目录的目录路径

    /**
     * Bound to the HandlerThread's looper; volatile so the unlocked null checks see the null
     * written by releaseOtherThreadHandler.
     */
    private volatile Handler mOtherThreadHandler = null; // 用于在非主线程中发送消息
    private Object mOtherThreadHandlerLock = new Object();
    private volatile ExecutorService mThreadPool = null; // 用于加载图片的线程池
    private Object mThreadPoolLock = new Object();
    /**
     * One permit, taken by the handler thread before submitting a task and given back in the
     * task's finally block, so only one load is submitted and unfinished at any time.
     */
    private Semaphore mThreadPoolSemaphore = null; // 线程池信号量,用于线程池独占控制
    /**
     * Pending tasks keyed by display view, access-ordered; set to null by release, after which
     * adds and removals only log.
     */
    private volatile LinkedHashMap<BitmapDisplayView, BitmapLoadHolder> mLoadBitmapLinkedHashMap = null;
    private Object mLoadBitmapLinkedHashMapLock = new Object();
    /**
     * Application context when one is available; needed by DownloadManager for network loads.
     */
    private Context mContext = null;

    /**
     * The cache directory must be set before any path is built, and downloadForced is captured by
     * the handler and applies to every load this manager performs.
     */
    BitmapLoadManager(String fileCacheDirPath, Context context, boolean downloadForced)
    {
        initContext(context);
        mFileCacheDirPath = fileCacheDirPath;
        initThreadPoolSemaphore();
        initThreadPool();
        initLoadBitmapLinkedHashMap();
        initOtherThreadHandler(downloadForced);
    }

    /**
     * @Title: addLoadBitmapTask2Queue
     * @Description: 向保存图片加载任务的集合中添加图片加载任务
     * @param @param bitmapLoadHolder
     * @return void
     */
    void addLoadBitmapTask2Queue(BitmapLoadHolder bitmapLoadHolder)
    {
        // The unlocked check skips locking once the map is released; the check is repeated inside
        // the lock because release can null the field in between.
        if (mLoadBitmapLinkedHashMap != null)
        {
            synchronized (mLoadBitmapLinkedHashMapLock)
            {
                if (mLoadBitmapLinkedHashMap != null)
                {
                    // 以图片显示控件对应的唯一标识为key,图片加载任务数据bitmapLoadHolder为value添加至Map中
                    BitmapDisplayView displayView = bitmapLoadHolder.getmBitmapDisplayView();
                    // A holder without a display view is not queued, but the notify message below
                    // is still sent.
                    if (displayView != null)
                    {
                        // Putting an existing view key replaces its pending holder and moves it to
                        // the end of the order; a view rebound twice before loading starts gets
                        // only its newest holder loaded.
                        mLoadBitmapLinkedHashMap.put(displayView, bitmapLoadHolder);
                    }
                }
            }
        }
        else
        {
            DebugLogUtil.e(TAG, "addLoadBitmapTask2Queue mLoadBitmapLinkedHashMap is null");
        }
        // Sent even when nothing was added; the handler then takes another pending task or finds
        // the map empty and does nothing.
        sendMsgToNotifyLoadBitmap();
    }

    /**
     * @Title: addTask2ThreadPool
     * @Description: 向线程池中添加图片加载任务
     * @param @param bitmapLoadHolder
     * @param @param downloadForced
     * @return void
     */
    private void addTask2ThreadPool(final BitmapLoadHolder bitmapLoadHolder, final boolean downloadForced)
    {
        // Runs on the pool's worker thread, so the view and listener callbacks below are invoked
        // from that thread, not the main thread.
        Runnable runnable = new Runnable()
        {
            public void run()
            {
                try
                {
                Bitmap bitmap = null;
                // The local cache is always tried first, even for network images, whose cache file
                // name is the MD5 of their name.
                bitmap = decodeSampledBitmapFromSDCard(bitmapLoadHolder); // 从本地加载图片
                // Download happens only when the cache decode produced nothing and the holder is
                // flagged for network loading.
                if (ismNeedLoadFromNet(bitmapLoadHolder) && bitmap == null)
                {
                    bitmap = decodeSampledBitmapFromNet(bitmapLoadHolder, downloadForced); // 本地加载失败，从网络加载图片
                }
                // The view is told the cache path before the listener runs, whether or not a
                // bitmap was decoded.
                loadImgComplete(bitmapLoadHolder);
                dealWithBitmap(bitmapLoadHolder, bitmap); // 对加载后的结果进行后续处理
                }
                finally
                {
                // In finally so the permit comes back even if decoding throws; otherwise the
                // handler thread would block forever in acquire.
                mThreadPoolSemaphore.release();
                }
            }
        };
        // After releaseThreadPool the task is only logged and never runs.
        if (mThreadPool != null)
        {
            synchronized (mThreadPoolLock)
            {
                if (mThreadPool != null)
                {
                    mThreadPool.execute(runnable);
                }
            }
        }
        else
        {
            DebugLogUtil.e(TAG, "addTask2ThreadPool mThreadPool is null");
        }
    }

    /**
     * @Title: calculateInSampleSize
     * @Description: 计算图片压缩比例
     * @param @param options
     * @param @param viewSize
     * @param @return
     * @return int
     */
    private int calculateInSampleSize(BitmapFactory.Options options, ViewSize viewSize)
    {
        // Without a known view size no subsampling is done.
        if (viewSize == null)
        {
            return 1;
        }
        int width = viewSize.getWidth();
        int height = viewSize.getHeight();
        final int bitmapWidth = options.outWidth;
        final int bitmapHeight = options.outHeight;
        int inSampleSize = 1;
        // Scales down only when both sides exceed the view; e.g. a 1200x900 image for a 300x400
        // view gives round(4.0)=4 and round(2.25)=2, and the smaller, 2, is used so neither side
        // falls far below the view. A 1200x300 image for the same view stays at 1.
        if (bitmapWidth > width && bitmapHeight > height)
        {
            inSampleSize = Math.min(
                    Math.round((float) bitmapWidth / (float) width),
                    Math.round((float) bitmapHeight / (float) height));
        }
        return inSampleSize;
    }

    /**
     * @Title: dealWithBitmap
     * @Description: 对Bitmap加载的结果进行处理
     * @param @param bitmapLoadHolder
     * @param @param bitmap
     * @return void
     */
    private void dealWithBitmap(BitmapLoadHolder bitmapLoadHolder, Bitmap bitmap)
    {
        // The failure callback receives the holder with no bitmap set on it.
        if (bitmap == null)
        {
            DebugLogUtil.e(TAG, "dealWithBitmap bitmap == null");
            bitmapLoadHolder.getmBitmapLoadListener().loadBitmapFailed(bitmapLoadHolder);
        }
        else
        {
            // Stored on the holder before the callback so the listener can read it from the
            // holder.
            bitmapLoadHolder.setmBitmap(bitmap);
            bitmapLoadHolder.getmBitmapLoadListener().loadBitmapCompleted(bitmapLoadHolder);
        }
    }

    /**
     * @Title: dealwithNotifyLoadBitmapMessage
     * @Description: 处理 MSG_NOTIFY_LOAD_BITMAP，并获取最新的图片加载任务
     * @param @param downloadForced
     * @return void
     */
    private void dealwithNotifyLoadBitmapMessage(boolean downloadForced)
    {
        // One message consumes one task and removes it from the map, so it is handed out only
        // once.
        BitmapLoadHolder bitmapLoadHolder = getLatestLoadBitmapTask(); // 获取最新的图片加载任务
        if (bitmapLoadHolder != null)
        {
            try
            {
                // Blocks the handler thread until the running load releases the permit; meanwhile
                // new adds pile up in the map and can replace each other per view.
                mThreadPoolSemaphore.acquire();
            } catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            addTask2ThreadPool(bitmapLoadHolder, downloadForced); // 向线程池中添加加载图片的任务
        }
    }

    /**
     * @Title: decodeSampledBitmapFromNet
     * @Description: 从网络下载图片并解析成压缩后的Bitmap
     * @param @param bitmapLoadHolder
     * @param @param downloadForced
     * @param @return
     * @return Bitmap
     */
    private Bitmap decodeSampledBitmapFromNet(BitmapLoadHolder bitmapLoadHolder, boolean downloadForced)
    {
        if (bitmapLoadHolder == null)
        {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromNet bitmapLoadHolder == null, return null");
            return null;
        }
        if (mContext == null)
        {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromNet mContext == null, return null");
            return null;
        }

        String imageFileName = bitmapLoadHolder.getmImageFileName();
        if (TextUtils.isEmpty(imageFileName))
        {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromNet url is empty, return null");
            return null;
        }

        // Blocking network call on the worker thread; downloadForced is passed through unchanged.
        byte[] bitmapByte = DownloadManager.getInstance(mContext)
                .downloadBitmap(imageFileName, downloadForced);
        if (bitmapByte == null)
        {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromNet byte [] bitmapByte is null, return null");
            return null;
        }
        // When the holder gives a nonzero width and height, the image is cropped to that size and
        // re-encoded at quality 100; otherwise it is only decoded and re-encoded.
        if (bitmapLoadHolder != null && bitmapLoadHolder.getViewWidth() != 0
                && bitmapLoadHolder.getViewHeight() != 0)
        {
            bitmapByte = BitmapUtils.toByteArray(
                    BitmapUtils.cropBitmap(BitmapUtils.byteToBitmap(bitmapByte),
                            bitmapLoadHolder.getViewWidth(), bitmapLoadHolder.getViewHeight()),
                    100);
        }
        else
        {
            bitmapByte = BitmapUtils.toByteArray(BitmapUtils.byteToBitmap(bitmapByte), 100);
        }
        if (bitmapByte == null)
        {
            DebugLogUtil.e(TAG, "toByteArray bitmapByte is null, return null");
            return null;
        }
        // A bounds-only pass over the re-encoded bytes; -1 dimensions mean BitmapFactory could not
        // decode them.
        BitmapFactory.Options options = obtainBitmapOptionsNotAddMemory(bitmapByte);
        if (options.outWidth == -1 || options.outHeight == -1)
        {
            DebugLogUtil
                    .e(TAG, "decodeSampledBitmapFromNet options.outWidth == -1 || options.outHeight == -1, return null");
            return null;
        }

        // The saved bytes are the cropped, re-encoded ones, so later cache hits return the same
        // crop; the path comes from getBitmapFilePath, which uses the MD5 name here.
        saveLocalBitmapFile(bitmapLoadHolder, bitmapByte); // 将从网络下载到的字节流保存到本地
        // The sample size comes from the live view dimensions, separately from the holder's crop
        // size.
        ViewSize viewSize = getViewSize(bitmapLoadHolder.getmBitmapDisplayView());
        // 计算实际加载图片所需要的inSampleSize
        int inSampleSize = calculateInSampleSize(options, viewSize);
        options.inSampleSize = inSampleSize;
        // The same options object from the bounds pass is reused, now for a real decode.
        options.inJustDecodeBounds = false;
        return BitmapFactory
                .decodeByteArray(bitmapByte, 0, bitmapByte.length, options);
    }

    /**
     * @Title: decodeSampledBitmapFromSD
     * @Description: 从本地SD卡中解析经过大小压缩后的Bitmap对象
     * @param @param bitmapLoadHolder
     * @param @return
     * @return Bitmap
     */
    private Bitmap decodeSampledBitmapFromSDCard(BitmapLoadHolder bitmapLoadHolder)
    {
        if (bitmapLoadHolder == null)
        {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromSDCard bitmapLoadHolder == null, return null");
            return null;
        }

        // Built the same way as in saveLocalBitmapFile, so a file saved after a download is found
        // here on a later load.
        String bitmapFilePath = getBitmapFilePath(bitmapLoadHolder);
        if (TextUtils.isEmpty(bitmapFilePath))
        {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromSDCard imageFileName is empty, return null");
            return null;
        }

        // BitmapFactory sets -1 dimensions when the file is missing or undecodable, which is the
        // normal cache-miss case and leads the caller to the network fallback.
        BitmapFactory.Options options = obtainBitmapOptionsNotAddMemory(bitmapFilePath);
        if (options.outWidth == -1 || options.outHeight == -1)
        {
            DebugLogUtil
                    .e(TAG, "decodeSampledBitmapFromSDCard options.outWidth == -1 || options.outHeight == -1 return");
            return null;
        }

        ViewSize viewSize = getViewSize(bitmapLoadHolder.getmBitmapDisplayView());
        // 计算实际加载图片所需要的inSampleSize
        int inSampleSize = calculateInSampleSize(options, viewSize);
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        // Decodes with the computed inSampleSize, so memory scales with the reduced size, not the
        // full image.
        Bitmap sampledSrcBitmap = BitmapFactory.decodeFile(bitmapFilePath, options);
        if (bitmapLoadHolder != null)
            DebugLogUtil.d(TAG, "decodeSampledBitmapFromSDCard bitmapLoadHolder != null, its filePath is " + bitmapLoadHolder.getmImageFileName());
        return sampledSrcBitmap;
    }

    /**
     * Returns the application context when present, the given context otherwise, and null for a
     * null input.
     */
    private static Context getAppContext(Context context)
    {
        return null != context ? context.getApplicationContext() != null ? context
                .getApplicationContext() : context : context;
    }

    /**
     * @Title: getBitmapFilePath
     * @Description: 获取图片在SD卡中缓存的路径
     * @param @param bitmapLoadHolder
     * @param @return
     * @return String
     */
    private String getBitmapFilePath(BitmapLoadHolder bitmapLoadHolder)
    {
        if (bitmapLoadHolder == null)
        {
            DebugLogUtil.e(TAG, "getBitmapFilePath bitmapLoadHolder == null, return null");
            return null;
        }

        String imageFileName = bitmapLoadHolder.getmImageFileName();
        if (TextUtils.isEmpty(imageFileName))
        {
            DebugLogUtil.e(TAG, "getBitmapFilePath url is empty, return null");
            return null;
        }
        // Network images are stored under the MD5 of their name instead of the raw name.
        if (ismNeedLoadFromNet(bitmapLoadHolder))
        { // 需要从网络加载的Bitmap，需要先将其文件名用MD5加密，之后再和文件夹路径拼接起来。
            imageFileName = MD5Util.getMD5String(imageFileName);
        }

        // E.g. directory "/cache/img" and name "a.png" give "/cache/img/a.png"; a name already
        // starting with "/cache/img" is returned unchanged.
        if (!imageFileName.startsWith(mFileCacheDirPath))
        {// 若文件路径中没有包括mFileCacheDirPath
            return new StringBuffer(mFileCacheDirPath).append(File.separatorChar)
                    .append(imageFileName).toString();
        }
        else
        {
            return imageFileName;
        }
    }

    /**
     * @Title: getFirstKey
     * @Description: 获取集合中的第一个key
     * @param @param bitmapLoadHolderLinkedHashMap
     * @param @return
     * @return BitmapDisplayView
     */
    private BitmapDisplayView getFirstKey(
            LinkedHashMap<BitmapDisplayView, BitmapLoadHolder> bitmapLoadHolderLinkedHashMap)
    {
        // Returns the first key in iteration order, which for this access-ordered map is the entry
        // put or read least recently; iterating the key set does not reorder it.
        if (bitmapLoadHolderLinkedHashMap == null)
        {
            return null;
        }
        BitmapDisplayView bitmapDisplayView = null;
        Iterator<BitmapDisplayView> iterator = bitmapLoadHolderLinkedHashMap.keySet().iterator();
        if (iterator.hasNext())
        {
            bitmapDisplayView = iterator.next();
        }
        return bitmapDisplayView;
    }

    /**
     * @Title: getLatestLoadBitmapTask
     * @Description: 获取最新的图片加载任务
     * @param @return
     * @return BitmapLoadHolder
     */
    private BitmapLoadHolder getLatestLoadBitmapTask()
    {
        // Returns null when the map is empty or released; otherwise the returned holder is no
        // longer in the map.
        BitmapLoadHolder bitmapLoadHolder = null;
        if (mLoadBitmapLinkedHashMap != null)
        {
            synchronized (mLoadBitmapLinkedHashMapLock)
            {
                if (mLoadBitmapLinkedHashMap != null)
                {
                    BitmapDisplayView bitmapDisplayView = getFirstKey(mLoadBitmapLinkedHashMap);
                    if (bitmapDisplayView != null)
                    {
                        // remove does not count as an access, so the remaining entries keep their
                        // order.
                        bitmapLoadHolder = mLoadBitmapLinkedHashMap.remove(bitmapDisplayView);
                    }
                    else
                    {
                        return null;
                    }
                }
            }
        }
        return bitmapLoadHolder;
    }

    /**
     * Finds a target size by falling back step by step: measured size, layout parameter, max size,
     * then the screen size.
     */
    private ViewSize getViewSize(BitmapDisplayView bitmapDisplayView)
    {
        if (bitmapDisplayView == null)
        {
            DebugLogUtil.e(TAG, "getViewSize bitmapDisplayView == null return");
            return null;
        }
        ImageView imageView = bitmapDisplayView.getDisplayBitmapImageView();
        if (imageView == null)
        {
            DebugLogUtil.e(TAG, "getViewSize imageView == null return");
            return null;
        }
        int width;
        int height;
        DisplayMetrics displayMetrics = imageView.getContext().getResources().getDisplayMetrics();
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        // WRAP_CONTENT forces the fallback chain; e.g. a view not yet laid out (width 0) with
        // lp.width 200 yields 200, while MATCH_PARENT (-1) falls through to maxWidth, whose
        // ImageView default Integer.MAX_VALUE leads to the screen width.
        width = lp != null && lp.width == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView.getWidth(); // Get
        // actual
        // image
        // width
        if (width <= 0 && lp != null)
            width = lp.width; // Get layout width parameter
        if (width <= 0)
            width = imageView.getMaxWidth(); // Check maxWidth parameter
        if (width <= 0 || width == Integer.MAX_VALUE)
            width = displayMetrics.widthPixels;

        // Same fallback chain as the width, using height, maxHeight and the screen height.
        height = lp != null && lp.height == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView.getHeight(); // Get
        // actual
        // image
        // height
        if (height <= 0 && lp != null)
            height = lp.height; // Get layout height parameter
        if (height <= 0)
            height = imageView.getMaxHeight(); // Check maxHeight parameter
        if (height <= 0 || height == Integer.MAX_VALUE)
            height = displayMetrics.heightPixels;
        ViewSize viewSize = new ViewSize(width, height);
        return viewSize;
    }

    private void initContext(Context context)
    {
        mContext = getAppContext(context);
    }

    /**
     * @Title: initLoadBitmapLinkedHashMap
     * @Description: 初始化用于装载的LinkedHashMap
     * @return void
     */
    private void initLoadBitmapLinkedHashMap()
    {
        if (mLoadBitmapLinkedHashMap == null)
        {
            synchronized (mLoadBitmapLinkedHashMapLock)
            {
                if (mLoadBitmapLinkedHashMap == null)
                {
                    // Initial capacity 0, default load factor, and access order true, so put and
                    // get move an entry to the end of iteration order.
                    mLoadBitmapLinkedHashMap = new LinkedHashMap<>(0, 0.75f, true);
                }
            }
        }
    }

    /**
     * @Title: initOtherThreadHandler
     * @Description: 初始化用于在非主线程发送消息的Handler
     * @param @param downloadForced
     * @return void
     */
    private void initOtherThreadHandler(final boolean downloadForced)
    {
        // A new HandlerThread is started on each call; its looper runs every notify message one
        // after another, and releaseOtherThreadHandler quits it.
        final HandlerThread thread = new HandlerThread("handler");
        thread.start();
        if (mOtherThreadHandler == null)
        {
            synchronized (mOtherThreadHandlerLock)
            {
                if (mOtherThreadHandler == null)
                {
                    mOtherThreadHandler = new Handler(thread.getLooper())
                    {
                        public void handleMessage(Message msg)
                        {
                            if (msg.what == MSG_NOTIFY_LOAD_BITMAP)
                            {
                                // downloadForced is fixed when the handler is created and cannot
                                // change later.
                                dealwithNotifyLoadBitmapMessage(downloadForced);
                            }
                        }
                    };
                }
            }
        }
    }

    /**
     * @Title: initThreadPool
     * @Description: 初始化用于加载图片的ThreadPool
     * @return void
     */
    private void initThreadPool()
    {
        if (mThreadPool == null)
        {
            synchronized (mThreadPoolLock)
            {
                if (mThreadPool == null)
                {
                    BlockingQueue<Runnable> loadBitmapBlockingQueue = new LinkedBlockingQueue<Runnable>();
                    // Core and maximum are both BITMAP_LOAD_THREAD_COUNT, so the keep-alive does
                    // not apply to core threads; the queue is unbounded, but the semaphore keeps
                    // at most one runnable submitted and not yet finished.
                    mThreadPool = new ThreadPoolExecutor(BITMAP_LOAD_THREAD_COUNT,
                            BITMAP_LOAD_THREAD_COUNT, 1000, TimeUnit.MILLISECONDS,
                            loadBitmapBlockingQueue, Executors.defaultThreadFactory());
                }
            }
        }
    }

    /**
     * @Title: initThreadPoolSemaphore
     * @Description: 初始化用于控制线程池开启数量的信号量
     * @return void
     */
    private void initThreadPoolSemaphore()
    {
        // One permit, matching the single pool thread.
        mThreadPoolSemaphore = new Semaphore(1);
    }

    /**
     * @Title: ismNeedLoadFromNet
     * @Description: 该图片是否需要从网络加载
     * @param @param bitmapLoadHolder
     * @param @return
     * @return boolean
     */
    private boolean ismNeedLoadFromNet(BitmapLoadHolder bitmapLoadHolder)
    {
        // A null holder counts as not needing the network.
        return bitmapLoadHolder != null ? bitmapLoadHolder.ismNeedLoadFromNet() : false;
    }

    private void loadImgComplete(BitmapLoadHolder bitmapLoadHolder)
    {
        // The view is notified only when a path can be built, i.e. the holder has a non-empty
        // image name.
        String bitmapFilePath = getBitmapFilePath(bitmapLoadHolder);
        if (bitmapFilePath != null)
        {
            BitmapDisplayView bitmapDisplayView = bitmapLoadHolder.getmBitmapDisplayView();
            if (bitmapDisplayView != null)
            {
                bitmapDisplayView.loadImgComplete(bitmapFilePath);
            }
        }
    }

    private BitmapFactory.Options obtainBitmapOptionsNotAddMemory(String pathName)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds the decode allocates no pixels and only fills outWidth and
        // outHeight, which stay -1 if decoding fails.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        return options;
    }

    private BitmapFactory.Options obtainBitmapOptionsNotAddMemory(byte[] data)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Same bounds-only pass as the file overload, over an in-memory byte array.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        return options;
    }

    /**
     * @Title: releaseLoadBitmapLinkedHashMap
     * @Description: 释放用于装载的LinkedHashMap
     * @return void
     */
    private void releaseLoadBitmapLinkedHashMap()
    {
        if (mLoadBitmapLinkedHashMap != null)
        {
            synchronized (mLoadBitmapLinkedHashMapLock)
            {
                if (mLoadBitmapLinkedHashMap != null)
                {
                    Iterator<Map.Entry<BitmapDisplayView, BitmapLoadHolder>> iterator = mLoadBitmapLinkedHashMap
                            .entrySet().iterator();
                    while (iterator.hasNext())
                    {
                        Map.Entry<BitmapDisplayView, BitmapLoadHolder> entry = iterator.next();
                        BitmapLoadHolder bitmapLoadHolder = entry.getValue();
                        if (bitmapLoadHolder != null)
                        {
                            // Pending holders are detached from their views before the map is
                            // dropped.
                            bitmapLoadHolder.setmBitmapDisplayView(null);
                        }
                    }
                    mLoadBitmapLinkedHashMap.clear();
                    // After this, getLatestLoadBitmapTask returns null, and add and remove only
                    // log.
                    mLoadBitmapLinkedHashMap = null;
                }
            }
        }
    }

    /**
     * @Title: releaseOtherThreadHandler
     * @Description: 释放用于在非主线程发送消息的Handler
     * @return void
     */
    private void releaseOtherThreadHandler()
    {
        if (mOtherThreadHandler != null)
        {
            synchronized (mOtherThreadHandlerLock)
            {
                if (mOtherThreadHandler != null)
                {
                    // Drops any queued notify messages before the looper stops.
                    mOtherThreadHandler.removeCallbacksAndMessages(null);
                    // Quitting the looper ends the HandlerThread started in
                    // initOtherThreadHandler.
                    mOtherThreadHandler.getLooper().quit();
                    mOtherThreadHandler = null;
                }
            }
        }
    }

    /**
     * @Title: releaseThreadPool
     * @Description: 释放线程池资源
     * @return void
     */
    private void releaseThreadPool()
    {
        if (mThreadPool != null)
        {
            synchronized (mThreadPoolLock)
            {
                if (mThreadPool != null)
                {
                    // shutdownNow interrupts the running worker and discards queued runnables; a
                    // running task's finally block still releases the permit.
                    mThreadPool.shutdownNow();
                    mThreadPool = null;
                }
            }
        }
    }

    /**
     * @Title: removeLoadBitmapTaskFromQueue
     * @Description: 从保存图片加载任务的集合中移除图片加载任务
     * @param @param bitmapLoadHolder
     * @return void
     */
    void removeLoadBitmapTaskFromQueue(BitmapLoadHolder bitmapLoadHolder)
    {
        if (mLoadBitmapLinkedHashMap != null)
        {
            synchronized (mLoadBitmapLinkedHashMapLock)
            {
                if (mLoadBitmapLinkedHashMap != null)
                {
                    // Removes only a pending task; one the handler has already taken keeps
                    // running, and no message is sent.
                    BitmapDisplayView displayView = bitmapLoadHolder.getmBitmapDisplayView();
                    if (displayView != null)
                    {
                        mLoadBitmapLinkedHashMap.remove(displayView);
                    }
                }
            }
        }
        else
        {
            DebugLogUtil.e(TAG, "removeLoadBitmapTaskFromQueue mLoadBitmapLinkedHashMap is null");
        }
    }

    /**
     * @Title: saveLocalBitmapFile
     * @Description: 将从网络下载到的字节流保存到本地
     * @param @param bitmapLoadHolder
     * @param @param bitmapByte
     * @return void
     */
    private void saveLocalBitmapFile(BitmapLoadHolder bitmapLoadHolder, byte[] bitmapByte)
    {
        String bitmapFilePath = getBitmapFilePath(bitmapLoadHolder);
        if (TextUtils.isEmpty(bitmapFilePath))
        {
            DebugLogUtil.e(TAG, "saveLocalBitmapFile bitmapFilePath is empty ,return");
            return;
        }
        if (bitmapByte == null)
        {
            DebugLogUtil.e(TAG, "saveLocalBitmapFile bitmapByte == null ,return");
            return;
        }
        // Writes the bytes at the same path that decodeSampledBitmapFromSDCard reads from.
        StoreManager.saveDownloadFile(bitmapByte, bitmapFilePath);
    }

    /**
     * @Title: sendMsgToNotifyLoadBitmap
     * @Description: 发送 MSG_NOTIFY_LOAD_BITMAP 消息
     * @return void
     */
    private void sendMsgToNotifyLoadBitmap()
    {
        if (mOtherThreadHandler != null)
        {
            synchronized (mOtherThreadHandlerLock)
            {
                if (mOtherThreadHandler != null)
                {
                    // One message per call; messages beyond the number of pending tasks find an
                    // empty map and do nothing.
                    mOtherThreadHandler.sendEmptyMessage(MSG_NOTIFY_LOAD_BITMAP);
                }
            }
        }
        else
        {
            DebugLogUtil.e(TAG, "sendMsgToNotifyLoadBitmap mOtherThreadHandler is null");
        }
    }

    /**
     * @Title: release
     * @Description: 释放相关资源
     * @return void
     */
    void release()
    {
        // The pool goes first so no new task starts, then the handler thread stops taking tasks,
        // then pending tasks are dropped.
        releaseThreadPool();
        releaseOtherThreadHandler();
        releaseLoadBitmapLinkedHashMap();
    }

    /**
     * Immutable width and height in pixels, as computed by getViewSize and read by
     * calculateInSampleSize.
     */
    private static class ViewSize
    {
        private int mWidth;
        private int mHeight;

        public ViewSize(int mWidth, int mHeight)
        {
            this.mWidth = mWidth;
            this.mHeight = mHeight;
        }

        public int getHeight()
        {
            return mHeight;
        }

        public int getWidth()
        {
            return mWidth;
        }
    }

}
