/*
 * Circular avatar view that acts as its own BitmapDisplayView, so an image loader can ask for its
 * target ImageView, read the wanted path and fixed size, and then call one of the three display
 * methods. The loader sets the wanted path with setImagePath before loading. displayCorrectBitmap
 * then draws only when that path differs from the one last drawn. Failure and default both show a
 * grey ColorDrawable and clear the recorded path.
 */
package ticl.h.h.h.h.a.infostream.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import de.hdodenhof.circleimageview.CircleImageView;

import ticl.h.h.h.h.a.infostream.listimageloader.BitmapDisplayView;

/**
 * 圆形头像
 * ImageView
 */
@SuppressLint("AppCompatCustomView")
public class AvatarImageView extends CircleImageView implements BitmapDisplayView {
    private String TAG = "AvatarImageView";
    private boolean useAnim = true;
    /**
     * 正在显示的图片路径
     */
    private String mPlayingImagePath;
    /**
     * Path of the image the loader should fetch; null means nothing is requested, and
     * displayCorrectBitmap then never draws.
     */
    private @Nullable
    String mImagePath;
    /**
     * Size hints returned to the loader through getFixedWidth and getFixedHeight; both stay 0
     * until set.
     */
    private int mFixedWidth;
    private int mFixedHeight;
    /**
     * 默认背景色
     */
    private ColorDrawable mDefDrawable;

    public AvatarImageView(Context context) {
        super(context);
    }

    public AvatarImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPlayingImagePath = "";
        mDefDrawable = new ColorDrawable(0xff999999);
    }

    @Override
    public ImageView getDisplayBitmapImageView() {
        return this;
    }

    /**
     * 显示正确的图片
     *
     * @param bitmap
     */
    @Override
    public void displayCorrectBitmap(Bitmap bitmap) {
        // Skips the redraw when the requested path is already on screen, so a reused view bound
        // again to the same path keeps its bitmap.
        if (mImagePath != null && !mImagePath.equals(mPlayingImagePath)) {
            this.setImageBitmap(bitmap);
            mPlayingImagePath = mImagePath;
        }
    }

    /**
     * 加载图片错误的时候
     */
    @Override
    public void displayFailBitmap() {
        this.setImageDrawable(mDefDrawable);
        // Clearing the recorded path means the next displayCorrectBitmap for a requested path
        // draws again instead of being skipped.
        mPlayingImagePath = "";
    }

    /**
     * 默认图片/初始化显示
     */
    @Override
    public void displayDefaultBitmap() {
        this.setImageDrawable(mDefDrawable);
        mPlayingImagePath = "";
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

    public void setUseAnim(boolean useAnim) {
        this.useAnim = useAnim;
    }
}
