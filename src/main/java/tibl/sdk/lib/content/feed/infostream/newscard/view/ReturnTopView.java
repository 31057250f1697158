/*
 * An ImageView that fades in and out as a back-to-top button and switches its clickability with
 * each fade.
 */
package tibl.sdk.lib.content.feed.infostream.newscard.view;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;

/**
 * 用于[返回顶部]功能
 *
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
        animate().alpha(1).setInterpolator(new DecelerateInterpolator())
                .setDuration(120)
                .start();
        // Set at the start of the fade, so the button accepts taps while still mostly transparent.
        setClickable(true);
    }

    public void disappearAnima() {
        animate().alpha(0).setInterpolator(new DecelerateInterpolator())
                .setDuration(120)
                .start();
        // Cleared at once rather than at the end of the fade, so a tap during the 120ms fade-out
        // is not taken as a click.
        setClickable(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onDetachedFromWindow");
    }

    /**
     * Drops the background drawable; the image set on the ImageView is left as it is.
     */
    public void release() {
        DebugLogUtil.d(TAG, "release source");
        setBackground(null);
    }
}
