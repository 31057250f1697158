/*
 * Callbacks the display manager uses to show placeholder, failure or loaded images, and to store
 * the image path a view currently wants.
 */
package gg.gg.gg.lflw.gg.infostream.listimageloader;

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
