/*
 * Carries one load request between the display manager and the loader. It holds the view to
 * update, the path that view was bound to, the listener to report through, whether network loading
 * is allowed, the target size and, once loaded, the bitmap. The handler reads the path back to
 * decide whether the view still wants this result.
 */
package tibl.g.g.g.g.infostream.listimageloader;

import android.graphics.Bitmap;

/**
 * 图片加载信息类
 */
public class BitmapLoadHolder {
    /**
     * Null when the display manager creates the holder. A bitmap is expected here before
     * completion is reported; if it is still null, the fail image is shown instead.
     */
    private Bitmap mBitmap;
    private BitmapDisplayView mBitmapDisplayView;
    private BitmapLoadListener mBitmapLoadListener;
    /**
     * Read back through getmImageFileName and compared with the view's current path.
     */
    private String mImagePath;
    private boolean mNeedLoadFromNet = false;
    /**
     * Width and height stay 0 when the caller gave no size.
     */
    private int mViewWidth;
    private int mViewHeight;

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
        this.mBitmap = bitmap;
    }

    public void setmBitmapDisplayView(BitmapDisplayView bitmapDisplayView) {
        this.mBitmapDisplayView = bitmapDisplayView;
    }

    public void setmBitmapLoadListener(BitmapLoadListener bitmapLoadListener) {
        this.mBitmapLoadListener = bitmapLoadListener;
    }

    public void setmImageFileName(String imagePath) {
        this.mImagePath = imagePath;
    }

    public void setmNeedLoadFromNet(boolean needLoadFromNet) {
        this.mNeedLoadFromNet = needLoadFromNet;
    }

    /**
     * Short form for callers without a view size; width and height default to 0.
     */
    public BitmapLoadHolder(BitmapDisplayView bitmapDisplayView, Bitmap bitmap,
                            String imagePath, BitmapLoadListener bitmapLoadListener,
                            boolean needLoadFromNet) {
        this(bitmapDisplayView, bitmap, imagePath, bitmapLoadListener, needLoadFromNet, 0, 0);
    }

    public BitmapLoadHolder(BitmapDisplayView bitmapDisplayView, Bitmap bitmap, String imagePath,
                            BitmapLoadListener bitmapLoadListener, boolean needLoadFromNet,
                            int viewWidth, int viewHeight) {
        this.mBitmapDisplayView = bitmapDisplayView;
        this.mBitmap = bitmap;
        this.mImagePath = imagePath;
        this.mBitmapLoadListener = bitmapLoadListener;
        this.mNeedLoadFromNet = needLoadFromNet;
        this.mViewWidth = viewWidth;
        this.mViewHeight = viewHeight;
    }
}
