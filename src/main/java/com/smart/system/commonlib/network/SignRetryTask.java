/*
 * Resumes an asynchronous request once a signature refresh finishes. It logs the refresh result in
 * debug builds, then re-enqueues a clone of the stored call through RequestHelper.enqueueInternal
 * with one fewer retry, keeping the stored settings and callback.
 */
package com.smart.system.commonlib.network;

import com.smart.system.commonlib.FnRunnable;
import com.smart.system.commonlib.module.console.ConsoleHelper;
import com.smart.system.commonlib.util.Logger;

import retrofit2.Call;

/**
 * 签名过期刷新后重试
 */
class SignRetryTask extends FnRunnable<Boolean> {

    final ReqRetryCallback retryCallback;

    SignRetryTask(ReqRetryCallback retryCallback) {
        this.retryCallback = retryCallback;
    }

    @Override
    public void call(Boolean success) {
        if (Logger.isDebugEnable) {
            String resultStr = String.format("[API] 请求%s时，签名过期, 重新请求配置接口%s", retryCallback.path, success ? "成功" : "失败");
            ConsoleHelper.log(resultStr);
            Logger.info("ServiceUtils", resultStr);
        }
        // The retry is sent whether or not the refresh succeeded.
        Call cloneCall = retryCallback.call.clone();
        RequestHelper.enqueueInternal(cloneCall, retryCallback.handleAllCodes, retryCallback.retryCount - 1,
                retryCallback.refresher, retryCallback.callback);
    }

}
