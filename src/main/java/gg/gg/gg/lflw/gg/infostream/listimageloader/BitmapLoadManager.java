/*
 * Loads bitmaps for display views off the main thread, from a local cache file or from the
 * network, and hands each result to the holder's listener. Callers queue a holder with
 * addLoadBitmapTask2Queue, which stores it in a map keyed by its display view and posts a message
 * to a private HandlerThread. Each message takes the head entry of that map, waits for the single
 * semaphore permit and submits a decode task to a one-thread pool. The task reads the cached file,
 * downloads and caches the image when the holder asks for the network and nothing was decoded,
 * then notifies the view and listener and returns the permit. After release shuts the pool, stops
 * the handler thread and drops the map, later queue calls only log.
 */
package gg.gg.gg.lflw.gg.infostream.listimageloader;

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

import gg.gg.gg.lflw.gg.infostream.StoreManager;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.network.download.DownloadManager;
import gg.gg.gg.lflw.gg.infostream.common.util.BitmapUtils;
import gg.gg.gg.lflw.gg.infostream.common.util.MD5Util;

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

public class BitmapLoadManager {
    private static final String TAG = "BitmapLoadManager";
    /**
     * Volatile so that the unlocked null check in each double-checked block sees a value another
     * thread set or cleared under mOtherThreadHandlerLock.
     */
    private volatile Handler mOtherThreadHandler = null;
    private Object mOtherThreadHandlerLock = new Object();
    private static final int MSG_NOTIFY_LOAD_BITMAP = 0x1;
    /**
     * Follows the same double-checked pattern as the handler, and is set to null by
     * releaseThreadPool.
     */
    private volatile ExecutorService mThreadPool = null;
    private Object mThreadPoolLock = new Object();
    /**
     * One worker thread and one semaphore permit, so at most one decode runs at a time.
     */
    private static final int BITMAP_LOAD_THREAD_COUNT = 1;
    /**
     * Taken on the handler thread before each submit and returned in the task's finally block. The
     * handler thread therefore blocks until the previous load ends, and only then picks the next
     * map head, so pending entries stay removable until that moment.
     */
    private Semaphore mThreadPoolSemaphore = null;
    //待加载的位图任务，键为显示视图，按访问顺序排列
    private volatile LinkedHashMap<BitmapDisplayView, BitmapLoadHolder> mLoadBitmapLinkedHashMap = null;
    private Object mLoadBitmapLinkedHashMapLock = new Object();
    /**
     * Prefix that getBitmapFilePath puts in front of every cache path it builds.
     */
    private final String mFileCacheDirPath;
    private Context mContext = null;

    /**
     * The handler is created last, after the map, pool and semaphore exist, because its messages
     * use all three. downloadForced is fixed for the manager's lifetime and is passed to every
     * download.
     */
    BitmapLoadManager(String fileCacheDirPath, Context context, boolean downloadForced) {
        initContext(context);
        mFileCacheDirPath = fileCacheDirPath;
        initThreadPoolSemaphore();
        initThreadPool();
        initLoadBitmapLinkedHashMap();
        initOtherThreadHandler(downloadForced);
    }

    private void initContext(Context context) {
        // Keeping the application context rather than the given one stops the manager from holding
        // a shorter-lived context. A null context passes through, and decodeSampledBitmapFromNet
        // then returns null for every network load.
        mContext = getAppContext(context);
    }

    private static Context getAppContext(Context context) {
        if (context == null) {
            return context;
        }
        // If the application context is null, the passed context is kept.
        Context cxt = context.getApplicationContext();
        if (cxt != null) {
            context = cxt;
        }

        return context;
    }

    private void initThreadPoolSemaphore() {
        mThreadPoolSemaphore = new Semaphore(BITMAP_LOAD_THREAD_COUNT);
    }

    private void initLoadBitmapLinkedHashMap() {
        if (mLoadBitmapLinkedHashMap == null) {
            synchronized (mLoadBitmapLinkedHashMapLock) {
                if (mLoadBitmapLinkedHashMap == null) {
                    // With the third argument true, a put of an existing view key or a get moves
                    // that entry to the tail, so the head is the least recently touched view.
                    mLoadBitmapLinkedHashMap = new LinkedHashMap<BitmapDisplayView, BitmapLoadHolder>(0, 0.75f, true);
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
                    // Core and maximum sizes are both 1 and the queue is unbounded, so commands
                    // run one after another in submit order. The keep-alive applies only to
                    // threads above the core size, so it has no effect here.
                    mThreadPool = new ThreadPoolExecutor(BITMAP_LOAD_THREAD_COUNT, BITMAP_LOAD_THREAD_COUNT, 1000, TimeUnit.MILLISECONDS, mSingleQueue,
                            Executors.defaultThreadFactory());
                }
            }
        }
    }

