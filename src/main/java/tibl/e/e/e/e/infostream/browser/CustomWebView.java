/*
 * Wraps a WebView, a progress bar and an error page in a FrameLayout inflated from a layout. The
 * constructor installs MyWebChromeClient and MyWebViewClient with this view as their callback and
 * applies the WebSettings. Those clients report progress, titles, errors and activity starts back
 * here; this view updates its own widgets and forwards the events to the one WebViewCallback set
 * by the host. mErrorPageIsShowing makes the error page appear once per failure and be hidden
 * again on back navigation or a successful retry. Hosts call onCreate to install the download
 * listener and forward onPause, onResume and onDestroy.
 */
package tibl.e.e.e.e.infostream.browser;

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

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.R$layout;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.network.utils.NetWorkUtils;
import tibl.sdk.lib.app.core.infostream.widget.NewsCardPagerErrorView;

public class CustomWebView extends FrameLayout implements MyWebViewClient.WebViewClientCallback, MyWebChromeClient.WebChromeClientCallback {

    static final String TAG = "CustomWebView";

    /**
     * Adds nothing beyond the (Context, AttributeSet) constructor that XML inflation uses.
     */
    public static class SimpleWebView extends WebView {

        public SimpleWebView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    private final WebView mWebView;
    private MyWebViewClient mMyWebViewClient;
    private MyWebChromeClient mMyWebChromeClient;
    private ProgressBar mProgressBar;
    private NewsCardPagerErrorView mErrorPage;
    private WebViewCallback mWebViewCallback;
    /**
     * True from showErrorPage until the page is hidden by a retry with network or by back
     * navigation.
     */
    private boolean mErrorPageIsShowing = false;

    public CustomWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this view as root attaches the children to it, so the findViewById calls
        // below find them.
        FrameLayout.inflate(context, R$layout.smart_info_custom_web_view, this);
        mWebView = (WebView) findViewById(R$id.wv);
        mProgressBar = (ProgressBar) findViewById(R$id.webview_progress_bar);
        mErrorPage = (NewsCardPagerErrorView) findViewById(R$id.errorPage);
        mMyWebChromeClient = new MyWebChromeClient(this);
        // Both clients get this view as their callback, which routes their events into the methods
        // below.
        mWebView.setWebChromeClient(mMyWebChromeClient);
        mMyWebViewClient = new MyWebViewClient(context, this);
        mWebView.setWebViewClient(mMyWebViewClient);
        setWebViewSettings();
    }

    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object object, String name) {
        mWebView.addJavascriptInterface(object, name);
    }

    private void hideErrorPage() {
        mErrorPage.setGone();
    }

    private void reloadWhenCLickErrorPage() {
        // Clicks act only while the error page is flagged as showing. Without network the page
        // stays and a toast asks the user to check the network settings, so a later tap can retry.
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
        // A private app directory named "database" serves as the geolocation database path.
        String dir = getContext().getDir("database", Context.MODE_PRIVATE).getPath();
        WebSettings webSettings = mWebView.getSettings();
        // 启用JavaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setUseWideViewPort(true);//自适应屏幕
        webSettings.setLoadWithOverviewMode(true);//自适应屏幕
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);//隐藏缩放按钮
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(dir);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // 设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // file: URLs may be loaded, but scripts on them can't read other file URLs or content from
        // other origins.
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // 设置默认编码
        webSettings.setDefaultTextEncodingName("utf-8");
        // The mixed-content and third-party-cookie calls need API 21, and safe browsing needs API
        // 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView,true);
            CookieManager.setAcceptFileSchemeCookies(true);
            CookieManager.getInstance().setAcceptCookie(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webSettings.setSafeBrowsingEnabled(true);
        }
    }

    private void showErrorPage() {
        // Stops repeated errors for one failure from showing the page again and re-registering the
        // retry listener.
        if (mErrorPageIsShowing) {
            return;
        }
        mErrorPage.showLoadErrorPage(new View.OnClickListener() {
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

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    public void loadUrl(@NonNull String url, @NonNull Map<String, String> additionalHttpHeaders) {
        mWebView.loadUrl(url, additionalHttpHeaders);
    }

    @Override
    public boolean onActivityStart(String url, String intentUrl) {
        if (mWebViewCallback != null) {
            return mWebViewCallback.onWebViewActivityStart(url, intentUrl);
        }
        return false;
    }

    public boolean onBackPressed() {
        // Returns true, consuming back, only when history exists. The error page is hidden because
        // goBack leaves the page that failed.
        boolean canGoB = mWebView.canGoBack();
        if (canGoB) {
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
        // Installed here rather than in the constructor, so downloads are forwarded only after the
        // host calls onCreate. The callback's return value is discarded.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                DebugLogUtil.d(TAG, "onDownloadStart url[%s], userAgent[%s], contentDisposition[%s], mimetype[%s] contentLength[%d]",
                        url, userAgent, contentDisposition, mimetype, contentLength);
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

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The bar is hidden only at exactly 100; for any other value, such as 42, it is shown and
        // set to that value.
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
    public void onReceivedError(WebView webView, int errorCode, String s, String failingUrl) {
        DebugLogUtil.d(TAG, "onReceivedError errorCode:%d description:%s failingUrl:%s getUrl:%s getOriginalUrl:%s",
                errorCode, s, failingUrl, webView.getUrl(), webView.getOriginalUrl());
        // The error page appears only when the failure is for the page's current or original URL.
        // Failures for other URLs, such as subresources, and a null failingUrl are only logged.
        if (failingUrl != null && (failingUrl.equals(webView.getUrl()) || failingUrl.equals(webView.getOriginalUrl()))) {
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

    public void onResume() {
        mWebView.onResume();
    }

    /**
     * Only one callback is kept, so a second call replaces the first. null is allowed because
     * every forwarder checks for it.
     */
    public void setWebViewCallback(WebViewCallback webViewCallback) {
        mWebViewCallback = webViewCallback;
    }
}
