/*
 * A Runnable that carries one argument: setArg stores it and returns this for chaining, and run
 * passes it to call, null if never set.
 */
package com.smart.system.webview.utils;

import androidx.annotation.Nullable;

public abstract class FnRunnable<T> implements Runnable {

    private T arg;

    @Override
    public void run() {
        call(arg);
    }

    public FnRunnable setArg(T arg) {
        this.arg = arg;
        return this;
    }

    public abstract void call(@Nullable T arg);
}
