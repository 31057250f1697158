/*
 * TextView that shows a refresh hint and plays a pop-in animation each time it is made visible;
 * its text, colour and pixel size come from resources. The animation starts before the visibility
 * change is passed to TextView. A new VISIBLE call cancels any animation still running, so two
 * never compete over scale and alpha.
 */
package tibl.sdk.lib.core.base.impl.infostream.newscard.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;

import tibl.sdk.lib.core.base.infostream.R;

@SuppressLint("AppCompatCustomView")
public class HeaderHintView extends TextView {

    public HeaderHintView(Context context) {
        this(context, null);
    }

    public HeaderHintView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderHintView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The text size is read in pixels and set with COMPLEX_UNIT_PX, so it is applied as-is and
        // not scaled by display density a second time.
        String str = context.getResources().getString(R.string.smart_info_refresh_count_hint);
        int color = context.getResources().getColor(R.color.smart_info_header_hint_view_text_color);
        int textSize = context.getResources().getDimensionPixelSize(R.dimen.smart_info_header_hint_view_textsize);

        setTextColor(color);
        setText(str);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        setGravity(4);

    }


    /**
     * Holds the last animation started, so that the next VISIBLE call can cancel it.
     */
    AnimatorSet mAnimSet;

    @Override
    public void setVisibility(int visibility) {
        // Only VISIBLE starts the animation; GONE and INVISIBLE go straight to the superclass.
        if (visibility == VISIBLE) {
            if (mAnimSet != null) {
                mAnimSet.cancel();
                mAnimSet = null;
            }

            // Pop-in: scale up past full size, then settle, while fading in
            ObjectAnimator animScaleXFront = ObjectAnimator.ofFloat(this, "scaleX", new float[]{0.6F, 1.02F});
            ObjectAnimator animScaleYFront = ObjectAnimator.ofFloat(this, "scaleY", new float[]{0.6F, 1.02F});
            animScaleXFront.setDuration(300);
            animScaleYFront.setDuration(300);
            AnimatorSet frontScaleAnimSet = new AnimatorSet();
            frontScaleAnimSet.setInterpolator(new AccelerateDecelerateInterpolator());
            frontScaleAnimSet.playTogether(animScaleXFront, animScaleYFront);

            ObjectAnimator animScaleXAfter = ObjectAnimator.ofFloat(this, "scaleX", new float[]{1.02F, 1.0F});
            ObjectAnimator animScaleYAfter = ObjectAnimator.ofFloat(this, "scaleY", new float[]{1.02F, 1.0F});
            animScaleXAfter.setDuration(200);
            animScaleYAfter.setDuration(200);
            AnimatorSet afterScaleAnimSet = new AnimatorSet();
            afterScaleAnimSet.setInterpolator(new AccelerateDecelerateInterpolator());
            afterScaleAnimSet.playTogether(animScaleXAfter, animScaleYAfter);

            // The scale takes 500 ms in all: 300 ms from 0.6 to 1.02, then 200 ms back to 1.0.
            AnimatorSet scaleAnimSet = new AnimatorSet();
            scaleAnimSet.playSequentially(frontScaleAnimSet, afterScaleAnimSet);

            ObjectAnimator animFront = ObjectAnimator.ofFloat(this, "alpha", new float[]{0.0F, 0.85F});
            animFront.setDuration(66);
            ObjectAnimator animAfter = ObjectAnimator.ofFloat(this, "alpha", new float[]{0.85F, 1.0F});
            animAfter.setDuration(234);
            // Alpha runs in parallel and finishes sooner: 66 ms to 0.85, then 234 ms to 1.0, 300
            // ms in total. The view is fully opaque while the scale is still settling.
            AnimatorSet alphaAnimSet = new AnimatorSet();
            alphaAnimSet.setInterpolator(new AccelerateDecelerateInterpolator());
            alphaAnimSet.playSequentially(animFront, animAfter);

            mAnimSet = new AnimatorSet();
            mAnimSet.playTogether(scaleAnimSet, alphaAnimSet);
            mAnimSet.start();
        }

        // Called for every value, so the visibility always changes, including when an animation
        // was just started.
        super.setVisibility(visibility);
    }

}
