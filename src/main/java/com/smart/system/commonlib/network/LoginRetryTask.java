/*
 * Resumes an asynchronous request after a re-login attempt. It logs the outcome in debug builds,
 * where a null bean counts as failure. It then re-enqueues a clone of the stored call through
 * RequestHelper.enqueueInternal with one fewer retry, reusing the stored settings and result
 * callback.
 */
package com.smart.system.commonlib.network;

import com.smart.system.commonlib.FnRunnable;
import com.smart.system.commonlib.bean.LoginInfoBean;
import com.smart.system.commonlib.module.console.ConsoleHelper;
import com.smart.system.commonlib.util.Logger;

import retrofit2.Call;

/**
 * 登录重试任务
 */
class LoginRetryTask extends FnRunnable<LoginInfoBean> {

    final ReqRetryCallback retryCallback;

    LoginRetryTask(ReqRetryCallback retryCallback) {
        this.retryCallback = retryCallback;
    }

    @Override
    public void call(LoginInfoBean call) {
        if (Logger.isDebugEnable) {
            String resultStr =
                    String.format("[API] 请求%s时，userId过期, 重新注册%s", retryCallback.path, call != null ? "成功" :
                            "失败");
            ConsoleHelper.log(resultStr);
            Logger.info("ServiceUtils", resultStr);
        }
        // A Retrofit Call can run only once, so a clone is sent; the retry goes out whether or not
        // re-login succeeded.
        Call cloneCall = retryCallback.call.clone();
        RequestHelper.enqueueInternal(cloneCall, retryCallback.handleAllCodes, retryCallback.retryCount - 1,
                retryCallback.refresher, retryCallback.callback);
    }

}
