package com.smart.system.commonlib.bean;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.analysis.ErrorInfo;

/**
 * Result of a server call: the data (null on failure) and the error info (InfoCode.SUCCESS when
 * the call succeeded).
 */
public class ApiResult<T> {
    @Nullable
    private final T data;
    @Nullable
    private final ErrorInfo error;

    public ApiResult(@Nullable T data, @Nullable ErrorInfo error) {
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

    @Override
    public String toString() {
        return "ApiResult{data=" + data + ", error=" + error + '}';
    }
}
