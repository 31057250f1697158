/*
 * A RecyclerView that can drop all touch input while any named reason for blocking is registered,
 * and that reports the direction of vertical drags to registered listeners. dispatchTouchEvent is
 * the single entry point. It first checks the reason map. Only when listeners exist does it record
 * the down point and compare each move against it, and then it hands the event to RecyclerView as
 * usual. Direction state is reset on every down, so within one gesture a direction is reported
 * again only after the drag has reversed.
 */
package tibl.ext.lib.sdk.core.app.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.smart.system.webview.common.util.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;

import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;

/**
 * RecyclerView whose touch handling can be disabled and which reports vertical drag direction to listeners.
 */
public class PrireRaRecyclerView extends RecyclerView {
    /**
     * Set and read only through setScrollingPassive and isScrollingPassive in this class.
     */
    private boolean isScrollingPassive = false;
    /**
     * Keys are the reasons passed to setDisableTouch. Touch stays blocked until every key has been
     * removed, and disabling twice with the same reason still needs only one removal.
     */
    private HashMap<String, String> mDisableTouchReasons = new HashMap<>();

    // touch
    private int mTouchSlop;
    private float mDownX;
    private float mDownY;
    /**
     * Direction already reported in the current gesture: -1 for none, otherwise ACTION_UP or
     * ACTION_DOWN below.
     */
    private int mActionDirection = -1;
    private ArrayList<OnTouchListener> mTouchListeners;

    /**
     * These are drag directions passed to onTouchMove, not MotionEvent action codes: ACTION_UP
     * means the finger moved up the screen, so y decreased.
     */
    public static final int ACTION_UP = 1;
    public static final int ACTION_DOWN = 2;

    /**
     * Listener with no-op defaults, so subclasses override only the callbacks they need.
     */
    public static class OnTouchListener {
        public void onTouchDown() {
        }

        public void onTouchMove(int targetDirection) {
        }
    }

    public PrireRaRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public PrireRaRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrireRaRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Minimum vertical travel, 25 dp converted to pixels by DeviceUtils, before a drag
        // direction is reported.
        mTouchSlop = DeviceUtils.dp2px(context, 25);
    }

    public void doScrollByPassive(int dx, int dy) {
        super.scrollBy(dx, dy);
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

    /**
     * Creates the list lazily and ignores null and already-registered listeners, so each listener
     * is notified once per event.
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

    public void removeTouchListener(OnTouchListener listener) {
        if (listener != null && mTouchListeners != null) {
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

    private void notifyTouchMove(int direction) {
        if (!CommonUtils.isEmpty(mTouchListeners)) {
            for (OnTouchListener listener : mTouchListeners) {
                listener.onTouchMove(direction);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any registered reason makes the view reject the whole event stream, so neither this view
        // nor its children see touches.
        if (!mDisableTouchReasons.isEmpty()) {
            return false;
        }
        // With no listeners, direction tracking is skipped and events go straight to RecyclerView.
        // Secondary-pointer actions carry index bits in getAction and match no case here.
        if (!CommonUtils.isEmpty(mTouchListeners)) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = ev.getX();
                    mDownY = ev.getY();
                    mActionDirection = -1;
                    notifyTouchDown();
                    break;
                case MotionEvent.ACTION_UP:
                    break;
                case MotionEvent.ACTION_MOVE:
                    float x = ev.getX(), y = ev.getY();
                    float xDis = x - mDownX, yDis = y - mDownY;
                    // only vertical drags are reported
                    if (Math.abs(xDis) <= Math.abs(yDis)) {
                        // Example with a 75 px slop: down at y=500, then a move to y=400 with x
                        // unchanged gives yDis=-100, which is below -75, so ACTION_UP is reported
                        // once. Moving back to y=600 in the same gesture gives yDis=100 and
                        // reports ACTION_DOWN.
                        if (mActionDirection != ACTION_UP && yDis < 0 && yDis < -mTouchSlop) {
                            notifyTouchMove(ACTION_UP);
                            mActionDirection = ACTION_UP;
                        } else if (mActionDirection != ACTION_DOWN && yDis > 0 && yDis > mTouchSlop) {
                            mActionDirection = ACTION_DOWN;
                            notifyTouchMove(ACTION_DOWN);
                        }
                    }
                    break;
            }
        }
        // Tracking never consumes the event; after it, the event always continues to
        // RecyclerView's own dispatch.
        return super.dispatchTouchEvent(ev);
    }
}
