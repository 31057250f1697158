/*
 * A single shared WorkerPool that runs the monitor URL requests. Submission and shutdown errors
 * are printed and swallowed, so callers never see them.
 */
package com.smart.system.download.stats;

import com.smart.system.download.common.thread.Worker;
import com.smart.system.download.common.thread.WorkerPool;

public final class MonitorWorkerPool {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static MonitorWorkerPool sMonitorWorkerPool = new MonitorWorkerPool();
    private WorkerPool mWorkerPool;

    private MonitorWorkerPool() {
        mWorkerPool = new WorkerPool(1);
    }

    public static MonitorWorkerPool getInstance() {
        return sMonitorWorkerPool;
    }

    public void execute(Worker worker) {
        try {
            mWorkerPool.execute(worker);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Interrupts running work first, then clears whatever is still queued.
     */
    public void interrupt() {
        try {
            mWorkerPool.interrupt();
            mWorkerPool.removeAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
