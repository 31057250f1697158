/*
 * Tracks the vertical direction of each touch gesture on a RecyclerView, reports it to registered
 * listeners, and can block all touch input. dispatchTouchEvent records the down point, measures
 * later moves against it, and calls the listeners' onTouchDown and onTouchMove hooks before
 * passing the event to RecyclerView. Touch stays blocked while at least one reason is held in
 * mDisableTouchReasons, which setDisableTouch adds and removes by name.
 */
package tibl.sdk.lib.core.base.impl.infostream.newscard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.system.webview.common.util.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;

import tibl.embedded.sdk.lib.core.feed.infostream.common.util.CommonUtils;

public class PrireRaRecyclerView extends RecyclerView {
    /**
     * Direction codes passed to onTouchMove: ACTION_UP means the finger moved up the screen. These
     * are this class's own codes, not MotionEvent action values.
     */
    public static final int ACTION_UP = 1;
    public static final int ACTION_DOWN = 2;
    private ArrayList<OnTouchListener> mTouchListeners;
    private boolean isScrollingPassive = false;
    /**
     * Touch is blocked while any key is present. The keys act as a set: adding one reason twice
     * needs only one removal, but every distinct reason must be removed before touch works again.
     */
    private HashMap<String, String> mDisableTouchReasons = new HashMap<>();
    /**
     * -1 means no direction has been reported yet in the current gesture; ACTION_DOWN events reset
     * it.
     */
    private int mActionDirection = -1;
    private float mDownX;
    private float mDownY;
    /**
     * Minimum vertical travel, in pixels, before a direction is reported. Field initializers run
     * after the super constructor, so getContext() is already set here.
     */
    private int mTouchSlop = DeviceUtils.dp2px(getContext(), 25);

    public PrireRaRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public PrireRaRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrireRaRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void notifyTouchMove(int actionDirection) {
        if (!CommonUtils.isEmpty(mTouchListeners)) {
            for (PrireRaRecyclerView.OnTouchListener touchListener : mTouchListeners) {
                touchListener.onTouchMove(actionDirection);
            }
        }
    }

    private void notifyTouchDown() {
        if (!CommonUtils.isEmpty(mTouchListeners)) {
            for (PrireRaRecyclerView.OnTouchListener touchListener : mTouchListeners) {
                touchListener.onTouchDown();
            }
        }
    }

    /**
     * Ignores null and already registered listeners, so one listener is never notified twice.
     * Listeners are notified in registration order.
     */
    public void addTouchListener(PrireRaRecyclerView.OnTouchListener touchListener) {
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
    public boolean dispatchTouchEvent(MotionEvent e) {
        // While any disable reason is held, the event reaches neither the listeners nor
        // RecyclerView, and returning false tells the parent this view did not consume it.
        if (mDisableTouchReasons.isEmpty()) {
            if (!CommonUtils.isEmpty(mTouchListeners)) {
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownX = (e.getX());
                        mDownY = (e.getY());
                        mActionDirection = -1;
                        notifyTouchDown();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float downMoveX = e.getX();
                        float downMoveY = e.getY();
                        float diffX = downMoveX - mDownX;
                        float diffY = downMoveY - mDownY;
                        // Each move is measured from the down point, not from the previous move,
                        // and only counts when vertical travel is at least the horizontal travel.
                        // With a 50px slop and a down at y=500, a move to y=440 gives diffY=-60
                        // and reports ACTION_UP once. The finger must then pass y=550 before
                        // ACTION_DOWN is reported.
                        if (Math.abs(diffX) <= Math.abs(diffY)) {
                            if (mActionDirection != ACTION_UP && diffY < 0 && (Math.abs(diffY) > mTouchSlop)) {
                                notifyTouchMove(ACTION_UP);
                                mActionDirection = ACTION_UP;
                            } else if (mActionDirection != ACTION_DOWN && diffY > 0 && (Math.abs(diffY) > mTouchSlop)) {
                                mActionDirection = ACTION_DOWN;
                                notifyTouchMove(ACTION_DOWN);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
            return super.dispatchTouchEvent(e);
        } else {
            return false;
        }
    }

    /**
     * Scrolls by the given pixel deltas through RecyclerView.scrollBy without any touch event, so
     * listeners are not notified. It does not change isScrollingPassive.
     */
    public void doScrollByPassive(int x, int y) {
        super.scrollBy(x, y);
    }

    public boolean isScrollingPassive() {
        return isScrollingPassive;
    }

    public void removeTouchListener(OnTouchListener touchListener) {
        if (touchListener != null) {
            if (mTouchListeners != null) {
                mTouchListeners.remove(touchListener);
            }
        }
    }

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
     * A class with empty default methods rather than an interface, so subclasses override only the
     * hook they need.
     */
    public static class OnTouchListener {
        public void onTouchMove(int actionDirection) {
        }

        public void onTouchDown() {
        }
    }
}
