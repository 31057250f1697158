/*
 * Carries one load request from the display manager to the loader and back: the target view, the
 * wanted path, size hints, the network flag, the progress listener and, once loaded, the bitmap.
 * The display manager sends the holder as a message object. Before using the bitmap, it compares
 * the holder's path with the view's current path.
 */
package gg.gg.gg.lflw.gg.infostream.listimageloader;

import android.graphics.Bitmap;

public class BitmapLoadHolder {
    private BitmapDisplayView mBitmapDisplayView;
    private Bitmap mBitmap;
    private String mImagePath;
    private BitmapLoadListener mBitmapLoadListener;
    /**
     * Defaults to false, but both constructors overwrite it.
     */
    private boolean mNeedLoadFromNet = false;
    private int mViewWidth;
    private int mViewHeight;

    public BitmapLoadHolder(BitmapDisplayView bitmapDisplayView,
                            Bitmap bitmap,
                            String imagePath,
                            BitmapLoadListener bitmapLoadListener,
                            boolean needLoadFromNet) {
        // Uses zero for both view dimensions.
        this(bitmapDisplayView, bitmap, imagePath, bitmapLoadListener, needLoadFromNet, 0, 0);
    }

    public BitmapLoadHolder(BitmapDisplayView bitmapDisplayView,
                            Bitmap bitmap,
                            String imagePath,
                            BitmapLoadListener bitmapLoadListener,
                            boolean needLoadFromNet,
                            int viewWidth,
                            int viewHeight) {
        mBitmapDisplayView = bitmapDisplayView;
        mBitmap = bitmap;
        mImagePath = imagePath;
        mBitmapLoadListener = bitmapLoadListener;
        mNeedLoadFromNet = needLoadFromNet;
        mViewWidth = viewWidth;
        mViewHeight = viewHeight;
    }

    public int getViewWidth() {
        return mViewWidth;
    }

    public int getViewHeight() {
        return mViewHeight;
    }

    public BitmapDisplayView getmBitmapDisplayView() {
        return mBitmapDisplayView;
    }

    public void setmBitmapDisplayView(BitmapDisplayView mBitmapDisplayView) {
        this.mBitmapDisplayView = mBitmapDisplayView;
    }

    public Bitmap getmBitmap() {
        return mBitmap;
    }

    /**
     * If the bitmap is still null when completion is reported, the display manager shows the fail
     * image instead.
     */
    public void setmBitmap(Bitmap mBitmap) {
        this.mBitmap = mBitmap;
    }

    /**
     * Returns mImagePath, the same value the display manager compares with the view's current
     * path.
     */
    public String getmImageFileName() {
        return mImagePath;
    }

    public void setmImageFileName(String mImagePath) {
        this.mImagePath = mImagePath;
    }

    public BitmapLoadListener getmBitmapLoadListener() {
        return mBitmapLoadListener;
    }

    public void setmBitmapLoadListener(BitmapLoadListener mBitmapLoadListener) {
        this.mBitmapLoadListener = mBitmapLoadListener;
    }

    public boolean ismNeedLoadFromNet() {
        return mNeedLoadFromNet;
    }

    public void setmNeedLoadFromNet(boolean mNeedLoadFromNet) {
        this.mNeedLoadFromNet = mNeedLoadFromNet;
    }
}
