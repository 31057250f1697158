package com.smart.system.advertisement.TTGroMorePackage.custom.gdt;

import android.os.Handler;
import android.os.Looper;

import executor.BackgroundExecutor;

/**
 * Thread helpers of the GroMore custom adapters: a background pool and the main thread.
 */
public final class ThreadUtils {
    /**
     * There is one handler on the main looper, and posted runnables run there in the order they
     * were posted.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    public static void runOnThreadPool(Runnable runnable) {
        BackgroundExecutor.execute(runnable);
    }

    public static void runOnUIThread(Runnable runnable) {
        // This always posts, even when called on the main thread, so the runnable runs later
        // rather than inline.
        MAIN.post(runnable);
    }
}
