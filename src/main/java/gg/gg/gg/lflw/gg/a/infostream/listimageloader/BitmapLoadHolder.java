/*
 * Carries one load request through the pipeline: target view, requested path, listener to report
 * to, network flag, requested size and a bitmap slot. The display manager creates it with a null
 * bitmap and hands it to the load manager. It receives the same object back as the message
 * payload, where the path and bitmap are read. Zero sizes are what the shorter constructor and the
 * display manager's three-argument overload send.
 */
package gg.gg.gg.lflw.gg.a.infostream.listimageloader;

import android.graphics.Bitmap;

public class BitmapLoadHolder {
    private  BitmapDisplayView mBitmapDisplayView;
    private Bitmap mBitmap;
    private String mImagePath;
    private  BitmapLoadListener mBitmapLoadListener;
    private boolean mNeedLoadFromNet = false;

    private int mViewWidth;
    private int mViewHeight;
    public BitmapLoadHolder(BitmapDisplayView bitmapDisplayView,Bitmap bitmap, String imageFileName, BitmapLoadListener bitmapLoadListener,boolean needLoadFromNet){
        // Width and height default to 0 here.
        this(bitmapDisplayView, bitmap, imageFileName, bitmapLoadListener, needLoadFromNet,0,0);
    }
    public BitmapLoadHolder(BitmapDisplayView bitmapDisplayView,Bitmap bitmap, String imageFileName, BitmapLoadListener bitmapLoadListener,boolean needLoadFromNet,int viewWidth,int viewHeight){
        this.mBitmapDisplayView = bitmapDisplayView;
        this.mBitmap = bitmap;
        // The parameter and the getmImageFileName/setmImageFileName accessors call this a file
        // name, but the display manager passes the requested image path and compares it with the
        // view's stored path.
        this.mImagePath = imageFileName;
        this.mBitmapLoadListener = bitmapLoadListener;
        this.mNeedLoadFromNet = needLoadFromNet;
        this.mViewWidth = viewWidth;
        this.mViewHeight = viewHeight;
    }

    public int getViewWidth(){
        return mViewWidth;
    }


    public int getViewHeight(){
        return mViewHeight;
    }
    public  BitmapDisplayView getmBitmapDisplayView() {
        return mBitmapDisplayView;
    }

    public void setmBitmapDisplayView( BitmapDisplayView mBitmapDisplayView) {
        this.mBitmapDisplayView = mBitmapDisplayView;
    }

    public Bitmap getmBitmap() {
        return mBitmap;
    }

    public void setmBitmap(Bitmap mBitmap) {
        this.mBitmap = mBitmap;
    }

    public String getmImageFileName() {
        return mImagePath;
    }

    public void setmImageFileName(String mImageFileName) {
        this.mImagePath = mImageFileName;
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
