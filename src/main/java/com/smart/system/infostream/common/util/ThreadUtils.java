package com.smart.system.infostream.common.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程工具: 主线程Handler和后台线程池
 */
public class ThreadUtils {

    /**
     * Runnables posted here run on the main thread in post order.
     */
    public static final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * The queue is unbounded, so the pool never grows past its 2 core threads. Extra tasks wait in
     * the queue, and the max size of 4 and the 30 s keep-alive do not come into play.
     */
    private static final ExecutorService sThreadPool = new ThreadPoolExecutor(2, 4,
            30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                private final AtomicInteger mCount = new AtomicInteger(1);

                @Override
                public Thread newThread(Runnable r) {
                    // The counter starts at 1, giving names smart-info-pool-1, smart-info-pool-2,
                    // and so on.
                    Thread t = new Thread(r, "smart-info-pool-" + mCount.getAndIncrement());
                    // One step below normal priority, so pool work yields CPU to normal-priority
                    // threads such as the main thread.
                    t.setPriority(Thread.NORM_PRIORITY - 1);
                    return t;
                }
            });

    /**
     * Runs at once when called on the main thread, otherwise posts to it.
     */
    public static void runOnUIThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // On the main thread the runnable finishes before this call returns. A post would instead
        // run it after the current message.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }

    public static void runOnThreadPool(Runnable runnable) {
        if (runnable != null) {
            sThreadPool.execute(runnable);
        }
    }
}
