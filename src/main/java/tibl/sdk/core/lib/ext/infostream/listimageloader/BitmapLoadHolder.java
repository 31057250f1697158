/*
 * Carries one image request between BitmapDisplayManager and the loader. It holds the target view,
 * the file name, the listener to report through, whether network fetching is allowed, and the view
 * size. The bitmap starts null. The display side reads the result through getmBitmap on this same
 * object after completion is reported, so whoever completes the load must store the bitmap here
 * first.
 */
package tibl.sdk.core.lib.ext.infostream.listimageloader;

import android.graphics.Bitmap;

public class BitmapLoadHolder {
	
	private BitmapDisplayView mBitmapDisplayView;
	private Bitmap mBitmap;
	/**
	 * Holds the value passed as imageFileName; getmImageFileName and setmImageFileName read and
	 * write it, and it is compared with the view's path to detect stale results.
	 */
	private String mImagePath;
	private BitmapLoadListener mBitmapLoadListener;
	//标示是否需要从网络上获取图片
	private boolean mNeedLoadFromNet = false;

	//控件的宽度和高度，默认为0
	private int mViewWidth;
	private int mViewHeight;
	
	public BitmapLoadHolder(BitmapDisplayView bitmapDisplayView, Bitmap bitmap, String imageFileName, BitmapLoadListener listener, boolean needLoadFromNet, int viewWidth, int viewHeight) {
		super();
		this.mBitmapDisplayView = bitmapDisplayView;
		this.mBitmap = bitmap;
		this.mImagePath = imageFileName;
		this.mBitmapLoadListener = listener;
		this.mNeedLoadFromNet = needLoadFromNet;
		this.mViewWidth = viewWidth;
		this.mViewHeight = viewHeight;
	}
	/**
	 * Leaves width and height at 0.
	 */
	public BitmapLoadHolder(BitmapDisplayView bitmapDisplayView, Bitmap bitmap, String imageFileName, BitmapLoadListener listener, boolean needLoadFromNet) {
		this(bitmapDisplayView, bitmap, imageFileName, listener, needLoadFromNet, 0, 0);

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
	/**
	 * Storing the result here lets the completed holder carry it to the UI thread.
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
