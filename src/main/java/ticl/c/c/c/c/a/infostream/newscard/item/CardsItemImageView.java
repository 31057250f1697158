/*
 * Rounded image view that a BitmapDisplayManager drives through the BitmapDisplayView callbacks.
 * It holds the image path and fixed size the manager reads, and draws bitmaps and the placeholder
 * color as its background. mPlayingImagePath records which path is already on screen, so repeated
 * callbacks for that path are ignored.
 */
package ticl.c.c.c.c.a.infostream.newscard.item;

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

import ticl.core.client.common.component.app.infostream.listimageloader.BitmapDisplayView;
import ticl.lib.smart.info.feed.infostream.R;

@SuppressLint("AppCompatCustomView")
public class CardsItemImageView extends RoundImageView implements BitmapDisplayView {

    private String TAG = "CardsItemImageView";
    private Animation animation;
    @Nullable
    private String mImagePath;
    private int mFixedWidth;
    private int mFixedHeight;
    /**
     * Path whose bitmap is currently the background; null while the placeholder color is shown.
     */
    private String mPlayingImagePath;

    private boolean useAnim = true;

    public CardsItemImageView(Context context) {
        // This constructor leaves mPlayingImagePath null.
        super(context);
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.smart_info_card_item_imageview_loadimage);
    }

    public CardsItemImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.smart_info_card_item_imageview_loadimage);
        mPlayingImagePath = "";
    }

    @Override
    public void displayCorrectBitmap(Bitmap correctBitmap) {
        // Skips when no path is set or the same path is already shown; e.g. a second delivery for
        // a path already drawn neither redraws nor restarts the animation.
        if (mImagePath != null && !mImagePath.equals(mPlayingImagePath)) {
            clearAnimation();
            // The bitmap is drawn as the background, not as the image drawable.
            setBackground(new BitmapDrawable(correctBitmap));
            mPlayingImagePath = mImagePath;
            // The load animation runs only when setUseAnim has not turned it off; clearAnimation
            // above stops any animation still running from an earlier image.
            if (useAnim) {
                startAnimation(animation);
            }
        }
    }

    @Override
    public void displayDefaultBitmap() {
        // The placeholder replaces the background only if the current path is not already on
        // screen, so rebinding the same path does not flash back to the placeholder color. The
        // shown path is then cleared, so the next bitmap for any path is drawn.
        if (mImagePath == null || !mImagePath.equals(mPlayingImagePath)) {
            setBackground(getResources().getDrawable(R.color.smart_info_card_item_image_def_color));
            mPlayingImagePath = null;
        }
    }

    @Override
    public void displayFailBitmap() {
        // Uses the same rule as displayDefaultBitmap and shows the same placeholder color on
        // failure.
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
    public ImageView getDisplayBitmapImageView() {
        return this;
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
        this.mFixedHeight = fixdHeight;
    }

    public void setFixdWidth(int fixdWidth) {
        this.mFixedWidth = fixdWidth;
    }

    /**
     * Only stores the path; nothing loads until the manager is asked to display this view.
     */
    @Override
    public void setImagePath(String path) {
        this.mImagePath = path;
    }

    public void setUseAnim(boolean useAnim) {
        this.useAnim = useAnim;
    }
}
