/*
 * A WebView subclass that adds no behaviour and re-exposes each superclass constructor, so it can
 * be created from code or inflated from XML with any style arguments.
 */
package com.smart.system.cps.ui.webkit;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class SimpleWebView extends WebView
{
    public SimpleWebView(Context context)
    {
        super(context);
    }

    public SimpleWebView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SimpleWebView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public SimpleWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Forwards the privateBrowsing flag unchanged to the matching WebView constructor.
     */
    public SimpleWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing)
    {
        super(context, attrs, defStyleAttr, privateBrowsing);
    }
}
