/*
 * Adds vertical-swipe reporting and a touch lock to a RecyclerView. While no disable reason is
 * registered, each touch is first read to track the gesture, then passed on to RecyclerView. A
 * down event records where the finger started and tells listeners. Later move events compare the
 * finger with that start point and report a direction change at most once per direction.
 * Registering any reason through setDisableTouch swallows the whole event stream until every
 * reason is removed again.
 */
package ticl.h.h.h.h.a.infostream.newscard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.system.webview.common.util.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import ticl.h.h.h.h.a.infostream.common.util.CommonUtils;

public class PrireRaRecyclerView extends RecyclerView {

    /**
     * Direction codes passed to onTouchMove. ACTION_UP (1) is sent when the finger moves toward
     * the top of the view, and ACTION_DOWN (2) when it moves toward the bottom.
     */
    public static final int ACTION_DOWN = 2;
    public static final int ACTION_UP = 1;
    /**
     * Created lazily by addTouchListener and kept free of duplicates. While it is null or empty,
     * dispatchTouchEvent does no gesture tracking at all.
     */
    private ArrayList<OnTouchListener> mTouchListeners;

    /**
     * Last direction reported in the current gesture, or -1 when none has been reported yet. It
     * keeps a direction from being sent again on every move event.
     */
    private int mActionDirection;
    private float mDownX;
    private float mDownY;

    private boolean isScrollingPassive = false;
    /**
     * Works as a set of reasons, because each key maps to itself. Touch stays disabled while any
     * key is present. Adding the same reason twice still leaves one entry, so a single enable call
     * clears it.
     */
    private HashMap<String, String> mDisableTouchReasons = new HashMap<>();
    private int mTouchSlop = 0;

    public PrireRaRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public PrireRaRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrireRaRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mActionDirection = -1;
        // The minimum vertical travel from the down point before a direction is reported. For
        // example, 25 dp is 50 px on a density-2 screen.
        mTouchSlop = DeviceUtils.dp2px(context, 25);
    }

    private void notifyTouchDown() {
        if (!CommonUtils.isEmpty(this.mTouchListeners)) {
            Iterator<OnTouchListener> it = this.mTouchListeners.iterator();
            while (it.hasNext()) {
                it.next().onTouchDown();
            }
        }
    }

    private void notifyTouchMove(int actionDirection) {
        if (!CommonUtils.isEmpty(this.mTouchListeners)) {
            Iterator<OnTouchListener> it = this.mTouchListeners.iterator();
            while (it.hasNext()) {
                it.next().onTouchMove(actionDirection);
            }
        }
    }

    /**
     * Listeners are compared with equals through contains, so adding one twice has no effect. A
     * null listener is ignored.
     */
    public void addTouchListener(OnTouchListener touchListener) {
        if (touchListener != null) {
            if (this.mTouchListeners == null) {
                this.mTouchListeners = new ArrayList<>();
            }
            if (!this.mTouchListeners.contains(touchListener)) {
                this.mTouchListeners.add(touchListener);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any registered reason makes the method return false without calling super. RecyclerView
        // then gets no scrolling or child clicks until the reasons are cleared.
        if (mDisableTouchReasons.isEmpty()) {
            if (!CommonUtils.isEmpty(this.mTouchListeners)) {
                int action = ev.getAction();
                // The raw action is compared with MotionEvent codes: 0 is a down event and 2 is a
                // move event. Up, cancel and pointer events reach super without any notification.
                if (action != 0) {
                    if (action == 2) {
                        float x = ev.getX();
                        float y = ev.getY();
                        float moveX = x - mDownX;
                        float moveY = y - mDownY;

                        // The displacement is measured from the down point, not from the previous
                        // move. A drift that is mostly sideways reports nothing.
                        if (Math.abs(moveX) > Math.abs(moveY)) {
                            // 忽略横向滑动
                        } else {
                            // Example with a 50 px slop: down at y=500, move to y=440 gives
                            // moveY=-60, so ACTION_UP is sent once. Moving back to y=560 gives
                            // +60, so ACTION_DOWN is sent. Further moves past the slop on the same
                            // side send nothing.
                            if (mActionDirection != PrireRaRecyclerView.ACTION_UP && moveY < 0 && Math.abs(moveY) > mTouchSlop) {
                                notifyTouchMove(PrireRaRecyclerView.ACTION_UP);
                                mActionDirection = PrireRaRecyclerView.ACTION_UP;
                            } else if (mActionDirection != PrireRaRecyclerView.ACTION_DOWN && moveY > 0 && Math.abs(moveY) > mTouchSlop) {
                                mActionDirection = PrireRaRecyclerView.ACTION_DOWN;
                                notifyTouchMove(PrireRaRecyclerView.ACTION_DOWN);
                            }
                        }
                    }
                } else {
                    // The start point is only recorded while listeners exist. A listener added in
                    // the middle of a gesture therefore measures from an older down point. The
                    // direction is reset so each new gesture can report again.
                    this.mDownX = ev.getX();
                    this.mDownY = ev.getY();
                    this.mActionDirection = -1;
                    notifyTouchDown();
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        return false;


    }

    /**
     * Calls RecyclerView's scrollBy directly. It does not change isScrollingPassive, which callers
     * set separately with setScrollingPassive.
     */
    public void doScrollByPassive(int x, int y) {
        super.scrollBy(x, y);
    }

    public boolean isScrollingPassive() {
        return this.isScrollingPassive;
    }

    public void removeTouchListener(OnTouchListener touchListener) {
        if (touchListener != null) {
            ArrayList<OnTouchListener> touchListeners = this.mTouchListeners;
            if (touchListeners != null) {
                touchListeners.remove(touchListener);
            }
        }
    }

    public void setDisableTouch(String reason, boolean disable) {
        if (disable) {
            this.mDisableTouchReasons.put(reason, reason);
        } else {
            this.mDisableTouchReasons.remove(reason);
        }
    }

    public void setScrollingPassive(boolean scrollingPassive) {
        this.isScrollingPassive = scrollingPassive;
    }

    /**
     * A plain class with empty callbacks, so a subclass overrides only the events it needs.
     */
    public static class OnTouchListener {
        public void onTouchDown() {
        }

        public void onTouchMove(int actionDirection) {
        }
    }

}
