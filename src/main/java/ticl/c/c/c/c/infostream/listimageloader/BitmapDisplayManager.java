/*
 * Front end for showing images in list item views. displayBitmap looks the image path up in the
 * memory cache and shows a hit at once; on a miss it shows a placeholder and queues a load request
 * with BitmapLoadManager. Each request carries a listener that turns load callbacks into messages
 * on a main-looper Handler, so results are applied on the UI thread. There, a finished bitmap is
 * shown and cached only if the view still wants the same path, which discards results meant for a
 * view that has been rebound to another item. The three collaborators are built in the constructor
 * and torn down by release(); after that, cache lookups return null and queueing and messaging are
 * skipped with a log.
 */
package ticl.c.c.c.c.infostream.listimageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;

/**
 * 显示的入口类
 */

public class BitmapDisplayManager {

    private static final String TAG = "BitmapDisplayManager";

    /**
     * Each collaborator field is volatile and paired with its own lock. The unlocked null check
     * therefore sees a release made by another thread, and the locked recheck avoids using a field
     * that was nulled in between.
     */
    private volatile BitmapCacheManager mBitmapCacheManager     = null;
    private          Object             mBitmapCacheManagerLock = new Object();

    private volatile BitmapLoadManager mBitmapLoadManager     = null;
    private          Object            mBitmapLoadManagerLock = new Object();

    private volatile Handler mUIHandler     = null;
    private          Object  mUIHandlerLock = new Object();

    /**
     * Message codes posted by the load listener. handleMessage acts only on COMPLETED and FAILED;
     * START and CANCELED are received and dropped.
     */
    private static final int MSG_LOAD_BITMAP_START     = 17;
    private static final int MSG_LOAD_BITMAP_COMPLETED = 18;
    private static final int MSG_LOAD_BITMAP_FAILED    = 19;
    private static final int MSG_LOAD_BITMAP_CANCELED  = 20;

    public BitmapDisplayManager(Context context, String cacheDirectory, float percentOfMaxMemory, boolean needLoadFromNet) {
        // The handler is created first so that the listeners of any later request have a target.
        // The cache size fraction is validated inside BitmapCacheManager.
        initUIHandler();
        initBitmapCacheManager(percentOfMaxMemory);
        initBitmapLoadManager(cacheDirectory, context, needLoadFromNet);
    }

    private void initUIHandler() {
        if (mUIHandler == null) {
            synchronized (mUIHandlerLock) {
                if (mUIHandler == null) {
                    // Bound to the main looper whatever thread runs the constructor, so
                    // handleMessage and the display calls it makes run on the UI thread.
                    mUIHandler = new Handler(Looper.getMainLooper()) {

                        @Override
                        public void handleMessage(Message msg) {
                            Object object = msg.obj;
                            int what = msg.what;
                            switch (what) {

                                case MSG_LOAD_BITMAP_COMPLETED:
                                    loadBitmapCompleted(object);
                                    break;
                                case MSG_LOAD_BITMAP_FAILED:
                                    loadBitmapFailed(object);
                                    break;
                                case MSG_LOAD_BITMAP_START:
                                case MSG_LOAD_BITMAP_CANCELED:
                                    break;

                            }
                        }
                    };
                }
            }
        }
    }


    private void releaseUIhandler() {
        if (mUIHandler != null) {
            synchronized (mUIHandlerLock) {
                if (mUIHandler != null) {
                    // A null token removes every pending message, so no completed or failed result
                    // is applied after release.
                    mUIHandler.removeCallbacksAndMessages(null);
                    mUIHandler = null;
                }
            }
        }
    }

    private void initBitmapCacheManager(float percentOfMaxMemory) {
        if (mBitmapCacheManager == null) {
            synchronized (mBitmapCacheManagerLock) {
                if (mBitmapCacheManager == null) {
                    mBitmapCacheManager = new BitmapCacheManager(percentOfMaxMemory);
                }
            }
        }
    }

    private void initBitmapLoadManager(String cacheDirectory, Context context, boolean needLoadFromNet) {
        if (mBitmapLoadManager == null) {
            synchronized (mBitmapLoadManagerLock) {
                if (mBitmapLoadManager == null) {
                    mBitmapLoadManager = new BitmapLoadManager(cacheDirectory, context, needLoadFromNet);
                }
            }
        }

    }

