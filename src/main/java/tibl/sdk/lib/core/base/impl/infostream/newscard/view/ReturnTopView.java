/*
 * An image button that fades in and out instead of changing its visibility, and switches its
 * clickability along with the fade.
 */
package tibl.sdk.lib.core.base.impl.infostream.newscard.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import tibl.sdk.lib.core.base.impl.infostream.common.debug.DebugLogUtil;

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
        // Alpha animates over 120 ms, but clickability changes at once, so taps are accepted as
        // soon as the fade starts.
        animate().alpha(1.0f).setInterpolator(new DecelerateInterpolator()).setDuration(120).start();
        setClickable(true);
    }

    public void disappearAnima() {
        // At alpha 0 the view still takes up layout space. Turning clickability off keeps it from
        // treating taps as clicks.
        animate().alpha(0.0f).setInterpolator(new DecelerateInterpolator()).setDuration(120).start();
        setClickable(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onDetachedFromWindow");
    }

    public void release() {
        DebugLogUtil.d(TAG, "release source");
        // Only drops the background drawable; the image drawable is left set.
        setBackground(null);
    }
}
