/*
 * A RecyclerView that reports the vertical direction of each touch gesture to registered
 * listeners, and that can be made to refuse touches altogether. dispatchTouchEvent stores the
 * press point and tells listeners of the press. On each move it compares the vertical offset from
 * that point with a slop and reports a direction only when it changes. Touch works only while no
 * disable reason is held.
 */
package com.smart.system.infostream.newscard.view2;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.smart.system.webview.common.util.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;

import com.smart.system.infostream.common.util.CommonUtils;

public class PrireRaRecyclerView extends RecyclerView {
    /**
     * Direction codes for OnTouchListener.onTouchMove: ACTION_UP means the finger moved up
     * (negative y offset) and ACTION_DOWN that it moved down. They are unrelated to the
     * MotionEvent constants of the same names.
     */
    public static final int ACTION_DOWN = 2;
    public static final int ACTION_UP = 1;
    /**
     * Minimum vertical travel in pixels from the press point before a direction is reported,
     * converted from 25 dp.
     */
    private int mTouchSlop;

    private float mDownX;
    private float mDownY;
    /**
     * Last direction reported in this gesture, or -1 after a press, so one direction is not sent
     * on every move.
     */
    private int mActionDirection = -1;
    private ArrayList<OnTouchListener> mTouchListeners;
    private boolean isScrollingPassive = false;

    /**
     * Active disable reasons, each held as both key and value, so one removal clears a reason
     * however often it was added.
     */
    private HashMap<String, String> mDisableTouchReasons = new HashMap<>();

    public PrireRaRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public PrireRaRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrireRaRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = DeviceUtils.dp2px(context, 25);
    }

    private void notifyTouchDown() {
        if (!CommonUtils.isEmpty(mTouchListeners)) {
            for (OnTouchListener listener : mTouchListeners) {
                listener.onTouchDown();
            }
        }
    }

    private void notifyTouchMove(int actionDirection) {
        if (!CommonUtils.isEmpty(mTouchListeners)) {
            for (OnTouchListener listener : mTouchListeners) {
                listener.onTouchMove(actionDirection);
            }
        }
    }

    /**
     * Null and already registered listeners (by equals) are ignored; the list is created on first
     * use.
     */
    public void addTouchListener(OnTouchListener onTouchListener) {
        if (onTouchListener != null) {
            if (mTouchListeners == null) {
                mTouchListeners = new ArrayList<>();
            }
            if (!mTouchListeners.contains(onTouchListener)) {
                mTouchListeners.add(onTouchListener);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // While any reason is held the whole stream, press included, is refused with false, so
        // neither listeners nor children see it.
        if (mDisableTouchReasons.isEmpty()) {
            if (!CommonUtils.isEmpty(mTouchListeners)) {
                int action = e.getAction();
                float x, y, differX, differY;
                switch (action) {
                    case MotionEvent.ACTION_MOVE:
                        x = e.getX();
                        y = e.getY();
                        differX = x - mDownX;
                        differY = y - mDownY;

                        // Mostly horizontal moves report nothing. With a 75 px slop, a press at
                        // y=500 and a move to y=420 give differY=-80, so ACTION_UP is sent once. A
                        // later move to y=580 gives +80, which sends ACTION_DOWN.
                        if (Math.abs(differX) > Math.abs(differY)) {
                            // 横向滑动
                        } else {
                            // 上下滑动
                            if (mActionDirection != ACTION_UP && differY < 0 && Math.abs(differY) > mTouchSlop) {
                                // 上滑操作
                                notifyTouchMove(ACTION_UP);
                                mActionDirection = ACTION_UP;
                            } else if (mActionDirection != ACTION_DOWN && differY > 0 && Math.abs(differY) > mTouchSlop) {
                                // 下滑操作
                                mActionDirection = ACTION_DOWN;
                                notifyTouchMove(ACTION_DOWN);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_DOWN:
                        mDownX = e.getX();
                        mDownY = e.getY();
                        mActionDirection = -1;
                        notifyTouchDown();
                        break;
                }
            }
            // Listeners are told before the event reaches the list, whatever later consumes it.
            return super.dispatchTouchEvent(e);
        } else {
            return false;
        }
    }

    public void doScrollByPassive(int dx, int dy) {
        super.scrollBy(dx, dy);
    }

    public boolean isScrollingPassive() {
        return isScrollingPassive;
    }

    public void removeTouchListener(OnTouchListener onTouchListener) {
        if (onTouchListener != null) {
            if (mTouchListeners != null) {
                mTouchListeners.remove(onTouchListener);
            }
        }
    }

    public void setDisableTouch(String reason, boolean flag) {
        if (flag) {
            mDisableTouchReasons.put(reason, reason);
        } else {
            mDisableTouchReasons.remove(reason);
        }
    }


    public void setScrollingPassive(boolean scrollingPassive) {
        isScrollingPassive = scrollingPassive;
    }

    /**
     * Both callbacks are empty, so a subclass overrides only what it needs. They run inside the
     * iteration over the listener list, so they must not add or remove listeners.
     */
    public static class OnTouchListener {
        public void onTouchDown() {

        }

        public void onTouchMove(int direction) {

        }
    }
}
