/*
 * Implemented by item views: receives the default, failure or loaded bitmap and stores the image
 * path that BitmapDisplayManager compares against finished loads.
 */
package ticl.c.c.c.c.infostream.listimageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 用于加载图片的view
 */

public interface BitmapDisplayView {
    void displayDefaultBitmap();

    void displayFailBitmap();

    void displayCorrectBitmap(Bitmap bitmap);

    ImageView getDisplayBitmapImageView();

    void setImagePath(String imagePath);

    String getImagePath();


    int getFixedWidth();

    int getFixedHeight();

    void loadImgComplete(String imagePath);
}
