/*
 * Wraps a platform WebView in a FrameLayout together with a progress bar and an error page. The
 * same instance receives the callbacks of both MyWebChromeClient and MyWebViewClient. Page
 * progress drives the bar, and a load error for the current URL shows the error page. Retries,
 * back presses and title events pass through this class before they reach the outside
 * WebViewCallback. mErrorPageIsShowing tracks the error page: showErrorPage sets it, and the retry
 * and back paths clear it. The host must call onCreate, onPause, onResume and onDestroy from its
 * own lifecycle, as BrowserActivity does.
 */
package ticl.smart.sdk.news.lib.infostream.browser;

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

import ticl.smart.sdk.news.lib.infostream.R;
import ticl.smart.sdk.news.lib.infostream.common.debug.DebugLogUtil;
import ticl.smart.sdk.news.lib.infostream.common.network.utils.NetWorkUtils;
import ticl.h.h.h.h.infostream.widget.NewsCardPagerErrorView;

public class CustomWebView extends FrameLayout implements MyWebViewClient.WebViewClientCallback,MyWebChromeClient.WebChromeClientCallback{
    static final String TAG = "CustomWebView";

    /**
     * Set once in the constructor from the inflated layout. getWebView exposes it to callers that
     * need the full WebView API.
     */
    private final WebView mWebView;
    private WebViewCallback mWebViewCallback;
    private ProgressBar mProgressBar;
    /**
     * Keeps showErrorPage from setting up the error page twice, and tells the retry and back paths
     * whether an error page needs clearing.
     */
    private boolean mErrorPageIsShowing = false;
    private NewsCardPagerErrorView mErrorPage;

    private MyWebChromeClient mMyWebChromeClient;
    private MyWebViewClient mMyWebViewClient;

    public CustomWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this view itself, so the findViewById calls below search this layout.
        FrameLayout.inflate(context,R.layout.smart_info_custom_web_view,this);
        mWebView = findViewById(R.id.wv);
        mProgressBar = findViewById(R.id.webview_progress_bar);
        mErrorPage = findViewById(R.id.errorPage);

        // Both clients get this instance as their callback, so page events arrive in the override
        // methods below.
        mMyWebChromeClient = new MyWebChromeClient(this);
        mWebView.setWebChromeClient(mMyWebChromeClient);
        mMyWebViewClient = new MyWebViewClient(context, this);
        mWebView.setWebViewClient(mMyWebViewClient);
        setWebViewSettings();
    }

    private void setWebViewSettings() {
        // getDir creates the app-private "database" directory if it does not exist yet; its path
        // is passed to the geolocation database below.
        final String databasePath = getContext().getDir("database", Context.MODE_PRIVATE).getPath();
        WebSettings webSettings = mWebView.getSettings();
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
        // The mixed-content mode and these cookie calls are applied only from Lollipop on; older
        // devices skip them and keep their defaults.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            //对于5.0以上允许第三方cookie
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
            CookieManager.setAcceptFileSchemeCookies(true);
            CookieManager.getInstance().setAcceptCookie(true);
        }
        // setSafeBrowsingEnabled exists only from Oreo on, so the call is guarded.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            webSettings.setSafeBrowsingEnabled(false);
        }
    }

    private void showErrorPage() {
        // If the error page is already up, further errors do not register the click handler again.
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

    private void hideErrorPage() {
        mErrorPage.setGone();
    }

    private void reloadWhenCLickErrorPage() {
        // This acts only while the error page is up. With no network, the page stays visible and a
        // toast asks the user to check the network settings, so a later tap can retry.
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

    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object object, String name) {
        mWebView.addJavascriptInterface(object, name);
    }

    public final WebView getWebView() {
        return mWebView;
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    @Override
    public boolean onActivityStart(String url, String name) {
        if (mWebViewCallback != null) {
            return mWebViewCallback.onWebViewActivityStart(url, name);
        }
        return false;
    }

    public boolean onBackPressed() {
        // Going back also removes any error page, because that page belonged to the entry being
        // left.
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
        // The listener reads mWebViewCallback at download time, so the callback can be set before
        // or after this call.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                DebugLogUtil.d(TAG, "onDownloadStart url[%s], userAgent[%s], contentDisposition[%s], mimetype[%s] contentLength[%d]", url, userAgent, contentDisposition, mimetype, contentLength);
                if (mWebViewCallback != null) {
                    mWebViewCallback.handleWebViewDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
                }
            }
        });
    }

    public void onDestroy() {
        mWebView.destroy();
    }

    public void onPause() {
        mWebView.onPause();
    }

    public void onResume() {
        mWebView.onResume();
    }

    public void setWebViewCallback(WebViewCallback webViewCallback) {
        this.mWebViewCallback = webViewCallback;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar is hidden. Any other value shows it and sets the progress, so a new load
        // brings the bar back.
        if (newProgress == 100) {
            mProgressBar.setVisibility(INVISIBLE);
        } else {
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
        // The error page appears only when the failing URL equals the view's current URL or its
        // original URL. Errors for any other URL, or with a null failingUrl, are only logged.
        if (failingUrl != null && (failingUrl.equals(view.getUrl()) || failingUrl.equals(view.getOriginalUrl()))) {
            showErrorPage();
        } else {
            DebugLogUtil.d(TAG, "onReceivedError 出错的url与WebView当前加载的url不一致");
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (mWebViewCallback != null) {
            mWebViewCallback.onWebViewReceivedTitle(view, title);
        }
    }

    public void loadUrl(@NonNull String url, @NonNull Map<String, String> additionalHttpHeaders) {
        mWebView.loadUrl(url, additionalHttpHeaders);
    }

    /**
     * A plain WebView subclass with the two-argument constructor that layout inflation uses; it
     * adds no behavior.
     */
    public static class SimpleWebView extends WebView {

        public SimpleWebView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

    }
}
