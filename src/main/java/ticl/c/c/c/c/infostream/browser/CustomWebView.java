/*
 * Wraps a WebView with a progress bar and an error page, and relays web client events to a single
 * WebViewCallback. The constructor inflates the layout, installs MyWebChromeClient and
 * MyWebViewClient with this view as their callback, and applies the web settings. The owner must
 * call onCreate to install the download listener, and must forward onPause, onResume and
 * onDestroy. mErrorPageIsShowing tracks the error page: a load error for the page itself shows it
 * once, and going back or a reload from it hides it again.
 */
package ticl.c.c.c.c.infostream.browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.util.Map;

import ticl.c.c.c.c.infostream.R$id;
import ticl.c.c.c.c.infostream.R$layout;
import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.infostream.common.network.utils.NetWorkUtils;
import ticl.app.sdk.core.lib.infostream.widget.NewsCardPagerErrorView;

public class CustomWebView extends FrameLayout implements MyWebViewClient.WebViewClientCallback, MyWebChromeClient.WebChromeClientCallback {

    static final String TAG = "CustomWebView";
    /**
     * True from showErrorPage until onBackPressed or a reload from the error page hides the error
     * page again.
     */
    private boolean mErrorPageIsShowing = false;
    /**
     * May be null, so every relay checks it before calling.
     */
    private WebViewCallback mWebViewCallback;
    private final WebView mWebView;
    private ProgressBar mProgressBar;
    private NewsCardPagerErrorView mErrorPage;
    private MyWebChromeClient mMyWebChromeClient;

    private MyWebViewClient mMyWebViewClient;

