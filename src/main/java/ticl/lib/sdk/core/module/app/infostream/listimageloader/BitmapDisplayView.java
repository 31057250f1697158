/*
 * Contract that a list cell implements so the display manager can draw the loaded, placeholder or
 * failure bitmap and can track which image path the cell currently wants.
 */
package ticl.lib.sdk.core.module.app.infostream.listimageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface BitmapDisplayView {

    void displayCorrectBitmap(Bitmap bitmap);

    void displayDefaultBitmap();

    void displayFailBitmap();

    String getImagePath();

    void setImagePath(String imagePath);

    ImageView getDisplayBitmapImageView();

    void loadImgComplete(final String imageFileName);

    int getFixedWidth();

    int getFixedHeight();

}
