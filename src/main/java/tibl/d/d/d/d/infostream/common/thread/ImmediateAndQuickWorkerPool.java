/*
 * An eagerly created singleton forwards every Worker to one shared single-thread WorkerPool, so
 * submitted workers run one at a time in submission order.
 */
package tibl.d.d.d.d.infostream.common.thread;

public final  class ImmediateAndQuickWorkerPool {
	private static ImmediateAndQuickWorkerPool sImmediateWorkerPool = new ImmediateAndQuickWorkerPool();

	private ImmediateAndQuickWorkerPool() {
	}

	public static ImmediateAndQuickWorkerPool getInstance() {
		return sImmediateWorkerPool;
	}

	private WorkerPool mWorkerPool = new WorkerPool(1);

	public void execute(Worker worker) {
		mWorkerPool.execute(worker);
	}
}
