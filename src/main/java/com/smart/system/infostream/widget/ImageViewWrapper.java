/*
 * Adapts a plain ImageView to BitmapDisplayView, painting both bitmaps and the placeholder color
 * as the view's background rather than its image. Callers set the path and fixed size, and the
 * loader then calls the display callbacks. mPlayingImagePath tracks the path currently shown.
 * Unlike the avatar view, default and fail leave the view alone when the current path is already
 * showing.
 */
package com.smart.system.infostream.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import androidx.annotation.Nullable;
import android.widget.ImageView;

import com.smart.system.infostream.R;
import com.smart.system.infostream.listimageloader.BitmapDisplayView;

public class ImageViewWrapper implements BitmapDisplayView {
    private String TAG = "BitmapDisplayViewWrapper";

    private String mPlayingImagePath;
    @Nullable
    private String mImagePath;

    private int mFixedHeight;
    private int mFixedWidth;
    private ImageView mImageView;

    public ImageViewWrapper(ImageView imageView) {
        mImageView = imageView;
        mPlayingImagePath = "";
    }

    @Override
    public void displayCorrectBitmap(Bitmap bitmap) {
        if (mImagePath != null && !mImagePath.equals(mPlayingImagePath)) {
            // Set as the background, so it is stretched to the view's bounds.
            mImageView.setBackground(new BitmapDrawable(bitmap));
            mPlayingImagePath = mImagePath;
        }
    }

    @Override
    public void displayDefaultBitmap() {
        // If path "x" is already showing, a late default or fail for "x" keeps the image; with no
        // path, the placeholder is always painted.
        if (mImagePath == null || !mImagePath.equals(mPlayingImagePath)) {
            mImageView.setBackgroundColor(mImageView.getContext().getResources().getColor(R.color.smart_info_card_item_image_def_color));
            // Clearing the record lets the next bitmap for this path be drawn.
            mPlayingImagePath = null;
        }
    }

    @Override
    public void displayFailBitmap() {
        if (mImagePath == null || !mImagePath.equals(mPlayingImagePath)) {
            mImageView.setBackgroundColor(mImageView.getContext().getResources().getColor(R.color.smart_info_card_item_image_def_color));
            mPlayingImagePath = null;
        }
    }

    @Override
    public ImageView getDisplayBitmapImageView() {
        return mImageView;
    }

    @Override
    public int getFixedHeight() {
        return mFixedHeight;
    }

    @Override
    public int getFixedWidth() {
        return mFixedWidth;
    }

    @Override
    public String getImagePath() {
        return mImagePath;
    }

    @Override
    public void loadImgComplete(String imagePath) {

    }

    public void setFixdHeight(int fixdHeight) {
        this.mFixedHeight = fixdHeight;
    }

    public void setFixdWidth(int fixdWidth) {
        this.mFixedWidth = fixdWidth;
    }

    @Override
    public void setImagePath(String imagePath) {
        this.mImagePath = imagePath;
    }
}
