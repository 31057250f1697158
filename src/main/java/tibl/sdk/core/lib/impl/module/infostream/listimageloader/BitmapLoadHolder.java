/*
 * Carries one load request between the display manager, the load queue and the UI handler. It
 * holds the target view, image path, stage listener, net flag and requested sizes, plus the bitmap
 * once it is loaded. It is mutable and has no locking. The display manager creates it with a null
 * bitmap, and on the main thread, when a completion message arrives, reads the view, path and
 * bitmap back.
 */
package tibl.sdk.core.lib.impl.module.infostream.listimageloader;

import android.graphics.Bitmap;

public class BitmapLoadHolder {
    //图片位图加载后显示控件（此处一般为上层组件）
    private BitmapDisplayView mBitmapDisplayView;
    //加载后的位图
    private Bitmap mBitmap;
    //图片路径
    private String mImagePath;
    //图片文件加载的各个阶段监听方法类
    private BitmapLoadListener mBitmapLoadListener;
    //是否需要从网络加载
    private boolean mNeedLoadFromNet = false;
    //显示图片的宽度
    private int mViewWidth;
    //显示图片的高度
    private int mViewHeight;

    public BitmapLoadHolder(BitmapDisplayView bitmapDisplayView, Bitmap bitmap, String imagePath,
                            BitmapLoadListener bitmapLoadListener, boolean needLoadFromNet) {
        // Defaults both display sizes to 0, the same values BitmapDisplayManager passes when no
        // size is given.
        this(bitmapDisplayView, bitmap, imagePath, bitmapLoadListener, needLoadFromNet, 0, 0);
    }

    public BitmapLoadHolder(BitmapDisplayView bitmapDisplayView, Bitmap bitmap, String imagePath,
                            BitmapLoadListener bitmapLoadListener, boolean needLoadFromNet,
                            int viewWidth, int viewHeight) {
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
     * Returns the image path, which the UI handler compares with the view's current path to detect
     * recycled rows.
     */
    public String getmImageFileName() {
        return mImagePath;
    }

    public boolean ismNeedLoadFromNet() {
        return mNeedLoadFromNet;
    }

    /**
     * Sets the bitmap that completion handling displays and caches; if it is still null at
     * completion, the failure image is shown instead.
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
