/*
 * Wraps a WebView, a progress bar and an error page, all inflated from one layout, inside a
 * FrameLayout. The constructor installs MyWebChromeClient and MyWebViewClient with this view as
 * their callback. Progress, title, load-error and activity-start events therefore arrive here,
 * update the progress bar or error page, and are passed on to the WebViewCallback set by
 * setWebViewCallback. mErrorPageIsShowing is shared by showErrorPage, onBackPressed and the reload
 * click so the error page is shown and hidden once per failure. The host must call onCreate to
 * enable downloads, plus onPause, onResume and onDestroy from its own lifecycle.
 */
package ticl.app.sdk.feed.core.main.infostream.browser;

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

import ticl.c.c.c.c.a.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.network.utils.NetWorkUtils;
import ticl.app.sdk.lib.core.base.infostream.widget.NewsCardPagerErrorView;
import ticl.c.c.c.c.infostream.R$id;
import ticl.c.c.c.c.infostream.R$layout;

public class CustomWebView extends FrameLayout implements MyWebViewClient.WebViewClientCallback, MyWebChromeClient.WebChromeClientCallback {

    static final String TAG = "CustomWebView";

    private final WebView mWebView;
    private boolean mErrorPageIsShowing = false;//错误页是否正在显示
    private ProgressBar mProgressBar;
    private NewsCardPagerErrorView mErrorPage;
    private MyWebChromeClient mMyWebChromeClient;
    private MyWebViewClient mMyWebViewClient;
    private WebViewCallback mWebViewCallback;

    @SuppressLint("SetJavaScriptEnabled")
    public CustomWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this view first, because the findViewById calls below look
        // up its children.
        inflate(context, R$layout.smart_info_custom_web_view, this);

        mWebView = findViewById(R$id.wv);
        mProgressBar = findViewById(R$id.webview_progress_bar);
        mErrorPage = findViewById(R$id.errorPage);

        mMyWebChromeClient = new MyWebChromeClient(this);
        mWebView.setWebChromeClient(mMyWebChromeClient);
        mMyWebViewClient = new MyWebViewClient(context, this);
        mWebView.setWebViewClient(mMyWebViewClient);

        setWebViewSettings();
    }

    /**
     * 设置WebView的参数
     */
    private void setWebViewSettings() {
        // getDir creates the private directory if needed, and its path is used as the geolocation
        // database location.
        String dir = getContext().getDir("database", Context.MODE_PRIVATE).getPath();
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);//支持JS
        settings.setDatabaseEnabled(true);//存储body本地数据,例如一些缓存的前置数据
        settings.setAppCacheEnabled(true);//启用应用缓存，H5的应用缓存
        // Wide viewport with overview mode lays pages out at their declared width and zooms out to
        // fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom stays active while the on-screen zoom buttons are hidden.
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);//启用地理定位
        settings.setGeolocationDatabasePath(dir);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setAllowFileAccess(true);//允许访问文件
        settings.setAllowFileAccessFromFileURLs(false);//若上下文是一个文件方案，是否允许此文件可以访问其他文件方案中的内容
        settings.setAllowUniversalAccessFromFileURLs(false);//不允许通过file url加载的Javascript读取本地文件
        settings.setDefaultTextEncodingName("utf-8");
        // Mixed-content mode and third-party cookies are API 21 calls, so they are skipped on
        // older systems. Compatibility mode lets an https page load some http content.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
            CookieManager.setAcceptFileSchemeCookies(true);
            CookieManager.getInstance().setAcceptCookie(true);
        }
        // setSafeBrowsingEnabled exists only from API 26.
        if (Build.VERSION.SDK_INT >= 26) {
            settings.setSafeBrowsingEnabled(true);//安全浏览功能默认启用
        }
    }

    /**
     * 向WebView注册JavaScript接口
     *
     * @param object Object，注意不能混淆和删除js接口
     * @param name   String，js回调接口
     */
    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object object, String name) {
        // The object becomes reachable from page JavaScript under name; JavaScript is enabled in
        // setWebViewSettings.
        mWebView.addJavascriptInterface(object, name);
    }

    public final WebView getWebView() {
        return mWebView;
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    /**
     * Returns false when no WebViewCallback is set; otherwise it returns whatever the host
     * answers.
     */
    @Override
    public boolean onActivityStart(String url, String activityIntentUri) {
        if (null != mWebViewCallback) {
            return mWebViewCallback.onWebViewActivityStart(url, activityIntentUri);
        }
        return false;
    }

    /**
     * 点击返回控件时，执行WebView的返回页逻辑*
     */
    public boolean onBackPressed() {
        // Returns true when the back press was consumed by going back in page history. The error
        // page is hidden then, because it belonged to the page being left.
        boolean ret;
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            if (mErrorPageIsShowing) {//点返回时移除错误页
                hideErrorPage();
                mErrorPageIsShowing = false;
            }
            ret = true;
        } else {
            ret = false;
        }
        return ret;
    }

    /**
     * Must be called once after construction for downloads to reach the host. The callback's
     * boolean result is not used, and with no callback set a download request is only logged.
     */
    public void onCreate() {

        /* 这里用来实现DownloadListerner接口, webview用来支持下载功能 */
        mWebView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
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

    /**
     * 暂停webView
     */
    public void onPause() {
        mWebView.onPause();
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar turns INVISIBLE, keeping its layout space, instead of GONE. For example,
        // 40 shows the bar at 40.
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
        DebugLogUtil.d(TAG,
                "onReceivedError errorCode:%d description:%s failingUrl:%s getUrl:%s getOriginalUrl:%s",
                errorCode, description, failingUrl, view.getUrl(), view.getOriginalUrl());

        // The error page appears only when the failing URL is the current or original page URL.
        // Failures of subresources, or a null failingUrl, are only logged.
        if (failingUrl != null && (failingUrl.equals(view.getUrl()) || failingUrl.equals(view.getOriginalUrl()))) {//出错的是当前加载的网页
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

    /**
     * 恢复加载webView
     */
    public void onResume() {
        mWebView.onResume();
    }

    public void setWebViewCallback(WebViewCallback webViewCallback) {
        mWebViewCallback = webViewCallback;
    }

    /**
     * 显示错误页
     */
    private void showErrorPage() {
        // The guard keeps repeated errors for one page from re-showing the page and re-registering
        // its click listener.
        if (mErrorPageIsShowing) return;
        mErrorPage.showLoadErrorPage(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadWhenCLickErrorPage();
            }
        });
        mErrorPageIsShowing = true;
    }

    /**
     * 点击错误页刷新
     */
    private void reloadWhenCLickErrorPage() {
        // Clicks count only while the error page is up. Without a network the page stays and a
        // toast asks the user to check network settings; otherwise the current URL is reloaded and
        // the flag is cleared.
        if (mErrorPageIsShowing) {
            if (NetWorkUtils.isNetworkAvailable(getContext())) {
                mWebView.reload();//刷新上一次的地址
                hideErrorPage();
                mErrorPageIsShowing = false;
            } else {
                Toast.makeText(getContext(), "请检查网络设置", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 隐藏错误页*
     */
    private void hideErrorPage() {
        // Only hides the view; callers reset mErrorPageIsShowing themselves.
        mErrorPage.setGone();
    }

    /**
     * Loads url while sending the given extra HTTP headers with the request.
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
