/*
 * A text view that shows the refresh-count hint, styled from resources, and plays a pop-in
 * animation each time it is made visible. On every VISIBLE call, setVisibility cancels any
 * animation still running and builds a fresh scale-and-fade set. It then hands the value on to
 * TextView.
 */
package ticl.c.c.c.c.a.infostream.newscard.view;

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

import ticl.sdk.lib.core.feed.infostream.R;

@SuppressLint("AppCompatCustomView")
public class HeaderHintView extends TextView {

    /**
     * Holds the last started animation so that a new VISIBLE call can cancel it; it is null before
     * the first one.
     */
    AnimatorSet mAnimSet;

    @Override
    public void setVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            if (mAnimSet != null) {
                // Cancelling first stops two sets from driving scale and alpha at the same time.
                mAnimSet.cancel();
                mAnimSet = null;
            }
            ObjectAnimator animatorScrX = ObjectAnimator.ofFloat(this, "scaleX", 0.6f, 1.02f);
            ObjectAnimator animatorScrY = ObjectAnimator.ofFloat(this, "scaleY", 0.6f, 1.02f);
            animatorScrX.setDuration(300);
            animatorScrY.setDuration(300);
            AnimatorSet set1 = new AnimatorSet();
            set1.setInterpolator(new AccelerateDecelerateInterpolator());
            set1.playTogether(animatorScrX, animatorScrY);

            ObjectAnimator animatorScrX1 = ObjectAnimator.ofFloat(this, "scaleX", 1.02f, 1.00f);
            ObjectAnimator animatorScrY1 = ObjectAnimator.ofFloat(this, "scaleY", 1.02f, 1.00f);
            animatorScrX1.setDuration(200);
            animatorScrY1.setDuration(200);
            AnimatorSet set2 = new AnimatorSet();
            set2.setInterpolator(new AccelerateDecelerateInterpolator());
            set2.playTogether(animatorScrX1, animatorScrY1);

            AnimatorSet set3 = new AnimatorSet();
            // Scale grows from 0.6 to 1.02 in 300 ms, then settles to 1.00 in 200 ms, taking 500
            // ms in all.
            set3.playSequentially(set1, set2);

            ObjectAnimator animatorA1 = ObjectAnimator.ofFloat(this, "alpha", 0f, 0.85f);
            animatorA1.setDuration(66);
            ObjectAnimator animatorA2 = ObjectAnimator.ofFloat(this, "alpha", 0.85f, 1f);
            animatorA2.setDuration(234);
            AnimatorSet set4 = new AnimatorSet();
            set4.setInterpolator(new AccelerateDecelerateInterpolator());
            // Alpha rises to 0.85 in 66 ms and then to 1 in 234 ms, so it finishes at 300 ms while
            // the scale is still settling.
            set4.playSequentially(animatorA1, animatorA2);

            mAnimSet = new AnimatorSet();
            mAnimSet.playTogether(set3, set4);
            mAnimSet.start();
        }
        // This runs for every value, and hiding the view leaves any running animation untouched.
        super.setVisibility(visibility);
    }

    public HeaderHintView(Context context) {
        // Chains to the two-argument constructor with no attributes, which in turn passes a
        // default style attribute of 0.
        this(context, null);
    }

    public HeaderHintView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderHintView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final String text = context.getResources().getString(R.string.smart_info_refresh_count_hint);
        final int textColor = context.getResources().getColor(R.color.smart_info_header_hint_view_text_color);
        final int textSize = context.getResources().getDimensionPixelSize(R.dimen.smart_info_header_hint_view_textsize);
        setTextColor(textColor);
        setText(text);
        // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled a
        // second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        setGravity(4);
    }
}
