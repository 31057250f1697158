/*
 * Wraps a WebView with a progress bar and an error page in one layout. The constructor attaches a
 * chrome client and a view client that both call back into this class, then sets up the WebView's
 * settings. Progress, titles, link starts and load errors come in through those callbacks:
 * progress moves the bar, a failure of the main URL shows the error page, and the rest is
 * forwarded to an optional WebViewCallback. mErrorPageIsShowing tracks the error page, which is
 * hidden again by a successful retry or by going back. The host calls onCreate() to get download
 * events, and onPause(), onResume() and onDestroy() with its own lifecycle.
 */
package tibl.sdk.lib.feed.core.app.infostream.browser;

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

import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.a.infostream.common.network.utils.NetWorkUtils;
import tibl.f.f.f.f.a.infostream.widget.NewsCardPagerErrorView;
import tibl.f.f.f.f.infostream.R;

public class CustomWebView extends FrameLayout implements MyWebViewClient.WebViewClientCallback, MyWebChromeClient.WebChromeClientCallback {
    static final String TAG = "CustomWebView";
    private final WebView mWebView;
    private ProgressBar mProgressBar;
    /**
     * Must always match whether the error view is visible. It stops showErrorPage() from showing
     * the page twice and keeps reloadWhenCLickErrorPage() from acting when no error is shown.
     */
    private boolean mErrorPageIsShowing = false;   //错误页面是否显示中
    private NewsCardPagerErrorView mErrorPage;  //错误页面
    private MyWebViewClient mMyWebViewClient;

    private MyWebChromeClient mMyWebChromeClient;

    private WebViewCallback mWebViewCallback;

    public CustomWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this FrameLayout. The layout must contain the ids wv, webview_progress_bar
        // and errorPage that are looked up next.
        inflate(context, R.layout.smart_info_custom_web_view, this);
        mWebView = findViewById(R.id.wv);
        mProgressBar = findViewById(R.id.webview_progress_bar);
        mErrorPage = findViewById(R.id.errorPage);
       
        mMyWebChromeClient = new MyWebChromeClient(this);
        mWebView.setWebChromeClient(mMyWebChromeClient);

        // The view client gets this object as its callback. Load errors and link starts reach
        // onReceivedError() and onActivityStart() through it.
        mMyWebViewClient = new MyWebViewClient(context, this);
        mWebView.setWebViewClient(mMyWebViewClient);

