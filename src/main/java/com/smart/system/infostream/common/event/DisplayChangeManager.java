/*
 * Tracks whether the default display is on or off and notifies registered listeners when it
 * switches. init reads the current state from DisplayManager and registers this object as a
 * display listener. onDisplayChanged then queries the default display again, and only a change
 * into STATE_OFF or STATE_ON updates the cached state and its timestamp. That change also queues a
 * task on the worker pool that calls every listener. deInit clears the listeners, unregisters and
 * stops the pool; listeners are added or removed directly on the shared set, and dispatch works on
 * a copy of it.
 */
package com.smart.system.infostream.common.event;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.thread.Worker;
import com.smart.system.infostream.common.thread.WorkerPool;

import java.util.HashSet;
import java.util.Set;

/**
 * 系统亮屏、息屏(屏幕灭屏)事件监听
 * 通过DisplayManager.DisplayListener监听默认显示屏的状态变化;事件通过观察者模式分发
 */
public class DisplayChangeManager implements DisplayManager.DisplayListener {
	private static final String TAG = "DisplayChangeManager";
	private Context mContext;
	/**
	 * Created lazily by getInstance with double-checked locking; volatile makes other threads see
	 * a fully constructed instance.
	 */
	private volatile static DisplayChangeManager sInstance;
	/**
	 * A HashSet, so adding the same listener twice keeps a single entry.
	 */
	private Set<DisplayChangeListener> mListeners = new HashSet<>();
	/**
	 * Set by a successful init and cleared by deInit, so the listener is registered at most once
	 * at a time.
	 */
	private boolean mIsRegistered = false;

	/**
	 * Runs the dispatch tasks queued by onScreenOff and onScreenOn; deInit empties and interrupts
	 * it.
	 */
	private WorkerPool mChangeTaskPool = new WorkerPool(1);
	private static final String TASK_DISPLAY_OFF = "display_off";
	private static final String TASK_DISPLAY_ON = "display_on";

	/**
	 * 屏幕状态
	 */
	private int mScreenState;

	/**
	 * 关闭时间
	 */
	private long mScreenOffTime = 0;

	/**
	 * 打开时间
	 */
	private long mScreenOnTime = 0;

	private DisplayChangeManager(Context context) {
		mContext = context;
	}

	/**
	 * Only the context of the first call is kept; contexts passed later are ignored.
	 */
	public static DisplayChangeManager getInstance(Context context) {
		if (sInstance == null) {
			synchronized (DisplayChangeManager.class) {
				if (sInstance == null) {
					sInstance = new DisplayChangeManager(context);
				}
			}
		}
		return sInstance;
	}

	/**
	 * Returns STATE_UNKNOWN when the service or the default display is unavailable, otherwise
	 * whatever the display reports, which may be a state other than on or off.
	 */
	private int getRealScreenState() {
		DisplayManager displayManager = (DisplayManager) mContext.getSystemService(Context.DISPLAY_SERVICE);
		if (null == displayManager) {
			return Display.STATE_UNKNOWN;
		}

		Display defaultDisplay = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
		if (null == defaultDisplay) {
			return Display.STATE_UNKNOWN;
		}

		return defaultDisplay.getState();
	}

	private void onScreenOff() {
		mChangeTaskPool.execute(new Worker(TASK_DISPLAY_OFF) {
			@Override
			protected void runTask() {
				// Iterating a copy means a listener that calls addListener or removeListener from
				// its callback does not change the set being iterated.
				Set<DisplayChangeListener> set = new HashSet<>();
				set.addAll(mListeners);
				for (DisplayChangeListener listener : set) {
					if (listener == null) {
						DebugLogUtil.e(TAG, "one of mListeners is null.");
						continue;
					}
					// A listener that throws is logged and skipped, so the remaining listeners are
					// still notified.
					try {
						listener.onDisplayStateChange(Display.STATE_OFF);
						DebugLogUtil.d(TAG, "listener : " + listener.toString());
					} catch (Exception e) {
						DebugLogUtil.w(TAG, e);
					}
				}
			}
		});
	}

