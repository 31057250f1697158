// Stand-in for the Tencent X5 SDK's WebResourceRequest, wrapping the platform one.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

import java.util.Map;

public class WebResourceRequest {
    private final android.webkit.WebResourceRequest mRequest;

    public WebResourceRequest(android.webkit.WebResourceRequest request) {
        mRequest = request;
    }

    public static WebResourceRequest of(android.webkit.WebResourceRequest request) {
        return new WebResourceRequest(request);
    }

    public Uri getUrl() {
        return mRequest.getUrl();
    }

    public boolean isForMainFrame() {
        return mRequest.isForMainFrame();
    }

    public boolean isRedirect() {
        return mRequest.isRedirect();
    }

    public boolean hasGesture() {
        return mRequest.hasGesture();
    }

    public String getMethod() {
        return mRequest.getMethod();
    }

    public Map<String, String> getRequestHeaders() {
        return mRequest.getRequestHeaders();
    }
}
