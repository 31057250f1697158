package com.smart.system.commonlib;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 异步执行工具类，提供线程池执行和延迟执行能力
 * 使用静态线程池 {@link #execute(Runnable)} 执行异步任务，
 * 使用 {@link #getMainHandler()} 在主线程执行任务
 */
public class ThreadUtils2 {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * At least 5 threads, e.g. 8 CPUs give 8 and 4 CPUs give 5.
     */
    private static final int CORE_POOL_SIZE = Math.max(CPU_COUNT, 5);

    private static ThreadPoolExecutor threadPool;

    static {
        Log.d("ThreadUtils", "CORE_POOL_SIZE:" + CORE_POOL_SIZE);
        Log.d("ThreadUtils", "CPU_COUNT:" + CPU_COUNT);

        // Core and maximum sizes are equal, so the pool never grows; with 128 queue slots, once
        // all threads are busy and the queue is full, further execute calls throw
        // RejectedExecutionException, e.g. with 8 threads the 137th pending task.
        threadPool = new ThreadPoolExecutor(CORE_POOL_SIZE, CORE_POOL_SIZE, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(128));
    }

    /**
     * 获取主线程 Handler
     *
     * @return 主线程 Handler
     */
    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 异步执行 Transformer 转换并在主线程回调结果
     *
     * @param input       转换输入参数
     * @param transformer 转换器
     * @param callback    结果回调（在主线程执行）
     * @param <T>         输入类型
     * @param <R>         输出类型
     */
    public static <T, R> void asyncApply(final T input, final Transformer<T, R> transformer, final ArgRunnable<R> callback) {
        if (transformer == null) {
            return;
        }
        ThreadUtils2.execute(new Runnable() {
            @Override
            public void run() {
                // An exception from apply ends this task on the pool thread, and the callback is
                // never posted.
                R r = transformer.apply(input);
                if (callback != null) {
                    // setArg writes onto the callback instance from a pool thread, so one callback
                    // shared by overlapping calls can run with another call's result.
                    ThreadUtils2.getMainHandler().post(callback.setArg(r));
                }
            }
        });
    }

    /**
     * 在线程池中执行异步任务
     *
     * @param runnable 待执行的任务
     */
    /** Same as execute. */
    public static void runOnBackground(Runnable runnable) {
        execute(runnable);
    }

    public static void execute(Runnable runnable) {
        threadPool.execute(runnable);
    }

    /**
     * 延迟在主线程执行任务
     *
     * @param delayMillis 延迟时间（毫秒）
     * @param runnable 待执行的任务
     */
    public static void postDelayed(long delayMillis, Runnable runnable) {
        getMainHandler().postDelayed(runnable, delayMillis);
    }

    /**
     * 在主线程执行 Runnable，如果当前已经在主线程则直接执行
     *
     * @param runnable 待执行的任务
     */
    public static void runOnMainThread(Runnable runnable) {
        // On the main thread the task runs synchronously before this method returns; elsewhere it
        // is queued behind pending main-thread messages.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
