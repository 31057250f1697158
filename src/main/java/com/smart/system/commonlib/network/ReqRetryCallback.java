package com.smart.system.commonlib.network;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.analysis.ErrorFactory;
import com.smart.system.commonlib.analysis.ErrorInfo;
import com.smart.system.commonlib.analysis.EventReporter;
import com.smart.system.commonlib.analysis.InfoCode;
import com.smart.system.commonlib.AppContext;
import com.smart.system.commonlib.bean.LoginInfoBean;
import com.smart.system.commonlib.data.DataManager;

import retrofit2.Call;

/**
 * The asynchronous form of RequestHelper's retry rule: a body with code 1002 (user id expired)
 * logs in again and repeats the call (LoginRetryTask); code 1004 (signature expired) refreshes the
 * signature first when a refresher is given (SignRetryTask). When no retry is left, or for other
 * codes, the callback gets the body as is.
 */
class ReqRetryCallback<T> extends ReqResult<T> {
    /**
     * When false, only code 1002 leads to a retry; 1004 is then passed through like any other
     * code.
     */
    final boolean handleAllCodes;
    final String path;
    final ReqResult<T> callback;
    final int retryCount;
    final Call<T> call;
    @Nullable
    final SignatureRefresher refresher;

    ReqRetryCallback(boolean handleAllCodes, String path, ReqResult<T> callback, int retryCount,
            Call<T> call, @Nullable SignatureRefresher refresher) {
        this.handleAllCodes = handleAllCodes;
        this.path = path;
        this.callback = callback;
        this.retryCount = retryCount;
        this.call = call;
        this.refresher = refresher;
    }

    @Override
    public void onSuccess(T body) {
        JsonResult<?> jsonResult = body instanceof JsonResult ? (JsonResult<?>) body : null;
        // Non-JsonResult bodies, code 0, and codes not handled here go straight to the callback
        // and are reported as SUCCESS.
        if (jsonResult == null || jsonResult.isSuccessful()
                || !(jsonResult.getCode() == 1002 || handleAllCodes)) {
            EventReporter.reportRequestApi(AppContext.getContext(), path, InfoCode.SUCCESS, null);
            if (callback != null) {
                callback.onSuccess(body);
            }
            return;
        }
        int errorCode = jsonResult.getCode();
        // The code error is reported before any retry, so each attempt is reported separately.
        EventReporter.reportRequestApi(AppContext.getContext(), path,
                ErrorFactory.createCodeError(errorCode), null);
        if (errorCode == 1002 && retryCount > 0) {
            final LoginRetryTask task = new LoginRetryTask(this);
            DataManager.getLoginInfoModel().reLoginAsync(new ArgRunnable<LoginInfoBean>() {
                @Override
                public void call(LoginInfoBean loginInfo) {
                    task.call(loginInfo);
                }
            });
        } else if (errorCode == 1004 && refresher != null && retryCount > 0) {
            refresher.refreshSignature(new SignRetryTask(this));
        } else if (callback != null) {
            callback.onSuccess(body);
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        EventReporter.reportRequestApi(AppContext.getContext(), path, errorInfo, null);
        if (callback != null) {
            callback.onError(errorInfo);
        }
    }
}
