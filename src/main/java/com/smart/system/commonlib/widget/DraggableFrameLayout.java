/*
 * Lets the user drag this view inside its parent by changing its translation, clamped to bounds
 * computed in onLayout. Once a move passes the touch slop, onInterceptTouchEvent takes the gesture
 * from children and onTouchEvent shifts the translation by each move's raw delta. On up or cancel
 * the view slides over 100 ms to the nearer horizontal edge, or to the right edge when
 * keepRightEdge is set, then calls onDragEnd. Clicks and long clicks are dropped while dragging or
 * sliding, and setDraggable(false) restores plain FrameLayout touch handling.
 */
package com.smart.system.commonlib.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.smart.system.commonlib.util.Logger;

public class DraggableFrameLayout extends FrameLayout {
    /**
     * True once the current gesture has passed the slop; reset on down, up and cancel.
     */
    private boolean hasMoved = false;
    /**
     * While true, both touch methods return false, so the view ignores touches until the slide
     * ends.
     */
    private boolean animatingToEdge = false;
    private final int touchSlop;
    /**
     * Raw screen coordinates are used because event coordinates relative to this view would shift
     * as the view itself moves under the finger.
     */
    private float downRawX;
    private float downRawY;
    private float lastRawX;
    private float lastRawY;
    /**
     * Translation bounds; they stay 0 until the first layout that reports a change.
     */
    private float minTx = 0;
    private float maxTx = 0;
    /**
     * Mirrors the translation set through setMoveX and setMoveY; animToEdge reads moveX, not the
     * view's translation.
     */
    private float moveX;
    private float moveY;
    private float minTy = 0;
    private float maxTy = 0;
    protected String TAG;
    private boolean keepRightEdge;
    private OnDragListener dragListener;
    private boolean draggable = true;

