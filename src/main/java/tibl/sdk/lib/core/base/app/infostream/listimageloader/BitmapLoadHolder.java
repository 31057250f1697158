/*
 * Carries one image request between the display manager, the loader and the UI handler. It holds
 * the target view, the path, the listener to report to, the net-loading flag and the view size,
 * plus the loaded bitmap. Holders made by the display manager start with a null bitmap, and the
 * completion handler reads it back through getmBitmap when the load completes. The holder itself
 * does no locking, so the same object can be touched on loader threads and on the UI thread.
 */
package tibl.sdk.lib.core.base.app.infostream.listimageloader;

import android.graphics.Bitmap;

public class BitmapLoadHolder {
    private BitmapDisplayView mBitmapDisplayView = null;
    private Bitmap mBitmap = null;
    /**
     * The "" default is always overwritten by the constructor, which may store null if null is
     * passed.
     */
    private String mImagePath = "";
    private BitmapLoadListener mBitmapLoadListener = null;
    private boolean mNeedLoadFromNet = false;
    private int mViewWidth = 0;
    private int mViewHeight = 0;

    public BitmapLoadHolder(BitmapDisplayView bitmapDisplayView, Bitmap bitmap
            , String imagePath, BitmapLoadListener bitmapLoadListener
            , boolean needLoadFromNet) {
        // Width and height default to 0 when the caller has no view size.
        this(bitmapDisplayView, bitmap, imagePath, bitmapLoadListener, needLoadFromNet, 0, 0);
    }

    public BitmapLoadHolder(BitmapDisplayView bitmapDisplayView, Bitmap bitmap
            , String imagePath, BitmapLoadListener bitmapLoadListener
            , boolean needLoadFromNet, int viewWidth, int viewHeight) {
        mBitmapDisplayView = bitmapDisplayView;
        mBitmap = bitmap;
        mImagePath = imagePath;
        mBitmapLoadListener = bitmapLoadListener;
        mNeedLoadFromNet = needLoadFromNet;
        mViewWidth = viewWidth;
        mViewHeight = viewHeight;
    }

    public BitmapDisplayView getmBitmapDisplayView() {
        return mBitmapDisplayView;
    }

    public void setmBitmapDisplayView(BitmapDisplayView mBitmapDisplayView) {
        this.mBitmapDisplayView = mBitmapDisplayView;
    }

    public boolean ismNeedLoadFromNet() {
        return mNeedLoadFromNet;
    }

    public void setmNeedLoadFromNet(boolean mNeedLoadFromNet) {
        this.mNeedLoadFromNet = mNeedLoadFromNet;
    }

    public Bitmap getmBitmap() {
        return mBitmap;
    }

    public void setmBitmap(Bitmap mBitmap) {
        this.mBitmap = mBitmap;
    }

    /**
     * Returns the stored path. Both UI handlers compare it with the view's current path before
     * touching the view.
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

    public int getViewHeight() {
        return mViewHeight;
    }

    public int getViewWidth() {
        return mViewWidth;
    }
}
