/*
 * Adapts an ImageView to the loader's BitmapDisplayView contract, painting bitmaps as the view's
 * background rather than its image content. The loader sets the requested path, then calls the
 * default, fail or correct display method. Each one compares that path with the path whose bitmap
 * is already showing, so an image already on screen is neither wiped nor redrawn.
 */
package gg.gg.gg.lflw.gg.a.infostream.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import androidx.annotation.Nullable;
import android.widget.ImageView;

import gg.gg.gg.lflw.gg.a.infostream.listimageloader.BitmapDisplayView;
import gg.gg.gg.lflw.gg.infostream.R;

public class ImageViewWrapper implements BitmapDisplayView {

    private ImageView mImageView;
    @Nullable
    private String mImagePath;
    private int mFixedWidth, mFixedHeight;
    private String TAG = "BitmapDisplayViewWrapper";
    /**
     * Path whose bitmap is on the background now; it is reset whenever the placeholder colour is
     * painted.
     */
    private String mPlayingImagePath;

    public ImageViewWrapper(ImageView imageView) {
        this.mImageView = imageView;
        mPlayingImagePath = "";
    }


    @Override
    public void displayDefaultBitmap() {
        // This is skipped only when the requested path's bitmap is already showing, so a late
        // placeholder call cannot wipe a finished image. A null path always gets the placeholder
        // colour.
        if (null == mImagePath || !mImagePath.equals(mPlayingImagePath)) {
            mImageView.setBackgroundColor(mImageView.getContext().getResources().getColor(R.color.smart_info_card_item_image_def_color));
            mPlayingImagePath = "";
        }
    }

    @Override
    public void displayFailBitmap() {
        if (null == mImagePath || !mImagePath.equals(mPlayingImagePath)) {
            mImageView.setBackgroundColor(mImageView.getContext().getResources().getColor(R.color.smart_info_card_item_image_def_color));
            mPlayingImagePath = "";
        }
    }

    @Override
    public void displayCorrectBitmap(Bitmap bitmap) {
        // A null path, or a path already shown, leaves the background untouched, so delivering the
        // same bitmap again does no work.
        if (null != mImagePath && !mImagePath.equals(mPlayingImagePath)) {
            mImageView.setBackground(new BitmapDrawable(bitmap));
            mPlayingImagePath = mImagePath;
        }
    }

    @Override
    public ImageView getDisplayBitmapImageView() {
        return mImageView;
    }

    @Override
    public void setImagePath(String imagePath) {
        this.mImagePath = imagePath;
    }

    @Override
    public String getImagePath() {
        return mImagePath;
    }

    @Override
    public void loadImgComplete(String imagePath) {
    }

    /**
     * Zero until setFixdWidth is called.
     */
    @Override
    public int getFixedWidth() {
        return mFixedWidth;
    }

    public void setFixdWidth(int fixdWidth) {
        this.mFixedWidth = fixdWidth;
    }

    @Override
    public int getFixedHeight() {
        return mFixedHeight;
    }

    public void setFixdHeight(int fixdHeight) {
        this.mFixedHeight = fixdHeight;
    }
}
