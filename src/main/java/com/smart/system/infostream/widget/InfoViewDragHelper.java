/*
 * Detects and reports a vertical drag gesture for a parent ViewGroup. The parent passes events
 * first to shouldInterceptTouchEvent, which records the down point. Once the active pointer moves
 * past the touch slop, mostly vertically and in a tracked direction, the helper switches to
 * dragging and returns true so the parent intercepts the rest of the gesture. processTouchEvent
 * then reports onDragging with distances, and on up or cancel reports onDragEnd and enters
 * settling. Both methods refuse events while settling, until the Runnable handed to onDragEnd runs
 * and puts the state back to idle.
 */
package com.smart.system.infostream.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.infostream.common.debug.DebugLogUtil;

public class InfoViewDragHelper {
    private static final String TAG = "InfoViewDragHelper";

    /**
     * Bit flags that can be OR-ed together into mTrackingEdges. startDragging reads only EDGE_TOP,
     * for upward finger movement, and EDGE_BOTTOM, for downward finger movement.
     */
    public static final int EDGE_LEFT = 1 << 0;

    public static final int EDGE_RIGHT = 1 << 1;

    public static final int EDGE_TOP = 1 << 2;

    public static final int EDGE_BOTTOM = 1 << 3;

    /**
     * The helper is idle until a drag starts and dragging while onDragging is reported. It is
     * settling from the onDragEnd call until the callback runs the Runnable it received.
     */
    public static final int STATE_IDLE = 0;

    public static final int STATE_DRAGGING = 1;

    public static final int STATE_SETTLING = 2;


    private int mDragState = STATE_IDLE;

    private boolean mDragEnabled = true;
    
    private final int mTouchSlop;

    private float mInitialDownX;

    private float mInitialDownY;

    /**
     * Y of the event that crossed the slop. Distances passed to the callback are measured from
     * here, so they start near zero rather than at the slop.
     */
    private float mInitialMotionY;

    /**
     * Y of the previous move seen by processTouchEvent; the down handled in
     * shouldInterceptTouchEvent also sets it. It feeds the per-event delta and the distance
     * reported on cancel.
     */
    private float mLastMotionY;

    private static final int INVALID_POINTER = -1;

    /**
     * Id, not index, of the pointer being followed. Each event resolves it to an index with
     * findPointerIndex, because indexes shift as fingers go down and up.
     */
    private int mActivePointerId = INVALID_POINTER;

    /**
     * Created lazily by processTouchEvent and recycled on up or cancel.
     */
    private VelocityTracker mVelocityTracker;

    private final int mMaxFlingVelocity;

    /**
     * The EDGE_BOTTOM default is always overwritten by the constructor with the value passed to
     * create.
     */
    private int mTrackingEdges = EDGE_BOTTOM;

    private Callback mCallback;



    /**
     * onDragStart fires once per drag, onDragging on each move during a drag, and onDragEnd on
     * release or cancel. canDrag returns false by default, so a callback that does not override it
     * blocks all dragging. A null callback lets drags run without any reports.
     */
    public abstract static class Callback {

        public void onDragStart() {
        }

        public void onDragging(float distanceY, float dy) {
        }

        /**
         * The callback must run action, at once or later, to leave the settling state; until then
         * both touch methods return false for every event.
         */
        public void onDragEnd(float distanceY, float vely, Runnable action) {
        }

        public boolean canDrag() {
            return false;
        }
    }

    private InfoViewDragHelper(@NonNull Context context, int trackingEdges, @Nullable Callback cb) {
        ViewConfiguration config = ViewConfiguration.get(context);
        // Both the slop and the maximum fling velocity come from ViewConfiguration already scaled
        // to the device density.
        mTouchSlop = config.getScaledTouchSlop();
        mCallback = cb;
        mMaxFlingVelocity = config.getScaledMaximumFlingVelocity();
        mTrackingEdges = trackingEdges;
    }

    public static InfoViewDragHelper create(@NonNull ViewGroup forParent, int trackingEdges, Callback cb) {
        return new InfoViewDragHelper(forParent.getContext(), trackingEdges, cb);
    }

