/*
 * Rounded image view that shows a loaded bitmap as its background and remembers which path it is
 * showing. Repeated loader callbacks for the same path therefore neither repaint nor restart the
 * animation. The loader reads the path and fixed size that the card holder set, then calls the
 * correct, default or failure display method.
 */
package ticl.lib.smart.info.sdk.core.infostream.newscard.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.smart.system.videoplayer.widget.RoundImageView;

import ticl.lib.sdk.core.module.app.infostream.listimageloader.BitmapDisplayView;
import ticl.lib.smart.info.sdk.infostream.R;

/**
 * 卡片上的图片
 */
@SuppressLint("AppCompatCustomView")
public class CardsItemImageView extends RoundImageView implements BitmapDisplayView {

    private String TAG = "CardsItemImageView";
    @Nullable
    private String mImagePath;
    /**
     * 固定显示宽高
     */
    private int mFixedHeight, mFixedWidth;
    /**
     * Both constructors load the animation; only the attribute-set one initialises
     * mPlayingImagePath.
     */
    private Animation animation;
    /**
     * 当前已显示的图片路径
     */
    private String mPlayingImagePath;
    /**
     * 当bitmap设置到该ImageView上的时候，是否使用动画
     * 为true表示显示动画
     * 为false表示不做动画地直接显示
     */
    private boolean useAnim = true;

    public CardsItemImageView(Context context) {
        super(context);
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.smart_info_card_item_imageview_loadimage);
    }

    public CardsItemImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.smart_info_card_item_imageview_loadimage);
        mPlayingImagePath = "";
    }

    /**
     * Example: with "a" on screen and the path set to "b", the bitmap is applied, "b" is recorded
     * and the load animation starts. A second callback for "b" is then ignored.
     */
    @Override
    public void displayCorrectBitmap(Bitmap bitmap) {
        //只处理新的imagePath的bitmap，防止闪动
        if (mImagePath != null && !mImagePath.equals(mPlayingImagePath)) {
            clearAnimation();
            // The bitmap is set as the background, not as the image drawable, just like the
            // default and failure colours.
            setBackground(new BitmapDrawable(bitmap));
            mPlayingImagePath = mImagePath;
            if (useAnim) {
                startAnimation(animation);
            }
        }
    }

    @Override
    public void displayDefaultBitmap() {
        // The placeholder replaces the picture only when the current path is not already on
        // screen. Clearing the shown path makes sure the next correct bitmap for this path is
        // applied.
        if (mImagePath == null || !mImagePath.equals(mPlayingImagePath)) {
            setBackground(getResources().getDrawable(R.color.smart_info_card_item_image_def_color));
            mPlayingImagePath = null;
        }
    }

    @Override
    public void displayFailBitmap() {
        // Same rule as the default case: a failure for a path that is already shown keeps the
        // current picture.
        if (mImagePath == null || !mImagePath.equals(mPlayingImagePath)) {
            setBackground(getResources().getDrawable(R.color.smart_info_card_item_image_def_color));
            mPlayingImagePath = null;
        }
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

    @Override
    public String getImagePath() {
        return mImagePath;
    }

    @Override
    public void loadImgComplete(String url) {

    }

    public void setFixdHeight(int fixdHeight) {
        mFixedHeight = fixdHeight;
    }

    public void setFixdWidth(int fixdWidth) {
        mFixedWidth = fixdWidth;
    }

    @Override
    public void setImagePath(String imagePath) {
        mImagePath = imagePath;
    }

    /**
     * When false, new bitmaps appear at once without the load animation.
     */
    public void setUseAnim(boolean useAnim) {
        this.useAnim = useAnim;
    }
}
