/*
 * Carries one load request: the target view, the image path, the listener to notify, the net-load
 * flag and the view size. It also holds the resulting bitmap once it has been set. The display
 * manager creates holders with a null bitmap and passes them to the load queue. Completion
 * messages hand the same holder back, and its view, path and bitmap are read on the main thread.
 * The path field is read and written through getmImageFileName and setmImageFileName.
 */
package tibl.app.sdk.lib.module.core.infostream.listimageloader;

import android.graphics.Bitmap;

/**
 * 图片加载保持类，例如下载时使用
 *
 */

public class BitmapLoadHolder {
    // 展示该位图的View
    private BitmapDisplayView mBitmapDisplayView;
    // 需要存储的位图
    private Bitmap mBitmap;
    // 位图的路径
    private String mImagePath;
    // 加载位图的监听器
    private BitmapLoadListener mBitmapLoadListener;
    // 是否需要从网络加载
    private boolean mNeedLoadFromNet = false;
    /**
     * Pixel size passed through from displayBitmap. It is 0 when the caller gave no size.
     */
    private int mViewWidth;
    private int mViewHeight;

    public BitmapLoadHolder(BitmapDisplayView bitmapDisplayView, Bitmap bitmap, String imagePath,
            BitmapLoadListener bitmapLoadListener, boolean isNeedLoadFromeNet, int viewWidth, int viewHeight) {
        mBitmapDisplayView = bitmapDisplayView;
        mBitmap = bitmap;
        mImagePath = imagePath;
        mBitmapLoadListener = bitmapLoadListener;
        mNeedLoadFromNet = isNeedLoadFromeNet;
        mViewWidth = viewWidth;
        mViewHeight = viewHeight;
    }

    /**
     * Leaves width and height at 0, the same as the short displayBitmap overload.
     */
    public BitmapLoadHolder(BitmapDisplayView bitmapDisplayView, Bitmap bitmap, String imagePath,
            BitmapLoadListener bitmapLoadListener, boolean isNeedLoadFromeNet) {
        this(bitmapDisplayView, bitmap, imagePath, bitmapLoadListener, isNeedLoadFromeNet, 0, 0);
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

    public void setmBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public void setmBitmapDisplayView(BitmapDisplayView bitmapDisplayView) {
        mBitmapDisplayView = bitmapDisplayView;
    }

    public void setmBitmapLoadListener(BitmapLoadListener bitmapLoadListener) {
        mBitmapLoadListener = bitmapLoadListener;
    }

    public void setmImageFileName(String strImageFileName) {
        mImagePath = strImageFileName;
    }

    public void setmNeedLoadFromNet(boolean bNeedLoadFromNet) {
        mNeedLoadFromNet = bNeedLoadFromNet;
    }
}
