/*
 * Loads bitmaps for list image views one at a time, reading a cached file first and falling back
 * to the network. Callers queue a BitmapLoadHolder keyed by its BitmapDisplayView, and each queue
 * call posts a message to a dedicated HandlerThread. That thread takes the first entry out of the
 * access-ordered map, waits on a one-permit semaphore and hands the holder to a single-thread
 * pool, so only one load runs at a time. The pool task decodes from the cache or downloads, crops,
 * re-encodes and stores the image, then notifies the view and the holder's listener before
 * releasing the permit. release() tears down the pool, the handler thread and the queue in that
 * order.
 */
package com.smart.system.infostream.listimageloader;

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

import com.smart.system.infostream.StoreManager;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.network.download.DownloadManager;
import com.smart.system.infostream.common.util.BitmapUtils;
import com.smart.system.infostream.common.util.MD5Util;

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

/**
 * 简单的图片加载类，先读本地缓存，没有缓存时再从网络下载
 */
public class BitmapLoadManager
{

    private static final String TAG = "BitmapLoadManager";

    private final String mFileCacheDirPath;//文件缓存路径

    /**
     * handler线程与单线程池
     */
    private volatile Handler mOtherThreadHandler = null;
    /**
     * Guards creation, use and release of mOtherThreadHandler; the volatile field is read once
     * outside the lock and checked again inside it before use.
     */
    private Object mOtherThreadHandlerLock = new Object();
    private volatile ExecutorService mThreadPool = null;
    /**
     * Same double-checked pattern as the handler lock, applied to mThreadPool so a release cannot
     * null the pool between the check and execute.
     */
    private Object mThreadPoolLock = new Object();
    /**
     * 使用信号量控制线程池并发问题,必须同一时间只能在一个线程池执行一个
     */
    private Semaphore mThreadPoolSemaphore = null;

    /**
     * 使用LinkedHashMap数据结构来控制图片加载的顺序
     * 1.引入BitmapDisplayView控制加载哪张bitmap
     * 2.BitmapLoadHolder控制怎么加载
     * 3.同一个view新的添加过来，旧的就不需要加载了。
     */
    private volatile LinkedHashMap<BitmapDisplayView, BitmapLoadHolder> mLoadBitmapLinkedHashMap = null;
    /**
     * Every read and change of the map happens under this lock, since LinkedHashMap is not
     * synchronized and in access order even a put on an existing key reorders it.
     */
    private Object mLoadBitmapLinkedHashMapLock = new Object();

    /**
     * Holds the application context when one exists, see getAppContext; it is only used here to
     * reach DownloadManager.
     */
    private Context mContext = null;

    /**
     * The only message type the handler acts on; messages with any other what value are ignored.
     */
    private static final int MSG_NOTIFY_LOAD_BITMAP = 1;
    /**
     * Core and maximum pool size; while the semaphore has a single permit, a larger pool would
     * still run one load at a time.
     */
    private static final int BITMAP_LOAD_THREAD_COUNT = 1;

    /**
     * downloadForced is captured by the handler and passed to every network download this instance
     * makes, so it cannot change after construction.
     */
    BitmapLoadManager(String fileCacheDirPath, Context context,
                              final boolean downloadForced)
    {
        initContext(context);
        mFileCacheDirPath = fileCacheDirPath;
        initThreadPoolSemaphore();
        initThreadPool();
        initLoadBitmapLinkedHashMap();
        initOtherThreadHandler(downloadForced);
    }

