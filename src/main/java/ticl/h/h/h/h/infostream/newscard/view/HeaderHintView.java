/*
 * A text hint shown at the top of a pull-to-refresh news list, styled entirely from resources in
 * its constructor. Each time it is made visible it plays a pop-in. Scale grows from 0.6 to 1.02
 * over 300 ms, then settles to 1.0 over 200 ms. At the same time, alpha rises from 0 to 0.85 in 66
 * ms, then to 1.0 in 234 ms, so the fade ends at 300 ms and the scaling at 500 ms.
 */
package ticl.h.h.h.h.infostream.newscard.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ticl.sdk.lib.base.feed.infostream.R;

/**
 * 下拉刷新新闻头部提示view
 */
@SuppressLint({"AppCompatCustomView"})
public class HeaderHintView extends TextView {

    // Holds the running pop-in so that a repeated VISIBLE call can cancel it before starting a new
    // one.
    AnimatorSet mAnimSet;

    public HeaderHintView(Context context) {
        this(context, null);
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            // Cancelling first stops the old set from writing scale and alpha at the same time as
            // the new one.
            if (mAnimSet != null) {
                mAnimSet.cancel();
                mAnimSet = null;
            }
            //resize 0.6 -> 1.02
            ObjectAnimator animatorScaleX1 = ObjectAnimator.ofFloat(this, "scaleX", 0.6f, 1.02f);
            ObjectAnimator animatorScaleY1= ObjectAnimator.ofFloat(this, "scaleY", 0.6f, 1.02f);
            animatorScaleX1.setDuration(300);
            animatorScaleY1.setDuration(300);
            AnimatorSet animatorSet1 = new AnimatorSet();
            animatorSet1.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet1.playTogether(animatorScaleX1, animatorScaleY1);

            //resize 1.02 -> 1.0
            ObjectAnimator animatorScaleX2 = ObjectAnimator.ofFloat(this, "scaleX", 1.02f, 1.0f);
            ObjectAnimator animatorScaleY2= ObjectAnimator.ofFloat(this, "scaleY", 1.02f, 1.0f);
            animatorScaleX2.setDuration(200);
            animatorScaleY2.setDuration(200);
            AnimatorSet animatorSet2 = new AnimatorSet();
            animatorSet2.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet2.playTogether(animatorScaleX2, animatorScaleY2);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playSequentially(animatorSet1, animatorSet2);

            //semi-transparent 0.0 -> 0.85
            ObjectAnimator animatorAlpha1 = ObjectAnimator.ofFloat(this, "alpha", 0.0f, 0.85f);
            animatorAlpha1.setDuration(66);
            //semi-transparent 0.85 -> 1.0
            ObjectAnimator animatorAlpha2 = ObjectAnimator.ofFloat(this, "alpha", 0.85f, 1.0f);
            animatorAlpha2.setDuration(234);

            // The interpolator on this set applies to both alpha steps, just as it does for the
            // two scale sets.
            AnimatorSet animatorAlpha = new AnimatorSet();
            animatorAlpha.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorAlpha.playSequentially(animatorAlpha1, animatorAlpha2);

            mAnimSet = new AnimatorSet();
            mAnimSet.playTogether(animatorSet, animatorAlpha);
            mAnimSet.start();
        }
        // Applied for every value; GONE and INVISIBLE skip the animation and leave any running one
        // alone.
        super.setVisibility(visibility);
    }

    public HeaderHintView(Context context, @Nullable AttributeSet attrs) {
        // All constructors lead into the three-argument one with no default style attribute, so
        // the resource setup runs whichever constructor inflation picks.
        this(context, attrs, 0);
    }

    public HeaderHintView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        String text = context.getResources().getString(R.string.smart_info_refresh_count_hint);
        int textColor = context.getResources().getColor(R.color.smart_info_header_hint_view_text_color);
        int textSize = context.getResources().getDimensionPixelSize(R.dimen.smart_info_header_hint_view_textsize);
        setTextColor(textColor);
        setText(text);
        // getDimensionPixelSize already returns pixels, so the size is set in PX units to avoid
        // scaling it a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        this.setGravity(4);
    }

}
