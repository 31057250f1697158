/*
 * Lets the user drag the frame layout inside its parent, moving it through translation clamped to
 * bounds derived from its layout position. Until movement passes the touch slop, events reach
 * children and the base class as usual. After that, interception takes the gesture, and
 * onTouchEvent applies each move and cancels the base press so no click fires. On release the view
 * animates horizontally to the nearer side edge, or to the right one under keepRightEdge, and
 * MoveListener is told when the move ends.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.AppLogger;

public class DraggableFrameLayout extends FrameLayout {
    private final int touchSlop;
    private boolean dragging = false;
    /**
     * Raw position at the down event; slop is measured from here for the whole gesture.
     */
    private float touchStartX;
    private float touchStartY;
    /**
     * Raw position of the previous event; onTouchEvent advances it on every move.
     */
    private float downRawX;
    private float downRawY;
    private boolean animating = false;

    /**
     * Translation limits that keep the view inside its parent. They are all zero until the first
     * layout change, which pins the view in place.
     */
    private float minTx = 0, maxTx = 0;
    private float minTy = 0, maxTy = 0;
    /**
     * Matches translation only when it is changed through setMoveX/setMoveY. animateToEdge reads
     * this field, while drag steps read getTranslationX.
     */
    private float moveX;
    private float moveY;
    private boolean draggable = true;
    private MoveListener moveListener;
    private boolean keepRightEdge;

    protected String tag = getClass().getSimpleName() + "-" + Integer.toHexString(hashCode());

    public DraggableFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public DraggableFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 是否可以拖动到边缘，默认为true。如果为false，则拖动结束后不自动贴边。
     */
    protected boolean canAnimateToEdge() {
        // Returning false makes animateToEdge return at once, so the view stays where it was
        // released and onMoveEnd is not called.
        return true;
    }

    /**
     * Runs on every up or cancel with minTx and maxTx. hasMoved says whether the gesture dragged,
     * which matters only when no animation is needed.
     */
    private void animateToEdge(float leftEdge, float rightEdge, boolean hasMoved) {
        if (!canAnimateToEdge()) {
            return;
        }

        AppLogger.debug(tag, "animToEdge hasMoved[%s]", hasMoved);

        final float x = getMoveX();
        // 如果已经在贴近边缘了，则直接返回
        if (x == rightEdge || (!isKeepRightEdge() && x == leftEdge)) {
            // A tap on a view already at an edge reports nothing. With keepRightEdge only the
            // right edge counts, so a view resting on the left edge still animates across.
            if (hasMoved && moveListener != null) {
                this.moveListener.onMoveEnd();
            }
            return;
        }
        // Set before starting, so touches during the 100 ms run are dropped and isDragging stays
        // true.
        this.animating = true;
        final Runnable endAction = this::onAnimationFinished;

        // 如果是keepRightEdge，或者距离rightEdge比leftEdge近，就移动到rightEdge
        float dest = leftEdge;
        // Example: minTx -20, maxTx 300 and x 150 give distances 170 and 150, so dest becomes 300;
        // a tie also goes right.
        if (isKeepRightEdge()) {
            dest = rightEdge;
        } else {
            final float distanceToLeft = Math.abs(x - leftEdge);
            final float distanceToRight = Math.abs(rightEdge - x);
            if (distanceToLeft >= distanceToRight) {
                dest = rightEdge;
            }
        }
        ValueAnimator animator = ValueAnimator.ofFloat(getMoveX(), dest);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> onAnimationValue(animation));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                endAction.run();
            }
        });
        animator.setDuration(100);
        animator.start();
    }

    /**
     * Android calls onAnimationEnd after a cancel too, so this clears animating in either case.
     */
    private void onAnimationFinished() {
        animating = false;
        if (moveListener != null) {
            moveListener.onMoveEnd();
        }
    }

    private void onAnimationValue(ValueAnimator animation) {
        float moveX = (float) animation.getAnimatedValue();
        setMoveX(moveX);
    }

    public final boolean isDragging() {
        return animating || dragging;
    }

    public boolean isKeepRightEdge() {
        return keepRightEdge;
    }

    /**
     * Uses the live translation, not moveX; a tie counts as nearer to maxTx.
     */
    public boolean isNearerToMinTx() {
        float tx = getTranslationX();
        return Math.abs(tx - minTx) < Math.abs(maxTx - tx);
    }

    public float getMaxTx() {
        return maxTx;
    }

    public float getMinTx() {
        return minTx;
    }

    public float getMoveX() {
        return moveX;
    }

    public float getMoveY() {
        return moveY;
    }

    /**
     * Steals the gesture from children once movement from the down point passes touchSlop on
     * either axis. The framework then cancels the child and routes later events here.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // 如果不可拖动，则交给父类处理
        if (!this.draggable) {
            return super.onInterceptTouchEvent(event);
        }

        // During the snap animation, events go to children untouched and no drag can start.
        if (animating) {
            return false;
        }

        boolean ret = false;
        if (!dragging && super.onInterceptTouchEvent(event)) {
            ret = true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                dragging = false;
                downRawX = touchStartX = event.getRawX();
                downRawY = touchStartY = event.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final float dx = event.getRawX() - touchStartX;
                final float dy = event.getRawY() - touchStartY;
                if (dragging || (Math.abs(dx) > this.touchSlop || Math.abs(dy) > this.touchSlop)) {
                    dragging = true;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;

            case MotionEvent.ACTION_UP:
                dragging = false;
                break;
        }

        if (dragging || ret) {
            // 拖动中，或者super.onInterceptTouchEvent(event)返回true，都直接吞掉事件
            ret = true;
        }
        return ret;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // 移动范围
        if (changed) {
            ViewParent parent = getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup vgParent = (ViewGroup) parent;

                // The parent's layout params must be MarginLayoutParams, otherwise this cast
                // throws.
                MarginLayoutParams lp = (MarginLayoutParams) getLayoutParams();

                final int parentWidth = vgParent.getMeasuredWidth();
                final int parentHeight = vgParent.getMeasuredHeight();

                // Example: left 50 and right 250 in a 400-wide parent with rightMargin 10 give
                // minTx -50 and maxTx 140. Vertical limits ignore margins.
                minTx = -left;
                maxTx = parentWidth - lp.rightMargin - right;

                minTy = -top;
                maxTy = parentHeight - bottom;
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 如果不可拖动，则交给父类处理
        if (!this.draggable) {
            return super.onTouchEvent(event);
        }

        if (this.animating) {
            return false;
        }

        boolean ret = false;
        // Once dragging, the base class sees no more moves, and a cancel in place of the up (or
        // cancel) that ends the drag, so it drops its press and the long press it scheduled on down.
        if (!dragging && super.onTouchEvent(event)) {
            ret = true;
        } else if (dragging && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
            // A copy keeps the caller's event intact, and recycling returns it to the pool.
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                this.dragging = false;
                this.downRawX = touchStartX = event.getRawX();
                this.downRawY = touchStartY = event.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final float rawX = event.getRawX();
                final float rawY = event.getRawY();
                final float dx = rawX - this.downRawX;
                final float dy = rawY - this.downRawY;
                this.downRawX = rawX;
                this.downRawY = rawY;
                // Deltas run from the previous event, which also advanced on moves below the slop,
                // so movement made before the slop is crossed is never applied.
                if (dragging || (Math.abs(rawX - touchStartX) > this.touchSlop || Math.abs(rawY - touchStartY) > this.touchSlop)) {
                    this.dragging = true;

                    float tx = getTranslationX();
                    float ty = getTranslationY();
                    tx += dx;
                    ty += dy;
                    // Example: maxTx 140, translation 130 and dx 25 give 155, which is clamped to
                    // 140.
                    final float newMoveX = Math.max(Math.min(maxTx, tx), minTx);
                    final float newMoveY = Math.max(Math.min(maxTy, ty), minTy);
                    setMoveX(newMoveX);
                    setMoveY(newMoveY);
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // Captured before the flag is cleared, so animateToEdge knows a drag happened.
                final boolean hasMoved = this.dragging;
                this.dragging = false;
                animateToEdge(minTx, maxTx, hasMoved);
                break;
            }
            case MotionEvent.ACTION_UP: {
                final boolean hasMoved = this.dragging;
                this.dragging = false;
                animateToEdge(minTx, maxTx, hasMoved);
                break;
            }
        }

        if (dragging || ret) {
            // 拖动中，或者super.onTouchEvent(event)返回true，都直接吞掉事件
            ret = true;
        }
        return ret;
    }

    @Override
    public boolean performClick() {
        AppLogger.debug(tag, "performClick isDragging[%s]", isDragging());
        // Refuses clicks, including programmatic and accessibility ones, while a drag or snap is
        // in progress.
        if (isDragging()) {
            return false;
        }
        return super.performClick();
    }

    @Override
    public boolean performLongClick() {
        AppLogger.debug(tag, "performLongClick isDragging[%s]", isDragging());
        if (isDragging()) {
            return false;
        }
        return super.performLongClick();
    }

    /**
     * When false, both touch methods defer entirely to FrameLayout: no interception, clamping or
     * snapping happens.
     */
    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    /**
     * When true, every release animates to maxTx, whichever edge is nearer.
     */
    public void setKeepRightEdge(boolean keepRightEdge) {
        this.keepRightEdge = keepRightEdge;
    }

    public void setMoveX(float moveX) {
        this.moveX = moveX;
        setTranslationX(moveX);
    }

    public void setMoveY(float moveY) {
        this.moveY = moveY;
        setTranslationY(moveY);
    }

    public void setOnMoveListener(MoveListener moveListener) {
        this.moveListener = moveListener;
    }

    /**
     * onMoveEnd runs after a snap animation, or on release of a drag that ended exactly on an
     * edge.
     */
    public interface MoveListener {
        void onMoveEnd();
    }
}
