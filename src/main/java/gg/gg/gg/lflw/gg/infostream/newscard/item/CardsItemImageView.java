/*
 * Rounded image view that serves as an image loader target. A path is set with setImagePath, and
 * the loader then calls one of the display callbacks, which swaps the view's background.
 * mPlayingImagePath records which path is already drawn. A repeated success for that path is
 * ignored, and the placeholder and failure callbacks leave a bitmap that matches the current path
 * in place. The fixed width and height are reported through getFixedWidth and getFixedHeight. A
 * load animation from resources plays on each new bitmap unless setUseAnim turns it off.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.item;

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

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.listimageloader.BitmapDisplayView;

/**
 * display the news' image
 *
 */
@SuppressLint("AppCompatCustomView")
public class CardsItemImageView extends RoundImageView implements BitmapDisplayView {

    private String TAG = "CardsItemImageView";

    /**
     * Loaded from resources once per instance and replayed by displayCorrectBitmap.
     */
    private Animation animation;
    @Nullable
    private String mImagePath;

    private int mFixedWidth;
    private int mFixedHeight;

    private boolean useAnim = true;

    /**
     * Path whose bitmap is currently the background; set back to null whenever the default color
     * drawable replaces it.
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
    public void displayDefaultBitmap() {
        // Keeps the drawn bitmap when it already belongs to the current path. For example, if path
        // "a" is drawn and the path is set to "a" again, nothing changes. Otherwise the default
        // color is set and the marker is cleared, so the next success draws again.
        if(mImagePath == null || !mImagePath.equals(mPlayingImagePath)) {
            setBackground(getResources().getDrawable(R.color.smart_info_card_item_image_def_color));
            mPlayingImagePath = null;
        }
    }

    @Override
    public void displayFailBitmap() {
        // Same rule as the default case: a failure after a matching bitmap is drawn leaves that
        // bitmap in place.
        if(mImagePath == null || !mImagePath.equals(mPlayingImagePath)) {
            setBackground(getResources().getDrawable(R.color.smart_info_card_item_image_def_color));
            mPlayingImagePath = null;
        }
    }

    @Override
    public void displayCorrectBitmap(Bitmap bitmap) {
        // Skips when no path is set or the bitmap for this path is already shown, so repeated
        // deliveries do not restart the animation.
        if(null == mImagePath || mImagePath.equals(mPlayingImagePath)) {
            return;
        }
        // Stops any running animation before the background changes, so startAnimation begins from
        // its start.
        clearAnimation();
        BitmapDrawable mBitmap = new BitmapDrawable(bitmap);
        setBackground(mBitmap);
        mPlayingImagePath = mImagePath;
        if(useAnim) {
            startAnimation(animation);
        }
    }

    @Override
    public ImageView getDisplayBitmapImageView() {
        return this;
    }

    @Override
    public void setImagePath(String path) {
        mImagePath = path;
    }

    @Override
    public String getImagePath() {
        return mImagePath;
    }

    @Override
    public void loadImgComplete(String firstImgPath) {

    }

    @Override
    public int getFixedWidth() {
        return mFixedWidth;
    }

    /**
     * Read back through getFixedWidth; holders set it in pixels, or to 0 as the big-image holder
     * does.
     */
    public void setFixdWidth(int mFixdWidth) {
        this.mFixedWidth = mFixdWidth;
    }

    @Override
    public int getFixedHeight() {
        return mFixedHeight;
    }

    public void setFixdHeight(int mFixdHeight) {
        this.mFixedHeight = mFixdHeight;
    }

    /**
     * Read on every successful display, so a change applies from the next new bitmap.
     */
    public void setUseAnim(boolean useAnim) {
        this.useAnim = useAnim;
    }

}