    private BitmapLoadHolder createBitmapLoadHolder(final BitmapDisplayView bitmapDisplayView,
                                                    String imagePath, boolean needLoadFromNet, int viewWidth, int viewHeight) {
        // The callbacks do no view work themselves. They post the holder with a message code, so
        // whichever thread invokes them, the display happens in handleMessage on the main looper.
        BitmapLoadListener bitmapLoadListener = new BitmapLoadListener() {
            @Override
            public void loadBitmapStart(BitmapLoadHolder bitmapLoadHolder) {
                sendMsgToUIThread(bitmapLoadHolder, MSG_LOAD_BITMAP_START);
            }

            @Override
            public void loadBitmapCompleted(BitmapLoadHolder bitmapLoadHolder) {
                sendMsgToUIThread(bitmapLoadHolder, MSG_LOAD_BITMAP_COMPLETED);
            }

            @Override
            public void loadBitmapFailed(BitmapLoadHolder bitmapLoadHolder) {
                sendMsgToUIThread(bitmapLoadHolder, MSG_LOAD_BITMAP_FAILED);
            }

            @Override
            public void loadBitmapCanceled(BitmapLoadHolder bitmapLoadHolder) {
                sendMsgToUIThread(bitmapLoadHolder, MSG_LOAD_BITMAP_CANCELED);
            }
        };
        // The bitmap starts null. loadBitmapCompleted later reads it from the holder and shows the
        // fail image if it is still null.
        return new BitmapLoadHolder(bitmapDisplayView, null, imagePath,
                bitmapLoadListener, needLoadFromNet, viewWidth, viewHeight);
    }

    public void displayBitmap(BitmapDisplayView bitmapDisplayView, String imagePath,
                              boolean needLoadFromNet, int viewWidth, int viewHeight){
        if (bitmapDisplayView == null) {
            DebugLogUtil.e(TAG, "displayBitmap bitmapDisplayView == null return");
            return;
        }
        // Clearing the view's path makes any earlier request for this view fail the path check in
        // loadBitmapCompleted and loadBitmapFailed, so that request cannot overwrite the fail
        // image.
        if(TextUtils.isEmpty(imagePath)) {
            bitmapDisplayView.setImagePath("");
            displayFailBitmap(bitmapDisplayView);
            DebugLogUtil.e(TAG, "displayBitmap imagePath isEmpty return");
            return;
        }
        Bitmap bitmap = getBitmapFromCache(imagePath);
        // The path is recorded before any load starts. It is the token that later results are
        // matched against, so a recycled view takes only the image of its latest request.
        bitmapDisplayView.setImagePath(imagePath);
        BitmapLoadHolder bitmapLoadHolder = createBitmapLoadHolder(bitmapDisplayView,
                imagePath, needLoadFromNet, viewWidth, viewHeight);
        // On a cache hit the bitmap is shown at once and the load manager is asked to drop this
        // request. On a miss the placeholder shows now, and the real image arrives with the
        // completed message.
        if (bitmap != null) {
            displayBitmap(bitmapDisplayView, bitmap);
            /*从内存中取出bitmap显示到ImageView上面后，需要将此次加载请求从队列中移除*/
            removeLoadBitmapTaskFromQueue(bitmapLoadHolder);
        } else {
            displayDefaultBitmap(bitmapDisplayView);
            addLoadBitmapTask2Queue(bitmapLoadHolder);
        }

    }

    public void displayBitmap(BitmapDisplayView bitmapDisplayView, String imagePath, boolean needLoadFromNet) {
        // Width and height of 0 are passed through unchanged into the holder.
        displayBitmap(bitmapDisplayView, imagePath, needLoadFromNet, 0,0);
    }

    /**
     * Returns null both on a cache miss and after release(). The key is the image path exactly as
     * given to displayBitmap.
     */
    public Bitmap getBitmapFromCache(String key) {
        Bitmap bitmap = null;
        if (mBitmapCacheManager != null) {
            synchronized (mBitmapCacheManagerLock) {
                if (mBitmapCacheManager != null) {
                    bitmap = mBitmapCacheManager.getBitmapFromCache(key);
                }
            }
        } else {
            DebugLogUtil.e(TAG, "getBitmapFromCache mBitmapCacheManager is null");
        }

        return bitmap;
    }

    private void addLoadBitmapTask2Queue(BitmapLoadHolder bitmapLoadHolder) {
        if (mBitmapLoadManager != null) {
            synchronized (mBitmapLoadManagerLock) {
                if (mBitmapLoadManager != null) {
                    mBitmapLoadManager.addLoadBitmapTask2Queue(bitmapLoadHolder);
                }
            }
        } else {
            DebugLogUtil.e(TAG, "addLoadBitmapTask2Queue mBitmapLoadManager is null");
        }
    }

    private void removeLoadBitmapTaskFromQueue(BitmapLoadHolder bitmapLoadHolder) {
        if (mBitmapLoadManager != null) {
            synchronized (mBitmapLoadManagerLock) {
                if (mBitmapLoadManager != null) {
                    mBitmapLoadManager.removeLoadBitmapTaskFromQueue(bitmapLoadHolder);
                }
            }
        } else {
            DebugLogUtil.e(TAG, "removeLoadBitmapTaskFromQueue mBitmapLoadManager is null");
        }
    }

    private void displayDefaultBitmap(BitmapDisplayView bitmapDisplayView) {
        if (bitmapDisplayView != null)
            bitmapDisplayView.displayDefaultBitmap();
        else
            DebugLogUtil.e(TAG, "displayDefaultBitmap bitmapDisplayView == null");
    }

