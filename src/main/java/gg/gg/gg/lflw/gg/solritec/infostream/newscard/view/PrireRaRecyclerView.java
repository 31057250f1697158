/*
 * A RecyclerView that can refuse all touch input while any named reason is registered, and that
 * reports gesture starts and vertical swipe direction to listeners. dispatchTouchEvent checks the
 * reason map first, and a non-empty map makes it return false without passing the event on.
 * Otherwise, while at least one listener is registered, a press records the start point and clears
 * the direction, and each move compares the offset from that point with a 25 dp slop to report a
 * direction once each time it changes. The passive-scrolling flag is only stored and read here.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.smart.system.webview.common.util.DeviceUtils;

import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class PrireRaRecyclerView extends RecyclerView {
    private boolean isScrollingPassive = false;
    /**
     * Keyed by reason, so registering the same reason twice leaves one entry, and touch stays
     * blocked until every distinct reason has been removed.
     */
    private HashMap<String, String> mDisableTouchReasons = new HashMap<>();
    /**
     * Slop in pixels, converted from 25 dp at construction time.
     */
    private int mTouchSlop;
    private float mDownX;
    private float mDownY;
    /**
     * -1 means no direction has been reported since the last press; otherwise it holds the last
     * reported ACTION_UP or ACTION_DOWN of this class.
     */
    private int mActionDirection = -1;

    /**
     * These are this class's swipe directions, not MotionEvent actions: ACTION_UP means the finger
     * moved up the screen (negative dy), ACTION_DOWN means it moved down.
     */
    public static final int ACTION_UP = 1;
    public static final int ACTION_DOWN = 2;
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
        // Any registered reason blocks the whole event stream.
        if (mDisableTouchReasons.isEmpty()) {
            if (!CommonUtils.isEmpty(mTouchListeners)) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The start point is only updated while listeners are registered, and
                        // every later move is measured from it rather than from the previous move.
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
                        // Only mostly-vertical moves count. At density 3 the slop is 75 px: dx=10,
                        // dy=-40 reports nothing; dy=-80 reports ACTION_UP once, and further
                        // upward moves repeat nothing; moving back below the start so dy=+80 then
                        // reports ACTION_DOWN.
                        if (Math.abs(dx) <= Math.abs(dy)) {
                            if (mActionDirection != PrireRaRecyclerView.ACTION_UP && dy < 0 && Math.abs(dy) > mTouchSlop) {
                                notifyTouchMove(PrireRaRecyclerView.ACTION_UP);
                                mActionDirection = PrireRaRecyclerView.ACTION_UP;
                            } else if (mActionDirection != PrireRaRecyclerView.ACTION_DOWN && dy > 0 && Math.abs(dy) > mTouchSlop) {
                                mActionDirection = PrireRaRecyclerView.ACTION_DOWN;
                                notifyTouchMove(PrireRaRecyclerView.ACTION_DOWN);
                            }
                        }
                        break;
                }
            }
            // Listener handling never consumes the event, so normal scrolling still runs.
            return super.dispatchTouchEvent(ev);
        } else {
            // The parent is never called here, so the list neither scrolls nor reaches its
            // children while blocked.
            return false;
        }
    }

    /**
     * Enabling touch again removes only the given reason; other reasons keep blocking.
     */
    public void setDisableTouch(String reason, boolean disable) {
        if (disable) {
            mDisableTouchReasons.put(reason, reason);
        } else {
            mDisableTouchReasons.remove(reason);
        }
    }

    /**
     * Calls the parent scrollBy directly.
     */
    public void doScrollByPassive(int x, int y) {
        super.scrollBy(x, y);
    }

    public void setScrollingPassive(boolean scrollingPassive) {
        isScrollingPassive = scrollingPassive;
    }

    public boolean isScrollingPassive() {
        return isScrollingPassive;
    }

    /**
     * Null and an already-registered listener are ignored, and the list is created on first use.
     */
    public void addTouchListener(OnTouchListener l) {
        if (l != null) {
            if (mTouchListeners == null) {
                mTouchListeners = new ArrayList<>();
            }
            if (!mTouchListeners.contains(l)) {
                mTouchListeners.add(l);
            }
        }
    }

    public void removeTouchListener(OnTouchListener l) {
        if (l != null && mTouchListeners != null) {
            mTouchListeners.remove(l);
        }
    }

    private void notifyTouchMove(int action) {
        if (!CommonUtils.isEmpty(mTouchListeners)) {
            for (OnTouchListener l : mTouchListeners) {
                l.onTouchMove(action);
            }
        }
    }

    private void notifyTouchDown() {
        if (!CommonUtils.isEmpty(mTouchListeners)) {
            for (OnTouchListener l : mTouchListeners) {
                l.onTouchDown();
            }
        }
    }

    /**
     * A class rather than an interface, with empty default bodies, so callers override only the
     * callbacks they need.
     */
    public static class OnTouchListener {
        public void onTouchMove(int action) {

        }

        public void onTouchDown() {

        }
    }
}
