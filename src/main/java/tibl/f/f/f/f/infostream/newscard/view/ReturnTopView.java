/*
 * An ImageView used as a back-to-top button that fades in or out over 120 ms with a decelerating
 * curve. Clickability is switched at the moment each fade starts, so the button stops taking taps
 * as soon as its fade-out begins. release clears its background.
 */
package tibl.f.f.f.f.infostream.newscard.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import tibl.sdk.feed.news.core.infostream.common.debug.DebugLogUtil;

@SuppressLint("AppCompatCustomView")
public class ReturnTopView extends ImageView {
    private final static String TAG = "InfoStream_ReturnTopView";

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
        animate().alpha(1f)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(120)
                .start();
        setClickable(true);
    }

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
        // Only the background is dropped here; the image drawable is left in place.
        setBackground(null);
    }
}
