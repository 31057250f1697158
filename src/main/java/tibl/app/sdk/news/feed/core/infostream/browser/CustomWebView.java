/*
 * Wraps a WebView, a progress bar and an error page that are inflated from one layout. It installs
 * MyWebViewClient and MyWebChromeClient with itself as their callback, so page events travel from
 * the client to this view and then on to the host's WebViewCallback. mErrorPageIsShowing tracks
 * the error overlay: a load error for the current URL sets it, and a successful retry tap or a
 * back navigation clears it. The host must call onCreate to install the download listener. It must
 * also forward onPause, onResume and onDestroy.
 */
package tibl.app.sdk.news.feed.core.infostream.browser;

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

import tibl.app.sdk.news.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.news.feed.core.infostream.common.network.utils.NetWorkUtils;
import tibl.sdk.news.feed.core.main.infostream.widget.NewsCardPagerErrorView;
import tibl.app.sdk.news.feed.infostream.R;

public class CustomWebView extends FrameLayout implements MyWebViewClient.WebViewClientCallback, MyWebChromeClient.WebChromeClientCallback {
    static final String TAG = "CustomWebView";

    private MyWebViewClient mMyWebViewClient;
    private MyWebChromeClient mMyWebChromeClient;

    private ProgressBar mProgressBar;
    /**
     * Final, because the constructor resolves it once from the inflated layout.
     */
    private final WebView mWebView;
    private NewsCardPagerErrorView mErrorPage;

    /**
     * Keeps the error page from being shown twice, since showErrorPage returns early while it is
     * true.
     */
    private boolean mErrorPageIsShowing = false;
    /**
     * May be null. Every forward checks for null first, so events are simply dropped until a
     * callback is set.
     */
    private WebViewCallback mWebViewCallback;

    public CustomWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout's children directly, so the
        // findViewById calls below resolve them.
        FrameLayout.inflate(context, R.layout.smart_info_custom_web_view, this);
        mWebView = findViewById(R.id.wv);
        mProgressBar = findViewById(R.id.webview_progress_bar);
        mErrorPage = findViewById(R.id.errorPage);

        //初始化浏览器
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
     * Does nothing unless the error page is up. When the network is back it reloads, hides the
     * page and clears the flag. Otherwise it only shows a toast and leaves the page in place, so
     * the user can tap again.
     */
    private void reloadWhenCLickErrorPage() {
        if (mErrorPageIsShowing) {//如果是网络问题，需要点击屏幕后,加载错误页面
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
        // getDir creates the private "database" directory if needed. Its path becomes the
        // geolocation database location.
        String databasePath = getContext().getDir("database", Context.MODE_PRIVATE).getPath();
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);// 启用支持应用缓存，APPCache 缓存 Browser cache 缓存
        webSettings.setUseWideViewPort(true);// 启用 js 支持的 meta viewport 属性
        webSettings.setLoadWithOverviewMode(true);// 启用适配手机成比例显示
        webSettings.setSupportZoom(true);// 支持缩放
        webSettings.setBuiltInZoomControls(true);// 设置内置的缩放控件
        webSettings.setDisplayZoomControls(false);// 不显示缩放比例的控件
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(databasePath);
        // 启用插件支持。
        webSettings.setPluginState(WebSettings.PluginState.ON);
        //缓存模式设置
        // android.webkit.WebSettings.LOAD_DEFAULT ：根据cache-control决定是否从网络上取数据。
        // android.webkit.WebSettings.LOAD_CACHE_ONLY ：只从缓存取数据，
        // android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK:只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
        // android.webkit.WebSettings.LOAD_NO_CACHE:不使用缓存，只从网络获取数据.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setMediaPlaybackRequiresUserGesture(false);// 播放视频自动
        webSettings.setAllowFileAccess(true);
        // File URLs may still be loaded (setAllowFileAccess), but script in them cannot read other
        // files or other origins.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        // The mixed-content mode and the per-WebView third-party cookie API exist only from API
        // 21.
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


    /**
     * The tap listener passed to the error page retries through reloadWhenCLickErrorPage.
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
        // The object is exposed to page script under the given name as a global.
        mWebView.addJavascriptInterface(object, name);
    }

    public final WebView getWebView() {
        return this.mWebView;
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    public void loadUrl(@NonNull String url, @NonNull Map<String, String> additionalHttpHeaders) {
        mWebView.loadUrl(url, additionalHttpHeaders);
    }

    @Override
    public boolean onActivityStart(String uri, String content) {
        // Returns the host's answer, and false when no callback is set. On false, MyWebViewClient
        // launches the link itself.
        if (mWebViewCallback != null) {
            return mWebViewCallback.onWebViewActivityStart(uri, content);
        }
        return false;
    }

    public boolean onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            // The error page belonged to the page being left, so it is hidden when going back.
            // Back is only consumed when there was history.
            if (mErrorPageIsShowing) {
                hideErrorPage();
                mErrorPageIsShowing = false;
            }
            return true;
        }
        return false;
    }

    public void onCreate() {
        // The listener reads mWebViewCallback when each download starts, so the callback can be
        // set before or after this call.
        mWebView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                DebugLogUtil.d(TAG, "onDownloadStart url[%s], userAgent[%s], contentDisposition[%s], mimetype[%s] contentLength[%d]",
                        url, userAgent, contentDisposition, mimetype, contentLength);
                if (mWebViewCallback != null) {
                    mWebViewCallback.handleWebViewDownloadStart(url, userAgent, contentDisposition,
                            mimetype, contentLength);
                }
            }
        });
    }


    public void onDestroy() {
        // After destroy the WebView must not be used again, so this belongs at the very end of the
        // host's lifecycle.
        mWebView.destroy();
    }

    public void onPause() {
        mWebView.onPause();
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // For example, 40 shows the bar at 40 and 100 hides it. INVISIBLE keeps the bar's space in
        // the layout, so the page does not shift.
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

    /**
     * 当一个网络请求返回出错时，进而导致无法加载该页面时调用此函数。
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        DebugLogUtil.d(TAG, "onReceivedError errorCode:%d description:%s failingUrl:%s getUrl:%s getOriginalUrl:%s"
                , errorCode, description, failingUrl, view.getUrl(), view.getOriginalUrl());
        // The overlay appears only when the failure is for the URL now shown, or for that URL
        // before any redirect. A null URL, or a failure for any other load, is only logged.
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
        this.mWebViewCallback = callback;
    }

    /**
     * Adds nothing to WebView beyond the constructor that layout inflation needs.
     */
    public static class SimpleWebView extends WebView {

        public SimpleWebView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
