/*
 * Wraps a WebView, a progress bar and a CommonErrorView, all inflated from one layout, and
 * configures the WebView's settings when it is built. The chrome client and page client created in
 * the constructor report back through the Listener and ProgressListener overrides here. Most of
 * those overrides forward to an optional WebViewCallback that the host sets later. A load error
 * for the current page shows the error view and sets errorShown, and retryLoading and goBack clear
 * that state again. Once initDownloadListener has been called, downloads go to the callback first
 * and otherwise to ApkDownloadTask.
 */
package com.smart.system.cps.ui.webkit;

import a.a.a.a.i.web.ChromeClient;
import a.a.a.a.i.web.MyWebViewClient;
import a.a.a.a.i.web.WebViewCallback;
import app.cps.sdk.core.util.Logger;
import app.cps.sdk.core.util.ToastUtil;
import app.cps.sdk.core.util.UserAgentHelper;
import app.cps.download.ApkDownloadTask;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.smart.system.cps.R;
import com.smart.system.cps.SmartCPS;
import com.smart.system.cps.ui.widget.CommonErrorView;
import com.smart.system.commonlib.util.NetWorkUtils;

import java.util.Map;

public class CustomWebView extends FrameLayout implements MyWebViewClient.Listener, ChromeClient.ProgressListener
{
    public final WebView webView;
    public ProgressBar progressBar;
    /**
     * Stops showErrorView from binding the panel twice for one failure, and tells retryLoading and
     * goBack whether there is an error to clear.
     */
    public boolean errorShown = false;
    public CommonErrorView errorView;
    /**
     * May stay null, and every forwarding method checks it first, so page events are dropped until
     * setWebViewCallback is called.
     */
    public WebViewCallback webViewCallback;

