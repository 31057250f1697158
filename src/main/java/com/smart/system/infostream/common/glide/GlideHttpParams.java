/*
 * Holds the details of one HTTP response as recorded by GlideHttpInterceptor: URL, MIME type,
 * charset name, status code, reason phrase and header map. Values are set once in the constructor
 * and afterwards only read through getters; there are no setters.
 */
package com.smart.system.infostream.common.glide;

import java.io.InputStream;
import java.util.Map;

public class GlideHttpParams{
    private String url;
    private String mimeType;
    private String encoding;
    private int statusCode;
    private String reasonPhrase;
    private Map<String, String> responseHeaders;

    /**
     * Any argument except statusCode may be null; the header map is stored as passed, not copied,
     * so later changes to that map show through getResponseHeaders.
     */
    public GlideHttpParams(String url,
                           String mimeType,
                           String encoding,
                           int statusCode,
                           String reasonPhrase,
                           Map<String, String> responseHeaders,
                           InputStream inputStream) {
        this.url = url;
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.statusCode = statusCode;
        this.reasonPhrase = reasonPhrase;
        this.responseHeaders = responseHeaders;
    }

    public String getEncoding() {
        return encoding;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getReasonPhrase() {
        return reasonPhrase;
    }

    public Map<String, String> getResponseHeaders() {
        return responseHeaders;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Prints all six stored fields; null strings appear as the text null.
     */
    @Override
    public String toString() {
        return "GlideHttpParams{" +
                "url='" + url + '\'' +
                ", mimeType='" + mimeType + '\'' +
                ", encoding='" + encoding + '\'' +
                ", statusCode=" + statusCode +
                ", reasonPhrase='" + reasonPhrase + '\'' +
                ", responseHeaders=" + responseHeaders +
                '}';
    }
}
