/*
 * Rewrites each outgoing request before it is sent and reads server data back from the response.
 * It upgrades the scheme to https when the request's RequestTag asks for it, sets the Rss
 * signature computed by ApiUtils from the uid and t query parameters, and adds User-Agent and
 * timestamp headers. After the call it lets ApiUtils read the response headers and, for successful
 * responses, passes the Date header to TimeUtils as the server time.
 */
package com.smart.system.commonlib.network;

import android.app.Application;

import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.TimeUtils;
import com.smart.system.commonlib.util.LogUtils;
import com.smart.system.commonlib.util.UserAgentHelper;

import java.io.IOException;
import java.util.Date;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.HttpDate;

public class HttpHeaderInterceptor implements Interceptor {

    static final String TAG = "HttpHeaderInterceptor";

    @SuppressWarnings("NullableProblems")
    @Override
    public Response intercept(Chain chain) throws IOException {
        Application application = CommonLibManager.getInstance().getApplication();
        Request request = chain.request();
        HttpUrl httpUrl = request.url();

        RequestTag requestTag = request.tag(RequestTag.class);
        LogUtils.d(TAG, "requestTag:%s", requestTag);

        String urlString = httpUrl.toString();
        httpUrl.host();

        // Not for loopback (127.0.0.1, the stand-in server), which has no TLS.
        if (requestTag != null && requestTag.isHttps() && urlString.startsWith("http://") && !"127.0.0.1".equals(httpUrl.host())) {
            urlString = urlString.replace("http://", "https://");
        }

        // Either value is null when the query lacks it, and computeSign receives it as is.
        String timestamp = httpUrl.queryParameter("t");
        String uid = httpUrl.queryParameter("uid");
        String sign = ApiUtils.computeSign(application, uid, timestamp);

        Request.Builder builder = request
                .newBuilder()
                .url(urlString)
                .header("Rss", sign)
                .tag(RequestTag.class, requestTag);

        String userAgent = UserAgentHelper.getUserAgent(application);
        if (userAgent != null) {
            builder.header("User-Agent", userAgent);
        }

        if (timestamp != null) {
            builder.header("timestamp", timestamp);
        }

        Response response = chain.proceed(builder.build());

        if (LogUtils.isDebug()) {
            long receivedResponseAtMillis = response.receivedResponseAtMillis();
            long sentRequestAtMillis = response.sentRequestAtMillis();
            LogUtils.d(TAG, "receivedResponseAtMillis[%d]-sentRequestAtMillis[%d]=[%d]",
                    receivedResponseAtMillis, sentRequestAtMillis, receivedResponseAtMillis - sentRequestAtMillis);
        }

        // Runs for every response, failed ones included.
        ApiUtils.updateFromHeaders(application, response);

        Headers headers = response.headers();
        // Only 2xx responses update the server time; the Date header of an error response is
        // ignored.
        if (response.isSuccessful()) {
            String dateStr = headers.get("Date");
            LogUtils.d(TAG, "dateStr:%s", dateStr);
            if (dateStr != null) {
                Date serDate = HttpDate.parse(dateStr);
                TimeUtils.updateSerTime(serDate);
            }
        }

        return response;
    }
}
