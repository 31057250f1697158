package com.smart.sdk.zhitouadvertise.thread;

/** Background task of the zhitou SDK; a cancelled task that has not started does nothing. */
public abstract class CancellableTask implements Runnable {
    /**
     * The field is volatile so that a cancel from another thread is seen by the worker before it
     * starts.
     */
    private volatile boolean cancelled;

    protected abstract void runTask();

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public final void run() {
        // Cancel only stops a task that has not begun; a runTask already running goes on.
        if (!cancelled) {
            runTask();
        }
    }
}
