/*
 * Wraps a WebView, a progress bar and an error page in one FrameLayout. It configures the WebView
 * once in the constructor and is the callback target of both MyWebViewClient and
 * MyWebChromeClient. Events from those clients come here first: they update the progress bar or
 * the error page and are then passed on to an optional WebViewCallback set by the host. The host
 * must call onCreate to install the download listener, and must pass on onPause, onResume and
 * onDestroy. The mErrorPageIsShowing flag keeps the showing and hiding of the error page paired.
 */
package tibl.sdk.core.news.feed.infostream.browser;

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

import tibl.sdk.core.news.feed.infostream.R;
import tibl.sdk.core.news.feed.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.news.feed.infostream.common.network.utils.NetWorkUtils;
import tibl.f.f.f.f.infostream.widget.NewsCardPagerErrorView;

public class CustomWebView extends FrameLayout implements MyWebViewClient.WebViewClientCallback,
        MyWebChromeClient.WebChromeClientCallback{

    final static String TAG = "CustomWebView";

    private MyWebViewClient mMyWebViewClient;
    private MyWebChromeClient mMyWebChromeClient;
    private final WebView mWebView;
    private ProgressBar mProgressBar;
    private NewsCardPagerErrorView mErrorPage;

    /**
     * True from showErrorPage until a successful retry or a back navigation clears it. While true,
     * later errors for the same page do not show the error page again.
     */
    private boolean mErrorPageIsShowing = false;

    /**
     * May be null, so every method that forwards to it checks it first.
     */
    private WebViewCallback mWebViewCallback;

    public CustomWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.smart_info_custom_web_view, this);
        mWebView = findViewById(R.id.wv);
        mProgressBar = findViewById(R.id.webview_progress_bar);
        mErrorPage = findViewById(R.id.errorPage);

        // Both clients get this view as their callback, so their events arrive here before
        // reaching the host.
        mMyWebChromeClient = new MyWebChromeClient(this);
        mWebView.setWebChromeClient(mMyWebChromeClient);
        // The client uses this context to start activities for links the WebView should not load.
        mMyWebViewClient = new MyWebViewClient(context, this);
        mWebView.setWebViewClient(mMyWebViewClient);
        setWebViewSettings();
    }

    private void hideErrorPage() {
        mErrorPage.setGone();
    }

    /**
     * Runs from the error page's click listener. Without a network it only shows a toast and
     * leaves the error page up, so the user can tap again.
     */
    private void reloadWhenCLickErrorPage(){
        if(mErrorPageIsShowing){
            if (NetWorkUtils.isNetworkAvailable(getContext())) {
                // Clearing the flag below lets a reload that fails again show the error page
                // afresh.
                mWebView.reload();
                hideErrorPage();
                mErrorPageIsShowing = false;
            } else {
                Toast.makeText(getContext(), "请检查网络设置", Toast.LENGTH_LONG).show();
            }
        }
    }

    //WebView的相关设置
    private void setWebViewSettings(){
        Context context = getContext();
        //用于设置地理数据库的路径
        String dir = context.getDir("database",Context.MODE_PRIVATE).getPath();
        final WebSettings settings = mWebView.getSettings();
        //设置是否允许webview使用JavaScript
        settings.setJavaScriptEnabled(true);
        //设置是否允许webview使用数据库存储
        settings.setDatabaseEnabled(true);
        // 设置是否开启应用程序缓存
        settings.setAppCacheEnabled(true);
        // Together with overview mode, the page is laid out at the width its viewport asks for and
        // then zoomed out to fit the screen.
        settings.setUseWideViewPort(true);
        // 以概览模式加载页面
        settings.setLoadWithOverviewMode(true);
        // 支持缩放
        settings.setSupportZoom(true);
        //设置WebView是否支持多指触屏缩放
        settings.setBuiltInZoomControls(true);
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        settings.setDisplayZoomControls(false);
        //设置DOM Storage是否可用（HTML5本地存储）
        settings.setDomStorageEnabled(true);
        // 启用地理定位
        settings.setGeolocationEnabled(true);
        // 设置定位的数据库路径
        settings.setGeolocationDatabasePath(dir);
        // 支持插件
        settings.setPluginState(WebSettings.PluginState.ON);
        // 设置缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 允许无需用户手势播放媒体
        settings.setMediaPlaybackRequiresUserGesture(false);
        // 设置编码格式
        settings.setDefaultTextEncodingName("utf-8");
        //允许文件访问，禁止file URL的跨域访问
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        // setMixedContentMode and setAcceptThirdPartyCookies exist only from API 21. On older
        // versions these cookie and mixed-content settings keep the WebView defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
            CookieManager.setAcceptFileSchemeCookies(true);

            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
        }
        // setSafeBrowsingEnabled exists only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            settings.setSafeBrowsingEnabled(false);
        }
    }

    private void showErrorPage(){
        // The early return keeps the error page from being given a fresh click listener for each
        // further error on the same page.
        if(mErrorPageIsShowing) {
            return;
        }

        // A tap on the error page retries through reloadWhenCLickErrorPage.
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

    public final WebView getWebView(){
        return mWebView;
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    /**
     * MyWebViewClient calls this for links that its own scheme checks did not handle. With no host
     * callback the result is false, and the client then launches the link as an intent itself.
     */
    @Override
    public boolean onActivityStart(String url,String target) {
        if (mWebViewCallback != null) {
            return mWebViewCallback.onWebViewActivityStart(url,target);
        }else{
            return false;
        }
    }

    /**
     * Returns true when it took the back press. Going back loads an earlier history entry, so an
     * error page shown for the failed page is hidden along with it.
     */
    public boolean onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            if(mErrorPageIsShowing){
                hideErrorPage();
                mErrorPageIsShowing = false;
            }
            return true;
        }
        return false;
    }

    /**
     * Must be called once by the host after construction. BrowserActivity calls it right after
     * setWebViewCallback.
     */
    public void onCreate() {
        mWebView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType,
                                        long contentLength
            ) {
                DebugLogUtil.d(TAG, "onDownloadStart url[%s], userAgent[%s], contentDisposition[%s], mimetype[%s] contentLength[%d]",
                        url, userAgent, contentDisposition, mimeType, contentLength
                );
                if (mWebViewCallback != null) {
                    // The callback's boolean result is not used here.
                    mWebViewCallback.handleWebViewDownloadStart(url, userAgent, contentDisposition, mimeType, contentLength);
                }
            }

        });
    }

    /**
     * After destroy the inner WebView must not be used, so the host calls this last.
     */
    public void onDestroy() {
        mWebView.destroy();
    }

    public void onPause() {
        mWebView.onPause();
    }

    /**
     * Progress comes from the chrome client. For example, 40 shows the bar at 40 and 100 hides it,
     * which is why the bar disappears once a load finishes.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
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

    /**
     * Only errors for the page itself show the error page. An error for, say, an image on the page
     * whose URL differs from the page URL is only logged.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        DebugLogUtil.d(TAG,
                "onReceivedError errorCode:%d description:%s failingUrl:%s getUrl:%s getOriginalUrl:%s",
                errorCode, description,failingUrl,view.getUrl(), view.getOriginalUrl()
        );
        // Both URLs are compared because after a redirect getUrl and getOriginalUrl differ, and
        // the failing URL may match either one. A null failingUrl never shows the error page.
        if(failingUrl != null && (failingUrl.equals(view.getUrl()) || failingUrl.equals(view.getOriginalUrl()))){
            showErrorPage();
        } else {
            DebugLogUtil.d(TAG,
                    "onReceivedError 出错的url与WebView当前加载的url不一致"
            );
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

    public void setWebViewCallback(WebViewCallback webViewCallback) {
        mWebViewCallback = webViewCallback;
    }

    /**
     * Adds nothing to WebView beyond the two-argument constructor used when inflating from a
     * layout.
     */
    public static class SimpleWebView extends WebView {
        public SimpleWebView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    /**
     * Sends the given extra HTTP headers with this request only.
     */
    public void loadUrl(@NonNull String url, @NonNull Map<String, String> additionalHttpHeaders) {
        mWebView.loadUrl(url, additionalHttpHeaders);
    }

}
