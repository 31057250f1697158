/*
 * The asynchronous counterpart of ApiClient.executeInternal. It receives each Retrofit reply
 * through ApiCallback's response-aware hooks, reports it to StatsUtils2 and forwards it to
 * delegate. A failing JsonResult with code 1002 starts an async re-login that hands control to
 * LoginRetryCallback. Code 1004 hands control to SignRetryCallback through signHolder. Both of
 * those re-enqueue a clone of call via ApiClient.enqueueInternal, reading this object's fields to
 * do so.
 */
package com.smart.system.commonlib.network;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.analysis.ErrorCodes;
import com.smart.system.commonlib.analysis.ErrorInfo;
import com.smart.system.commonlib.analysis.StatsUtils2;
import com.smart.system.commonlib.data.DataManager;

import retrofit2.Call;
import retrofit2.Response;

class RetryCallback<T> extends ApiCallback<T> {
    final boolean retryOnAnyError;
    final String path;
    final ApiCallback<T> delegate;
    /**
     * Starts at 1 from ApiClient's public methods and drops by one for each retry. A retry is
     * started only while it is above 0.
     */
    final int retriesLeft;
    final Call<T> call;
    final BooleanCallbackHolder signHolder;

    RetryCallback(boolean retryOnAnyError, String path, ApiCallback<T> delegate, int retriesLeft,
                         Call<T> call, @Nullable BooleanCallbackHolder signHolder) {
        super();
        this.retryOnAnyError = retryOnAnyError;
        this.path = path;
        this.delegate = delegate;
        this.retriesLeft = retriesLeft;
        this.call = call;
        this.signHolder = signHolder;
    }

    @Override
    void onError(@Nullable Response<T> response, ErrorInfo error) {
        // response is null when no reply arrived, and timeCost is then null as well.
        Long timeCost = response != null ? Long.valueOf(response.raw().receivedResponseAtMillis() - response.raw().sentRequestAtMillis()) : null;
        if (delegate != null) {
            delegate.onError(error);
        }
        StatsUtils2.reportApiRequest(CommonLibManager.getContext(), path, error, null, timeCost, null);
    }

    @Override
    void onSuccess(Response<T> response, T body) {
        long timeCost = response.raw().receivedResponseAtMillis() - response.raw().sentRequestAtMillis();
        JsonResult result = (body instanceof JsonResult) ? (JsonResult) body : null;
        // Non-JsonResult bodies and successful JsonResults pass straight to delegate. With
        // retryOnAnyError true, every failing JsonResult goes on to the code checks below.
        if (result == null || result.isSuccessful() || !(result.getCode() == 1002 || retryOnAnyError)) {
            StatsUtils2.reportApiRequest(CommonLibManager.getContext(), path,
                    ErrorCodes.SUCCESS, null, timeCost, result);
            if (delegate != null) {
                delegate.onSuccess(body);
            }
            return;
        }

        // 1002: userId过期
        if (result.getCode() == 1002) {
            ErrorInfo errorInfo = ErrorCodes.createError100(result.code);
            StatsUtils2.reportApiRequest(CommonLibManager.getContext(), path,
                    errorInfo, null, timeCost, result);

            // While retries remain, delegate is not called here. LoginRetryCallback enqueues the
            // retry, and that outcome is what reaches delegate.
            if (retriesLeft > 0) {
                // 尝试重新登录
                DataManager.getLoginInfoModel().reLoginAsync(new LoginRetryCallback(this));
            } else {
                if (delegate != null) {
                    delegate.onSuccess(body);
                }
            }
        } else if (result.getCode() == 1004) {
            // 1004: 签名过期
            ErrorInfo errorInfo = ErrorCodes.createError100(result.code);
            StatsUtils2.reportApiRequest(CommonLibManager.getContext(), path,
                    errorInfo, null, timeCost, result);

            // Without a signHolder, or with no retries left, a 1004 body is passed on like any
            // other.
            if (signHolder != null && retriesLeft > 0) {
                // 尝试重新请求配置
                signHolder.setListener(new SignRetryCallback(this));
            } else {
                if (delegate != null) {
                    delegate.onSuccess(body);
                }
            }
        } else {
            StatsUtils2.reportApiRequest(CommonLibManager.getContext(), path,
                    ErrorCodes.createError100(result.code), null, timeCost, result);
            // A failing JsonResult reaches delegate.onSuccess here and also when retries run out.
            // Callers must therefore check its code rather than rely on onError.
            if (delegate != null) {
                delegate.onSuccess(body);
            }
        }
    }

    /**
     * These one-argument methods do nothing. The caller's callback is delegate, which is reached
     * from the hooks above.
     */
    @Override
    public void onError(ErrorInfo error) {}

    @Override
    public void onSuccess(T body) {}
}
