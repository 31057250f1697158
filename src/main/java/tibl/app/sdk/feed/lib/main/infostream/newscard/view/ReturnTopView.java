/*
 * An ImageView that fades in and out and is clickable only while shown. Both animations run for
 * 120 ms on a decelerating curve, starting from the current alpha. release clears the background
 * drawable.
 */
package tibl.app.sdk.feed.lib.main.infostream.newscard.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import tibl.app.sdk.feed.lib.main.infostream.common.debug.DebugLogUtil;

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
     * 透明度从0-1
     */
    public void appearAnima() {
        // Clickability is turned on at once rather than when the fade ends, so taps work during
        // the fade-in.
        animate().alpha(1)
            .setInterpolator(new DecelerateInterpolator())
            .setDuration(120)
            .start();
        setClickable(true);
    }

    public void disappearAnima() {
        // Clickability is turned off at once, so a tap during the fade-out does not click even
        // while the view is still partly visible.
        animate().alpha(0)
            .setInterpolator(new DecelerateInterpolator())
            .setDuration(120)
            .start();
        setClickable(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onDetachedFromWindow");
    }

    /**
     * Only the background is cleared; the image drawable set on the ImageView stays.
     */
    public void release() {
        DebugLogUtil.d(TAG, "release source");
        setBackground(null);
    }
}
