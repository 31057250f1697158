package tibl.sdk.core.lib.ext.infostream.listimageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Callbacks a list item implements so BitmapDisplayManager can show a placeholder, a failure or a
 * loaded bitmap, and record which image path the item currently wants so stale results are
 * skipped.
 */
public interface BitmapDisplayView {

	public void displayFailBitmap();

	public void displayDefaultBitmap();

	/**
	 * 功能描述: 显示的图片
	 */
	public void displayCorrectBitmap(Bitmap bitmap);
	
	/**
	 * 功能描述:设置将要显示的图片路径
	 */
	public void setImagePath(String imagePath);

	/**
	 * 最初的图片设置时候的路径
	 */
	public String getImagePath();

	public void loadImgComplete(String imagePath);

	/**
	 * 获取最后要显示控件的宽和高
     */
	public int getFixedWidth();
	public int getFixedHeight();
	public ImageView getDisplayBitmapImageView();

}
