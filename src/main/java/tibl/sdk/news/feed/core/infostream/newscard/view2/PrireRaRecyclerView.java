/*
 * A RecyclerView that can be switched off for touch and reports the start of a drag and its
 * vertical direction to registered listeners. dispatchTouchEvent records the down point and calls
 * onTouchDown. On each move it compares the offset from that point with a slop of 25 dp, and calls
 * onTouchMove once per change of direction. While any reason is held through setDisableTouch,
 * events are neither tracked nor passed on. The passive-scroll flag is only stored and read here,
 * and doScrollByPassive scrolls through the base class.
 */
package tibl.sdk.news.feed.core.infostream.newscard.view2;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.smart.system.webview.common.util.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;

import tibl.g.g.g.g.infostream.common.util.CommonUtils;

public class PrireRaRecyclerView extends RecyclerView {
    /**
     * Callback with empty defaults, so users override only what they need; both calls come from
     * dispatchTouchEvent.
     */
    public static class OnTouchListener{
        public void onTouchDown(){}
        public void onTouchMove(int dir){}
    }

    /**
     * Created on the first add and null until then; the contains check keeps each listener
     * instance in the list once.
     */
    private ArrayList<OnTouchListener> mTouchListeners;

    /**
     * Direction codes passed to onTouchMove: ACTION_UP means the finger moved up the screen (dy
     * below zero) and ACTION_DOWN means it moved down; these are not MotionEvent actions.
     */
    public static final int ACTION_UP = 1;
    public static final int ACTION_DOWN = 2;
    private int mActionDirection = -1;// -1:unknown, 1:up, 2:down

    private float mDownX, mDownY;
    /**
     * Vertical distance in pixels that a move must exceed before a direction is reported,
     * converted from 25 dp in the constructor.
     */
    private int mTouchSlop;

    private boolean isScrollingPassive = false;

    public PrireRaRecyclerView(@NonNull Context ctx) {
        this(ctx, null);
    }
    public PrireRaRecyclerView(@NonNull Context ctx, @Nullable AttributeSet attrs) {
        this(ctx, attrs, 0);
    }
    public PrireRaRecyclerView(@NonNull Context ctx, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);
        mTouchSlop = DeviceUtils.dp2px(ctx,25);
    }

    public void addTouchListener(OnTouchListener l){
        if (null == l)
            return;
        if (null == mTouchListeners){
            mTouchListeners = new ArrayList<>();
        }
        if (!mTouchListeners.contains(l)){
            mTouchListeners.add(l);
        }
    }

    public void removeTouchListener(OnTouchListener l){
        if (null == l){
            return;
        }
        if (null != mTouchListeners){
            mTouchListeners.remove(l);
        }
    }

    /**
     * Each caller that turns touch off holds its own reason key, and touch stays off until all
     * keys are removed; setting the same reason twice still needs only one removal.
     */
    private HashMap<String, String> mDisableTouchReasons = new HashMap<>();

    public void setDisableTouch(String reason, boolean disableTouch) {
        if (disableTouch) {
            mDisableTouchReasons.put(reason, reason);
        } else {
            mDisableTouchReasons.remove(reason);
        }
    }

    private void notifyTouchDown(){
        if (!CommonUtils.isEmpty(mTouchListeners)){
            for (OnTouchListener l : mTouchListeners){
                l.onTouchDown();
            }
        }
    }

    private void notifyTouchMove(int dir){
        if (!CommonUtils.isEmpty(mTouchListeners)){
            for (OnTouchListener l : mTouchListeners){
                l.onTouchMove(dir);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = false;
        // While a reason is held, handled stays false and super is not called, so the list neither
        // scrolls nor forwards the event to its children.
        if (mDisableTouchReasons.isEmpty()) {
            // Tracking only runs when a listener exists; the base dispatch below runs either way.
            if (!CommonUtils.isEmpty(mTouchListeners)){
                int action = ev.getAction();
                switch (action){
                    case MotionEvent.ACTION_DOWN:
                        mDownX = ev.getX();
                        mDownY = ev.getY();
                        // Reset so that the first qualifying move of a new gesture is always
                        // reported.
                        mActionDirection = -1;
                        notifyTouchDown();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // DRAG
                        float x = ev.getX();
                        float y = ev.getY();
                        float dx = x - mDownX;
                        float dy = y - mDownY;
                        // 仅处理纵向为主的滑动
                        if (Math.abs(dx) <= Math.abs(dy)){
                            // Each branch fires only when its direction differs from the last one
                            // reported, and dy is measured from the down point. Example: if 25 dp
                            // is 50 px, a move to dx 10, dy -60 reports ACTION_UP, a move on to dy
                            // -120 reports nothing, and coming back to dy 70 reports ACTION_DOWN.
                            if (mActionDirection != ACTION_UP && dy < 0 && Math.abs(dy) > mTouchSlop){
                                notifyTouchMove(ACTION_UP);
                                mActionDirection = ACTION_UP;
                            }else if (mActionDirection != ACTION_DOWN && dy > 0 && Math.abs(dy) > mTouchSlop){
                                mActionDirection = ACTION_DOWN;
                                notifyTouchMove(ACTION_DOWN);
                            }
                        }
                        break;
                }
            }

            handled = super.dispatchTouchEvent(ev);
        }
        return handled;
    }

    public void setScrollingPassive(boolean b) {
        isScrollingPassive = b;
    }

    /**
     * Scrolls by the given pixels through RecyclerView.scrollBy; the passive flag is not consulted
     * here.
     */
    public void doScrollByPassive(int dx, int dy) {
        super.scrollBy(dx, dy);
    }

    public boolean isScrollingPassive() {
        return isScrollingPassive;
    }
}
