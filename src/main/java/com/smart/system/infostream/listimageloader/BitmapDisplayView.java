/*
 * Surface a list item exposes to the image loader: placeholder, failure and loaded-bitmap display,
 * plus the stored image path that the manager compares to drop older results.
 */
package com.smart.system.infostream.listimageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface BitmapDisplayView {
    public void displayDefaultBitmap();

    public void displayFailBitmap();

    public void displayCorrectBitmap(Bitmap bitmap);

    public void setImagePath(String imagePath);

    public String getImagePath();

    public void loadImgComplete(String url);

    public int getFixedWidth();

    public int getFixedHeight();

    public ImageView getDisplayBitmapImageView();
}
