package com.smart.system.infostream.ui.webNativeDetail.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.databinding.PrireRaCustomWebViewBinding;

/**
 * The web view of the native web detail page: the article html in a MyWebView with a progress bar
 * and an error view. Image taps in the page reach the OnImageClickListener through the "imageClick"
 * JavaScript bridge; while the app's image viewer shows, the page is told so it can pause.
 */
public class PrireRaCustomWebView extends FrameLayout {
    private static final String TAG = "PrireRaCustomWebView";
    public static final String JS_BRIDGE_NAME = "prireRaBridge";

    /** An image of the page was tapped. */
    public interface OnImageClickListener {
        void onImageClick(String imgUrl);
    }

    private final PrireRaCustomWebViewBinding mBinding;
    @Nullable
    private OnImageClickListener mOnImageClickListener;
    private boolean mImageViewerShowing;

    public PrireRaCustomWebView(@NonNull Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public PrireRaCustomWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mBinding = PrireRaCustomWebViewBinding.inflate(LayoutInflater.from(context), this);
        WebSettings settings = mBinding.wv.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        mBinding.wv.setVerticalScrollBarEnabled(false);
        mBinding.wv.addJavascriptInterface(new JsBridge(), JS_BRIDGE_NAME);
        mBinding.wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mBinding.webviewProgressBar.setVisibility(View.GONE);
            }
        });
        mBinding.wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mBinding.webviewProgressBar.setProgress(newProgress);
                mBinding.webviewProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    public MyWebView getWebView() {
        return mBinding.wv;
    }

    public void setOnImageClickListener(@Nullable OnImageClickListener listener) {
        mOnImageClickListener = listener;
    }

    public void loadUrl(String url) {
        mBinding.errorView.setVisibility(View.GONE);
        mBinding.wv.loadUrl(url);
    }

    public void loadDataWithBaseURL(@Nullable String baseUrl, String html) {
        mBinding.errorView.setVisibility(View.GONE);
        mBinding.wv.loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", null);
    }

    public void evaluateJavascript(String script, @Nullable ValueCallback<String> resultCallback) {
        mBinding.wv.evaluateJavascript(script, resultCallback);
    }

    public void setTextZoom(int textZoom) {
        mBinding.wv.getSettings().setTextZoom(textZoom);
    }

    /** Height of the page content in px (the web view's measured height once laid out). */
    public int getWebViewMeasuredHeight() {
        int contentHeight = (int) (mBinding.wv.getContentHeight() * getResources().getDisplayMetrics().density);
        return Math.max(contentHeight, mBinding.wv.getMeasuredHeight());
    }

    /** The app's image viewer opened over this page. */
    public void onImageViewerShown() {
        mImageViewerShowing = true;
    }

    /** Called when the image viewer closes or turns a page; the state is cleared once. */
    public void closeImageViewerIfNeed(String reason) {
        if (mImageViewerShowing) {
            DebugLogUtil.d(TAG, "closeImageViewerIfNeed %s", reason);
            mImageViewerShowing = false;
        }
    }

    public void destroy() {
        mBinding.wv.removeJavascriptInterface(JS_BRIDGE_NAME);
        mBinding.wv.stopLoading();
        mBinding.wv.destroy();
    }

    private class JsBridge {
        @JavascriptInterface
        public void imageClick(final String imgUrl) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (mOnImageClickListener != null) {
                        mImageViewerShowing = true;
                        mOnImageClickListener.onImageClick(imgUrl);
                    }
                }
            });
        }
    }
}
