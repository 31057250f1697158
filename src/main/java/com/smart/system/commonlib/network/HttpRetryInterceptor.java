/*
 * Sends the request, then for tagged requests inspects a successful JSON body to report unreadable
 * payloads and to retry once on code 1003. Retry checks run when the tag has a positive
 * signatureAuthRetryCount, while malformed-JSON checks need both the tag flag and the
 * network-debug flag. On code 1003 it re-signs the same request, attaches a copied tag whose count
 * is one lower, and sends it down the chain again.
 */
package com.smart.system.commonlib.network;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.JsonUtils;
import com.smart.system.commonlib.util.LogUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpRetryInterceptor implements Interceptor {

    @SuppressWarnings("NullableProblems")
    @Override
    public Response intercept(Chain chain) throws IOException {
        Application application = CommonLibManager.getInstance().getApplication();
        Request request = chain.request();
        HttpUrl httpUrl = request.url();
        RequestTag requestTag = request.tag(RequestTag.class);

        String path = httpUrl.encodedPath();
        Response response = chain.proceed(request);

        ApiUtils.updateFromHeaders(application, response);

        LogUtils.d("HttpRetryInterceptor", "requestTag:%s", requestTag);

        boolean isSignatureRetryEnabled = requestTag != null && requestTag.getSignatureAuthRetryCount() > 0;

        boolean networkDebug = CommonLibManager.getDebugFlags().isNetworkDebug();
        boolean isMalformedJsonRetryEnabled = (networkDebug && (requestTag != null && requestTag.isAnalyzeMalformedJson()));

        // requestTag is never null inside this branch, since both enabling flags require it.
        if (response != null && (isSignatureRetryEnabled || isMalformedJsonRetryEnabled)) {
            boolean signatureAuthFailed = false;

            // Non-2xx responses skip parsing, so signatureAuthFailed stays false and the response
            // is returned as is.
            if (response.isSuccessful()) {

                String jsonText = null;
                try {
                    // peekBody copies the whole body without consuming it, so the caller can still
                    // read the response; a failure leaves jsonText null, which is then reported as
                    // empty.
                    jsonText = response.peekBody(Long.MAX_VALUE).string();
                } catch (Exception e) {
                    //ignore
                }


                // In test mode a mock string replaces the body for this analysis only; the
                // returned response keeps the real body.
                if (CommonLibManager.isTestMode() && requestTag.getMockResponse() != null) {
                    jsonText = requestTag.getMockResponse();
                }

                LogUtils.d("HttpRetryInterceptor", "path:%s, jsonText:%s", path, jsonText);

                JsonResult jsonResult = null;
                if (TextUtils.isEmpty(jsonText)) {
                    ApiUtils.reportMalformedJsonError(jsonText, path, null, null);
                } else {
                    try {
                        jsonResult = JsonUtils.GSON.fromJson(jsonText, JsonResult.class);
                    } catch (Exception e) {
                        LogUtils.e("HttpRetryInterceptor", "json 解析异常", e);
                        // Only Gson parse errors are reported; other exceptions are just logged
                        // and leave jsonResult null.
                        if (e instanceof com.google.gson.stream.MalformedJsonException || e instanceof JsonParseException) {
                            String eName = e.getClass().getName();
                            String eMessage = e.getMessage();
                            ApiUtils.reportMalformedJsonError(jsonText, path, eName, eMessage);
                        }
                    }

                    LogUtils.d("HttpRetryInterceptor", "path:%s, jsonResult:%s", path, jsonResult);

                    signatureAuthFailed = jsonResult != null && jsonResult.getCode() == 1003;
                }
            }
            LogUtils.d("HttpRetryInterceptor", "codeSignatureAuthFailed:%s", signatureAuthFailed);

            if (signatureAuthFailed) {
                RequestTag retryRequestTag = new RequestTag(requestTag);
                // For example, a count of 2 gives the retry tag a count of 1.
                retryRequestTag.setSignatureAuthRetryCount(requestTag.getSignatureAuthRetryCount() - 1);

                String timestamp = httpUrl.queryParameter("t");
                String uid = httpUrl.queryParameter("uid");
                // The sign is recomputed after updateFromHeaders has seen the headers of the
                // failed response.
                String sign = ApiUtils.computeSign(application, uid, timestamp);

                Request retryRequest = request
                        .newBuilder()
                        .header("Rss", sign)
                        .tag(RequestTag.class, retryRequestTag)
                        .build();

                // The first response is closed before the retry, and proceed passes the retry only
                // to the interceptors after this one, so this interceptor never sees the retry's
                // result.
                response.close();
                return chain.proceed(retryRequest);
            }
        }

        return response;
    }
}
