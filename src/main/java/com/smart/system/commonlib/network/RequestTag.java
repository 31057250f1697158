/*
 * Carries per-request options on an OkHttp request tag. HttpHeaderInterceptor reads it for the
 * https upgrade, and HttpRetryInterceptor reads it for signature retries and JSON analysis.
 * Instances come from create or the copy constructor, and setters return this for chaining.
 */
package com.smart.system.commonlib.network;

import androidx.annotation.VisibleForTesting;

@SuppressWarnings("unused")
public class RequestTag {

    private int unknownHostRetryCount = 0;
    private int signatureAuthRetryCount = 0;
    private String retryReason = null;
    private boolean https = false;
    private boolean analyzeMalformedJson = false;

    @VisibleForTesting
    private String mockResponse = null;

    private RequestTag() {
    }

    /**
     * A null source yields all defaults; every field but mockResponse is copied, so a copy's
     * mockResponse is null.
     */
    public RequestTag(RequestTag requestTag) {
        if (requestTag != null) {
            this.unknownHostRetryCount = requestTag.unknownHostRetryCount;

            this.signatureAuthRetryCount = requestTag.signatureAuthRetryCount;

            this.retryReason = requestTag.retryReason;

            this.https = requestTag.https;

            this.analyzeMalformedJson = requestTag.analyzeMalformedJson;
        }
    }

    public static RequestTag create() {
        return new RequestTag();
    }

    public int getSignatureAuthRetryCount() {
        return signatureAuthRetryCount;
    }

    public String getMockResponse() {
        return mockResponse;
    }

    public boolean isHttps() {
        return https;
    }

    /**
     * Takes effect only while the network-debug flag is also on.
     */
    public RequestTag setAnalyzeMalformedJson(boolean analyzeMalformedJson) {
        this.analyzeMalformedJson = analyzeMalformedJson;
        return this;
    }

    /**
     * HttpRetryInterceptor retries on code 1003 when this is above 0, and gives the retry a copy
     * with the count lowered by one.
     */
    public RequestTag setSignatureAuthRetryCount(int count) {
        this.signatureAuthRetryCount = count;
        return this;
    }

    public RequestTag setHttps(boolean https) {
        this.https = https;
        return this;
    }

    public boolean isAnalyzeMalformedJson() {
        return analyzeMalformedJson;
    }

    @Override
    public String toString() {
        return "RequestTag{" +
                "unknownHostExceptionRetryCount=" + unknownHostRetryCount +
                ", retryReason='" + retryReason + '\'' +
                ", signatureAuthFailedRetryCount='" + signatureAuthRetryCount + '\'' +
                ", shouldAnalysisMalformedJsonException='" + analyzeMalformedJson + '\'' +
                ", https='" + https + '\'' +
                '}';
    }
}
