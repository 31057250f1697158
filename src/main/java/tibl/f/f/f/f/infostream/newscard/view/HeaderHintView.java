/*
 * Text view that shows the refresh count hint and plays a pop-in animation whenever it is made
 * visible. The constructor applies the text, colour and pixel size from resources. Each VISIBLE
 * call to setVisibility cancels the previous animator set kept in mAnimSet, then builds and starts
 * a fresh one before delegating to the platform.
 */
package tibl.f.f.f.f.infostream.newscard.view;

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

import tibl.sdk.feed.news.core.infostream.R;

/**
 * 刷新条数提示控件
 */
@SuppressLint("AppCompatCustomView")
public class HeaderHintView extends TextView {

    /**
     * Holds the latest animation so that the next VISIBLE call can cancel it instead of letting
     * two sets fight over scale and alpha.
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
        String countStr = context.getResources().getString(R.string.smart_info_refresh_count_hint);
        int textColorId = context.getResources().getColor(R.color.smart_info_header_hint_view_text_color);
        int textSize = context.getResources().getDimensionPixelSize(R.dimen.smart_info_header_hint_view_textsize);
        setTextColor(textColorId);
        setText(countStr);
        // Uses the pixel unit because getDimensionPixelSize has already converted the dimension;
        // the default scaled unit would convert it a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        setGravity(4);
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            if (mAnimSet != null) {
                // Cancelling first means a rapid second show restarts from scale 0.6 and alpha 0
                // instead of overlapping the earlier run.
                mAnimSet.cancel();
                mAnimSet = null;
            }
            ObjectAnimator scaleXOut = ObjectAnimator.ofFloat(this, "scaleX", 0.6f, 1.02f);
            ObjectAnimator scaleYOut = ObjectAnimator.ofFloat(this, "scaleY", 0.6f, 1.02f);
            scaleXOut.setDuration(300);
            scaleYOut.setDuration(300);
            AnimatorSet animSetOut = new AnimatorSet();
            animSetOut.setInterpolator(new AccelerateDecelerateInterpolator());
            animSetOut.playTogether(scaleXOut, scaleYOut);

            ObjectAnimator scaleXIn = ObjectAnimator.ofFloat(this, "scaleX", 1.02f, 1.0f);
            ObjectAnimator scaleYIn = ObjectAnimator.ofFloat(this, "scaleY", 1.02f, 1.0f);
            scaleXIn.setDuration(200);
            scaleYIn.setDuration(200);
            AnimatorSet animSetIn = new AnimatorSet();
            animSetIn.setInterpolator(new AccelerateDecelerateInterpolator());
            animSetIn.playTogether(scaleXIn, scaleYIn);

            // Scale overshoots to 1.02 in 300 ms, then settles to 1.0 in 200 ms, for 500 ms in
            // total.
            AnimatorSet animScaleSet = new AnimatorSet();
            animScaleSet.playSequentially(animSetOut, animSetIn);

            ObjectAnimator alphaOut = ObjectAnimator.ofFloat(this, "alpha", 0.0f, 0.85f);
            alphaOut.setDuration(66);
            ObjectAnimator alphaIn = ObjectAnimator.ofFloat(this, "alpha", 0.85f, 1.0f);
            alphaIn.setDuration(234);

            // Alpha reaches 0.85 within 66 ms and full opacity by 300 ms, so it finishes while the
            // scale is still settling.
            AnimatorSet animAlphaSet = new AnimatorSet();
            animAlphaSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animAlphaSet.playSequentially(alphaOut, alphaIn);

            mAnimSet = new AnimatorSet();
            mAnimSet.playTogether(animScaleSet, animAlphaSet);
            mAnimSet.start();
        }
        // Runs for every visibility value; hiding does not cancel an animation that is still in
        // progress.
        super.setVisibility(visibility);
    }
}
