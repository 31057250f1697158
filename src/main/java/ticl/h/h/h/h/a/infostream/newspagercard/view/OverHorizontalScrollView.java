/*
 * Gives a horizontal scroll view a damped rubber-band over-scroll. While a touch drag pushes past
 * either end, or the content is already displaced, the drag delta divided by DRAG_DAMPING is added
 * to mOverX and the first child is scrolled by that amount. On release or cancel, an overshoot
 * animation runs the offset back to zero. The animator drives setOverScrollTo by property name,
 * and mIsOverAniming stops new accumulation while it runs.
 */
package ticl.h.h.h.h.a.infostream.newspagercard.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.HorizontalScrollView;

public class OverHorizontalScrollView extends HorizontalScrollView {

    /**
     * Each drag delta is divided by this, so a 10 px finger move past an edge shifts the content
     * by 4 px.
     */
    private static final float DRAG_DAMPING = 2.5f;

    private static final long ANIM_DURA_NORMAL = 250;

    private float mOverX;

    private boolean mIsOverAniming;

    public OverHorizontalScrollView(Context context) {
        this(context, null);
    }

    public OverHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
            int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Only touch-driven deltas count. Once mOverX is nonzero, every move adds to it even
        // inside the scroll range, so dragging back shrinks the offset toward zero.
        if (isTouchEvent && !mIsOverAniming && (mOverX != 0 || scrollX + deltaX < 0
                || scrollX + deltaX > scrollRangeX)) {
            // Example: mOverX 0, scrollX 0, deltaX -10 gives mOverX -4, and the child is scrolled
            // to -4.
            mOverX = mOverX + ((float) deltaX / DRAG_DAMPING);
            setOverScrollTo((int) mOverX);
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    /**
     * The animator finds this setter through the property name "OverScrollTo". It moves the
     * child's content rather than this view's own scroll, and does nothing when there is no child.
     */
    public void setOverScrollTo(int x) {
        View scroller = getChildAt(0);
        if (scroller != null) {
            scroller.scrollTo(x, 0);
        }
    }


    private void animResetOverScroll() {
        if (mOverX != 0) {
            ObjectAnimator oa = ObjectAnimator.ofInt(this, "OverScrollTo", (int) mOverX, 0);
            oa.setDuration(ANIM_DURA_NORMAL);
            // The interpolator swings the offset slightly past zero before it settles.
            oa.setInterpolator(new OvershootInterpolator());
            oa.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mIsOverAniming = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mOverX = 0;
                    mIsOverAniming = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    mIsOverAniming = false;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            oa.start();
        }

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int touchAction = ev.getAction();
        switch (touchAction) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling the gesture starts the spring-back, which is skipped when
                // mOverX is already 0.
                animResetOverScroll();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
