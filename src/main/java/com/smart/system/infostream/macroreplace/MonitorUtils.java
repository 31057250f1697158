/*
 * Sends one asynchronous GET to a monitor url through the shared OkHttp client and reports the
 * outcome twice. The caller's ResponseHandler gets a boolean through ArgRunnable.call, and
 * PrireRaStatsUtils.request_api_monitor gets an ErrorInfo keyed by the url's host. A null or empty
 * url ends at once with false and nothing recorded. An unparseable url ends with false and a
 * HTTP_URL_ERROR record with no host. On a successful HTTP status the handler's onResponse picks
 * the ErrorInfo, and only ErrorCodes.SUCCESS becomes true.
 */
package com.smart.system.infostream.macroreplace;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.analysis.ErrorCodes;
import com.smart.system.commonlib.analysis.ErrorInfo;
import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.network.NetworkClient;
import com.smart.system.infostream.stats.PrireRaStatsUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 监控url的访问
 */
public class MonitorUtils {

    /**
     * The callbacks below run on an OkHttp background thread, so the handler is called there, not
     * on the thread that called enqueue.
     */
    public static void enqueue(String monitor, String monitorType, @Nullable Map<String, String> headers,@NonNull ResponseHandler caller) {
        if (TextUtils.isEmpty(monitor)) {
            ArgRunnable.call(caller, false);
            return;
        }
        HttpUrl httpUrl = HttpUrl.parse(monitor);
        if (httpUrl == null) {
            //解析出的url 为空
            PrireRaStatsUtils.request_api_monitor(null, monitorType, ErrorCodes.HTTP_URL_ERROR);
            ArgRunnable.call(caller, false);
            return;
        }
        String apiName = httpUrl.host();
        Request.Builder builder = new Request.Builder().url(httpUrl);
        // A null headers map adds nothing, and entries with a null key are skipped.
        if(headers != null) {
            for(Map.Entry<String, String> entry: headers.entrySet())
            {
                String key = entry.getKey();
                if(key != null){
                    String value = entry.getValue();
                    builder.addHeader(key, value);
                }
            }
        }

        Request request = builder.build();
        NetworkClient.getInstance().getClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                ErrorInfo errorInfo = ErrorCodes.HTTP_REQ_ERROR;
                // Timeouts get their own code and other exceptions are converted by
                // createHttpException; HTTP_REQ_ERROR stays only when e is null.
                if (e instanceof SocketTimeoutException) {
                    errorInfo = ErrorCodes.HTTP_REQ_TIMEOUT;//请求超时
                } else if (e != null) {
                    errorInfo = ErrorCodes.createHttpException(e);
                }
                ArgRunnable.call(caller, false);
                PrireRaStatsUtils.request_api_monitor(apiName, monitorType, errorInfo);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        // This runs inside the try, so the response is closed in finally even if
                        // the handler throws; the handler must read the body here, before it is
                        // closed.
                        ErrorInfo errorInfo = caller.onResponse(response);
                        PrireRaStatsUtils.request_api_monitor(apiName, monitorType, errorInfo);
                        ArgRunnable.call(caller, errorInfo == ErrorCodes.SUCCESS);
                    } else {
                        ArgRunnable.call(caller, false);
                        PrireRaStatsUtils.request_api_monitor(apiName, monitorType, ErrorCodes.createHttpResponseError(response.code()));
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * By default every successful response counts as SUCCESS and the boolean result is dropped.
     * Subclasses override onResponse to judge the body and call to receive the result.
     */
    public static class ResponseHandler extends ArgRunnable<Boolean> {

        public ErrorInfo onResponse(Response response) {
            return ErrorCodes.SUCCESS;
        }

        @Override
        public void call(Boolean result) {}
    }
}
