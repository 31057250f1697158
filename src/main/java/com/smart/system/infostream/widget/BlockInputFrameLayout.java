/*
 * A FrameLayout that, when blocking is switched on, consumes every touch event that reaches its
 * own onTouchEvent.
 */
package com.smart.system.infostream.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BlockInputFrameLayout extends FrameLayout {
    /**
     * Defaults to false, so touches behave normally until setBlockInput(true) is called.
     */
    private boolean mBlockInput;

    public BlockInputFrameLayout(@NonNull Context context) {
        super(context);
    }

    public BlockInputFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockInputFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BlockInputFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setBlockInput(boolean blockInput) {
        mBlockInput = blockInput;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super runs first, so normal handling such as clicks still happens. Returning true then
        // keeps the event from passing to ancestors. Children that consume a touch never trigger
        // this method, so it does not block them.
        boolean ret = super.onTouchEvent(event);
        if (mBlockInput) {
            return true;
        }
        return ret;
    }
}
