/*
 * Wraps RecyclerView to report vertical swipe direction to registered listeners and to block all
 * touch input while any named reason is active. dispatchTouchEvent first checks the reason map; if
 * it is non-empty, it drops the event before any listener or scrolling sees it. Otherwise, on
 * finger down it stores the start point, resets the direction and notifies listeners. On move it
 * reports a direction only when the vertical drag dominates and exceeds the slop. Every event that
 * is not blocked then goes to the normal RecyclerView handling.
 */
package tibl.e.e.e.e.infostream.newscard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.system.webview.common.util.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;

import tibl.app.sdk.core.lib.infostream.common.util.CommonUtils;

public class PrireRaRecyclerView extends RecyclerView {

	/**
	 * Both callbacks do nothing by default, so a subclass overrides only the one it needs;
	 * onTouchMove receives ACTION_UP or ACTION_DOWN from this class.
	 */
	public static class OnTouchListener {

		public void onTouchDown() {

		}

		public void onTouchMove(int actionStrategy) {

		}
	}

	/**
	 * Swipe-direction codes passed to onTouchMove and stored in mActionDirection.
	 */
	public static final int ACTION_UP = 1;
	public static final int ACTION_DOWN = 2;
	private boolean isScrollingPassive = false;

	public PrireRaRecyclerView(@NonNull Context context) {
		this(context, null);
	}

	public PrireRaRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PrireRaRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The slop is 25dp in pixels, so on a density-3 screen a move must travel more than 75px
		// vertically before a direction is reported.
		mTouchSlop = DeviceUtils.dp2px(context, 25);
	}

	private ArrayList<OnTouchListener> mTouchListeners;
	/**
	 * Keyed by the reason itself, so disabling twice with one reason needs only one re-enable, and
	 * touch stays blocked until every distinct reason is removed.
	 */
	private HashMap<String, String> mDisableTouchReasons = new HashMap<>();

	public void addTouchListener(OnTouchListener onTouchListener) {
		if (onTouchListener != null) {
			if (mTouchListeners == null){
				mTouchListeners = new ArrayList<>();
			}
			// Duplicates are skipped so a listener is not called twice per event.
			if(!mTouchListeners.contains(onTouchListener)){
				mTouchListeners.add(onTouchListener);
			}
		}
	}

	private float mDownX;
	private float mDownY;
	private int mActionDirection = -1;     //-1 没有事件触发  1 向上  2 向下
	private final int mTouchSlop;   // 判断是否move事件的临界值

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		/**
		 * 判断全局是否有禁止滑动的场景
		 */
		if (!mDisableTouchReasons.isEmpty()) {
			// Returning false here also keeps RecyclerView from scrolling, because
			// super.dispatchTouchEvent is never reached.
			return false;
		}

		if (!CommonUtils.isEmpty(mTouchListeners)){
			switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN:
					mDownX = ev.getX();
					mDownY = ev.getY();
					mActionDirection = -1;
					notifyTouchDown();
					break;
				case MotionEvent.ACTION_MOVE:
					float moveX = ev.getX();
					float moveY = ev.getY();
					// Offsets are measured from the down point, not from the previous move event,
					// so a slow drag still accumulates past the slop.
					float differenceX = moveX - mDownX;
					float differenceY = moveY - mDownY;
					if (Math.abs(differenceX) <= Math.abs(differenceY)) { // 判断用户拖动滑动方向是否为上下滑动
						// Example with the 75px slop: the finger starts at y=500 and moves to
						// y=400, giving differenceY=-100, and ACTION_UP is sent once; later upward
						// moves repeat nothing until the direction flips.
						if (mActionDirection != ACTION_UP && differenceY < 0 && Math.abs(differenceY) > mTouchSlop ) { // 从下往上滑动，并且是第一次触发的时候
							notifyTouchMove(ACTION_UP);
							mActionDirection = ACTION_UP;
						} else if (mActionDirection != ACTION_DOWN && differenceY > 0 && Math.abs(differenceY) > mTouchSlop) { // 从上往下滑动，并且是第一次触发的时候
							// Dragging back below the start point by more than the slop switches
							// the direction, so one gesture can alternate between up and down
							// notifications.
							mActionDirection = ACTION_DOWN;
							notifyTouchMove(ACTION_DOWN);
						}
					}
					break;
				default:
					break;
			}
		}

		return super.dispatchTouchEvent(ev);
	}

	private void notifyTouchDown(){
		if (!CommonUtils.isEmpty(mTouchListeners)) {
			for (OnTouchListener listener : mTouchListeners) {
				listener.onTouchDown();
			}
		}
	}

	private void notifyTouchMove(int actionDirection){
		if (!CommonUtils.isEmpty(mTouchListeners)) {
			for (OnTouchListener listener : mTouchListeners) {
				listener.onTouchMove(actionDirection);
			}
		}
	}

	public void removeTouchListener(OnTouchListener onTouchListener) {
		if (onTouchListener != null && mTouchListeners != null) {
			mTouchListeners.remove(onTouchListener);
		}
	}

	public boolean isScrollingPassive() {
		return isScrollingPassive;
	}

	public void setScrollingPassive(boolean scrollingPassive) {
		isScrollingPassive = scrollingPassive;
	}

	public void doScrollByPassive(int dx, int dy){
		// Scrolls through RecyclerView's own scrollBy; the passive flag above is only stored and
		// returned by its accessors here.
		super.scrollBy(dx, dy);
	}

	public void setDisableTouch(String reason, boolean disable){
		if(disable){
			mDisableTouchReasons.put(reason, reason);
		}else{
			mDisableTouchReasons.remove(reason);
		}
	}
}
