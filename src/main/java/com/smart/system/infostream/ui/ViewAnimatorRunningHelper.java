/*
 * Starts or cancels an Animator so that it runs only while a caller has requested it, and only
 * while its View is attached to a window and VISIBLE. The state is re-checked on start, cancel,
 * attach and detach, and not on visibility changes alone.
 */
package com.smart.system.infostream.ui;

import android.animation.Animator;
import android.view.View;

/**
 * 跟随View的可见来状态, 来决定Animator的 start()/cancel()
 */
public class ViewAnimatorRunningHelper implements View.OnAttachStateChangeListener {

    private final View mView;
    private final Animator mAnimator;
    private boolean mIsStarted = false;
    private boolean mIsRunning = false;

    public ViewAnimatorRunningHelper(View view, Animator animator) {
        mView = view;
        mAnimator = animator;
        mView.addOnAttachStateChangeListener(this);
    }

    /**
     * The animator is touched only when the computed state flips, so repeated start calls while
     * running do not restart it.
     */
    private void updateRunning() {
        boolean isVisible = mIsStarted && mView.isAttachedToWindow() && mView.getVisibility() == View.VISIBLE;
        if (mIsRunning != isVisible) {
            mIsRunning = isVisible;
            if (mIsRunning) {
                mAnimator.start();
            } else {
                mAnimator.cancel();
            }
        }
    }

    public void cancel() {
        mIsStarted = false;
        updateRunning();
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        updateRunning();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        updateRunning();
    }

    public void start() {
        mIsStarted = true;
        updateRunning();
    }
}
