/*
 * A lazy singleton holds one Handler bound to the main Looper, so any thread can post Runnables to
 * run on the UI thread now or after a delay.
 */
package tibl.d.d.d.d.infostream.common.thread;

import android.os.Handler;
import android.os.Looper;

public final class UiThreadUtil {
	private final static String TAG = "ThreadManager";

	/**
	 * volatile lets the double-checked locking in getInstance publish a fully constructed
	 * instance.
	 */
	private static volatile UiThreadUtil sInstance;

	private Handler mMainHandler;

	private UiThreadUtil() {
		mMainHandler = new Handler(Looper.getMainLooper());
	}

	public static UiThreadUtil getInstance() {
		if (sInstance == null) {
			synchronized (UiThreadUtil.class) {
				if (sInstance == null) {
					sInstance = new UiThreadUtil();
				}
			}
		}
		return sInstance;
	}

	public Handler getMainHandler() {
		return mMainHandler;
	}

	public void postDelayedOnUiThread(Runnable runnable, long delay) {
		// delay is in milliseconds; posting returns at once without waiting for the runnable to
		// run.
		this.getMainHandler().postDelayed(runnable, delay);
	}

	public void runOnUiThread(Runnable runnable) {
		this.getMainHandler().post(runnable);
	}

}
