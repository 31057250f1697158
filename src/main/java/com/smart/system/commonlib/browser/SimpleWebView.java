/*
 * WebView subclass that adds no behaviour; its three constructors pass straight to WebView, so it
 * works from code and from XML layouts.
 */
package com.smart.system.commonlib.browser;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class SimpleWebView extends WebView {

    public SimpleWebView(Context context) {
        super(context);
    }

    public SimpleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
