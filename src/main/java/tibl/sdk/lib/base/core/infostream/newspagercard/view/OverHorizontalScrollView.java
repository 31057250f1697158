package tibl.sdk.lib.base.core.infostream.newspagercard.view;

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

    private float mOverX;
    private boolean mIsOverAniming;

    public OverHorizontalScrollView(Context context) {
        this(context, null);
    }

    public OverHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                animResetOverScroll();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        if (isTouchEvent && !mIsOverAniming && (mOverX != 0 || scrollX + deltaX < 0
                || scrollX + deltaX > scrollRangeX)) {
            mOverX = mOverX + (deltaX / DRAG_DAMPING);
            setOverScrollTo((int) mOverX);
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    private void animResetOverScroll() {
        if (mOverX != 0) {
            ObjectAnimator animator = ObjectAnimator.ofInt(this, "OverScrollTo", (int) mOverX, 0);
            animator.setDuration(ANIM_DURA_NORMAL);
            animator.setInterpolator(new OvershootInterpolator());
            animator.addListener(new Animator.AnimatorListener() {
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
            animator.start();
        }
    }

    @SuppressWarnings("unused")
    public void setOverScrollTo(int to) {
        View child = getChildAt(0);
        if (child != null) {
            child.scrollTo(to, 0);
        }
    }

}
