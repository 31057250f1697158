/*
 * Each switch to VISIBLE replays a pop-in animation. The view scales from 0.6 to 1.02 over 300 ms,
 * then settles to 1.0 over 200 ms, while alpha rises to 0.85 in 66 ms and to 1.0 over the next 234
 * ms. Text, colour and size come from resources in the constructor, and other visibility values
 * pass straight through.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view2;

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

import tibl.news.feed.sdk.core.infostream.R;

/**
 * 车顶 下拉过程中显示的数字文本
 */

@SuppressLint("AppCompatCustomView")
public class HeaderHintView extends TextView {

    public HeaderHintView(Context context) {
        // Both short constructors chain to the three-argument one, so the resource styling is
        // applied however the view is created.
        this(context, null);
    }

    public HeaderHintView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderHintView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        String text = context.getResources().getString(R.string.smart_info_refresh_count_hint);
        int textColor = context.getResources().getColor(R.color.smart_info_header_hint_view_text_color);
        int textSize = context.getResources().getDimensionPixelSize(R.dimen.smart_info_header_hint_view_textsize);

        setTextColor(textColor);
        setText(text);
        // The dimension is already in pixels, so COMPLEX_UNIT_PX stops it from being scaled a
        // second time as sp.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        setGravity(4);
    }

    /**
     * The running pop-in set, kept so a repeated VISIBLE call can cancel it before starting a
     * fresh one.
     */
    AnimatorSet mAnimSet;
    @Override
    public void setVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            // Cancelling first stops two sets from animating scaleX, scaleY and alpha at the same
            // time.
            if (mAnimSet != null) {
                mAnimSet.cancel();
                mAnimSet = null;
            }

            //增长
            ObjectAnimator animScaleXUp = ObjectAnimator.ofFloat(this, "scaleX", 0.6f, 1.02f);
            ObjectAnimator animScaleYUp = ObjectAnimator.ofFloat(this, "scaleY", 0.6f, 1.02f);
            animScaleXUp.setDuration(300);
            animScaleYUp.setDuration(300);
            AnimatorSet animUpSet = new AnimatorSet();
            animUpSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animUpSet.playTogether(animScaleXUp, animScaleYUp);

            //恢复
            ObjectAnimator animReScaleXUp = ObjectAnimator.ofFloat(this, "scaleX", 1.02f, 1.0f);
            ObjectAnimator animReScaleYUp = ObjectAnimator.ofFloat(this, "scaleY", 1.02f, 1.0f);
            animReScaleXUp.setDuration(200);
            animReScaleYUp.setDuration(200);
            AnimatorSet animReUpSet = new AnimatorSet();
            animReUpSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animReUpSet.playTogether(animReScaleXUp, animReScaleYUp);

            //缩放
            AnimatorSet animScaleSet = new AnimatorSet();
            // Sequential, so the scale overshoot lasts 500 ms in total, longer than the 300 ms
            // alpha sequence running beside it.
            animScaleSet.playSequentially(animUpSet, animReUpSet);

            //透明
            ObjectAnimator animAlphaOnLine = ObjectAnimator.ofFloat(this, "alpha", 0.0f, 0.85f);
            animAlphaOnLine.setDuration(66);
            ObjectAnimator animAlphaOffLine = ObjectAnimator.ofFloat(this, "alpha", 0.85f, 1.0f);
            animAlphaOffLine.setDuration(234);
            AnimatorSet animAlphaSet = new AnimatorSet();
            animAlphaSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animAlphaSet.playSequentially(animAlphaOnLine, animAlphaOffLine);

            mAnimSet = new AnimatorSet();
            mAnimSet.playTogether(animScaleSet, animAlphaSet);
            mAnimSet.start();
        }

        // Called after the animation starts in every case; hiding the view does not cancel a set
        // that is still running.
        super.setVisibility(visibility);
    }
}
