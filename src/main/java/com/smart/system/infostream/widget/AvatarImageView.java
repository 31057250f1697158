/*
 * Circular avatar view that is its own BitmapDisplayView target for the list image loader. Callers
 * set the image path and fixed size, and the loader reads them back through the getters before
 * calling one of the three display callbacks. mPlayingImagePath records which path is on screen,
 * so a repeated bitmap for the same path is not set again. Default and fail both clear that
 * record, so a later bitmap is always drawn.
 */
package com.smart.system.infostream.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.smart.system.infostream.listimageloader.BitmapDisplayView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * <p>Description  : 头像imageView。
 */

@SuppressLint("AppCompatCustomView")
public class AvatarImageView extends CircleImageView implements BitmapDisplayView {
    private String TAG = "AvatarImageView";

    //加载完图片，是否使用动画展示。
    private boolean useAnim = true;

    private String mPlayingImagePath;
    @Nullable
    private String mImagePath;
    private ColorDrawable mDefDrawable;

    private int mFixedHeight;
    private int mFixedWidth;

    public AvatarImageView(Context context) {
        super(context);
    }

    public AvatarImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Starts with no shown path recorded, so the first bitmap for a non-empty path gets drawn.
        mPlayingImagePath = "";
        // One placeholder color shared by the default and fail states.
        mDefDrawable = new ColorDrawable(0xff999999);
    }

    @Override
    public void displayCorrectBitmap(Bitmap bitmap) {
        // Skipped when no path is set or when this path is already showing, e.g. a second delivery
        // for the same path.
        if (mImagePath != null && !mImagePath.equals(mPlayingImagePath)) {
            setImageBitmap(bitmap);
            mPlayingImagePath = mImagePath;
        }
    }

    @Override
    public void displayDefaultBitmap() {
        setImageDrawable(mDefDrawable);
        // Clearing the record lets the next displayCorrectBitmap draw even for the same path.
        mPlayingImagePath = null;
    }

    @Override
    public void displayFailBitmap() {
        setImageDrawable(mDefDrawable);
        mPlayingImagePath = null;
    }

    @Override
    public ImageView getDisplayBitmapImageView() {
        // The view itself is the target, so the loader draws straight into it.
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

    @Override
    public String getImagePath() {
        return mImagePath;
    }

    @Override
    public void loadImgComplete(String originImagePath) {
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

    public void setUseAnim(boolean value) {
        useAnim = value;
    }
}
