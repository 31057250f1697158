package com.smart.system.infostream.ui.ad.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

/**
 * FrameLayout of an ad that turns a slide on its "slide action" view into a click on itself: a
 * down and an up event are dispatched at the point where the slide started, so the ad's own click
 * handling sees an ordinary tap.
 */
public class SimulatedClickFrameLayout extends FrameLayout {
    @Nullable
    private View mSlideActionView;
    private final int mTouchSlop;
    private boolean mDownUpPointsCloseTogether = true;

    public SimulatedClickFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public SimulatedClickFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimulatedClickFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SimulatedClickFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The view on which a slide (beyond the touch slop, in any direction) counts as a click. */
    @SuppressLint("ClickableViewAccessibility")
    public void setSlideActionView(@Nullable View slideActionView) {
        if (mSlideActionView != null) {
            mSlideActionView.setOnTouchListener(null);
        }
        mSlideActionView = slideActionView;
        if (slideActionView == null) {
            return;
        }
        slideActionView.setOnTouchListener(new OnTouchListener() {
            private float mDownX;
            private float mDownY;
            private boolean mFired;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownX = event.getX();
                        mDownY = event.getY();
                        mFired = false;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        if (!mFired && (Math.abs(event.getX() - mDownX) > mTouchSlop
                                || Math.abs(event.getY() - mDownY) > mTouchSlop)) {
                            mFired = true;
                            int[] viewLoc = new int[2];
                            int[] selfLoc = new int[2];
                            v.getLocationInWindow(viewLoc);
                            getLocationInWindow(selfLoc);
                            simulateClick(mDownX + viewLoc[0] - selfLoc[0], mDownY + viewLoc[1] - selfLoc[1]);
                        }
                        return true;
                    default:
                        return true;
                }
            }
        });
    }

    /**
     * Whether the simulated down and up land on the same point (some ad SDKs reject a tap whose
     * up is away from its down); otherwise the up is a little off, as a finger's would be.
     */
    public void setDownUpPointsCloseTogether(boolean closeTogether) {
        mDownUpPointsCloseTogether = closeTogether;
    }

    /** Dispatches a tap at (x, y) in this view's coordinates to the child under it. */
    public void simulateClick(float x, float y) {
        long downTime = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0);
        float offset = mDownUpPointsCloseTogether ? 0 : Math.min(mTouchSlop / 2f, 4f);
        MotionEvent up = MotionEvent.obtain(downTime, downTime + 50, MotionEvent.ACTION_UP, x + offset, y + offset, 0);
        View slide = mSlideActionView;
        int oldVisibility = slide != null ? slide.getVisibility() : GONE;
        // The slide view lies on top; it is hidden for the two events so they reach the ad below.
        if (slide != null) {
            slide.setVisibility(GONE);
        }
        dispatchTouchEvent(down);
        dispatchTouchEvent(up);
        if (slide != null) {
            slide.setVisibility(oldVisibility);
        }
        down.recycle();
        up.recycle();
    }
}
