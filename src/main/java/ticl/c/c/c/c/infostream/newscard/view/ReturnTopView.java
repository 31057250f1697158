/*
 * ImageView used as a fading button. appearAnima and disappearAnima animate alpha over 120 ms with
 * deceleration and switch clickability, so the hidden view ignores taps. release clears its
 * background drawable.
 */
package ticl.c.c.c.c.infostream.newscard.view;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;

@SuppressLint("AppCompatCustomView")
public class ReturnTopView extends ImageView {

	private static final String TAG = "InfoStream_ReturnTopView";

	public ReturnTopView(Context context) {
		super(context);
	}

	public ReturnTopView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public ReturnTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void appearAnima() {
		animate().alpha(1f).setInterpolator(new DecelerateInterpolator()).setDuration(120).start();
		// Clickability changes at once rather than when the animation ends, so taps register while
		// the view is still fading in.
		setClickable(true);
	}

	public void disappearAnima() {
		animate().alpha(0f).setInterpolator(new DecelerateInterpolator()).setDuration(120).start();
		setClickable(false);
	}

	public void release() {
		DebugLogUtil.d(TAG, "release source");
		setBackground(null);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		DebugLogUtil.d(TAG, "onDetachedFromWindow");
	}
}
