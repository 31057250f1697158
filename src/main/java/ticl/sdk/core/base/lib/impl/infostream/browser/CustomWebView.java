/*
 * Hosts a WebView together with a progress bar and an error page inflated from one layout, and
 * relays web client events to a single WebViewCallback owner. MyWebChromeClient and
 * MyWebViewClient both report to this view. It updates the progress bar, decides when a load error
 * shows the error page, and forwards progress, title, activity and download events to the owner.
 * mErrorPageIsShowing ties the error page to reload and back navigation. The owner calls
 * setWebViewCallback, onCreate, onPause, onResume and onDestroy in step with its own lifecycle.
 */
package ticl.sdk.core.base.lib.impl.infostream.browser;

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

import ticl.sdk.core.base.lib.impl.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.base.lib.impl.infostream.common.network.utils.NetWorkUtils;
import ticl.h.h.h.h.a.infostream.widget.NewsCardPagerErrorView;
import ticl.sdk.core.base.lib.infostream.R$id;
import ticl.sdk.core.base.lib.infostream.R$layout;

public class CustomWebView extends FrameLayout implements MyWebViewClient.WebViewClientCallback, MyWebChromeClient.WebChromeClientCallback {
    static final String TAG = "CustomWebView";

    /**
     * Stops showErrorPage from showing twice; it is cleared only by a successful reload click or
     * by stepping back in history.
     */
    private boolean mErrorPageIsShowing = false;
    private MyWebChromeClient mMyWebChromeClient;
    private MyWebViewClient mMyWebViewClient;
    private final WebView mWebView;
    private NewsCardPagerErrorView mErrorPage;
    private ProgressBar mProgressBar;
    private WebViewCallback mWebViewCallback;

    /**
     * A WebView subclass with only the two-argument constructor that layout inflation uses.
     */
    public static class SimpleWebView extends WebView{
        public SimpleWebView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
    public CustomWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The layout must contain the wv, webview_progress_bar and errorPage ids. Both clients
        // take this view as their callback, so their events arrive through the methods below.
        inflate(context, R$layout.smart_info_custom_web_view, this);
        mWebView = (WebView) findViewById(R$id.wv);
        mProgressBar = (ProgressBar) findViewById(R$id.webview_progress_bar);
        mErrorPage = (NewsCardPagerErrorView) findViewById(R$id.errorPage);
        mMyWebChromeClient = new MyWebChromeClient(this);
        this.mWebView.setWebChromeClient(mMyWebChromeClient);
        mMyWebViewClient = new MyWebViewClient(context, this);
        this.mWebView.setWebViewClient(mMyWebViewClient);
        setWebViewSettings();
    }

    private void hideErrorPage() {
        mErrorPage.setGone();
    }

