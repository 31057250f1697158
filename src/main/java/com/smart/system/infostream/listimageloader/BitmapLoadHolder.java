/*
 * Carries one image request between BitmapDisplayManager, the loader and its BitmapLoadListener:
 * target view, requested path, listener, network flag, view size and a bitmap slot.
 * BitmapDisplayManager builds it with a null bitmap. Its loadBitmapCompleted reads getmBitmap and
 * shows the failure image while the slot is still null.
 */
package com.smart.system.infostream.listimageloader;

import android.graphics.Bitmap;

public class BitmapLoadHolder {
    private BitmapDisplayView mBitmapDisplayView;
    private Bitmap mBitmap;
    /**
     * Read and written through getmImageFileName and setmImageFileName. This path is what the
     * display manager compares with the view's current path.
     */
    private String mImagePath;
    private BitmapLoadListener mBitmapLoadListener;
    private boolean mNeedLoadFromNet = false;
    /**
     * Width and height are set only in the constructor and have no setters, so they stay fixed for
     * the request.
     */
    private int mViewHeight;
    private int mViewWidth;

    /**
     * Leaves both view sizes at 0.
     */
    public BitmapLoadHolder(BitmapDisplayView bitmapDisplayView, Bitmap bitmap,
                            String imagePath, BitmapLoadListener bitmapLoadListener,
                            boolean needLoadFromNet) {
        this(bitmapDisplayView, bitmap, imagePath, bitmapLoadListener, needLoadFromNet, 0, 0);
    }

    public BitmapLoadHolder(BitmapDisplayView bitmapDisplayView, Bitmap bitmap, String imagePath, BitmapLoadListener bitmapLoadListener, boolean needLoadFromNet, int viewWidth, int viewHeight) {
        setmBitmapDisplayView(bitmapDisplayView);
        setmBitmap(bitmap);
        setmImageFileName(imagePath);
        setmBitmapLoadListener(bitmapLoadListener);
        setmNeedLoadFromNet(needLoadFromNet);
        mViewWidth = viewWidth;
        mViewHeight = viewHeight;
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

    public boolean ismNeedLoadFromNet() {
        return mNeedLoadFromNet;
    }

    public void setmNeedLoadFromNet(boolean mNeedLoadFromNet) {
        this.mNeedLoadFromNet = mNeedLoadFromNet;
    }

    public int getViewWidth() {
        return mViewWidth;
    }

    public int getViewHeight() {
        return mViewHeight;
    }
}
