/*
 * A Runnable that carries one argument, so a callback can be run directly or posted to a Handler
 * with a value bound at call time. setArg stores the value on the instance and run passes it to
 * call(T), so reusing one object before an earlier post has run delivers the later argument.
 */
package com.smart.system.commonlib;

import android.os.Handler;
import androidx.annotation.Nullable;

public abstract class FnRunnable<T> implements Runnable {

    public static <T> void call(@Nullable FnRunnable<T> fn, @Nullable T arg) {
        if (fn != null) {
            fn.setArg(arg).run();
        }
    }

    /**
     * Does nothing when the handler or fn is null; otherwise call(T) runs later on the handler's
     * thread.
     */
    public static <T> void call(@Nullable Handler handler, @Nullable FnRunnable<T> fn, @Nullable T arg) {
        if (handler != null && fn != null) {
            handler.post(fn.setArg(arg));
        }
    }

    /**
     * 内部调用函数
     *
     * @param arg 用户传入的参数
     */
    public abstract void call(T arg);

    protected T arg;

    private Object extra;

    /**
     * add extra, Call it before post if necessary
     */
    public FnRunnable<T> setExtra(Object extra) {
        this.extra = extra;
        return this;
    }

    public Object getExtra() {
        return extra;
    }

    public FnRunnable<T> setArg(T arg) {
        this.arg = arg;
        return this;
    }

    @Override
    public void run() {
        call(arg);
    }
}
