/*
 * Runs Workers on a fixed-size ThreadPoolExecutor while tracking submitted workers in a list
 * searchable by key. Submitting a worker first stops and dequeues any tracked worker with the same
 * key, leaving one live job per key. The executor's afterExecute hook removes each worker from the
 * list when it finishes. Every list access is synchronized on the list itself, while dequeuing
 * relies on the blocking queue's own thread safety.
 */
package tibl.d.d.d.d.infostream.common.thread;

import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class WorkerPool {
	/**
	 * Workers that were submitted and have not yet finished or been removed.
	 */
	private ArrayList<Worker> mWorkerList = new ArrayList<Worker>();
	private BlockingQueue<Runnable> mBlockingQueue;
	private CustomThreadPoolExecutor mCustomThreadPoolExecutor;
	private ExecuteListener mExecuteListener = new ExecuteListener() {
		@Override
		public void afterExecute(Runnable runnable) {
			synchronized (mWorkerList) {
				mWorkerList.remove(runnable);
			}
		}
	};

	/**
	 * Core and maximum sizes are both maxCount over an unbounded queue, so at most maxCount
	 * threads run and extra work waits in FIFO order.
	 */
	public WorkerPool(int maxCount) {
		BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
		CustomThreadPoolExecutor customThreadPoolExecutor = new CustomThreadPoolExecutor(maxCount, maxCount, 0,
				TimeUnit.MILLISECONDS, workQueue);
		this.init(workQueue, customThreadPoolExecutor);
	}

	private boolean containAliveWorker(Worker worker) {
		return getAliveWorker(worker.getKey()) != null;
	}

	public void execute(Worker worker) {
		if (worker == null) {
			return;
		}
		//remove same job before execute new one!
		remove(worker.getKey());
		synchronized (mWorkerList) {
			mWorkerList.add(worker);
		}
		// A replaced worker that is already running is only flagged as stopped; its runTask keeps
		// going unless it checks isStop itself.
		mCustomThreadPoolExecutor.execute(worker);
	}

	public Worker getAliveWorker(String key) {
		if (key == null) {
			return null;
		}
		synchronized (mWorkerList) {
			for (int i = 0; i < mWorkerList.size(); i++) {
				Worker tmp = mWorkerList.get(i);
				if (key.equals(tmp.getKey()) && !tmp.isStop()) {
					return tmp;
				}
			}
			return null;
		}
	}

	public Worker getWorker(String key) {
		if (key == null) {
			return null;
		}
		synchronized (mWorkerList) {
			for (int i = 0; i < mWorkerList.size(); i++) {
				Worker tmp = mWorkerList.get(i);
				if (key.equals(tmp.getKey())) {
					return tmp;
				}
			}
			return null;
		}
	}

	public boolean haveAliveWorker() {
		synchronized (mWorkerList) {
			for (int i = 0; i < mWorkerList.size(); i++) {
				Worker tmp = mWorkerList.get(i);
				if (!tmp.isStop()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The queue passed in must be the executor's own work queue, or remove cannot dequeue pending
	 * workers.
	 */
	public final void init(BlockingQueue<Runnable> blockingQueue, CustomThreadPoolExecutor customThreadPoolExecutor) {
		mBlockingQueue = blockingQueue;
		mCustomThreadPoolExecutor = customThreadPoolExecutor;
		mCustomThreadPoolExecutor.setExecuteListener(mExecuteListener);
	}

	//停止正在执行的任务，并丢弃所有排队等待的任务
	public void interrupt() {
		// Afterward the pool accepts no more work, and drained workers stay in the list because
		// afterExecute never runs for them.
		mCustomThreadPoolExecutor.shutdownNow();
	}

	public void remove(String key) {
		if (key == null) {
			return;
		}
		synchronized (mWorkerList) {
			// Iterates backwards because remove(tmp) shrinks the list; re-entering the lock on
			// mWorkerList works because Java monitors are reentrant.
			for (int i = mWorkerList.size() - 1; i >= 0; i--) {
				Worker tmp = mWorkerList.get(i);
				if (key.equals(tmp.getKey())) {
					remove(tmp);
				}
			}
		}
	}
	public void removeAll() {
		synchronized (mWorkerList) {
			for (int i = mWorkerList.size() - 1; i >= 0; i--) {
				Worker tmp = mWorkerList.get(i);
				if (tmp != null) {
					tmp.stop();
					// Only workers still waiting in the queue leave the list here; running ones
					// are just flagged as stopped and are removed by afterExecute when they end.
					if (mBlockingQueue.remove(tmp)) {
						mWorkerList.remove(tmp);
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
		// A dequeued worker never runs, so afterExecute will not remove it, and the list entry is
		// removed explicitly next.
		mBlockingQueue.remove(worker);
		synchronized (mWorkerList) {
			mWorkerList.remove(worker);
		}
	}

	public static class CustomThreadPoolExecutor extends ThreadPoolExecutor {

		private ExecuteListener mExecuteListener;

		public CustomThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,BlockingQueue<Runnable> workQueue) {
			super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
		}

		@Override
		protected void afterExecute(Runnable r, Throwable t) {
			super.afterExecute(r, t);
			if (mExecuteListener != null) {
				mExecuteListener.afterExecute(r);
			}
		}

		public void setExecuteListener(ExecuteListener executeListener) {
			mExecuteListener = executeListener;
		}
	}

	public interface ExecuteListener {
		void afterExecute(Runnable r);
	}

}
