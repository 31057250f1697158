package com.smart.sdk.zhitouadvertise.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the zhitou SDK's background tasks, one after another, on one worker thread. */
public final class TaskDispatcher {
    private static final TaskDispatcher INSTANCE = new TaskDispatcher();
    /**
     * A single worker runs tasks in submission order, so one slow task delays every later one.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private TaskDispatcher() {
    }

    public static TaskDispatcher getInstance() {
        return INSTANCE;
    }

    public void execute(CancellableTask task) {
        executor.execute(task);
    }
}
