/*
 * Eagerly created singleton around a one-thread WorkerPool, so Workers run one at a time in the
 * order they were queued. A newer Worker replaces a pending one that has the same key.
 */
package ticl.app.sdk.lib.core.module.infostream.common.thread;

/**
 * 不是立即执行的工作池 ,只有一个线程来执行
 * 
 */
 public final class NotImmediateWorkerPool {
	private WorkerPool mWorkerPool;
	private static NotImmediateWorkerPool sNotImmediateWorkerPool;

	static {
		sNotImmediateWorkerPool = new NotImmediateWorkerPool();
	}

	private NotImmediateWorkerPool() {
		mWorkerPool = new WorkerPool(1);
	}

	public static NotImmediateWorkerPool getInstance() {
		return sNotImmediateWorkerPool;
	}

	public void execute(Worker juWorker) {
		try {
			mWorkerPool.execute(juWorker);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * shutdownNow cannot be undone. After interrupt, later execute calls are rejected by the
	 * executor and only printed here, so no new work runs.
	 */
	public void interrupt () {
		try{
			mWorkerPool.interrupt();
			mWorkerPool.removeAll();
		}catch(Exception e){
			e.printStackTrace();
		}
		
		
	}
}