    /**
     * 初始化
     * Handler应用场景，如线程之间通信。
     */
    private void initOtherThreadHandler(final boolean downloadForced) {
        //Handler + HandlerThread 多出一个线程。用于调用call，显示位图。。用于给imageview提供图片
        HandlerThread handlerThread = new HandlerThread("handler");
        // The HandlerThread is started before the handler check, so a new thread is created even
        // if a handler already exists. release quits the handler's thread.
        handlerThread.start();
        if (mOtherThreadHandler == null) {
            synchronized (mOtherThreadHandlerLock) {
                if (mOtherThreadHandler == null) {
                    mOtherThreadHandler = new Handler(handlerThread.getLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            // Only MSG_NOTIFY_LOAD_BITMAP is handled. One such message is sent per
                            // addLoadBitmapTask2Queue call, and each one dequeues at most one
                            // holder.
                            switch (msg.what) {
                                case MSG_NOTIFY_LOAD_BITMAP:
                                    dealwithNotifyLoadBitmapMessage(downloadForced);//真正加载bitmap
                                    break;
                            }
                        }
                    };
                }
            }
        }
    }


    /**
     * 加载图片
     *
     * @param //downloadForced 是否强制下载
     */
    private void dealwithNotifyLoadBitmapMessage(boolean downloadForced) {
        // The map may already be empty if the entry was removed or an earlier message took it; the
        // message then does nothing. For example, queuing view A twice sends two messages but
        // leaves one entry, so the second message finds nothing.
        BitmapLoadHolder bitmapLoadHolder = getLatestLoadBitmapTask();
        if (bitmapLoadHolder != null) {
            try {
                // Blocks this handler thread while a pool task holds the permit, so later notify
                // messages wait in the looper queue.
                mThreadPoolSemaphore.acquire();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            addTask2ThreadPool(bitmapLoadHolder, downloadForced);
        }
    }

    /**
     * 添加一个图片加载任务到 线程池中去
     */
    private void addTask2ThreadPool(final BitmapLoadHolder bitmapLoadHolder, final boolean downloadForced) {
        Runnable command = new Runnable() {
            @Override
            public void run() {
                try {
                // The cache is tried first. For network holders this is the MD5-named file saved
                // by an earlier download.
                Bitmap bitmap = decodeSampledBitmapFromSDCard(bitmapLoadHolder);//从本地获取
                boolean needDownloadFromNet = ismNeedLoadFromNet(bitmapLoadHolder);
                // The network is used only when the holder asks for it and the cache gave nothing.
                // A local-only holder whose file is missing ends with a null bitmap and reaches
                // loadBitmapFailed.
                if (needDownloadFromNet && bitmap == null) {
                    bitmap = decodeSampledBitmapFromNet(bitmapLoadHolder, downloadForced);
                }
                // Runs before the listener whether or not a bitmap was obtained, passing the cache
                // path to the view. It is skipped only when no path can be built.
                loadImgComplete(bitmapLoadHolder);
                dealWithBitmap(bitmapLoadHolder, bitmap);
                } finally {
                // Released in finally, so the permit is returned even if decoding, downloading
                // or a listener throws.
                mThreadPoolSemaphore.release();
                }
            }
        };
        // After release the pool is null, so the command is not run and only a log line is
        // written.
        if (mThreadPool != null) {
            synchronized (mThreadPoolLock) {
                if (mThreadPool != null) {
                    mThreadPool.execute(command);
                }
            }
        } else {
            DebugLogUtil.e(TAG, "addTask2ThreadPool mThreadPool is null");
        }
    }

    private void loadImgComplete(BitmapLoadHolder bitmapLoadHolder) {
        String path = getBitmapFilePath(bitmapLoadHolder);
        if (path != null) {
            BitmapDisplayView bitmapDisplayView = bitmapLoadHolder.getmBitmapDisplayView();
            if (bitmapDisplayView != null) {
                bitmapDisplayView.loadImgComplete(path);
            }
        }
    }

    /**
     * Runs on the pool thread, so listeners get the result off the main thread. On success the
     * bitmap is stored in the holder before loadBitmapCompleted is called.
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
     * 增加一个加载bitmap的任务到队列中去。
     */
    void addLoadBitmapTask2Queue(BitmapLoadHolder bitmapLoadHolder) {
        //往链表里面放 BitmapDisplayView 对象
        if (mLoadBitmapLinkedHashMap != null) {
            synchronized (mLoadBitmapLinkedHashMapLock) {
                if (mLoadBitmapLinkedHashMap != null) {
                    // Keyed by view, so a newer holder for the same view replaces the pending one
                    // and moves to the tail. A holder with no view is not stored, but a message is
                    // still sent and finds nothing to do.
                    BitmapDisplayView displayView = bitmapLoadHolder.getmBitmapDisplayView();
                    if (displayView != null) {
                        mLoadBitmapLinkedHashMap.put(displayView, bitmapLoadHolder);
                    }
                }
            }
        } else {
            DebugLogUtil.e(TAG, "addLoadBitmapTask2Queue mLoadBitmapLinkedHashMap is null");
        }
        sendMsgToNotifyLoadBitmap();
    }


    /**
     * 发送消息给另外一个线程
     */
    private void sendMsgToNotifyLoadBitmap() {
        if (mOtherThreadHandler != null) {
            synchronized (mOtherThreadHandlerLock) {
                if (mOtherThreadHandler != null) {
                    mOtherThreadHandler.sendEmptyMessage(MSG_NOTIFY_LOAD_BITMAP);//通知加载位图
                }
            }
        } else {
            DebugLogUtil.e(TAG, "sendMsgToNotifyLoadBitmap mOtherThreadHandler is null");
        }
    }

    /**
     * 移除位图加载任务
     */
    void removeLoadBitmapTaskFromQueue(BitmapLoadHolder bitmapLoadHolder) {
        if (mLoadBitmapLinkedHashMap != null) {
            synchronized (mLoadBitmapLinkedHashMapLock) {
                if (mLoadBitmapLinkedHashMap != null) {
                    // Only a task still waiting in the map can be removed. A task already taken by
                    // the handler thread runs to completion.
                    BitmapDisplayView displayView = bitmapLoadHolder.getmBitmapDisplayView();
                    if (displayView != null) {
                        mLoadBitmapLinkedHashMap.remove(displayView);
                    }
                }
            }
        } else {
            DebugLogUtil.e(TAG, "removeLoadBitmapTaskFromQueue mLoadBitmapLinkedHashMap is null");
        }
    }


    /**
     * 得到一个加载bitmap的任务，
     */
    private BitmapLoadHolder getLatestLoadBitmapTask() {
        BitmapLoadHolder bitmapLoadHolder = null;
        if (mLoadBitmapLinkedHashMap != null) {
            synchronized (mLoadBitmapLinkedHashMapLock) {
                if (mLoadBitmapLinkedHashMap != null) {
                    // The head of the access-ordered map is the least recently put or accessed
                    // view. Removing it here hands each holder out exactly once.
                    BitmapDisplayView bitmapDisplayView = getFirstKey(mLoadBitmapLinkedHashMap);
                    if (bitmapDisplayView == null) {
                        return null;
                    }
                    bitmapLoadHolder = mLoadBitmapLinkedHashMap.remove(bitmapDisplayView);
                }
            }
        }
        return bitmapLoadHolder;
    }

    private BitmapDisplayView getFirstKey(LinkedHashMap linkedHashMap) {
        BitmapDisplayView bitmapDisplayView = null;
        if (linkedHashMap == null) {
            return bitmapDisplayView;
        }
        Set set = linkedHashMap.keySet();
        Iterator iterator = set.iterator();
        // An empty map yields null, which getLatestLoadBitmapTask treats as nothing to load.
        if (iterator.hasNext()) {
            bitmapDisplayView = (BitmapDisplayView) iterator.next();
        }
        return bitmapDisplayView;
    }

    /**
     * 尝试从本地读取图片资源
     */
    private Bitmap decodeSampledBitmapFromSDCard(BitmapLoadHolder bitmapLoadHolder) {
        if (bitmapLoadHolder == null) {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromSDCard bitmapLoadHolder == null, return null");
            return null;
        }
        String bitmapFileName = getBitmapFilePath(bitmapLoadHolder);
        if (TextUtils.isEmpty(bitmapFileName)) {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromSDCard imageFileName is empty, return null");
            return null;
        }
        // Reads only the bounds. outWidth and outHeight stay -1 when the file is missing or not
        // decodable, which is what the check below tests.
        BitmapFactory.Options options = obtainBitmapOptionsNotAddMemory(bitmapFileName);
        if (options.outWidth == -1 || options.outHeight == -1) {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromSDCard options.outWidth == -1 || options.outHeight == -1 return");
            return null;
        }
        // A null display view or image view gives a null size, and calculateInSampleSize then
        // keeps a sample size of 1, which decodes at full size.
        ViewSize viewSize = getViewSize(bitmapLoadHolder.getmBitmapDisplayView());
        options.inSampleSize = calculateInSampleSize(options, viewSize);
        // The same options object is reused, so this flag must be reset; otherwise decodeFile
        // would again return only bounds and no bitmap.
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(bitmapFileName, options);
        DebugLogUtil.d(TAG, "decodeSampledBitmapFromSDCard bitmapLoadHolder != null, its filePath is " + bitmapLoadHolder.getmImageFileName());
        return bitmap;
    }


    /**
     * 尝试从网络获取图片资源
     */
    private Bitmap decodeSampledBitmapFromNet(BitmapLoadHolder bitmapLoadHolder, boolean downloadForced) {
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
        //网络出获取图片资源
        byte[] bitmapByte = DownloadManager.getInstance(mContext).downloadBitmap(url, downloadForced);
        if (bitmapByte == null) {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromNet byte [] bitmapByte is null, return null");
            return null;
        }
        Bitmap bitmap = null;
        // When both of the holder's view dimensions are non-zero, the bitmap is cropped to them
        // before being re-encoded at quality 100. Otherwise it is decoded and re-encoded
        // uncropped, and either way the re-encoded bytes are what get saved.
        if (bitmapLoadHolder.getViewWidth() != 0 && bitmapLoadHolder.getViewHeight() != 0) {
            bitmap = BitmapUtils.byteToBitmap(bitmapByte);
            bitmap = BitmapUtils.cropBitmap(bitmap, bitmapLoadHolder.getViewWidth(), bitmapLoadHolder.getViewHeight());
            bitmapByte = BitmapUtils.toByteArray(bitmap, 100);//转byte
        } else {
            bitmap = BitmapUtils.byteToBitmap(bitmapByte);
            bitmapByte = BitmapUtils.toByteArray(bitmap, 100);
        }
        if (bitmapByte == null) {
            DebugLogUtil.e(TAG, "toByteArray bitmapByte is null, return null");
            return null;
        }
        // The bounds of the re-encoded bytes are checked before saving, so data that cannot be
        // decoded is never written to the cache path.
        BitmapFactory.Options options = obtainBitmapOptionsNotAddMemory(bitmapByte);
        if (options.outWidth == -1 || options.outHeight == -1) {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromNet options.outWidth == -1 || options.outHeight == -1, return null");
            return null;
        }
        // Written before subsampling, so the cache file holds the full re-encoded image and a
        // later cache read can subsample it for whatever view asks.
        saveLocalBitmapFile(bitmapLoadHolder, bitmapByte);
        ViewSize viewSize = getViewSize(bitmapLoadHolder.getmBitmapDisplayView());
        options.inSampleSize = calculateInSampleSize(options, viewSize);
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length, options);
        return bitmap;
    }

    /**
     * 保存图片资源到本地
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
     * Reads, writes and loadImgComplete all use this same path, so they agree. For example, a
     * network URL becomes the cache dir, a separator, then the URL's MD5 string. A local name
     * "a.jpg" becomes the cache dir plus "/a.jpg", and a path already under the cache dir is left
     * unchanged.
     */
    private String getBitmapFilePath(BitmapLoadHolder bitmapLoadHolder) {
        if (bitmapLoadHolder == null) {
            DebugLogUtil.e(TAG, "getBitmapFilePath bitmapLoadHolder == null, return null");
            return null;
        }
        String filePath = bitmapLoadHolder.getmImageFileName();
        if (TextUtils.isEmpty(filePath)) {
            DebugLogUtil.e(TAG, "getBitmapFilePath url is empty, return null");
            return null;
        }
        boolean needDownloadFromNet = ismNeedLoadFromNet(bitmapLoadHolder);
        if (needDownloadFromNet) {
            filePath = MD5Util.getMD5String(filePath);
        }
        if (!filePath.startsWith(mFileCacheDirPath)) {
            filePath = new StringBuffer(mFileCacheDirPath).append(File.separatorChar).append(filePath).toString();
        }
        return filePath;
    }

    private boolean ismNeedLoadFromNet(BitmapLoadHolder bitmapLoadHolder) {
        // A null holder counts as local-only.
        return bitmapLoadHolder != null ? bitmapLoadHolder.ismNeedLoadFromNet() : false;
    }

    /**
     * bitmap工厂对bitmap进行操作
     */
    private BitmapFactory.Options obtainBitmapOptionsNotAddMemory(byte[] bitmapByte) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the width and height, without allocating pixel memory.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length, options);
        return options;
    }

    private BitmapFactory.Options obtainBitmapOptionsNotAddMemory(String pathName) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Same bounds-only read as above, taken from a file instead of a byte array.
        BitmapFactory.decodeFile(pathName, options);
        return options;
    }

    /**
     * 对图片缩放
     *
     * @param //viewSize   视图大小
     * @return 缩放值.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, ViewSize viewSize) {
        // Example: a 1000x800 image for a 300x200 view gives round(3.33)=3 and round(4.0)=4, so
        // the sample size is 3. With a null size, or when either side is no larger than the view,
        // the result stays 1.
        int inSampleSize = 1;
        if (viewSize == null) {
            return inSampleSize;
        }
        final int reqWidth = viewSize.getWidth();
        final int reqHeight = viewSize.getHeight();
        final int width = options.outWidth;
        final int height = options.outHeight;
        // Both sides must exceed the view. For example, a 1000x150 image for a 300x200 view keeps
        // a sample size of 1, because its height does not exceed the view's.
        if (width > reqWidth && height > reqHeight) {
            // 计算得到宽和高与请求宽和高的比值。 使用一个详细的宽高比值将确保最终图像的宽度和最终的高度最接近于这个宽高。
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            // The smaller ratio is taken, so the decoded image stays roughly at least as large as
            // the view in both dimensions.
            inSampleSize = Math.min(widthRatio, heightRatio);
        }
        return inSampleSize;
    }

    /**
     * 视图大小
     */
    private ViewSize getViewSize(BitmapDisplayView bitmapDisplayView) {
        if (bitmapDisplayView == null) {
            DebugLogUtil.e(TAG, "getViewSize bitmapDisplayView == null return");
            return null;
        }
        //ImageView
        ImageView imageView = bitmapDisplayView.getDisplayBitmapImageView();
        if (imageView == null) {
            DebugLogUtil.e(TAG, "getViewSize imageView == null return");
            return null;
        }
        DisplayMetrics displayMetrics = imageView.getContext().getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Each fallback is tried in turn while the width is still 0 or negative: the measured
        // width, then the layout param, then the max width, then the screen width. WRAP_CONTENT
        // skips the measured width. getMaxWidth returns Integer.MAX_VALUE when no limit is set,
        // and the screen width is then used.
        int width = params != null && params.width == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView.getWidth(); // 获取视图宽度
        if (width <= 0 && params != null)
            width = params.width;
        if (width <= 0)
            width = imageView.getMaxWidth();
        if (width <= 0 || width == Integer.MAX_VALUE)
            width = displayMetrics.widthPixels;
        // Example: with MATCH_PARENT params before layout, getHeight is 0 and params.height is -1.
        // getMaxHeight is used next, and if there is no limit the screen height is used.
        int height = params != null && params.height == ViewGroup.LayoutParams.WRAP_CONTENT ? 0
                : imageView.getHeight();//获取视图高度
        if (height <= 0 && params != null)
            height = params.height;
        if (height <= 0)
            height = imageView.getMaxHeight();
        if (height <= 0 || height == Integer.MAX_VALUE)
            height = displayMetrics.heightPixels;
        ViewSize viewSize = new ViewSize(width, height);
        return viewSize;
    }

    /**
     * Immutable pixel width and height pair used only by calculateInSampleSize.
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

    /**
     * The pool is shut first, which interrupts a running load and drops queued commands. Then
     * pending messages are removed and the looper quits, and finally the pending holders are
     * detached from their views and the map is dropped. Each step checks for null, so a second
     * call does nothing.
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
                    Iterator<Map.Entry<BitmapDisplayView, BitmapLoadHolder>> iterator = mLoadBitmapLinkedHashMap
                            .entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<BitmapDisplayView, BitmapLoadHolder> entry = iterator.next();
                        BitmapLoadHolder bitmapLoadHolder = entry.getValue();
                        if (bitmapLoadHolder != null) {
                            // Clears each pending holder's view reference, so the holders no
                            // longer point at views they will never be loaded into.
                            bitmapLoadHolder.setmBitmapDisplayView(null);
                        }
                    }
                    mLoadBitmapLinkedHashMap.clear();
                    mLoadBitmapLinkedHashMap = null;
                }
            }
        }
    }

    private void releaseOtherThreadHandler() {
        if (mOtherThreadHandler != null) {
            synchronized (mOtherThreadHandlerLock) {
                if (mOtherThreadHandler != null) {
                    // Pending notify messages are dropped before the looper quits, so no further
                    // holders are dequeued.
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
                    // shutdownNow interrupts the worker thread and discards commands still waiting
                    // in the queue.
                    mThreadPool.shutdownNow();
                    mThreadPool = null;
                }
            }
        }
    }
}
