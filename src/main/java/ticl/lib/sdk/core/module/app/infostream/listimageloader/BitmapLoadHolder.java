/*
 * Carries one load request and its result between the display manager, the loader and the
 * main-thread handler: the target view, the file name, the listener to notify, whether a network
 * fetch is allowed and the requested size. The fields have no synchronization; the display manager
 * reads the holder on the main thread after receiving it in a handler message.
 */
package ticl.lib.sdk.core.module.app.infostream.listimageloader;

import android.graphics.Bitmap;

public class BitmapLoadHolder {

    private BitmapDisplayView mBitmapDisplayView;
    private Bitmap mBitmap;
    /**
     * Named as a path but set and read through the ImageFileName accessors; it holds the string
     * that is compared against the view's current path.
     */
    private String mImagePath;
    private BitmapLoadListener mBitmapLoadListener;
    /**
     * The false default is overwritten by both constructors.
     */
    private boolean mNeedLoadFromNet = false;
    private int mViewWidth;
    private int mViewHeight;


    public BitmapLoadHolder(BitmapDisplayView bitmapDisplayView, Bitmap bitmap,
                            String imageFileName, BitmapLoadListener bitmapLoadListener, boolean needLoadFromNet) {
        // The five-argument form leaves the width and height at 0.
        this(bitmapDisplayView, bitmap, imageFileName, bitmapLoadListener, needLoadFromNet, 0, 0);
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

    public BitmapLoadHolder(BitmapDisplayView bitmapDisplayView, Bitmap bitmap,
                            String imageFileName, BitmapLoadListener bitmapLoadListener, boolean needLoadFromNet, int viewWidth, int viewHeight) {
        this.mBitmapDisplayView = bitmapDisplayView;
        this.mBitmap = bitmap;
        this.mImagePath = imageFileName;
        this.mBitmapLoadListener = bitmapLoadListener;
        this.mNeedLoadFromNet = needLoadFromNet;
        // The width and height are stored as given, with no check, so 0 or negative values pass
        // through unchanged.
        mViewWidth = viewWidth;
        mViewHeight = viewHeight;
    }
}
