/*
 * Runs Worker tasks on a fixed-size ThreadPoolExecutor while keeping its own list of submitted
 * workers, guarded by synchronizing on that list, so they can be looked up, stopped or removed by
 * key. A worker enters the list on execute and leaves it when the executor's afterExecute hook
 * fires through ExecuteListener, or when remove takes it out. Cancelling a worker both sets its
 * stop flag and pulls it from the executor's queue. A worker still queued is dropped, and one
 * already dequeued returns without running its task.
 */
package tibl.g.g.g.g.a.infostream.common.thread;

import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class WorkerPool {

    private ArrayList<Worker> mWorkerList = new ArrayList<>();
    private CustomThreadPoolExecutor mCustomThreadPoolExecutor;
    private BlockingQueue<Runnable> mBlockingQueue;
    /**
     * Called on the executor thread after each run, including runs skipped by the stop flag, so
     * finished workers do not stay listed.
     */
    private ExecuteListener mExecuteListener = new ExecuteListener() {
        @Override
        public void afterExecute(Runnable r) {
            synchronized (mWorkerList) {
                mWorkerList.remove(r);
            }
        }
    };

    public WorkerPool(int maxThreadNum) {
        LinkedBlockingQueue<Runnable> linkedBlockingQueue = new LinkedBlockingQueue<>();
        // Core and maximum sizes are equal and the queue is unbounded, so at most maxThreadNum
        // threads run and extra workers wait in the queue; a keep-alive of 0 does not retire core
        // threads.
        CustomThreadPoolExecutor customThreadPoolExecutor = new CustomThreadPoolExecutor(maxThreadNum, maxThreadNum, 0, TimeUnit.MILLISECONDS, linkedBlockingQueue);
        init(linkedBlockingQueue, customThreadPoolExecutor);
    }

    private boolean containAliveWorker(Worker worker) {
        return getAliveWorker(worker.getKey()) != null;
    }

    public void execute(Worker worker) {
        if (worker == null) {
            return;
        }

        // Any worker with the same key, queued or running, is stopped and unlisted first; for
        // example, submitting a second worker keyed "feed" while the first is still queued drops
        // the first. A null key skips this step.
        remove(worker.getKey());

        synchronized (mWorkerList) {
            mWorkerList.add(worker);
        }

        mCustomThreadPoolExecutor.execute(worker);
    }

    public Worker getAliveWorker(String key) {
        Worker worker;
        if (key == null) {
            return null;
        }
        synchronized (mWorkerList) {
            for (int i = 0; i < mWorkerList.size(); i++) {
                worker = mWorkerList.get(i);
                // Skips workers whose stop flag is set, unlike getWorker, which returns the first
                // match either way.
                if (key.equals(worker.getKey()) && !worker.isStop()) {
                    return worker;
                }
            }
        }
        return null;
    }

    public Worker getWorker(String key) {
        Worker worker;
        if (key == null) {
            return null;
        }
        synchronized (mWorkerList) {
            for (int i = 0; i < mWorkerList.size(); i++) {
                worker = mWorkerList.get(i);
                if (key.equals(worker.getKey())) {
                    return worker;
                }
            }
        }
        return null;
    }

    public boolean haveAliveWorker() {
        synchronized (mWorkerList) {
            for (int i = 0; i < mWorkerList.size(); i++) {
                if (!mWorkerList.get(i).isStop()) {
                    return true;
                }
            }
            return false;
        }
    }

    public final void init(BlockingQueue<Runnable> blockingQueue, CustomThreadPoolExecutor customThreadPoolExecutor) {
        mBlockingQueue = blockingQueue;
        mCustomThreadPoolExecutor = customThreadPoolExecutor;
        mCustomThreadPoolExecutor.setExecuteListener(mExecuteListener);
    }

    public void interrupt() {
        // shutdownNow interrupts running threads and drains the queue; the executor then accepts
        // no new workers.
        mCustomThreadPoolExecutor.shutdownNow();
    }

    public void remove(String key) {
        if (key == null) {
            return;
        }
        synchronized (mWorkerList) {
            // Walks backwards because remove(Worker) deletes from this list during the loop;
            // taking the lock on mWorkerList again inside is allowed because Java monitors are
            // reentrant.
            for (int i = mWorkerList.size() - 1; i >= 0; i--) {
                Worker worker = mWorkerList.get(i);
                if (key.equals(worker.getKey())) {
                    remove(worker);
                }
            }
        }
    }

    public void removeAll() {
        synchronized (mWorkerList) {
            // Iterate backwards so removals do not skip the following entry
            for (int i = mWorkerList.size() - 1; i >= 0; i--) {
                Worker worker = mWorkerList.get(i);
                if (worker != null) {
                    worker.stop();
                    // Only workers still in the queue are unlisted here; a running worker stays
                    // listed, already stopped, until afterExecute removes it.
                    if (mBlockingQueue.remove(worker)) {
                        mWorkerList.remove(worker);
                    }
                }
            }
        }
    }

    public void remove(Worker worker) {
        if (worker == null) {
            return;
        }

        worker.stop();
        mBlockingQueue.remove(worker);
        synchronized (mWorkerList) {
            mWorkerList.remove(worker);
        }
    }

    public interface ExecuteListener {
        void afterExecute(Runnable r);
    }

    public static class CustomThreadPoolExecutor extends ThreadPoolExecutor {

        private ExecuteListener mExecuteListener;

        public CustomThreadPoolExecutor(int corePoolSize,
                                        int maximumPoolSize,
                                        long keepAliveTime,
                                        TimeUnit unit,
                                        BlockingQueue<Runnable> workQueue) {

            super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
        }

        @Override
        protected void afterExecute(Runnable runnable, Throwable throwable) {
            super.afterExecute(runnable, throwable);
            if (mExecuteListener != null) {
                mExecuteListener.afterExecute(runnable);
            }
        }

        public void setExecuteListener(ExecuteListener executeListener) {
            this.mExecuteListener = executeListener;
        }

    }
}
