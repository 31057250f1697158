/*
 * Holds a WebView user agent string; create() builds an instance and the setter returns that same
 * instance so calls can be chained.
 */
package com.smart.system.commonlib.browser;

public class WebViewConfig {

    private String userAgent;

    static public WebViewConfig create(){
        return new WebViewConfig();
    }

    public String getUserAgent() {
        return this.userAgent;
    }

    public WebViewConfig setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }
}