    /**
     * When the lifted pointer is the active one, the helper follows another pointer: lifting index
     * 0 switches to index 1, and lifting any other index switches to index 0. Lifting a non-active
     * pointer leaves the active id unchanged.
     */
    private void onSecondaryPointerUp(MotionEvent ev) {
        final int pointerIndex = ev.getActionIndex();
        final int pointerId = ev.getPointerId(pointerIndex);

        if (pointerId == mActivePointerId) {
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            mActivePointerId = ev.getPointerId(newPointerIndex);
        }
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * Compares the current position with the down position recorded by shouldInterceptTouchEvent.
     * Example with slop 24 and EDGE_BOTTOM: down at (200, 100) then a move to (210, 130) gives dx
     * 10 and dy 30, so the drag starts and onDragStart fires. A move to (240, 130) gives dx 40 and
     * does not start it. Calls made while already dragging do nothing.
     */
    private void startDragging(String where, float x, float y) {
        float dx = x - mInitialDownX;
        float dy = y - mInitialDownY;
        DebugLogUtil.d(TAG, "startDragging [%s], xDiff[%s], yDiff[%s], mTouchSlop[%s], %s", where, dx, dy, mTouchSlop, Integer.toHexString(mTrackingEdges));
        boolean startDraging = false;
        if (mDragState != STATE_DRAGGING) {
            float dxAbs = Math.abs(dx);
            float dyAbs = Math.abs(dy);
            // Equal horizontal and vertical movement does not start a drag.
            if (dyAbs > dxAbs) {
                boolean bottom = (mTrackingEdges & EDGE_BOTTOM) != 0 && dy > mTouchSlop;
                if (bottom) {
                    DebugLogUtil.d(TAG, "startDragging [%s], 向下滑动", where);
                    startDraging = true;
                }
                boolean top = (mTrackingEdges & EDGE_TOP) != 0 && dy < -mTouchSlop;
                if (top) {
                    DebugLogUtil.d(TAG, "startDragging [%s], 向上滑动", where);
                    startDraging = true;
                }
            }

            if (startDraging) {
                mInitialMotionY = y;
                mDragState = STATE_DRAGGING;
                DebugLogUtil.d(TAG, "onDragStart");
                if (mCallback != null) {
                    mCallback.onDragStart();
                }
            }
        }
    }

    /**
     * Handles events the parent passes to its onTouchEvent. It returns true to keep receiving the
     * gesture, and false on up, on cancel and on every early exit.
     */
    public boolean processTouchEvent(MotionEvent ev) {
        DebugLogUtil.d(TAG, "processTouchEvent <start> %s, mDragState[%s]", MotionEvent.actionToString(ev.getAction()), dragStateToString(mDragState));
        if (!mDragEnabled) {
            return false;
        }
        
        if (mDragState == STATE_SETTLING) {
            return false;
        }

        // Early exits happen before addMovement, so those events are not tracked for velocity.
        if (mCallback != null && !mCallback.canDrag()) {
            return false;
        }

        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);

        final int action = ev.getActionMasked();
        switch (action) {
            // Only the pointer and state are reset here; the down coordinates are recorded by
            // shouldInterceptTouchEvent.
            case MotionEvent.ACTION_DOWN: {
                final int pointerId = ev.getPointerId(0);
                mActivePointerId = pointerId;
                mDragState = STATE_IDLE;
                break;
            }

            // A newly pressed finger becomes the active pointer.
            case MotionEvent.ACTION_POINTER_DOWN: {
                final int pointerIndex = ev.getActionIndex();
                if (pointerIndex < 0) {
                    DebugLogUtil.d(TAG, "Got ACTION_POINTER_DOWN event but have an invalid action index.");
                    return false;
                }
                final int pointerId = ev.getPointerId(pointerIndex);
                mActivePointerId = pointerId;

                break;
            }

            case MotionEvent.ACTION_MOVE: {
                final int activePointerId = mActivePointerId;
                final int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex < 0) {
                    DebugLogUtil.d(TAG, "Got ACTION_MOVE event but have an invalid active pointer id.");
                    return false;
                }
                // Read before being overwritten, so yvel is the change since the previous move.
                final float lastY = mLastMotionY;
                final float x = ev.getX(pointerIndex);
                final float y = ev.getY(pointerIndex);
                mLastMotionY = y;
                startDragging("processTouchEvent", x, y);
                // distanceY is the total travel since the drag started, and yvel is only this step
                // in pixels. Example: a drag started at 130, previous move at 150 and now 160
                // gives 30 and 10.
                if (mDragState == STATE_DRAGGING) {
                    float distanceY = y - mInitialMotionY;
                    float yvel = y - lastY;
                    DebugLogUtil.d(TAG, "onDragging distanceY[%.2f], dy[%.2f]", distanceY, yvel);
                    if (mCallback != null) {
                        mCallback.onDragging(distanceY, yvel);
                    }
                }

                break;
            }

            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;

            case MotionEvent.ACTION_UP: {
                final int activePointerId = mActivePointerId;
                final int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex < 0) {
                    DebugLogUtil.d(TAG, "Got ACTION_UP event but don't have an active pointer id.");
                    return false;
                }
                if (mDragState == STATE_DRAGGING) {
                    // A unit of 1000 yields pixels per second, clamped to the scaled maximum fling
                    // velocity.
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                    // VelocityTracker is queried by pointer id, not by pointer index
                    final float yvel = mVelocityTracker.getYVelocity(activePointerId);
                    final float y = ev.getY(pointerIndex);
                    final float distanceY = y - mInitialMotionY;
                    DebugLogUtil.d(TAG, "onDragEnd distanceY[%.2f], yvel[%.2f]", distanceY, yvel);
                    if (mCallback != null) {
                        // Set before the call, so a Runnable that onDragEnd runs synchronously
                        // still leaves the state idle.
                        mDragState = STATE_SETTLING;
                        mCallback.onDragEnd(distanceY, yvel, new Runnable() {
                            @Override
                            public void run() {
                                mDragState = STATE_IDLE;
                            }
                        });
                    }
                }
                // Cleared whether or not a drag happened, so a later move without a new down fails
                // the pointer lookup and returns false.
                mActivePointerId = INVALID_POINTER;
                recycleVelocityTracker();
                return false;
            }

