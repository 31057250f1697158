/*
 * Carries one image request between the display manager, the loader queue and the main-thread
 * handler. It holds the target view, the image path, the listener to notify, an optional target
 * size and, once set, the loaded bitmap. Fields have no synchronization of their own.
 */
package ticl.h.h.h.h.infostream.listimageloader;

import android.graphics.Bitmap;

public class BitmapLoadHolder {
    /* bitmap display view */
    private BitmapDisplayView mBitmapDisplayView;

    /* bitmap */
    private Bitmap mBitmap;

    /* imagePath */
    private String mImagePath;

    /* BitmapLoadListener */
    private BitmapLoadListener mBitmapLoadListener;

    /**
     * The display manager passes its needLoad2Cache argument into this flag.
     */
    private boolean mNeedLoadFromNet = false;

    private int mViewWidth;
    private int mViewHeight;

    public BitmapLoadHolder(BitmapDisplayView bitmapDisplayView, Bitmap bitmap, String imagePath, BitmapLoadListener bitmapLoadListener, boolean needLoadFromNet) {
        // Width and height default to 0 when the caller has no target dimensions.
        this(bitmapDisplayView, bitmap, imagePath, bitmapLoadListener, needLoadFromNet, 0, 0);
    }

    public BitmapLoadHolder(BitmapDisplayView bitmapDisplayView, Bitmap bitmap, String imagePath, BitmapLoadListener bitmapLoadListener, boolean needLoadFromNet, int viewWidth, int viewHeight) {
        mBitmapDisplayView = bitmapDisplayView;
        mBitmap = bitmap;
        mImagePath = imagePath;
        mBitmapLoadListener = bitmapLoadListener;
        mNeedLoadFromNet = needLoadFromNet;
        mViewWidth = viewWidth;
        mViewHeight = viewHeight;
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
     * Returns the path given at construction. The display manager compares it with the view's
     * current path to discard stale results.
     */
    public String getmImageFileName() {
        return mImagePath;
    }

    public boolean ismNeedLoadFromNet() {
        return mNeedLoadFromNet;
    }

    /**
     * The display manager creates its holders with a null bitmap, so a loaded bitmap must be set
     * here before a completed event for it to be shown.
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
