/*
 * An ImageView that fades fully in or out over 120 ms with deceleration. The view becomes
 * clickable or unclickable as soon as a fade starts, not when it ends. release clears only the
 * background.
 */
package com.smart.system.infostream.newscard.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.smart.system.infostream.common.debug.DebugLogUtil;

/**
 * Silences the lint warning about extending the plain ImageView rather than an AppCompat one.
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
        animate().alpha(1).setInterpolator(new DecelerateInterpolator()).setDuration(120).start();
        // A click can land while the view is still near zero alpha, early in the fade-in.
        setClickable(true);
    }

    public void disappearAnima() {
        animate().alpha(0f).setInterpolator(new DecelerateInterpolator()).setDuration(120).start();
        // This stops clicks at once, although the view stays partly visible until the fade ends.
        setClickable(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onDetachedFromWindow");
    }

    public void release() {
        DebugLogUtil.d(TAG, "release source");
        // Only the background goes; the image drawable and the alpha state are kept.
        setBackground(null);
    }

}
