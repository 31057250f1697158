/*
 * Implemented by item views that show images. The display manager calls the display methods and
 * uses setImagePath and getImagePath to discard stale load results.
 */
package tibl.sdk.core.lib.module.app.infostream.listimageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface BitmapDisplayView {
	
	public void displayCorrectBitmap(Bitmap bitmap);
	
	public void displayDefaultBitmap();
	
	public void displayFailBitmap();
	
	public int getFixedHeight();
	
	public int getFixedWidth();
	
	public ImageView getDisplayBitmapImageView();
	
	public String getImagePath();
	
	public void loadImgComplete(String imagePath);
	
	public void setImagePath(String imagePath);
	
}
