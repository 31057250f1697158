/*
 * An image button that fades in or out over 120 ms and accepts clicks only while faded in. release
 * clears its background drawable.
 */
package tibl.f.f.f.f.a.infostream.newscard.view;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;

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
        // Clickability is set at once rather than when the fade ends, so the button accepts taps
        // while it is still fading in.
        animate().alpha(1).setInterpolator(new DecelerateInterpolator()).setDuration(120).start();
        setClickable(true);
    }

    public void disappearAnima() {
        // Taps are blocked immediately, even though the button stays partly visible during the
        // fade.
        animate().alpha(0).setInterpolator(new DecelerateInterpolator()).setDuration(120).start();
        setClickable(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onDetachedFromWindow");
    }

    public void release() {
        DebugLogUtil.d(TAG, "release source");
        // Clears only the background drawable; the image drawable is left in place.
        setBackground(null);
    }
}
