/*
 * Carries one image load request: the target view, the path, the listener for load events, a flag
 * and the target size. It also has a bitmap slot that BitmapDisplayManager leaves empty and reads
 * back when a completion is handled on the main thread. The five-argument constructor delegates
 * with width and height 0, matching the size-less displayBitmap overload. Every field has a
 * setter, and a holder is passed by reference, so the loading side and the handler see the same
 * object.
 */
package tibl.f.f.f.f.infostream.listimageloader;

import android.graphics.Bitmap;

/**
 * @Description:加入下载队列的一个下载任务任务类
 */
public class BitmapLoadHolder {

    private int mViewWidth;
    private int mViewHeight;
    private BitmapDisplayView mBitmapDisplayView;
    private Bitmap mBitmap;
    private String mImagePath;
    private BitmapLoadListener mBitmapLoadListener;
    /**
     * Starts false, but both constructors overwrite it; BitmapDisplayManager fills it from its
     * isWriteSDCard argument.
     */
    private boolean mNeedLoadFromNet = false;

    public BitmapLoadHolder(BitmapDisplayView bitmapDisplayView, Bitmap bitmap,
                            String imagePath, BitmapLoadListener bitmapLoadListener,
                            boolean needLoadFromNet) {
        this(bitmapDisplayView, bitmap, imagePath, bitmapLoadListener, needLoadFromNet, 0, 0);
    }

    public BitmapLoadHolder(BitmapDisplayView bitmapDisplayView, Bitmap bitmap,
                            String imagePath, BitmapLoadListener bitmapLoadListener,
                            boolean needLoadFromNet, int viewWidth, int viewHeight) {
        super();
        this.mBitmapDisplayView = bitmapDisplayView;
        this.mBitmap = bitmap;
        this.mImagePath = imagePath;
        this.mBitmapLoadListener = bitmapLoadListener;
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
     * Returns mImagePath; BitmapDisplayManager compares it with the view's current path to decide
     * whether a result is stale.
     */
    public String getmImageFileName() {
        return mImagePath;
    }

    public boolean ismNeedLoadFromNet() {
        return mNeedLoadFromNet;
    }

    public void setmBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
    }

    public void setmBitmapDisplayView(BitmapDisplayView bitmapDisplayView) {
        this.mBitmapDisplayView = bitmapDisplayView;
    }

    public void setmBitmapLoadListener(BitmapLoadListener bitmapLoadListener) {
        this.mBitmapLoadListener = bitmapLoadListener;
    }

    public void setmImageFileName(String imageFileName) {
        this.mImagePath = imageFileName;
    }

    public void setmNeedLoadFromNet(boolean needLoadFromNet) {
        this.mNeedLoadFromNet = needLoadFromNet;
    }

}
