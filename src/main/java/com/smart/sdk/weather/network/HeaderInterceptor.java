/*
 * OkHttp interceptor that adds timestamp, signature and User-Agent headers to each request. The
 * timestamp comes from the "t" query parameter. The signature is the MD5 of the encoded query,
 * that timestamp and the secret from ConfigManager2.
 */
package com.smart.sdk.weather.network;

import com.smart.sdk.weather.WeatherSdk;
import com.smart.sdk.weather.data.ConfigManager2;
import com.smart.sdk.weather.utils.DebugLogUtil;
import com.smart.system.commonlib.util.Md5Utils;
import com.smart.system.commonlib.util.UserAgentHelper;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        url.query();

        // Null when the URL has no query, in which case no signature is added.
        String encodedQuery = url.encodedQuery();

        // Without a "t" parameter, neither the timestamp nor the signature header is set.
        String timestamp = url.queryParameter("t");

        String secret = ConfigManager2.getConfigInfo().getSecret();
        String userAgent = UserAgentHelper.getUserAgent(WeatherSdk.getContext());

        DebugLogUtil.logDebugFormat("HttpHeaderInterceptor", "intercept timestamp[%s] userAgent:%s",
                timestamp, userAgent);

        Request.Builder requestBuilder = request.newBuilder();

        //  只需要设置这些header：
        //        timestamp
        //        signature
        //        User-Agent

        if (timestamp != null) {
            // 添加时间戳
            requestBuilder.header("timestamp", timestamp);
        }
        // For example, query "a=1&t=5", timestamp "5" and secret "s" give the MD5 of "a=1&t=55s";
        // the timestamp appears both inside the query and appended after it.
        if (secret != null && timestamp != null && encodedQuery != null) {
            //   signature  使用 query + timestamp + secret 计算签名
            String signature = Md5Utils.getMD5String(encodedQuery + timestamp + secret);
            DebugLogUtil.logDebugFormat("HttpHeaderInterceptor", "intercept signature[%s]", signature);
            requestBuilder.header("signature", signature);
        }
        if (userAgent != null) {
            requestBuilder.header("User-Agent", userAgent);
        }
        // header() replaces any existing header with the same name instead of adding a second one.
        return chain.proceed(requestBuilder.build());
    }
}
