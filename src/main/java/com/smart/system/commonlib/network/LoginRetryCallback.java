/*
 * Resumes a RetryCallback's request after an asynchronous re-login. It enqueues a clone of the
 * stored call with one fewer retry, passing on the same retry flag, signHolder and delegate, so
 * the second reply reaches the original caller.
 */
package com.smart.system.commonlib.network;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.bean.LoginInfoBean;
import com.smart.system.commonlib.module.console.ConsoleLog;
import com.smart.system.commonlib.util.LogUtils;

import retrofit2.Call;

class LoginRetryCallback extends ArgRunnable<LoginInfoBean> {
    final RetryCallback<?> retryCallback;

    LoginRetryCallback(RetryCallback<?> retryCallback) {
        super();
        this.retryCallback = retryCallback;
    }

    @Override
    public void call(LoginInfoBean loginInfo) {
        if (LogUtils.isLoggable()) {
            String log = String.format("[API] 请求%s时，userId过期, 重新注册%s", retryCallback.path, loginInfo != null ? "成功" : "失败");
            ConsoleLog.log(log);
            LogUtils.log("ServiceUtils", log);
        }

        // 重新登录后再次尝试请求
        Call call = retryCallback.call.clone();
        //noinspection unchecked
        ApiClient.enqueueInternal(call, retryCallback.retryOnAnyError, retryCallback.retriesLeft - 1,
                retryCallback.signHolder, retryCallback.delegate);
    }
}
