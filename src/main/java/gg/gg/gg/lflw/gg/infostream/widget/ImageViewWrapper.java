/*
 * Adapts a plain ImageView to the BitmapDisplayView contract by painting either a placeholder
 * color or the loaded bitmap as the view's background. It keeps two paths: the one last requested
 * through setImagePath and the one whose bitmap is already on screen. Each display call compares
 * them and only touches the view when they differ, so repeated callbacks for the same image don't
 * redraw it. The fixed width and height are plain values set by the owner and handed back through
 * the getters.
 */
package gg.gg.gg.lflw.gg.infostream.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import androidx.annotation.Nullable;
import android.widget.ImageView;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.listimageloader.BitmapDisplayView;

public class ImageViewWrapper implements BitmapDisplayView {
    private String TAG = "BitmapDisplayViewWrapper";
    private ImageView mImageView;
    @Nullable
    private String mImagePath;
    /**
     * 当前已显示的图片路径
     */
    private String mPlayingImagePath;

    private int mFixedWidth;
    private int mFixedHeight;


    public ImageViewWrapper(ImageView imageView) {
        mImageView = imageView;
        // An empty string stands for nothing displayed yet, so the first real path always differs
        // from it.
        mPlayingImagePath = "";
    }

    @Override
    public void displayDefaultBitmap() {
        // The placeholder is skipped only when a non-null requested path is already on screen;
        // clearing the shown path afterwards lets the next correct bitmap for any path be applied.
        if (mImagePath == null || !mImagePath.equals(mPlayingImagePath)) {
            mImageView.setBackgroundColor(mImageView.getContext().getResources().getColor(R.color.smart_info_card_item_image_def_color));
            mPlayingImagePath = "";
        }
    }

    @Override
    public void displayFailBitmap() {
        // Same rule as the default case: a failure never replaces an image already shown for the
        // requested path.
        if (mImagePath == null || !mImagePath.equals(mPlayingImagePath)) {
            mImageView.setBackgroundColor(mImageView.getContext().getResources().getColor(R.color.smart_info_card_item_image_def_color));
            mPlayingImagePath = "";
        }
    }

    @Override
    public void displayCorrectBitmap(Bitmap bitmap) {
        // Example: with "a" requested and "a" already shown, nothing happens; with "b" requested,
        // the bitmap is set and "b" becomes the shown path.
        if(mImagePath != null && !mImagePath.equals(mPlayingImagePath)) {
            mImageView.setBackground(new BitmapDrawable(bitmap));
            mPlayingImagePath = mImagePath;
        }
    }

    @Override
    public ImageView getDisplayBitmapImageView() {
        return mImageView;
    }

    @Override
    public void setImagePath(String path) {
        mImagePath = path;
    }

    @Override
    public String getImagePath() {
        return mImagePath;
    }

    @Override
    public void loadImgComplete(String savePath) {

    }

    @Override
    public int getFixedWidth() {
        return mFixedWidth;
    }

    public void setFixdWidth(int fixdWidth) {
        mFixedWidth = fixdWidth;
    }

    @Override
    public int getFixedHeight() {
        return mFixedHeight;
    }

    public void setFixdHeight(int fixdHeight) {
        mFixedHeight = fixdHeight;
    }
}
