package com.smart.system.videoplayer.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Controller that answers touches: a single tap shows/hides the controls (action 1) or toggles
 * play (action 2), a double tap toggles play, a long press plays fast while held.
 */
public abstract class GestureVideoController extends BaseVideoController {
    public static final int SINGLE_TAP_ACTION_TOGGLE_SHOW = 1;
    public static final int SINGLE_TAP_ACTION_TOGGLE_PLAY = 2;
    /**
     * Speed applied while a long press is held. The speed from before the press is put back when
     * the finger lifts.
     */
    public static final float FAST_FORWARD_SPEED = 2.0f;

    private final GestureDetector mGestureDetector;
    private int mSingleTapAction = SINGLE_TAP_ACTION_TOGGLE_SHOW;
    private boolean mLongPressFastForwardEnabled;
    private boolean mIsFastForward;
    /**
     * Speed in effect when fast forward began. stopFastForward restores it.
     */
    private float mSpeedBeforeFastForward = 1.0f;

    public GestureVideoController(@NonNull Context context) {
        this(context, null);
    }

    public GestureVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Without a wrapper the tap is not consumed.
                if (mControlWrapper == null) {
                    return false;
                }
                // Any action value other than SINGLE_TAP_ACTION_TOGGLE_PLAY acts as toggle-show.
                // Both actions do nothing outside a playback state.
                if (mSingleTapAction == SINGLE_TAP_ACTION_TOGGLE_PLAY) {
                    if (mControlWrapper.isInPlaybackState()) {
                        mControlWrapper.togglePlay();
                    }
                } else if (mControlWrapper.isInPlaybackState()) {
                    mControlWrapper.toggleShowState();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Unlike the single tap, a double tap is ignored while the controls are locked.
                if (mControlWrapper != null && !isLocked() && mControlWrapper.isInPlaybackState()) {
                    mControlWrapper.togglePlay();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                startFastForward();
            }
        });
    }

    public void setSingleTapAction(int singleTapAction) {
        mSingleTapAction = singleTapAction;
    }

    public void setLongPressFastForwardEnabled(boolean enabled) {
        mLongPressFastForwardEnabled = enabled;
    }

    public boolean isFastForward() {
        return mIsFastForward;
    }

    @Override
    public boolean startFastForward() {
        // A second start while already fast is refused, so the saved speed is never overwritten
        // with FAST_FORWARD_SPEED.
        if (!mLongPressFastForwardEnabled || mIsFastForward || mControlWrapper == null || !mControlWrapper.isPlaying()) {
            return false;
        }
        mIsFastForward = true;
        // The speed is saved before it is raised. For example, playback at 1.5 goes to 2.0 and
        // comes back to 1.5.
        mSpeedBeforeFastForward = mControlWrapper.getSpeed();
        mControlWrapper.setSpeed(FAST_FORWARD_SPEED);
        notifyFastForwardChanged(true, FAST_FORWARD_SPEED);
        return true;
    }

    @Override
    public void stopFastForward() {
        if (!mIsFastForward) {
            return;
        }
        mIsFastForward = false;
        // The flag is cleared and components are told even when no wrapper is attached.
        if (mControlWrapper != null) {
            mControlWrapper.setSpeed(mSpeedBeforeFastForward);
        }
        notifyFastForwardChanged(false, mSpeedBeforeFastForward);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Any finger lift or cancel ends fast forward before the detector sees the event. Without
        // a long press, stopFastForward returns at once.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            stopFastForward();
        }
        return mGestureDetector.onTouchEvent(event);
    }
}
