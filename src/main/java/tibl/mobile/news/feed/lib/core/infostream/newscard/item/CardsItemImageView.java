/*
 * Rounded image view that serves as a BitmapDisplayView target. The holder hands it, with its path
 * and fixed size, to the display manager, and its display methods show a loaded, default or failed
 * bitmap. A loaded bitmap is set as the background rather than the image content.
 * mPlayingImagePath remembers which path is currently shown, so repeated display calls for that
 * same path leave the view as it is.
 */
package tibl.mobile.news.feed.lib.core.infostream.newscard.item;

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

import tibl.sdk.core.lib.impl.module.infostream.listimageloader.BitmapDisplayView;
import tibl.d.d.d.d.infostream.R;

@SuppressLint("AppCompatCustomView")
public class CardsItemImageView extends RoundImageView implements BitmapDisplayView {
    private String TAG = "CardsItemImageView";
    private Animation animation;
    private int mFixedHeight;
    private int mFixedWidth;
    @Nullable
    private String mImagePath;
    /**
     * Path whose bitmap is currently shown; it is null after a default or failed bitmap, and an
     * empty string when the view is built from attributes.
     */
    private String mPlayingImagePath;
    /**
     * Whether a successful load plays the load animation.
     */
    private boolean useAnim = true;

    /**
     * Built through this constructor, mPlayingImagePath stays null.
     */
    public CardsItemImageView(Context context) {
        super(context);
        // The load animation is created once and reused for every displayed bitmap.
        this.animation = AnimationUtils.loadAnimation(getContext(), R.anim.smart_info_card_item_imageview_loadimage);
    }

    public CardsItemImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.animation = AnimationUtils.loadAnimation(getContext(), R.anim.smart_info_card_item_imageview_loadimage);
        this.mPlayingImagePath = "";
    }

    public ImageView getDisplayBitmapImageView() {
        return this;
    }

    public void displayCorrectBitmap(Bitmap bitmap) {
        // Skips when no path is set or when that path's bitmap is already shown. For example, path
        // "a" with "a" showing does nothing, while path "b" replaces it, records "b" and animates
        // when enabled.
        if (!(this.mImagePath == null || this.mImagePath.equals(this.mPlayingImagePath))) {
            // Any running animation is cleared first, so the new one restarts from its beginning.
            clearAnimation();
            setBackground(new BitmapDrawable(bitmap));
            this.mPlayingImagePath = this.mImagePath;
            if (this.useAnim) {
                startAnimation(this.animation);
            }
        }
    }

    public void displayDefaultBitmap() {
        // Resets to the default color unless the current path is already shown; clearing
        // mPlayingImagePath lets the next displayCorrectBitmap draw again for any path.
        if (this.mImagePath == null || !this.mImagePath.equals(this.mPlayingImagePath)) {
            setBackground(getResources().getDrawable(R.color.smart_info_card_item_image_def_color));
            mPlayingImagePath = null;
        }
    }

    public void displayFailBitmap() {
        // Same rule as displayDefaultBitmap: a failure also shows the default color and never
        // replaces a bitmap already showing for the current path.
        if (this.mImagePath == null || !this.mImagePath.equals(this.mPlayingImagePath)) {
            setBackground(getResources().getDrawable(R.color.smart_info_card_item_image_def_color));
            mPlayingImagePath = null;
        }
    }

    public int getFixedHeight() {
        return this.mFixedHeight;
    }

    public int getFixedWidth() {
        return this.mFixedWidth;
    }

    public String getImagePath() {
        return this.mImagePath;
    }

    public void loadImgComplete(String imgPath) {
    }

    /**
     * The fixed size is what the holder passes to the display manager, and it is 0 if never set.
     */
    public void setFixdHeight(int fixedHeight) {
        this.mFixedHeight = fixedHeight;
    }

    public void setFixdWidth(int fixedWidth) {
        this.mFixedWidth = fixedWidth;
    }

    /**
     * Changing the path does not redraw; the next display call compares the new path with the one
     * shown.
     */
    public void setImagePath(String imagePath) {
        this.mImagePath = imagePath;
    }

    public void setUseAnim(boolean useAnim) {
        this.useAnim = useAnim;
    }
}
