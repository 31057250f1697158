/*
 * Cell-side contract: the display manager stores the requested path here, compares it when results
 * arrive and calls the three display methods.
 */
package gg.gg.gg.lflw.gg.a.infostream.listimageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface BitmapDisplayView {
    void displayDefaultBitmap();
    void displayFailBitmap();
    void displayCorrectBitmap(Bitmap bitmap);
    ImageView getDisplayBitmapImageView();
    void setImagePath(String imagePath);
    String getImagePath();
    void loadImgComplete(String imagePath);
    int getFixedWidth();
    int getFixedHeight();
}
