/*
 * Adapts a plain ImageView to BitmapDisplayView. The loaded bitmap is drawn as the view's
 * background, and placeholders are a solid color from resources. mPlayingImagePath tracks which
 * path is on screen, so a repeated correct bitmap is skipped and a placeholder never covers the
 * bitmap of the current path.
 */
package ticl.sdk.lib.base.feed.infostream.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import ticl.sdk.lib.base.feed.infostream.R;
import ticl.sdk.lib.base.feed.infostream.listimageloader.BitmapDisplayView;

public class ImageViewWrapper implements BitmapDisplayView {
    private String TAG = "BitmapDisplayViewWrapper";
    private ImageView mImageView;
    @Nullable
    private String mImagePath;
    private int mFixedHeight;
    private int mFixedWidth;
    /**
     * Path whose bitmap is currently the background. An empty string means a placeholder or
     * nothing is showing.
     */
    private String mPlayingImagePath;

    public ImageViewWrapper(ImageView imageView) {
        mImageView = imageView;
        mPlayingImagePath = "";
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

    @Nullable
    @Override
    public String getImagePath() {
        return mImagePath;
    }

    @Override
    public void displayCorrectBitmap(Bitmap bitmap) {
        if (mImagePath != null && !mImagePath.equals(mPlayingImagePath)) {
            // The bitmap becomes the background, not the image source, so it is stretched to the
            // view's bounds.
            mImageView.setBackground(new BitmapDrawable(bitmap));
            mPlayingImagePath = mImagePath;
        }
    }

    @Override
    public void displayDefaultBitmap() {
        // The placeholder applies unless the current path is already on screen. For example, with
        // "a" shown and the path still "a", a late default call leaves the bitmap in place. A null
        // path always gets the placeholder.
        if (mImagePath == null || !mImagePath.equals(mPlayingImagePath)) {
            mImageView.setBackgroundColor(mImageView.getContext().getResources().getColor(R.color.smart_info_card_item_image_def_color));
            mPlayingImagePath = "";
        }
    }

    @Override
    public void displayFailBitmap() {
        if (mImagePath == null || !mImagePath.equals(mPlayingImagePath)) {
            mImageView.setBackgroundColor(mImageView.getContext().getResources().getColor(R.color.smart_info_card_item_image_def_color));
            mPlayingImagePath = "";
        }
    }

    public void setFixdHeight(int height) {
        mFixedHeight = height;
    }

    public void setFixdWidth(int width) {
        mFixedWidth = width;
    }

    @Override
    public void setImagePath(String imgPath) {
        mImagePath = imgPath;
    }

    @Override
    public void loadImgComplete(String viewDataKey) {

    }
}
