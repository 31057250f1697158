/*
 * A horizontal-style WebView progress bar that swaps in an app drawable and hides itself once
 * loading reaches 100. Callers feed it values through updateProgressBar or show and hide it
 * through setProgressVisibility.
 */
package com.smart.system.webview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.smart.system.webview.debug.DebugLogUtil;

/**
 * 描述：WebView的进度条
 */

public class BaseProgressBar extends ProgressBar {

    private static final String TAG = "BaseProgressBar";

    public BaseProgressBar(Context context) {
        this(context, null);
    }

    public BaseProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public BaseProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The drawable is looked up by name in the running app's package at runtime, so a resource
        // called progress_horizontal must exist there.
        int resId = getResources().getIdentifier("progress_horizontal", "drawable", context.getPackageName());
        setProgressDrawable(getResources().getDrawable(resId));
    }

    /**
     * 设置进度显示状态
     */
    public void setProgressVisibility(int visibility) {
        if (getVisibility() != visibility) {
            setVisibility(visibility);
        }
    }

    public void updateProgressBar(int progress) {
        DebugLogUtil.d(TAG, "updateProgress: newProgress = " + progress);
        // At 100 the bar is hidden without calling setProgress, so it keeps its previous value,
        // and INVISIBLE still reserves its layout space.
        if (progress == 100) {
            setVisibility(View.INVISIBLE);
        } else {
            if (getVisibility() != View.VISIBLE) {
                setVisibility(View.VISIBLE);
            }

            setProgress(progress);
        }
    }

}
