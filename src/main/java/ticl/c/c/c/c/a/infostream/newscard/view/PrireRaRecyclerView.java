/*
 * A RecyclerView that reports each finger-down, and each vertical swipe direction once it passes a
 * distance threshold, to registered listeners before normal touch dispatch. While any disable
 * reason is registered, it swallows every touch event. The direction state is reset on each down
 * and updated on moves, so a listener hears a direction only when it changes within a gesture. It
 * also holds a passive-scrolling flag and a scroll helper that callers set and use themselves.
 */
package ticl.c.c.c.c.a.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.smart.system.webview.common.util.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;

import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;

public class PrireRaRecyclerView extends RecyclerView {
    public PrireRaRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public PrireRaRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrireRaRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 25dp converted to pixels; a vertical move must go further than this from the down point
        // before a direction is reported.
        mTouchSlop = DeviceUtils.dp2px(context, 25);
    }

    /**
     * 是否被动滚动
     */
    private boolean isScrollingPassive = false;
    /**
     * The reason string is both key and value, so each reason is held once: disabling twice with
     * the same reason needs only one enable call to undo.
     */
    private HashMap<String, String> mDisableTouchReasons = new HashMap<>();

    public static final int ACTION_UP = 1;
    public static final int ACTION_DOWN = 2;
    /**
     * -1 means no direction has been reported since the last down; storing the last one keeps the
     * same direction from being sent again on every move.
     */
    private int mActionDirection = -1;
    private int mTouchSlop;//默认是25dp
    private float mDownX;
    private float mDownY;
    private ArrayList<OnTouchListener> mTouchListeners;


    /**
     * Both callbacks are empty by default, so a subclass overrides only the one it needs.
     */
    public static class OnTouchListener {
        public void onTouchMove(int direction) {
        }

        public void onTouchDown() {
        }
    }

    /**
     * The list is created on first use; null is ignored and a listener already present (by equals)
     * is not added twice.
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

    public void removeTouchListener(OnTouchListener touchListener) {
        if (touchListener != null) {
            if (mTouchListeners != null) {
                mTouchListeners.remove(touchListener);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // With any reason registered, false is returned without calling super, so neither the
        // RecyclerView nor its children get the event.
        if (mDisableTouchReasons.isEmpty()) {
            if (!CommonUtils.isEmpty(mTouchListeners)) {
                // getAction is not masked, so multi-pointer actions carrying a pointer index do
                // not match these cases.
                switch (e.getAction()) {
                    // 这个在按下的时候
                    case MotionEvent.ACTION_DOWN:
                        mDownX = e.getX();
                        mDownY = e.getY();
                        mActionDirection = -1;

                        notifyTouchDown();
                        break;
                    // 这个是在滚动的时候
                    case MotionEvent.ACTION_MOVE:
                        float moveX = e.getX();
                        float moveY = e.getY();
                        // Only moves at least as vertical as horizontal count. Example with slop
                        // 25px: down at y=500, move to (x+10, 460) gives |10| <= |40| and dy=-40
                        // past the slop, so UP is reported; a later move to y=530 then reports
                        // DOWN.
                        if (Math.abs(moveX - mDownX) <= Math.abs(moveY - mDownY)) {
                            // 上滑
                            if (mActionDirection != ACTION_UP && moveY - mDownY < 0) {
                                if (Math.abs(moveY - mDownY) > mTouchSlop) {
                                    notifyTouchMove(ACTION_UP);
                                    mActionDirection = ACTION_UP;
                                }
                            }
                            // 下滑
                            else if (mActionDirection != ACTION_DOWN && moveY - mDownY > 0) {
                                if (Math.abs(moveY - mDownY) > mTouchSlop) {
                                    mActionDirection = ACTION_DOWN;
                                    notifyTouchMove(ACTION_DOWN);
                                }
                            }
                        }
                        break;
                }
            }

            // Listeners are notified before super runs, so they see the gesture even when a child
            // consumes it.
            return super.dispatchTouchEvent(e);
        }
        return false;
    }

    private void notifyTouchMove(int direction) {
        if (!CommonUtils.isEmpty(mTouchListeners)) {
            for (OnTouchListener listener : mTouchListeners) {
                listener.onTouchMove(direction);
            }
        }
    }

    private void notifyTouchDown() {
        if (!CommonUtils.isEmpty(mTouchListeners)) {
            for (OnTouchListener listener : mTouchListeners) {
                listener.onTouchDown();
            }
        }
    }


    /**
     * Calls super.scrollBy directly; it does not set isScrollingPassive, which callers manage
     * through the setter.
     */
    public void doScrollByPassive(int x, int y) {
        super.scrollBy(x, y);
    }

    public boolean isScrollingPassive() {
        return isScrollingPassive;
    }

    public void setScrollingPassive(boolean scrollingPassive) {
        isScrollingPassive = scrollingPassive;
    }

    public void setDisableTouch(String reason, boolean disable) {
        if (disable) {
            mDisableTouchReasons.put(reason, reason);
        } else {
            mDisableTouchReasons.remove(reason);
        }
    }
}
