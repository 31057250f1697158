/*
 * Process-wide single-thread WorkerPool kept apart from ImmediateAndQuickWorkerPool, with
 * submission and shutdown errors printed rather than thrown.
 */
package tibl.g.g.g.g.a.infostream.common.thread;

public final class NotImmediateWorkerPool {

    private static NotImmediateWorkerPool sNotImmediateWorkerPool = new NotImmediateWorkerPool();

    private WorkerPool mWorkerPool = new WorkerPool(1);

    private NotImmediateWorkerPool() {
    }

    public static NotImmediateWorkerPool getInstance() {
        return sNotImmediateWorkerPool;
    }

    public void execute(Worker worker) {
        // Covers, for example, rejection once interrupt() has shut the executor down.
        try {
            mWorkerPool.execute(worker);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void interrupt() {
        try {
            // shutdownNow interrupts the running worker and discards queued ones; removeAll then
            // marks every listed worker stopped.
            mWorkerPool.interrupt();
            mWorkerPool.removeAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
