/*
 * Shows either a loaded bitmap or a default or failure colour as the view's background.
 * mPlayingImagePath records the path currently shown, so repeated callbacks for that same path
 * change nothing. The path and fixed size are stored for the image loader, which reads them
 * through the BitmapDisplayView getters. The load animation plays when a new path's bitmap is
 * first shown, if animation is enabled.
 */
package tibl.sdk.news.feed.module.lib.infostream.newscard.item;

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

import tibl.app.sdk.lib.module.core.infostream.listimageloader.BitmapDisplayView;
import tibl.sdk.news.feed.lib.infostream.R;

@SuppressLint("AppCompatCustomView")
public class CardsItemImageView extends RoundImageView implements BitmapDisplayView {

    private String TAG = "CardsItemImageView";

    @Nullable
    private String mImagePath;

    private int mFixedWidth;

    private int mFixedHeight;
    private boolean useAnim = true;
    private String mPlayingImagePath;
    private Animation animation;


    public CardsItemImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // This constructor starts mPlayingImagePath as an empty string, while the one-argument
        // constructor leaves it null.
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.smart_info_card_item_imageview_loadimage);
        mPlayingImagePath = "";
    }

    public CardsItemImageView(Context context) {
        super(context);
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.smart_info_card_item_imageview_loadimage);
    }

    @Override
    public void displayCorrectBitmap(Bitmap bitmap) {
        // Example: with path "a" already shown, a second call for "a" is skipped. After
        // setImagePath("b"), the next call clears any running animation, sets the new bitmap as
        // background, records "b" and replays the animation.
        if (null != mImagePath && !mImagePath.equals(mPlayingImagePath)) {
            this.clearAnimation();
            setBackground(new BitmapDrawable(bitmap));
            mPlayingImagePath = mImagePath;
            if (useAnim) {
                startAnimation(animation);
            }
        }
    }

    @Override
    public void displayDefaultBitmap() {
        // Resets to the default colour unless the current path is already shown. Setting
        // mPlayingImagePath to null lets the next displayCorrectBitmap draw for any non-null path.
        if (null == mImagePath || !mImagePath.equals(mPlayingImagePath)) {
            setBackground(getResources().getDrawable(R.color.smart_info_card_item_image_def_color));
            mPlayingImagePath = null;
        }
    }

    @Override
    public void displayFailBitmap() {
        // The failure case uses the same colour and the same skip rule as the default case.
        if (null == mImagePath || !mImagePath.equals(mPlayingImagePath)) {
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

    @Nullable
    @Override
    public String getImagePath() {
        return mImagePath;
    }

    @Override
    public void loadImgComplete(String url) {

    }

    public void setFixdHeight(int fixdHeight) {
        // The base holder reads this back through getFixedHeight when it calls displayBitmap.
        mFixedHeight = fixdHeight;
    }

    public void setFixdWidth(int fixdWidth) {
        mFixedWidth = fixdWidth;
    }

    @Override
    public void setImagePath(String imagePath) {
        mImagePath = imagePath;
    }

    public void setUseAnim(boolean useAnim) {
        // When false, displayCorrectBitmap still swaps the bitmap but skips the load animation.
        this.useAnim = useAnim;
    }
}
