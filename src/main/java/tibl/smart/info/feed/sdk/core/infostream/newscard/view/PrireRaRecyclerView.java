/*
 * Makes a RecyclerView that takes no touch input at all while any named reason to disable touch is
 * registered. Otherwise it reports each touch-down, and each change of vertical drag direction
 * beyond a fixed threshold, to its listeners before passing the event on to normal RecyclerView
 * handling. Direction tracking runs only while at least one listener is registered, and each down
 * event resets it. A separate passive-scrolling flag and a scroll method are kept for callers to
 * use.
 */
package tibl.smart.info.feed.sdk.core.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.smart.system.webview.common.util.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;

import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;

/**
 * 自定义的recyclerView，用来控制recyclerview能否处理触摸事件，并通知触摸移动方向
 */
public class PrireRaRecyclerView extends RecyclerView {

    /**
     * enum when action moving event triggered;
     * ACTION_UP is to move to the upper;
     * ACTION_DOWN is to move to the lower;
     */
    public static final int ACTION_DOWN = 2;
    /**
     * These are the direction values passed to onTouchMove, not MotionEvent actions; inside this
     * class the bare names ACTION_UP and ACTION_DOWN mean these constants, and -1 in
     * mActionDirection means no direction has been reported yet.
     */
    public static final int ACTION_UP = 1;

    /**
     * A class with empty default methods, so a subclass overrides only the callbacks it needs;
     * onTouchMove receives ACTION_UP when the finger moved toward the top and ACTION_DOWN when it
     * moved toward the bottom.
     */
    public static class OnTouchListener {

        /**
         * touch down;
         */
        public void onTouchDown() { }

        /**
         * touch moving;
         * @param direction: direction to judge whether to move the upper or lower
         */
        public void onTouchMove(int direction) { }

    }

    /**
     * Coordinates of the latest ACTION_DOWN, relative to this view; every move is measured against
     * them, not against the previous move.
     */
    private float mDownX;
    private float mDownY;
    /**
     * Pixel distance a vertical move must exceed before a direction is reported.
     */
    private int mTouchSlop;
    /**
     * Last direction reported in the current gesture, so the same direction is not reported twice
     * in a row.
     */
    private int mActionDirection;
    /**
     * Created on the first add, so it stays null while no listener has ever been added.
     */
    private ArrayList<OnTouchListener> mTouchListeners;


    /**
     * Only stored and returned here; nothing in this class reads it when handling touches or
     * scrolling.
     */
    private boolean isScrollingPassive = false;
    


    public PrireRaRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public PrireRaRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrireRaRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mActionDirection = -1;
        // Threshold is 25 dp converted to pixels once, so it scales with screen density.
        mTouchSlop = DeviceUtils.dp2px(context, 25);
    }

    public void addTouchListener(OnTouchListener listener) {
        // A null listener is ignored, so the loops that notify listeners never see a null entry.
        if (listener == null) return;
        if (mTouchListeners == null) {
            mTouchListeners = new ArrayList<>();
        }
        // A listener already in the list is not added again, so each one is called once per event.
        if (!mTouchListeners.contains(listener)) {
            mTouchListeners.add(listener);
        }
    }

    public void removeTouchListener(OnTouchListener listener) {
        // Nothing to remove when the list was never created.
        if (listener == null || mTouchListeners == null) {
            return;
        }
        mTouchListeners.remove(listener);
    }

    //通知监听器 触摸按下
    private void notifyTouchDown() {
        // Skips notification when no listener is registered.
        if (CommonUtils.isEmpty(mTouchListeners)) {
            return;
        }
        for (OnTouchListener l : mTouchListeners) {
            l.onTouchDown();
        }
    }

    //通知监听器 触摸移动
    private void notifyTouchMove(int direct) {
        if (CommonUtils.isEmpty(mTouchListeners)) {
            return;
        }
        for (OnTouchListener l : mTouchListeners) {
            l.onTouchMove(direct);
        }
    }

    /**
     * Used as a set of reasons: touch stays disabled while at least one key is present. Disabling
     * twice with the same reason stores one entry, so a single enable with that reason clears it.
     */
    private HashMap<String, String> mDisableTouchReasons = new HashMap<>();

    /**
     * 设置是否能处理点击事件
     * @param reason
     * @param disable
     */
    public void setDisableTouch(String reason, boolean disable) {
        if (disable) {
            mDisableTouchReasons.put(reason, reason);
        } else {
            mDisableTouchReasons.remove(reason);
        }
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returns false without calling super, so the RecyclerView neither scrolls nor clicks; a
        // false result on a down event also means this view gets no later events of that gesture.
        if (!mDisableTouchReasons.isEmpty()) {
            return false;
        } else {
            // With no listeners, the coordinates and direction are not tracked, but the event
            // still reaches super below.
            if (!CommonUtils.isEmpty(mTouchListeners)) {
                int action = ev.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        mDownX = ev.getX();
                        mDownY = ev.getY();
                        // Reset so a new gesture can report either direction, even the one
                        // reported last time.
                        mActionDirection = -1;
                        notifyTouchDown();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float currX = ev.getX();
                        float currY = ev.getY();
                        float diffX = currX - mDownX;
                        float diffY = currY - mDownY;

                        // A mainly sideways move reports nothing, e.g. diffX 40 and diffY -30.
                        if (Math.abs(diffX) > Math.abs(diffY)) { //以横向移动为主时忽略
                            break;
                        }

                        // Example with a 75 px threshold: down at y 500, move to 420 gives diffY
                        // -80, so UP is reported; 410 reports nothing more; 590 gives diffY 90, so
                        // DOWN is reported; going back to 420 reports UP again.
                        if (mActionDirection != ACTION_UP && diffY < 0f && Math.abs(diffY) > mTouchSlop) { //向上移动
                            notifyTouchMove(ACTION_UP);
                            mActionDirection = ACTION_UP;
                        } else if (mActionDirection != ACTION_DOWN && diffY > 0f && Math.abs(diffY) > mTouchSlop) { //向下移动
                            mActionDirection = ACTION_DOWN;
                            notifyTouchMove(mActionDirection);
                        }

                        break;
                }
            }
            // When touch is not disabled, every event reaches the normal RecyclerView handling,
            // whatever the listeners do.
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * 是否异步滚动中
     * @return
     */
    public boolean isScrollingPassive() {
        return isScrollingPassive;
    }

    /**
     * 设置是否异步滚动中
     * @param scrollingPassive
     */
    public void setScrollingPassive(boolean scrollingPassive) {
        isScrollingPassive = scrollingPassive;
    }

    /**
     * 处理滚动
     * @param x
     * @param y
     */
    public void doScrollByPassive(int x, int y) {
        // Calls RecyclerView's own scrollBy, moving the content by x and y pixels, without
        // touching the passive-scrolling flag.
        super.scrollBy(x, y);
    }
}
