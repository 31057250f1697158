/*
 * A Runnable that carries one argument: setArg stores it and returns the task, and run hands it to
 * call, so one object can be run at once or posted to a Handler. The static invoke helpers do
 * nothing when the task or handler is null; the list form runs each task in order on the calling
 * thread.
 */
package com.smart.system.infostream.newscard;

import android.os.Handler;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.infostream.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 带参数的 Runnable, 执行时以 {@link #setArg(Object)} 设置的参数回调 {@link #call(Object)}.
 */
public abstract class FnRunnable<T> implements Runnable {
    /**
     * Read only when run executes, so a task posted twice before it runs sees whichever argument
     * was set last.
     */
    private T arg;

    /** 扩展参数 */
    Object extra;

    public static <T> void invoke(@Nullable FnRunnable<T> task, @Nullable T fspec) {
        if (task != null) {
            task.setArg(fspec).run();
        }
    }

    public static <T> void invoke(@Nullable Handler main, @Nullable FnRunnable<T> task, @Nullable T fspec) {
        if (main != null && task != null) {
            // The argument is stored now, but call runs later, on the thread that owns the
            // handler.
            main.post(task.setArg(fspec));
        }
    }

    public static <T> void invoke(@Nullable List<FnRunnable<T>> tasks, @Nullable T fspec) {
        if (!CommonUtils.isEmpty(tasks)) {
            // Iterating a copy keeps tasks that add to or remove from the source list during the
            // loop from disturbing it.
            List<FnRunnable<T>> optimizedTasks = new ArrayList<>(tasks);
            for (FnRunnable<T> task : optimizedTasks) {
                FnRunnable.invoke(task, fspec);
            }
            optimizedTasks.clear();
        }
    }

    @MainThread
    protected abstract void call(@NonNull T fspec);

    public Object getExtra() {
        return extra;
    }

    @Override
    public void run() {
        call(arg);
    }

    public FnRunnable<T> setArg(T obj) {
        arg = obj;
        return this;
    }

    public FnRunnable<T> setExtra(Object obj) {
        extra = obj;
        return this;
    }
}