    public void release() {
        // Loads are released before the cache and the handler. Once the handler is gone, callbacks
        // from any load still finishing are logged and dropped by sendMsgToUIThread.
        releaseBitmapLoadManager();
        releaseBitmapCacheManager();
        releaseBitmapDisplayManager();

    }

    private void releaseBitmapDisplayManager() {
        releaseUIhandler();
    }

    private void releaseBitmapLoadManager() {
        if (mBitmapLoadManager != null) {
            synchronized (mBitmapLoadManagerLock) {
                if (mBitmapLoadManager != null) {
                    mBitmapLoadManager.release();
                    mBitmapLoadManager = null;
                }
            }
        }
    }


    private void releaseBitmapCacheManager() {
        if (mBitmapCacheManager != null) {
            synchronized (mBitmapCacheManagerLock) {
                if (mBitmapCacheManager != null) {
                    mBitmapCacheManager.release();
                    mBitmapCacheManager = null;
                }
            }
        }
    }


    private void displayBitmap(BitmapDisplayView bitmapDisplayView, Bitmap bitmap) {
        if (bitmapDisplayView != null && bitmap != null) {
            bitmapDisplayView.displayCorrectBitmap(bitmap);
        } else {
            DebugLogUtil.e(TAG, "displayFailBitmap bitmapDisplayView == null || bitmap == null");
        }
    }

    private void displayFailBitmap(BitmapDisplayView bitmapDisplayView) {
        if (bitmapDisplayView != null)
            bitmapDisplayView.displayFailBitmap();
        else
            DebugLogUtil.e(TAG, "displayFailBitmap bitmapDisplayView == null");
    }

    /**
     * A completed load with a null bitmap counts as a failure, and nothing is cached.
     */
    private void displayBitmapAndAddCache(BitmapDisplayView bitmapDisplayView, Bitmap bitmap, String imageFileName) {
        if (bitmap != null) {
            displayBitmap(bitmapDisplayView, bitmap);
            putBmp2Cache(bitmap, imageFileName);
        } else {
            displayFailBitmap(bitmapDisplayView);
        }
    }

    private void putBmp2Cache(Bitmap bitmap, String imageFileName) {
        if (mBitmapCacheManager != null) {
            synchronized (mBitmapCacheManagerLock) {
                if (mBitmapCacheManager != null) {
                    // Stored under the image path, which is the same key displayBitmap looks up,
                    // so the next display of this path is a cache hit.
                    mBitmapCacheManager.putBitmap2Cache(imageFileName, bitmap);
                }
            }
        } else {
            DebugLogUtil.e(TAG, "loadBitmapCompleted mBitmapCacheManager is null");
        }
    }

    private void sendMsgToUIThread(BitmapLoadHolder obj, int what) {
        if (mUIHandler != null) {
            synchronized (mUIHandlerLock) {
                if (mUIHandler != null) {
                    // obtainMessage takes a pooled Message and sendToTarget queues it on
                    // mUIHandler. This runs under the lock so release cannot null the handler
                    // between the check and the send.
                    Message message = mUIHandler.obtainMessage(what);
                    message.obj = obj;
                    message.sendToTarget();
                }
            }
        } else {
            DebugLogUtil.e(TAG, "sendMsgToUIThread mUIHandler == null");
        }

    }

    private void loadBitmapCompleted(Object msgObj) {
        if (msgObj != null) {
            BitmapLoadHolder bitmapLoadHolder = (BitmapLoadHolder) msgObj;
            BitmapDisplayView bitmapDisplayView = bitmapLoadHolder.getmBitmapDisplayView();
            if (bitmapDisplayView != null) {
                Bitmap bitmap = bitmapLoadHolder.getmBitmap();
                String imageFileName = bitmapLoadHolder.getmImageFileName();
                String displayImgName = bitmapDisplayView.getImagePath();
                // Acts only when the view still shows this path. For a view rebound to another
                // path, for example holder 'a.jpg' against view 'b.jpg', the result is neither
                // shown nor cached.
                if (displayImgName.equals(imageFileName)) {
                    displayBitmapAndAddCache(bitmapDisplayView, bitmap, imageFileName);
                } else {
                    DebugLogUtil.d(TAG, "loadBitmapCompleted load bitmap canceled");
                }
            }
        } else {
            DebugLogUtil.e(TAG, "loadBitmapCompleted handleMessage obj is null");
        }
    }

    private void loadBitmapFailed(Object msgObj) {
        if (msgObj != null) {
            BitmapLoadHolder bitmapLoadHolder = (BitmapLoadHolder) msgObj;
            BitmapDisplayView bitmapDisplayView = bitmapLoadHolder.getmBitmapDisplayView();
            // Uses the same path check as completion. TextUtils.equals lets a null path on either
            // side compare without throwing.
            if (bitmapDisplayView != null
                    && TextUtils.equals(bitmapDisplayView.getImagePath(), bitmapLoadHolder.getmImageFileName())) {
                displayFailBitmap(bitmapDisplayView);
            }
        } else {
            DebugLogUtil.e(TAG, "initUIHandler handleMessage obj is null");
        }
    }


}
