/*
 * Loads list-item images off the UI thread, keeping at most one pending load per display view and
 * working through them one at a time. Callers queue a BitmapLoadHolder, which adds it to an
 * access-ordered map keyed by its view and posts a notify message to a private HandlerThread. For
 * each message, that thread takes the oldest entry, waits on a one-permit semaphore, and hands the
 * load to a single-thread pool. The pool first decodes the cached file. When the holder allows
 * network loading, it falls back to downloading, cropping and caching the image, then reports
 * through the holder's listener. release() stops the pool, the handler thread and the queue, in
 * that order.
 */
package ticl.core.client.common.component.app.infostream.listimageloader;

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
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import ticl.c.c.c.c.a.infostream.StoreManager;
import ticl.c.c.c.c.a.infostream.common.debug.DebugLogUtil;
import ticl.sdk.lib.base.module.core.infostream.common.network.download.DownloadManager;
import ticl.c.c.c.c.a.infostream.common.util.BitmapUtils;
import ticl.c.c.c.c.a.infostream.common.util.MD5Util;

/**
 * Description :Bitmap加载管理类（添加队列，从队列中删除任务，进行图片加载前的判断等）
 */
public class BitmapLoadManager {
    //线程池数量
    private static final int BITMAP_LOAD_THREAD_COUNT = 1;

    private static final String TAG = "BitmapLoadManager";

    //消息说明：通知可以可以加载图片
    private static final int MSG_NOTIFY_LOAD_BITMAP = 1;

    /**
     * Holds the application context when one is available, because it is kept for the manager's
     * lifetime and passed to DownloadManager.
     */
    private Context mContext;

    /**
     * k :显示图片的控件
     */
    private volatile LinkedHashMap< BitmapDisplayView, BitmapLoadHolder> mLoadBitmapLinkedHashMap = null;
    /**
     * Guards every read and write of the map. The volatile field lets each method skip the lock
     * once release() has set it to null, and it is checked again inside the lock.
     */
    private Object mLoadBitmapLinkedHashMapLock = new Object();


    /**
     * 文件缓存目录
     */
    private final String mFileCacheDirPath;

    /**
     * 其他线程消息handler，目前在一个线程中用于接收消息进行图片加载的判断
     */
    private volatile Handler mOtherThreadHandler = null;
    /**
     * Guards creation, use and teardown of the handler, so no message can be sent while release()
     * is quitting its looper.
     */
    private Object mOtherThreadHandlerLock = new Object();
    /**
     * 线程池
     */
    private volatile ExecutorService mThreadPool = null;
    /**
     * Guards creation, task submission and shutdown of the pool. After release() the field stays
     * null and submitted tasks are dropped with a log line.
     */
    private Object mThreadPoolLock = new Object();

    /**
     * 用于控制线程池中同时执行的任务数量，任务执行完成后释放
     */
    private Semaphore mThreadPoolSemaphore = null;

    /**
     * The semaphore, pool and map are created before the handler because its thread starts taking
     * messages at once and uses all three.
     */
    BitmapLoadManager(String fileCacheDirPath, Context apContext, boolean forceDownload) {
        initContext(apContext);
        this.mFileCacheDirPath = fileCacheDirPath;
        initThreadPoolSemaphore();
        initThreadPool();
        initLoadBitmapLinkedHashMap();
        initOtherThreadHandler(forceDownload);
    }

    /**
     * Queuing the same view again replaces its earlier holder, so only the latest request per view
     * is loaded. A holder without a view is ignored, but a notify message is still sent, and it
     * finds nothing to take if the map is empty.
     */
    void addLoadBitmapTask2Queue(final BitmapLoadHolder bitmapLoadHolder) {
        if (mLoadBitmapLinkedHashMap != null) {
            synchronized(mLoadBitmapLinkedHashMapLock) {
                if (mLoadBitmapLinkedHashMap != null) {
                    BitmapDisplayView view = bitmapLoadHolder.getmBitmapDisplayView();
                    if (view != null) {
                        mLoadBitmapLinkedHashMap.put(view, bitmapLoadHolder);
                    }
                }
            }
        } else {
            DebugLogUtil.e(TAG, "addLoadBitmapTask2Queue mLoadBitmapLinkedHashMap is null");
        }
        sendMsgToNotifyLoadBitmap();
    }

