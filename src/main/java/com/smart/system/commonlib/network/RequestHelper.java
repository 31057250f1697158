/*
 * Starts API calls either asynchronously, by wrapping the Retrofit call in a ReqRetryCallback, or
 * synchronously on a worker thread, where the whole error-code and retry flow runs inline. Both
 * public asynchronous entry points allow one retry and handle all codes; they differ only in
 * whether a SignatureRefresher is passed. The synchronous path reports each outcome through
 * EventReporter and returns an ApiResult that pairs the body with an ErrorInfo instead of
 * throwing.
 */
package com.smart.system.commonlib.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.smart.system.commonlib.AppContext;
import com.smart.system.commonlib.analysis.ErrorFactory;
import com.smart.system.commonlib.analysis.ErrorInfo;
import com.smart.system.commonlib.analysis.EventReporter;
import com.smart.system.commonlib.analysis.InfoCode;
import com.smart.system.commonlib.bean.LoginInfoBean;
import com.smart.system.commonlib.bean.ApiResult;
import com.smart.system.commonlib.data.DataManager;
import com.smart.system.commonlib.module.console.ConsoleHelper;
import com.smart.system.commonlib.util.Logger;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 请求工具。
 */
public class RequestHelper {

    /**
     * 需要自动刷新签名
     */
    public static <T> void enqueueWithRefresh(Call<T> call, @Nullable SignatureRefresher refresher,
                                              ReqResult<T> callback) {
        // One retry is allowed, so an expired user or signature can be recovered once before the
        // error reaches the callback.
        enqueueInternal(call, true, 1, refresher, callback);
    }

    /**
     * 异步请求，不会处理签名过期的逻辑
     */
    public static <T> void enqueue(Call<T> call, ReqResult<T> callback) {
        enqueueInternal(call, true, 1, null, callback);
    }

    /**
     * 异步请求API接口。
     *
     * @param handleAllCodes 是否处理所有错误码
     * @param retry          当出现错误码时的重试次数，为0时不重试
     */
    static <T> void enqueueInternal(Call<T> call, boolean handleAllCodes, int retry,
                                    @Nullable SignatureRefresher refresher, ReqResult<T> callback) {
        // The encoded path is handed to the callback so that the retry tasks can name the request
        // in their logs.
        String path = call.request().url().encodedPath();
        call.enqueue(new ReqRetryCallback<>(handleAllCodes, path, callback, retry, call, refresher));
    }

    /**
     * 同步请求。 注意，错误码逻辑处理以及重试，也是阻塞的
     */
    @NonNull
    @WorkerThread
    public static <T> ApiResult<T> execute(@NonNull Call<T> call) {
        // Runs with handleAllCodes true, one retry and no refresher, so a 1004 code is returned as
        // an ordinary error rather than retried.
        return executeInternal(call, true, 1, null);
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    @WorkerThread
    private static <T> ApiResult<T> executeInternal(@NonNull Call<T> call, boolean handleAllCodes,
                                                    int retry,
                                                    @Nullable SignatureRefresher refresher) {
        String path = call.request().url().encodedPath();
        Response<T> response;
        try {
            // Any exception from the blocking call becomes an ApiResult with a null body instead
            // of propagating.
            response = call.execute();
        } catch (Throwable t) {
            ErrorInfo errorInfo = ErrorFactory.createHttpException(t);
            EventReporter.reportRequestApi(AppContext.getContext(), path, errorInfo, null);
            return new ApiResult<>(null, errorInfo);
        }
        T result = response.body();
        // A non-2xx status is reported and returned as an error without looking at any application
        // code.
        if (!response.isSuccessful()) {
            int code = response.code();
            ErrorInfo errorInfo = ErrorFactory.createHttpResponseError(code);
            EventReporter.reportRequestApi(AppContext.getContext(), path, errorInfo, null);
            return new ApiResult<>(result, errorInfo);
        }

        // Only bodies wrapped in JsonResult carry an application code; other body types go
        // straight to the success report.
        JsonResult<?> jsonResult = result instanceof JsonResult ?
                (JsonResult<?>) result : null;
        // 1002: userId过期
        if (jsonResult != null && !jsonResult.isSuccessful() && (jsonResult.getCode() == 1002
                || handleAllCodes)) {
            // This branch is reached for a failed JsonResult when the code is 1002 or
            // handleAllCodes is true. With handleAllCodes false, other failure codes skip it and
            // are reported as success.
            int errorCode = jsonResult.getCode();
            // 处理UserIdInvalid错误码
            if (errorCode == 1002) {
                ErrorInfo errorInfo = ErrorFactory.createCodeError(errorCode);
                EventReporter.reportRequestApi(AppContext.getContext(), path, errorInfo,
                        null);
                // Re-login runs synchronously on this thread, and the retry below happens even
                // when it returns null.
                LoginInfoBean loginInfo = DataManager.getLoginInfoModel().reLoginSync();
                if (Logger.isDebugEnable) {
                    String resultStr =
                        String.format("[API] 请求%s时，userId过期, 重新注册%s", path,
                            loginInfo == null ? "失败" : "成功");
                    ConsoleHelper.log(resultStr);
                    Logger.info("ServiceUtils", resultStr);
                }
                // Each retry uses a fresh clone and a decremented count. With the default of 1, a
                // second 1002 arrives with retry 0 and is returned as the error.
                return retry > 0 ? executeInternal(call.clone(), handleAllCodes, retry - 1,
                        refresher) :
                        new ApiResult<>(result, errorInfo);
            } else if (errorCode == 1004 && refresher != null) {
                // 1004: 签名过期
                ErrorInfo errorInfo = ErrorFactory.createCodeError(errorCode);
                EventReporter.reportRequestApi(AppContext.getContext(), path, errorInfo,
                        null);
                // Only canRefresh is consulted, and refreshSignature is never called here. Its
                // result affects just the debug log; the retry runs either way.
                boolean signRefresh = refresher.canRefresh();
                if (Logger.isDebugEnable) {
                    String resultStr =
                        String.format("[API] 请求%s时，签名过期, 重新请求配置接口%s", path,
                            !signRefresh ? "失败" : "成功");
                    ConsoleHelper.log(resultStr);
                    Logger.info("ServiceUtils", resultStr);
                }
                return retry > 0 ? executeInternal(call.clone(), handleAllCodes, retry - 1,
                        refresher) :
                        new ApiResult<>(result, errorInfo);
            } else {
                ErrorInfo errorInfo = ErrorFactory.createCodeError(errorCode);
                EventReporter.reportRequestApi(AppContext.getContext(), path, errorInfo,
                        null);
                return new ApiResult<>(result, errorInfo);
            }
        }
        EventReporter.reportRequestApi(AppContext.getContext(), path, InfoCode.SUCCESS, null);
        return new ApiResult<>(result, InfoCode.SUCCESS);
    }

}
