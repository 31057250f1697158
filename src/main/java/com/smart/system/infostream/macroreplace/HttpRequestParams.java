/*
 * Holds one request to send: a url, the headers to add to it and a flag named
 * mIsHuoShanMonitorUrl. All three can be changed through setters after construction, and the
 * headers map is kept as the same reference that was passed in, not copied.
 */
package com.smart.system.infostream.macroreplace;

import java.util.Map;

public class HttpRequestParams {
    private String url;
    private Map<String, String> headers;
    /**
     * Starts false; the constructor leaves it alone, so only setIsHuoShanMonitorUrl changes it.
     */
    private boolean mIsHuoShanMonitorUrl;

    public HttpRequestParams(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getUrl() {
        return url;
    }

    public boolean isHuoShanMonitorUrl() {
        return mIsHuoShanMonitorUrl;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setIsHuoShanMonitorUrl(boolean isHuoShanMonitorUrl) {
        this.mIsHuoShanMonitorUrl = isHuoShanMonitorUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "HttpRequestParams{" + "url='" + url + '\'' + ", headers=" + headers + ", mIsHuoShanMonitorUrl=" + mIsHuoShanMonitorUrl + '}';
    }
}
