/*
 * Frame layout that inflates a WebView, a progress bar and an error page. The constructor installs
 * a chrome client and a view client that both report back to this class. Those reports drive the
 * progress bar and the error page, and are then forwarded to an optional WebViewCallback set by
 * the host. mErrorPageIsShowing records whether the error page is up, and showErrorPage, the
 * error-page reload and onBackPressed keep it in step. The host must pass on its lifecycle calls
 * and call onCreate to install the download listener.
 */
package tibl.e.e.e.e.a.infostream.browser;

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

import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.a.infostream.common.network.utils.NetWorkUtils;
import tibl.e.e.e.e.a.infostream.widget.NewsCardPagerErrorView;
import tibl.e.e.e.e.infostream.R;

public class CustomWebView extends FrameLayout implements MyWebViewClient.WebViewClientCallback, MyWebChromeClient.WebChromeClientCallback {
    final static String TAG = "CustomWebView";

    private final WebView mWebView;
    private ProgressBar mProgressBar;
    private NewsCardPagerErrorView mErrorPage;
    private MyWebViewClient mMyWebViewClient;
    private MyWebChromeClient mMyWebChromeClient;
    private WebViewCallback mWebViewCallback;

    /**
     * This flag is the only record of the error page's visibility, so every path that hides the
     * page also clears it.
     */
    private boolean mErrorPageIsShowing = false;//加载失败页面是否显示

    public CustomWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // The layout is attached to this view first, so the findViewById calls below can find its
        // children.
        inflate(context, R.layout.smart_info_custom_web_view, this);

        mWebView = findViewById(R.id.wv);
        mProgressBar = findViewById(R.id.webview_progress_bar);
        mErrorPage = findViewById(R.id.errorPage);

        mMyWebChromeClient = new MyWebChromeClient(this);
        mWebView.setWebChromeClient(mMyWebChromeClient);
        //与webview事件相关的客户端
        mMyWebViewClient = new MyWebViewClient(context, this);
        mWebView.setWebViewClient(mMyWebViewClient);

