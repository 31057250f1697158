/*
 * Process-wide single-thread WorkerPool; workers run one at a time, and submitting a keyed worker
 * first cancels any listed worker with the same key.
 */
package tibl.g.g.g.g.a.infostream.common.thread;

public final class ImmediateAndQuickWorkerPool {

    private static ImmediateAndQuickWorkerPool sImmediateWorkerPool = new ImmediateAndQuickWorkerPool();

    private WorkerPool mWorkerPool = new WorkerPool(1);

    private ImmediateAndQuickWorkerPool() {}

    public static ImmediateAndQuickWorkerPool getInstance() {
        return sImmediateWorkerPool;
    }

    public void execute(Worker worker) {
        mWorkerPool.execute(worker);
    }

}
