/*
 * A RecyclerView whose touch input can be switched off by named reasons, and which reports the
 * vertical direction of a drag to registered listeners. Each down event stores the start point and
 * resets the reported direction. Each move event compares the current point with that start point,
 * and once the vertical travel passes the slop, listeners hear the direction once until it flips.
 * A passive-scrolling flag and a scroll method that goes straight to the base class let callers
 * mark scrolls the user did not make.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.smart.system.webview.common.util.DeviceUtils;

import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class PrireRaRecyclerView extends RecyclerView {
    private boolean isScrollingPassive = false; //是否为被动滚动(并非用户滑动)
    /**
     * Keys are the reasons, and touch stays blocked while any reason remains; setting the same
     * reason twice needs only one removal.
     */
    private HashMap<String, String> mDisableTouchReasons = new HashMap<>();
    /**
     * About 25 dp in pixels; vertical travel from the down point must exceed this before a
     * direction is reported.
     */
    private int mTouchSlop;
    private float mDownX;
    private float mDownY;

    public static final int ACTION_UP = 1;
    public static final int ACTION_DOWN = 2;

    /**
     * -1 means no direction has been reported since the last down event; otherwise this holds the
     * last value sent to listeners.
     */
    private int mActionDirection = -1;

    private ArrayList<OnTouchListener> mTouchListeners;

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

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false refuses the whole event, so neither this list nor its children see it.
        if(!mDisableTouchReasons.isEmpty()) {
            return false;
        }

        // The start point and direction are tracked only while at least one listener is
        // registered.
        if(!CommonUtils.isEmpty(mTouchListeners)) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = ev.getX();
                    mDownY = ev.getY();
                    mActionDirection = -1;
                    notifyTouchDown();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float moveX = ev.getX();
                    float moveY = ev.getY();

                    float dx = moveX - mDownX;
                    float dy = moveY - mDownY;

                    // Only mostly vertical moves count. Example with a 50 px slop: down at y=500,
                    // then a move to y=440 with x shifted by 10 gives dy=-60, so UP is sent once.
                    // Moving back to y=520 gives dy=20, which is under the slop, so DOWN waits
                    // until y passes 550.
                    if(Math.abs(dx) <= Math.abs(dy)) {
                        if (mActionDirection != ACTION_UP && dy < 0 && Math.abs(dy) > mTouchSlop) {
                            notifyTouchMove(ACTION_UP);
                            mActionDirection = ACTION_UP;
                        } else if(mActionDirection != ACTION_DOWN && dy > 0 && Math.abs(dy) > mTouchSlop) {
                            mActionDirection = ACTION_DOWN;
                            notifyTouchMove(ACTION_DOWN);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setDisableTouch(String reason, boolean disable) {
        if(disable) {
            mDisableTouchReasons.put(reason, reason);
        } else {
            mDisableTouchReasons.remove(reason);
        }
    }

    public void doScrollByPassive(int x, int y) {
        super.scrollBy(x, y);
    }

    public void setScrollingPassive(boolean scrollingPassive) {
        isScrollingPassive = scrollingPassive;
    }

    public boolean isScrollingPassive() {
        return isScrollingPassive;
    }

    public void addTouchListener(OnTouchListener l) {
        if(l != null) {
            if(mTouchListeners == null) {
                mTouchListeners = new ArrayList<>();
            }
            if(!mTouchListeners.contains(l)) {
                mTouchListeners.add(l);
            }
        }
    }

    public void removeTouchListener(OnTouchListener l) {
        if(l != null) {
            if(mTouchListeners != null) {
                mTouchListeners.remove(l);
            }
        }
    }

    private void notifyTouchMove(int direction) {
        if(!CommonUtils.isEmpty(mTouchListeners)) {
            for (OnTouchListener l : mTouchListeners) {
                l.onTouchMove(direction);
            }
        }
    }

    private void notifyTouchDown() {
        if(!CommonUtils.isEmpty(mTouchListeners)) {
            for (OnTouchListener l : mTouchListeners) {
                l.onTouchDown();
            }
        }
    }

    public static class OnTouchListener {
        public void onTouchMove(int direction) {

        }

        public void onTouchDown() {

        }
    }
}
