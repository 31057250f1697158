/*
 * Keeps horizontal drags inside this list instead of letting an enclosing scrolling parent take
 * them. It decides on each move event from the direction travelled since the finger went down, and
 * otherwise hands events to the superclass.
 */
package com.smart.system.infostream.ui.newscard.videocard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.infostream.ui.newscard.StrictVisibleToUserRecyclerView;

public class HorizontalRecyclerView extends StrictVisibleToUserRecyclerView {
    private float mDownX;
    private float mDownY;

    public HorizontalRecyclerView(@NonNull Context context) {
        super(context);
    }

    public HorizontalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only DOWN and MOVE change interception. UP and CANCEL fall through to normal dispatch,
        // and the last request stays in effect.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // Claiming the gesture at once stops the parent from intercepting before any
                // direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                // If the finger moves 100 px across and 50 px down, the ratio is 0.5 and the list
                // keeps the gesture. At 100 across and 80 down the ratio is 0.8, so the parent may
                // intercept. With no movement at all, 0/0 gives NaN, which compares false and so
                // releases the parent.
                boolean isHorizontal = Math.abs(dy) / Math.abs(dx) < 0.7F;
                if (isHorizontal) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }

        boolean ret = false;

        // If the superclass throws IllegalArgumentException, the event is reported as not handled.
        try {
            ret = super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException ignore) {
        }

        return ret;
    }
}
