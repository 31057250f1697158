/*
 * Wraps a WebView, a progress bar and an error page in one inflated layout and applies the WebView
 * settings once at construction. Events from MyWebChromeClient and MyWebViewClient come back
 * through this view and go on to a single WebViewCallback set by the host. The mErrorPageIsShowing
 * flag ties the error page to navigation: a load error for the current page shows it, and a
 * successful retry or a back step hides it. The view does not observe the lifecycle itself, so the
 * host must forward onCreate, onPause, onResume, onDestroy and back presses.
 */
package ticl.h.h.h.h.a.infostream.browser;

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

import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.a.infostream.common.network.utils.NetWorkUtils;
import ticl.h.h.h.h.a.infostream.widget.NewsCardPagerErrorView;
import ticl.h.h.h.h.infostream.R;

public class CustomWebView extends FrameLayout implements MyWebViewClient.WebViewClientCallback, MyWebChromeClient.WebChromeClientCallback {
    static final String TAG = "CustomWebView";
    /**
     * Keeps the error page from being shown twice for one failure; only a reload with the network
     * up or a back step clears it.
     */
    private boolean mErrorPageIsShowing = false;
    private NewsCardPagerErrorView mErrorPage;
    private MyWebChromeClient mMyWebChromeClient;
    private MyWebViewClient mMyWebViewClient;
    private ProgressBar mProgressBar;
    private final WebView mWebView;
    private WebViewCallback mWebViewCallback;

    /**
     * The (Context, AttributeSet) constructor lets the layout inflater create this view from XML.
     * inflate attaches the child layout to this frame first, because the findViewById lookups
     * below would return null without it. Both clients get this view as their callback.
     */
    public CustomWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.smart_info_custom_web_view, this);
        mWebView = findViewById(R.id.wv);
        mProgressBar = findViewById(R.id.webview_progress_bar);
        mErrorPage = findViewById(R.id.errorPage);
        mMyWebChromeClient = new MyWebChromeClient(this);
        mWebView.setWebChromeClient(mMyWebChromeClient);
        mMyWebViewClient = new MyWebViewClient(context, this);
        mWebView.setWebViewClient(mMyWebViewClient);
        setWebViewSettings();
    }

    private void hideErrorPage() {
        mErrorPage.setGone();
    }

    /**
     * Runs when the error page is tapped. If the network check passes, it reloads and hides the
     * page. If the device is offline, it only shows a toast and leaves the page and the flag
     * unchanged. Taps after the page is hidden do nothing.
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

    /**
     * JavaScript, DOM storage and database storage are enabled for script-driven pages. Zoom works
     * by gesture while the on-screen zoom buttons stay hidden.
     */
    private void setWebViewSettings() {
        String str = getContext().getDir("database", 0).getPath();
        WebSettings ws = mWebView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setDatabaseEnabled(true);
        ws.setAppCacheEnabled(true);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);
        ws.setDisplayZoomControls(false);
        ws.setDomStorageEnabled(true);
        ws.setGeolocationEnabled(true);
        ws.setGeolocationDatabasePath(str);
        ws.setPluginState(WebSettings.PluginState.ON);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        ws.setMediaPlaybackRequiresUserGesture(false);
        ws.setAllowFileAccess(true);
        ws.setAllowFileAccessFromFileURLs(false);
        ws.setAllowUniversalAccessFromFileURLs(false);
        ws.setDefaultTextEncodingName("utf-8");
        // The mixed-content and cookie calls exist only from API 21, so older devices keep the
        // defaults. The call in the next block needs API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
            CookieManager.setAcceptFileSchemeCookies(true);
            CookieManager.getInstance().setAcceptCookie(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ws.setSafeBrowsingEnabled(false);
        }
    }

    /**
     * A second error while the page is already up returns here without registering a new click
     * listener.
     */
    private void showErrorPage() {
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

    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object object, String name) {
        mWebView.addJavascriptInterface(object, name);
    }

    public final WebView getWebView() {
        return mWebView;
    }

    public void loadUrl(final String url) {
        mWebView.loadUrl(url);
    }

    @Override
    public boolean onActivityStart(String url, String urls) {
        return mWebViewCallback != null && mWebViewCallback.onWebViewActivityStart(url, urls);
    }

    /**
     * Returns true when the key was used to go back one page. The error page belonged to the
     * failed page, so it is hidden on the way back. With no history it returns false so the
     * activity can close.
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

    /**
     * Downloads are reported only after the host calls this. The listener reads mWebViewCallback
     * at download time, so it does not matter whether setWebViewCallback came before or after. The
     * result of handleWebViewDownloadStart is not used.
     */
    public void onCreate() {
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                DebugLogUtil.d(TAG, "onDownloadStart url[%s], userAgent[%s], contentDisposition[%s], mimetype[%s] contentLength[%d]", url, userAgent, contentDisposition, mimetype, contentLength);
                if (null != mWebViewCallback) {
                    mWebViewCallback.handleWebViewDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
                }
            }
        });
    }

    /**
     * The WebView must not be used after destroy; BrowserActivity calls this from its own
     * onDestroy.
     */
    public void onDestroy() {
        mWebView.destroy();
    }

    public void onPause() {
        mWebView.onPause();
    }

    /**
     * progress runs from 0 to 100. A value of 40 shows the bar filled to 40, and 100 makes it
     * INVISIBLE, which keeps its layout space. Each value is then passed on to the callback.
     */
    @Override
    public void onProgressChanged(WebView view, int progress) {
        if (progress == 100) {
            mProgressBar.setVisibility(INVISIBLE);
        } else {
            mProgressBar.setVisibility(VISIBLE);
            mProgressBar.setProgress(progress);
        }
        if (null != mWebViewCallback) {
            mWebViewCallback.onWebViewProgressChanged(view, progress);
        }
    }

    /**
     * The error page is shown only when the failing URL equals the view's current or original URL.
     * An error for any other URL, or with a null failingUrl, is only logged.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        DebugLogUtil.d(TAG, "onReceivedError errorCode:%d description:%s failingUrl:%s getUrl:%s getOriginalUrl:%s", errorCode, description, failingUrl, view.getUrl(), view.getOriginalUrl());
        if (failingUrl != null &&
                (failingUrl.equals(view.getUrl()) || failingUrl.equals(view.getOriginalUrl()))) {
            showErrorPage();
        } else {
            DebugLogUtil.d(TAG, "onReceivedError 出错的url与WebView当前加载的url不一致");
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (null != mWebViewCallback) {
            mWebViewCallback.onWebViewReceivedTitle(view, title);
        }
    }

    public void onResume() {
        mWebView.onResume();
    }

    /**
     * Holds one callback only; a new one replaces the old. null is accepted because every forward
     * checks for it.
     */
    public void setWebViewCallback(WebViewCallback webViewCallback) {
        mWebViewCallback = webViewCallback;
    }

    public void loadUrl(@NonNull String url, @NonNull Map<String, String> additionalHttpHeaders) {
        mWebView.loadUrl(url, additionalHttpHeaders);
    }

    /**
     * A plain WebView subclass with only the XML inflation constructor.
     */
    public static class SimpleWebView extends WebView {

        public SimpleWebView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