        setWebViewSettings();
    }

    /**
     * 隐藏网页加载失败时展示的错误页面
     */
    private void hideErrorPage() {
        mErrorPage.setGone();
    }

    /**
     * 点击错误页面判断是否重新加载页面
     */
    private void reloadWhenCLickErrorPage() {
        // Does nothing unless the error page is up. When offline the page stays and a toast
        // appears; otherwise the web view reloads before the page is hidden.
        if (mErrorPageIsShowing) {//错误页面显示状态
            //检查网络，如果有网络，隐藏错误页面并刷新界面加载数据。否则，弹出提示
            if (NetWorkUtils.isNetworkAvailable(getContext())) {
                mWebView.reload();
                hideErrorPage();
                mErrorPageIsShowing = false;
            } else {
                //提示当前无网络连接
                Toast.makeText(getContext(), "请检查网络设置", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void setWebViewSettings() {
        //设置数据库存储路径
        String databasePath = getContext().getDir("database", Context.MODE_PRIVATE).getPath();
        WebSettings webSettings = mWebView.getSettings();
        //加载javascript
        webSettings.setJavaScriptEnabled(true);
        //是否使用数据库存储javascript
        webSettings.setDatabaseEnabled(true);
        //是否使用应用缓存
        webSettings.setAppCacheEnabled(true);
        //是否使用广域视口标签
        webSettings.setUseWideViewPort(true);
        //是否使用概览模式加载网页
        webSettings.setLoadWithOverviewMode(true);
        //是否使用控制缩放
        webSettings.setSupportZoom(true);
        //是否展示缩放按钮
        webSettings.setBuiltInZoomControls(true);
        //缩放按钮是否隐藏
        webSettings.setDisplayZoomControls(false);
        //是否使用本地存储
        webSettings.setDomStorageEnabled(true);
        //是否使用地理位置权限
        webSettings.setGeolocationEnabled(true);
        //设置地理位置数据库存储
        webSettings.setGeolocationDatabasePath(databasePath);
        //打开插件方式
        webSettings.setPluginState(WebSettings.PluginState.ON);
        //缓存模式，LOAD_DEFAULT：使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Media may start playing without a user tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        //是否启用文件访问
        webSettings.setAllowFileAccess(true);
        //是否启用文件URL访问file://
        webSettings.setAllowFileAccessFromFileURLs(false);
        //是否启用通用URL访问file://
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        //设置默认编码
        webSettings.setDefaultTextEncodingName("utf-8");
        //https页面请求中的http请求只加载图片等被动内容
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0
            // The mixed-content mode and the cookie calls need API 21 or later, hence the version
            // check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

            //允许webview第三方cookie写入
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
            //启用cookie支持file协议
            CookieManager.setAcceptFileSchemeCookies(true);
            //启动cookie写入功能
            CookieManager.getInstance().setAcceptCookie(true);
        }
        // setSafeBrowsingEnabled exists only from API 26.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0
            //关闭webview安全浏览检测
            webSettings.setSafeBrowsingEnabled(false);
        }
    }

    /**
     * 展示网页加载失败时的错误页面
     */
    private void showErrorPage() {
        // The guard means repeated errors do not install a new click listener each time.
        if (mErrorPageIsShowing) {
            return;
        }
        mErrorPage.showLoadErrorPage(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadWhenCLickErrorPage();
            }
        });
        // The flag is set only after the page has been asked to show.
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

    /**
     * Without a callback this returns false.
     */
    @Override
    public boolean onActivityStart(String intentAction, String url) {
        if(mWebViewCallback != null) {
            return mWebViewCallback.onWebViewActivityStart(intentAction, url);
        }
        return false;
    }

    /**
     * 自定义的WebView处理返回事件
     *
     * @return 为true则返回事件已被处理，为false则需自行处理
     */
    public boolean onBackPressed() {
        if (mWebView.canGoBack()) {
            // Going back leaves the page that failed, so a visible error page is hidden and the
            // flag cleared with it.
            mWebView.goBack();
            //如果错误页面展示中，点了返回，隐藏错误页面
            if (mErrorPageIsShowing) {
                hideErrorPage();
                mErrorPageIsShowing = false;
            }
            return true;
        }
        return false;
    }

    /**
     * Must be called before downloads can reach the callback. The callback's boolean result is not
     * used.
     */
    public void onCreate() {

        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                DebugLogUtil.d(TAG, "onDownloadStart url[%s], userAgent[%s], contentDisposition[%s], mimetype[%s] contentLength[%d]", url, userAgent, contentDisposition, mimetype, contentLength);
                if(mWebViewCallback != null) {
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
    public void onProgressChanged(WebView wv, int progress) {
        // At 100 the bar is hidden as INVISIBLE, so it keeps its layout space. For example,
        // progress 40 shows the bar at 40.
        if (progress == 100) {
            mProgressBar.setVisibility(INVISIBLE);
        } else {
            mProgressBar.setVisibility(VISIBLE);
            mProgressBar.setProgress(progress);
        }

        if(mWebViewCallback != null) {
            mWebViewCallback.onWebViewProgressChanged(wv, progress);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        DebugLogUtil.d(TAG, "onReceivedError errorCode:%d description:%s failingUrl:%s getUrl:%s getOriginalUrl:%s", errorCode, description, failingUrl, view.getUrl(), view.getOriginalUrl());

        // Only failures whose URL matches the current or original page URL show the error page.
        // Failures of other resources, and a null failingUrl, are only logged.
        if(failingUrl != null && (failingUrl.equals(view.getUrl()) || failingUrl.equals(view.getOriginalUrl()))) {
            showErrorPage();
        } else {
            DebugLogUtil.d(TAG, "onReceivedError 出错的url与WebView当前加载的url不一致");
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        if(mWebViewCallback != null) {
            mWebViewCallback.onWebViewReceivedTitle(webView, title);
        }
    }

    public void onResume() {
        mWebView.onResume();
    }

    public void setWebViewCallback(WebViewCallback webViewCallback) {
        mWebViewCallback = webViewCallback;
    }

    /**
     * Same as loadUrl(String) but sends the given extra HTTP headers with the request.
     */
    public void loadUrl(@NonNull String url, @NonNull Map<String, String> additionalHttpHeaders) {
        mWebView.loadUrl(url, additionalHttpHeaders);
    }

    /**
     * Plain WebView subclass with only the attribute constructor, so it can be inflated from XML.
     */
    public static class SimpleWebView extends WebView {

        public SimpleWebView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
