/*
 * A circular image view that implements BitmapDisplayView. A caller records the wanted path with
 * setImagePath. displayCorrectBitmap then shows a bitmap only for a non-null path that is not
 * already on screen. The default and fail calls both show one fixed color drawable and clear the
 * shown path. Fixed width and height stay 0 until their setters are called.
 */
package gg.gg.gg.lflw.gg.a.infostream.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import gg.gg.gg.lflw.gg.a.infostream.listimageloader.BitmapDisplayView;

@SuppressLint({"AppCompatCustomView"})
public class AvatarImageView extends CircleImageView implements BitmapDisplayView {
    private String TAG = "AvatarImageView";

    // Path requested by the caller; while it is null, displayCorrectBitmap ignores every bitmap.
    @Nullable
    private String mImagePath;
    // Path whose bitmap is on screen now, compared against mImagePath to skip repeat draws.
    private String mPlayingImagePath;

    private int mFixedWidth, mFixedHeight;
    private boolean useAnim = true;//默认使用动画
    // Shared by displayDefaultBitmap and displayFailBitmap, so the placeholder and failure states
    // look the same.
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
    public void displayDefaultBitmap() {
        setImageDrawable(mDefDrawable);
        mPlayingImagePath = "";
    }

    @Override
    public void displayFailBitmap() {
        setImageDrawable(mDefDrawable);
        mPlayingImagePath = "";
    }

    // Does not redraw when mImagePath already matches the shown path. Showing the default or fail
    // drawable resets mPlayingImagePath, so the same path can be shown again afterward.
    @Override
    public void displayCorrectBitmap(Bitmap bitmap) {
        // Skip if no path or the same image is already shown
        if (mImagePath == null || mImagePath.equals(mPlayingImagePath)) return;
        setImageBitmap(bitmap);
        mPlayingImagePath = mImagePath;
    }

    @Override
    public ImageView getDisplayBitmapImageView() {
        // The view itself is the ImageView that receives the bitmaps.
        return this;
    }

    @Override
    public void setImagePath(String imagePath) {
        mImagePath = imagePath;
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

    // Stored only so getFixedWidth can return it; nothing in this class sizes the view with it.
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

    public void setUseAnim(boolean useAnim) {
        this.useAnim = useAnim;
    }
}
