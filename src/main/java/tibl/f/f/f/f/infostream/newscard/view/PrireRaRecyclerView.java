/*
 * Wraps RecyclerView so observers can learn when a touch starts and whether the finger has
 * travelled mostly up or mostly down past a threshold, and so callers can block all touch input.
 * dispatchTouchEvent is the single entry point: while no block reason is registered, it updates
 * the gesture state from the down point and notifies listeners, then hands the event to
 * RecyclerView. Any registered reason makes the view ignore touches entirely. Listeners are kept
 * in a lazily created list with no duplicates.
 */
package tibl.f.f.f.f.infostream.newscard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.system.webview.common.util.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;

import tibl.f.f.f.f.infostream.common.util.CommonUtils;

public class PrireRaRecyclerView extends RecyclerView
{
    /**
     * Direction codes passed to OnTouchListener.onTouchMove; these are this class's own values,
     * not MotionEvent action codes.
     */
    public static final int ACTION_UP = 1;
    public static final int ACTION_DOWN = 2;
    private boolean isScrollingPassive = false;
    /**
     * Used as a set of block reasons: touch is refused while at least one key is present.
     */
    private HashMap<String, String> mDisableTouchReasons = new HashMap<>();
    /**
     * Last direction reported in the current gesture, or -1 before any report; it stops the same
     * direction from firing on every move event.
     */
    private int mActionDirection = -1;

    private ArrayList<OnTouchListener> mTouchListeners;
    private float mDownY;
    private float mDownX;

    /**
     * Vertical distance from the down point that must be exceeded before a direction is reported,
     * from 25dp converted with DeviceUtils.dp2px.
     */
    private int mTouchSlop;

    public PrireRaRecyclerView(@NonNull Context aContext)
    {
        this(aContext, null);
    }

    public PrireRaRecyclerView(@NonNull Context aContext, @Nullable AttributeSet attrs)
    {
        this(aContext, attrs, 0);
    }

    public PrireRaRecyclerView(@NonNull Context aContext, @Nullable AttributeSet attrs, int defStyle)
    {
        super(aContext, attrs, defStyle);
        mTouchSlop = DeviceUtils.dp2px(aContext, 25);
    }

    public boolean isScrollingPassive()
    {
        return isScrollingPassive;
    }

    /**
     * 是否被动滚动 true:被动滚动 false:主动滚动
     *
     * @param aScrollingPassive
     */
    public void setScrollingPassive(boolean aScrollingPassive)
    {
        isScrollingPassive = aScrollingPassive;
    }

    private void notifyTouchDown()
    {
        if (!CommonUtils.isEmpty(mTouchListeners)) {
            for (OnTouchListener listener : mTouchListeners) {
                listener.onTouchDown();
            }
        }
    }

    private void notifyTouchMove(int action)
    {
        if (!CommonUtils.isEmpty(mTouchListeners)) {
            for (OnTouchListener listener : mTouchListeners) {
                listener.onTouchMove(action);
            }
        }
    }


    /**
     * 旁路禁用触摸事件
     *
     * @param aReason
     * @param aDisable
     */
    public void setDisableTouch(String aReason, boolean aDisable)
    {
        // Reasons are counted once, so disabling twice with the same reason needs only one enable
        // to clear it, and different reasons must each be cleared.
        if (aDisable) {
            mDisableTouchReasons.put(aReason, aReason);
        } else {
            mDisableTouchReasons.remove(aReason);
        }
    }

    public void addTouchListener(OnTouchListener listener)
    {
        if (listener != null) {
            if (mTouchListeners == null) {
                mTouchListeners = new ArrayList<>();
            }
            if (!mTouchListeners.contains(listener)) {
                mTouchListeners.add(listener);
            }
        }
    }

    public void removeTouchListener(OnTouchListener listener)
    {
        if (listener != null && mTouchListeners != null) {
            mTouchListeners.remove(listener);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // When any reason is registered, the method returns false without calling super, so
        // neither RecyclerView nor the listeners see the event.
        if (mDisableTouchReasons.isEmpty()) {
            if (!CommonUtils.isEmpty(mTouchListeners)) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownX = ev.getX();
                        mDownY = ev.getY();
                        // Resetting the direction lets the first qualifying move of each new
                        // gesture be reported.
                        mActionDirection = -1;
                        notifyTouchDown();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float x = ev.getX();
                        float y = ev.getY();
                        // Distances are measured from the down point, not from the previous move.
                        // For example, going down at y=500 and moving to y=430 with x changing by
                        // 10 gives yDis=-70; if 70 exceeds the slop, UP is reported once, and DOWN
                        // is reported only after the finger passes the slop below y=500.
                        float xDis = x - mDownX;
                        float yDis = y - mDownY;
                        // Moves that are at least as horizontal as vertical are ignored for
                        // direction reporting.
                        if (Math.abs(xDis) <= Math.abs(yDis)) {
                            if (mActionDirection != ACTION_UP && yDis < 0 && Math.abs(yDis) > mTouchSlop) {
                                notifyTouchMove(ACTION_UP);
                                mActionDirection = ACTION_UP;
                            } else if (mActionDirection != ACTION_DOWN && yDis > 0 && Math.abs(yDis) > mTouchSlop) {
                                mActionDirection = ACTION_DOWN;
                                notifyTouchMove(ACTION_DOWN);
                            }
                        }
                        break;
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        return false;
    }


    /**
     * A class with empty callbacks rather than an interface, so subclasses override only the
     * callbacks they need.
     */
    public static class OnTouchListener
    {
        public void onTouchDown()
        {

        }

        public void onTouchMove(int direction)
        {

        }
    }

    public void doScrollByPassive(int aDx, int aDy) {
        super.scrollBy(aDx, aDy);
    }
}
