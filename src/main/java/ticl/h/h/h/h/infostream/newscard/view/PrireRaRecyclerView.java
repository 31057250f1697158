/*
 * A RecyclerView that ignores all touch input while any tag-keyed disable reason is registered.
 * Otherwise it reports the start of each gesture, and each vertical drag past a threshold, to
 * registered listeners before normal RecyclerView handling. A down event records the start point
 * and clears the remembered direction. Later move events measure the offset from that point and
 * notify only when the reported direction changes. The passive-scrolling flag is only stored and
 * read back here.
 */
package ticl.h.h.h.h.infostream.newscard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.system.webview.common.util.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;

import ticl.h.h.h.h.infostream.common.util.CommonUtils;

public class PrireRaRecyclerView extends RecyclerView {
    /**
     * Direction codes passed to OnTouchListener.onTouchMove; they describe finger movement, not
     * MotionEvent action values.
     */
    public static final int ACTION_UP = 1;
    public static final int ACTION_DOWN = 2;
    /**
     * Pixel distance that a vertical drag must exceed before a direction is reported, converted
     * from 25dp in the constructor.
     */
    private int mTouchSlop;
    private float mDownX;
    private float mDownY;
    /**
     * -1 means no direction has been reported yet in the current gesture; it is reset on each down
     * event.
     */
    private int mActionDirection = -1;
    /**
     * Created lazily by addTouchListener, so it stays null until the first listener; while null or
     * empty, dispatchTouchEvent skips gesture tracking.
     */
    private ArrayList<OnTouchListener> mTouchListeners;
    private boolean isScrollingPassive = false; //是否在被动滚动

    /**
     * Each tag is used as both key and value, so setting the same tag twice stores it once and one
     * removal clears it.
     */
    private HashMap<String, String> mDisableTouchReasons = new HashMap<>();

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

    /**
     * Null and already-registered listeners are ignored, so each listener is called at most once
     * per event.
     */
    public void addTouchListener(OnTouchListener touchListener) {
        if (touchListener != null) {
            if (mTouchListeners == null) {
                mTouchListeners = new ArrayList<>();
            }
            if (!mTouchListeners.contains(touchListener)) {
                mTouchListeners.add(touchListener);
            }
        }
    }

    /**
     * Scrolls through super.scrollBy and leaves isScrollingPassive unchanged.
     */
    public void doScrollByPassive(int dx, int dy) {
        super.scrollBy(dx, dy);
    }

    public boolean isScrollingPassive() {
        return isScrollingPassive;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While any disable reason is present the method returns false without calling super, so
        // the list neither scrolls nor passes the event to its children.
        if (mDisableTouchReasons.isEmpty()) {
            if (!CommonUtils.isEmpty(mTouchListeners)) {
                // getAction rather than getActionMasked, so secondary-pointer events carry
                // pointer-index bits and match none of the cases.
                int action = ev.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        mDownX = ev.getX();
                        mDownY = ev.getY();
                        mActionDirection = -1;
                        notifyTouchDown();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        {
                            float moveX = ev.getX();
                            float moveY = ev.getY();
                            float xDelta = moveX - mDownX;
                            float yDelta = moveY - mDownY;

                            // Only mostly vertical moves count. With a slop of 75px, a down at
                            // y=500 and a move to y=400 with x shifted by 20 give yDelta=-100,
                            // which reports ACTION_UP once. Dragging back to y=600 gives +100 and
                            // reports ACTION_DOWN.
                            if (Math.abs(xDelta) <= Math.abs(yDelta)) {
                                if (mActionDirection != ACTION_UP && yDelta < 0 && Math.abs(yDelta) > mTouchSlop) {
                                    //向上滑动
                                    notifyTouchMove(ACTION_UP);
                                    mActionDirection = ACTION_UP;
                                } else if (mActionDirection != ACTION_DOWN && yDelta > 0 && Math.abs(yDelta) > mTouchSlop) {
                                    mActionDirection = ACTION_DOWN;
                                    notifyTouchMove(ACTION_DOWN);
                                }
                            }
                        }
                        break;
                    // Lifting the finger leaves mActionDirection as it is until the next down
                    // event.
                    case MotionEvent.ACTION_UP:
                        break;
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        return false;
    }

    /**
     * Both methods are empty, so subclasses override only the callbacks they need.
     */
    public static class OnTouchListener {
        public void onTouchDown() {}
        public void onTouchMove(int direction) {}
    }

    public void removeTouchListener(OnTouchListener onTouchListener) {
        if (onTouchListener != null) {
            if (mTouchListeners != null) {
                mTouchListeners.remove(onTouchListener);
            }
        }
    }
    public void setScrollingPassive(boolean passive) {
        isScrollingPassive = passive;
    }

    /**
     * Touch stays disabled until every tag set with true has been removed with false.
     */
    public void setDisableTouch(String tag, boolean disable) {
        if (disable) {
            mDisableTouchReasons.put(tag, tag);
        } else {
            mDisableTouchReasons.remove(tag);
        }
    }
}
