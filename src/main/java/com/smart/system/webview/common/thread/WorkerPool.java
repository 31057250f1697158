package com.smart.system.webview.common.thread;

import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * worker 池,用来管理worker，按key去重
 * 外部用的时候，execute进去，执行完后通过回调从列表中移除
 * 
 */
 public class WorkerPool {

	/**
	 * 回调接口
	 * 
	 */
	public interface ExecuteListener {

		/**
		 * 回调接口
		 * @param r
		 *            runable
		 */
		void afterExecute(Runnable r);
	}

	/** 阻塞队列 */
	private BlockingQueue<Runnable> mBlockingQueue;
	/**  任务执行后获取执行状态*/
	private ExecuteListener mExecuteListener;
	/** 执行管理器 */
	private CustomThreadPoolExecutor mCustomThreadPoolExecutor;
	/** 工作列表 */
	private ArrayList<Worker> mWorkerList;
	
	/**
	 * 构造方法
	 * @param maxThread 最大工作线程数，超过的等待
	 */
	public WorkerPool(int maxThread) {
		super();
		// All access goes through synchronized blocks on this list.
		mWorkerList = new ArrayList<Worker>();
		mExecuteListener = new ExecuteListener() {

			@Override
			public void afterExecute(Runnable r) {
				// Removes the worker from the list once it finishes, including after it throws,
				// since afterExecute receives the Throwable.
				synchronized (mWorkerList) {
					mWorkerList.remove(r);
				}
			}
		};

		// The same queue instance is kept here so that remove can pull queued workers out of the
		// executor.
		this.mBlockingQueue = new LinkedBlockingQueue<Runnable>();
		// A fixed pool with an unbounded queue, so maxThread threads at most and no rejection
		// while running. Extra work waits in the queue.
		this.mCustomThreadPoolExecutor = new CustomThreadPoolExecutor(
				maxThread, maxThread, 0, TimeUnit.MILLISECONDS, mBlockingQueue);
		// Re-attaches the same queue and executor, mainly so the listener gets registered.
		this.init(mBlockingQueue, mCustomThreadPoolExecutor);
	}

	/**
	 * A null key never counts as alive, because getAliveWorker returns null for it.
	 */
	private boolean containAliveWorker(Worker worker) {
		return getAliveWorker(worker.getKey()) != null;
	}

	/**对某个worker re-execute
	 * 
	 * @param worker
	 *            任务
	 */
	public void execute(Worker worker) {
		if (worker == null) {
			return;
		}

		// Stops and dequeues any earlier worker with this key before adding, so only the newest
		// one runs. A copy that is already running finishes, but later sees isStop true.
		remove(worker.getKey());
		synchronized (mWorkerList) {
			// The new worker goes to the end of the list, after any entries with other keys.
			mWorkerList.add(worker);
		}
		
		// The executor is given the Worker object itself, so afterExecute later receives that same
		// object and can remove it from the list by identity.
		mCustomThreadPoolExecutor.execute(worker);
	}

	/**
	 * 获取指定key的一个存活的worker
	 * 
	 * @param key
	 *            key 值
	 * @return Worker Worker
	 */
	public Worker getAliveWorker(String key) {
		if (key == null) {
			return null;
		}

		synchronized (mWorkerList) {
			for (int i = 0; i < mWorkerList.size(); i++) {
				// Returns the first match in insertion order that is not stopped.
				Worker ijuWoroder = mWorkerList.get(i);
				if (key.equals(ijuWoroder.getKey())) {
					if (!ijuWoroder.isStop()) {
						return ijuWoroder;
					}
				}
			}
			return null;
		}

	}

	/**
	 * 获取指定key的一个worker
	 * 
	 * @param key
	 *            key 值
	 * @return Worker Worker
	 */
	public Worker getWorker(String key) {
		if (key == null) {
			return null;
		}

		synchronized (mWorkerList) {
			for (int i = 0; i < mWorkerList.size(); i++) {
				Worker ijuWoroder = mWorkerList.get(i);
				if (key.equals(ijuWoroder.getKey())) {
					// Unlike getAliveWorker, this may return a stopped worker.
					return ijuWoroder;
				}
			}
			return null;
		}

	}

	/**
	 * 是否存在一个存活的worker
	 * 
	 * @return boolean 是否
	 */
	public boolean haveAliveWorker() {
		// True if any listed worker, whether queued or running, is not stopped.
		synchronized (mWorkerList) {
			for (int i = 0; i < mWorkerList.size(); i++) {
				Worker worker = mWorkerList.get(i);
				if (!worker.isStop()) {
					return true;
				}

			}
			return false;
		}
	}

	/**
	 * 初始化
	 *
	 * @param blockingQueue 阻塞队列
	 * @param customThreadPoolExecutor 执行器
	 */
	public final void init(BlockingQueue<Runnable> blockingQueue,
			CustomThreadPoolExecutor customThreadPoolExecutor) {
		this.mBlockingQueue = blockingQueue;
		this.mCustomThreadPoolExecutor = customThreadPoolExecutor;
		// This listener is what drops finished workers from the list. Without it, the list shrinks
		// only through remove and removeAll.
		this.mCustomThreadPoolExecutor.setExecuteListener(mExecuteListener);
	}

	/**
	 * 中断
	 */
	public void interrupt() {
		// shutdownNow interrupts running threads and drains the queue. The workers themselves stay
		// in mWorkerList.
		mCustomThreadPoolExecutor.shutdownNow();
	}

	/**
	 * 移除工作
	 * 
	 * @param key
	 *            key 值
	 */
	public void remove(String key) {
		if (key == null) {
			return;
		}

		synchronized (mWorkerList) {
			// Every worker with this key is stopped and removed, not only the first one.
			for (int i = mWorkerList.size()-1; i>=0; i--) {
				Worker ijuWoroder = mWorkerList.get(i);
				if (key.equals(ijuWoroder.getKey())) {
					// Calling the Worker overload here re-enters the mWorkerList monitor, which is
					// fine because Java locks are reentrant. The reverse loop keeps indices valid
					// while removing.
					this.remove(ijuWoroder);
				}
			}
		}
	}

	/**
	 * 移除所有的工作
	 */
	public void removeAll() {

		synchronized (mWorkerList) {
			// 倒序遍历，移除元素时不会跳过后面的worker
			for (int i = mWorkerList.size() - 1; i >= 0; i--) {
				Worker cur = mWorkerList.get(i);
				if (cur != null) {
					cur.stop();
					// Only queued workers leave the list. A running worker stays until
					// afterExecute removes it, marked stopped.
					if (mBlockingQueue.remove(cur)) {
						mWorkerList.remove(cur);
					}
				}
			}
		}
	}

	/**
	 * 移除一个worker
	 * 
	 * @param worker
	 *            worker
	 */
	public void remove(Worker worker) {
		if (worker == null){
			return;
		}
		// The worker is stopped first so that a thread taking it from the queue at this moment
		// still returns early in run, unless runTask has already begun.
		worker.stop();

		// Removing from the queue keeps a cancelled worker from taking a thread. If it already
		// started, remove has no effect there.
		mBlockingQueue.remove(worker);
		synchronized (mWorkerList) {
			// Worker does not override equals, so removal is by identity and only this instance
			// leaves the list.
			mWorkerList.remove(worker);
		}
	}

	/**
	 * 执行管理器
	 *
	 */
	public static class CustomThreadPoolExecutor extends ThreadPoolExecutor {
		private ExecuteListener mExecuteListener;

		/**
		 * 构造方法
		 * 
		 * @param corePoolSize
		 *            corePoolSize
		 * @param maximumPoolSize
		 *            maximumPoolSize
		 * @param keepAliveTime
		 *            keepAliveTime
		 * @param unit
		 *            unit
		 * @param workQueue
		 *            workQueue
		 */
		public CustomThreadPoolExecutor(int corePoolSize, int maximumPoolSize,
				long keepAliveTime, TimeUnit unit,
				BlockingQueue<Runnable> workQueue) {
			// No thread factory or rejection handler is passed, so the default threads and the
			// default abort policy apply.
			super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
		}

		/**
		 * 后置方法
		 *
		 * @param r r
		 * @param t t
		 */
		@Override
		protected void afterExecute(Runnable r, Throwable t) {
			// Runs on the worker thread after every task, whether it finished normally or threw.
			super.afterExecute(r, t);
			if (mExecuteListener != null) {
				// r is the same Worker that was submitted, so the listener's list removal matches
				// it.
				mExecuteListener.afterExecute(r);
			}
		}

		/**
		 * 设置 执行状态获取监听
		 * 
		 * @param executeListener
		 *            executeListener
		 */
		public void setExecuteListener(ExecuteListener executeListener) {
			this.mExecuteListener = executeListener;
		}
	}
}
