/*
 * A TextView showing the refresh-count hint, with its colour and size taken from resources. Each
 * setVisibility(VISIBLE) plays a pop-in effect. Scale runs from 0.6 to 1.02 over 300 ms and
 * settles to 1 over 200 ms. Alongside it, alpha runs from 0 to 0.85 in 66 ms and then to 1 in 234
 * ms. Any animation still running is cancelled before the new one starts.
 */
package tibl.f.f.f.f.a.infostream.newscard.view;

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

import tibl.f.f.f.f.infostream.R;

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
        String hintText = context.getResources().getString(R.string.smart_info_refresh_count_hint);
        int textColor = context.getResources().getColor(R.color.smart_info_header_hint_view_text_color);
        int textSize = context.getResources().getDimensionPixelSize(R.dimen.smart_info_header_hint_view_textsize);
        setTextColor(textColor);
        setText(hintText);
        // The size is applied in raw pixels because getDimensionPixelSize has already converted
        // the dimension.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        setGravity(4);
    }

    @Override
    public void setVisibility(int visibility) {
        // Only VISIBLE triggers the animation. GONE or INVISIBLE passes straight through without
        // cancelling a running set.
        if (visibility == View.VISIBLE) {
            // The earlier set is cancelled so two sets never animate scale and alpha at once.
            if (mAnimSet != null) {
                mAnimSet.cancel();
                mAnimSet = null;
            }
            // 生成缩放动画
            ObjectAnimator scaleInX = ObjectAnimator.ofFloat(this, "scaleX", 0.6f, 1.02f);
            ObjectAnimator scaleInY = ObjectAnimator.ofFloat(this, "scaleY", 0.6f, 1.02f);
            scaleInX.setDuration(200 + 100);
            scaleInY.setDuration(200 + 100);
            AnimatorSet animIn = new AnimatorSet();
            animIn.setInterpolator(new AccelerateDecelerateInterpolator());
            animIn.playTogether(scaleInX, scaleInY);

            ObjectAnimator scaleOutX = ObjectAnimator.ofFloat(this, "scaleX", 1.02f, 1f);
            ObjectAnimator scaleOutY = ObjectAnimator.ofFloat(this, "scaleY", 1.02f, 1f);
            scaleOutX.setDuration(200);
            scaleOutY.setDuration(200);
            AnimatorSet animOut = new AnimatorSet();
            animOut.setInterpolator(new AccelerateDecelerateInterpolator());
            animOut.playTogether(scaleOutX, scaleOutY);

            // 按顺序执行上述两个animator，构成完整的缩放动画
            AnimatorSet animScale = new AnimatorSet();
            // In sequence, the scale takes 300 + 200 = 500 ms in all.
            animScale.playSequentially(animIn, animOut);

            // 透明度动画

            ObjectAnimator alphaInTransparent = ObjectAnimator.ofFloat(this, "alpha", 0f, 0.85f);
            alphaInTransparent.setDuration(66);

            ObjectAnimator alphaOutTransparent = ObjectAnimator.ofFloat(this, "alpha", 0.85f, 1f);
            // The alpha phases total 66 + 234 = 300 ms, so opacity reaches 1 while the scale still
            // has 200 ms left.
            alphaOutTransparent.setDuration(234);
            AnimatorSet alphaAnimSet = new AnimatorSet();
            alphaAnimSet.setInterpolator(new AccelerateDecelerateInterpolator());
            alphaAnimSet.playSequentially(alphaInTransparent, alphaOutTransparent);

            // 综合缩放动画和半透明动画
            mAnimSet = new AnimatorSet();
            // Scale and alpha start at the same moment and end when the 500 ms scale chain
            // finishes.
            mAnimSet.playTogether(animScale, alphaAnimSet);
            mAnimSet.start();
        }
        // The visibility is applied after start, so the view appears already at its initial scale
        // and alpha.
        super.setVisibility(visibility);
    }

    /**
     * Holds only the most recent set, so that the next VISIBLE call can cancel it.
     */
    AnimatorSet mAnimSet;
}