    public DraggableFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public DraggableFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        //建议TAG包含类名和地址
        TAG = DraggableFrameLayout.class.getSimpleName() + "-" + Integer.toHexString(hashCode());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private void animToEdge(float minTx, float maxTx, boolean hasMoved) {
        if (!allowAnimToEdge()) {
            return;
        }

        Logger.df(TAG, "animToEdge hasMoved[%s]", hasMoved);

        float moveX = getMoveX();

        // Exact float compare: a drag clamped onto its target edge equals it, so no animation is started.
        if (moveX != maxTx && (isKeepRightEdge() || moveX != minTx)) {
            animatingToEdge = true;

            Runnable endAction = () -> {
                animatingToEdge = false;

                if (null != dragListener) {
                    dragListener.onDragEnd();
                }
            };

            ValueAnimator valueAnimator;
            float endX;

            if (isKeepRightEdge()) {
                endX = maxTx;
            } else {
                // With minTx -40, maxTx 200 and moveX 50, the left distance is 90 and the right
                // 150, so the view goes to -40; equal distances go right.
                if (Math.abs(moveX - minTx) < Math.abs(maxTx - moveX)) {//靠左
                    endX = minTx;
                } else {
                    endX = maxTx;
                }
            }

            valueAnimator = ValueAnimator.ofFloat(getMoveX(), endX);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    setMoveX(value);
                }
            });
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    endAction.run();
                }
            });
            valueAnimator.setDuration(100);
            valueAnimator.start();
        } else if (hasMoved && null != dragListener) {
            dragListener.onDragEnd();
        }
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

    public final boolean isDragging() {
        // Also true during the slide, which is what lets performClick and performLongClick drop
        // clicks until it finishes.
        return animatingToEdge || hasMoved;
    }

    public boolean isKeepRightEdge() {
        return keepRightEdge;
    }

    public boolean isLeftSide() {
        float x = getTranslationX();
        // Reads the real translation, so it is right even when the translation was set without
        // setMoveX; equal distances count as right side.
        boolean leftSide = Math.abs(x - minTx) < Math.abs(maxTx - x);
        return leftSide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!draggable) {
            return super.onInterceptTouchEvent(ev);
        }
        
        if (animatingToEdge) {
            return false;
        }

        // The base class is consulted only until the drag starts; after that this view keeps the
        // gesture.
        boolean handled = !hasMoved && super.onInterceptTouchEvent(ev);
        int action = ev.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                hasMoved = false;
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                lastRawX = downRawX;
                lastRawY = downRawY;
                break;

            case MotionEvent.ACTION_CANCEL:
                hasMoved = false;
                break;

            case MotionEvent.ACTION_UP:
                hasMoved = false;
                break;

            case MotionEvent.ACTION_MOVE: {
                float totalTx = ev.getRawX() - downRawX;
                float totalTy = ev.getRawY() - downRawY;

                // Returning true once the slop is passed on either axis sends children a cancel
                // and routes the rest of the gesture to onTouchEvent.
                if (hasMoved || Math.abs(totalTx) > touchSlop || Math.abs(totalTy) > touchSlop) {
                    hasMoved = true;
                }
                break;
            }
        }

        return handled || hasMoved;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Bounds are recomputed only when the layout changed; the layout params must be
        // MarginLayoutParams or the cast fails.
        if (changed && getParent() instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) getParent();
            MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();

            int start;
            int end;
            int width = viewGroup.getMeasuredWidth();
            int height = viewGroup.getMeasuredHeight();

            start = -left;
            // minTx moves the left edge onto the parent's left; maxTx puts the right edge
            // rightMargin from the parent's right. With parent width 1080, left 800, right 1000
            // and rightMargin 16, the range is -800 to 64.
            end = width - layoutParams.rightMargin - right;
            minTx = start;
            maxTx = end;

            start = -top;
            // Vertical bounds ignore margins and span the parent's full height.
            end = height - bottom;
            minTy = start;
            maxTy = end;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!draggable) {
            return super.onTouchEvent(ev);
        }
        
        if (animatingToEdge) {
            return false;
        }
        
        // Later events reach here only if the down was consumed: by the base class when this view
        // is clickable, or by a child whose gesture onInterceptTouchEvent later takes over.
        boolean handled = !hasMoved && super.onTouchEvent(ev);
        int action = ev.getAction();
        // After a drag the base class gets a cancel in place of the up (or cancel), so it drops
        // its press and the long press it scheduled on down.
        if (hasMoved && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                hasMoved = false;
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                lastRawX = downRawX;
                lastRawY = downRawY;
                break;

            case MotionEvent.ACTION_CANCEL: {
                boolean moved = hasMoved;
                hasMoved = false;
                // hasMoved is cleared before the slide starts, so isDragging then depends on
                // animatingToEdge alone.
                animToEdge(minTx, maxTx, moved);
                break;
            }

            case MotionEvent.ACTION_UP: {
                boolean moved = hasMoved;
                hasMoved = false;
                animToEdge(minTx, maxTx, moved);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                float rawX = ev.getRawX();
                float rawY = ev.getRawY();
                // The offset is measured from the previous event, while the slop test uses the
                // total from the down point.
                float offsetX = rawX - lastRawX;
                float offsetY = rawY - lastRawY;
                lastRawX = rawX;
                lastRawY = rawY;
                float totalTx = rawX - downRawX;
                float totalTy = rawY - downRawY;

                // Each move adds only its own delta and lastRawX tracks every move, so the
                // distance covered before the slop is never applied and the view trails the finger
                // by that much.
                if (hasMoved || Math.abs(totalTx) > touchSlop || Math.abs(totalTy) > touchSlop) {
                    hasMoved = true;
                    float tx = getTranslationX();
                    float ty = getTranslationY();
                    tx += offsetX;
                    ty += offsetY;
                    // Clamping keeps the view inside the parent: with tx 10, offsetX 30 and maxTx
                    // 25, tx becomes 25.
                    tx = Math.max(Math.min(maxTx, tx), minTx);
                    ty = Math.max(Math.min(maxTy, ty), minTy);

                    setMoveX(tx);
                    setMoveY(ty);
                }
                break;
            }
        }

        return handled || hasMoved;
    }

    @Override
    public boolean performClick() {
        Logger.df(TAG, "performClick isDragging[%s]", isDragging());
        // Returning false without calling the base class skips the click listener.
        if (isDragging()) {
            return false;
        } else {
            return super.performClick();
        }
    }

    @Override
    public boolean performLongClick() {
        Logger.df(TAG, "performLongClick isDragging[%s]", isDragging());
        if (isDragging()) {
            return false;
        } else {
            return super.performLongClick();
        }
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void setKeepRightEdge(boolean keepRightEdge) {
        this.keepRightEdge = keepRightEdge;
    }

    public void setMoveX(float moveX) {
        this.moveX = moveX;
        // Translation should be changed through this method so that moveX, which animToEdge reads,
        // stays in step.
        setTranslationX(moveX);
    }

    public void setMoveY(float moveY) {
        this.moveY = moveY;
        setTranslationY(moveY);
    }

    public void setOnMoveListener(OnDragListener listener) {
        dragListener = listener;
    }
    
    protected boolean allowAnimToEdge() {
        // Subclasses return false to leave the view where it was released; onDragEnd then does not
        // fire either.
        return true;
    }

    public interface OnDragListener {
        void onDragEnd();
    }
}
