/*
 * Makes an ImageView for a return-to-top button that fades in or out over 120 ms with a
 * decelerating curve. Clickability is switched together with the fade, so a faded-out button
 * ignores taps. release clears the background, and detaching only logs.
 */
package tibl.smart.info.feed.sdk.core.infostream.newscard.view;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import tibl.smart.info.feed.sdk.core.infostream.common.debug.DebugLogUtil;

/**
 * 回到顶部view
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

    /**
     * The fade starts from the current alpha, so a call made during a fade-out turns it around
     * from where it is; the view becomes clickable at once, before the fade finishes.
     */
    public void appearAnima() {
        animate().alpha(1.0f)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(120)
                .start();
        setClickable(true);
    }

    /**
     * Only alpha changes, so the view keeps its visibility and layout space; taps stop counting as
     * clicks from the start of the fade.
     */
    public void disappearAnima() {
        animate().alpha(0f)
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

    public void release() {
        DebugLogUtil.d(TAG, "release source");
        // Drops the background drawable only; the image drawable set on the ImageView stays.
        setBackground(null);
    }
}
