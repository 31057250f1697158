/*
 * Shows an image as the view's background instead of its image content, and acts as the target a
 * list image loader draws into through the BitmapDisplayView callbacks. The caller sets the wanted
 * path, then the loader calls the default, fail or correct-bitmap callback. All three compare the
 * wanted path with the path already on screen, so repeated callbacks for an image that is already
 * shown change nothing.
 */
package tibl.e.e.e.e.infostream.newscard.item;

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

import tibl.e.e.e.e.infostream.R;
import tibl.e.e.e.e.infostream.listimageloader.BitmapDisplayView;

@SuppressLint("AppCompatCustomView")
public class CardsItemImageView extends RoundImageView implements BitmapDisplayView {

	private String TAG = CardsItemImageView.class.getSimpleName();
	
	@Nullable
	private String mImagePath; // 要显示的imagePath
	/**
	 * Path whose bitmap is on the background now; it is reset to null whenever the placeholder
	 * colour is drawn, so a later success for the same path is drawn again. The one-argument
	 * constructor leaves it null rather than empty.
	 */
	private String mPlayingImagePath; // 正在显示的imagePath;
	private Animation animation;
	
	/**
	 * Reported to the loader through getFixedWidth/getFixedHeight; stays 0 until the setters below
	 * are called.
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
	public ImageView getDisplayBitmapImageView() {
		return this;
	}

	@Override
	public void loadImgComplete(String url) {
		
	}

	@Override
	public void displayFailBitmap() {
		// Only blanks the view when the wanted image is not already shown, so a late failure
		// cannot wipe a good bitmap.
		if (mImagePath == null || !mImagePath.equals(mPlayingImagePath)) {
			setBackground(getResources().getDrawable(R.color.smart_info_card_item_image_def_color));
			mPlayingImagePath = null;
		}
	}

	@Override
	public void displayDefaultBitmap() {
		if (mImagePath == null || !mImagePath.equals(mPlayingImagePath)) {
			setBackground(getResources().getDrawable(R.color.smart_info_card_item_image_def_color));
			mPlayingImagePath = null;
		}
	}

	@Override
	public void displayCorrectBitmap(Bitmap bitmap) {
		
		// Nothing is drawn when no path is wanted or the same path is already shown;
		// clearAnimation stops any running load animation before it restarts.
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
	public int getFixedWidth() {
		return mFixedWidth;
	}

	@Override
	public int getFixedHeight() {
		return mFixedHeight;
	}

	public void setFixdWidth(int mFixedWidth) {
		this.mFixedWidth = mFixedWidth;
	}

	public void setFixdHeight(int mFixedHeight) {
		this.mFixedHeight = mFixedHeight;
	}

	@Override
	public String getImagePath() {
		return mImagePath;
	}

	@Override
	public void setImagePath(String imagePath) {
		mImagePath = imagePath;
	}

	public void setUseAnim(boolean useAnim) {
		this.useAnim = useAnim;
	}

}
