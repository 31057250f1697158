/*
 * Wraps a WebView inside a FrameLayout together with a progress bar and an error page.
 * MyWebChromeClient and MyWebViewClient report back to this view through their callback
 * interfaces. This view updates its own widgets and forwards progress, titles, activity starts and
 * downloads to the WebViewCallback set by the host. The host must call setWebViewCallback, then
 * onCreate, and pass on onResume, onPause and onDestroy. The mErrorPageIsShowing flag is shared by
 * error display, back navigation and reload, and it keeps the error page from being shown twice.
 */
package tibl.sdk.lib.news.feed.core.infostream.browser;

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

import tibl.sdk.lib.news.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.news.feed.core.infostream.common.network.utils.NetWorkUtils;
import app.feed.news.core.lib.ui.infostream.widget.NewsCardPagerErrorView;
import tibl.sdk.lib.news.feed.infostream.R;

public class CustomWebView extends FrameLayout implements MyWebViewClient.WebViewClientCallback, MyWebChromeClient.WebChromeClientCallback {
    static final String TAG = "CustomWebView";

    private final WebView mWebView;
    private MyWebChromeClient mMyWebChromeClient;
    private MyWebViewClient mMyWebViewClient;
    private ProgressBar mProgressBar;

    private WebViewCallback mWebViewCallback;

    /**
     * True from showErrorPage until back navigation or a successful retry hides the page. It
     * guards against stacking error views and against reloading when no error is shown.
     */
    private boolean mErrorPageIsShowing = false;

    private NewsCardPagerErrorView mErrorPage;

    /**
     * The layout is inflated into this FrameLayout itself, so it must contain wv,
     * webview_progress_bar and errorPage. Both clients are attached before the settings are
     * applied and before any load.
     */
    public CustomWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.smart_info_custom_web_view, this);
        mWebView = (WebView) findViewById(R.id.wv);
        mProgressBar = findViewById(R.id.webview_progress_bar);
        mErrorPage = findViewById(R.id.errorPage);

        mMyWebChromeClient = new MyWebChromeClient(this);
        mWebView.setWebChromeClient(mMyWebChromeClient);
        mMyWebViewClient = new MyWebViewClient(context, this);
        mWebView.setWebViewClient(mMyWebViewClient);

        setWebViewSettings();
    }

    public final WebView getWebView(){
        return mWebView;
    }

    /**
     * Must be called for downloads to reach the host. Until it runs, the WebView has no download
     * listener. The callback's boolean result is discarded.
     */
    public void onCreate() {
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

    public void onResume() {
        mWebView.onResume();
    }

    public void onPause() {
        mWebView.onPause();
    }

    /**
     * Destroys the inner WebView. Any later load or lifecycle call on this view would act on a
     * destroyed WebView.
     */
    public void onDestroy() {
        mWebView.destroy();
    }

    /**
     * Returns true when a history entry was consumed. The error page is hidden because it belonged
     * to the page being left.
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

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar is hidden but keeps its space (INVISIBLE). For example, progress 40 shows
        // the bar filled to 40.
        if (newProgress == 100) {
            mProgressBar.setVisibility(View.INVISIBLE);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(newProgress);
        }
        if (mWebViewCallback != null) {
            mWebViewCallback.onWebViewProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView viewFrom, String title) {
        if (mWebViewCallback != null) {
            mWebViewCallback.onWebViewReceivedTitle(viewFrom, title);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        DebugLogUtil.d(TAG, "onReceivedError errorCode:%d description:%s failingUrl:%s getUrl:%s getOriginalUrl:%s",
                errorCode, description, failingUrl, view.getUrl(), view.getOriginalUrl());
        // Only errors for the main page show the error view, checked against both the current and
        // the original URL, which can differ after a redirect. A failing sub-resource such as an
        // image on another URL is only logged.
        if (failingUrl != null && (failingUrl.equals(view.getUrl()) || failingUrl.equals(view.getOriginalUrl()))) {
            showErrorPage();
        } else {
            DebugLogUtil.d(TAG, "onReceivedError 出错的url与WebView当前加载的url不一致");
        }
    }

    public void setWebViewCallback(WebViewCallback webViewCallback) {
        mWebViewCallback = webViewCallback;
    }

    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object object, String name) {
        mWebView.addJavascriptInterface(object, name);
    }

    private void setWebViewSettings() {
        // A private app directory holds the geolocation database set below.
        String datePath = getContext().getDir("database", Context.MODE_PRIVATE).getPath();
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
        webSettings.setGeolocationDatabasePath(datePath);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setAllowFileAccess(true);
        // File URLs may be loaded, but scripts in them cannot read other files or other origins.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 2 is MIXED_CONTENT_COMPATIBILITY_MODE, so HTTPS pages may load only passive HTTP
            // content such as images.
            webSettings.setMixedContentMode(2);
            // These cookie settings apply only on API 21 and later. setAcceptFileSchemeCookies is
            // static, so it affects the whole app and not just this view.
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
            CookieManager.setAcceptFileSchemeCookies(true);
            CookieManager.getInstance().setAcceptCookie(true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webSettings.setSafeBrowsingEnabled(false);
        }
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    public void loadUrl(@NonNull String url, @NonNull Map<String, String> additionalHttpHeaders) {
        mWebView.loadUrl(url, additionalHttpHeaders);
    }

    /**
     * With no host callback the start is reported as not handled.
     */
    @Override
    public boolean onActivityStart(String targetUrl, String from) {
        if (mWebViewCallback != null) {
            return mWebViewCallback.onWebViewActivityStart(targetUrl, from);
        }
        return false;
    }

    /**
     * This method does nothing while the error page is already up. Otherwise it shows the page
     * with a retry click handler and sets the flag.
     */
    private void showErrorPage() {
        if (mErrorPageIsShowing) {
            return;
        } else {
            mErrorPage.showLoadErrorPage(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    reloadWhenCLickErrorPage();
                }
            });
            mErrorPageIsShowing = true;
        }
    }

    private void hideErrorPage() {
        mErrorPage.setGone();
    }

    /**
     * A click reloads only while the error is showing and the network is available. Offline, a
     * toast asks the user to check network settings and the error page stays up.
     */
    private void reloadWhenCLickErrorPage() {
        if (mErrorPageIsShowing) {
            if (NetWorkUtils.isNetworkAvailable(getContext())) {
                mWebView.reload();
                hideErrorPage();
                mErrorPageIsShowing = false;
            } else {
                Toast.makeText(getContext(), ("请检查网络设置"), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Adds nothing beyond the (Context, AttributeSet) constructor, which layout inflation needs to
     * build a WebView subclass from XML.
     */
    public static class SimpleWebView extends WebView {
        public SimpleWebView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

}