    public CustomWebView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        // Inflation must come before the findViewById calls, because the child views only exist
        // once the layout is attached to this frame.
        inflate(context, R.layout.smart_cps_custom_web_view, this);
        webView = findViewById(R.id.wv);
        progressBar = findViewById(R.id.webview_progress_bar);
        errorView = findViewById(R.id.errorView);
        // Both clients take this view as their listener, so their events arrive at the overrides
        // below.
        webView.setWebChromeClient(new ChromeClient(this));
        webView.setWebViewClient(new MyWebViewClient(context, this));
        initWebViewSettings();
    }

    /**
     * No download listener is installed until this is called.
     */
    public void initDownloadListener()
    {
        webView.setDownloadListener(new MyDownloadListener());
    }


    public void destroyWebView()
    {
        webView.destroy();
    }

    public void pauseWebView()
    {
        webView.onPause();
    }

    public void resumeWebView()
    {
        webView.onResume();
    }

    public CommonErrorView getErrorView()
    {
        return errorView;
    }

    public final void initWebViewSettings()
    {
        // getDir creates the private "database" directory if it is absent, and geolocation data is
        // kept in it.
        String databasePath = getContext().getDir("database", Context.MODE_PRIVATE).getPath();
        WebSettings webSettings = getWebView().getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(databasePath);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setDefaultTextEncodingName("utf-8");

        // Mixed-content and third-party cookie settings need API 21, so older releases keep the
        // defaults.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
        {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            CookieManager.setAcceptFileSchemeCookies(true);
            CookieManager.getInstance().setAcceptCookie(true);
        }

        // The safe-browsing switch exists only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            webSettings.setSafeBrowsingEnabled(false);
        }

        boolean userAuth = true;
        Logger.log("CustomWebView", "setWebViewSettings userAuth:" + userAuth);
        // The helper's string replaces the whole user agent rather than being appended to it.
        String userAgent = UserAgentHelper.getUserAgent(SmartCPS.getApplication());
        Logger.log("CustomWebView", "setWebViewSettings userAgent:" + userAgent);
        webSettings.setUserAgentString(userAgent);
    }

    /**
     * Does nothing unless an error is showing. With a network it reloads and hides the panel.
     * Without one it only shows a toast asking the user to check the network settings, and
     * errorShown stays true so that a later tap can retry.
     */
    public final void retryLoading()
    {
        if (errorShown)
        {
            if (NetWorkUtils.isNetworkAvailable(getContext()))
            {
                getWebView().reload();
                hideErrorView();
                errorShown = false;
            } else
            {
                ToastUtil.show("请检查网络设置", 1);
            }
        }
    }

    public void setWebViewCallback(WebViewCallback webCallback)
    {
        this.webViewCallback = webCallback;
    }

    @SuppressLint("JavascriptInterface")
    public void addJsInterface(Object object, String name)
    {
        webView.addJavascriptInterface(object, name);
    }

    public final WebView getWebView()
    {
        return webView;
    }

    private class MyDownloadListener implements DownloadListener
    {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
        {

            Logger.log("CustomWebView", "onDownloadStart url[%s], userAgent[%s], contentDisposition[%s], mimetype[%s] contentLength[%d]",
                    url, userAgent, contentDisposition, mimetype, contentLength);

            boolean handleByApp = false;

            // The callback gets the first choice, and returning true suppresses the built-in task.
            // With no callback, every download goes to ApkDownloadTask with its URL and MIME type.
            if (webViewCallback != null)
            {
                handleByApp = webViewCallback.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
            }
            if (!handleByApp)
            {
                new ApkDownloadTask(url, mimetype).startDownload();
            }
        }
    }


    /**
     * Returns true only when a history step was taken, so the caller can fall back to its own
     * handling on false. Any error panel is cleared because an earlier page is shown instead.
     */
    public boolean goBack()
    {
        if (getWebView().canGoBack())
        {
            getWebView().goBack();
            if (errorShown)
            {
                hideErrorView();
                errorShown = false;
            }
            return true;
        }

        return false;
    }


    public void loadUrl(@NonNull String url, @NonNull Map<String, String> headers)
    {
        getWebView().loadUrl(url, headers);
    }

    /**
     * A nested WebView subclass with only the two-argument constructor, separate from the
     * top-level SimpleWebView in this package.
     */
    public static class SimpleWebView extends WebView
    {

        public SimpleWebView(Context context, AttributeSet attrs)
        {
            super(context, attrs);
        }
    }

    /**
     * Null-checked. It hides the panel and makes it unclickable but leaves errorShown alone, so
     * callers reset the flag themselves.
     */
    public final void hideErrorView()
    {
        if (errorView != null)
        {
            errorView.setVisibility(GONE);
            errorView.setClickable(false);
        }
    }

    /**
     * The early return keeps repeated error reports for one failure from rebinding the panel. A
     * tap on the panel then calls retryLoading.
     */
    public final void showErrorView()
    {
        if (errorShown)
        {
            return;
        }

        errorView.showLoadFailed(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                retryLoading();
            }
        });
        errorShown = true;
    }


    @Override
    public boolean shouldOverrideUrl(String view, String url)
    {
        if (webViewCallback != null)
        {
            return webViewCallback.shouldOverrideUrl(this.webView, view, url);
        }
        return false;
    }

    @Override
    public void reportTitle(WebView view, String title)
    {
        if (webViewCallback != null)
        {
            webViewCallback.onReceivedTitle(view, title);
        }
    }

    /**
     * Matching against both getUrl and getOriginalUrl also catches a failure reported under the
     * address the load started from. A null failingUrl never shows the panel.
     */
    @Override
    public void onError(WebView view, int errorCode, String description, String failingUrl)
    {
        Logger.log("CustomWebView", "onReceivedError errorCode:%d description:%s failingUrl:%s getUrl:%s getOriginalUrl:%s",
                errorCode, description, failingUrl, view.getUrl(), view.getOriginalUrl());
        // 仅在出错的url为当前加载的页面时展示错误页
        if (failingUrl != null && (failingUrl.equals(view.getUrl()) || failingUrl.equals(view.getOriginalUrl())))
        {
            showErrorView();
        }else{
            Logger.log("CustomWebView","onReceivedError 出错的url与WebView当前加载的url不一致");
        }
    }


    /**
     * Only logs and forwards, and never shows the error view, unlike onError.
     */
    @Override
    public void onHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse)
    {
        Logger.log("CustomWebView", "onReceivedHttpError mWebViewCallback:" + webViewCallback);
        if (webViewCallback != null)
        {
            webViewCallback.onHttpError(view, request, errorResponse);
        }
    }

    @Override
    public void onPageStarted2(WebView view, String url, Bitmap favicon)
    {
        if (webViewCallback != null)
        {
            webViewCallback.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished2(WebView view, String url)
    {
        if (webViewCallback != null)
        {
            webViewCallback.onPageFinished(view, url);
        }
    }

    @Override
    public void reportProgress(WebView view, int newProgress)
    {
        if (newProgress == 100)
        {
            progressBar.setVisibility(INVISIBLE);
        } else
        {
            progressBar.setVisibility(VISIBLE);
            progressBar.setProgress(newProgress);
        }

        if (webViewCallback != null)
        {
            webViewCallback.onProgress(view, newProgress);
        }
    }
}
