/*
 * Shows a card image by putting a loaded bitmap, or a placeholder color, into the view background
 * for a bitmap loader that calls the display methods and reads the path and fixed size. mImagePath
 * is the path the card wants now and mPlayingImagePath the one already on screen; comparing the
 * two keeps an image that is already shown from being redrawn or replaced by a placeholder.
 */
package tibl.e.e.e.e.a.infostream.newscard.item;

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

import tibl.sdk.lib.core.base.impl.infostream.listimageloader.BitmapDisplayView;
import tibl.sdk.lib.core.base.infostream.R$anim;
import tibl.sdk.lib.core.base.infostream.R$color;

@SuppressLint("AppCompatCustomView")
public class CardsItemImageView extends RoundImageView implements BitmapDisplayView {
    private String TAG = "CardsItemImageView";
    private boolean useAnim = true;

    @Nullable
    private String mImagePath;

    private Animation animation;
    private int mFixedWidth;
    private int mFixedHeight;
    private String mPlayingImagePath;

    public CardsItemImageView(Context context) {
        super(context);
        animation = AnimationUtils.loadAnimation(getContext(), R$anim.smart_info_card_item_imageview_loadimage);
    }

    @Override
    public void loadImgComplete(final String path) {
    }

    @Override
    public void displayCorrectBitmap(Bitmap bitmap) {
        // Returns when there is no path, or when this path's bitmap is already shown, so repeated
        // deliveries neither redraw it nor restart the fade-in.
        if (mImagePath == null || mImagePath.equals(mPlayingImagePath))
            return;

        // Cancels any animation still running from an earlier bitmap before the new one starts.
        clearAnimation();

        setBackground(new BitmapDrawable(bitmap));
        mPlayingImagePath = mImagePath;

        if (useAnim) {
            startAnimation(animation);
        }
    }

    @Override
    public void displayDefaultBitmap() {
        // A bitmap already shown for the current path stays. Otherwise the placeholder goes in and
        // the shown path resets to null, so the next bitmap for any path passes the check in
        // displayCorrectBitmap.
        if ((mImagePath != null && mImagePath.equals(mPlayingImagePath))) {
            return;
        }
        setBackground(getResources().getDrawable(R$color.smart_info_card_item_image_def_color));
        mPlayingImagePath = null;
    }

    @Override
    public void displayFailBitmap() {
        // Follows the same rule as displayDefaultBitmap, so a failure shows the same placeholder
        // color.
        if ((mImagePath != null && mImagePath.equals(mPlayingImagePath))) {
            return;
        }
        setBackground(getResources().getDrawable(R$color.smart_info_card_item_image_def_color));
        mPlayingImagePath = null;
    }

    @Override
    public int getFixedHeight() {
        // Both fixed sizes stay 0 until setFixdHeight and setFixdWidth are called.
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

    public void setFixdHeight(int mFixedHeight) {
        this.mFixedHeight = mFixedHeight;
    }

    public void setFixdWidth(int mFixedWidth) {
        this.mFixedWidth = mFixedWidth;
    }

    @Override
    public void setImagePath(String mImagePath) {
        this.mImagePath = mImagePath;
    }

    @Override
    public ImageView getDisplayBitmapImageView() {
        return this;
    }

    public CardsItemImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        animation = AnimationUtils.loadAnimation(getContext(), R$anim.smart_info_card_item_imageview_loadimage);
        mPlayingImagePath = "";
    }

    public void setUseAnim(boolean useAnim) {
        this.useAnim = useAnim;
    }
}
