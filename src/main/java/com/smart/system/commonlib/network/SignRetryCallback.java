/*
 * Resumes a RetryCallback's request once signHolder reports the outcome of a config refresh. It
 * enqueues a clone of the original call with one fewer retry and the same delegate.
 */
package com.smart.system.commonlib.network;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.module.console.ConsoleLog;
import com.smart.system.commonlib.util.LogUtils;

import retrofit2.Call;

class SignRetryCallback extends ArgRunnable<Boolean> {
    final RetryCallback<?> retryCallback;

    SignRetryCallback(RetryCallback<?> retryCallback) {
        super();
        this.retryCallback = retryCallback;
    }

    @Override
    public void call(Boolean success) {
        if (LogUtils.isLoggable()) {
            String log = String.format("[API] 请求%s时，签名过期, 重新请求配置接口%s", retryCallback.path, success ? "成功" : "失败");
            ConsoleLog.log(log);
            LogUtils.log("ServiceUtils", log);
        }

        // The retry runs whether success is true or false. clone is required because the original
        // Call has already run.
        Call call = retryCallback.call.clone();
        //noinspection unchecked
        ApiClient.enqueueInternal(call, retryCallback.retryOnAnyError, retryCallback.retriesLeft - 1,
                retryCallback.signHolder, retryCallback.delegate);
    }
}
