/*
 * Carries an operation's outcome as nullable data plus an optional ErrorInfo; a Throwable can be
 * attached afterwards through setThrowable, since neither constructor takes one.
 */
package com.smart.system.commonlib.bean;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.analysis.ErrorInfo;

public class Result2<T> {
    @Nullable
    T data;

    @Nullable
    ErrorInfo error;

    /**
     * Null until setThrowable is called; toString leaves it out.
     */
    Throwable throwable;

    public Result2(@Nullable T data) {
        this.data = data;
    }

    public Result2(@Nullable T data, @Nullable ErrorInfo error) {
        this.data = data;
        this.error = error;
    }

    @Nullable
    public T getData() {
        return data;
    }

    @Nullable
    public ErrorInfo getError() {
        return error;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public String toString() {
        return "Result{" +
            "data=" + data +
            ", error=" + error +
            '}';
    }
}
