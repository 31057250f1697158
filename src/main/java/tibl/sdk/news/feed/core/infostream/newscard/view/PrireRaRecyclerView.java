/*
 * A RecyclerView that reports the vertical direction of a drag to registered listeners, and that
 * can be made to ignore touch for as long as any named reason is set. dispatchTouchEvent checks
 * the disable reasons first and drops the event if any are set. Otherwise, when listeners exist,
 * ACTION_DOWN records the origin and clears the direction, and ACTION_MOVE compares the offset
 * from that origin against a 25 dp slop. The event then goes on to normal RecyclerView handling.
 * The passive-scroll flag is only stored and read here; doScrollByPassive does not touch it.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.smart.system.webview.common.util.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;

import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;

public class PrireRaRecyclerView extends RecyclerView {
    /**
     * These are direction codes passed to onTouchMove, not MotionEvent action values, even though
     * the switch below also uses names like ACTION_DOWN.
     */
    public static final int ACTION_DOWN = 2;
    public static final int ACTION_UP = 1;

    private boolean isScrollingPassive = false;

    /**
     * Any entry blocks all touch. Keys are reasons, so setting the same reason twice stores one
     * entry, and one removal of that reason clears it.
     */
    private HashMap<String, String> mDisableTouchReasons = new HashMap<>();

    /**
     * -1 means nothing has been reported yet in the current gesture. Once set, it stops the same
     * direction from being reported again on every move event.
     */
    private int mActionDirection = -1;

    private ArrayList<OnTouchListener> mTouchListeners;

    private float mDownX;
    private float mDownY;

    /**
     * Pixel threshold, computed once from 25 dp, that the vertical offset must exceed before a
     * direction is reported.
     */
    private int mTouchSlop;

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

    private void notifyTouchDown() {
        if (CommonUtils.isEmpty(mTouchListeners) == false) {
            for (OnTouchListener touchListener : mTouchListeners) {
                touchListener.onTouchDown();
            }
        }
    }

    private void notifyTouchMove(int direction) {
        if (CommonUtils.isEmpty(mTouchListeners) == false) {
            for (OnTouchListener touchListener : mTouchListeners) {
                touchListener.onTouchMove(direction);
            }
        }
    }

    /**
     * Null and already-registered listeners are ignored, so each listener gets each notification
     * once. The list is created on first add.
     */
    public void addTouchListener(OnTouchListener touchListener) {
        if (touchListener != null) {
            if (mTouchListeners == null) {
                mTouchListeners = new ArrayList<>();
            }
            if (mTouchListeners.contains(touchListener) == false) {
                mTouchListeners.add(touchListener);
            }
        }
    }

    public void removeTouchListener(OnTouchListener touchListener) {
        if (touchListener != null && mTouchListeners != null) {
            mTouchListeners.remove(touchListener);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false without calling super also skips the listener notifications. If this
        // happens on ACTION_DOWN, Android does not send the rest of that gesture to this view.
        if (mDisableTouchReasons.isEmpty() == false) {
            return false;
        }
        // Origin tracking only runs while listeners exist. Without them, the events go straight to
        // the RecyclerView.
        if (CommonUtils.isEmpty(mTouchListeners) == false) {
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
                    // Offsets are measured from the ACTION_DOWN point, not from the previous move
                    // event.
                    float dx = moveX - mDownX;
                    float dy = moveY - mDownY;
                    // When the drag is mostly horizontal, nothing is reported for this event. For
                    // example, dx=120 and dy=-90 falls in this branch.
                    if (Math.abs(dx) > Math.abs(dy)) {
                        // 横向移动，不理会
                        break;
                    }

                    // Example: down at y=500 and now at y=420 gives dy=-80. With a slop below 80
                    // px and a horizontal offset under 80, UP is reported once. Dragging back to
                    // more than one slop below y=500 then reports DOWN.
                    if (mActionDirection != PrireRaRecyclerView.ACTION_UP && dy < 0 && Math.abs(dy) > mTouchSlop) {
                        // 往上滑了
                        notifyTouchMove(PrireRaRecyclerView.ACTION_UP);

                        mActionDirection = PrireRaRecyclerView.ACTION_UP;
                    } else if (mActionDirection != PrireRaRecyclerView.ACTION_DOWN && dy > 0 && Math.abs(dy) > mTouchSlop) {
                        // 往下滑了
                        mActionDirection = PrireRaRecyclerView.ACTION_DOWN;

                        notifyTouchMove(PrireRaRecyclerView.ACTION_DOWN);
                    }

                    break;
                }

                // Up and cancel leave mActionDirection as it is. The next ACTION_DOWN resets it.
                case MotionEvent.ACTION_UP:

                case MotionEvent.ACTION_CANCEL:

                default: {
                    break;
                }
            }

        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Each caller should use its own reason string, so that one caller enabling touch does not
     * lift another caller's block.
     */
    public void setDisableTouch(String reason, boolean disableTouch) {
        if (disableTouch) {
            mDisableTouchReasons.put(reason, reason);
        } else {
            mDisableTouchReasons.remove(reason);
        }
    }

    /**
     * Scrolls by pixel offsets through super.scrollBy. Callers that need the passive flag set it
     * themselves with setScrollingPassive.
     */
    public void doScrollByPassive(int dx, int dy) {
        super.scrollBy(dx, dy);
    }

    public void setScrollingPassive(boolean isScrollingPassive) {
        this.isScrollingPassive = isScrollingPassive;
    }

    public boolean isScrollingPassive() {
        return isScrollingPassive;
    }

    /**
     * A nested class rather than View.OnTouchListener, with empty default methods so a subclass
     * overrides only the callbacks it needs.
     */
    public static class OnTouchListener {
        /**
         * @param direction PrireRaRecyclerView.ACTION_UP, PrireRaRecyclerView.ACTION_DOWN
         */
        public void onTouchMove(int direction) {

        }

        public void onTouchDown() {
        }
    }
}
