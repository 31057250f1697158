/*
 * Carries one load request from BitmapDisplayManager to the loader and back: the target view, the
 * requested path, the network flag, the target size, the listener, and a bitmap slot that starts
 * null. The completion handler reads the view, path and bitmap from the same object to decide what
 * to draw.
 */
package tibl.d.d.d.d.infostream.listimageloader;

import android.graphics.Bitmap;

/**
 * 封装展示Bitmap的View、Bitmap、图片路径和回调类
 */
public class BitmapLoadHolder {

    // 所关联的bitmap所对应的ImageView
    private BitmapDisplayView mBitmapDisplayView = null;

    // imageView所关联的bitmap
    private Bitmap mBitmap = null;

    private String mImagePath = null;

    private BitmapLoadListener mBitmapLoadListener = null;

    /**
     * It is only stored and exposed here; the shown code passes it through from displayBitmap.
     */
    private boolean mNeedLoadFromNet = false;

    /**
     * It is zero when built through the five-argument constructor or through the display manager's
     * overload without a size.
     */
    private int mViewWidth;

    private int mViewHeight;

    public BitmapLoadHolder(final BitmapDisplayView bitmapDisplayView,
                            final Bitmap bitmap,
                            final String imagePath,
                            final BitmapLoadListener bitmapLoadListener,
                            final boolean needLoadFromNet) {

        this(bitmapDisplayView, bitmap, imagePath, bitmapLoadListener, needLoadFromNet, 0, 0);
    }

    public BitmapLoadHolder(final BitmapDisplayView bitmapDisplayView,
                            final Bitmap bitmap,
                            final String imagePath,
                            final BitmapLoadListener bitmapLoadListener,
                            final boolean needLoadFromNet,
                            final int viewWidth,
                            final int viewHeight) {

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
     * Returns mImagePath, which the display manager compares against the view's current path to
     * decide whether a result is still wanted.
     */
    public String getmImageFileName() {

        return mImagePath;
    }

    public boolean ismNeedLoadFromNet() {

        return mNeedLoadFromNet;
    }

    /**
     * The load result is stored here, so it travels with the holder into the completion message.
     */
    public void setmBitmap(final Bitmap bitmap) {

        mBitmap = bitmap;
    }

    public void setmBitmapDisplayView(final BitmapDisplayView bitmapDisplayView) {

        mBitmapDisplayView = bitmapDisplayView;
    }

    public void setmBitmapLoadListener(final BitmapLoadListener bitmapLoadListener) {

        mBitmapLoadListener = bitmapLoadListener;
    }

    public void setmImageFileName(final String imageFileName) {

        mImagePath = imageFileName;
    }

    public void setmNeedLoadFromNet(final boolean needLoadFromNet) {

        mNeedLoadFromNet = needLoadFromNet;
    }
}
