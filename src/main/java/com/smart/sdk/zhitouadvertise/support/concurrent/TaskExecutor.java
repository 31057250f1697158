package com.smart.sdk.zhitouadvertise.support.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Background executor of the zhitou SDK with a fixed number of threads. */
public class TaskExecutor {
    private final ExecutorService executor;

    public TaskExecutor(int threads) {
        // Math.max keeps at least one thread, because newFixedThreadPool throws for zero or
        // negative counts.
        executor = Executors.newFixedThreadPool(Math.max(1, threads));
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
