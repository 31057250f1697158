/*
 * An ImageView that fades in and out over 120 ms with a decelerating curve. Clickability is
 * switched in step with the fade, so the view only takes taps while it is shown.
 */
package ticl.h.h.h.h.a.infostream.newscard.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.core.base.shared.module.impl.infostream.common.debug.DebugLogUtil;

@SuppressLint("AppCompatCustomView")
public class ReturnTopView extends ImageView {
    private static final String TAG = "InfoStream_ReturnTopView";


    public ReturnTopView(Context context) {
        super(context);
    }

    public ReturnTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ReturnTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * setClickable runs at once rather than when the fade ends. Each call replaces any alpha
     * animation still running on the view's animator.
     */
    public void appearAnima() {
        ViewPropertyAnimator animate = animate();
        animate.alpha(1.0f).setInterpolator(new DecelerateInterpolator()).setDuration(120L).start();
        setClickable(true);
    }

    public void disappearAnima() {
        ViewPropertyAnimator animate = animate();
        // Clicks are turned off right away, so the fading button stops taking taps before it is
        // fully invisible.
        animate.alpha(0.0f).setInterpolator(new DecelerateInterpolator()).setDuration(120L).start();
        setClickable(false);
    }

    @Override // android.view.View
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onDetachedFromWindow");
    }

    /**
     * Only the background is cleared. The image and any running animation are left as they are.
     */
    public void release() {
        DebugLogUtil.d(TAG, "release source");
        setBackground(null);
    }
}
