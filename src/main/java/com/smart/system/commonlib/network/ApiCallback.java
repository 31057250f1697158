/*
 * Adapts Retrofit's two callback paths into one success path and one error path that carries an
 * ErrorInfo from ErrorCodes. Transport failures and non-2xx responses both end in onError, while
 * 2xx responses hand the body to onSuccess.
 */
package com.smart.system.commonlib.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.analysis.ErrorCodes;
import com.smart.system.commonlib.analysis.ErrorInfo;
import com.smart.system.commonlib.util.LogUtils;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ApiCallback<T> implements Callback<T> {

    public abstract void onSuccess(T data);

    /**
     * Package-private hook that also sees the raw response; by default it drops the response and
     * forwards only the body.
     */
    void onSuccess(Response<T> response,T data) {
        onSuccess(data);
    }

    public abstract void onError(ErrorInfo errorInfo);

    void onError(@Nullable Response<T> response,ErrorInfo errorInfo) {
        onError(errorInfo);
    }

    @Override
    public final void onFailure(@NonNull Call<T> call, Throwable t) {
        LogUtils.e("ReqResult","onFailure",t);
        // Used when t is null; a timeout gets its own code, and any other throwable is turned into
        // an ErrorInfo by createHttpException.
        ErrorInfo errorInfo = ErrorCodes.HTTP_REQ_ERROR;
        if (t instanceof SocketTimeoutException) {
            errorInfo = ErrorCodes.HTTP_REQ_TIMEOUT;
        } else if (t != null) {
            errorInfo = ErrorCodes.createHttpException(t);
        }
        onError(null,errorInfo);
    }

    @Override
    public final void onResponse(@NonNull Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(response,response.body());
        } else {
            onError(response,ErrorCodes.createHttpResponseError(response.code()));
        }
    }
}
