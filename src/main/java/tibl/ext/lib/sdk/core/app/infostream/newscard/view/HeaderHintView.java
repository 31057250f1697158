/*
 * A TextView for the refresh-count hint whose text, colour and size come from resources. Each time
 * it is made VISIBLE, it replays an entry animation. Scale runs as two chained sets totalling 500
 * ms, while alpha runs as two chained steps totalling 300 ms. Both chains start together in one
 * outer set, so the whole effect lasts 500 ms.
 */
package tibl.ext.lib.sdk.core.app.infostream.newscard.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import prirera.feed.client.core.lib.infostream.R;

/**
 * 刷新条数提示视图，显示时带缩放与透明度动画
 */
@SuppressLint("AppCompatCustomView")
public class HeaderHintView extends TextView {
    /**
     * Kept so a repeated VISIBLE call can cancel the running animation before building a new one.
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
        String text = context.getResources().getString(R.string.smart_info_refresh_count_hint);
        int headHintTextColor = context.getResources().getColor(R.color.smart_info_header_hint_view_text_color);
        // getDimensionPixelSize already converts to pixels, so the size is applied with
        // COMPLEX_UNIT_PX to avoid scaling it a second time.
        int textSize = context.getResources().getDimensionPixelSize(R.dimen.smart_info_header_hint_view_textsize);
        setTextColor(headHintTextColor);
        setText(text);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        setGravity(4);
    }

    @Override
    public void setVisibility(int visibility) {
        // Only VISIBLE starts the animation, and it replays even if the view was already visible;
        // other values pass straight through and leave any running set alone.
        if (visibility == VISIBLE) {
            if (mAnimSet != null) {
                // Cancelling stops two sets from writing scale and alpha at the same time.
                mAnimSet.cancel();
                mAnimSet = null;
            }
            // 在0-300ms内，scaleX 和 scaleY均从0.6倍到1.02倍
            ObjectAnimator smallToBig_1 = ObjectAnimator.ofFloat(this, "scaleX", 0.6f, 1.02f);
            ObjectAnimator smallToBig_2 = ObjectAnimator.ofFloat(this, "scaleY", 0.6f, 1.02f);
            smallToBig_1.setDuration(300);
            smallToBig_2.setDuration(300);
            AnimatorSet smallToBigSet = new AnimatorSet();
            // An AnimatorSet interpolator is applied to each child animation, so both axes ease
            // identically.
            smallToBigSet.setInterpolator(new AccelerateDecelerateInterpolator());
            smallToBigSet.playTogether(smallToBig_1, smallToBig_2);

            // 在300-500ms内，scaleX 和 scaleY均从1.02倍到1.00倍
            ObjectAnimator smallToBig_3 = ObjectAnimator.ofFloat(this, "scaleX", 1.02f, 1.0f);
            ObjectAnimator smallToBig_4 = ObjectAnimator.ofFloat(this, "scaleY", 1.02f, 1.0f);
            smallToBig_3.setDuration(200);
            smallToBig_4.setDuration(200);
            AnimatorSet smallToBig2Set = new AnimatorSet();
            smallToBig2Set.setInterpolator(new AccelerateDecelerateInterpolator());
            smallToBig2Set.playTogether(smallToBig_3, smallToBig_4);

            AnimatorSet scaleSet = new AnimatorSet();
            // Chained scale steps: 300 ms then 200 ms, ending exactly at scale 1.
            scaleSet.playSequentially(smallToBigSet, smallToBig2Set);

            // 在0-66ms，从0%变为85%
            ObjectAnimator bigger_alpha = ObjectAnimator.ofFloat(this, "alpha", 0f, 0.85f);
            bigger_alpha.setDuration(66);

            // 在66-300ms，从85%变为100%
            ObjectAnimator smaller_alpha = ObjectAnimator.ofFloat(this, "alpha", 0.85f, 1.0f);
            smaller_alpha.setDuration(234);

            AnimatorSet alphaSet = new AnimatorSet();
            alphaSet.setInterpolator(new AccelerateDecelerateInterpolator());
            alphaSet.playSequentially(bigger_alpha, smaller_alpha);

            // The outer set has no interpolator of its own, so the child sets keep their easing,
            // and the 300 ms alpha chain finishes before the 500 ms scale chain.
            mAnimSet = new AnimatorSet();
            mAnimSet.playTogether(scaleSet, alphaSet);
            mAnimSet.start();
        }
        // The visibility change is always applied, whatever the value.
        super.setVisibility(visibility);
    }
}
