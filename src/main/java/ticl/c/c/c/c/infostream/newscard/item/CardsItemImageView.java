/*
 * Rounded image view that a bitmap loader drives through BitmapDisplayView: the loader reads the
 * path and fixed size, then calls one of the display methods. A loaded bitmap is set as the
 * background, and mPlayingImagePath records which path is on screen, so the same path is not
 * redrawn or re-animated. Default and failure both show the placeholder colour and clear that
 * record, unless the current path is already on screen.
 */
package ticl.c.c.c.c.infostream.newscard.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.smart.system.videoplayer.widget.RoundImageView;

import ticl.c.c.c.c.infostream.R;
import ticl.c.c.c.c.infostream.listimageloader.BitmapDisplayView;

/**
 * 支持异步加载Bitmap的卡片图片控件
 */
@SuppressLint("AppCompatCustomView")
public class CardsItemImageView extends RoundImageView implements BitmapDisplayView {

	private String TAG = "CardsItemImageView";
	private Animation                  animation;

	/**
	 * Path of the bitmap currently shown: "" after the attribute constructor, null after the
	 * one-argument constructor or a default/fail call.
	 */
	private String                     mPlayingImagePath;

	private int                        mFixedHeight;

	private int                        mFixedWidth;

	@Nullable
	private String                     mImagePath;

	private boolean                    useAnim          = true;

	/**
	 * This constructor loads no animation, so bitmaps appear without the load animation.
	 */
	public CardsItemImageView(Context context) {
		super(context);
	}

	public CardsItemImageView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		animation = AnimationUtils.loadAnimation(getContext(), R.anim.smart_info_card_item_imageview_loadimage);
		mPlayingImagePath = "";
	}

	@Override
	public void displayCorrectBitmap(Bitmap bitmap) {
		// Redraws only when the path changed; for example, with "a" already shown, a second bitmap
		// for "a" is ignored, and a null path is ignored too.
		if (mImagePath != null && !mImagePath.equals(mPlayingImagePath)) {
			clearAnimation();
			setBackground(new BitmapDrawable(bitmap));
			mPlayingImagePath = mImagePath;
			if (useAnim && animation != null) {
				startAnimation(animation);//开启图片加载动画
			}
			
		}
	}

	@Override
	public void displayDefaultBitmap() {
		// Keeps an image already shown for the current path instead of wiping it with the
		// placeholder; e.g. "a" shown and path still "a" leaves the bitmap as it is.
		if (mImagePath == null || !mImagePath.equals(mPlayingImagePath)) {
			Drawable drawable = this.getResources().getDrawable(R.color.smart_info_card_item_image_def_color);
			this.setBackground(drawable);
			mPlayingImagePath = null;
		}
	}

	@Override
	public void displayFailBitmap() {
		if (mImagePath == null || !mImagePath.equals(mPlayingImagePath)) {
			Drawable drawable = this.getResources().getDrawable(R.color.smart_info_card_item_image_def_color);
			this.setBackground(drawable);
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
	public void loadImgComplete(String url) {
	}

	/**
	 * Fixed size read by the loader through getFixedWidth/getFixedHeight; 0 until set.
	 */
	public void setFixdHeight(int height) {
		mFixedHeight = height;
	}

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
