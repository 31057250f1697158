/*
 * An ImageView used as a return-to-top control, which fades in and out and logs detach and
 * release. appearAnima and disappearAnima run a 120 ms decelerating alpha animation and switch
 * clickability as the fade starts, so a view fading out stops taking clicks at once.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view2;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;

/**
 * 一键回到顶部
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

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onDetachedFromWindow");
    }

    /**
     * Drops the background drawable; the image set on the view is left as it is.
     */
    public void release() {
        DebugLogUtil.d(TAG, "release source");
        setBackground(null);
    }

    public void appearAnima() {
        animate().alpha(1.0f)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(120).start();

        // Clickable is set before the fade finishes, so a tap during the fade-in already counts.
        setClickable(true);
    }

    public void disappearAnima() {
        animate().alpha(0f)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(120).start();

        setClickable(false);
    }
}
