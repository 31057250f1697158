/*
 * Shows a card's picture as the view's background and keeps track of which image path is on
 * screen. An image loader calls it through the BitmapDisplayView methods. A real bitmap replaces
 * the background and, when enabled, plays the load animation once. A default or failure fills the
 * background with a solid colour. mImagePath holds the wanted path, and mPlayingImagePath holds
 * the path already drawn; comparing the two stops repeat redraws.
 */
package ticl.h.h.h.h.a.infostream.newscard.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.smart.system.videoplayer.widget.RoundImageView;

import ticl.h.h.h.h.a.infostream.listimageloader.BitmapDisplayView;
import ticl.h.h.h.h.infostream.R;

/**
 * cards里面的图片view
 */
@SuppressLint("AppCompatCustomView")
public class CardsItemImageView extends RoundImageView implements BitmapDisplayView {
    private String TAG = "CardsItemImageView";

    private boolean useAnim = true;
    private String mPlayingImagePath;
    private Animation animation;


    public CardsItemImageView(Context context) {
        super(context);
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.smart_info_card_item_imageview_loadimage);

    }


    /**
     * 正确加载bitmap的时候
     */
    @Override
    public void displayCorrectBitmap(Bitmap bitmap) {
        // No path, or the same path already drawn: skip, so a repeated callback for one image does
        // not redraw it or restart the animation.
        if (mImagePath == null || mImagePath.equals(mPlayingImagePath)) {
            return;
        }
        // Stops any animation still running from an earlier image before the new background goes
        // in.
        clearAnimation();
        // The bitmap goes in as the background drawable, not the image source, so the default and
        // failure colours replace it the same way.
        setBackground(new BitmapDrawable(bitmap));
        mPlayingImagePath = mImagePath;
        if (useAnim) {
            this.startAnimation(animation);
        }
    }

    /**
     * 显示默认bitmap的时候
     */
    @Override
    public void displayDefaultBitmap() {
        // The placeholder colour goes in unless the wanted path is the one already drawn; that
        // keeps a loaded image from being covered by a late default callback.
        if (mImagePath == null || !mImagePath.equals(mPlayingImagePath)) {
            setBackground(getResources().getDrawable(R.color.smart_info_card_item_image_def_color));
            // Clearing the drawn path lets the next displayCorrectBitmap for any path draw again.
            mPlayingImagePath = null;
        }
    }

    /**
     * 加载失败显示的bitmap
     */
    @Override
    public void displayFailBitmap() {
        // Same rule as the default case: a failure never covers an image already drawn for the
        // current path.
        if (mImagePath == null || !mImagePath.equals(mPlayingImagePath)) {
            setBackground(getResources().getDrawable(R.color.smart_info_card_item_image_def_color));
            mPlayingImagePath = null;
        }
    }

    @Override
    public void loadImgComplete(String path) {

    }

    /**
     * 获得ImageView
     */
    @Override
    public ImageView getDisplayBitmapImageView() {
        return this;
    }

    /**
     * 获得 imageView固定的高度
     */
    @Override
    public int getFixedHeight() {
        return mFixedHeight;
    }

    /**
     * 设置imageView的高度
     */
    public void setFixdHeight(int height) {
        mFixedHeight = height;
    }

    /**
     * 获得 imageView固定的宽度
     */
    @Override
    public int getFixedWidth() {
        return mFixedWidth;
    }

    /**
     * 设置imageView的宽度
     */
    public void setFixdWidth(int width) {
        mFixedWidth = width;
    }

    /**
     * 获得 imageView 显示的image url路径
     */
    @Override
    public String getImagePath() {
        return mImagePath;
    }

    /**
     * 设置是否使用加载动画
     */
    public void setUseAnim(boolean useAnim) {
        this.useAnim = useAnim;
    }

    @Override
    public void setImagePath(String path) {
        mImagePath = path;
    }

    private int mFixedHeight;
    private int mFixedWidth;
    @Nullable
    private String mImagePath;

    public CardsItemImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.smart_info_card_item_imageview_loadimage);
        // Only this constructor starts the drawn path as an empty string; the one-argument
        // constructor leaves it null.
        mPlayingImagePath = "";
    }

}
