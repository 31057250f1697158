/*
 * Rounded image view that serves as a BitmapDisplayView for the list image loader. It stores the
 * requested path and fixed size that the loader reads, and shows the delivered bitmap as its
 * background. mPlayingImagePath records which path is on screen. A correct bitmap is applied and
 * faded in only when the requested path differs from it. The default and failure calls show the
 * placeholder colour unless the requested image is already displayed.
 */
package tibl.sdk.news.feed.lib.core.infostream.newscard.item;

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

import tibl.sdk.lib.core.base.app.infostream.listimageloader.BitmapDisplayView;
import tibl.f.f.f.f.infostream.R;

@SuppressLint("AppCompatCustomView")
public class CardsItemImageView extends RoundImageView implements BitmapDisplayView {

    private String TAG = "CardsItemImageView";

    /**
     * Path whose bitmap is currently the background. Null means the placeholder colour or nothing
     * is shown.
     */
    private String mPlayingImagePath;
    @Nullable
    private String mImagePath;
    private int mFixedWidth;
    private int mFixedHeight;

    /**
     * Set to false to apply loaded bitmaps without the fade animation.
     */
    private boolean useAnim = true;

    private Animation animation;

    public CardsItemImageView(Context context) {
        super(context);
        // Loaded once per view and reused for every bitmap shown.
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.smart_info_card_item_imageview_loadimage);
    }

    /**
     * Only this constructor sets the shown path to "".
     */
    public CardsItemImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.smart_info_card_item_imageview_loadimage);
        mPlayingImagePath = "";
    }

    @Override
    public void loadImgComplete(String path) {
        
    }

    @Override
    public void displayCorrectBitmap(Bitmap bitmap) {
        // If "a.jpg" is already shown and its bitmap arrives again, nothing changes, so a rebind
        // does not flicker or restart the animation. A null requested path ignores the bitmap.
        if (mImagePath != null && !mImagePath.equals(mPlayingImagePath)) {
            // Stops any running fade before the background is swapped and the animation starts
            // again.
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
        // Keeps the current bitmap when it already matches the requested path, so calling this
        // before reloading the same path does not flash the placeholder.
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
    public String getImagePath() {
        return mImagePath;
    }

    /**
     * Only stored; the image loader reads it back through getFixedHeight when asked to display
     * this view.
     */
    public void setFixdHeight(int mFixedHeight) {
        this.mFixedHeight = mFixedHeight;
    }

    public void setFixdWidth(int mFixedWidth) {
        this.mFixedWidth = mFixedWidth;
    }

    @Override
    public void setImagePath(String imagePath) {
        // Changes nothing on screen; the next display call compares this path with
        // mPlayingImagePath.
        this.mImagePath = imagePath;
    }

    @Override
    public ImageView getDisplayBitmapImageView() {
        return this;
    }

    public void setUseAnim(boolean useAnim) {
        this.useAnim = useAnim;
    }
}
