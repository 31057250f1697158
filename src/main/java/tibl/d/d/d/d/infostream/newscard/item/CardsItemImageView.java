/*
 * Image view used by the bitmap display manager: it stores the target path and fixed size that the
 * loader reads back, and shows results as its background. mPlayingImagePath records which path's
 * bitmap is currently shown. A repeat delivery of the same path therefore neither restarts the
 * load animation nor replaces the picture with the placeholder colour.
 */
package tibl.d.d.d.d.infostream.newscard.item;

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

import tibl.sdk.news.feed.core.infostream.R;
import tibl.d.d.d.d.infostream.listimageloader.BitmapDisplayView;

@SuppressLint("AppCompatCustomView")
public class CardsItemImageView extends RoundImageView implements BitmapDisplayView{
    private String TAG = "CardsItemImageView";
    private int mFixedHeight;
    private int mFixedWidth;
    @Nullable
    private String mImagePath;
    private String mPlayingImagePath;//正在播放动画的图片路径

    /**
     * Defaults to true; setUseAnim can switch the load animation off.
     */
    private boolean useAnim = true;
    private Animation animation;

    @Override
    public void displayCorrectBitmap(Bitmap bitmap) {
        // The bitmap is applied only when its path differs from the one already shown. For
        // example, with path A set, the first delivery shows it, animates and records A; a second
        // delivery for A does nothing, and after switching to path B the next delivery shows B.
        if (mImagePath != null && !mImagePath.equals(mPlayingImagePath)) {
            clearAnimation();
            setBackground(new BitmapDrawable(bitmap));
            mPlayingImagePath = mImagePath;
            if (useAnim) {
                // Both constructors load the animation.
                startAnimation(animation);
            }
        }
    }
    @Override
    public void displayDefaultBitmap() {
        // The placeholder colour replaces the background unless the current path's bitmap is
        // already shown; clearing the recorded path lets the next correct bitmap animate in again.
        if (mImagePath == null || !mImagePath.equals(mPlayingImagePath)) {
            setBackground(getResources().getDrawable(R.color.smart_info_card_item_image_def_color));
            mPlayingImagePath = null;
        }
    }
    @Override
    public void displayFailBitmap() {
        // The failure case uses the same placeholder colour and the same guard as
        // displayDefaultBitmap.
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
    public void loadImgComplete(String imagePath) {

    }

    public void setFixdHeight(int height) {
        mFixedHeight = height;
    }
    public void setFixdWidth(int width) {
        mFixedWidth = width;
    }

    public void setImagePath(String imagePath) {
        mImagePath = imagePath;
    }

    public void setUseAnim(boolean bUseAnim) {
        useAnim = bUseAnim;
    }

    public CardsItemImageView(Context context) {
        super(context);
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.smart_info_card_item_imageview_loadimage);
    }

    public CardsItemImageView(Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        super(context, attrs);
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.smart_info_card_item_imageview_loadimage);
        mPlayingImagePath = "";
    }
}
