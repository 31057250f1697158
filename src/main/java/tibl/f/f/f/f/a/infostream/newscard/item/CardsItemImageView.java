/*
 * Shows a list image as the view's background rather than its image source, acting as the
 * BitmapDisplayView that a loader drives: the loader reads the path and fixed size, then calls one
 * of the display callbacks. mPlayingImagePath remembers which path is on screen, so repeated
 * callbacks for that path neither swap the bitmap nor replay the fade-in, and placeholder
 * callbacks leave it in place.
 */
package tibl.f.f.f.f.a.infostream.newscard.item;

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

import sdk.news.feed.core.lib.app.infostream.listimageloader.BitmapDisplayView;
import sdk.news.feed.core.lib.infostream.R;

/**
 * 设置固定大小的控件
 */
@SuppressLint("AppCompatCustomView")
public class CardsItemImageView extends RoundImageView implements BitmapDisplayView {

    /**
     * Both constructors load the load animation; only this one, which layout inflation uses, sets
     * the shown-path marker.
     */
    private String TAG = CardsItemImageView.class.getSimpleName();

    @Nullable
    private String mImagePath;
    private int mFixedHeight;
    private int mFixedWidth;
    /**
     * Defaults to true, so the load animation plays after each new bitmap unless setUseAnim(false)
     * is called.
     */
    private boolean useAnim = true;
    private Animation animation;
    /**
     * Path whose bitmap is currently the background; it is reset to null whenever the placeholder
     * colour is drawn.
     */
    private String mPlayingImagePath;

    public CardsItemImageView(Context context) {
        super(context);
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.smart_info_card_item_imageview_loadimage);
    }

    public CardsItemImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        animation = AnimationUtils.loadAnimation(getContext(), R.anim.smart_info_card_item_imageview_loadimage);
        mPlayingImagePath = "";
    }

    @Override
    public String getImagePath() {
        return mImagePath;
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
    public void setImagePath(String path) {
        mImagePath = path;
    }

    @Override
    public void loadImgComplete(String path) {
    }

    @Override
    public ImageView getDisplayBitmapImageView() {
        return this;
    }

    @Override
    public void displayDefaultBitmap() {
        // Skips the placeholder when the requested path is already shown, so a late default
        // callback for a view that still holds that image keeps the bitmap instead of falling back
        // to the default colour.
        if (mImagePath == null || !mImagePath.equals(mPlayingImagePath)) {
            setBackground(getResources().getDrawable(R.color.smart_info_card_item_image_def_color));
            mPlayingImagePath = null;
        }
    }

    @Override
    public void displayFailBitmap() {
        // Same rule as the default case: a failure for a path already on screen leaves that bitmap
        // in place.
        if (mImagePath == null || !mImagePath.equals(mPlayingImagePath)) {
            setBackground(getResources().getDrawable(R.color.smart_info_card_item_image_def_color));
            mPlayingImagePath = null;
        }
    }

    @Override
    public void displayCorrectBitmap(Bitmap bitmap) {
        // A null path, or the path already on screen, returns early so a repeated delivery of the
        // same image neither replaces the drawable nor restarts the animation.
        if (mImagePath == null || mImagePath.equals(mPlayingImagePath)) {
            return;
        }

        // Stops any fade still running from a previous bitmap before the new one is set and its
        // path recorded.
        clearAnimation();
        setBackground(new BitmapDrawable(bitmap));
        mPlayingImagePath = mImagePath;
        // 播放图片加载动画
        if (useAnim) {
            startAnimation(animation);
        }
    }

    /**
     * Only stored here; the loader reads it back through getFixedHeight, and it stays 0 until set.
     */
    public void setFixdHeight(int fixdHeight) {
        mFixedHeight = fixdHeight;
    }

    public void setFixdWidth(int fixdWidth) {
        mFixedWidth = fixdWidth;
    }

    public void setUseAnim(boolean use) {
        useAnim = use;
    }
}
