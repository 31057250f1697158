/*
 * An ImageView used as a return-to-top button. It fades in and out over 120 ms and changes whether
 * it is clickable as each fade starts. release clears the background set from XML.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;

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
     * Clickable is set at once, not when the fade ends, so a tap during the 120 ms fade-in already
     * counts.
     */
    public void appearAnima() {
        this.animate().alpha(1).setInterpolator(new DecelerateInterpolator()).setDuration(
                120).start();
        this.setClickable(true);
    }

    /**
     * Alpha 0 keeps the view laid out and in place. Turning off clickable is what stops it from
     * handling taps while it is invisible.
     */
    public void disappearAnima() {
        this.animate().alpha(0).setInterpolator(new DecelerateInterpolator()).setDuration(
                120).start();
        this.setClickable(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onDetachedFromWindow");
    }

    /**
     * 释放xml里配置的图片资源
     */
    public void release() {
        DebugLogUtil.d(TAG, "release source");
        // Only the background is cleared. An image set as the ImageView's content stays.
        setBackground(null);
    }
}
