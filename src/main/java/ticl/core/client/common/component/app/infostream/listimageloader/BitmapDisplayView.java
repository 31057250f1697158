/*
 * Contract for the image frame the display manager draws into; its stored image path marks which
 * request the frame currently wants, and late results are checked against it.
 */
package ticl.core.client.common.component.app.infostream.listimageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 功能描述：图片像框接口
 */

public interface BitmapDisplayView {
    ImageView getDisplayBitmapImageView();

    String getImagePath();

    int getFixedWidth();
    int getFixedHeight();

    void displayCorrectBitmap(Bitmap bitmap);

    void displayFailBitmap();

    void displayDefaultBitmap();

    void loadImgComplete(String imagePath);

    void setImagePath(String imagePath);
}
