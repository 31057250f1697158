/*
 * A TextView showing a refresh-count hint, with its text, color and pixel text size read from
 * resources at construction. Each setVisibility call with VISIBLE cancels any running animation
 * and starts a new one. Scale grows from 0.6 to 1.02 over 300 ms and then settles to 1.0 over 200
 * ms, while alpha goes from 0 to 0.85 in 66 ms and then to 1 in 234 ms. Alpha therefore finishes
 * at 300 ms and scale at 500 ms. Other visibility values are applied with no animation.
 */
package tibl.smart.info.feed.sdk.core.infostream.newscard.view;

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

import tibl.news.feed.sdk.core.infostream.R$color;
import tibl.news.feed.sdk.core.infostream.R$dimen;
import tibl.news.feed.sdk.core.infostream.R$string;

@SuppressLint("AppCompatCustomView")
public class HeaderHintView extends TextView {

    public HeaderHintView(Context context) {
        // Both shorter constructors chain into the three-argument one with a default style of 0,
        // so the resource setup runs for all of them.
        this(context, null);
    }

    /**
     * Holds the latest set so a repeated show can cancel it before starting another; the reference
     * is kept after the set finishes.
     */
    AnimatorSet mAnimSet;

    @Override
    public void setVisibility(int visibility) {
        // 显示时变大变小效果
        if (visibility == View.VISIBLE) {
            // Cancelling first keeps two sets from driving the same scale and alpha properties at
            // once.
            if (mAnimSet != null) {
                mAnimSet.cancel();
                mAnimSet = null;
            }
            //放大效果300ms
            ObjectAnimator enlargeX = ObjectAnimator
                    .ofFloat(this, "scaleX", 0.6f, 1.02f);
            ObjectAnimator enlargeY = ObjectAnimator
                    .ofFloat(this, "scaleY", 0.6f, 1.02f);
            enlargeX.setDuration(300);
            enlargeY.setDuration(300);
            AnimatorSet enlargeSet = new AnimatorSet();
            enlargeSet.setInterpolator(new AccelerateDecelerateInterpolator());
            enlargeSet.playTogether(enlargeX, enlargeY);

            //恢复时间:200ms
            ObjectAnimator recoverX = ObjectAnimator
                    .ofFloat(this, "scaleX", 1.02f, 1.0f);
            ObjectAnimator recoverY = ObjectAnimator
                    .ofFloat(this, "scaleY", 1.02f, 1.0f);
            recoverX.setDuration(200);
            recoverY.setDuration(200);
            AnimatorSet recoverSet = new AnimatorSet();
            recoverSet.setInterpolator(new AccelerateDecelerateInterpolator());
            recoverSet.playTogether(recoverX, recoverY);
            AnimatorSet scaleAnimator = new AnimatorSet();
            // Played in sequence, the settle step starts only when the 300 ms growth ends.
            scaleAnimator.playSequentially(enlargeSet, recoverSet);

            //透明度变化
            ObjectAnimator appearAnim = ObjectAnimator
                    .ofFloat(this, "alpha", 0f, 0.85f);
            appearAnim.setDuration(66);
            ObjectAnimator disappearAnim = ObjectAnimator
                    .ofFloat(this, "alpha", 0.85f, 1f);
            disappearAnim.setDuration(234);
            AnimatorSet alphaAnim = new AnimatorSet();
            alphaAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            alphaAnim.playSequentially(appearAnim, disappearAnim);

            mAnimSet = new AnimatorSet();
            // Scale and alpha run in parallel, so the whole set lasts 500 ms, the longer of the
            // two tracks.
            mAnimSet.playTogether(scaleAnimator, alphaAnim);
            //开始执行动画
            mAnimSet.start();
        }
        // Runs for every value, after the animation has started when showing.
        super.setVisibility(visibility);
    }

    public HeaderHintView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderHintView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        String hintStr = context.getResources()
                .getString(R$string.smart_info_refresh_count_hint);
        int hintColor = context.getResources()
                .getColor(R$color.smart_info_header_hint_view_text_color);
        // getDimensionPixelSize already yields pixels, so the size is applied with COMPLEX_UNIT_PX
        // and not scaled a second time.
        int hintSize = context.getResources()
                .getDimensionPixelSize(R$dimen.smart_info_header_hint_view_textsize);
        //设置字体颜色
        setTextColor(hintColor);
        setText(hintStr);
        //设置字体大小使用px作为单位
        setTextSize(TypedValue.COMPLEX_UNIT_PX
                , hintSize);
        setGravity(4);
    }

}
