/*
 * An image view that fades fully in or out over 120 ms with a decelerating curve and switches
 * clickability with the fade. release clears only the background drawable, and detaching just
 * logs.
 */
package ticl.h.h.h.h.infostream.newscard.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;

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


    public void appearAnima() {
        animate()
                .alpha(1f)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(120)
                .start();
        // Clickability is set at once, so the view accepts taps from the start of the fade-in.
        setClickable(true);
    }

    public void disappearAnima() {
        animate()
                .alpha(0f)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(120)
                .start();
        // Clicks stop being handled immediately, while the view is still partly visible during the
        // 120 ms fade-out.
        setClickable(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onDetachedFromWindow");
    }

    /**
     * Only the background is cleared; the image drawable, if any, is kept.
     */
    public void release() {
        DebugLogUtil.d(TAG, "release source");
        setBackground(null);
    }
}
