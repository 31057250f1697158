/*
 * Adapter that lets a plain ImageView take part in list image loading by wrapping it as a
 * BitmapDisplayView. It draws loaded bitmaps into the view's background, not its image source. It
 * also records which path is on screen, so rebinding to the same path does not redraw. The fail
 * and default calls paint a theme color only when the requested path is not the one already shown.
 */
package ticl.h.h.h.h.a.infostream.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import ticl.h.h.h.h.a.infostream.listimageloader.BitmapDisplayView;
import ticl.h.h.h.h.infostream.R;

/**
 * 重复显示一张图的时候检查是否需要重新更换显示，比如看
 * RecyclerView的ViewHolder重用的时候，需要重新判断是否要显示
 */

public class ImageViewWrapper implements BitmapDisplayView {
    private String TAG = "BitmapDisplayViewWrapper";
    /**
     * 正在显示的图片路径
     */
    private String mPlayingImagePath;
    private @Nullable
    String mImagePath;
    private int mFixedWidth;
    private int mFixedHeight;
    /**
     * The wrapped view, fixed at construction and returned to the loader as the drawing target.
     */
    private ImageView mImageView;

    public ImageViewWrapper(ImageView imageView) {
        mImageView = imageView;
        mPlayingImagePath = "";
    }

    @Override
    public ImageView getDisplayBitmapImageView() {
        return mImageView;
    }

    @Override
    public void displayCorrectBitmap(Bitmap bitmap) {
        // A null requested path never draws. A path equal to the one recorded as shown is skipped,
        // so a recycled row keeps its picture.
        if (mImagePath != null && !mImagePath.equals(mPlayingImagePath)) {
            mImageView.setBackground(new BitmapDrawable(bitmap));
            mPlayingImagePath = mImagePath;
        }
    }

    @Override
    public void displayFailBitmap() {
        // A null path always resets to the placeholder color. A path already on screen keeps its
        // bitmap, so a late failure report for that path does not wipe a good image.
        if (mImagePath == null || !mImagePath.equals(mPlayingImagePath)) {
            mImageView.setBackgroundColor(mImageView.getContext().getResources().getColor(R.color.smart_info_card_item_image_def_color));
            // Clearing the recorded path lets the next successful load for any requested path draw
            // again.
            mPlayingImagePath = "";
        }
    }

    @Override
    public void displayDefaultBitmap() {
        if (mImagePath == null || !mImagePath.equals(mPlayingImagePath)) {
            mImageView.setBackgroundColor(mImageView.getContext().getResources().getColor(R.color.smart_info_card_item_image_def_color));
            mPlayingImagePath = "";
        }
    }

    @Override
    public void loadImgComplete(String path) {

    }

    @Override
    public String getImagePath() {
        return mImagePath;
    }

    @Override
    public void setImagePath(String filePath) {
        mImagePath = filePath;
    }

    public void setFixdWidth(int width) {
        mFixedWidth = width;
    }

    public void setFixdHeight(int height) {
        mFixedHeight = height;
    }

    @Override
    public int getFixedWidth() {
        return mFixedWidth;
    }

    @Override
    public int getFixedHeight() {
        return mFixedHeight;
    }
}
