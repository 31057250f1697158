/*
 * Image button that fades in or out over 120 ms with a decelerating curve and turns clicks on or
 * off to match. release() logs and clears the background drawable.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.newscard.view;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;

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
     * Clickability is enabled at the start of the fade, not the end, so the view accepts clicks
     * while still partly transparent.
     */
    public void appearAnima() {
        animate().alpha(1f).setInterpolator(new DecelerateInterpolator()).setDuration(120).start();
        setClickable(true);
    }

    /**
     * Clicks are disabled right away, so taps during the 120 ms fade-out are ignored.
     */
    public void disappearAnima() {
        animate().alpha(0f).setInterpolator(new DecelerateInterpolator()).setDuration(120).start();
        setClickable(false);
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onDetachedFromWindow");
    }

    /**
     * Only the background is cleared; the image set as the source stays in place.
     */
    public void release() {
        DebugLogUtil.d(TAG, "release source");
        setBackground(null);
    }
}
