/*
 * Eagerly created singleton that owns a WorkerPool built with a limit of one and hands each Worker
 * straight to it. Nothing is caught here, so any exception from the pool reaches the caller.
 */
package ticl.app.sdk.lib.core.module.infostream.common.thread;

import com.smart.system.infostream.common.thread.Worker;
import com.smart.system.infostream.common.thread.WorkerPool;
/**
 * 立即并且快速执行的工作池 ,只有一个线程来执行
 */
 public final class ImmediateAndQuickWorkerPool {
	private WorkerPool mWorkerPool;
	private static ImmediateAndQuickWorkerPool sImmediateWorkerPool;

	static {
		sImmediateWorkerPool = new ImmediateAndQuickWorkerPool();
	}

	private ImmediateAndQuickWorkerPool() {
		mWorkerPool = new WorkerPool(1);
	}

	public static ImmediateAndQuickWorkerPool getInstance() {
		return sImmediateWorkerPool;
	}

	public void execute(Worker juWorker) {
		mWorkerPool.execute(juWorker);
	}
}
