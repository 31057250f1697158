/*
 * Carries one load request between the display manager, the load manager and the main-thread
 * handler. It holds the target view, the requested path, the listener to report to, whether
 * network loading is wanted, a target size, and the slot the resulting bitmap is read from. All
 * fields are plain and mutable. The handler reads the view, path and bitmap when a completion or
 * failure message arrives.
 */
package ticl.core.client.common.component.app.infostream.listimageloader;

import android.graphics.Bitmap;

public class BitmapLoadHolder {
    private BitmapDisplayView mBitmapDisplayView;
    private Bitmap mBitmap;
    private String mImagePath;
    private BitmapLoadListener mBitmapLoadListener;
    private boolean mNeedLoadFromNet = false;
    private int mViewWidth;
    private int mViewHeight;

    /**
     * Leaves the target size at 0 by 0.
     */
    public BitmapLoadHolder(BitmapDisplayView bitmapDisplayView, Bitmap bitmap, String imagePath, BitmapLoadListener bitmapLoadListener, boolean needLoadFromNet) {
        this(bitmapDisplayView, bitmap, imagePath, bitmapLoadListener, needLoadFromNet, 0, 0);
    }

    public BitmapLoadHolder(BitmapDisplayView bitmapDisplayView, Bitmap bitmap, String imagePath, BitmapLoadListener bitmapLoadListener, boolean needLoadFromNet, int viewWidth, int viewHeight) {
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

    /**
     * Returns the image path, which the display manager compares with the view's current path and
     * uses as the cache key.
     */
    public String getmImageFileName() {
        return mImagePath;
    }

    public boolean ismNeedLoadFromNet() {
        return mNeedLoadFromNet;
    }

    /**
     * loadBitmapCompleted reads this value; if it is left null, a completed request shows the
     * failure image.
     */
    public void setmBitmap(Bitmap mBitmap) {
        this.mBitmap = mBitmap;
    }

    public void setmBitmapDisplayView(BitmapDisplayView mBitmapDisplayView) {
        this.mBitmapDisplayView = mBitmapDisplayView;
    }

    public void setmBitmapLoadListener(BitmapLoadListener mBitmapLoadListener) {
        this.mBitmapLoadListener = mBitmapLoadListener;
    }

    public void setmImageFileName(String mImageFileName) {
        this.mImagePath = mImageFileName;
    }

    public void setmNeedLoadFromNet(boolean mNeedLoadFromNet) {
        this.mNeedLoadFromNet = mNeedLoadFromNet;
    }
}
