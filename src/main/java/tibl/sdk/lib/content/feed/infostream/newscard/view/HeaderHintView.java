/*
 * A text view that shows the refresh count hint and plays a pop-in animation whenever it is made
 * visible. The constructor sets its text, color, size and gravity from resources. setVisibility
 * builds and starts a fresh scale and fade animation before applying the new visibility.
 */
package tibl.sdk.lib.content.feed.infostream.newscard.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import tibl.d.d.d.d.infostream.R;

@SuppressLint("AppCompatCustomView")
public class HeaderHintView extends TextView {
	public HeaderHintView(Context context) {
		this(context, null);
	}

	/**
	 * Holds the running animation so that showing the view again can cancel it; other visibility
	 * values leave it running.
	 */
	AnimatorSet mAnimSet;

	@Override
	public void setVisibility(int visibility) {
		if (visibility == View.VISIBLE) {
			// Cancelling first stops two sets from animating scale and alpha at once when the view
			// is shown again mid-animation.
			if (mAnimSet != null) {
				mAnimSet.cancel();
				mAnimSet = null;
			}
			//放大
			ObjectAnimator smallX = ObjectAnimator.ofFloat(this, "scaleX", new float[]{0.6f, 1.02f});
			ObjectAnimator smallY = ObjectAnimator.ofFloat(this, "scaleY", new float[]{0.6f, 1.02f});
			smallX.setDuration(300);
			smallY.setDuration(300);
			AnimatorSet smallAnimSet = new AnimatorSet();
			smallAnimSet.setInterpolator(new AccelerateDecelerateInterpolator());
			smallAnimSet.playTogether(smallX, smallY);
			//恢复
			ObjectAnimator recoverX = ObjectAnimator.ofFloat(this, "scaleX", new float[]{1.02f, 1.0f});
			ObjectAnimator recoverY = ObjectAnimator.ofFloat(this, "scaleY", new float[]{1.02f, 1.0f});
			recoverX.setDuration(200);
			recoverY.setDuration(200);
			AnimatorSet recoverAnimSet = new AnimatorSet();
			recoverAnimSet.setInterpolator(new AccelerateDecelerateInterpolator());
			recoverAnimSet.playTogether(recoverX, recoverY);

			// Scale runs for 300 ms from 0.6 to 1.02, then for 200 ms back to 1.0, 500 ms in
			// total.
			AnimatorSet scaleAnimSet = new AnimatorSet();
			scaleAnimSet.playSequentially(smallAnimSet, recoverAnimSet);

			//淡入
			ObjectAnimator aphaAnim1 = ObjectAnimator.ofFloat(this, "alpha", new float[]{0f, 0.85f});
			aphaAnim1.setDuration(66);
			ObjectAnimator aphaAnim2 = ObjectAnimator.ofFloat(this, "alpha", new float[]{0.85f, 1f});
			aphaAnim2.setDuration(234);
			AnimatorSet aphaAnimSet = new AnimatorSet();
			aphaAnimSet.setInterpolator(new AccelerateDecelerateInterpolator());
			// Alpha reaches 0.85 after 66 ms and 1 after 300 ms, so the fade ends while the scale
			// is still settling.
			aphaAnimSet.playSequentially(aphaAnim1, aphaAnim2);

			mAnimSet = new AnimatorSet();
			mAnimSet.playTogether(scaleAnimSet, aphaAnimSet);
			mAnimSet.start();
		}
		super.setVisibility(visibility);
	}

	public HeaderHintView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HeaderHintView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		String hintText = context.getResources().getString(R.string.smart_info_refresh_count_hint);
		int textColor = context.getResources().getColor(R.color.smart_info_header_hint_view_text_color);
		int textSize = context.getResources().getDimensionPixelSize(R.dimen.smart_info_header_hint_view_textsize);
		setTextColor(textColor);
		setText(hintText);
		// getDimensionPixelSize already returns pixels, so the size is applied in raw pixel units
		// to avoid scaling it a second time.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		setGravity(4);
	}
}
