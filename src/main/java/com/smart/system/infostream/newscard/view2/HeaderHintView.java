/*
 * A TextView that shows the refresh-count hint, with its colour and size taken from resources, and
 * replays a pop-in animation each time it is made visible. setVisibility(VISIBLE) cancels any
 * running animation held in mAnimSet and starts a new one that combines a two-step scale with a
 * two-step fade. Other visibility values are passed on without touching the animation.
 */
package com.smart.system.infostream.newscard.view2;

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

import com.smart.system.infostream.R;

@SuppressLint("AppCompatCustomView")
public class HeaderHintView extends TextView {


    /**
     * Both shorter constructors chain to the three-argument one with defStyleAttr 0, so the hint
     * setup runs on every creation path.
     */
    public HeaderHintView(Context context) {
        this(context, null);
    }

    public HeaderHintView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderHintView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        String hint = context.getResources().getString(R.string.smart_info_refresh_count_hint);
        int textColor = context.getResources().getColor(R.color.smart_info_header_hint_view_text_color);
        int text_size = context.getResources().getDimensionPixelSize(R.dimen.smart_info_header_hint_view_textsize);
        setTextColor(textColor);
        setText(hint);
        // Uses the pixel unit because getDimensionPixelSize has already converted the dimension;
        // any other unit would scale it a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size);

        setGravity(4);
    }
    /**
     * Holds the running set so the next VISIBLE call can cancel it before starting another; it is
     * null before the first show.
     */
    AnimatorSet mAnimSet;
    @Override
    public void setVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            // Cancelling first stops two sets from driving scale and alpha at the same time. It
            // also means a view that is already visible replays the animation when set VISIBLE
            // again.
            if (mAnimSet != null) {
                mAnimSet.cancel();
                mAnimSet = null;
            }
            ObjectAnimator animatorScaleX1 = ObjectAnimator.ofFloat(this, "scaleX", 0.6f, 1.02f);
            ObjectAnimator animatorScaleY1 = ObjectAnimator.ofFloat(this, "scaleY", 0.6f, 1.02f);
            animatorScaleX1.setDuration(300);
            animatorScaleY1.setDuration(300);
            AnimatorSet animatorSetScaleEnd = new AnimatorSet();
            animatorSetScaleEnd.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSetScaleEnd.playTogether(animatorScaleX1, animatorScaleY1);


            ObjectAnimator animatorScaleX2 = ObjectAnimator.ofFloat(this, "scaleX", 1.02f, 1f);
            ObjectAnimator animatorScaleY2 = ObjectAnimator.ofFloat(this, "scaleY", 1.02f, 1f);
            animatorScaleX2.setDuration(200);
            animatorScaleY2.setDuration(200);
            AnimatorSet animatorSetScaleEnd2 = new AnimatorSet();
            animatorSetScaleEnd2.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSetScaleEnd2.playTogether(animatorScaleX2, animatorScaleY2);


            // Scale overshoots from 0.6 to 1.02 in 300 ms, then settles to 1 in 200 ms, 500 ms in
            // all. This outer set has no interpolator, so each step keeps its
            // accelerate-decelerate curve.
            AnimatorSet animatorSetScaleEndAll = new AnimatorSet();

            animatorSetScaleEndAll.playSequentially(animatorSetScaleEnd, animatorSetScaleEnd2);


            ObjectAnimator objAnim2 = ObjectAnimator.ofFloat(this,"alpha", 0f,0.85f);
            objAnim2.setDuration(66);
            ObjectAnimator objAnim3 = ObjectAnimator.ofFloat(this,"alpha", 0.85f,1f);
            objAnim3.setDuration(234);
            AnimatorSet animatorSetAlphaEnd = new AnimatorSet();
            animatorSetAlphaEnd.setInterpolator(new AccelerateDecelerateInterpolator());
            // Alpha reaches 0.85 in 66 ms and 1 at 300 ms, so the text is fully opaque while the
            // scale is still settling.
            animatorSetAlphaEnd.playSequentially(objAnim2,objAnim3);

            mAnimSet = new AnimatorSet();
            mAnimSet.playTogether(animatorSetScaleEndAll, animatorSetAlphaEnd);
            mAnimSet.start();
        }
        // Applied for every value. GONE and INVISIBLE leave a running animation to finish.
        super.setVisibility(visibility);
    }
}
