/*
 * Shows one card image with rounded corners and is driven by a list image loader through the
 * BitmapDisplayView callbacks. setImagePath records which image the view should show, and
 * mPlayingImagePath records which image is currently set as the background. Comparing the two
 * keeps repeated or late callbacks from resetting a loaded image or restarting its animation.
 * Bitmaps and placeholders are set as the view background rather than as its image drawable.
 */
package tibl.f.f.f.f.infostream.newscard.item;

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

import tibl.sdk.feed.news.core.infostream.R;
import tibl.sdk.feed.news.core.infostream.listimageloader.BitmapDisplayView;

@SuppressLint("AppCompatCustomView")
public class CardsItemImageView extends RoundImageView implements BitmapDisplayView {
    private String TAG = "CardsItemImageView";

    /**
     * When false, displayCorrectBitmap swaps in the bitmap without starting the load animation; it
     * is toggled through setUseAnim.
     */
    private boolean useAnim = true;

    @Nullable
    private String mImagePath;
    /**
     * Path whose bitmap is currently the background; the placeholder callbacks set it to null, so
     * the next real bitmap for any non-null path is applied.
     */
    private String mPlayingImagePath;
    /**
     * Sizes reported to the loader through getFixedWidth and getFixedHeight; they stay zero until
     * setFixdWidth and setFixdHeight are called.
     */
    private int mFixedWidth;
    private int mFixedHeight;
    private Animation animation;

    public CardsItemImageView(Context context) {
        super(context);
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.smart_info_card_item_imageview_loadimage);
    }

    @Override
    public void displayCorrectBitmap(Bitmap bitmap) {
        // Skips when no path is set or the same path is already showing, so a repeated delivery
        // does not restart the animation; clearAnimation stops any running one before the
        // background changes.
        if (mImagePath != null && !mImagePath.equals(mPlayingImagePath)) {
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
        // The placeholder is skipped only when the requested path is already showing its real
        // bitmap. For example, if "a" is displayed, a late default call while the path is still
        // "a" leaves the image in place.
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
        return mFixedHeight;
    }

    @Override
    public int getFixedWidth() {
        return mFixedWidth;
    }

    @Override
    public ImageView getDisplayBitmapImageView() {
        return this;
    }

    @Override
    public String getImagePath() {
        return mImagePath;
    }

    public void setFixdHeight(int fixdHeight) {
        this.mFixedHeight = fixdHeight;
    }

    public void setFixdWidth(int fixdWidth) {
        this.mFixedWidth = fixdWidth;
    }

    @Override
    public void setImagePath(String imagePath) {
        mImagePath = imagePath;
    }

    public void setUseAnim(boolean useAnim) {
        this.useAnim = useAnim;
    }

    @Override
    public void loadImgComplete(String path) {

    }

    public CardsItemImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.smart_info_card_item_imageview_loadimage);
        mPlayingImagePath = "";
    }
}
