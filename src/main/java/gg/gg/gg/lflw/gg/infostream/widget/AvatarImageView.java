/*
 * A circular image view implementing BitmapDisplayView: the caller stores the expected image path,
 * then one of the display methods decides what appears. The default and failure cases show the
 * same grey placeholder and clear the record of what is on screen, while a loaded bitmap is
 * applied only when the stored path differs from that record, so the same image is not set twice.
 */
package gg.gg.gg.lflw.gg.infostream.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import gg.gg.gg.lflw.gg.infostream.listimageloader.BitmapDisplayView;

@SuppressLint("AppCompatCustomView")
public class AvatarImageView extends CircleImageView implements BitmapDisplayView {

    private String TAG = "AvatarImageView";

    @Nullable
    private String mImagePath;
    /**
     * Path of the bitmap currently shown; reset to empty by the default and failure displays.
     */
    private String mPlayingImagePath;

    /**
     * Reported through getFixedWidth and getFixedHeight; both stay 0 until setFixdWidth and
     * setFixdHeight are called.
     */
    private int mFixedWidth;
    private int mFixedHeight;

    private boolean useAnim = true;
    private ColorDrawable mDefDrawable;

    public AvatarImageView(Context context) {
        super(context);
    }

    public AvatarImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPlayingImagePath = "";
        // Opaque grey placeholder used by both the default and the failure display.
        mDefDrawable=  new ColorDrawable(0xff999999);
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

    @Override
    // 展示图片
    public void displayCorrectBitmap(Bitmap bitmap) {
        // A null path never shows a bitmap. Example: after a bitmap for path a was applied,
        // another bitmap for a is ignored until a default or failure display clears the record.
        if (mImagePath != null && !mImagePath.equals(mPlayingImagePath)) {
            setImageBitmap(bitmap);
            mPlayingImagePath = mImagePath;
        }
    }

    @Override
    public ImageView getDisplayBitmapImageView() {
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

    public void setUseAnim(boolean useAnim) {
        this.useAnim = useAnim;
    }

    @Override
    public void loadImgComplete(String savePath) {

    }

}
