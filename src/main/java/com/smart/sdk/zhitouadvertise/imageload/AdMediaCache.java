/*
 * Loads ad images into ImageViews through one process-wide instance that combines an in-memory
 * bitmap cache, a background load queue and a main-thread Handler. loadBitmap checks the memory
 * cache first. On a hit it shows the bitmap at once; on a miss it puts the target in its start
 * state and queues a BitmapLoadHolder. When the load manager reports success, the holder's
 * listener blurs and darkens the bitmap if the holder saves to disk, then posts the holder to the
 * Handler, which shows and caches it. Each shared component is created once under its own lock
 * object, and every later access takes that same lock.
 */
package com.smart.sdk.zhitouadvertise.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import log.AdLog;
import com.smart.sdk.zhitouadvertise.util.CarrierInfo;
import com.smart.sdk.zhitouadvertise.util.IntentResolver;
import com.smart.sdk.zhitouadvertise.util.Md5Util;
import com.smart.sdk.zhitouadvertise.storage.FileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * <strong>说明</strong>
 * 图片加载 + 缓存的管理类 内部保存applicationContext<br>
 * </p>
 * <p>
 * <strong>方法使用说明</strong><br>
 * <ul type="disc">
 * <li>1.加载图片 {@link #displayBitmap(ImageView, String, boolean, int, int)}<br>
 * 先从内存缓存中获取，未命中时将加载任务添加到图片加载队列，加载完成后显示并放入内存缓存<br>
 * </li>
 * <li>2.预加载图片 {@link #preloadImage(String)}<br>
 * </li>
 * <li>3.删除文件 {@link #deleteOtherFiles(List)}<br>
 * </li>
 * </ul>
 * </p>
 */
public class AdMediaCache {
    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed instance.
     */
    private static volatile AdMediaCache instance = null;
    /**
     * Also used by deleteOtherFiles to rebuild the same cache directory path that the constructor
     * passes to the load manager.
     */
    private Context appContext;
    private volatile BitmapMemoryCache bitmapCache = null;
    /**
     * Lock for bitmapCache; loadLock and uiLock below play the same role for loadManager and
     * uiHandler.
     */
    private Object cacheLock = new Object();
    private volatile ImageLoadManager loadManager = null;
    private Object loadLock = new Object();
    private volatile Handler uiHandler = null;
    private Object uiLock = new Object();

    /**
     * 缓存构造器
     */
    private AdMediaCache(Context context) {
        // The application context is kept instead of the caller's context, so the static instance
        // does not hold on to an Activity.
        appContext = context.getApplicationContext();
        initUIHandler();
        initCache(0.5f);
        // The disk root is the app directory, then "Android/", then the app name. deleteOtherFiles
        // builds the same string, so the two must change together.
        initLoadManager(CarrierInfo.getAppDir(context) + "Android/" + IntentResolver.getAppName(context), context);
    }

    /**
     * Scales the image to 40% before a stack blur of radius 15, so the blur touches far fewer
     * pixels. For example, a 1000x500 bitmap is blurred at 400x200, and the returned bitmap keeps
     * that reduced size.
     */
    private Bitmap blurBitmap(Bitmap bitmap) {

        final float BITMAP_SCALE = 0.4f;

        float radius = 15;

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,
                Math.round(bitmap.getWidth() * BITMAP_SCALE),
                Math.round(bitmap.getHeight() * BITMAP_SCALE),
                false);

        Bitmap blurredBitmap = BitmapBlur.stackBlur(scaledBitmap, (int) radius, true);

        // If the blur returns null, null is passed on, and onBitmapLoaded later shows the target's
        // failed state.
        if (blurredBitmap != null) {
            ColorMatrix matrix = new ColorMatrix();
            float scale = 0.5f;//变暗
            // The matrix multiplies R, G and B by 0.5 and leaves alpha alone, so a pixel
            // (200,100,50) becomes (100,50,25). Drawing the bitmap onto a canvas backed by itself
            // applies the filter in place.
            matrix.set(new float[]{scale, 0, 0, 0, 0, 0, scale, 0, 0, 0, 0, 0, scale, 0, 0, 0, 0, 0, 1, 0});
            Canvas canvas = new Canvas(blurredBitmap);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            canvas.drawBitmap(blurredBitmap, 0, 0, paint);
        }
        return blurredBitmap;
    }

    /**
     * 创建一个Bitmap加载任务
     */
    private BitmapLoadHolder createTask(ImageViewTarget targetView, String md5ImagePath, boolean saveToStorage, int fianlBitmapW, int finalBitmapH, boolean isAddFactor) {
        LoadListener listener = new LoadListener() {
            @Override
            public void onLoadSuccess(BitmapLoadHolder bitmapLoadHolder) {
                // The blur runs inside the load callback before posting, so the UI thread receives
                // the finished bitmap.
                if(bitmapLoadHolder.isSaveToDisk()){
                    Bitmap bitmap = bitmapLoadHolder.getBitmap();
                    Bitmap blurBitmap = blurBitmap(bitmap);
                    bitmapLoadHolder.setBitmap(blurBitmap);
                }
                sendMessage(bitmapLoadHolder, HANDLER_BITMAP_LOADED);
            }

            @Override
            public void onLoadFailed(BitmapLoadHolder bitmapLoadHolder) {
                sendMessage(bitmapLoadHolder, HANDLER_BITMAP_LOAD_FAILED);
            }
        };
        return new BitmapLoadHolder(targetView, null, md5ImagePath, listener, saveToStorage, fianlBitmapW, finalBitmapH, isAddFactor);
    }

    /**
     * 单例获取多媒体管理缓存类对象
     */
    public static AdMediaCache getInstance(Context context) {
        if (instance == null) {
            synchronized (AdMediaCache.class) {
                if (instance == null) {
                    instance = new AdMediaCache(context);
                }
            }
        }
        return instance;
    }

    /**
     * 加载Bitmap完成
     */
    private static final int HANDLER_BITMAP_LOADED = 18;
    /**
     * 加载Bitmap失败
     */
    private static final int HANDLER_BITMAP_LOAD_FAILED = 19;

    private void initUIHandler() {
        if (uiHandler == null) {
            synchronized (uiLock) {
                if (uiHandler == null) {
                    // Bound to the main looper, so showing a bitmap always happens on the UI
                    // thread, whichever thread calls sendMessage.
                    uiHandler = new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            Object obj = msg.obj;
                            int what = msg.what;
                            switch (what) {
                                case HANDLER_BITMAP_LOADED:
                                    onBitmapLoaded(obj);
                                    break;
                                case HANDLER_BITMAP_LOAD_FAILED:
                                    onLoadFailed(obj);
                                    break;
                            }
                        }
                    };
                }
            }
        }
    }

    private void initCache(float factor) {
        if (bitmapCache == null) {
            synchronized (cacheLock) {
                if (bitmapCache == null) {
                    bitmapCache = new BitmapMemoryCache(factor);
                }
            }
        }
    }

    /**
     * The cache key is the image path alone. A path loaded once with saveToStorage true and once
     * with false shares one entry, which may hold the blurred version.
     */
    private void cacheBitmap(Bitmap bitmap, String imagePath) {
        if (bitmapCache != null) {
            synchronized (cacheLock) {
                if (bitmapCache != null) {
                    bitmapCache.put(imagePath, bitmap);
                }
            }
        } else {
            AdLog.error(IMAGE_LOADER_TAG, "loadBitmapCompleted mBitmapCacheManager is null");
        }
    }

    private void showDefaultBitmap(ImageViewTarget bitmapDisplayView) {
        if (bitmapDisplayView != null) {
            bitmapDisplayView.onStart();
        } else {
            AdLog.error(IMAGE_LOADER_TAG, "displayDefaultBitmap bitmapDisplayView == null");
        }
    }

    private void showBitmap(ImageViewTarget bitmapDisplayView, Bitmap bitmap) {
        if (bitmapDisplayView != null && bitmap != null) {
            bitmapDisplayView.setBitmap(bitmap);
        } else {
            AdLog.error(IMAGE_LOADER_TAG, "displayFailBitmap bitmapDisplayView == null || bitmap == null");
        }
    }

    /**
     * 加载完毕后进行Bitmap的显示+缓存
     */
    private void handleLoadedBitmap(ImageViewTarget targetView, Bitmap bitmap, String md5ImagePath) {
        if (bitmap != null) {
            showBitmap(targetView, bitmap);
            cacheBitmap(bitmap, md5ImagePath);
        } else {
            showFailedBitmap(targetView);
        }
    }

    private void addLoadTask(BitmapLoadHolder holder) {
        if (loadManager != null) {
            synchronized (loadLock) {
                if (loadManager != null) {
                    loadManager.addLoadTask(holder);
                }
            }
        } else {
            AdLog.error(IMAGE_LOADER_TAG, "addLoadBitmapTask2Queue mBitmapLoadManager is null");
        }
    }

    /**
     * obtainMessage takes a Message from the system pool. The holder travels in obj, and the
     * Handler casts it back.
     */
    private void sendMessage(BitmapLoadHolder holder, int messageType) {
        if (uiHandler != null) {
            synchronized (uiLock) {
                if (uiHandler != null) {
                    Message msg = uiHandler.obtainMessage(messageType);
                    msg.obj = holder;
                    msg.sendToTarget();
                }
            }
        } else {
            AdLog.error(IMAGE_LOADER_TAG, "sendMsgToUIThread mUIHandler == null");
        }
    }

    /**
     * Only acts when the holder has a target. Holders built by preloadImage have a null target.
     */
    private void onLoadFailed(Object obj) {
        if (obj != null) {
            BitmapLoadHolder bitmapLoadHolder = (BitmapLoadHolder) obj;
            ImageViewTarget bitmapDisplayView = bitmapLoadHolder.getTarget();
            if (bitmapDisplayView != null) {
                showFailedBitmap(bitmapDisplayView);
            }
        } else {
            AdLog.error(IMAGE_LOADER_TAG, "initUIHandler handleMessage obj is null");
        }
    }

    private void initLoadManager(String rootPath, Context context) {
        if (loadManager == null) {
            synchronized (loadLock) {
                if (loadManager == null) {
                    loadManager = new ImageLoadManager(rootPath, context, true);
                }
            }
        }
    }

    /**
     * 设置 错误时的默认图片
     *
     * @param bitmapDisplayView
     */
    private void showFailedBitmap(ImageViewTarget bitmapDisplayView) {
        if (bitmapDisplayView != null) {
            bitmapDisplayView.onFailed();
        } else {
            AdLog.error(IMAGE_LOADER_TAG, "displayFailBitmap bitmapDisplayView == null");
        }
    }

    private void removeLoadTask(BitmapLoadHolder holder) {
        if (loadManager != null) {
            synchronized (loadLock) {
                if (loadManager != null) {
                    loadManager.removeLoadTask(holder);
                }
            }
        } else {
            AdLog.error(IMAGE_LOADER_TAG, "removeLoadBitmapTaskFromQueue mBitmapLoadManager is null");
        }
    }

    /**
     * 加载完毕
     */
    private void onBitmapLoaded(Object obj) {
        if (obj != null) {
            BitmapLoadHolder bitmapLoadHolder = (BitmapLoadHolder) obj;
            ImageViewTarget targetView = bitmapLoadHolder.getTarget();
            if (targetView != null) {
                Bitmap bitmap = bitmapLoadHolder.getBitmap();
                String md5ImagePath = bitmapLoadHolder.getUrl();
                if (targetView.getUrl().equals(md5ImagePath)) {
                    handleLoadedBitmap(targetView, bitmap, md5ImagePath);
                } else {
                    AdLog.info(IMAGE_LOADER_TAG, "loadBitmapCompleted load bitmap canceled");
                }
            }
        } else {
            AdLog.error(IMAGE_LOADER_TAG, "loadBitmapCompleted handleMessage obj is null");
        }
    }

    /**
     * 显示图片，并带缓存机制
     *
     * @param targetView     ImageView 显示图片的控件
     * @param imagePath      String 要显示的图片路径
     * @param saveToStorage  boolean 是否开启二级缓存
     * @param fianlBitmapW   int 目标宽度
     * @param finalBitmapH   int 目标高度
     * @param isAddFactor    boolean
     */
    public void loadBitmap(ImageView targetView, String imagePath, boolean saveToStorage, final int fianlBitmapW, int finalBitmapH, boolean isAddFactor) {
        if (targetView == null) {
            AdLog.error(IMAGE_LOADER_TAG, "displayBitmap bitmapDisplayView == null return");
            return;
        }
        ImageViewTarget bitmapDisplayView = new ImageViewTarget(targetView, imagePath);
        if (!TextUtils.isEmpty(imagePath)) {
            Bitmap tempBitmap = getBitmapFromCache(imagePath);
            BitmapLoadHolder bitmapLoadHolder = createTask(bitmapDisplayView, imagePath, saveToStorage, fianlBitmapW, finalBitmapH, isAddFactor);
            // 设定默认加载图片
            if (tempBitmap != null) {
                showBitmap(bitmapDisplayView, tempBitmap);
                removeLoadTask(bitmapLoadHolder);
            } else {
                showDefaultBitmap(bitmapDisplayView);
                addLoadTask(bitmapLoadHolder);
            }
        } else {
            showFailedBitmap(bitmapDisplayView);
            AdLog.error(IMAGE_LOADER_TAG, "displayBitmap imagePath isEmpty return");
        }
    }

    private static final String IMAGE_LOADER_TAG = "JJImageLoader";

    /**
     * 直接调用，从调用这个方法开始得到bitmap
     *
     * @param targetView    ImageView 显示控件
     * @param imagePath     String 图片路径
     * @param saveToStorage boolean 是否开启二级缓存
     * @param width         int 宽
     * @param height        int 高
     */
    public void displayBitmap(ImageView targetView, String imagePath, boolean saveToStorage, int width, int height) {
        loadBitmap(targetView, imagePath, saveToStorage, width, height, false);
    }

    /**
     * 预加载图片
     */
    public void preloadImage(String md5ImagePath) {
        if (TextUtils.isEmpty(md5ImagePath)) {
            return;
        }
        BitmapLoadHolder bitmapLoadHolder = createTask(null, md5ImagePath, true, 0, 0, false);
        LoadListener listener = new LoadListener() {
            @Override
            public void onLoadSuccess(BitmapLoadHolder bitmapLoadHolder) {
            }

            @Override
            public void onLoadFailed(BitmapLoadHolder bitmapLoadHolder) {
            }
        };
        bitmapLoadHolder.setListener(listener);
        bitmapLoadHolder.setCancelled(true);
        addLoadTask(bitmapLoadHolder);
    }

    /**
     * 按名字删除目录下对应的文件
     */
    public void deleteOtherFiles(List<String> excludeNames) {
        // 名字先转换为MD5
        List<String> tmpList = new ArrayList<String>();

        for (String string : excludeNames) {
            tmpList.add(Md5Util.md5String(string));
        }

        FileUtil.deleteExcludedFiles(CarrierInfo.getAppDir(appContext) + "Android/" + IntentResolver.getAppName(appContext), tmpList);
    }

    /**
     * 获取缓存中的Bitmap
     */
    public Bitmap getBitmapFromCache(String imagePath) {
        if (bitmapCache != null) {
            synchronized (cacheLock) {
                if (bitmapCache != null) {
                    return bitmapCache.get(imagePath);
                }
            }
        } else {
            AdLog.error(IMAGE_LOADER_TAG, "getBitmapFromCache mBitmapCacheManager is null");
        }
        return null;
    }
}
