package com.smart.system.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Indeterminate spinner shown while a page loads: startLoading shows and spins it, stopLoading
 * stops and hides it.
 */
public class LoadingView extends ProgressBar {

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // It spins without a progress value.
        setIndeterminate(true);
    }

    public void startLoading() {
        setVisibility(VISIBLE);
        // Set again on each start, so it spins even if indeterminate was turned off.
        setIndeterminate(true);
    }

    public void stopLoading() {
        // GONE, so the hidden spinner takes no layout space.
        setVisibility(GONE);
    }
}
