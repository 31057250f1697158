/*
 * Wraps a WebView together with a progress bar and an error overlay inflated from one layout. A
 * MyWebChromeClient and a MyWebViewClient send page events back to this view. The view updates its
 * own widgets and then forwards the events to an optional WebViewCallback. The flag
 * mErrorPageIsShowing is shared by showErrorPage, reloadWhenCLickErrorPage and onBackPressed, so
 * the overlay is shown at most once and hidden whenever a new page takes over. The owner should
 * call setWebViewCallback and onCreate before loading anything, and then relay onPause, onResume
 * and onDestroy.
 */
package tibl.d.d.d.d.infostream.browser;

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

import tibl.d.d.d.d.infostream.R;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.infostream.common.network.utils.NetWorkUtils;
import tibl.d.d.d.d.infostream.widget.NewsCardPagerErrorView;

public class CustomWebView extends FrameLayout implements MyWebViewClient.WebViewClientCallback, MyWebChromeClient.WebChromeClientCallback {
    static final String TAG = "CustomWebView";
    private final WebView mWebView;
    private MyWebViewClient mMyWebViewClient;
    private MyWebChromeClient mMyWebChromeClient;
    private ProgressBar mProgressBar;
    private WebViewCallback mWebViewCallback;

    private NewsCardPagerErrorView mErrorPage;

    private boolean mErrorPageIsShowing = false;

    /**
     * The layout must be inflated into this frame before findViewById can find the inner views.
     * Both clients take this view as their callback, so progress, titles and errors flow back
     * here.
     */
    public CustomWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        FrameLayout.inflate(context, R.layout.smart_info_custom_web_view, this);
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
     * This runs only while the overlay is up. With a network, it reloads, hides the overlay and
     * clears the flag. Without one, it shows a long toast and leaves the overlay up, so a later
     * tap can try again.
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
        // An app-private directory named "database", used below as the geolocation database path.
        String dir = getContext().getDir("database", Context.MODE_PRIVATE).getPath();
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);

        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
        webSettings.setLoadWithOverviewMode(true);//和setUseWideViewPort(true)一起解决网页自适应问题
        webSettings.setSupportZoom(true);//是否可以缩放，默认true
        webSettings.setBuiltInZoomControls(true);//启用内置缩放，默认false
        webSettings.setDisplayZoomControls(false);//不显示缩放按钮
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(dir);
        webSettings.setPluginState(WebSettings.PluginState.ON);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 允许媒体自动播放
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        //设置可以访问文件
        webSettings.setAllowFileAccess(true);
        //禁止 file 域的 JavaScript 读取其他本地文件
        webSettings.setAllowFileAccessFromFileURLs(false);

        //用于设置在Webview中应用程序是否可以通过file域访问r任意来源的内容。
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        //设置字符编码
        webSettings.setDefaultTextEncodingName("utf-8");

        // Mixed content and the cookie calls run only on API 21 and later. Older devices keep the
        // WebView defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);

            CookieManager.setAcceptFileSchemeCookies(true);
            CookieManager.getInstance().setAcceptCookie(true);
        }

        // Safe Browsing is switched on only on API 26 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webSettings.setSafeBrowsingEnabled(true);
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
    public boolean onActivityStart(String url, String title) {
        if (mWebViewCallback != null) return mWebViewCallback.onWebViewActivityStart(url, title);
        return false;
    }

    /**
     * Returns true when the back press went back one page. Any error overlay is dropped because an
     * earlier page is now shown. Returns false when there is no history, so the caller can handle
     * back itself.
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
     * Installs the download listener. Each download is logged and passed to the callback, and the
     * callback's boolean result is not used here.
     */
    public void onCreate() {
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
        if (failingUrl != null && (failingUrl.equals(view.getUrl())
                || failingUrl.equals(view.getOriginalUrl()))) {
            showErrorPage();
        } else {
            DebugLogUtil.d(TAG, "onReceivedError 出错的url与WebView当前加载的url不一致");
        }
    }

    /**
     * The early return stops a second error report from installing the overlay again. The flag is
     * set only after showLoadErrorPage has been called.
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

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (mWebViewCallback != null)
            mWebViewCallback.onWebViewReceivedTitle(view, title);
    }

    public void onResume() {
        mWebView.onResume();
    }

    public void setWebViewCallback(WebViewCallback webViewCallback) {
        mWebViewCallback = webViewCallback;
    }

    /**
     * Same as the one-argument loadUrl, but the given headers are sent with the request.
     */
    public void loadUrl(@NonNull String url, @NonNull Map<String, String> additionalHttpHeaders) {
        mWebView.loadUrl(url, additionalHttpHeaders);
    }

    /**
     * A plain WebView subclass whose (Context, AttributeSet) constructor is the one that layout
     * inflation calls.
     */
    public static class SimpleWebView extends WebView {

        public SimpleWebView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
