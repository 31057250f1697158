/*
 * Text view that shows the refresh-count hint, taking its color and size from resources, and plays
 * a pop-in animation each time it is made visible. The animation starts before the visibility
 * change reaches TextView. Any running set is cancelled first, so two sets never drive the same
 * properties.
 */
package ticl.h.h.h.h.a.infostream.newscard.view;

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

import ticl.h.h.h.h.infostream.R$color;
import ticl.h.h.h.h.infostream.R$dimen;
import ticl.h.h.h.h.infostream.R$string;

@SuppressLint("AppCompatCustomView")
public class HeaderHintView extends TextView {
    /**
     * Holds the running animation so that a repeat VISIBLE call can cancel it; it is null before
     * the first show.
     */
    AnimatorSet mAnimSet;

    public HeaderHintView(Context context) {
        this(context, null);
    }

    public HeaderHintView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderHintView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        String text = context.getResources().getString(R$string.smart_info_refresh_count_hint);
        int textColor = context.getResources().getColor(R$color.smart_info_header_hint_view_text_color);
        int textSize = context.getResources().getDimensionPixelSize(R$dimen.smart_info_header_hint_view_textsize);

        setTextColor(textColor);
        setText(text);
        // The size is already in pixels from getDimensionPixelSize, so COMPLEX_UNIT_PX stops it
        // from being scaled a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        setGravity(4);
    }

    @Override
    public void setVisibility(int visibility) {
        // Only VISIBLE animates, and it restarts even if the view is already visible; other values
        // pass through with no animation.
        if (visibility == View.VISIBLE) {
            //放大并且缩小
            if (mAnimSet != null) {
                mAnimSet.cancel();
                mAnimSet = null;
            }

            {
                ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(this, "scaleX", 0.6f, 1.02f);
                ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(this, "scaleY", 0.6f, 1.02f);
                scaleX1.setDuration(300);
                scaleY1.setDuration(300);
                AnimatorSet set1 = new AnimatorSet();
                set1.setInterpolator(new AccelerateDecelerateInterpolator());
                set1.playTogether(scaleX1, scaleY1);

                // Played after the first scale step. The view goes from 0.6 to 1.02 over 300 ms,
                // then back to 1.0 over 200 ms, 500 ms in all, which gives a slight overshoot.
                ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(this, "scaleX", 1.02f, 1.0f);
                ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(this, "scaleY", 1.02f, 1.0f);
                scaleX2.setDuration(200);
                scaleY2.setDuration(200);
                AnimatorSet set2 = new AnimatorSet();
                set2.setInterpolator(new AccelerateDecelerateInterpolator());
                set2.playTogether(scaleX2, scaleY2);

                AnimatorSet finalSet = new AnimatorSet();
                finalSet.playSequentially(set1, set2);

                // The fade runs alongside the scale, from 0 to 0.85 in 66 ms and then to 1.0 in
                // 234 ms. Opacity is therefore full at 300 ms, while the scale settles at 500 ms.
                ObjectAnimator alpha1 = ObjectAnimator.ofFloat(this, "alpha", 0.0f, 0.85f);
                alpha1.setDuration(66);
                ObjectAnimator alpha2 = ObjectAnimator.ofFloat(this, "alpha", 0.85f, 1.0f);
                alpha2.setDuration(234);
                AnimatorSet alphaFinal = new AnimatorSet();
                alphaFinal.setInterpolator(new AccelerateDecelerateInterpolator());
                alphaFinal.playSequentially(alpha1, alpha2);

                mAnimSet = new AnimatorSet();
                mAnimSet.playTogether(finalSet, alphaFinal);

                mAnimSet.start();
            }

        }
        super.setVisibility(visibility);
    }
}
