/*
 * A WebView that behaves as the standard one but logs its geometry for debugging. It logs the new
 * vertical scroll offset on every scroll change, the size when a layout changes its bounds, and
 * every size change. scrollBy and scrollTo only pass the call on to the WebView.
 */
package com.smart.system.infostream.ui.webNativeDetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.util.LogUtils;
import com.smart.system.infostream.common.debug.DebugLogUtil;

public class MyWebView extends WebView {

    private static final String TAG = "MyWebView";

    public MyWebView(@NonNull Context context) {
        super(context);
    }

    public MyWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void scrollBy(int x, int y) {
        super.scrollBy(x, y);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // t is the new top scroll offset in pixels.
        DebugLogUtil.d(TAG, "onScrollChanged %d", t);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The size is logged only when the bounds changed. Width is r - l and height is b - t, so
        // l=0 and r=1080 logs w:1080.
        if (changed) {
            LogUtils.d(TAG, "onLayout w:%d, h:%d", r - l, b - t);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        LogUtils.d(TAG, "onSizeChanged w:%d, h:%d", w, h);
    }
}
