/*
 * Wraps a platform WebView in a FrameLayout together with a progress bar and an error view
 * inflated from a layout, and configures the WebView once in the constructor. Page events arrive
 * from MyWebViewClient and MyWebChromeClient, which it registers with itself as their callback. It
 * updates its own progress bar and error view, then forwards title, progress, activity-start and
 * download events to the optional WebViewCallback set by the host. mErrorPageIsShowing links
 * showErrorPage, the retry click and back navigation, so the error view is shown once and cleared
 * on a retry or a back step. The host must call onCreate to install the download listener, and
 * must forward onPause, onResume and onDestroy.
 */
package tibl.news.sdk.feed.core.app.infostream.browser;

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

import tibl.news.sdk.feed.core.app.infostream.common.debug.DebugLogUtil;
import tibl.news.sdk.feed.core.app.infostream.common.network.utils.NetWorkUtils;
import tibl.sdk.news.feed.lib.ui.infostream.widget.NewsCardPagerErrorView;
import tibl.news.sdk.feed.core.infostream.R;

public class CustomWebView extends FrameLayout implements MyWebViewClient.WebViewClientCallback, MyWebChromeClient.WebChromeClientCallback {
    static final String TAG = "CustomWebView";

    private WebViewCallback mWebViewCallback;
    /**
     * 是否显示了自定义错误页面，目前仅收口了WebViewClient的onReceivedError
     */
    private boolean mErrorPageIsShowing = false;
    private final WebView mWebView;
    private ProgressBar mProgressBar;
    private NewsCardPagerErrorView mErrorPage;
    private MyWebChromeClient mMyWebChromeClient;
    private MyWebViewClient mMyWebViewClient;


    public CustomWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // inflate attaches the layout to this FrameLayout, so the following findViewById calls
        // find its children. mWebView is final and is assigned only here.
        inflate(context, R.layout.smart_info_custom_web_view, this);
        mWebView = findViewById(R.id.wv);
        mProgressBar = findViewById(R.id.webview_progress_bar);
        mErrorPage = findViewById(R.id.errorPage);

        mMyWebChromeClient = new MyWebChromeClient(this);

        mWebView.setWebChromeClient(mMyWebChromeClient);
        // MyWebViewClient receives this view's context, which it uses to start external activities
        // for links that are not web pages.
        mMyWebViewClient = new MyWebViewClient(context, this);
        mWebView.setWebViewClient(mMyWebViewClient);