        setWebViewSettings();
    }

    private void hideErrorPage() {
        mErrorPage.setGone();
    }

    /**
     * A tap on the error page reloads only when the network is available. Otherwise it shows a
     * long toast and the error page stays up, so the user can tap again.
     */
    private void reloadWhenCLickErrorPage() {
        if (!mErrorPageIsShowing) {
            return;
        }
        if (NetWorkUtils.isNetworkAvailable(getContext())) {
            mWebView.reload();
            hideErrorPage();
            mErrorPageIsShowing = false;
        } else {
            Toast.makeText(getContext(), "请检查网络设置", Toast.LENGTH_LONG).show();
        }
    }

    private void setWebViewSettings() {
        // getDir() returns the app's private directory for this name, creating it if needed. It
        // serves as the geolocation database path below.
        String dir = getContext().getDir("database", Context.MODE_PRIVATE).getPath();
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setAppCacheEnabled(true);
        // Wide viewport together with overview mode makes pages scale down to fit the view's
        // width.
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSupportZoom(true);
        //设置内置的缩放控件。
        //若为false，则该WebView不可缩放
        webSetting.setBuiltInZoomControls(true);
        // Pinch zoom stays on through the built-in controls, but their on-screen buttons are
        // hidden.
        webSetting.setDisplayZoomControls(false);
        webSetting.setDomStorageEnabled(true);
        //国内框架 定位
        webSetting.setGeolocationEnabled(true);
        webSetting.setGeolocationDatabasePath(dir);
        //国内框架 播放插件
        webSetting.setPluginState(WebSettings.PluginState.ON);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 支持视频自动播放，不需要用户手势触发播放
        webSetting.setMediaPlaybackRequiresUserGesture(false);
        // 启用或禁用WebView访问文件数据
        webSetting.setAllowFileAccess(false);
        // 允许或禁止“文件:”方案的URL访问加载文件:“数据计划网址
        webSetting.setAllowFileAccessFromFileURLs(false);
        // 允许或禁止“文件:”方案的URL访问内容从所有来源
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        webSetting.setDefaultTextEncodingName("utf-8");
      
        // The mixed-content and third-party cookie APIs exist only from API 21, so older devices
        // skip the whole block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //设置在HTTPS请求中是否可以载入HTTP资源。支持0,1,2。
            //MIXED_CONTENT_ALWAYS_ALLOW： 允许从任何来源加载内容，即使起源是不安全的；
            //MIXED_CONTENT_NEVER_ALLOW： 不允许Https加载Http的内容，即不允许从安全的起源去加载一个不安全的资源；
            //MIXED_CONTENT_COMPATIBILITY_MODE： 当涉及到混合式内容时，WebView 会尝试去兼容最新Web浏览器的风格。
            //出于兼容目的，WebView 将允许一个安全的起源去加载某些被动内容，例如图像；
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
            CookieManager.setAcceptFileSchemeCookies(true);
            CookieManager.getInstance().setAcceptCookie(true);
        }
        // Safe Browsing can only be switched on here from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webSetting.setSafeBrowsingEnabled(true);
        }
    }

    /**
     * Returning early keeps a second error keeping the same page, rather than setting it up and
     * registering its listener again.
     */
    private void showErrorPage() {
        if (mErrorPageIsShowing) {
            return;
        }
        mErrorPage.showLoadErrorPage(new OnClickListener() {
            @Override
            public void onClick(View view) {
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
    public boolean onActivityStart(String url, String target) {
        if (mWebViewCallback != null) {
            return mWebViewCallback.onWebViewActivityStart(url, target);
        }
        return false;
    }

    /**
     * Going back also hides any error page, since an earlier page is now being shown. Returns
     * false when there is no history, and the host then handles Back itself.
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
     * Downloads are reported only after this has been called. The listener reads mWebViewCallback
     * when a download starts, so the callback can be set before or after this call.
     */
    public void onCreate() {
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String s, final String userAgent, final String contentDisposition, final String mimetype, final long contentLength) {
                DebugLogUtil.d(TAG, "onDownloadStart url[%s], userAgent[%s], contentDisposition[%s], mimetype[%s] contentLength[%d]", s, userAgent, contentDisposition, mimetype, contentLength);
                if (mWebViewCallback != null) {
                    mWebViewCallback.handleWebViewDownloadStart(s, userAgent, contentDisposition, mimetype, contentLength);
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
    public void onProgressChanged(WebView webView, int progress) {
        // The bar is only INVISIBLE at 100, so it keeps its space in the layout. Any other value,
        // such as 40, shows the bar filled to 40.
        if (progress == 100) {
            mProgressBar.setVisibility(INVISIBLE);
        } else {
            mProgressBar.setVisibility(VISIBLE);
            mProgressBar.setProgress(progress);
        }
        if (mWebViewCallback != null) {
            mWebViewCallback.onWebViewProgressChanged(webView, progress);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        DebugLogUtil.d(TAG, "onReceivedError errorCode:%d description:%s failingUrl:%s getUrl:%s getOriginalUrl:%s", errorCode, description, failingUrl, view.getUrl(), view.getOriginalUrl());
        // Only an error for the page itself shows the error page, matched against the current URL
        // or the URL first requested. For example, a failing image URL inside an otherwise loaded
        // page is only logged.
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

    public void onResume() {
        mWebView.onResume();
    }

    /**
     * May be null. Every place that forwards to it checks for null first.
     */
    public void setWebViewCallback(@Nullable WebViewCallback callback) {
        mWebViewCallback = callback;
    }

    /**
     * Same as loadUrl(String), but sends the given extra HTTP headers with the request.
     */
    public void loadUrl(@NonNull String url, @NonNull Map<String, String> additionalHttpHeaders) {
        mWebView.loadUrl(url, additionalHttpHeaders);
    }

    /**
     * A plain WebView subclass with the two-argument constructor that layout inflation needs.
     */
    public static class SimpleWebView extends WebView {
        public SimpleWebView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