	private void onScreenOn() {
		mChangeTaskPool.execute(new Worker(TASK_DISPLAY_ON) {
			@Override
			protected void runTask() {
				Set<DisplayChangeListener> set = new HashSet<>();
				set.addAll(mListeners);
				for (DisplayChangeListener listener : set) {
					if (listener == null) {
						DebugLogUtil.e(TAG, "one of mListeners is null.");
						continue;
					}
					try {
						listener.onDisplayStateChange(Display.STATE_ON);
						DebugLogUtil.d(TAG, "listener : " + listener.toString());
					} catch (Exception e) {
						DebugLogUtil.w(TAG, e);
					}
				}
			}
		});
	}

	/**
	 * Null entries are skipped; several listeners can be passed in one call.
	 */
	public void addListener(DisplayChangeListener... listener) {
		for (DisplayChangeListener changeListener : listener) {
			if (changeListener != null) {
				mListeners.add(changeListener);
			}
		}
	}

	public void deInit() {
		// Cleared first, so any dispatch task that has not yet copied the set finds it empty.
		mListeners.clear();

		if (mIsRegistered) {
			DebugLogUtil.d(TAG, "unregisterNetworkReceiver-----> unregisterReceiver");
			DisplayManager displayManager = (DisplayManager) mContext.getSystemService(Context.DISPLAY_SERVICE);
			if (displayManager != null) {
				displayManager.unregisterDisplayListener(this);
			}
			mIsRegistered = false;
		}

		// Pending tasks are dropped before the pool is interrupted; exceptions from either call
		// are only printed.
		try {
			DebugLogUtil.d(TAG, "unregisterNetworkReceiver-----> stop mNetworkChangeTaskPool");
			mChangeTaskPool.removeAll();
			mChangeTaskPool.interrupt();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public long getScreenOffTime() {
		return mScreenOffTime;
	}

	public long getScreenOnTime() {
		return mScreenOnTime;
	}

	public int getScreenState() {
		return mScreenState;
	}

	/**
	 * If the service or the default display is missing, nothing is registered and mIsRegistered
	 * stays false, so a later call can retry.
	 */
	public void init() {
		if (mIsRegistered) {
			return;
		}

		DisplayManager displayManager = (DisplayManager) mContext.getSystemService(Context.DISPLAY_SERVICE);
		if (null == displayManager) {
			return;
		}

		Display defaultDisplay = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
		if (null == defaultDisplay) {
			return;
		}

		// Seeding the state before registering means a first callback that reports the same state
		// dispatches nothing.
		mScreenState = getRealScreenState();
		displayManager.registerDisplayListener(this, null);
		mIsRegistered = true;
	}

	@Override
	public void onDisplayAdded(int displayId) {
		// Ignore添加状态
	}

	/**
	 * Example: with STATE_ON cached and the display now reporting STATE_OFF, the state becomes
	 * OFF, the time is recorded and one OFF dispatch is queued. A further change callback while
	 * still OFF matches the cache and is ignored.
	 */
	@Override
	public void onDisplayChanged(int displayId) {
		if (displayId != Display.DEFAULT_DISPLAY) {
			return;
		}

		int screenState = getRealScreenState();
		DebugLogUtil.d(TAG, "screen state changed " + screenState);
		switch (screenState) {
			case Display.STATE_OFF:
				if (mScreenState != Display.STATE_OFF) {
					mScreenState = Display.STATE_OFF;
					mScreenOffTime = System.currentTimeMillis();
					onScreenOff();
				}
				break;
			case Display.STATE_ON:
				if (mScreenState != Display.STATE_ON) {
					mScreenState = Display.STATE_ON;
					mScreenOnTime = System.currentTimeMillis();
					onScreenOn();
				}
				break;
			// Any other state only gets logged and leaves mScreenState as it was. So ON, then such
			// a state, then ON again dispatches nothing.
			default:
				DebugLogUtil.d(TAG, "display state changed state = " + screenState);
				break;
		}
	}

	@Override
	public void onDisplayRemoved(int displayId) {
		// Ignore删除状态
	}

	/**
	 * Null is ignored; the removal takes effect immediately on the shared set.
	 */
	public void removeListener(DisplayChangeListener listener) {
		if (listener != null) {
			mListeners.remove(listener);
		}
	}

	/**
	 * This class only ever passes Display.STATE_OFF or Display.STATE_ON to the callback.
	 */
	public interface DisplayChangeListener {
		/**
		 * 回调接口
		 *
		 * @param screenState 屏幕状态。{@link android.view.Display#STATE_OFF}表示屏幕熄灭，
		 * {@link android.view.Display#STATE_ON}表示屏幕亮
		 */
		void onDisplayStateChange(int screenState);
	}
}
