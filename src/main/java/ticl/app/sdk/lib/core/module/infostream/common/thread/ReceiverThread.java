/*
 * Lazily creates and starts a single background-priority HandlerThread named after the class.
 * Callers can build Handlers on its Looper to process messages off the main thread.
 */
package ticl.app.sdk.lib.core.module.infostream.common.thread;

import android.os.HandlerThread;

/**
 * 接收数据的消息循环线程，单例，后台优先级运行
 */
 public final class ReceiverThread extends HandlerThread{
	private final static String TAG = ReceiverThread.class.getSimpleName();

	private ReceiverThread(String name) {
		super(name);
	}

	private ReceiverThread(String name, int priority) {
		super(name, priority);
	}

	private static ReceiverThread sReceiverThread;

	public static ReceiverThread getInstance() {
		if (sReceiverThread == null) {
			synchronized (ReceiverThread.class) {
				if (sReceiverThread == null) {
					sReceiverThread = new ReceiverThread(TAG,
							android.os.Process.THREAD_PRIORITY_BACKGROUND);
					// Started once, inside the lock; a HandlerThread cannot be started twice.
					sReceiverThread.start();
				}
			}
		}
		return sReceiverThread;
	}

}
