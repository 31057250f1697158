// Stand-in for the Tencent X5 SDK's WebResourceResponse, convertible to the platform one.
package com.tencent.smtt.export.external.interfaces;

import java.io.InputStream;
import java.util.Map;

public class WebResourceResponse {
    private String mMimeType;
    private String mEncoding;
    private int mStatusCode = 200;
    private String mReasonPhrase = "OK";
    private Map<String, String> mHeaders;
    private InputStream mData;

    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        mMimeType = mimeType;
        mEncoding = encoding;
        mData = data;
    }

    public WebResourceResponse(String mimeType, String encoding, int statusCode, String reasonPhrase, Map<String, String> headers, InputStream data) {
        this(mimeType, encoding, data);
        mStatusCode = statusCode;
        mReasonPhrase = reasonPhrase;
        mHeaders = headers;
    }

    public static WebResourceResponse of(android.webkit.WebResourceResponse r) {
        return new WebResourceResponse(r.getMimeType(), r.getEncoding(), r.getStatusCode(), r.getReasonPhrase(), r.getResponseHeaders(), r.getData());
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public String getReasonPhrase() {
        return mReasonPhrase;
    }

    public String getMimeType() {
        return mMimeType;
    }

    public InputStream getData() {
        return mData;
    }

    public android.webkit.WebResourceResponse toPlatform() {
        if (mHeaders != null || mStatusCode != 200) {
            return new android.webkit.WebResourceResponse(mMimeType, mEncoding, mStatusCode, mReasonPhrase, mHeaders, mData);
        }
        return new android.webkit.WebResourceResponse(mMimeType, mEncoding, mData);
    }
}
