/*
 * Wraps a WebView, a progress bar and an error page in one FrameLayout and configures the WebView
 * once in the constructor. MyWebChromeClient and MyWebViewClient call back into this view, which
 * updates the progress bar or the error page and passes progress, titles, link launches and
 * downloads on to an optional WebViewCallback. mErrorPageIsShowing is shared by showErrorPage, the
 * retry click and onBackPressed so the error page is shown or hidden once. The host must call
 * onCreate to install the download listener, and onResume, onPause and onDestroy to mirror its own
 * lifecycle.
 */
package ticl.h.h.h.h.infostream.browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import ticl.sdk.lib.base.feed.infostream.R;
import ticl.sdk.lib.base.feed.infostream.common.debug.DebugLogUtil;
import ticl.sdk.lib.base.feed.infostream.common.network.utils.NetWorkUtils;
import ticl.sdk.lib.base.feed.infostream.widget.NewsCardPagerErrorView;

public class CustomWebView extends FrameLayout implements MyWebViewClient.WebViewClientCallback, MyWebChromeClient.WebChromeClientCallback {
    static final String TAG = "CustomWebView";

    /**
     * Final and taken from the inflated layout, so getWebView returns the same instance for the
     * life of this view.
     */
    private final WebView mWebView;
    private MyWebChromeClient mMyWebChromeClient;
    private MyWebViewClient mMyWebViewClient;
    /**
     * True from showErrorPage until a successful retry or a back navigation clears it.
     */
    private boolean mErrorPageIsShowing = false;
    private ProgressBar mProgressBar;
    /**
     * May stay null; every forwarding method checks it first, so events are dropped until
     * setWebViewCallback runs.
     */
    private WebViewCallback mWebViewCallback;
    private NewsCardPagerErrorView mErrorPage;

    public CustomWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this FrameLayout itself, so the findViewById calls below search the
        // children just added.
        inflate(context, R.layout.smart_info_custom_web_view, this);
        mWebView = findViewById(R.id.wv);
        mProgressBar = findViewById(R.id.webview_progress_bar);
        mErrorPage = findViewById(R.id.errorPage);

        // Both clients get this view as their callback and are set before any load, so events from
        // the first page already reach it.
        mMyWebChromeClient = new MyWebChromeClient(this);
        mWebView.setWebChromeClient(mMyWebChromeClient);
        mMyWebViewClient = new MyWebViewClient(context, this);
        mWebView.setWebViewClient(mMyWebViewClient);
        setWebViewSettings();
    }

    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object object,String InterfaceName){
        mWebView.addJavascriptInterface(object,InterfaceName);
    }

    private void hideErrorPage() {
        mErrorPage.setGone();
    }

    /**
     * Reached only from the error page's click. With no network it keeps the error page and shows
     * a long toast; otherwise it reloads the current page, hides the error page and clears the
     * flag.
     */
    private void reloadWhenCLickErrorPage() {
        if (mErrorPageIsShowing) {
            if (NetWorkUtils.isNetworkAvailable(getContext())) {
                mWebView.reload();
                hideErrorPage();
                mErrorPageIsShowing = false;
            } else {
                Toast.makeText(getContext(), "请检查网络设置", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void setWebViewSettings() {
        // Private app directory, used here only as the geolocation database path below.
        String dbPath = getContext().getDir("database", Context.MODE_PRIVATE).getPath();
        final WebSettings webSettings = mWebView.getSettings();
        // JavaScript, DOM storage and database support let script-driven pages work, and wide
        // viewport plus overview mode fit the page width to the screen.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // 设置支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);//不显示webview缩放按钮

        webSettings.setDomStorageEnabled(true);

        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(dbPath);

        webSettings.setPluginState(WebSettings.PluginState.ON);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webSettings.setMediaPlaybackRequiresUserGesture(false);

        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // 设置编码格式
        webSettings.setDefaultTextEncodingName("utf-8");

        // Lollipop and later: allow passive mixed content only and accept cookies, including third-party ones
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
            CookieManager.setAcceptFileSchemeCookies(true);
            CookieManager.getInstance().setAcceptCookie(true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webSettings.setSafeBrowsingEnabled(false);
        }
    }

    private void showErrorPage() {
        // Returns early when the page is already up, so repeated error callbacks install a single
        // click listener.
        if (mErrorPageIsShowing) {
            return;
        }
        mErrorPage.showLoadErrorPage(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadWhenCLickErrorPage();
            }
        });

        mErrorPageIsShowing = true;
    }

    public final WebView getWebView() {
        return mWebView;
    }

    public void loadUrl(@NonNull String url, @NonNull Map<String, String> additionalHttpHeaders) {
        mWebView.loadUrl(url, additionalHttpHeaders);
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    @Override
    public boolean onActivityStart(String url, String type) {
        if (null != mWebViewCallback) {
            return mWebViewCallback.onWebViewActivityStart(url, type);
        }

        return false;
    }

    /**
     * Returns true when it consumed the press by going back one history entry; the error page
     * belonged to the page being left, so it is hidden. A false result lets the caller handle the
     * press.
     */
    public boolean onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            if (mErrorPageIsShowing) {
                hideErrorPage();
                mErrorPageIsShowing = false;
            }
            return true;
        }

        return false;
    }

    public void onCreate() {
        // Registered here rather than in the constructor, so downloads started before the host
        // calls onCreate are not reported to the callback.
        mWebView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                DebugLogUtil.d(TAG, "onDownloadStart url[%s], userAgent[%s], contentDisposition[%s], mimetype[%s] contentLength[%d]",
                        url, userAgent, contentDisposition, mimetype, contentLength);

                if (null != mWebViewCallback) {
                    mWebViewCallback.handleWebViewDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
                }
            }
        });
    }

    public void onDestroy() {
        // The WebView cannot be used again after destroy, so this belongs at the end of the host's
        // lifecycle.
        mWebView.destroy();
    }

    public void onPause() {
        mWebView.onPause();
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        // At 100 the load is done and the bar hides while keeping its layout space; any lower
        // value, e.g. 40, shows the bar with progress set to 40.
        if (newProgress == 100) {
            mProgressBar.setVisibility(INVISIBLE);
        } else {
            mProgressBar.setVisibility(VISIBLE);
            mProgressBar.setProgress(newProgress);
        }

        if (null != mWebViewCallback) {
            mWebViewCallback.onWebViewProgressChanged(webView, newProgress);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String errorDescription, String failingUrl) {
        DebugLogUtil.d(TAG, "onReceivedError errorCode:%d description:%s failingUrl:%s getUrl:%s getOriginalUrl:%s", errorCode, errorDescription, failingUrl, view.getUrl(), view.getOriginalUrl());


        // Only errors for the page itself bring up the error page. A failing subresource such as
        // an image has a URL different from getUrl and getOriginalUrl, and a null failingUrl
        // matches nothing, so both are only logged.
        if (failingUrl != null && (failingUrl.equals(view.getUrl()) || failingUrl.equals(view.getOriginalUrl()))) {

            showErrorPage();
        } else {
            DebugLogUtil.d(TAG, "onReceivedError 出错的url与WebView当前加载的url不一致");
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        if (null != mWebViewCallback) {
            mWebViewCallback.onWebViewReceivedTitle(webView, title);
        }
    }

    public void onResume() {
        mWebView.onResume();
    }

    public void setWebViewCallback(WebViewCallback webViewCallback) {
        mWebViewCallback = webViewCallback;
    }

    /**
     * Plain WebView subclass with the two-argument constructor that layout inflation calls; it
     * adds no behaviour of its own.
     */
    public static class SimpleWebView extends WebView {
        public SimpleWebView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

}
