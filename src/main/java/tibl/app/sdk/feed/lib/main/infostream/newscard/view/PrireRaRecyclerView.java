/*
 * A RecyclerView that reports the vertical direction of a drag to registered listeners and can
 * refuse touch input. Callers register OnTouchListener objects. dispatchTouchEvent records the
 * down point and calls onTouchDown, then on each move compares the finger position with that down
 * point. It calls onTouchMove with ACTION_UP or ACTION_DOWN once per change of direction. Touch is
 * refused while any named reason is registered through setDisableTouch. The passive-scroll flag
 * and doScrollByPassive are there for callers and take no part in touch handling.
 */
package tibl.app.sdk.feed.lib.main.infostream.newscard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.system.webview.common.util.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;

import tibl.sdk.lib.core.base.app.infostream.common.util.CommonUtils;

/**
 * 功能描述：滑动方向，动作向上时：向下滑动，动作向下时：向上滑动
 */
public class PrireRaRecyclerView extends RecyclerView {
    /**
     * Direction codes passed to onTouchMove. ACTION_UP is sent when the finger has moved up the
     * screen (negative y delta), and ACTION_DOWN when it has moved down.
     */
    public static final int ACTION_UP = 1;
    public static final int ACTION_DOWN = 2;

    private float mDownX;
    private float mDownY;

    /**
     * Minimum vertical travel in pixels before a direction is reported, converted from 25dp at
     * construction.
     */
    private int mTouchSlop;
    private boolean isScrollingPassive = false;
    /**
     * Reasons currently disabling touch, keyed by a caller-chosen name; the value is the name
     * again.
     */
    private HashMap<String, String> mDisableTouchReasons = new HashMap<>();
    /**
     * Last direction reported since the current down event, or -1 if none has been reported yet;
     * it stops the same direction being reported on every move.
     */
    private int mActionDirection = -1;

    public PrireRaRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public PrireRaRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrireRaRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = DeviceUtils.dp2px(context, 25);
    }

    /**
     * Goes straight to RecyclerView's scrollBy; this class does not override scrollBy, so the
     * result is the same as calling scrollBy.
     */
    public void doScrollByPassive(int dx, int dy) {
        super.scrollBy(dx, dy);
    }

    public boolean isScrollingPassive() {
        return isScrollingPassive;
    }

    public void setScrollingPassive(boolean scrollingPassive) {
        isScrollingPassive = scrollingPassive;
    }

    private ArrayList<OnTouchListener> mTouchListeners;

    /**
     * Each name disables touch on its own, and touch comes back only after every disabled name has
     * been cleared again. Setting the same name twice has no extra effect.
     */
    public void setDisableTouch(String name, boolean disable) {
        if (disable) {
            mDisableTouchReasons.put(name, name);
        } else {
            mDisableTouchReasons.remove(name);
        }
    }

    /**
     * 添加监听
     */
    public void addTouchListener(OnTouchListener listener) {
        // Null is ignored, and a listener already in the list (by equals) is not added again, so
        // each is notified once per event. The list is created on the first add.
        if (listener == null) {
            return;
        }

        if (mTouchListeners == null) {
            mTouchListeners = new ArrayList<>();
        }

        if (!mTouchListeners.contains(listener)) {
            mTouchListeners.add(listener);
        }
    }

    public void removeTouchListener(OnTouchListener listener) {
        if (listener == null) {
            return;
        }
        if (mTouchListeners != null) {
            mTouchListeners.remove(listener);
        }
    }

    private void notifyTouchDown() {
        if (!CommonUtils.isEmpty(mTouchListeners)) {
            for (OnTouchListener listener : mTouchListeners) {
                listener.onTouchDown();
            }
        }
    }

    private void notifyTouchMove(int actionMove) {
        if (!CommonUtils.isEmpty(mTouchListeners)) {
            for (OnTouchListener listener : mTouchListeners) {
                listener.onTouchMove(actionMove);
            }
        }
    }

    public static class OnTouchListener {
        public void onTouchDown() {
        }

        public void onTouchMove(int actionMove) {

        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While any disable reason exists, the whole event stream, including the down event, is
        // refused and never reaches RecyclerView, so neither scrolling nor the children see it.
        if (!mDisableTouchReasons.isEmpty()) {
            return false;
        }

        // Direction tracking runs only while listeners are registered; otherwise the event goes
        // straight to RecyclerView.
        if (!CommonUtils.isEmpty(mTouchListeners)) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    mDownX = ev.getX();
                    mDownY = ev.getY();
                    // Reset so that the first direction of each new gesture is always reported.
                    mActionDirection = -1;
                    notifyTouchDown();
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    float tempX = ev.getX();
                    float tempY = ev.getY();
                    // Deltas are measured from the down point, not from the previous move, so
                    // direction is judged on total travel.
                    float deltaX = tempX - mDownX;
                    float deltaY = tempY - mDownY;
                    // Only mostly vertical drags count, and equal x and y travel counts as
                    // vertical.
                    if (Math.abs(deltaX) <= Math.abs(deltaY)) {
                        // 向上滑动
                        if ((mActionDirection != ACTION_UP && deltaY < 0) && Math.abs(deltaY) > mTouchSlop) {
                            // Example: with a 50px slop, a down at y=300 and a move to y=240 give
                            // deltaY=-60, so ACTION_UP is sent once. Moving back to y=360 gives
                            // +60 and sends ACTION_DOWN, and further moves in the same direction
                            // send nothing.
                            notifyTouchMove(ACTION_UP);
                            mActionDirection = ACTION_UP;
                        } else if (mActionDirection != ACTION_DOWN && deltaY > 0 && Math.abs(deltaY) > mTouchSlop) {
                            mActionDirection = ACTION_DOWN;
                            notifyTouchMove(ACTION_DOWN);
                        }
                    }
                    break;
                }
            }
        }

        // Listeners are notified before RecyclerView handles the event, so scrolling still happens
        // normally.
        return super.dispatchTouchEvent(ev);
    }
}
