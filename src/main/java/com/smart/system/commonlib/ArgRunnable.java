/*
 * Wraps a one-argument callback as a plain Runnable: setArg stores the value in the instance, and
 * run passes it to the abstract call(T). The static call helpers either run the task at once on
 * the caller's thread or post it to a Handler, and do nothing when the task or Handler is null.
 * Because the argument lives in the task itself, posting one instance twice with different data
 * before it runs makes both runs see the last value.
 */
package com.smart.system.commonlib;

import android.os.Handler;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

/**
 * 带参数的 Runnable，支持通过 {@link Handler} 或直接调用执行回调。
 *
 * <p>关键方法分为两类：
 * <ul>
 *   <li>{@link #call(ArgRunnable, Object)} —— 静态方法，直接在当前线程同步执行。</li>
 *   <li>{@link #call(Handler, ArgRunnable, Object)} —— 静态方法，将任务投递到指定 Handler 所在线程执行。</li>
 * </ul>
 * 两者均是可空安全的，传入 {@code null} 任务或 Handler 时直接返回，不会抛出异常。</p>
 *
 * @param <T> 参数类型
 */
public abstract class ArgRunnable<T> implements Runnable {

    protected T arg;

    private Object extra;

    @Nullable
    private ArrayMap<String, Object> mExtras;

    public static <T> void call(@Nullable ArgRunnable<T> task, @Nullable T data) {
        if (task != null) {
            task.setArg(data).run();
        }
    }

    public abstract void call(T data);

    public Object getExtra() {
        return extra;
    }

    /**
     * Creates the map even when the key is null, but a null key is not stored; returns this for
     * chaining.
     */
    public ArgRunnable<T> putExtra(String key, Object value) {
        if (mExtras == null) {
            mExtras = new ArrayMap<>();
        }
        if (key != null) {
            mExtras.put(key, value);
        }
        return this;
    }

    @Override
    public void run() {
        call(arg);
    }

    public ArgRunnable<T> setArg(T data) {
        this.arg = data;
        return this;
    }

    public ArgRunnable<T> setExtra(Object extra) {
        this.extra = extra;
        return this;
    }

    public static <T> void call(@Nullable Handler handler, @Nullable ArgRunnable<T> task, @Nullable T data) {
        if (handler != null && task != null) {
            handler.post(task.setArg(data));
        }
    }

    @Nullable
    public Object getExtra(String key) {
        if (mExtras != null) {
            return mExtras.get(key);
        }
        return null;
    }
}
