/*
 * Extends RecyclerView to report vertical drag gestures to registered listeners, and to block all
 * touch input while any named reason is active. dispatchTouchEvent first checks the disable-reason
 * map. When listeners exist, it records the down point and tells listeners of the press. On each
 * move it reports a mostly vertical drag past a 25 dp slop as upward (1) or downward (2), once per
 * change of direction. It then hands the event to RecyclerView as usual. A passive-scroll flag is
 * only stored for callers to read back.
 */
package ticl.c.c.c.c.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.smart.system.webview.common.util.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;

import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;

public class PrireRaRecyclerView extends RecyclerView {

    public static final int ACTION_UP = 1;
    public static final int ACTION_DOWN = 2;
    /**
     * Created lazily on the first add, so it is null until then; every loop over it is guarded by
     * CommonUtils.isEmpty.
     */
    private ArrayList<OnTouchListener> mTouchListeners;
    private boolean isScrollingPassive = false;
    /**
     * Touch stays blocked until every reason put here has been removed, so two callers that
     * disable with different reasons must each re-enable; the value just repeats the key.
     */
    private HashMap<String, String> mDisableTouchReasons = new HashMap<>();
    private float mDownX, mDownY;
    /**
     * Last direction reported in the current gesture: -1 after a press, then 1 or 2; this stops
     * the same direction from being sent on every move event.
     */
    private int mActionDirection = -1;
    private int mTouchSlop;

    public PrireRaRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public PrireRaRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrireRaRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The slop is 25 dp converted to pixels, so the threshold scales with screen density.
        mTouchSlop = DeviceUtils.dp2px(context, 25);
    }

    private void notifyTouchDown() {
        if (!CommonUtils.isEmpty(mTouchListeners)) {
            for (OnTouchListener listener : mTouchListeners) {
                listener.onTouchDown();
            }
        }
    }

    private void notifyTouchMove(int direction) {
        if (!CommonUtils.isEmpty(mTouchListeners)) {
            for (OnTouchListener listener : mTouchListeners) {
                listener.onTouchMove(direction);
            }
        }
    }

    public void addTouchListener(OnTouchListener listener) {
        if (listener != null) {
            if (mTouchListeners == null) {
                mTouchListeners = new ArrayList<>();
            }
            // A listener added twice is still kept once, so it gets one callback per event.
            if (!mTouchListeners.contains(listener)) {
                mTouchListeners.add(listener);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false means neither this view nor its children see the event, so the list can
        // be neither scrolled nor tapped.
        if (!mDisableTouchReasons.isEmpty()) {
            return false;
        }
        if (!CommonUtils.isEmpty(mTouchListeners)) {
            // getAction is used rather than getActionMasked, so secondary-pointer down and up
            // events carry index bits and match neither case.
            int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = ev.getX();
                    mDownY = ev.getY();
                    mActionDirection = -1;
                    notifyTouchDown();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float moveX = ev.getX();
                    float moveY = ev.getY();
                    float diffX = moveX - mDownX;
                    float diffY = moveY - mDownY;
                    // Only drags at least as vertical as horizontal count. Example with a 75 px
                    // slop: down at y=500, move to y=400 gives diffY=-100, which is past the slop,
                    // so 1 is sent; moving on to y=600 gives +100 and sends 2.
                    if (Math.abs(diffX) <= Math.abs(diffY)) {
                        if (mActionDirection != 1 && diffY < 0 && Math.abs(diffY) > mTouchSlop) {
                            notifyTouchMove(1);
                            mActionDirection = 1;
                        } else if (mActionDirection != 2 && diffY > 0 && Math.abs(diffY) > mTouchSlop) {
                            mActionDirection = 2;
                            notifyTouchMove(2);
                        }
                    }
                    break;
            }
        }
        // Once touch is enabled the event always continues to RecyclerView, so the reporting above
        // never consumes or changes scrolling.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 被动滚动时. 程序内部可以继续继续滚动
     */
    public void doScrollByPassive(int dx, int dy) {
        super.scrollBy(dx, dy);
    }

    public boolean isScrollingPassive() {
        return isScrollingPassive;
    }

    public void removeTouchListener(OnTouchListener listener) {
        if (listener != null && mTouchListeners != null) {
            mTouchListeners.remove(listener);
        }
    }

    /**
     * Disabling the same reason twice still leaves one entry, so a single enable call clears it.
     */
    public void setDisableTouch(String reason, boolean disable) {
        if (disable) {
            mDisableTouchReasons.put(reason, reason);
        } else {
            mDisableTouchReasons.remove(reason);
        }
    }

    public void setScrollingPassive(boolean passive) {
        isScrollingPassive = passive;
    }

    /**
     * Both callbacks are empty, so subclasses override only the ones they need; onTouchMove gets 1
     * for an upward drag and 2 for a downward one, the same values as ACTION_UP and ACTION_DOWN.
     */
    public static class OnTouchListener {
        public void onTouchDown() {
        }

        public void onTouchMove(int direction) {
        }
    }
}
