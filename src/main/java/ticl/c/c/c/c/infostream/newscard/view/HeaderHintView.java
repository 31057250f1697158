/*
 * A TextView that shows the refresh-count hint with its color, text and size taken from resources,
 * and replays a pop-in animation each time it is made visible. setVisibility(VISIBLE) cancels any
 * running set and builds a new one. That set scales the view from 0.6 to 1.02 over 300 ms and then
 * to 1.0 over 200 ms. Alongside the scaling, it fades the view from 0 to 0.85 alpha over 66 ms and
 * then to 1 over 234 ms. Other visibility values go straight to TextView.
 */
package ticl.c.c.c.c.infostream.newscard.view;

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

import ticl.sdk.news.feed.core.infostream.R;

/**
 * 下拉刷新回来的新闻列表上方的数字提示View
 */
@SuppressLint("AppCompatCustomView")
public class HeaderHintView extends TextView {
    /**
     * Keeps the running combined animation so a later VISIBLE call can cancel it before starting a
     * new one.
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
        int color = context.getResources().getColor(R.color.smart_info_header_hint_view_text_color);
        int textSize = context.getResources().getDimensionPixelSize(R.dimen.smart_info_header_hint_view_textsize);
        setTextColor(color);
        setText(text);
        // COMPLEX_UNIT_PX is used because getDimensionPixelSize already returned pixels. A scaled
        // unit would convert the value a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        setGravity(4);
    }

    @Override
    public void setVisibility(int visibility) {
        // Only VISIBLE starts an animation. GONE and INVISIBLE leave a running set alone and just
        // change visibility.
        if (visibility == View.VISIBLE) {
            if (mAnimSet != null) { // 取消上次动画，重新开始
                mAnimSet.cancel();
                mAnimSet = null;
            }
            // 放大
            float smallScale = 0.6f;
            float largeScale = 1.02f;
            ObjectAnimator anim1 = ObjectAnimator.ofFloat(this, "scaleX", smallScale, largeScale);
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(this, "scaleY", smallScale, largeScale);

            anim1.setDuration(300);
            anim2.setDuration(300);
            AnimatorSet as = new AnimatorSet();
            as.setInterpolator(new AccelerateDecelerateInterpolator());
            as.playTogether(anim1, anim2);

            // 缩小
            ObjectAnimator anim3 = ObjectAnimator.ofFloat(this, "scaleX", largeScale, 1f);
            ObjectAnimator anim4 = ObjectAnimator.ofFloat(this, "scaleY", largeScale, 1f);
            anim3.setDuration(200);
            anim4.setDuration(200);
            AnimatorSet as2 = new AnimatorSet();
            as2.setInterpolator(new AccelerateDecelerateInterpolator());
            as2.playTogether(anim3, anim4);

            AnimatorSet asAll = new AnimatorSet();
            asAll.playSequentially(as, as2);

            // 透明度变化
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(this, "alpha", 0f, 0.85f);
            alphaAnim.setDuration(66);
            ObjectAnimator alphaAnim2 = ObjectAnimator.ofFloat(this, "alpha", 0.85f, 1f);
            alphaAnim2.setDuration(234);

            AnimatorSet asAlpha = new AnimatorSet();
            asAlpha.setInterpolator(new AccelerateDecelerateInterpolator());
            asAlpha.playSequentially(alphaAnim, alphaAnim2);

            // 大小和透明度的综合变化
            mAnimSet = new AnimatorSet();
            mAnimSet.playTogether(asAll, asAlpha);

            mAnimSet.start();

        }
        // This runs for every value, after any animation has been started.
        super.setVisibility(visibility);

    }
}
