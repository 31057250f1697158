/*
 * One process-wide instance, created when the class loads, hands every ad-data Worker to a single
 * WorkerPool built with a size of 1.
 */
package com.smart.system.webview.thread;

import com.smart.system.webview.common.thread.Worker;
import com.smart.system.webview.common.thread.WorkerPool;

//广告模块线程池
public final class AdDataWorkPool {

    private static AdDataWorkPool sInstance = new AdDataWorkPool();

    public static AdDataWorkPool getInstance() {
        return sInstance;
    }

    private WorkerPool mWorkerPool = new WorkerPool(1);

    private AdDataWorkPool() {
    }

    public void execute(Worker worker) {
        mWorkerPool.execute(worker);
    }
}