    /**
     * 释放资源
     */
    void release() {
        // The pool is shut down first, which interrupts a running load. Then the handler is
        // stopped so no more tasks are taken, and last the queued holders are detached from their
        // views.
        releaseThreadPool();
        releaseOtherThreadHandler();
        releaseLoadBitmapLinkedHashMap();
    }

    /**
     * 移除队列中的图片加载任务
     *
     * @param bitmapLoadHolder
     */
    void removeLoadBitmapTaskFromQueue(BitmapLoadHolder bitmapLoadHolder) {
        // Only tasks that have not been taken yet can be removed. Once getLatestLoadBitmapTask has
        // removed an entry, the load goes ahead even if this is called.
        if (mLoadBitmapLinkedHashMap != null) {
            synchronized(mLoadBitmapLinkedHashMapLock) {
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
     * 发送消息，通知可以加载图片了
     */
    private void sendMsgToNotifyLoadBitmap() {
        // One message is sent per queued task. Extra messages, such as those left after a removal,
        // are harmless because the handler takes nothing when the map is empty.
        if (mOtherThreadHandler != null) {
            synchronized(mOtherThreadHandlerLock) {
                if (mOtherThreadHandler != null) {
                    mOtherThreadHandler.sendEmptyMessage(MSG_NOTIFY_LOAD_BITMAP);
                }
            }
        } else {
            DebugLogUtil.e(TAG, "sendMsgToNotifyLoadBitmap mOtherThreadHandler is null");
        }
    }

    /**
     * If the context is null, null is returned. If getApplicationContext() returns null, the given
     * context is kept.
     */
    private static Context getAppContext(Context context) {
        Context appContext = context;
        if (context != null) {
            Context apContext = context.getApplicationContext();
            if (apContext != null) {
                appContext = apContext;
            }
        }
        return appContext;
    }

    private void initContext(Context apContext) {
        this.mContext = getAppContext(apContext);
    }

    private void initLoadBitmapLinkedHashMap() {
        if (mLoadBitmapLinkedHashMap == null) {
            synchronized(mLoadBitmapLinkedHashMapLock) {
                if (mLoadBitmapLinkedHashMap == null) {
                    // Initial capacity 0, load factor 0.75, accessOrder true. Re-putting an
                    // existing view moves it to the end, so the first key is always the view whose
                    // request was put least recently.
                    mLoadBitmapLinkedHashMap = new LinkedHashMap< BitmapDisplayView, BitmapLoadHolder>(0, 0.75f, true);
                }
            }
        }
    }

    /**
     * 初始化另一个线程用于处理{@link Handler#handleMessage(Message)} <p>进行图片加载之前的判断处理
     */
    private void initOtherThreadHandler(final boolean forceDownload) {
        // This thread runs only the message handling. Its looper is quit in
        // releaseOtherThreadHandler, which ends the thread.
        HandlerThread handlerThread = new HandlerThread("handler");
        handlerThread.start();
        if (mOtherThreadHandler == null) {
            synchronized(mOtherThreadHandlerLock) {
                if (mOtherThreadHandler == null) {
                    // forceDownload is captured here once and applies to every download this
                    // manager makes.
                    mOtherThreadHandler = new Handler(handlerThread.getLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            switch (msg.what) {
                                case MSG_NOTIFY_LOAD_BITMAP: {
                                    dealwithNotifyLoadBitmapMessage(forceDownload);
                                    break;
                                }
                            }
                        }
                    };
                }
            }
        }
    }

    private void initThreadPool() {
        if (mThreadPool == null) {
            synchronized(mThreadPoolLock) {
                if (mThreadPool == null) {
                    LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();
                    // One core and one max thread with an unbounded queue. Because the semaphore
                    // lets at most one task in, the queue holds at most one task waiting for the
                    // worker.
                    mThreadPool = new ThreadPoolExecutor(BITMAP_LOAD_THREAD_COUNT, BITMAP_LOAD_THREAD_COUNT, 1000, TimeUnit.MILLISECONDS, workQueue, Executors.defaultThreadFactory());
                }
            }
        }
    }

    private void initThreadPoolSemaphore() {
        // The permit count equals the pool size. The handler thread therefore blocks until the
        // running load finishes, and only then picks the next view, so views removed or replaced
        // in the meantime are not loaded.
        mThreadPoolSemaphore = new Semaphore(BITMAP_LOAD_THREAD_COUNT);
    }

    /**
     * 处理发出的消息
     *
     * @param forceDownload
     */
    private void dealwithNotifyLoadBitmapMessage(final boolean forceDownload) {
        // Taking the task before acquiring the permit means the holder is already off the map
        // while the handler waits. A removal during that wait has no effect on it.
        final BitmapLoadHolder bitmapLoadHolder = getLatestLoadBitmapTask();
        if (bitmapLoadHolder != null) {
            //判断是否可以添加到线程池中
            try {
                //获取值成功则向下执行
                mThreadPoolSemaphore.acquire();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            addTask2ThreadPool(bitmapLoadHolder, forceDownload);
        }
    }

    private void addTask2ThreadPool(final BitmapLoadHolder bitmapLoadHolder, final boolean forceDownload) {
        // Decoding from the cache file comes first. A missing or undecodable file gives null, and
        // only then is the network tried, if the holder allows it.
        Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                Bitmap bitmap = decodeSampledBitmapFromSDCard(bitmapLoadHolder);
                if(ismNeedLoadFromNet(bitmapLoadHolder) && bitmap == null){
                    bitmap = decodeSampledBitmapFromNet(bitmapLoadHolder, forceDownload);
                }
                // The view is told the cache path before the listener callbacks run, whether or
                // not a bitmap was obtained.
                loadImgComplete(bitmapLoadHolder);
                dealWithBitmap(bitmapLoadHolder, bitmap);
                } finally {
                // The permit is given back only after both callbacks return, or when run()
                // throws.
                mThreadPoolSemaphore.release();
                }
            }
        };
        if (mThreadPool != null) {
            synchronized(mThreadPoolLock) {
                if (mThreadPool != null) {
                    mThreadPool.execute(task);
                }
            }
        } else {
            DebugLogUtil.e(TAG, "addTask2ThreadPool mThreadPool is null");
        }
    }

