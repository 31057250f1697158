/*
 * A RecyclerView that tells registered listeners about each finger press and about the first
 * mostly vertical drag past a fixed distance in each direction. It can also ignore all touches
 * while any disable reason is held. dispatchTouchEvent records the press point. On each move it
 * compares the offset from that point with mTouchSlop and mActionDirection, so one direction is
 * reported once until the finger crosses back past the press point by the same distance or presses
 * again. Disabling is keyed by reason strings, so several callers can block and unblock touch
 * separately.
 */
package tibl.f.f.f.f.a.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.smart.system.webview.common.util.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;

import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;

public class PrireRaRecyclerView extends RecyclerView {

    /**
     * Direction codes passed to onTouchMove. They are unrelated to MotionEvent.ACTION_DOWN and
     * ACTION_UP, which the switch below uses. ACTION_UP here means the finger moved toward the top
     * (difY < 0).
     */
    public static final int ACTION_DOWN = 0x02;
    public static final int ACTION_UP = 0x01;
    private float mDownY;
    private float mDownX;
    /**
     * Created on the first addTouchListener call. It keeps insertion order and never holds the
     * same listener twice.
     */
    private ArrayList<OnTouchListener> mTouchListeners;
    private int mTouchSlop;
    /**
     * Only stored and returned by its accessors; touch handling in this class does not read it.
     */
    private boolean isScrollingPassive = false;
    /**
     * Used as a set, with each reason as both key and value. Touches pass only while it is empty.
     */
    private HashMap<String, String> mDisableTouchReasons = new HashMap<>();

    public PrireRaRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public PrireRaRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrireRaRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The vertical distance a drag must exceed before a direction is reported.
        mTouchSlop = DeviceUtils.dp2px(context, 25);
    }

    private void notifyTouchDown() {
        if (!CommonUtils.isEmpty(mTouchListeners)) {
            for (OnTouchListener listener : mTouchListeners) {
                listener.onTouchDown();
            }
        }
    }

    // 上划或下滑
    private void notifyTouchMove(int action) {
        if (!CommonUtils.isEmpty(mTouchListeners)) {
            for (OnTouchListener listener : mTouchListeners) {
                listener.onTouchMove(action);
            }
        }
    }

    /**
     * Null is ignored, and a listener that is already present is not added again.
     */
    public void addTouchListener(OnTouchListener listener) {
        if (listener != null) {
            if (mTouchListeners == null) {
                mTouchListeners = new ArrayList<>();
            }
            if (!mTouchListeners.contains(listener)) {
                mTouchListeners.add(listener);
            }
        }
    }

    /**
     * -1 means no direction has been reported since the last press, so either direction can fire
     * next.
     */
    private int mActionDirection = -1;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While any reason is held, it returns false without calling super, so the list never sees
        // the event, not even the press.
        if (mDisableTouchReasons.isEmpty()) {
            // With no listeners, it skips tracking entirely and the press point is not updated.
            if (!CommonUtils.isEmpty(mTouchListeners)) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownX = ev.getX();
                        mDownY = ev.getY();
                        mActionDirection = -1; // 下一次移动放行
                        notifyTouchDown();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float curX = ev.getX();
                        float curY = ev.getY();
                        float difX = curX - mDownX;
                        float difY = curY - mDownY;

                        // Moves that are more horizontal than vertical are ignored; equal offsets
                        // count as vertical.
                        if (Math.abs(difX) <= Math.abs(difY)) {
                            // Example: press at y=500 with a 75px slop. A move to y=420 gives
                            // difY=-80 and reports UP once. Later moves up stay quiet. Moving to
                            // y=580 gives +80 and reports DOWN.
                            if (mActionDirection != ACTION_UP && (difY < 0) && Math.abs(difY) > mTouchSlop) {
                                notifyTouchMove(ACTION_UP);
                                mActionDirection = ACTION_UP;
                            } else if (mActionDirection != ACTION_DOWN && (difY > 0) && Math.abs(difY) > mTouchSlop) {
                                mActionDirection = ACTION_DOWN;
                                notifyTouchMove(ACTION_DOWN);
                            }
                        }
                        break;
                }
            }

            // Listeners only observe; the list still scrolls normally.
            return super.dispatchTouchEvent(ev);
        } else {
            return false;
        }
    }

    public boolean isScrollingPassive() {
        return isScrollingPassive;
    }

    /**
     * Scrolls at once by the given pixel offsets. It does not change isScrollingPassive.
     */
    public void doScrollByPassive(int dx, int dy) {
        super.scrollBy(dx, dy);
    }

    public void removeTouchListener(OnTouchListener listener) {
        if (listener != null && mTouchListeners != null) {
            mTouchListeners.remove(listener);
        }
    }

    /**
     * Disabling twice with the same reason has no extra effect, and one enable call with that
     * reason releases it.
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

    /**
     * A class with empty defaults, so callers override only the callbacks they need.
     */
    public static class OnTouchListener {
        public void onTouchDown() { // 手指点击
        }

        public void onTouchMove(int action) { // 手指移动

        }
    }
}
