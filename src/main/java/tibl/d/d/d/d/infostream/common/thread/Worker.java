/*
 * A Runnable with an optional key that WorkerPool uses to find and replace jobs; once stop() is
 * called, run() skips runTask if it has not yet started.
 */
package tibl.d.d.d.d.infostream.common.thread;

public abstract class Worker implements Runnable {
	private String mKey = null;
	private boolean mIsStop = false;

	public Worker() {
	}

	public Worker(String key) {
		mKey = key;
	}

	public String getKey() {
		return mKey;
	}

	public boolean isStop() {
		return mIsStop;
	}

	@Override
	public final void run() {
		if (mIsStop) {
			return;
		}
		runTask();
	}

	protected abstract void runTask();

	public void stop() {
		mIsStop = true;
	}
}