    /**
     * A null holder counts as local-only, so no download is attempted for it.
     */
    private boolean ismNeedLoadFromNet(BitmapLoadHolder bitmapLoadHolder){
        if (bitmapLoadHolder != null) {
            return bitmapLoadHolder.ismNeedLoadFromNet();
        }
        return false;
    }

    /**
     * Stops quietly when no path can be built from the holder, for example when it has no file
     * name.
     */
    private void loadImgComplete(BitmapLoadHolder bitmapLoadHolder){
        String bitmapFilePath = getBitmapFilePath(bitmapLoadHolder);
        if(bitmapFilePath == null){
            return;
        }
        BitmapDisplayView bitmapDisplayView = bitmapLoadHolder.getmBitmapDisplayView();
        if(bitmapDisplayView != null){
            bitmapDisplayView.loadImgComplete(bitmapFilePath);
        }
    }

    /**
     * The listener is called on the pool thread, not the UI thread. Code that touches views inside
     * loadBitmapCompleted or loadBitmapFailed has to post back itself.
     */
    private void dealWithBitmap(BitmapLoadHolder bitmapLoadHolder, Bitmap bitmap) {
        if (bitmap == null) {
            DebugLogUtil.e(TAG, "dealWithBitmap bitmap == null");
            //加载失败回调
            bitmapLoadHolder.getmBitmapLoadListener().loadBitmapFailed(bitmapLoadHolder);
        } else {
            bitmapLoadHolder.setmBitmap(bitmap);
            //加载成功回调
            bitmapLoadHolder.getmBitmapLoadListener().loadBitmapCompleted(bitmapLoadHolder);
        }
    }

