package com.smart.system.infostream.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Root of a detail page that closes the page when its content is dragged to the right: the content
 * follows the finger and, released past a third of the width (or flung right), slides out and the
 * activity finishes; otherwise it springs back. Dragging can be turned off with setSwipeEnable.
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * Created once per layout; every drag, release and settle frame goes through it.
     */
    private final ViewDragHelper mDragHelper;
    private boolean mSwipeEnable = true;
    private View mContentView;
    private boolean mFinishing;

    public SwipeBackLayout(@NonNull Context context) {
        this(context, null);
    }

    public SwipeBackLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeBackLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sensitivity 1.0f keeps the helper's default touch slop.
        mDragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
        // Only a drag that starts at the left edge can move the content, because tryCaptureView
        // refuses every other capture.
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    public void setSwipeEnable(boolean enable) {
        mSwipeEnable = enable;
    }

    public boolean isSwipeEnable() {
        return mSwipeEnable;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            mContentView = getChildAt(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While swiping is off, or the page is already sliding out, touches go to the plain
        // FrameLayout, so no new drag can start.
        if (!mSwipeEnable || mFinishing) {
            return super.onInterceptTouchEvent(ev);
        }
        // Any exception from the helper counts as "do not intercept", so the children keep the
        // gesture.
        try {
            return mDragHelper.shouldInterceptTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mSwipeEnable || mFinishing) {
            return super.onTouchEvent(event);
        }
        try {
            mDragHelper.processTouchEvent(event);
        } catch (Exception e) {
            return false;
        }
        // Returning true keeps the rest of the gesture coming here after the helper has taken it.
        return true;
    }

    @Override
    public void computeScroll() {
        // Each call advances the settle by one frame; another frame is requested until it stops.
        // When a closing settle ends, the activity finishes.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else if (mFinishing) {
            Activity activity = findActivity(getContext());
            // computeScroll runs again on later draws, so the isFinishing check keeps finish from
            // being called twice.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
                // The content has already slid out, so no exit animation is played.
                activity.overridePendingTransition(0, 0);
            }
        }
    }

    /**
     * Unwraps ContextWrapper layers until an Activity turns up. Returns null when there is none,
     * and then nothing is finished.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return false;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            // Falls back to the current first child when onFinishInflate found none, for example
            // when the child was added in code.
            View content = mContentView != null ? mContentView : (getChildCount() > 0 ? getChildAt(0) : null);
            if (content != null) {
                mDragHelper.captureChildView(content, pointerId);
            }
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // A range above zero lets the helper treat horizontal moves over the content as drags.
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Keeps the content between 0 and the full width. For example, with a width of 1080,
            // left -20 becomes 0 and 1200 becomes 1080.
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            // Holds the content at its current top so that it only moves sideways.
            return child.getTop();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int width = getWidth();
            // Integer third of the width: at 1080 px, a left of 361 closes and 360 springs back. A
            // rightward fling faster than 8 times the helper's minimum velocity also closes.
            boolean close = releasedChild.getLeft() > width / 3 || xvel > mDragHelper.getMinVelocity() * 8;
            if (close) {
                // Set before settling so computeScroll finishes the activity once the slide ends,
                // and touches are ignored meanwhile.
                mFinishing = true;
                mDragHelper.settleCapturedViewAt(width, releasedChild.getTop());
            } else {
                mDragHelper.settleCapturedViewAt(0, releasedChild.getTop());
            }
            // Triggers the draw that starts computeScroll's settle frames.
            invalidate();
        }
    }
}