            case MotionEvent.ACTION_CANCEL: {
                if (mDragState == STATE_DRAGGING && mCallback != null) {
                    // Cancel gives no final position or velocity, so the last recorded Y and a
                    // velocity of zero are reported.
                    final float distanceY = mLastMotionY - mInitialMotionY;
                    DebugLogUtil.d(TAG, "onDragEnd (cancel) distanceY[%.2f]", distanceY);
                    mDragState = STATE_SETTLING;
                    mCallback.onDragEnd(distanceY, 0, new Runnable() {
                        @Override
                        public void run() {
                            mDragState = STATE_IDLE;
                        }
                    });
                }
                recycleVelocityTracker();
                return false;
            }
        }

        return true;
    }

    public void setCallback(Callback cb) {
        mCallback = cb;
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        mTrackingEdges = edgeFlags;
    }

    /**
     * Called from the parent's onInterceptTouchEvent. It starts tracking on down and tests each
     * move for the start of a drag, returning true only while dragging. Up and cancel here reset
     * to idle without calling onDragEnd.
     */
    public boolean shouldInterceptTouchEvent(MotionEvent ev) {
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "shouldInterceptTouchEvent <start> %s, mDragState[%s]", MotionEvent.actionToString(ev.getAction()), dragStateToString(mDragState));
        }

        if (!mDragEnabled) {
            return false;
        }

        if (mDragState == STATE_SETTLING) {
            return false;
        }

        if (mCallback != null && !mCallback.canDrag()) {
            return false;
        }

        final int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                final int pointerId = ev.getPointerId(0);
                mActivePointerId = pointerId;
                mDragState = STATE_IDLE;

                // The id was just read from index 0, so this lookup finds it; the check only
                // guards the index use.
                final int pointerIndex = ev.findPointerIndex(mActivePointerId);
                if (pointerIndex < 0) {
                    return false;
                }
                mInitialDownX = ev.getX(pointerIndex);
                // Also sets mLastMotionY, so the first delta in processTouchEvent is measured from
                // the down.
                mInitialDownY = mLastMotionY = ev.getY(pointerIndex);
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                onSecondaryPointerUp(ev);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                DebugLogUtil.d(TAG, "shouldInterceptTouchEvent ACTION_MOVE");
                final int activePointerId = mActivePointerId;
                if (activePointerId == INVALID_POINTER) {
                    DebugLogUtil.d(TAG, "Got ACTION_MOVE event but don't have an active pointer id. 1");
                    return false;
                }

                final int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex < 0) {
                    DebugLogUtil.d(TAG, "Got ACTION_MOVE event but have an invalid active pointer id. 3");
                    return false;
                }

                final float x = ev.getX(pointerIndex);
                final float y = ev.getY(pointerIndex);

                startDragging("shouldInterceptTouchEvent", x, y);
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                mDragState = STATE_IDLE;
                mActivePointerId = INVALID_POINTER;
                break;
            }
            case MotionEvent.ACTION_UP: {
                mDragState = STATE_IDLE;
                mActivePointerId = INVALID_POINTER;
                break;
            }
        }
        
        DebugLogUtil.d(TAG, "shouldInterceptTouchEvent %s, mDragState[%s]", MotionEvent.actionToString(ev.getAction()), dragStateToString(mDragState));
        //本次事件序列后面全部都拦截
        return (mDragState == STATE_DRAGGING);
    }

    /**
     * Names a state for log messages; any other value gives "UNKNOWN".
     */
    private String dragStateToString(int dragState) {
        if (dragState == STATE_IDLE) {
            return "STATE_IDLE";
        } else if (dragState == STATE_DRAGGING) {
            return "STATE_DRAGGING";
        } else if (dragState == STATE_SETTLING) {
            return "STATE_SETTLING";
        } else {
            return "UNKNOWN";
        }
    }
}
