/*
 * Text view that shows a refresh-count hint, styled from resources, and plays a pop-in animation
 * each time it is made visible. Each VISIBLE call cancels any running animation and starts a new
 * one. Scale grows from 0.6 to 1.02 over 300 ms, then settles to 1.0 over 200 ms. Alpha rises to
 * 0.85 in 66 ms, then to 1.0 over 234 ms. Other visibility values pass straight through.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import tibl.f.f.f.f.infostream.R$color;
import tibl.f.f.f.f.infostream.R$dimen;
import tibl.f.f.f.f.infostream.R$string;

@SuppressLint("AppCompatCustomView")
public class HeaderHintView extends TextView {
    /**
     * Kept only so that a repeated VISIBLE call can cancel the previous animation before starting
     * another.
     */
    AnimatorSet mAnimSet;

    public HeaderHintView(Context context) {
        this(context, null);
    }


    @Override
    public void setVisibility(int visibility) {
        // The current visibility is not checked, so the animation replays even if the view is
        // already visible.
        if(visibility == VISIBLE) {
            if(mAnimSet != null) {
                mAnimSet.cancel();
                mAnimSet = null;
            }

            ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(this, "scaleX", 0.6f, 1.02f);
            ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(this, "scaleY", 0.6f, 1.02f);
            scaleXAnim.setDuration(300);
            scaleYAnim.setDuration(300);
            AnimatorSet scaleSet = new AnimatorSet();
            scaleSet.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleSet.playTogether(scaleXAnim, scaleYAnim);

            ObjectAnimator scaleXAnim2 = ObjectAnimator.ofFloat(this, "scaleX", 1.02f, 1.0f);
            ObjectAnimator scaleYAnim2 = ObjectAnimator.ofFloat(this, "scaleY", 1.02f, 1.0f);
            scaleXAnim2.setDuration(200);
            scaleYAnim2.setDuration(200);
            AnimatorSet scaleSet2 = new AnimatorSet();
            scaleSet2.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleSet2.playTogether(scaleXAnim2, scaleYAnim2);

            AnimatorSet animSet3 = new AnimatorSet();
            animSet3.playSequentially(scaleSet, scaleSet2);

            ObjectAnimator alphaAnim3 = ObjectAnimator.ofFloat(HeaderHintView.this, "alpha", 0.0f, 0.85f);
            alphaAnim3.setDuration(66);
            ObjectAnimator alphaAnim4 = ObjectAnimator.ofFloat(HeaderHintView.this, "alpha", 0.85f, 1.0f);
            alphaAnim4.setDuration(234);

            AnimatorSet alphaSet = new AnimatorSet();
            alphaSet.setInterpolator(new AccelerateDecelerateInterpolator());
            alphaSet.playSequentially(alphaAnim3, alphaAnim4);

            mAnimSet = new AnimatorSet();
            // Scale runs 500 ms in total (300 + 200) and alpha runs 300 ms (66 + 234), so the view
            // is fully opaque while it is still settling from its overshoot.
            mAnimSet.playTogether(animSet3, alphaSet);
            mAnimSet.start();
        }

        // The animation starts before the visibility change. Hiding the view does not cancel a
        // running animation.
        super.setVisibility(visibility);
    }


    public HeaderHintView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderHintView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        String text = context.getResources().getString(R$string.smart_info_refresh_count_hint);
        int textColor = context.getResources().getColor(R$color.smart_info_header_hint_view_text_color);
        // The dimension is already in pixels, so it is applied with COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        int textSize = context.getResources().getDimensionPixelSize(R$dimen.smart_info_header_hint_view_textsize);
        setTextColor(textColor);
        setText(text);
        // 设置文字大小
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        setGravity(4);
    }
}