    public CustomWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        FrameLayout.inflate(context, R$layout.smart_info_custom_web_view, this);
        mWebView = (WebView) findViewById(R$id.wv);
        mProgressBar = (ProgressBar) findViewById(R$id.webview_progress_bar);
        mErrorPage = (NewsCardPagerErrorView) findViewById(R$id.errorPage);
        mMyWebChromeClient = new MyWebChromeClient(this);
        // Both clients get this view as their callback, which is how progress, title, error and
        // activity-start events reach the methods below.
        mWebView.setWebChromeClient(mMyWebChromeClient);
        mMyWebViewClient = new MyWebViewClient(context, this);
        mWebView.setWebViewClient(mMyWebViewClient);
        setWebViewSettings();
    }

    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object object, String name) {
        mWebView.addJavascriptInterface(object, name);
    }

    public final WebView getWebView() {
        return mWebView;
    }

    private void hideErrorPage() {
        mErrorPage.setGone();
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    public void loadUrl(@NonNull String url, @NonNull Map<String, String> extraHeaders) {
        mWebView.loadUrl(url, extraHeaders);
    }

    /**
     * With no callback set, returns false.
     */
    @Override
    public boolean onActivityStart(String url, String id) {
        if (mWebViewCallback != null) {
            return mWebViewCallback.onWebViewActivityStart(url, id);
        }
        return false;
    }

    public boolean onBackPressed() {
        // The error page is hidden only when there is history to go back to. With no history it
        // returns false so the caller can close the screen.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            if (mErrorPageIsShowing) {
                hideErrorPage();
                mErrorPageIsShowing = false;
            }
            return true;
        } else {
            return false;
        }
    }

    public void onCreate() {
        // Until onCreate is called, downloads are not reported to the callback.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                DebugLogUtil.d(
                        TAG,
                        "onDownloadStart url[%s], userAgent[%s], contentDisposition[%s], mimetype[%s] contentLength[%d]",
                        url, userAgent, contentDisposition, mimetype, contentLength);

                if (mWebViewCallback != null) {
                    // The callback's return value is ignored here.
                    mWebViewCallback.handleWebViewDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
                }
            }
        });
    }

    public void onDestroy() {
        // After destroy this view's WebView must not be used again, so this call belongs last in
        // the owner's lifecycle.
        mWebView.destroy();
    }

    public void onPause() {
        mWebView.onPause();
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // 100 means the load is complete. INVISIBLE hides the bar but keeps its space in the
        // layout.
        if (newProgress == 100) {
            // 隐藏
            mProgressBar.setVisibility(INVISIBLE);
        } else {
            // 显示
            mProgressBar.setVisibility(VISIBLE);
            mProgressBar.setProgress(newProgress);
        }

        if (mWebViewCallback != null) {
            mWebViewCallback.onWebViewProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        DebugLogUtil.d(TAG, "onReceivedError errorCode:%d description:%s failingUrl:%s getUrl:%s getOriginalUrl:%s", errorCode, description, failingUrl, view.getUrl(), view.getOriginalUrl());

        // Only errors for the page itself count: failingUrl must equal the current or the original
        // URL. For example, a failed image on a page that loaded fine has a different failingUrl
        // and is only logged. A null failingUrl is also ignored.
        if (failingUrl == null || !(failingUrl.equals(view.getUrl()) || failingUrl.equals(view.getOriginalUrl()))) {
            DebugLogUtil.d(TAG, "onReceivedError 出错的url与WebView当前加载的url不一致");
            return;
        }
        //--------------在下面是真正的Error--------------
        showErrorPage();
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (mWebViewCallback != null) {
            mWebViewCallback.onWebViewReceivedTitle(view, title);
        }
    }

    public void onResume() {
        mWebView.onResume();
    }

    /**
     * 重新加载界面
     */
    private void reloadWhenCLickErrorPage() {
        // Clicks do nothing unless the error page is up. When the network is down, a toast is
        // shown and the error page stays, so the user can tap again.
        if (mErrorPageIsShowing) {
            boolean isNetWorkAvailable = NetWorkUtils.isNetworkAvailable(getContext());
            if (isNetWorkAvailable) {
                // Reloads first, then hides the error page and clears the flag. A new error during
                // the reload calls showErrorPage again.
                mWebView.reload();
                hideErrorPage();
                mErrorPageIsShowing = false;
            } else {
                Toast.makeText(getContext(), "请检查网络设置", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void setWebViewSettings() {
        Context context = getContext();
        // Points the geolocation database at the app's private "database" directory.
        String dbPath = context.getDir("database", Context.MODE_PRIVATE).getPath();
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setUseWideViewPort(true);
        //加载出的页面是全屏的
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        //在原生的浏览器中，缩放UI不显示了，只支持手指缩放
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath(dbPath);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // These three calls switch off file URL access from pages.
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setDefaultTextEncodingName("utf-8");

        // The mixed-content mode and CookieManager.setAcceptThirdPartyCookies were added in API
        // 21, so older devices skip this block.
        if (Build.VERSION.SDK_INT >= 21) {
            // 2 is MIXED_CONTENT_COMPATIBILITY_MODE, so only passive http content such as images
            // loads inside https pages.
            settings.setMixedContentMode(2);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
            cookieManager.setAcceptFileSchemeCookies(true);
            cookieManager.setAcceptCookie(true);
        }

        if (Build.VERSION.SDK_INT >= 26) {
            // setSafeBrowsingEnabled exists from API 26 on.
            settings.setSafeBrowsingEnabled(false);
        }
    }

    public void setWebViewCallback(WebViewCallback webViewCallback) {
        mWebViewCallback = webViewCallback;
    }

    private void showErrorPage() {
        // The guard keeps repeated errors from showing the error page again and setting a new
        // click listener.
        if (mErrorPageIsShowing) {
            return;
        }
        //  error-debug 展示 error-page
        mErrorPage.showLoadErrorPage(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // error page 的点击事件
                reloadWhenCLickErrorPage();
            }
        });
        mErrorPageIsShowing = true;
    }

    /**
     * A plain WebView subclass with the two-argument constructor that XML inflation needs.
     */
    public static class SimpleWebView extends WebView {

        public SimpleWebView(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
        }
    }
}
