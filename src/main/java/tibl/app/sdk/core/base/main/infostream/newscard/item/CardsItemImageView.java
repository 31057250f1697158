/*
 * Image view that shows loaded bitmaps as its background and implements BitmapDisplayView, so the
 * bitmap manager can read its path and fixed size and push results to it. mPlayingImagePath
 * records which path is currently on screen. A repeat delivery of the same path therefore does not
 * reset the background or restart the fade-in. The default and fail placeholders likewise leave an
 * image alone when it already matches the current path.
 */
package tibl.app.sdk.core.base.main.infostream.newscard.item;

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

import tibl.sdk.core.lib.module.app.infostream.listimageloader.BitmapDisplayView;
import tibl.e.e.e.e.infostream.R;

@SuppressLint("AppCompatCustomView")
public class CardsItemImageView extends RoundImageView implements BitmapDisplayView {

    private String TAG = "CardsItemImageView";
    @Nullable
    private String mImagePath;
    private int mFixedWidth;
    private int mFixedHeight;
    /**
     * Fade-in on each new bitmap is on unless setUseAnim(false) is called.
     */
    private boolean useAnim = true;

    private Animation animation;

    /**
     * Path whose bitmap is shown now; null while a placeholder is shown.
     */
    private String mPlayingImagePath;

    public CardsItemImageView(Context context) {
        super(context);
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.smart_info_card_item_imageview_loadimage);
    }

    /**
     * A view made with the one-argument constructor keeps mPlayingImagePath null.
     */
    public CardsItemImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.smart_info_card_item_imageview_loadimage);
        mPlayingImagePath = "";
    }

    @Override
    public void displayCorrectBitmap(Bitmap bitmap) {
        // With path "a" already shown, a second callback for "a" is skipped; after
        // setImagePath("b"), the next callback replaces the background and starts the fade.
        if (mImagePath != null && !mImagePath.equals(mPlayingImagePath)) {
            // Stops any fade still running before the new one starts.
            clearAnimation();
            setBackground(new BitmapDrawable(bitmap));
            mPlayingImagePath = mImagePath;
            if (useAnim)
                startAnimation(animation);
        }
    }

    @Override
    public void displayDefaultBitmap() {
        // If the current path's image is already shown it is kept; otherwise the placeholder
        // colour goes in and the record is cleared, so the next bitmap for this path will display.
        if (mImagePath == null || !mImagePath.equals(mPlayingImagePath)) {
            setBackground(getResources().getDrawable(R.color.smart_info_card_item_image_def_color));
            mPlayingImagePath = null;
        }
    }

    @Override
    public void displayFailBitmap() {
        // Same rule as the default bitmap, so a failed load never hides an image already shown for
        // the current path.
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
    public void loadImgComplete(String path) {

    }

    public void setFixdHeight(int height) {
        mFixedHeight = height;
    }

    /**
     * Fixed sizes are read back through getFixedWidth and getFixedHeight and passed to the bitmap
     * manager.
     */
    public void setFixdWidth(int width) {
        mFixedWidth = width;
    }

    @Override
    public void setImagePath(String imagePath) {
        mImagePath = imagePath;
    }

    public void setUseAnim(boolean useAnim) {
        this.useAnim = useAnim;
    }
}
