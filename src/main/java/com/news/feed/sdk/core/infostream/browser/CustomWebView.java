/*
 * Wraps a WebView, a progress bar and an error page in one layout and serves as the callback for
 * both of the WebView's clients. Client events arrive here, drive the progress bar and the error
 * page, and are forwarded to an optional WebViewCallback set by the host. The host must pass its
 * lifecycle and back key through onCreate, onResume, onPause, onBackPressed and onDestroy.
 * onCreate is where the download listener is attached. mErrorPageIsShowing records whether the
 * error page currently covers the web content.
 */
package com.news.feed.sdk.core.infostream.browser;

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

import gg.gg.gg.lflw.gg.infostream.R;
import com.news.feed.sdk.core.infostream.common.debug.DebugLogUtil;
import com.news.feed.sdk.core.infostream.common.network.utils.NetWorkUtils;
import gg.gg.gg.lflw.gg.infostream.widget.NewsCardPagerErrorView;

import java.util.Map;

public class CustomWebView extends FrameLayout implements MyWebViewClient.WebViewClientCallback, MyWebChromeClient.WebChromeClientCallback {
    final static String TAG = "CustomWebView";
    private final WebView mWebView;
    private ProgressBar mProgressBar;
    private NewsCardPagerErrorView mErrorPage;
    private MyWebViewClient mMyWebViewClient;
    private MyWebChromeClient mMyWebChromeClient;

    /**
     * True from showErrorPage until the next back step or a successful retry; prevents the error
     * page from being shown twice.
     */
    private boolean mErrorPageIsShowing = false;
    private WebViewCallback mWebViewCallback;

    public CustomWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Inflates the layout into this frame, so the child views exist before the lookups below.
        inflate(context, R.layout.smart_info_custom_web_view, this);
        mWebView = (WebView) findViewById(R.id.wv);
        mProgressBar = (ProgressBar) findViewById(R.id.webview_progress_bar);
        mErrorPage = (NewsCardPagerErrorView) findViewById(R.id.errorPage);

        // Both clients get this view as their callback, which is how the overridden methods below
        // are reached.
        mWebView.setWebChromeClient(mMyWebChromeClient = new MyWebChromeClient(this));
        mWebView.setWebViewClient(mMyWebViewClient = new MyWebViewClient(context, this));
        setWebViewSettings();

    }

    public void setWebViewCallback(WebViewCallback webViewCallback) {
        mWebViewCallback = webViewCallback;
    }

    public final WebView getWebView() {
        return mWebView;
    }


    public void onCreate() {
        // Download requests are only logged and forwarded. The callback's boolean result is not
        // used, and with no callback set nothing happens.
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

    public void onResume() {
        mWebView.onResume();
    }

    public void onPause() {
        mWebView.onPause();
    }

    public boolean onBackPressed() {
        // Going back also removes the error page, since an earlier page loads in its place.
        // Returning false tells the host to handle the key itself.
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

    public void onDestroy() {
        // A destroyed WebView must not be used again, so this call belongs last in the host's
        // teardown.
        mWebView.destroy();
    }

    /**
     * WebView中注入 javascript 接口，只有注入成功的页面JS才可以直接调用对应接口。
     */
    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object obj, String interfaceName) {
        mWebView.addJavascriptInterface(obj, interfaceName);
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);

    }

    public void loadUrl(@NonNull String url, @NonNull Map<String, String> additionalHttpHeaders) {
        mWebView.loadUrl(url, additionalHttpHeaders);
    }

    private void setWebViewSettings() {
        // getDir creates this private directory if it is missing; its path is used as the
        // geolocation database location.
        String dir = getContext().getDir("database", Context.MODE_PRIVATE).getPath();

        WebSettings setting = mWebView.getSettings();
        //允许使用javascript
        setting.setJavaScriptEnabled(true);
        //设置数据库
        setting.setDatabaseEnabled(true);
        //启用或禁用Application Caches API
        setting.setAppCacheEnabled(true);
        //支持viewport标签
        setting.setUseWideViewPort(true);
        //缩放至屏幕的大小
        setting.setLoadWithOverviewMode(true);
        //支持缩放
        setting.setSupportZoom(true);
        //是否支持内置控件缩放
        setting.setBuiltInZoomControls(true);
        //隐藏webview缩放按钮
        setting.setDisplayZoomControls(false);
        //设置DOM缓存API是否启用
        setting.setDomStorageEnabled(true);
        //启用地理定位
        setting.setGeolocationEnabled(true);
        //设置地理定位数据库路径
        setting.setGeolocationDatabasePath(dir);
        //设置是否启用插件
        setting.setPluginState(WebSettings.PluginState.ON);
        //页面加载，缓存控制
        setting.setCacheMode(WebSettings.LOAD_DEFAULT);

        setting.setMediaPlaybackRequiresUserGesture(false);
        // Pages may load files, but scripts on file URLs may not read other files or reach other
        // origins.
        setting.setAllowFileAccess(true);//设置可以访问文件
        setting.setAllowFileAccessFromFileURLs(false);
        setting.setAllowUniversalAccessFromFileURLs(false);
        setting.setDefaultTextEncodingName("utf-8");//设置编码格式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets secure pages load some insecure content. Cookies, including
            // third-party ones, are accepted for this web view.
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
            CookieManager.setAcceptFileSchemeCookies(true);
            CookieManager.getInstance().setAcceptCookie(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setting.setSafeBrowsingEnabled(false);
        }
    }

    private void showErrorPage() {
        // Repeated errors return here, so the error page and its click handler are built only
        // once.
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

    private void reloadWhenCLickErrorPage() {
        if (mErrorPageIsShowing) {
            // A retry reloads only when a network is available. Otherwise the error page stays up
            // and a toast asks the user to check the network settings.
            boolean isNetworkAvailable = NetWorkUtils.isNetworkAvailable(CustomWebView.this.getContext());
            if (isNetworkAvailable) {
                mWebView.reload();
                hideErrorPage();
                mErrorPageIsShowing = false;
            } else {
                Toast.makeText(CustomWebView.this.getContext(), "请检查网络设置", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void hideErrorPage() {
        mErrorPage.setGone();
    }

    @Override
    public boolean onActivityStart(String url, String packageName) {
        if (mWebViewCallback != null) {
            return mWebViewCallback.onWebViewActivityStart(url, packageName);
        }
        return false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        DebugLogUtil.d(TAG, "onReceivedError errorCode:%d description:%s failingUrl:%s getUrl:%s getOriginalUrl:%s", errorCode, description, failingUrl, view.getUrl(), view.getOriginalUrl());
        // Only a failure of the main page, matched against either the current URL or the original
        // URL, shows the error page; failures of other resources are only logged.
        if (failingUrl != null && (failingUrl.equals(view.getUrl()) || failingUrl.equals(view.getOriginalUrl()))) {
            showErrorPage();
        } else {
            DebugLogUtil.d(TAG, "onReceivedError 出错的url与WebView当前加载的url不一致");
        }
    }


    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            // At 100 the bar hides but keeps its layout space; any lower value shows the bar at
            // that progress.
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
    public void onReceivedTitle(WebView view, String title) {
        if (mWebViewCallback != null) {
            mWebViewCallback.onWebViewReceivedTitle(view, title);
        }
    }

    /**
     * Adds nothing to WebView beyond the context-and-attributes constructor that layout inflation
     * calls.
     */
    public static class SimpleWebView extends WebView {

        public SimpleWebView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
