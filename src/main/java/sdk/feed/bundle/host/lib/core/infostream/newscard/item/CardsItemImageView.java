/*
 * Image view for feed cards that draws a loaded bitmap as its background and fades it in. The
 * loader sets a target path and then calls one of the display methods. The view compares that
 * target with the path it already shows, so a repeat delivery for the same image neither restarts
 * the fade nor gets replaced by the placeholder color. Fixed width and height are stored for the
 * loader to read.
 */
package sdk.feed.bundle.host.lib.core.infostream.newscard.item;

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

import gg.gg.gg.lflw.gg.a.infostream.listimageloader.BitmapDisplayView;
import gg.gg.gg.lflw.gg.infostream.R;

/**
 * 用于在卡片上展示图片
 *
 */
@SuppressLint("AppCompatCustomView")
public class CardsItemImageView extends RoundImageView implements BitmapDisplayView {

	private String TAG = "CardsItemImageView";

	/**
	 * Path the loader is asked to fetch for this view.
	 */
	@Nullable
	private String mImagePath;
	/**
	 * Path of the bitmap now drawn; starts empty only with the attribute-set constructor.
	 */
	private String mPlayingImagePath;

	/**
	 * Size reported to the loader; it stays 0 until a holder sets it.
	 */
	private int mFixedWidth;
	private int mFixedHeight;
	
	private Animation animation;
	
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
	public void displayDefaultBitmap() {
		// The placeholder is skipped when the target is already drawn. For example, with A shown
		// and target A, A stays; with target B, the placeholder returns and the drawn path is
		// cleared so B can draw later.
		if (mImagePath==null || !mImagePath.equals(mPlayingImagePath)){
			setBackground(getResources().getDrawable(R.color.smart_info_card_item_image_def_color));
			mPlayingImagePath = null;
		}
	}

	@Override
	public void displayFailBitmap() {
		// Same rule as the default placeholder: a failed load does not hide an image already drawn
		// for the current target.
		if (mImagePath==null || !mImagePath.equals(mPlayingImagePath)){
			setBackground(getResources().getDrawable(R.color.smart_info_card_item_image_def_color));
			mPlayingImagePath = null;
		}
	}

	@Override
	public void displayCorrectBitmap(Bitmap userObjectBitmap) {
		// Draws only for a non-null target that differs from what is shown. Any running fade is
		// cleared first so the new one starts from the beginning.
		if (mImagePath!=null && !mImagePath.equals(mPlayingImagePath)) {
			clearAnimation();
			setBackground(new BitmapDrawable(userObjectBitmap));
			mPlayingImagePath = mImagePath;
			if(useAnim){
				startAnimation(animation);
			}
		}
	}

	@Override
	public ImageView getDisplayBitmapImageView() {
		return this;
	}
	
	@Override
	public void setImagePath(String imagePath) {
		this.mImagePath = imagePath;
	}
	@Override
	public String getImagePath() {
		return mImagePath;
	}

	@Override
	public void loadImgComplete(String path) {
		
	}

	@Override
	public int getFixedWidth() {
		return mFixedWidth;
	}

	public void setFixdWidth(int fixdWidth) {
		mFixedWidth = fixdWidth;
	}

	@Override
	public int getFixedHeight() {
		return mFixedHeight;
	}

	public void setFixdHeight(int fixdHeight) {
		this.mFixedHeight = fixdHeight;
	}


	public void setUseAnim(boolean useAnim){
		this.useAnim = useAnim;
	}
}
