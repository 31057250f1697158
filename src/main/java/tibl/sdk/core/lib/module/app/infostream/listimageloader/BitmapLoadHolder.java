/*
 * Carries one load request, namely target view, image path, listener, network flag and view size,
 * from the display manager to the loader and back through the listener. The result bitmap is
 * stored in it with setmBitmap. getmImageFileName returns the same path that the display manager
 * compares with the view's current path.
 */
package tibl.sdk.core.lib.module.app.infostream.listimageloader;

import android.graphics.Bitmap;

public class BitmapLoadHolder {
	
	private boolean mNeedLoadFromNet;
	
	private BitmapDisplayView mBitmapDisplayView;
	
	/**
	 * Null when created by the display manager. A null value on completion makes the view show the
	 * fail image.
	 */
	private Bitmap mBitmap;
	
	private String mImagePath;
	
	private BitmapLoadListener mBitmapLoadListener;

	private int mViewWidth;
	
	private int mViewHeight;
	
	/**
	 * Leaves the width and height at 0, the same values the display manager passes when no size is
	 * given.
	 */
	public BitmapLoadHolder(BitmapDisplayView bitmapDisplayView, Bitmap bitmap, String imagePath, 
			BitmapLoadListener bitmapLoadListener, boolean needLoadFromNet) {
		this(bitmapDisplayView, bitmap, imagePath, bitmapLoadListener, needLoadFromNet, 0, 0);
	}
	
	public BitmapLoadHolder(BitmapDisplayView bitmapDisplayView, Bitmap bitmap, String imagePath, 
			BitmapLoadListener bitmapLoadListener, boolean needLoadFromNet, int viewWidth, int viewHeight) {
		super();
		this.mBitmapDisplayView = bitmapDisplayView;
		this.mBitmap = bitmap;
		this.mImagePath = imagePath;
		this.mBitmapLoadListener = bitmapLoadListener;
		this.mNeedLoadFromNet = needLoadFromNet;
		this.mViewWidth = viewWidth;
		this.mViewHeight = viewHeight;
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
	 * Returns the image path given at construction or set by setmImageFileName.
	 */
	public String getmImageFileName() {
		return mImagePath;
	}

	public boolean ismNeedLoadFromNet() {
		return mNeedLoadFromNet;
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

	public void setmNeedLoadFromNet(boolean mNeedLoadFromNet) {
		this.mNeedLoadFromNet = mNeedLoadFromNet;
	} 
	
}
