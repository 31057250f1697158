/*
 * An eager singleton wraps its own single-thread WorkerPool, separate from the immediate pool;
 * execute and interrupt print and swallow any exception.
 */
package tibl.d.d.d.d.infostream.common.thread;

public final class NotImmediateWorkerPool {
	private static NotImmediateWorkerPool sNotImmediateWorkerPool = new NotImmediateWorkerPool();

	private NotImmediateWorkerPool() {
	}

	public static NotImmediateWorkerPool getInstance() {
		return sNotImmediateWorkerPool;
	}

	private WorkerPool mWorkerPool = new WorkerPool(1);

	public void execute(Worker worker) {
		try {
			mWorkerPool.execute(worker);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void interrupt() {
		try {
			// Once shut down, the executor rejects later execute calls, and the catch in execute
			// absorbs that rejection.
			mWorkerPool.interrupt();
			//clear RUNNABLES
			mWorkerPool.removeAll();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
