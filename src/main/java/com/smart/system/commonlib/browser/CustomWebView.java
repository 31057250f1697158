/*
 * Wraps a WebView with a progress bar and an error page inside one FrameLayout. The constructor
 * installs a chrome client and a page client that both report back to this view. The view updates
 * the progress bar or the error page, then forwards the event to an optional WebViewCallback, and
 * every forward checks for a null callback. Callers must call init before loading so the settings,
 * user agent and download listener are in place, and must call destroyWebView when done.
 */
package com.smart.system.commonlib.browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.R;
import com.smart.system.commonlib.util.NetWorkUtils;
import com.smart.system.commonlib.util.LogUtils;
import com.smart.system.commonlib.x.DownloadHandler;
import com.smart.system.uikit.widget.CommonErrorView;

import java.util.Map;

public class CustomWebView extends FrameLayout implements CustomWebViewClient.WebViewEventListener, WebViewChromeClient.ChromeEventListener {
    private final WebView webView;
    private ProgressBar progressBar;
    private CommonErrorView errorView;
    /**
     * Set by setWebViewCallback; may stay null, in which case events only update this view.
     */
    private WebViewCallback callback;
    /**
     * Read by applySettings, so it must be set first, which init does.
     */
    private WebViewConfig userAgentConfig;