        setWebViewSettings();
    }

    // 隐藏错误页面
    private void hideErrorPage() {
        mErrorPage.setGone();
    }

    /**
     * 点击错误重新加载这个页面
     */
    private void reloadWhenCLickErrorPage() {
        // A retry works only while the error view is up. With no network, a toast asks the user to
        // check network settings and the flag stays true, so the next tap tries again.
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

    private void setWebViewSettings()
    {
        // getDir creates the private "database" directory if it is absent; its path becomes the
        // geolocation database path below.
        String dbPath = getContext().getDir("database", Context.MODE_PRIVATE).getPath();
        // 设置webview相关配置
        WebSettings webSettings = mWebView.getSettings();
        // 设置是否允许JavaScript脚本运行，默认为false
        webSettings.setJavaScriptEnabled(true);
        // 启用数据库
        webSettings.setDatabaseEnabled(true);
        //允许 webview使用缓存的数据
        webSettings.setAppCacheEnabled(true);
        //支持viewport
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true); //缩放至屏幕宽度
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true); //启用内置缩放
        webSettings.setDisplayZoomControls(false); //隐藏缩放按钮
        //设置 DOM 存储 API 是否启用
        webSettings.setDomStorageEnabled(true);
        //启用地理定位
        webSettings.setGeolocationEnabled(true);
        //设置定位的数据库路径
        webSettings.setGeolocationDatabasePath(dbPath);
        //启用插件
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // 使用默认缓存策略
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // 播放媒体不需要用户手势触发(即允许自动播放)
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // 设置可以访问文件
        webSettings.setAllowFileAccess(true);
        // General file access stays on, but scripts loaded from file URLs may not read other file
        // URLs or any other origin.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // 设置默认编码
        webSettings.setDefaultTextEncodingName("utf-8");

        // Mixed-content mode and the third-party cookie call are API 21 features, so this whole
        // block runs only on Lollipop and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 在Android 5.0以上，WebView默认不允许混合模式
            // 即：https 与 http 混合模式
            // 兼容模式：仅允许加载 https 页面中的部分 http 被动内容（如图片）
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

            // 接受第三方Cookie
            CookieManager cookieManager = CookieManager.getInstance();
            // Third-party cookie acceptance is set per WebView instance, which is why the wrapped
            // mWebView is passed.
            cookieManager.setAcceptThirdPartyCookies(mWebView, true); // 传入的webview与setWebClient中的mWebView对象实例一致
            // 允许 file Scheme 的 Cookie
            CookieManager.setAcceptFileSchemeCookies(true);
            // 设置是否接受cookie
            CookieManager cookieManager2 = CookieManager.getInstance ();
            cookieManager2.setAcceptCookie (true);
        }

        // setSafeBrowsingEnabled exists only from API 26 onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 关闭安全浏览功能
            webSettings.setSafeBrowsingEnabled(false);
        }
    }

    /**
     * 显示错误页面
     */
    private void showErrorPage() {
        // Repeated errors for the same page return here, so the error view is not shown again and
        // its click listener is not replaced.
        if (mErrorPageIsShowing) {
            return;
        }

        mErrorPage.showLoadErrorPage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadWhenCLickErrorPage();
            }
        });
        // The flag is set after showing, so the retry click, back navigation and later errors all
        // see that the error view is up.
        mErrorPageIsShowing = true;
    }

    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object obj, String interfaceName) {
        mWebView.addJavascriptInterface(obj, interfaceName);
    }

    /**
     * 获取CustomWebView中的原生WebView
     * @return WebView
     */
    public final WebView getWebView() {
        return mWebView;
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onActivityStart(String uri, String mimetype) {
        // With no host callback this returns false, which makes MyWebViewClient try to launch the
        // link through the system itself.
        if (mWebViewCallback != null) {
            return mWebViewCallback.onWebViewActivityStart(uri, mimetype);
        }

        return false;
    }

    public boolean onBackPressed() {
        // Going back also clears any error view, because the error belonged to the page being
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
        // The listener reads mWebViewCallback when a download starts, so a callback set after
        // onCreate is still used. The host's return value is ignored.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                DebugLogUtil.d(TAG, "onDownloadStart url[%s], userAgent[%s], contentDisposition[%s], mimetype[%s] contentLength[%d]",
                               url, userAgent, contentDisposition, mimetype, contentLength);

                if (null != mWebViewCallback) {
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


    /**
     * {@inheritDoc}
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar is hidden but keeps its layout space (INVISIBLE, not GONE). Any other
        // value shows the bar and sets it directly; for example, 40 becomes the bar's progress.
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
     * {@inheritDoc}
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        DebugLogUtil.d(TAG,
                       "onReceivedError errorCode:%d description:%s failingUrl:%s getUrl:%s getOriginalUrl:%s",
                       errorCode, description, failingUrl,view.getUrl(), view.getOriginalUrl());

        // 仅当出错的是当前加载的页面时才显示错误页面
        if (failingUrl != null && (failingUrl.equals(view.getUrl()) || failingUrl.equals(view.getOriginalUrl()))) {
            // Errors whose failingUrl differs from both current URLs, such as a failed script on a
            // loaded page, are only logged and do not cover the page.
            showErrorPage();
        }else{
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

    public void setWebViewCallback(WebViewCallback callback) {
        mWebViewCallback = callback;
    }

    /**
     * A plain WebView subclass with the two-argument constructor that XML inflation needs; it adds
     * no behaviour of its own.
     */
    public static class SimpleWebView extends WebView
    {
        public SimpleWebView(Context context, AttributeSet attrs)
        {
            super(context, attrs);
        }
    }

    /**
     * Same as loadUrl(url), but the given extra HTTP headers are sent with this request.
     */
    public void loadUrl(@NonNull String url, @NonNull Map<String, String> additionalHttpHeaders)
    {
        mWebView.loadUrl(url, additionalHttpHeaders);
    }
}