    /**
     * Runs from the error page's click listener. With a network it reloads, hides the page and
     * clears the flag; without one it shows a toast and the error page stays up with its flag set,
     * so the user can tap again.
     */
    private void reloadWhenCLickErrorPage() {
        if (mErrorPageIsShowing) {
            if (NetWorkUtils.isNetworkAvailable(getContext())) {
                this.mWebView.reload();
                hideErrorPage();
                mErrorPageIsShowing = false;
            } else {
                Toast.makeText(getContext(), "请检查网络设置", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void setWebViewSettings() {
        // The app-private "database" directory serves as the geolocation database path further
        // down.
        String dir = getContext().getDir("database", android.content.Context.MODE_PRIVATE).getPath();
        WebSettings setting = mWebView.getSettings();

        //Set webview support javascript
        setting.setJavaScriptEnabled(true);
        setting.setDatabaseEnabled(true);
        //设置支持离线缓存
        setting.setAppCacheEnabled(true);

        // A wide viewport with overview mode loads pages zoomed out to fit the screen width.
        setting.setUseWideViewPort(true);

        //页面适应手机屏幕
        setting.setLoadWithOverviewMode(true);

        //支持缩放
        setting.setSupportZoom(true);

        //启用内置缩放装置
        setting.setBuiltInZoomControls(true);

        //不显示webview缩放按钮
        setting.setDisplayZoomControls(false);

        //<editor-fold desc="localStorage">
        //设置定位的数据库路径
        setting.setDomStorageEnabled(true);
        setting.setGeolocationEnabled(true);
        setting.setGeolocationDatabasePath(dir);

        //支持插件
        setting.setPluginState(WebSettings.PluginState.ON);
        setting.setCacheMode(WebSettings.LOAD_DEFAULT);
        setting.setMediaPlaybackRequiresUserGesture(false);
        // All three file access settings are turned off.
        setting.setAllowFileAccess(false);
        setting.setAllowFileAccessFromFileURLs(false);
        setting.setAllowUniversalAccessFromFileURLs(false);

        setting.setDefaultTextEncodingName("utf-8");
        // setMixedContentMode and setAcceptThirdPartyCookies exist only from API 21, so they sit
        // behind this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //兼容模式：https 页面中仅允许加载部分 http 被动内容（如图片）
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);


            CookieManager.setAcceptFileSchemeCookies(true);
            // 允许WebView使用Cookies
            CookieManager.getInstance().setAcceptCookie(true);
        }

        // setSafeBrowsingEnabled exists only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setting.setSafeBrowsingEnabled(false);
        }
        //</editor-fold>
    }

    private void showErrorPage() {
        // The early return keeps a repeated error from rebuilding the error page and its click
        // listener.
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
    public boolean onActivityStart(String url, String mimeType) {
        if(mWebViewCallback != null){
            return mWebViewCallback.onWebViewActivityStart(url, mimeType);
        }
        return false;
    }

    public boolean onBackPressed() {
        if(mWebView.canGoBack()){
            mWebView.goBack();
            // The error page belonged to the page being left, so it is hidden after stepping back.
            if(mErrorPageIsShowing){
                hideErrorPage();
                mErrorPageIsShowing = false;
            }
            return true;
        }else {
            return false;
        }
    }

    public void onCreate() {
        // The listener passes each download to the owner's handleWebViewDownloadStart and ignores
        // its result; with no owner set, the event is only logged.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                DebugLogUtil.d(TAG,"onDownloadStart url[%s], userAgent[%s], contentDisposition[%s], mimetype[%s] contentLength[%d]",
                        url, userAgent, contentDisposition, mimetype, contentLength);
                if(mWebViewCallback != null){
                    mWebViewCallback.handleWebViewDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
                }
            }
        });
    }

    /**
     * After destroy the WebView can no longer be used, so this belongs in the owner's onDestroy.
     */
    public void onDestroy() {
        mWebView.destroy();
    }

    public void onPause() {
        mWebView.onPause();
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        // At 100 the bar turns INVISIBLE, which keeps its layout space; below 100 it is shown with
        // the value, so 45 sets the bar to 45.
        if (newProgress == 100) {
            mProgressBar.setVisibility(INVISIBLE);
        } else {
            mProgressBar.setVisibility(VISIBLE);
            mProgressBar.setProgress(newProgress);
        }
        if(mWebViewCallback != null){
            mWebViewCallback.onWebViewProgressChanged(webView, newProgress);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        DebugLogUtil.d(TAG, "onReceivedError errorCode:%d description:%s failingUrl:%s getUrl:%s getOriginalUrl:%s", errorCode, description, failingUrl, view.getUrl(), view.getOriginalUrl());
        // Only an error on the URL the WebView is loading, either its current URL or the original
        // one before redirects, shows the error page. A failed sub-resource such as an image is
        // only logged.
        if (failingUrl != null && (failingUrl.equals(view.getUrl()) || failingUrl.equals(view.getOriginalUrl()))) {
            showErrorPage();
        } else {
            DebugLogUtil.d(TAG, "onReceivedError 出错的url与WebView当前加载的url不一致");
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        if(mWebViewCallback != null){
            mWebViewCallback.onWebViewReceivedTitle(webView, title);
        }
    }

    public void onResume() {
        mWebView.onResume();
    }

    public void setWebViewCallback(WebViewCallback callback) {
        mWebViewCallback = callback;
    }

    /**
     * Sends the given request headers along with this load.
     */
    public void loadUrl(@NonNull String url, @NonNull Map<String, String> headers) {
        mWebView.loadUrl(url, headers);
    }
}
