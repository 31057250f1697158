/*
 * Image view used by the list image loader. mImagePath is the image requested, and
 * mPlayingImagePath is the one whose bitmap is currently drawn as the background.
 * displayCorrectBitmap redraws only when the requested path differs from the drawn one, then plays
 * the load animation if it is enabled. The default and fail methods set a plain color background
 * and clear the drawn path. Fixed width and height are stored here for the loader to read.
 */
package tibl.sdk.news.feed.core.infostream.newscard.item;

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

import tibl.news.feed.sdk.core.infostream.R;
import tibl.g.g.g.g.infostream.listimageloader.BitmapDisplayView;

@SuppressLint("AppCompatCustomView")
public class CardsItemImageView extends RoundImageView implements BitmapDisplayView {
    private int mFixedHeight;
    private int mFixedWidth;
    @Nullable
    private String mImagePath;
    private String TAG = "CardsItemImageView";
    private String mPlayingImagePath;
    private boolean useAnim = true;
    private Animation animation;

    /**
     * This constructor leaves mPlayingImagePath null, so any non-null requested path counts as not
     * yet drawn.
     */
    public CardsItemImageView(Context context) {
        super(context);
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.smart_info_card_item_imageview_loadimage);
    }

    @Override
    public void displayCorrectBitmap(@Nullable Bitmap bitmap) {
        // Example: with path "a" already drawn, a second callback for "a" does nothing, while
        // after setImagePath("b") it draws and animates again. A null requested path never draws.
        if (mImagePath != null && !mImagePath.equals(mPlayingImagePath)) {
            clearAnimation();
            setBackground(new BitmapDrawable(bitmap));
            mPlayingImagePath = mImagePath;
            if (useAnim)
                startAnimation(animation);
        }
    }


    @Override
    public void displayDefaultBitmap() {
        if (mImagePath == null || !mImagePath.equals(mPlayingImagePath))
            setBackground(getResources().getDrawable(R.color.smart_info_card_item_image_def_color));
            // This line is outside the if above and runs on every call, so the next
            // displayCorrectBitmap redraws and animates even the same path.
            mPlayingImagePath = null;
    }

    @Override
    public void displayFailBitmap() {
        if (mImagePath == null || !mImagePath.equals(mPlayingImagePath))
            setBackground(getResources().getDrawable(R.color.smart_info_card_item_image_def_color));
            // Also runs on every call, as in displayDefaultBitmap.
            mPlayingImagePath = null;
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

    /**
     * The completion callback is ignored; drawing happens only through the display methods.
     */
    @Override
    public void loadImgComplete(@Nullable String bitmapPath) {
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
     * Only this constructor sets an empty playing path.
     */
    public CardsItemImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.smart_info_card_item_imageview_loadimage);
        mPlayingImagePath = "";
    }

    /**
     * Turns off only the animation; the redraw check is unchanged.
     */
    public void setUseAnim(boolean useAnim) {
        this.useAnim = useAnim;
    }
}
