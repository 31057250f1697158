/*
 * A RecyclerView that also feeds every touch event it intercepts or handles to an optional
 * GestureDetector, while leaving the RecyclerView's own return values unchanged.
 */
package com.smart.sdk.weather.ui;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class CustomRecyclerView extends RecyclerView {
    static final String TAG = "CustomRecyclerView";
    /**
     * Null until set; while null, touch handling is plain RecyclerView.
     */
    private GestureDetector gestureDetector;

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Feeding the detector here as well catches events that children go on to consume, which
        // never reach onTouchEvent. The detector's result is ignored, so scrolling is unaffected.
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(e);
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(e);
        }
        return super.onTouchEvent(e);
    }

    /**
     * Passing null stops the forwarding.
     */
    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }
}
