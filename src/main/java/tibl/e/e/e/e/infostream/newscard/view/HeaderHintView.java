/*
 * A text label, styled from resources, that plays an entry animation each time it is made visible.
 * Setting VISIBLE cancels any running set, builds a new one and starts it before the visibility
 * change; other values only change visibility.
 */
package tibl.e.e.e.e.infostream.newscard.view;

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

import tibl.e.e.e.e.infostream.R$color;
import tibl.e.e.e.e.infostream.R$dimen;
import tibl.e.e.e.e.infostream.R$string;

@SuppressLint("AppCompatCustomView")
public class HeaderHintView extends TextView {
    /**
     * The running entry animation, kept so that a new VISIBLE call can cancel it before the next
     * one writes the same scale and alpha properties.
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
        // getDimensionPixelSize already returns pixels, so the size is applied in PX units to
        // avoid a second conversion.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        setGravity(4);
    }

    @Override
    public void setVisibility(int visibility) {
        // 处理入场动画
        if (visibility == View.VISIBLE) {

            if (mAnimSet != null) {
                mAnimSet.cancel();
                mAnimSet = null;
            }

            // Scale overshoots from 0.6 to 1.02 in 300 ms and then settles to 1 in 200 ms, 500 ms
            // in all.
            ObjectAnimator s1x = ObjectAnimator.ofFloat(this, "scaleX", 0.6f, 1.02f).setDuration(300);
            ObjectAnimator s1y = ObjectAnimator.ofFloat(this, "scaleY", 0.6f, 1.02f).setDuration(300);

            AnimatorSet as1 = new AnimatorSet();
            as1.setInterpolator(new AccelerateDecelerateInterpolator());
            as1.playTogether(s1x, s1y);

            ObjectAnimator s2x = ObjectAnimator.ofFloat(this, "scaleX", 1.02f, 1f).setDuration(200);
            ObjectAnimator s2y = ObjectAnimator.ofFloat(this, "scaleY", 1.02f, 1f).setDuration(200);

            AnimatorSet as2 = new AnimatorSet();
            as2.setInterpolator(new AccelerateDecelerateInterpolator());
            as2.playTogether(s2x, s2y);

            AnimatorSet s = new AnimatorSet();
            s.playSequentially(as1, as2);

            // Alpha rises to 0.85 in 66 ms and reaches 1 by 300 ms, so it finishes while the scale
            // is still settling; the two sets run together under mAnimSet.
            ObjectAnimator aa1 = ObjectAnimator.ofFloat(this, "alpha", 0f, 0.85f).setDuration(66);
            ObjectAnimator aa2 = ObjectAnimator.ofFloat(this, "alpha", 0.85f, 1f).setDuration(234);

            AnimatorSet a = new AnimatorSet();
            a.setInterpolator(new AccelerateDecelerateInterpolator());
            a.playSequentially(aa1, aa2);

            mAnimSet = new AnimatorSet();
            mAnimSet.playTogether(s, a);
            mAnimSet.start();
        }
        // Calling this with VISIBLE on a view that is already visible replays the animation.
        super.setVisibility(visibility);
    }
}
