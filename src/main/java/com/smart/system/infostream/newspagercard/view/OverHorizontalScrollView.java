/*
 * A horizontal scroll view with rubber-band edges. Touch moves that reach past either end are
 * damped into mOverX, which shifts the first child's content with scrollTo. Lifting or cancelling
 * the touch starts an overshoot animation that drives setOverScrollTo back to 0. While that
 * animation runs, mIsOverAniming keeps overScrollBy from adding more offset.
 */
package com.smart.system.infostream.newspagercard.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.HorizontalScrollView;

public class OverHorizontalScrollView extends HorizontalScrollView {
    private static final float DRAG_DAMPING = 2.5f;

    private static final long ANIM_DURA_NORMAL = 250;

    /**
     * The damped over-drag offset applied to the child's content. A negative value means a pull
     * past the left edge.
     */
    private float mOverX;

    private boolean mIsOverAniming;

    public OverHorizontalScrollView(Context context) {
        this(context, null);
    }

    public OverHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void animResetOverScroll() {
        if (mOverX != 0) { // 动画恢复过度拖动距离
            // ObjectAnimator finds the setter for "OverScrollTo" by reflection, so the public
            // setOverScrollTo method must keep that name.
            ObjectAnimator animator = ObjectAnimator.ofInt(this, "OverScrollTo", (int) mOverX, 0);
            animator.setDuration(ANIM_DURA_NORMAL);
            // The overshoot interpolator carries the content slightly past 0 before it settles,
            // which gives the bounce.
            animator.setInterpolator(new OvershootInterpolator());
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    mIsOverAniming = true;
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // mOverX is cleared only when the animation ends. Clearing it stops
                    // overScrollBy from damping deltas once the content is back at rest.
                    mOverX = 0;
                    mIsOverAniming = false;
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    mIsOverAniming = false;
                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            animator.start();
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Animating back on release and cancel means the content never stays displaced
                // after a gesture.
                animResetOverScroll();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
                                   int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX,
                                   int maxOverScrollY, boolean isTouchEvent) {
        // Each touch delta at or past an edge is divided by 2.5; for example, a 10 px drag moves
        // the child 4 px. Deltas are ignored while the spring-back runs, so a new drag does not
        // fight the animation.
        if (isTouchEvent && !mIsOverAniming && (mOverX != 0 || scrollX + deltaX < 0
                || scrollX + deltaX > scrollRangeX)) { // 添加拖动阻尼
            mOverX += deltaX / DRAG_DAMPING;
            setOverScrollTo((int) mOverX);
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX,
                scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    /**
     * Only the child's content moves, inside the child's own bounds. With no child this does
     * nothing.
     */
    public void setOverScrollTo(int scrollX) {
        View child = getChildAt(0);
        if (child != null) {
            child.scrollTo(scrollX, 0);
        }
    }
}
