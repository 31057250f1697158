/*
 * Circular avatar view that acts as a BitmapDisplayView, so image loading code can read its path
 * and fixed size and then hand it a bitmap or a placeholder. mPlayingImagePath records which path
 * is on screen. displayCorrectBitmap draws only when the requested path differs from it, while the
 * default and fail methods show a solid color drawable and clear it.
 */
package ticl.sdk.lib.base.feed.infostream.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import de.hdodenhof.circleimageview.CircleImageView;

import ticl.sdk.lib.base.feed.infostream.listimageloader.BitmapDisplayView;

@SuppressLint("AppCompatCustomView")
public class AvatarImageView extends CircleImageView implements BitmapDisplayView {
    private String TAG = "AvatarImageView";
    @Nullable
    private String mImagePath;
    private boolean useAnim = true;
    /**
     * Path whose bitmap is on screen. An empty string means a placeholder is showing.
     */
    private String mPlayingImagePath;
    /**
     * Both sizes stay 0 until setFixdWidth or setFixdHeight is called, and they are only reported
     * through the getters.
     */
    private int mFixedWidth;
    private int mFixedHeight;
    private ColorDrawable mDefDrawable;

    public AvatarImageView(Context context) {
        super(context);
    }

    public AvatarImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPlayingImagePath = "";
        mDefDrawable = new ColorDrawable(0xFF999999);
    }


    @Override
    public ImageView getDisplayBitmapImageView() {
        return this;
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
        // Example: with "a" already shown and the path still "a", the call is skipped. After
        // setImagePath("b") the bitmap is drawn and "b" is recorded. A null path never draws
        // anything.
        if (mImagePath != null && !mImagePath.equals(mPlayingImagePath)) {
            setImageBitmap(bitmap);
            // Default and fail images reset the shown path, so this path can be drawn again.
            mPlayingImagePath = mImagePath;
        }
    }

    @Override
    public void displayDefaultBitmap() {
        // Always replaces whatever is shown, even a correct bitmap for the current path.
        setImageDrawable(mDefDrawable);
        mPlayingImagePath = "";
    }


    @Override
    public void loadImgComplete(String viewDataKey) {
    }

    @Override
    public void displayFailBitmap() {
        setImageDrawable(mDefDrawable);
        mPlayingImagePath = "";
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

    public void setUseAnim(boolean useAnim) {
        this.useAnim = useAnim;
    }
}
