package com.smart.system.webview.x5;

import android.content.Context;
import android.util.AttributeSet;

/** Base X5 web view of the SDK (the X5 stand-in hands on to the platform web view). */
public class X5BaseWebView extends com.tencent.smtt.sdk.WebView {

    public X5BaseWebView(Context context) {
        super(context);
    }

    public X5BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
