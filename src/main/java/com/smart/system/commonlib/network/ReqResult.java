/*
 * Turns Retrofit's Callback into two outcomes: onSuccess receives the body of any successful
 * response, and onError receives an ErrorInfo for transport failures and non-2xx status codes.
 * Both Callback methods are final, so subclasses implement only the two abstract hooks.
 */
package com.smart.system.commonlib.network;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.analysis.ErrorFactory;
import com.smart.system.commonlib.analysis.ErrorInfo;
import com.smart.system.commonlib.analysis.InfoCode;
import com.smart.system.commonlib.util.Logger;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 网络请求的结果回调
 */
public abstract class ReqResult<T> implements Callback<T> {

    @Override
    public final void onFailure(@NonNull Call<T> call, Throwable t) {
        Logger.error("ReqResult", "onFailure", t);
        ErrorInfo errorInfo = InfoCode.HTTP_REQ_ERROR;
        // A timeout maps to a fixed timeout code, and any other non-null throwable is converted by
        // ErrorFactory. A null throwable keeps the generic request error.
        if (t instanceof SocketTimeoutException) {
            errorInfo = InfoCode.HTTP_REQ_TIMEOUT;
        } else if (t != null) {
            errorInfo = ErrorFactory.createHttpException(t);
        }
        onError(errorInfo);
    }

    @Override
    public final void onResponse(@NonNull Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(response.body());
        } else {
            onError(ErrorFactory.createHttpResponseError(response.code()));
        }
    }

    /**
     * http请求成功的回调
     */
    public abstract void onSuccess(T result);

    /**
     * http请求失败的回调
     */
    public abstract void onError(ErrorInfo errorInfo);

}
