/*
 * An image view that fades in or out to show or hide itself, and logs when it is detached or
 * released.
 */
package com.smart.system.infostream.newscard.view2;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.smart.system.infostream.common.debug.DebugLogUtil;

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
     * Both fades last 120 ms with a decelerate curve. Clickability changes at once, so a view that
     * is fading out already ignores clicks while it can still be seen. Only alpha changes, never
     * visibility.
     */
    public void appearAnima() {
        animate().alpha(1).setInterpolator(new DecelerateInterpolator()).setDuration(120).start();
        setClickable(true);
    }

    public void disappearAnima() {
        animate().alpha(0).setInterpolator(new DecelerateInterpolator()).setDuration(120).start();
        setClickable(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onDetachedFromWindow");
    }

    /**
     * Drops the background drawable, while the image stays set.
     */
    public void release() {
        DebugLogUtil.d(TAG, "release source");
        setBackground(null);
    }
}