    /**
     * Network images are stored under the MD5 of their URL, while local names are used as given.
     * Example: with cache dir "/cache", a local name "a.jpg" becomes "/cache/a.jpg", a network URL
     * becomes "/cache/" plus its MD5 string, and "/cache/a.jpg" is returned unchanged because it
     * already starts with the directory.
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
        if (ismNeedLoadFromNet(bitmapLoadHolder)) {
            url = MD5Util.getMD5String(url);
        }
        String s = mFileCacheDirPath;
        //不在缓存目录下的文件名拼接上缓存目录
        if (!url.startsWith(s)) {
            StringBuffer stringBuffer = new StringBuffer(s);
            stringBuffer.append(File.separatorChar);
            stringBuffer.append(url);
            url = stringBuffer.toString();
        }
        return url;
    }

    /**
     * Downloads the bytes, re-encodes them (cropped to the holder's view size when both sizes are
     * non-zero), writes them to the same path the cache decode reads, and then decodes a sampled
     * bitmap from them.
     */
    private Bitmap decodeSampledBitmapFromNet(BitmapLoadHolder bitmapLoadHolder, boolean forceDownload) {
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
        byte[] bitmapByte = DownloadManager.getInstance(mContext).downloadBitmap(url, forceDownload);
        if (bitmapByte == null) {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromNet byte [] bitmapByte is null, return null");
            return null;
        }
        if(bitmapLoadHolder.getViewWidth() != 0 && bitmapLoadHolder.getViewHeight() != 0){
            // BitmapUtils is called with 100 as its second argument. The result is what gets
            // cached, so later cache loads read the cropped, re-encoded image rather than the
            // downloaded bytes.
            bitmapByte = BitmapUtils.toByteArray(BitmapUtils.cropBitmap(BitmapUtils.byteToBitmap(bitmapByte), bitmapLoadHolder.getViewWidth(), bitmapLoadHolder.getViewHeight()), 100);
        }else{
            bitmapByte = BitmapUtils.toByteArray(BitmapUtils.byteToBitmap(bitmapByte), 100);
        }
        if(bitmapByte == null){
            DebugLogUtil.e(TAG, "toByteArray bitmapByte is null, return null");
            return null;
        }
        BitmapFactory.Options options = obtainBitmapOptionsNotAddMemory(bitmapByte);
        // BitmapFactory leaves outWidth and outHeight at -1 when the data cannot be decoded. Such
        // bytes are neither saved nor decoded.
        if (options.outWidth == -1 || options.outHeight == -1) {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromNet options.outWidth == -1 || options.outHeight == -1, return null");
            return null;
        }
        // Saving happens before the full decode, so the cache file exists even if the later decode
        // returns null.
        saveLocalBitmapFile(bitmapLoadHolder, bitmapByte);
        // The sample size comes from the on-screen view, not from the crop size used above.
        options.inSampleSize = calculateInSampleSize(options, getViewSize(bitmapLoadHolder.getmBitmapDisplayView()));
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length, options);
    }

    private Bitmap decodeSampledBitmapFromSDCard(BitmapLoadHolder bitmapLoadHolder) {
        if (bitmapLoadHolder == null) {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromSDCard bitmapLoadHolder == null, return null");
            return null;
        }

        // getBitmapFilePath gives null for an empty name, and the empty check here covers that
        // case.
        String bitmapFilePath = getBitmapFilePath(bitmapLoadHolder);
        if (TextUtils.isEmpty(bitmapFilePath)) {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromSDCard imageFileName is empty, return null");
            return null;
        }
        BitmapFactory.Options options = obtainBitmapOptionsNotAddMemory(bitmapFilePath);
        // A path with no file behind it also ends here with -1 sizes. That null result is what
        // sends network-capable holders to the download path.
        if (options.outWidth == -1 || options.outHeight == -1) {
            DebugLogUtil.e(TAG, "decodeSampledBitmapFromSDCard options.outWidth == -1 || options.outHeight == -1 return");
            return null;
        }
        options.inSampleSize = calculateInSampleSize(options, getViewSize(bitmapLoadHolder.getmBitmapDisplayView()));
        options.inJustDecodeBounds = false;

        // Decoding at the computed sample size keeps the pixel memory near the view size rather
        // than the file size.
        Bitmap bitmaps = BitmapFactory.decodeFile(bitmapFilePath, options);
        DebugLogUtil.d(TAG, "decodeSampledBitmapFromSDCard bitmapLoadHolder != null, its filePath is " + bitmapLoadHolder.getmImageFileName());

        return bitmaps;
    }

    private BitmapFactory.Options obtainBitmapOptionsNotAddMemory(String filePath) {
        BitmapFactory.Options options = null;
        options = new BitmapFactory.Options();
        //只解码尺寸，不分配像素内存
        options.inJustDecodeBounds = true;

        // With inJustDecodeBounds set, only outWidth, outHeight and related fields are filled, and
        // the returned bitmap is null.
        BitmapFactory.decodeFile(filePath, options);
        return options;
    }

    private BitmapFactory.Options obtainBitmapOptionsNotAddMemory(byte[] bitmapByte) {
        BitmapFactory.Options options = null;
        options = new BitmapFactory.Options();
        //只解码尺寸，不分配像素内存
        options.inJustDecodeBounds = true;

        // Same bounds-only decode as the file version, used on the re-encoded download bytes.
        BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length, options);
        return options;
    }

    private void saveLocalBitmapFile(BitmapLoadHolder bitmapLoadHolder, byte[] bitmapByte) {
        // The path is built the same way as for the cache read, so a saved file is found by
        // decodeSampledBitmapFromSDCard on the next request for that image.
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
     * 取出LinkedHashMap中的第一个任务进行执行
     */
    private BitmapLoadHolder getLatestLoadBitmapTask() {
        // Returns null for an empty map or after release. The chosen entry is removed inside the
        // lock, so it can be handed out only once.
        BitmapLoadHolder bitmapLoadHolder = null;
        if (mLoadBitmapLinkedHashMap != null) {
            synchronized(mLoadBitmapLinkedHashMapLock) {
                if (mLoadBitmapLinkedHashMap != null) {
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

    /**
     * Returns the first key in iteration order, which for this access-ordered map is the least
     * recently put view, or null when the map is empty.
     */
    private BitmapDisplayView getFirstKey(LinkedHashMap linkedHashMap) {
        BitmapDisplayView firstKey = null;
        if (linkedHashMap == null) {
            return firstKey;
        }
        for (Object o : linkedHashMap.keySet()) {
            return (BitmapDisplayView) o;
        }
        return firstKey;
    }

    /**
     * Clearing each holder's view keeps holders that are still referenced elsewhere from pointing
     * at the view. The null field afterwards makes later add and remove calls only log.
     */
    private void releaseLoadBitmapLinkedHashMap() {
        if (mLoadBitmapLinkedHashMap != null) {
            synchronized(mLoadBitmapLinkedHashMapLock) {
                if (mLoadBitmapLinkedHashMap != null) {
                    //先断开任务与控件的关联，再清空队列
                    for (LinkedHashMap.Entry<BitmapDisplayView, BitmapLoadHolder> en : mLoadBitmapLinkedHashMap.entrySet()) {
                        BitmapLoadHolder bitmapLoadHolder = en.getValue();
                        if (bitmapLoadHolder != null) {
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
            synchronized(mOtherThreadHandlerLock) {
                if (mOtherThreadHandler != null) {
                    // Pending notify messages are dropped before the looper quits, so no queued
                    // message runs after release.
                    mOtherThreadHandler.removeCallbacksAndMessages(null);
                    mOtherThreadHandler.getLooper().quit();
                    mOtherThreadHandler = null;
                }
            }
        }
    }

    private void releaseThreadPool() {
        if (mThreadPool != null) {
            synchronized(mThreadPoolLock) {
                if (mThreadPool != null) {
                    // shutdownNow interrupts the running load and discards the queued task without
                    // running it.
                    mThreadPool.shutdownNow();
                    mThreadPool = null;
                }
            }
        }
    }


    //根据控件尺寸计算inSampleSize，只有图片宽高都大于控件宽高时才进行压缩
    private int calculateInSampleSize(BitmapFactory.Options options, ViewSize viewSize) {
        // Without a view size, which happens when the holder has no view or no ImageView, the
        // image decodes at full size.
        if (viewSize == null) {
            return 1;
        }

        int inSampleSize = 1;
        final int reqWidth = viewSize.getWidth();
        final int reqHeight = viewSize.getHeight();
        final int outWidth = options.outWidth;
        final int outHeight = options.outHeight;
        // Images are subsampled only when both sides exceed the view, and the smaller rounded
        // ratio is used so neither side drops far below the view. Example: a 1000x800 image for a
        // 300x300 view gives round(3.33)=3 and round(2.67)=3, so 3. A 1000x400 image gives 3 and
        // round(1.33)=1, so 1. The decoder may round the value down to a power of two.
        if (outWidth > reqWidth && outHeight > reqHeight) {
            final int heightRatio = Math.round((float) outHeight / (float) reqHeight);
            final int widthRatio = Math.round((float) outWidth / (float) reqWidth);
            // 选择缩放比例最小的值 作为最终的inSampleSize
            inSampleSize = Math.min(widthRatio, heightRatio);
        }
        return inSampleSize;
    }

    /**
     * 计算控件的显示尺寸
     *
     * @param bitmapDisplayView
     * @return
     */
    private ViewSize getViewSize(BitmapDisplayView bitmapDisplayView) {
        // This runs on the pool thread and only reads size properties of the ImageView and its
        // layout params.
        if (bitmapDisplayView == null) {
            DebugLogUtil.e(TAG, "getViewSize bitmapDisplayView == null return");
            return null;
        }
        ImageView imageView = bitmapDisplayView.getDisplayBitmapImageView();
        if (imageView == null) {
            DebugLogUtil.e(TAG, "getViewSize imageView == null return");
            return null;
        }

        // The screen size is the last fallback for either side when nothing smaller is known.
        final DisplayMetrics displayMetrics = imageView.getContext().
                getResources().getDisplayMetrics();
        final ViewGroup.LayoutParams params = imageView.getLayoutParams();

        // Width falls back in order: measured width (ignored for WRAP_CONTENT), layout width,
        // maxWidth, then screen width; MATCH_PARENT and WRAP_CONTENT are negative, so they fall
        // through the layout step. An unset maxWidth is Integer.MAX_VALUE and falls through to
        // the screen width.
        int width = params != null && params.width == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView
                .getWidth(); // Get actual image width
        if (width <= 0 && params != null)
            width = params.width; // Get layout width parameter
        if (width <= 0)
            width = imageView.getMaxWidth(); // Check maxWidth parameter
        if (width <= 0 || width == Integer.MAX_VALUE)
            width = displayMetrics.widthPixels;

        // Height follows the same fallback as width. Example: an unmeasured view with MATCH_PARENT
        // height and no maxHeight reads 0, then -1, then Integer.MAX_VALUE, and ends at the screen
        // height.
        int height = params != null && params.height == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView
                .getHeight(); // Get actual image height
        if (height <= 0 && params != null)
            height = params.height; // Get layout height parameter
        if (height <= 0)
            height = imageView.getMaxHeight(); // Check maxHeight parameter
        if (height <= 0 || height == Integer.MAX_VALUE)
            height = displayMetrics.heightPixels;
        return new ViewSize(width, height);
    }


    /**
     * Immutable width-and-height pair passed from getViewSize to calculateInSampleSize. A null
     * ViewSize there means no subsampling.
     */
    private static class ViewSize {
        private int mWidth;
        private int mHeight;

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
