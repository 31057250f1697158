/*
 * Sends HTTP requests through the shared NetworkClient and Retrofit calls, reporting each Retrofit
 * outcome to StatsUtils2 and retrying once when a failing JSON body carries code 1002 or 1004.
 * requestUrl and requestUrlWithHeaders fire a plain OkHttp GET and report only pass or fail.
 * enqueue and enqueueWithRetry hand the call to RetryCallback, which drives the asynchronous
 * retry. execute applies the same decision logic synchronously in executeInternal, recursing on a
 * cloned call. Each path starts with one retry left, so a request runs at most twice.
 */
package com.smart.system.commonlib.network;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.analysis.ErrorCodes;
import com.smart.system.commonlib.analysis.ErrorInfo;
import com.smart.system.commonlib.analysis.StatsUtils2;
import com.smart.system.commonlib.bean.LoginInfoBean;
import com.smart.system.commonlib.bean.Result2;
import com.smart.system.commonlib.data.DataManager;
import com.smart.system.commonlib.module.console.ConsoleLog;
import com.smart.system.commonlib.util.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class ApiClient {
    public static void requestUrl(String url, final ArgRunnable<Boolean> callback) {
        requestUrlWithHeaders(url, null, callback);
    }

    /**
     * Returns without calling callback when url is null or empty, and entries with a null key are
     * skipped. The callback gets TRUE only for a 2xx status and FALSE for a network failure or any
     * other status. It runs on OkHttp's callback thread, not the caller's.
     */
    public static void requestUrlWithHeaders(String url, @Nullable Map<String, String> headers, final ArgRunnable<Boolean> callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getKey() != null) {
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
            }
        }
        Request request = builder.build();
        NetworkClient.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                ArgRunnable.call(callback, Boolean.FALSE);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (response.isSuccessful()) {
                    ArgRunnable.call(callback, Boolean.TRUE);
                } else {
                    ArgRunnable.call(callback, Boolean.FALSE);
                }
            }
        });
    }

    /**
     * 异步请求，userId或签名过期时最多重试一次
     */
    public static <T> void enqueueWithRetry(retrofit2.Call<T> call, @Nullable BooleanCallbackHolder signHolder, ApiCallback<T> callback) {
        // A non-null signHolder is what lets a 1004 reply refresh config and retry. Without it, a
        // 1004 body is handed to the callback's onSuccess.
        enqueueInternal(call, true, 1, signHolder, callback);
    }

    public static <T> void enqueue(retrofit2.Call<T> call, ApiCallback<T> callback) {
        // Same as enqueueWithRetry with no signHolder, so only code 1002 can trigger a retry.
        enqueueInternal(call, true, 1, null, callback);
    }

    static <T> void enqueueInternal(retrofit2.Call<T> call, boolean retryOnAnyError, final int retriesLeft, @Nullable BooleanCallbackHolder signHolder, ApiCallback<T> callback) {
        // The encoded URL path is read before enqueue and labels the stats reports and retry logs.
        String path = call.request().url().encodedPath();
        // RetryCallback keeps the original call so that a retry can clone it.
        call.enqueue(new RetryCallback<T>(retryOnAnyError, path, callback, retriesLeft, call, signHolder));
    }

    /**
     * 同步请求网络，仅用于后台线程
     */
    @WorkerThread
    @NonNull
    public static <T> Result2<T> execute(@NonNull retrofit2.Call<T> call) {
        // Blocks the current thread. The result pairs the body with an ErrorInfo that is
        // ErrorCodes.SUCCESS only when the reply passes the checks in executeInternal.
        return executeInternal(call, true, 1, null);
    }

    /**
     * 同步请求网络，仅用于后台线程
     */
    @WorkerThread
    @NonNull
    private static <T> Result2<T> executeInternal(@NonNull retrofit2.Call<T> call, boolean retryOnAnyError, final int retriesLeft, @Nullable BooleanCallbackHolder signHolder) {
        String path = call.request().url().encodedPath();

        retrofit2.Response<T> response;
        // Any Throwable, including an IOException from a network failure, becomes a
        // createHttpException error reported with no timing. Because of this, execute does not
        // throw.
        try {
            response = call.execute();
        } catch (Throwable e) {
            LogUtils.logError("ServiceUtils", "call.execute Throwable", e);

            ErrorInfo errorInfo = ErrorCodes.createHttpException(e);
            StatsUtils2.reportApiRequest(CommonLibManager.getContext(), path, errorInfo, null, null, null);
            return new Result2<>(null, errorInfo);
        }

        // Milliseconds from sending the request to receiving the reply. For example, sent at 1000
        // and received at 1250 gives 250.
        long timeCost = response.raw().receivedResponseAtMillis() - response.raw().sentRequestAtMillis();

        T body = response.body();
        // A non-2xx status returns its error at once with no retry. Retrofit leaves body null for
        // such statuses.
        if (!response.isSuccessful()) {
            ErrorInfo errorInfo = ErrorCodes.createHttpResponseError(response.code());
            StatsUtils2.reportApiRequest(CommonLibManager.getContext(), path, errorInfo, null, timeCost, null);
            return new Result2<>(body, errorInfo);
        }

        JsonResult result = (body instanceof JsonResult) ? (JsonResult) body : null;
        // Bodies that are not a JsonResult, and JsonResults reporting success, count as success.
        // execute passes retryOnAnyError as true, so the last clause never holds there, and every
        // failing JsonResult goes on to the code checks.
        if (result == null || result.isSuccessful() || !(result.getCode() == 1002 || retryOnAnyError)) {
            StatsUtils2.reportApiRequest(CommonLibManager.getContext(), path, ErrorCodes.SUCCESS, null, timeCost, result);
            return new Result2<>(body, ErrorCodes.SUCCESS);
        }

        // 1002: userId过期
        if (result.getCode() == 1002) {
            ErrorInfo errorInfo = ErrorCodes.createError100(result.getCode());
            StatsUtils2.reportApiRequest(CommonLibManager.getContext(), path, errorInfo, null, timeCost, result);
            // Re-login runs before retriesLeft is checked, so it also happens on the final
            // attempt. The retry proceeds whether or not a LoginInfoBean came back.
            LoginInfoBean loginInfo = DataManager.getLoginInfoModel().reLoginSync();
            if (LogUtils.isLoggable()) {
                String log = String.format("[API] 请求%s时，userId过期, 重新注册%s", path, loginInfo != null ? "成功" : "失败");
                ConsoleLog.log(log);
                LogUtils.log("ServiceUtils", log);
            }
            if (retriesLeft > 0) {
                // clone is required because a Retrofit Call can run only once. For example,
                // starting at 1, a first 1002 retries with 0, and a second 1002 returns the error.
                return executeInternal(call.clone(), retryOnAnyError, retriesLeft - 1, signHolder);
            } else {
                return new Result2<>(body, errorInfo);
            }
        } else if (result.getCode() == 1004 && signHolder != null) {
            // 1004: 签名过期
            ErrorInfo errorInfo = ErrorCodes.createError100(result.getCode());
            StatsUtils2.reportApiRequest(CommonLibManager.getContext(), path, errorInfo, null, timeCost, result);

            // refreshConfigSync blocks this thread. Its result is only logged, and the retry runs
            // either way.
            boolean success = signHolder.refreshConfigSync();
            if (LogUtils.isLoggable()) {
                String log = String.format("[API] 请求%s时，签名过期, 重新请求配置接口%s", path, success ? "成功" : "失败");
                ConsoleLog.log(log);
                LogUtils.log("ServiceUtils", log);
            }

            if (retriesLeft > 0) {
                return executeInternal(call.clone(), retryOnAnyError, retriesLeft - 1, signHolder);
            } else {
                return new Result2<>(body, errorInfo);
            }
        } else {
            // Reached for any other failing code, and for 1004 when signHolder is null. No retry
            // is made.
            ErrorInfo errorInfo = ErrorCodes.createError100(result.getCode());
            StatsUtils2.reportApiRequest(CommonLibManager.getContext(), path, errorInfo, null, timeCost, result);
            return new Result2<>(body, errorInfo);
        }
    }
}
