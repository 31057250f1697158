/*
 * Wraps a WebView in a frame with a progress bar and an error page, and handles callbacks from
 * both its chrome client and its view client. Progress events drive the bar, while titles and
 * activity starts are passed to the optional WebViewCallback. A load error for the page currently
 * loaded shows the error page, and a tap on it reloads when the network is up. mErrorPageIsShowing
 * tracks that page across showErrorPage, the retry tap and back navigation. The host calls
 * onCreate to install the download listener and passes on pause, resume and destroy.
 */
package tibl.sdk.core.feed.lib.app.infostream.browser;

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

import tibl.sdk.core.feed.lib.app.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.feed.lib.app.infostream.common.network.utils.NetWorkUtils;
import tibl.news.feed.sdk.core.base.infostream.widget.NewsCardPagerErrorView;
import tibl.sdk.core.feed.lib.infostream.R;

public class CustomWebView extends FrameLayout implements MyWebViewClient.WebViewClientCallback, MyWebChromeClient.WebChromeClientCallback {

    static final String TAG = "CustomWebView";

    private WebViewCallback mWebViewCallback;
    private final WebView mWebView;
    private MyWebChromeClient mMyWebChromeClient;
    private MyWebViewClient mMyWebViewClient;
    private ProgressBar mProgressBar;
    private NewsCardPagerErrorView mErrorPage;
    /**
     * Set when the error page appears, and cleared by a retry with the network up or by a back
     * step.
     */
    private boolean mErrorPageIsShowing = false;

    public CustomWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        FrameLayout.inflate(context, R.layout.smart_info_custom_web_view, this);
        mWebView = findViewById(R.id.wv);
        mProgressBar = findViewById(R.id.webview_progress_bar);
        mErrorPage = findViewById(R.id.errorPage);

        // Both clients hold this view as their callback, so their events come back through the
        // overrides below.
        mMyWebChromeClient = new MyWebChromeClient(this);
        mWebView.setWebChromeClient(mMyWebChromeClient);
        mMyWebViewClient = new MyWebViewClient(context, this);
        mWebView.setWebViewClient(mMyWebViewClient);

        setWebViewSettings();
    }

    private void reloadWhenCLickErrorPage() {
        // Acts only while the error page is up. With no network it shows a toast asking the user
        // to check network settings and leaves the page up, so a later tap can try again.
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

    private void hideErrorPage() {
        mErrorPage.setGone();
    }

    private void setWebViewSettings() {
        // getDir creates the private "database" directory if it is missing, and its path becomes
        // the geolocation database path.
        String databasePath = getContext().getDir("database", Context.MODE_PRIVATE).getPath();
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        // Built-in pinch zoom is on, but setDisplayZoomControls(false) hides the on-screen zoom
        // buttons.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath(databasePath);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Media may start playing without a user gesture.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // File access is turned off in all three forms: plain file access, file URLs reading other
        // files, and file URLs reaching any origin.
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setDefaultTextEncodingName("utf-8");

        if (Build.VERSION.SDK_INT >= 21) {
            // Lets https pages load only passive http resources and accept third-party cookies.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
            CookieManager.setAcceptFileSchemeCookies(true);
            CookieManager.getInstance().setAcceptCookie(true);
        }

        if (Build.VERSION.SDK_INT >= 26) {
            // Safe Browsing can only be set from API 26.
            settings.setSafeBrowsingEnabled(true);
        }
    }

    private void showErrorPage() {
        // The early return keeps a second error from registering the click listener again.
        if (mErrorPageIsShowing) return;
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

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    @Override
    public boolean onActivityStart(String url, String title) {
        if (mWebViewCallback != null) {
            return mWebViewCallback.onWebViewActivityStart(url, title);
        }
        return false;
    }

    public boolean onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            // Going back replaces the failed page, so the error page is hidden and its flag
            // cleared.
            if(mErrorPageIsShowing){
                hideErrorPage();
                mErrorPageIsShowing = false;
            }
            return true;
        }

        return false;
    }

    public void onCreate() {
        // The listener is installed only here, so downloads started before onCreate are not passed
        // on; the callback's boolean result is not read.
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

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar is hidden but keeps its space; a value such as 40 shows the bar at 40.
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

        DebugLogUtil.d(TAG, "onReceivedError errorCode:%d description:%s failingUrl:%s getUrl:%s getOriginalUrl:%s",
                errorCode, description, failingUrl, view.getUrl(), view.getOriginalUrl());
        // Only errors for the URL currently shown, or the one first requested, bring up the error
        // page. A failing resource at another URL, or a null failingUrl, is only logged.
        if (failingUrl == null || (!failingUrl.equals(view.getUrl()) && !failingUrl.equals(view.getOriginalUrl()))) {
            DebugLogUtil.d(TAG, "onReceivedError 出错的url与WebView当前加载的url不一致");
            return;
        }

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

    public void setWebViewCallback(WebViewCallback callback) {
        mWebViewCallback = callback;
    }


    public void loadUrl(@NonNull String url, @NonNull Map<String, String> additionalHttpHeaders) {
        mWebView.loadUrl(url, additionalHttpHeaders);
    }


    /**
     * A WebView subclass whose constructor takes the (Context, AttributeSet) pair used when
     * inflating from a layout.
     */
    public static class SimpleWebView extends WebView {

        public SimpleWebView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

    }

}
