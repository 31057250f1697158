package tibl.smart.sdk.feed.core.lib.infostream.newspagercard.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.HorizontalScrollView;

public class OverHorizontalScrollView extends HorizontalScrollView {
    private static final long ANIM_DURA_NORMAL = 250;

    //阻尼，值越大，滑动距离越小
    private static final float DRAG_DAMPING = 2.5f;

    private float mOverX = 0;
    private boolean mIsOverAniming = false;

    public OverHorizontalScrollView(Context context) {
        this(context, null);
    }

    public OverHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOverScrollTo(int overX) {
        View view = getChildAt(0);
        if (view != null) {
            view.scrollTo(overX, 0);
        }
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        if (isTouchEvent && !mIsOverAniming && (mOverX != 0 || scrollX + deltaX < 0
                || scrollX + deltaX > scrollRangeX)) {
            mOverX += deltaX / DRAG_DAMPING;
            setOverScrollTo((int) mOverX);
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            animResetOverScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    private void animResetOverScroll() {
        if (mOverX == 0) {
            return;
        }

        ObjectAnimator moveAnim = ObjectAnimator.ofInt(this, "OverScrollTo", (int) mOverX, 0);
        moveAnim.setDuration(ANIM_DURA_NORMAL);
        moveAnim.setInterpolator(new OvershootInterpolator());
        moveAnim.addListener(new Animator.AnimatorListener() {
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
        moveAnim.start();
    }
}
