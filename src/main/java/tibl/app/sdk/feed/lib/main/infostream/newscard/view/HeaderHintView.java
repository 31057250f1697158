/*
 * A TextView that shows the refresh hint, taking its text, colour and pixel size from resources,
 * and plays a pop-in animation each time it is made visible. setVisibility builds a fresh animator
 * set on every VISIBLE call and cancels the previous one first, so two sets never drive scale and
 * alpha at once. Other visibility values pass straight through and leave any running animation
 * alone.
 */
package tibl.app.sdk.feed.lib.main.infostream.newscard.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;

import tibl.app.sdk.feed.lib.infostream.R;

@SuppressLint("AppCompatCustomView")
public class HeaderHintView extends TextView {

    /**
     * The most recently started set, kept only so the next VISIBLE call can cancel it.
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
        String defaultHint = context.getResources().getString(R.string.smart_info_refresh_count_hint);
        int textColor = context.getResources().getColor(R.color.smart_info_header_hint_view_text_color);
        int textSize = context.getResources().getDimensionPixelSize(R.dimen.smart_info_header_hint_view_textsize);
        setTextColor(textColor);
        setText(defaultHint);
        // getDimensionPixelSize already returns pixels, so COMPLEX_UNIT_PX keeps the size from
        // being scaled a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        setGravity(4);
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == VISIBLE) {
            if (mAnimSet != null) {
                mAnimSet.cancel();
                mAnimSet = null;
            }
            {
                // The grow phase takes both axes from 0.6 to 1.02 over 300 ms. The settle phase
                // then brings them to 1.0 over 200 ms, giving a slight overshoot and 500 ms of
                // scaling in total.
                ObjectAnimator bigX = ObjectAnimator.ofFloat(this, "scaleX", 0.6f, 1.02F);
                ObjectAnimator bigY = ObjectAnimator.ofFloat(this, "scaleY", 0.6f, 1.02F);
                bigX.setDuration(300);
                bigY.setDuration(300);
                AnimatorSet bigSet = new AnimatorSet();
                bigSet.setInterpolator(new AccelerateDecelerateInterpolator());
                bigSet.playTogether(bigX, bigY);


                ObjectAnimator smallX = ObjectAnimator.ofFloat(this, "scaleX", 1.02F, 1.0F);
                ObjectAnimator smallY = ObjectAnimator.ofFloat(this, "scaleY", 1.02F, 1.0F);
                smallX.setDuration(200);
                smallY.setDuration(200);
                AnimatorSet smallSet = new AnimatorSet();
                smallSet.setInterpolator(new AccelerateDecelerateInterpolator());
                smallSet.playTogether(smallX, smallY);

                AnimatorSet scaleAnim = new AnimatorSet();
                scaleAnim.playSequentially(bigSet, smallSet);

                // Alpha rises to 0.85 in 66 ms, then to 1.0 in 234 ms. The 300 ms total matches
                // the grow phase, so the view is fully opaque when the overshoot peaks.
                ObjectAnimator a1 = ObjectAnimator.ofFloat(this, "alpha", 0f, 0.85f);
                a1.setDuration(66);
                ObjectAnimator a2 = ObjectAnimator.ofFloat(this, "alpha", 0.85f, 1.0f);
                a2.setDuration(234);
                AnimatorSet alphaAnim = new AnimatorSet();
                alphaAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                alphaAnim.playSequentially(a1, a2);


                mAnimSet = new AnimatorSet();
                mAnimSet.playTogether(scaleAnim, alphaAnim);
            }

            // The animation starts before super applies the visibility; both happen in the same
            // call.
            mAnimSet.start();
        }
        super.setVisibility(visibility);
    }
}