    /**
     * 添加任务到线程池执行
     */
    private void addTask2ThreadPool(final BitmapLoadHolder bitmapLoadHolder,
                                    final boolean downloadForced)
    {
        // Runs on the pool thread while holding the semaphore's single permit; the finally block
        // returns the permit even when decoding or a callback throws, otherwise the handler thread
        // would block for good in acquire.
        Runnable loadBitmapRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                Bitmap bitmap = decodeSampledBitmapFromSDCard(bitmapLoadHolder);
                //需要加载网络图片并且本地没有缓存文件
                if (ismNeedLoadFromNet(bitmapLoadHolder)&& bitmap == null)
                {
                    // Reached only on a cache miss (an absent or undecodable file gives null) for
                    // holders flagged for the network; local-only holders end with null and are
                    // reported as failed.
                    bitmap = decodeSampledBitmapFromNet(bitmapLoadHolder, downloadForced);
                }

                //只要加载执行完毕就回调，至于加载结果是什么，由业务逻辑层再做处理
                loadImgComplete(bitmapLoadHolder);
                // Runs after loadImgComplete, so the view has already been given the cache path;
                // the listener then gets success or failure on this pool thread, not the UI
                // thread.
                dealWithBitmap(bitmapLoadHolder, bitmap);
                }
                finally
                {
                //释放信号量资源
                mThreadPoolSemaphore.release();
                }
            }
        };

        // When the pool has already been released, the task is dropped with only a log entry.
        if (mThreadPool != null)
        {
            synchronized (mThreadPoolLock)
            {
                if (mThreadPool != null)
                {
                    mThreadPool.execute(loadBitmapRunnable);
                }
            }
        }
        else
        {
            DebugLogUtil.e(TAG, "addTask2ThreadPool mThreadPool is null");
        }
    }

    /**
     * 计算图片压缩比
     *
     * @param options
     * @param viewSize
     * @return
     */
    private int calculateInSampleSize(BitmapFactory.Options options, ViewSize viewSize)
    {
        // Without a view size no sampling is done and the image decodes at full size.
        if (viewSize == null)
        {
            return 1;
        }

        int reqWidth = viewSize.getWidth();
        int reqHeight = viewSize.getHeight();

        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Sampling applies only when both sides exceed the view: a 2000x1500 image for a 500x400
        // view gives round(3.75)=4 and round(4.0)=4, so 4, while 2000x300 stays at 1.
        // BitmapFactory rounds values that are not powers of two down, so 3 acts as 2.
        if (width > reqWidth && height > reqHeight)
        {
            // Calculate ratios of height and width to requested height and width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // Choose the smallest ratio as inSampleSize value, this will guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            inSampleSize = Math.min(heightRatio, widthRatio);
        }

        return inSampleSize;
    }

    /**
     * Stores the bitmap on the holder before the listener reads it; the holder is expected to
     * carry a non-null listener.
     */
    private void dealWithBitmap(BitmapLoadHolder bitmapLoadHolder, Bitmap bitmap)
    {
        if (bitmap == null)
        {
            DebugLogUtil.e(TAG, "dealWithBitmap bitmap == null");
            bitmapLoadHolder.getmBitmapLoadListener().loadBitmapFailed(bitmapLoadHolder);
        }
        else
        {
            bitmapLoadHolder.setmBitmap(bitmap);
            bitmapLoadHolder.getmBitmapLoadListener().loadBitmapCompleted(bitmapLoadHolder);
        }
    }

    /**
     * Runs on the handler thread; each message consumes at most one queued holder, and an empty
     * map makes the message a no-op. acquire blocks this thread until the running pool task
     * releases its permit, so later messages wait in the looper. On interruption the stack trace
     * is printed and the task is still submitted.
     */
    private void dealwithNotifyLoadBitmapMessage(final boolean downloadForced)
    {
        BitmapLoadHolder bitmapLoadHolder = getLatestLoadBitmapTask();
        if (bitmapLoadHolder != null)
        {
            //获取信号量，保证同一时间线程池中只执行一个任务
            try
            {
                mThreadPoolSemaphore.acquire();
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            addTask2ThreadPool(bitmapLoadHolder, downloadForced);
        }
    }

    /**
     * The holder's file name serves as the URL here. The downloaded bytes are decoded and
     * re-encoded at quality 100, cropped to viewWidth x viewHeight when both are non-zero, and it
     * is this re-encoded result, not the raw download, that gets cached and decoded.
     */
    private Bitmap decodeSampledBitmapFromNet(BitmapLoadHolder bitmapLoadHolder,final boolean downloadForced)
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

        final String url = bitmapLoadHolder.getmImageFileName();
        if (TextUtils.isEmpty(url))
        {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromNet url is empty, return null");
            return null;
        }

        // A null result means the download produced nothing, and the load ends as a failure.
        byte[] bitmapByte = DownloadManager.getInstance(mContext).downloadBitmap(url, downloadForced);
        if (bitmapByte == null)
        {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromNet byte [] bitmapByte is null, return null");
            return null;
        }

        //有view尺寸时按尺寸居中裁剪，然后重新生成byte[]
        if (bitmapLoadHolder.getViewWidth() != 0 && bitmapLoadHolder.getViewHeight() != 0)
        {
            //先裁剪，再生成byte[]
            Bitmap bitmap = BitmapUtils.byteToBitmap(bitmapByte);
            Bitmap cropedBitmap =  BitmapUtils.cropBitmap(bitmap, bitmapLoadHolder.getViewWidth(),
                    bitmapLoadHolder.getViewHeight());
            bitmapByte = BitmapUtils.toByteArray(cropedBitmap, 100);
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

        BitmapFactory.Options options = obtainBitmapOptionsNotAddMemory(bitmapByte);
        // BitmapFactory reports -1 for the sizes when the bytes cannot be decoded, so nothing is
        // saved in that case.
        if (options.outWidth != -1 && options.outHeight != -1)
        {
            //把下载的byte[]存储到本地
            saveLocalBitmapFile(bitmapLoadHolder, bitmapByte);

            //计算图片的缩放比例
            options.inSampleSize = calculateInSampleSize(options, getViewSize(bitmapLoadHolder.getmBitmapDisplayView()));
            //加载图片
            options.inJustDecodeBounds = false;//为true的时候不真正的解析图片,只解析图片的头部信息,比如:图片的宽,高等信息
            // The sample size comes from the display view's size, not from the holder's crop size;
            // the file was written before this decode, so the cache is filled even if this decode
            // returns null.
            return BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length, options);
        }
        else
        {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromNet options.outWidth == -1 || " +
                    "options.outHeight == -1, return null");
            return null;
        }
    }

    /**
     * A missing or unreadable file yields -1 sizes and null, which the pool task treats as a cache
     * miss.
     */
    private Bitmap decodeSampledBitmapFromSDCard(BitmapLoadHolder bitmapLoadHolder)
    {
        if (bitmapLoadHolder == null)
        {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromSDCard bitmapLoadHolder == null, return null");
            return null;
        }

        // For network holders this is the MD5-named file saveLocalBitmapFile writes, so reading
        // and writing agree only because both go through getBitmapFilePath.
        String imageFileName = getBitmapFilePath(bitmapLoadHolder);
        if (TextUtils.isEmpty(imageFileName))
        {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromSDCard imageFileName is empty, return null");
            return null;
        }

        BitmapFactory.Options options = obtainBitmapOptionsNotAddMemory(imageFileName);
        if (options.outWidth != -1 && options.outHeight != -1)
        {
            //计算缩放比例
            options.inSampleSize = calculateInSampleSize(options, getViewSize(bitmapLoadHolder.getmBitmapDisplayView()));

            //为false的时候才真正加载图片
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(imageFileName, options);
            DebugLogUtil.d(TAG, "decodeSampledBitmapFromSDCard bitmapLoadHolder != null, "
                    + "its filePath is " + bitmapLoadHolder.getmImageFileName());
            return bitmap;
        }
        else
        {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromSDCard options.outWidth == -1 || " +
                    "options.outHeight == -1 return");
            return null;
        }
    }

    /**
     * Returns the application context when there is one, so the manager does not keep an Activity
     * reachable; otherwise the given context comes back, and null stays null.
     */
    private static Context getAppContext(final Context other)
    {
        if (null != other)
        {
            Context applicationcontext = other.getApplicationContext();

            if (null != applicationcontext)
            {
                return applicationcontext;
            }

            return other;
        }

        return other;
    }

    /**
     * 获取bitmap存储的路径
     *
     * @param bitmapLoadHolder
     * @return
     */
    private String getBitmapFilePath(BitmapLoadHolder bitmapLoadHolder)
    {
        if (bitmapLoadHolder == null)
        {
            DebugLogUtil.e(TAG, "getBitmapFilePath bitmapLoadHolder == null, return null");
            return null;
        }

        final String url = bitmapLoadHolder.getmImageFileName();
        if (TextUtils.isEmpty(url))
        {
            DebugLogUtil.e(TAG, "getBitmapFilePath url is empty, return null");
            return null;
        }

        String imageFileName = url;
        // Network images are cached under the MD5 of their URL, while local names are used as
        // given.
        if (ismNeedLoadFromNet(bitmapLoadHolder))
        {
            imageFileName = MD5Util.getMD5String(url);
        }

        //这里，判断是否包含在缓存目录，如果包含，就直接用，如果不包含，就自动增加
        if (imageFileName.startsWith(mFileCacheDirPath) == false)
        {
            // For example, cache dir /data/cache and name abc give /data/cache/abc; a name already
            // starting with the cache dir is returned untouched.
            imageFileName = new StringBuffer(mFileCacheDirPath).append(File.separatorChar).append(imageFileName).toString();
        }

        return imageFileName;
    }

    /**
     * 从LinkedHashMap中获取第一个bitmapDisplayView
     * 调用方需要对map加锁
     *
     * @param map
     * @return bitmapDisplayView
     */
    private BitmapDisplayView getFirstKey(LinkedHashMap map)
    {
        if (map == null)
        {
            return null;
        }

        BitmapDisplayView bitmapDisplayView = null;
        // The first key is the eldest in the map's order; with access ordering, a view that was
        // put again has moved to the end.
        Iterator iterator = map.keySet().iterator();
        if (iterator.hasNext())
        {
            bitmapDisplayView = (BitmapDisplayView) iterator.next();
        }

        return bitmapDisplayView;
    }

    /**
     * Takes the head of the map and removes it under the lock, so each holder is handed out once
     * and a later removeLoadBitmapTaskFromQueue for it has no effect.
     */
    private BitmapLoadHolder getLatestLoadBitmapTask()
    {
        BitmapLoadHolder bitmapLoadHolder = null;
        if (mLoadBitmapLinkedHashMap != null)
        {
            synchronized (mLoadBitmapLinkedHashMapLock)
            {
                if (mLoadBitmapLinkedHashMap != null)
                {
                    BitmapDisplayView bitmapDisplayView = getFirstKey(mLoadBitmapLinkedHashMap);
                    if (bitmapDisplayView == null)
                    {
                        return bitmapLoadHolder;
                    }
                    bitmapLoadHolder = mLoadBitmapLinkedHashMap.remove(bitmapDisplayView);
                }
            }
        }

        return bitmapLoadHolder;
    }

    /**
     * 获取view的尺寸
     *
     * @param bitmapDisplayView
     * @return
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

        DisplayMetrics displayMetrics = imageView.getContext().getResources().getDisplayMetrics();
        int width = 0;
        int height = 0;

        ViewGroup.LayoutParams lp = imageView.getLayoutParams();

        // WRAP_CONTENT ignores the current measured size. Each side falls back in turn through
        // measured size, layout param, max size and screen size until one is positive; an unset
        // max size (Integer.MAX_VALUE) falls back to the screen size.
        width = lp != null && lp.width == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView.getWidth();
        // For example, a layout width of 200 px before the first layout pass: getWidth() is 0, so
        // 200 from the layout params is used.
        if (width <= 0 && lp != null) width = lp.width;
        if (width <= 0) width = imageView.getMaxWidth();
        if (width <= 0 || width == Integer.MAX_VALUE) width = displayMetrics.widthPixels;

        height = lp != null && lp.height == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView.getHeight();
        if (height <= 0 && lp != null) height = lp.height;
        if (height <= 0) height = imageView.getMaxHeight();
        if (height <= 0 || height == Integer.MAX_VALUE) height = displayMetrics.heightPixels;

        return new ViewSize(width, height);
    }


    private void initContext(Context context)
    {
        mContext = getAppContext(context);
    }

    private void initLoadBitmapLinkedHashMap()
    {
        if (mLoadBitmapLinkedHashMap == null)
        {
            synchronized (mLoadBitmapLinkedHashMapLock)
            {
                if (mLoadBitmapLinkedHashMap == null)
                {
                    // Initial capacity 0, load factor 0.75, access order true: iteration runs from
                    // least to most recently put, and putting an existing view moves it to the
                    // end.
                    mLoadBitmapLinkedHashMap = new LinkedHashMap<>(0, 0.75f, true);
                }
            }
        }
    }

    /**
     * handler是单线程的，用来依次取出队列中的任务加载图片
     */
    private void initOtherThreadHandler(final boolean downloadForced)
    {
        // The looper thread is started before the handler is bound to it; HandlerThread.getLooper
        // waits until that thread has prepared its looper.
        HandlerThread handlerThread = new HandlerThread("handler");
        handlerThread.start();

        if (mOtherThreadHandler == null)
        {
            synchronized (mOtherThreadHandlerLock)
            {
                if (mOtherThreadHandler == null)
                {
                    mOtherThreadHandler = new Handler(handlerThread.getLooper())
                    {
                        @Override
                        public void handleMessage(Message msg)
                        {
                            if (msg.what == MSG_NOTIFY_LOAD_BITMAP)
                            {
                                // downloadForced is the constructor argument captured here, the
                                // same for every message this handler processes.
                                dealwithNotifyLoadBitmapMessage(downloadForced);
                            }
                        }
                    };
                }
            }
        }
    }

    private void initThreadPool()
    {
        if (mThreadPool == null)
        {
            synchronized (mThreadPoolLock)
            {
                if (mThreadPool == null)
                {
                    // Unbounded queue with one core thread; the 1000 ms keep-alive only applies to
                    // threads above the core size, so the single thread lives until shutdown.
                    LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
                    mThreadPool = new ThreadPoolExecutor(
                            BITMAP_LOAD_THREAD_COUNT,
                            BITMAP_LOAD_THREAD_COUNT, 1000L,
                            TimeUnit.MILLISECONDS, queue, Executors.defaultThreadFactory());
                }
            }
        }
    }

    /**
     * 初始化信号量，并设置同一时间只支持1个在线程池运行
     */
    private void initThreadPoolSemaphore()
    {
        // The permit is acquired on the handler thread and released on the pool thread, so it
        // crosses threads by design of the hand-off.
        mThreadPoolSemaphore = new Semaphore(1);
    }

    private boolean ismNeedLoadFromNet(BitmapLoadHolder bitmapLoadHolder)
    {
        // A null holder counts as local-only.
        return bitmapLoadHolder != null ? bitmapLoadHolder.ismNeedLoadFromNet() : false;
    }

    /**
     * 只要加载执行完毕就回调，至于加载结果是什么，由业务逻辑层再做处理
     */
    private void loadImgComplete(BitmapLoadHolder bitmapLoadHolder)
    {
        // Null when the holder or its name is missing, and then the view is not told; otherwise
        // the view gets the cache path whether or not the file exists or the load succeeded.
        String bitmapFilePath = getBitmapFilePath(bitmapLoadHolder);
        if (bitmapFilePath != null)
        {
            BitmapDisplayView bitmapDisplayView = bitmapLoadHolder.getmBitmapDisplayView();
            if(bitmapDisplayView != null)
            {
                bitmapDisplayView.loadImgComplete(bitmapFilePath);
            }
        }
    }

    /**
     * 不会给图片分配内存，只是根据参数返回尺寸大小，谨慎使用，
     * 当inJustDecodeBounds设置为true时，BitmapFactory.decode*系列的函数不会真正的分配空间，
     * 所以这些解码函数返回的结果bitmap是null,但是sizeOptions里面依然包含了该图片的信息(宽,高等信息)
     *
     * @return
     */
    private BitmapFactory.Options obtainBitmapOptionsNotAddMemory(byte[] bitmapByte)
    {
        BitmapFactory.Options sizeOptions = new BitmapFactory.Options();
        sizeOptions.inJustDecodeBounds = true;
        // On bytes BitmapFactory cannot decode, outWidth and outHeight are set to -1, which both
        // decode paths check.
        BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length, sizeOptions);

        return sizeOptions;
    }

    /**
     * 不会给图片分配内存，只是根据参数返回尺寸大小，谨慎使用，
     * 当inJustDecodeBounds设置为true时，BitmapFactory.decode*系列的函数不会真正的分配空间，
     * 所以这些解码函数返回的结果bitmap是null,但是sizeOptions里面依然包含了该图片的信息(宽,高等信息)
     *
     * @return
     */
    private BitmapFactory.Options obtainBitmapOptionsNotAddMemory(String fileName)
    {
        BitmapFactory.Options sizeOptions = new BitmapFactory.Options();
        sizeOptions.inJustDecodeBounds = true;
        // A file that does not exist also leaves the sizes at -1.
        BitmapFactory.decodeFile(fileName, sizeOptions);

        return sizeOptions;
    }

    /**
     * Detaches each pending holder from its view before dropping the map; afterwards the field is
     * null, so queue and remove calls only log.
     */
    private void releaseLoadBitmapLinkedHashMap()
    {
        if (mLoadBitmapLinkedHashMap != null)
        {
            synchronized (mLoadBitmapLinkedHashMapLock)
            {
                if (mLoadBitmapLinkedHashMap != null)
                {
                    Set<Map.Entry<BitmapDisplayView, BitmapLoadHolder>> loadBitmapSet = mLoadBitmapLinkedHashMap.entrySet();

                    for (Map.Entry<BitmapDisplayView, BitmapLoadHolder> entry : loadBitmapSet)
                    {
                        BitmapLoadHolder holder = entry.getValue();

                        if (holder !=null)
                        {
                            holder.setmBitmapDisplayView(null);
                        }
                    }

                    mLoadBitmapLinkedHashMap.clear();

                    mLoadBitmapLinkedHashMap = null;
                }
            }
        }
    }

    private void releaseOtherThreadHandler()
    {
        if (mOtherThreadHandler != null)
        {
            synchronized (mOtherThreadHandlerLock)
            {
                if (mOtherThreadHandler != null)
                {
                    // Drops pending notify messages and quits the handler's thread.
                    mOtherThreadHandler.removeCallbacksAndMessages(null);
                    // Quitting the looper ends the HandlerThread's loop; with the field null,
                    // later queue calls log instead of posting.
                    mOtherThreadHandler.getLooper().quit();
                    mOtherThreadHandler = null;
                }
            }
        }
    }

    private void releaseThreadPool()
    {
        if (mThreadPool != null)
        {
            synchronized (mThreadPoolLock)
            {
                if (mThreadPool != null)
                {
                    // shutdownNow interrupts a running load and returns queued tasks without
                    // running them.
                    mThreadPool.shutdownNow();
                    mThreadPool = null;
                }
            }
        }
    }

    /**
     * 把下载的byte[]存储到本地
     *
     * @param bitmapLoadHolder
     * @param bitmapByte
     */
    private void saveLocalBitmapFile(BitmapLoadHolder bitmapLoadHolder, byte[] bitmapByte)
    {
        // Same path decodeSampledBitmapFromSDCard reads, so the next request for this URL hits the
        // cache.
        final String bitmapFilePath = getBitmapFilePath(bitmapLoadHolder);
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

        StoreManager.saveDownloadFile(bitmapByte, bitmapFilePath);
    }

    /**
     * Posts one message per call; messages line up in the looper and each consumes at most one map
     * entry.
     */
    private void sendMsgToNotifyLoadBitmap()
    {
        if (mOtherThreadHandler != null)
        {
            synchronized (mOtherThreadHandlerLock)
            {
                if (mOtherThreadHandler != null)
                {
                    //发送消息给handler所在线程，依次取队列中的holder加载图片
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
     * 把加载任务加入队列，并通知handler线程加载
     * @param bitmapLoadHolder
     */
    void addLoadBitmapTask2Queue(BitmapLoadHolder bitmapLoadHolder)
    {
        if (mLoadBitmapLinkedHashMap != null)
        {
            synchronized (mLoadBitmapLinkedHashMapLock)
            {
                if (mLoadBitmapLinkedHashMap != null)
                {
                    // A holder without a display view is not queued, yet the message is still sent
                    // and then serves whatever else is queued.
                    BitmapDisplayView bitmapDisplayView = bitmapLoadHolder.getmBitmapDisplayView();
                    if (bitmapDisplayView!= null)
                    {
                        // Putting a new holder for a view already queued replaces the old one and
                        // moves that view to the end of the access-ordered map.
                        mLoadBitmapLinkedHashMap.put(bitmapDisplayView, bitmapLoadHolder);
                    }
                }
            }
        }
        else
        {
            DebugLogUtil.e(TAG, "addLoadBitmapTask2Queue mLoadBitmapLinkedHashMap is null");
        }

        sendMsgToNotifyLoadBitmap();
    }

    /**
     * The pool goes first: once it is null, a message still delivered before the handler quits
     * only logs in addTask2ThreadPool.
     */
    void release()
    {
        releaseThreadPool();
        releaseOtherThreadHandler();
        releaseLoadBitmapLinkedHashMap();
    }

    /**
     * Only drops a holder still waiting in the map; one already handed to the pool keeps loading
     * and still calls back. The key is the holder's current view, so whatever holder that view now
     * has is removed.
     */
    void removeLoadBitmapTaskFromQueue(BitmapLoadHolder bitmapLoadHolder)
    {
        if (mLoadBitmapLinkedHashMap != null)
        {
            synchronized (mLoadBitmapLinkedHashMapLock)
            {
                if (mLoadBitmapLinkedHashMap != null)
                {
                    BitmapDisplayView bitmapDisplayView = bitmapLoadHolder.getmBitmapDisplayView();
                    if (bitmapDisplayView!= null)
                    {
                        mLoadBitmapLinkedHashMap.remove(bitmapDisplayView);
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
     * Width and height pair in pixels, built by getViewSize and read by calculateInSampleSize; no
     * setters, so it never changes after creation.
     */
    private static class ViewSize
    {
        private int mWidth;
        private int mHeight;

        public ViewSize(int width, int height)
        {
            mWidth = width;
            mHeight = height;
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
