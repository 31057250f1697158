/*
 * A FrameLayout that, while mSuppressLayout is true, handles requestLayout itself instead of
 * passing it up to its parent. It re-measures at its current measured size with EXACTLY specs and
 * lays out again at its current bounds, so only this view and its children redo layout. Calling
 * suppressLayout(false) restores normal propagation to the parent.
 */
package com.smart.system.infostream.module.draw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.infostream.common.debug.DebugLogUtil;

/**
 * @Description 只进行局部requestLayout，达到局部刷新的效果
 */
public class LocalRefreshLayout extends FrameLayout {

    public LocalRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Uses the hex identity hash so log lines from different instances can be told apart.
     */
    private String TAG = "LocalRefreshLayout@" + Integer.toHexString(hashCode());

    /**
     * Field initializers run after the FrameLayout constructor, so any requestLayout made during
     * that constructor still sees false and takes the normal path.
     */
    boolean mSuppressLayout = true;

    private void performLocalRequestLayout() {
        DebugLogUtil.d(TAG, "performLocalRequestLayout");

        // Marks this view as needing layout, so the following measure is not skipped even though
        // the specs match the last ones.
        forceLayout();
        // Re-measuring at the size it already has keeps the parent's view of it unchanged; for
        // example, a measured width of 1080 gives EXACTLY 1080.
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);

        measure(widthMeasureSpec, heightMeasureSpec);
        layout(getLeft(), getTop(), getRight(), getBottom());
    }

    /**
     * 布局改变
     */
    @Override
    public void requestLayout() {
        if (mSuppressLayout) {
            DebugLogUtil.d(TAG, "requestLayout left:%d, top:%d, right:%d, bottom:%d, getWidth:%d, getHeight:%d, " +
                            "getMeasuredWidth:%d, getMeasuredHeight:%d",
                    getLeft(), getTop(), getRight(), getBottom(), getWidth(), getHeight(),
                    getMeasuredWidth(), getMeasuredHeight());
            // Skips until the view has been laid out with non-zero bounds. A layout placed at left
            // 0 or top 0 still refreshes locally.
            if (getRight() != 0
                    && getBottom() != 0
                    && getWidth() != 0
                    && getHeight() != 0
                    && getMeasuredWidth() != 0
                    && getMeasuredHeight() != 0) {
                performLocalRequestLayout();
            }
        } else {
            // When not suppressed, requests propagate up the hierarchy as usual.
            super.requestLayout();
        }
    }

    /**
     * Only sets the flag; the superclass behaviour is not invoked.
     */
    @Override
    public void suppressLayout(boolean suppress) {
        mSuppressLayout = suppress;
    }
}
