/*
 * ImageView for a return-to-top control that fades in and out over 120 ms and is clickable only
 * while it is showing.
 */
package tibl.ext.lib.sdk.core.app.infostream.newscard.view;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import tibl.ext.lib.sdk.core.app.infostream.common.debug.DebugLogUtil;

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
        animate().alpha(1f).setInterpolator(new DecelerateInterpolator()).setDuration(120).start();
        // Clickable is switched at once, not when the fade ends, so the button responds during the
        // fade-in and stops responding as soon as the fade-out begins.
        setClickable(true);
    }

    public void disappearAnima() {
        animate().alpha(0f).setInterpolator(new DecelerateInterpolator()).setDuration(120).start();
        setClickable(false);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onDetachedFromWindow");
    }

    /**
     * Release the resource manually.
     */
    public void release() {
        // onDetachedFromWindow only logs, so dropping the background here happens only when a
        // caller invokes release.
        DebugLogUtil.d(TAG, "release source");
        setBackground(null);
    }
}
