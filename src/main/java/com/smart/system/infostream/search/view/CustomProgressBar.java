/*
 * Animates a ProgressBar's progress with one reusable ValueAnimator. start runs it from 0 to a
 * given value, end runs it from the current progress to 100 and can hide the bar, and cancel stops
 * it and can hide the bar.
 */
package com.smart.system.infostream.search.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 自定义进度条
 */
public class CustomProgressBar extends ProgressBar {
    /**
     * One animator is shared by start, end and cancel; each of them stops it first before reusing
     * it.
     */
    private ValueAnimator mValueAnimator = ValueAnimator.ofInt(0, 100);

    /**
     * Only the attrs constructor exists, so this view is built through layout inflation or with an
     * AttributeSet.
     */
    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is an update listener, which removeAllListeners does not remove, so progress keeps
        // tracking the animator across every call.
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                handleOnAnimationUpdate(animation);
            }
        });
    }

    private void handleOnAnimationUpdate(ValueAnimator animation) {
        Object value = animation.getAnimatedValue();
        setProgress((Integer) value);
    }

    /**
     * Listeners are removed before cancel because cancelling fires onAnimationEnd, which would
     * otherwise run a hide listener left by end.
     */
    public void cancel(boolean hideWhenCancel) {
        mValueAnimator.removeAllListeners();
        mValueAnimator.cancel();
        if (hideWhenCancel) {
            setVisibility(GONE);
        }
    }

    public void end(long duration, boolean hideWhenEnd) {
        mValueAnimator.removeAllListeners();
        mValueAnimator.cancel();
        // Animates from the current progress to 100; for example, progress 40 with duration 300
        // goes from 40 to 100 over 300 ms.
        int begin = getProgress();
        int end = 100;
        mValueAnimator.setIntValues(begin, end);
        mValueAnimator.setDuration(duration);
        mValueAnimator.removeAllListeners();
        mValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (hideWhenEnd) {
                    setVisibility(GONE);
                }
            }
        });
        mValueAnimator.start();
    }

    /**
     * Runs from 0 to max; setProgress clamps to the bar's own maximum, so a max above it stops
     * visually at the full bar.
     */
    public void start(long duration, int max) {
        mValueAnimator.removeAllListeners();
        mValueAnimator.cancel();
        setVisibility(VISIBLE);
        mValueAnimator.setIntValues(0, max);
        mValueAnimator.setDuration(duration);
        mValueAnimator.start();
    }
}
