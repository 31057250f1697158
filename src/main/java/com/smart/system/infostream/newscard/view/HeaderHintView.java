/*
 * TextView that shows the refresh count hint, with text, color and size from resources, and plays
 * a pop-in animation whenever it is set VISIBLE. Scale and alpha animate together. Scale grows
 * from 0.6 to 1.02 over 300 ms, then settles to 1.0 over 200 ms. Alpha rises to 0.85 in 66 ms,
 * then to 1.0 in 234 ms.
 */
package com.smart.system.infostream.newscard.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.smart.system.infostream.R;

@SuppressLint("AppCompatCustomView")
public class HeaderHintView extends TextView {


    /**
     * Holds the current animation so that a new VISIBLE call can cancel it before starting again.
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

        String hintStr = context.getResources().getString(R.string.smart_info_refresh_count_hint);
        int textColor = context.getResources().getColor(R.color.smart_info_header_hint_view_text_color);
        // Read as a pixel size, hence COMPLEX_UNIT_PX below, so the value is not scaled a second
        // time.
        int textSize = context.getResources().getDimensionPixelSize(R.dimen.smart_info_header_hint_view_textsize);

        setTextColor(textColor);
        setText(hintStr);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        setGravity(4);
    }


    @Override
    public void setVisibility(int visibility) {

        // Only VISIBLE starts the animation; other values pass straight through and leave a
        // running animation alone. Repeated VISIBLE calls restart it even when the view is already
        // shown.
        if (visibility == VISIBLE) {
            if (mAnimSet != null) {
                // Cancelling first keeps two sets from animating the same properties at once.
                mAnimSet.cancel();
                mAnimSet = null;
            }

            ObjectAnimator scaleXAnim1 = ObjectAnimator.ofFloat(this, "scaleX", 0.6f, 1.02f);
            ObjectAnimator scaleYAnim1 = ObjectAnimator.ofFloat(this, "scaleY", 0.6f, 1.02f);
            scaleXAnim1.setDuration(300);
            scaleYAnim1.setDuration(300);
            AnimatorSet set1 = new AnimatorSet();
            set1.setInterpolator(new AccelerateDecelerateInterpolator());
            set1.playTogether(scaleXAnim1, scaleYAnim1);

            ObjectAnimator scaleXAnim2 = ObjectAnimator.ofFloat(this, "scaleX", 1.02f, 1.0f);
            ObjectAnimator scaleYAnim2 = ObjectAnimator.ofFloat(this, "scaleY", 1.02f, 1.0f);
            scaleXAnim2.setDuration(200);
            scaleYAnim2.setDuration(200);
            AnimatorSet set2 = new AnimatorSet();
            set2.setInterpolator(new AccelerateDecelerateInterpolator());
            set2.playTogether(scaleXAnim2, scaleYAnim2);
            AnimatorSet scaleAnimSet = new AnimatorSet();
            // The scale track lasts 300 + 200 = 500 ms, going past full size to 1.02 before
            // settling at 1.0.
            scaleAnimSet.playSequentially(set1, set2);

            ObjectAnimator alphaAnim1 = ObjectAnimator.ofFloat(this, "alpha", 0f, 0.85f);
            alphaAnim1.setDuration(66);

            ObjectAnimator alphaAnim2 = ObjectAnimator.ofFloat(this, "alpha", 0.85f, 1.0f);
            alphaAnim2.setDuration(234);
            AnimatorSet alphaAnimSet = new AnimatorSet();
            alphaAnimSet.setInterpolator(new AccelerateDecelerateInterpolator());
            // The alpha track lasts 66 + 234 = 300 ms, so the view is fully opaque while scale is
            // still settling.
            alphaAnimSet.playSequentially(alphaAnim1, alphaAnim2);

            mAnimSet = new AnimatorSet();
            mAnimSet.playTogether(scaleAnimSet, alphaAnimSet);
            mAnimSet.start();
        }

        // Visibility is applied for every value, after any animation has been started.
        super.setVisibility(visibility);
    }
}
