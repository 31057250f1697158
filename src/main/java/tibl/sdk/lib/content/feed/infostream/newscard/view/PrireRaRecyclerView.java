/*
 * Extends RecyclerView so that touch listeners hear when a finger goes down and when a gesture
 * first becomes a clear upward or downward swipe. It also lets touch be switched off for named
 * reasons. dispatchTouchEvent is the single entry point. It drops every event while any disable
 * reason is held. Otherwise, if listeners exist, it records the down point, compares later moves
 * against it and then hands the event on to RecyclerView.
 */
package tibl.sdk.lib.content.feed.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.smart.system.webview.common.util.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;

import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;

public class PrireRaRecyclerView extends RecyclerView {

    /**
     * Direction codes passed to onTouchMove: 1 is a swipe toward the top (finger y decreasing) and
     * 2 toward the bottom; they are not MotionEvent action constants.
     */
    public static final int ACTION_UP = 1;
    public static final int ACTION_DOWN = 2;

    private float mDownX, mDownY;
    /**
     * Vertical travel from the down point that must be exceeded before a direction is reported; it
     * is 25dp converted to pixels in the constructor.
     */
    private int mTouchSlop;

    private ArrayList<OnTouchListener> mTouchListeners;

    private boolean isScrollingPassive = false;

    /**
     * Keys are the reasons currently disabling touch; while the map is non-empty, nothing is
     * dispatched.
     */
    private HashMap<String, String> mDisableTouchReasons = new HashMap<>();

    /**
     * Base class with empty callbacks, so subclasses override only the events they need.
     */
    public static class OnTouchListener {
        public void onTouchDown() {}
        public void onTouchMove(int dir) {}
    }

    /**
     * Last direction reported in the current gesture, reset to -1 on each down; it stops the same
     * direction firing on every move.
     */
    private int mActionDirection = -1; // 滚动方向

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

    /**
     * Ignores null and duplicates, so a listener added twice is still notified only once per
     * event.
     */
    public void addTouchListener(OnTouchListener listener) {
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
        if (mTouchListeners == null) {
            return;
        }
        mTouchListeners.remove(listener);
    }

    private void notifyTouchDown() {
        if (!CommonUtils.isEmpty(mTouchListeners)) {
            for (OnTouchListener listener: mTouchListeners) {
                listener.onTouchDown();
            }
        }
    }

    private void notifyTouchMove(final int dir) {
        if (!CommonUtils.isEmpty(mTouchListeners)) {
            for (OnTouchListener listener: mTouchListeners) {
                listener.onTouchMove(dir);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Returning false passes nothing to RecyclerView or its children, and under Android's
        // dispatch rules a false result on ACTION_DOWN means the rest of that gesture is not
        // delivered here.
        if (!mDisableTouchReasons.isEmpty()) {
            return false;
        }

        // With no listeners the direction logic is skipped entirely and the down point is not
        // updated.
        if (CommonUtils.isEmpty(mTouchListeners)) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                mDownX = ev.getX();
                mDownY = ev.getY();
                mActionDirection = -1;

                notifyTouchDown();
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                float moveX = ev.getX();
                float moveY = ev.getY();
                // Offsets are measured from the down point, not the previous move, so a reversed
                // swipe reports the other direction only once the finger passes the down point by
                // more than the slop. Example with a 25px slop: down at y=500, move to y=460 with
                // x unchanged gives dy=-40 and reports 1; moving back to y=530 gives dy=30 and
                // reports 2.
                float dx = moveX - mDownX;
                float dy = moveY - mDownY;

                // 判断纵向距离大于横向距离，判定为上滑或者下滑
                if (Math.abs(dx) <= Math.abs(dy)) {
                    // 方向一个周期内只判定一次
                    if (mActionDirection != ACTION_UP && dy < 0 && Math.abs(dy) > mTouchSlop) {
                        // 上滑
                        notifyTouchMove(ACTION_UP);
                        mActionDirection = ACTION_UP;
                    } else if (mActionDirection != ACTION_DOWN && dy > 0 && Math.abs(dy) > mTouchSlop) {
                        // 下滑
                        mActionDirection = ACTION_DOWN;
                        notifyTouchMove(ACTION_DOWN);
                    }
                }
                break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Scrolls through RecyclerView.scrollBy directly and does not change the passive-scrolling
     * flag.
     */
    public void doScrollByPassive(int dx, int dy) {
        super.scrollBy(dx, dy);
    }

    /**
     * Only stored and returned here; callers decide what passive scrolling means.
     */
    public void setScrollingPassive(boolean scrollingPassive) {
        isScrollingPassive = scrollingPassive;
    }

    public boolean isScrollingPassive() {
        return isScrollingPassive;
    }

    /**
     * 临时禁用触摸, 有任一禁用原因时不分发触摸事件。
     *
     * @param reason 唯一reason标识
     * @param disable 是否禁用
     */
    public void setDisableTouch(String reason, boolean disable) {
        // Reasons are map keys, so disabling twice with the same reason needs just one release;
        // touch comes back only when every reason has been removed.
        if (disable) {
            mDisableTouchReasons.put(reason, reason);
        } else {
            mDisableTouchReasons.remove(reason);
        }
    }
}
