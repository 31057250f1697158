/*
 * An image button that fades in or out over 120 ms and turns its clickability on or off along with
 * the fade, so it cannot be tapped while hidden; release drops its background drawable.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.view;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;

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
        animate().alpha(1f).setInterpolator(new DecelerateInterpolator())
                .setDuration(120L).start();

        // Clickability is set at once, before the fade finishes.
        setClickable(true);
    }

    public void disappearAnima() {
        animate().alpha(0f).setInterpolator(new DecelerateInterpolator())
                .setDuration(120L).start();

        // Stops taking clicks as soon as the fade-out starts.
        setClickable(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onDetachedFromWindow");
    }

    public void release() {
        DebugLogUtil.d(TAG, "release source");
        setBackground(null);
    }
}
