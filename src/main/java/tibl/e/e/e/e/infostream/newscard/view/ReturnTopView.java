/*
 * Image button that fades in or out over 120 ms with a decelerating curve. Its clickability
 * switches at the same time as the fade starts. release clears the background image, and detaching
 * from the window is only logged.
 */
package tibl.e.e.e.e.infostream.newscard.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;

/**
 * 回顶部按钮
 */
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
        // Clickable is set right away, not when the fade ends, so a fading-in button already takes
        // taps while still partly transparent.
        animate().alpha(1.0f).setInterpolator(new DecelerateInterpolator()).setDuration(120).start();
        // 想要的状态
        setClickable(true);
    }

    public void disappearAnima() {
        // Clicks stop at the start of the fade-out, so a half-faded button no longer responds.
        animate().alpha(0.0f).setInterpolator(new DecelerateInterpolator()).setDuration(120).start();
        // 想要的状态
        setClickable(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onDetachedFromWindow");
    }

    public void release() {
        DebugLogUtil.d(TAG, "release source");
        // Only the background is cleared; the image source set on this view is left in place.
        setBackground(null);
    }
}
