/*
 * Lazily created singleton holding one Handler bound to the main Looper. Runnables posted through
 * it from any thread run on the main thread, either in queue order or after a delay.
 */
package ticl.app.sdk.lib.core.module.infostream.common.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * 在UI线程执行任务的工具类
 * 
 */
 public final class UiThreadUtil {

	/** 日志标签 */
	private static final String TAG = "ThreadManager";
	private static volatile UiThreadUtil sInstance = null;

	/** 调用UI方法或者需要在UI线程延迟执行的基本调用者 */
	private Handler mMainHandler;

	/**
	 * 构造函数
	 * */
	private UiThreadUtil() {
		// Looper.getMainLooper works from any thread, so the first getInstance call may come from
		// a background thread.
		mMainHandler = new Handler(Looper.getMainLooper());
	}

	/**
	 * 获取实例
	 * 
	 * @return 单例
	 */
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

	/**
	 * 获取在主线程的调用者
	 * 
	 * @return mainHandler
	 */
	public Handler getMainHandler() {
		return mMainHandler;
	}

	/**
	 * 在UI线程延迟执行的方法
	 * 
	 * @param runnable
	 *            执行的runnable
	 * @param delayMillis
	 *            延迟时间，毫秒
	 */
	public void postDelayedOnUiThread(Runnable runnable, long delayMillis) {
		// The delay counts from posting, and the Runnable still waits behind work already queued
		// on the main thread.
		getMainHandler().postDelayed(runnable, delayMillis);
	}

	/**
	 * 在UI线程运行的方法
	 * 
	 * @param runnable
	 *            执行的runnable
	 */
	public void runOnUiThread(Runnable runnable) {
		getMainHandler().post(runnable);
	}
}