    public CustomWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this FrameLayout, so the three child views exist before findViewById runs.
        inflate(context, R.layout.commonlib_custom_web_view, this);
        webView = findViewById(R.id.wv);
        progressBar = findViewById(R.id.webview_progress_bar);
        errorView = findViewById(R.id.errorView);
        webView.setWebChromeClient(new WebViewChromeClient(this));
        webView.setWebViewClient(new CustomWebViewClient(context, this));
    }

    /**
     * Runs from the error page's click handler. It reloads only when the error view shows the
     * load-failure page. Without a network it keeps that page and shows a long toast asking the
     * user to check the network settings.
     */
    private void retryLoad() {
        int state = errorView.getState();
        // 2: the error view is showing the load-failure page
        if (state == 2) {
            if (NetWorkUtils.isNetworkAvailable(getContext())) {
                webView.reload();
                errorView.hideSelf();
            } else {
                Toast.makeText(getContext(), "请检查网络设置", Toast.LENGTH_LONG).show();
            }
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    private void applySettings() {
        // getDir creates an app-private directory named "database" if needed; its path holds the
        // geolocation database.
        String databasePath = getContext().getDir("database", Context.MODE_PRIVATE).getPath();
        WebSettings s = webView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDatabaseEnabled(true);
        s.setAppCacheEnabled(true);
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        s.setSupportZoom(true);
        s.setBuiltInZoomControls(true);
        s.setDisplayZoomControls(false);
        s.setDomStorageEnabled(true);
        s.setGeolocationEnabled(true);
        s.setGeolocationDatabasePath(databasePath);
        s.setPluginState(WebSettings.PluginState.ON);
        // LOAD_DEFAULT uses cached content while it is valid and the network otherwise.
        s.setCacheMode(WebSettings.LOAD_DEFAULT);
        s.setMediaPlaybackRequiresUserGesture(false);
        // File URLs may load, but scripts in them cannot reach other files or other origins.
        s.setAllowFileAccess(true);
        s.setAllowFileAccessFromFileURLs(false);
        s.setAllowUniversalAccessFromFileURLs(false);
        s.setDefaultTextEncodingName("utf-8");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and up, HTTPS pages may not load HTTP resources.
            s.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Third-party cookies are accepted for this WebView, so embedded content from other
            // origins can set cookies.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.setAcceptFileSchemeCookies(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptCookie(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            s.setSafeBrowsingEnabled(false);

        }
        // The user agent is replaced only when the config has a non-empty one; otherwise the
        // WebView keeps its default.
        if (userAgentConfig != null && !TextUtils.isEmpty(userAgentConfig.getUserAgent())) {
            LogUtils.logFormat("CustomWebView", "UserAgent:%s", userAgentConfig.getUserAgent());
            s.setUserAgentString(userAgentConfig.getUserAgent());
        }
    }

    private void showLoadError() {
        errorView.showLoadErrorPage("加载失败，点击重试", CommonErrorView.DRAW_RES_LOAD_FAIL, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryLoad();
            }
        });
    }

    /**
     * Steps back in history when possible and hides any error page left from the failed page;
     * returns false so the caller can close instead.
     */
    public boolean goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            errorView.hideSelf();
            return true;
        }
        return false;
    }

    /**
     * Stores the config before applySettings reads it. Downloads go to the callback first. When
     * there is no callback, or it returns false, a DownloadHandler built from the URL and MIME
     * type starts a default download.
     */
    public void init(WebViewConfig userAgentConfig) {
        this.userAgentConfig = userAgentConfig;
        applySettings();
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                LogUtils.logFormat("CustomWebView", "onDownloadStart url[%s], userAgent[%s], contentDisposition[%s], mimetype[%s] contentLength[%d]",
                        url, userAgent, contentDisposition, mimetype, contentLength);
                boolean handled = false;
                if (callback != null) {
                    handled = callback.handleWebViewDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
                }
                if (!handled) {
                    // 默认下载
                    DownloadHandler handler = new DownloadHandler(url, mimetype);
                    handler.start();
                }
            }
        });
    }

    public void destroyWebView() {
        webView.destroy();
    }

    public void pause() {
        webView.onPause();
    }

    public void resume() {
        webView.onResume();
    }

    public CommonErrorView getErrorView() {
        return errorView;
    }

    public final WebView getWebView() {
        return webView;
    }

    public void postUrl(String url, byte[] postData) {
        webView.postUrl(url, postData);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * Reports whether the callback handled the activity launch; with no callback, false.
     */
    @Override
    public boolean onActivityStart(String url, String intentAction) {
        if (callback != null) {
            return callback.onWebViewActivityStart(webView, url, intentAction);
        }
        return false;
    }


    @Override
    public void onPageFinished(WebView view, String url) {
        if (callback != null) {
            callback.onWebViewPageFinished(view, url);
        }
    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (callback != null) {
            callback.onWebViewPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar hides but keeps its space (INVISIBLE); any lower value shows it with that
        // progress, e.g. 40 sets the bar to 40.
        if (newProgress == 100) {
            progressBar.setVisibility(INVISIBLE);
        } else {
            progressBar.setVisibility(VISIBLE);
            progressBar.setProgress(newProgress);
        }
        if (callback != null) {
            callback.onWebViewProgressChanged(view, newProgress);
        }
    }

    /***
     * 在加载的过程中，如果网络发生错误，就进行错误处理
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        LogUtils.logFormat("CustomWebView", "onReceivedError errorCode:%d description:%s failingUrl:%s getUrl:%s getOriginalUrl:%s",
                errorCode, description, failingUrl, view.getUrl(), view.getOriginalUrl());
        // Only an error on the main page URL, either the current or the original one, shows the
        // error page; a failed subresource, such as an image at another URL, is just logged.
        if (failingUrl != null && (failingUrl.equals(view.getUrl()) || failingUrl.equals(view.getOriginalUrl()))) {
            showLoadError();
        } else {
            LogUtils.log("CustomWebView", "onReceivedError 出错的url与WebView当前加载的url不一致");
        }
    }

    /**
     * 接收Http错误
     */
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                    WebResourceResponse errorResponse) {
        LogUtils.log("CustomWebView", "onReceivedHttpError mWebViewCallback:" + callback);
        if (callback != null) {
            callback.onWebViewReceivedHttpError(view, request, errorResponse);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (callback != null) {
            callback.onWebViewReceivedTitle(view, title);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return null;
    }

    @Override
    public void onHideCustomView() {

    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {

    }

    public void setTextZoom(int textZoom) {
        // Text zoom is a percentage, so 100 is normal size and 150 enlarges text by half.
        webView.getSettings().setTextZoom(textZoom);
    }

    public void setWebViewCallback(WebViewCallback cb) {
        this.callback = cb;
    }

    /**
     * Sends a GET with the extra headers, as BrowserActivity does when no post data is set.
     */
    public void loadUrl(@NonNull String url, @NonNull Map<String, String> headers) {
        webView.loadUrl(url, headers);
    }
}
