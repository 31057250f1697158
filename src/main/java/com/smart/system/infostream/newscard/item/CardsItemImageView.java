/*
 * A rounded image view that serves as a BitmapDisplayView target. Callers set the image path and
 * fixed size, and the display methods paint the view's background with either a bitmap or the
 * default colour. mPlayingImagePath remembers which path is drawn, so repeated calls for the same
 * image change nothing. Each newly applied bitmap plays the loading animation unless
 * setUseAnim(false) was called.
 */
package com.smart.system.infostream.newscard.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.smart.system.infostream.R;
import com.smart.system.infostream.listimageloader.BitmapDisplayView;
import com.smart.system.videoplayer.widget.RoundImageView;

@SuppressLint("AppCompatCustomView")
public class CardsItemImageView extends RoundImageView implements BitmapDisplayView {
    private String TAG = "CardsItemImageView";
    private @Nullable
    String mImagePath;
    private String mPlayingImagePath;
    private Animation animation;
    private int mFixedHeight;
    private int mFixedWidth;
    /**
     * Defaults to true, so the loading animation plays unless a caller turns it off.
     */
    private boolean useAnim = true;

    public CardsItemImageView(Context context) {
        super(context);
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.smart_info_card_item_imageview_loadimage);
    }

    public CardsItemImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Both constructors load the animation; built with the one-argument constructor,
        // mPlayingImagePath stays null.
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.smart_info_card_item_imageview_loadimage);
        mPlayingImagePath = "";
    }

    @Override
    public void displayCorrectBitmap(Bitmap bitmap) {
        // The bitmap is applied only when a path is set and differs from the one drawn. For
        // example, with "a" already drawn, a second call for "a" is skipped. The image goes into
        // the background, not the image source.
        if (mImagePath != null && !mImagePath.equals(mPlayingImagePath)) {
            // Stops any running animation before the new bitmap is set and the animation restarts.
            clearAnimation();
            setBackground(new BitmapDrawable(bitmap));
            mPlayingImagePath = mImagePath;
            if (useAnim) {
                startAnimation(animation);
            }
        }
    }


    @Override
    public void displayDefaultBitmap() {
        // Resets to the default colour unless the requested path is already drawn. Clearing
        // mPlayingImagePath means the next bitmap for any path will be applied. A null path always
        // resets.
        if (mImagePath == null || !mImagePath.equals(mPlayingImagePath)) {
            setBackground(getResources().getDrawable(R.color.smart_info_card_item_image_def_color));
            mPlayingImagePath = null;
        }
    }

    @Override
    public void displayFailBitmap() {
        if (mImagePath == null || !mImagePath.equals(mPlayingImagePath)) {
            setBackground(getResources().getDrawable(R.color.smart_info_card_item_image_def_color));
            mPlayingImagePath = null;
        }
    }

    @Override
    public int getFixedHeight() {
        // Zero until setFixdHeight is called; the same holds for the width.
        return mFixedHeight;
    }

    @Override
    public int getFixedWidth() {
        return mFixedWidth;
    }

    @Override
    public void loadImgComplete(String url) {

    }

    @Override
    public String getImagePath() {
        return mImagePath;
    }

    @Override
    public ImageView getDisplayBitmapImageView() {
        return this;
    }

    public void setFixdHeight(int fixdHeight) {
        mFixedHeight = fixdHeight;
    }

    public void setFixdWidth(int fixdWidth) {
        mFixedWidth = fixdWidth;
    }

    @Override
    public void setImagePath(String imagePath) {
        this.mImagePath = imagePath;
    }

    public void setUseAnim(boolean useAnim) {
        this.useAnim = useAnim;
    }
}
