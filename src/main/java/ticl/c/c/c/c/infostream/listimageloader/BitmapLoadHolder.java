/*
 * Carries one load request between BitmapDisplayManager, the loader and the listener callbacks. It
 * holds the target view, the image path used as both cache key and match token, whether network
 * loading is allowed, the requested size, and the resulting bitmap once set. The same instance is
 * posted as the message object, so loadBitmapCompleted reads the bitmap from it.
 */
package ticl.c.c.c.c.infostream.listimageloader;

import android.graphics.Bitmap;

/**
 * 加载图片所用的持有类
 */

public class BitmapLoadHolder {

    private BitmapDisplayView  mBitmapDisplayView;
    /**
     * Null when created by BitmapDisplayManager. After construction it is filled only through
     * setmBitmap.
     */
    private Bitmap             mBitmap;
    /**
     * Exposed through getmImageFileName and setmImageFileName. This value is compared with the
     * view's current path before a result is shown.
     */
    private String             mImagePath;
    private boolean            mNeedLoadFromNet = false;
    private BitmapLoadListener mBitmapLoadListener;
    /**
     * Width and height are set only in the constructor and have no setters; the five-argument
     * constructor sets both to 0.
     */
    private int mViewWidth;
    private int mViewHeight;

    public BitmapLoadHolder(BitmapDisplayView bitmapDisplayView, Bitmap bitmap,
                            String imagePath, BitmapLoadListener bitmapLoadListener, boolean needLoadFromNet) {
        this(bitmapDisplayView, bitmap, imagePath, bitmapLoadListener, needLoadFromNet, 0, 0);
    }

    public BitmapLoadHolder(BitmapDisplayView bitmapDisplayView, Bitmap bitmap,
                            String imagePath, BitmapLoadListener bitmapLoadListener,
                            boolean needLoadFromNet, int viewWidth, int viewHeight) {
        this.mBitmapDisplayView = bitmapDisplayView;
        this.mBitmap = bitmap;
        this.mImagePath = imagePath;
        this.mBitmapLoadListener = bitmapLoadListener;
        this.mNeedLoadFromNet = needLoadFromNet;
        this.mViewWidth = viewWidth;
        this.mViewHeight = viewHeight;
    }

    public int getViewHeight() {
        return mViewHeight;
    }

    public int getViewWidth() {
        return mViewWidth;
    }

    public Bitmap getmBitmap() {
        return mBitmap;
    }

    public BitmapDisplayView getmBitmapDisplayView() {
        return mBitmapDisplayView;
    }

    public BitmapLoadListener getmBitmapLoadListener() {
        return mBitmapLoadListener;
    }

    public String getmImageFileName() {
        return mImagePath;
    }

    public boolean ismNeedLoadFromNet() {
        return mNeedLoadFromNet;
    }

    public void setmBitmap(Bitmap mBitmap) {
        this.mBitmap = mBitmap;
    }

    public void setmBitmapDisplayView(BitmapDisplayView mBitmapDisplayView) {
        this.mBitmapDisplayView = mBitmapDisplayView;
    }

    public void setmBitmapLoadListener(BitmapLoadListener mBitmapLoadListener) {
        this.mBitmapLoadListener = mBitmapLoadListener;
    }

    public void setmImageFileName(String mImagePath) {
        this.mImagePath = mImagePath;
    }

    public void setmNeedLoadFromNet(boolean mNeedLoadFromNet) {
        this.mNeedLoadFromNet = mNeedLoadFromNet;
    }
}
