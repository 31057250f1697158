/*
 * Extends a RecyclerView to report vertical drag direction to registered listeners, to block all
 * touch input while any disable reason is set, and to stop a settling fling on touch down if the
 * caller enables that. dispatchTouchEvent records the down point for each gesture and fires
 * onTouchMove whenever the finger leaves the touch slop in a new vertical direction. onScrolled
 * stores the last vertical scroll step in mScrolledY. onInterceptTouchEvent reads that value to
 * decide whether a touch should stop the fling.
 */
package com.smart.system.infostream.newscard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.ui.newscard.StrictVisibleToUserRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class PrireRaRecyclerView extends StrictVisibleToUserRecyclerView {

    /**
     * Direction codes passed to OnTouchListener.onTouchMove, separate from the MotionEvent action
     * constants; ACTION_UP means the finger moved toward the top (negative dy).
     */
    public static final int ACTION_UP = 1;
    public static final int ACTION_DOWN = 2;
    private final static String TAG = "PrireRaRecyclerView";

    private static final boolean DEBUG_LOG_ENABLE = false;
    private ArrayList<OnTouchListener> mTouchListeners;
    private boolean isScrollingPassive = false;
    /**
     * Active disable reasons, with each key stored as its own value. Several callers can block
     * touch independently, and touch only resumes once every reason has been removed.
     */
    private HashMap<String, String> mDisableTouchReasons = new HashMap<>();
    private float mDownX, mDownY;
    /**
     * Direction last reported in the current gesture, reset to -1 on each down, so each direction
     * is reported once until the finger reverses.
     */
    private int mActionDirection = -1;
    private int mTouchSlop;
    /**
     * Vertical delta of the latest onScrolled call; negative when that step moved toward the start
     * of the list.
     */
    private int mScrolledY;
    private boolean mCancelScrollStateSettlingWhenTouchDown = false;

    private int mInitialTouchX, mInitialTouchY;

    /**
     * Both callbacks are empty, so a subclass overrides only the ones it needs.
     */
    public static class OnTouchListener {
        public void onTouchDown() {
        }

        public void onTouchMove(int direction) {
        }
    }

    public PrireRaRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public PrireRaRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public PrireRaRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOverScrollMode(OVER_SCROLL_NEVER);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();

    }

    private void notifyTouchDown() {
        if (!CommonUtils.isEmpty(mTouchListeners)) {
            for (OnTouchListener onTouchListener : mTouchListeners) {
                onTouchListener.onTouchDown();
            }
        }
    }

    private void notifyTouchMove(int direction) {
        if (!CommonUtils.isEmpty(mTouchListeners)) {
            for (OnTouchListener onTouchListener : mTouchListeners) {
                onTouchListener.onTouchMove(direction);
            }
        }
    }

    /**
     * Turns the three RecyclerView scroll states into readable names for logging; any other value
     * comes back as its decimal string.
     */
    public final static String toScrollStateString(int scrollState) {
        if (scrollState == SCROLL_STATE_SETTLING) {
            return "SETTLING";
        }
        if (scrollState == SCROLL_STATE_DRAGGING) {
            return "DRAGGING";
        }
        if (scrollState == SCROLL_STATE_IDLE) {
            return "IDLE";
        }
        return String.valueOf(scrollState);
    }

    /**
     * Null is ignored and the list is created on first use. A listener that is already present (by
     * equals) is not added a second time.
     */
    public void addTouchListener(OnTouchListener touchListener) {
        if (touchListener != null) {
            if (mTouchListeners == null) {
                mTouchListeners = new ArrayList<>();
            }
            if (!mTouchListeners.contains(touchListener)) {
                mTouchListeners.add(touchListener);
            }

        }
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return super.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // While any reason is registered, the event never reaches super, so neither this list nor
        // its children react and listeners get no callbacks.
        if (!mDisableTouchReasons.isEmpty()) {
            return false;
        }

        // Direction tracking only runs while listeners exist, so the stored down point is only
        // updated in that case.
        if (!CommonUtils.isEmpty(mTouchListeners)) {
            final int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = event.getX();
                    mDownY = event.getY();
                    mActionDirection = -1;

                    notifyTouchDown();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float x = event.getX();
                    float y = event.getY();
                    float dx = x - mDownX;
                    float dy = y - mDownY;
                    //忽略左右滑动
                    if (Math.abs(dx) <= Math.abs(dy)) {
                        if (mActionDirection != ACTION_UP && dy < 0 && Math.abs(dy) > mTouchSlop) {
                            notifyTouchMove(ACTION_UP);
                            mActionDirection = ACTION_UP;
                        } else if (mActionDirection != ACTION_DOWN && dy > 0 && Math.abs(dy) > mTouchSlop) {
                            mActionDirection = ACTION_DOWN;
                            notifyTouchMove(ACTION_DOWN);
                        }
                    }
                    break;

                default:
                    break;
            }
        }

        // After tracking, the event always continues to the normal RecyclerView handling, so
        // listeners observe it but cannot consume it.
        return super.dispatchTouchEvent(event);
    }

    /**
     * 手动滚动
     */
    public void doScrollByPassive(int dx, int dy) {
        // Goes through RecyclerView's scrollBy, so any scroll the layout manager performs also
        // reaches onScrolled and updates mScrolledY.
        super.scrollBy(dx, dy);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        return super.fling(velocityX, velocityY);
    }

    public final int getScrolledY() {
        return mScrolledY;
    }

    public boolean isScrollingPassive() {
        return isScrollingPassive;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Adding 0.5 before truncating rounds non-negative coordinates to the nearest pixel.
        final int x = (int) (e.getX() + 0.5f);
        final int y = (int) (e.getY() + 0.5f);
        final int action = e.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            mInitialTouchX = x;
            mInitialTouchY = y;
        }
        if (mCancelScrollStateSettlingWhenTouchDown) {
            final int actionMasked = e.getActionMasked();
            final int scrollState = getScrollState();
            // Stops the fling only on a fresh down while the list is settling and the last step
            // moved toward the start. A touch during a fling toward the end is left to the default
            // handling, and super still sees the event either way.
            if (actionMasked == MotionEvent.ACTION_DOWN && scrollState == SCROLL_STATE_SETTLING && mScrolledY < 0) {
                stopScroll();
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Only the latest step is kept, not a running total; a frame that scrolled 12 px toward
        // the start stores -12.
        mScrolledY = dy;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return super.onTouchEvent(e);
    }

    public void removeTouchListener(OnTouchListener touchListener) {
        if (touchListener != null) {
            if (mTouchListeners != null) {
                mTouchListeners.remove(touchListener);
            }

        }
    }

    public void setCancelScrollStateSettlingWhenTouchDown(boolean cancelScrollStateSettlingWhenTouchDown) {
        mCancelScrollStateSettlingWhenTouchDown = cancelScrollStateSettlingWhenTouchDown;
    }

    /**
     * The reason string is the key, so disabling the same reason twice needs only one call with
     * disable false to clear it.
     */
    public void setDisableTouch(String reason, boolean disable) {
        if (disable) {
            mDisableTouchReasons.put(reason, reason);
        } else {
            mDisableTouchReasons.remove(reason);
        }
    }

    public void setScrollingPassive(boolean scrollingPassive) {
        isScrollingPassive = scrollingPassive;
    }

}
