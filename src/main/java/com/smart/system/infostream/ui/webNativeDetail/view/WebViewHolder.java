/*
 * Wraps a PrireRaCustomWebView as the item view of a list holder bound to RequestHolder<String>
 * items. It keeps a typed reference so callers can reach the web view through getWebView. The
 * attach, detach and bind overrides only defer to the base class.
 */
package com.smart.system.infostream.ui.webNativeDetail.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.reusable.RequestHolder;
import com.smart.system.commonlib.widget.BaseViewHolder;

public class WebViewHolder extends BaseViewHolder<RequestHolder<String>> {
    private PrireRaCustomWebView mWebView;

    public WebViewHolder(Context context, @NonNull PrireRaCustomWebView itemView) {
        super(context, itemView);
        // The same view passed to super is kept with its concrete type, so no cast is needed
        // later.
        mWebView = itemView;
    }

    public PrireRaCustomWebView getWebView() {
        return mWebView;
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
    }

    @Override
    public void onBindViewHolder(RequestHolder<String> item, int position) {
        super.onBindViewHolder(item, position);
    }
}
