/*
 * Shows a card image as the view's background and avoids redrawing the same picture twice. A
 * loader sets the wanted path with setImagePath, then calls displayCorrectBitmap,
 * displayDefaultBitmap or displayFailBitmap. The view compares mImagePath with mPlayingImagePath,
 * the path now shown, to decide whether to act. When a real bitmap is shown, the view plays a load
 * animation unless setUseAnim(false) was called.
 */
package ticl.h.h.h.h.infostream.newscard.item;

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

import ticl.app.core.sdk.lib.infostream.R;
import ticl.app.core.sdk.lib.infostream.listimageloader.BitmapDisplayView;

@SuppressLint("AppCompatCustomView")
public class CardsItemImageView extends RoundImageView implements BitmapDisplayView {

    /**
     * Path of the bitmap now on screen, or null after a placeholder is shown; the two-argument
     * constructor starts it as an empty string.
     */
    private String mPlayingImagePath;
    private String TAG = "CardsItemImageView";
    @Nullable
    private String mImagePath;
    /**
     * Reported to the loader through getFixedWidth and getFixedHeight; both stay 0 until the
     * setters are called.
     */
    private int mFixedWidth;
    private int mFixedHeight;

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

    @Override
    public void displayCorrectBitmap(Bitmap bmp) {
        // A null wanted path, or one already on screen, leaves the view untouched, so a repeated
        // callback does not restart the animation.
        if (mImagePath == null || mImagePath.equals(mPlayingImagePath)) {
            return;
        }
        // Stops a running load animation before the new bitmap replaces the background.
        clearAnimation();
        BitmapDrawable b = new BitmapDrawable(bmp);
        setBackground(b);
        mPlayingImagePath = mImagePath;
        if (useAnim) {
            startAnimation(animation);
        }
    }

    @Override
    public void displayDefaultBitmap() {
        // The placeholder never replaces a bitmap that already matches the wanted path; otherwise
        // it clears mPlayingImagePath so the next real bitmap is drawn.
        if (mImagePath != null && mImagePath.equals(mPlayingImagePath)) {
            return;
        }
        setBackground(getResources().getDrawable(R.color.smart_info_card_item_image_def_color));
        mPlayingImagePath = null;
    }

    @Override
    public void displayFailBitmap() {
        if (mImagePath != null && mImagePath.equals(mPlayingImagePath)) {
            return;
        }
        setBackground(getResources().getDrawable(R.color.smart_info_card_item_image_def_color));
        mPlayingImagePath = null;
    }

    @Override
    public void loadImgComplete(String path) {

    }

    @Override
    public int getFixedHeight() {
        return mFixedHeight;
    }

    public void setFixdHeight(int fixdHeight) {
        mFixedHeight = fixdHeight;
    }

    @Override
    public int getFixedWidth() {
        return mFixedWidth;
    }

    public void setFixdWidth(int fixdWidth) {
        mFixedWidth = fixdWidth;
    }

    @Override
    public String getImagePath() {
        return mImagePath;
    }

    @Override
    public void setImagePath(String dataPath) {
        mImagePath = dataPath;
    }

    @Override
    public ImageView getDisplayBitmapImageView() {
        return this;
    }

    /**
     * Loaded once in each constructor and reused for every bitmap shown.
     */
    private Animation animation;

    public void setUseAnim(boolean useAnim) {
        this.useAnim = useAnim;
    }
}
