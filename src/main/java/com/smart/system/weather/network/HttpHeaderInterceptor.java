/*
 * OkHttp interceptor that adds signing headers to weather requests. The `t` query parameter is
 * copied into a timestamp header. A signature header is digested from the encoded query, that
 * timestamp and the secret in the loaded config, and User-Agent is set. Each header is added only
 * when its inputs are present, so a request lacking `t` or sent before a secret is known goes out
 * unsigned.
 */
package com.smart.system.weather.network;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.util.DigestUtils;
import com.smart.system.commonlib.util.UserAgentUtils;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.weather.WeatherSdk;
import com.smart.system.weather.model.ModelManager;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpHeaderInterceptor implements Interceptor {
    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();

        url.query();
        // The encoded form is used, so the server must hash the same percent-encoded query text.
        String boll = url.encodedQuery();
        String timestamp = url.queryParameter("t");
        String secretKey = ModelManager.getConfigInfo().getSecret();
        String ua = UserAgentUtils.getUserAgent(WeatherSdk.getContext());

        DebugLogUtil.d("HttpHeaderInterceptor", "intercept timestamp[%s] userAgent:%s", timestamp, ua);

        Request.Builder builder = request.newBuilder();
        if (timestamp != null) {
            builder.header("timestamp", timestamp);
        }

        // signature = digest(encoded query + timestamp + secret)
        if (secretKey != null && timestamp != null && boll != null) {
            // Joined with no separators, in the order query, timestamp, secret.
            String originalSignature = boll + timestamp + secretKey;
            String signature = DigestUtils.digest(originalSignature);
            DebugLogUtil.d("HttpHeaderInterceptor", "intercept signature[%s]", signature);
            builder.header("signature", signature);
        }

        if (ua != null) {
            // header() replaces any User-Agent already set.
            builder.header("User-Agent", ua);
        }

        return chain.proceed(builder.build());
    }
}
