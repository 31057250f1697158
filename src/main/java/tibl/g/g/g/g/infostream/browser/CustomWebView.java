/*
 * A FrameLayout that wraps a WebView with a progress bar and an error page. The constructor
 * inflates the layout, sets itself as the callback of a MyWebChromeClient and a MyWebViewClient,
 * and sets up the web settings. The clients report events back here. Progress moves the bar, an
 * error on the page's own URL shows the error page, and titles, activity starts and downloads go
 * on to the host's WebViewCallback. mErrorPageIsShowing tracks the error page, so showing it twice
 * does nothing, and going back or a good retry hides it. The host must call onCreate to get
 * downloads and must pass on pause, resume and destroy.
 */
package tibl.g.g.g.g.infostream.browser;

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

import tibl.news.feed.sdk.core.infostream.R;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.network.utils.NetWorkUtils;
import tibl.g.g.g.g.infostream.widget.NewsCardPagerErrorView;

public class CustomWebView extends FrameLayout implements MyWebViewClient.WebViewClientCallback, MyWebChromeClient.WebChromeClientCallback{
    final static String TAG = "CustomWebView";
    private final WebView mWebView;
    private ProgressBar mProgressBar;
    private MyWebChromeClient mMyWebChromeClient;
    private MyWebViewClient mMyWebViewClient;
    private WebViewCallback mWebViewCallback;
    private NewsCardPagerErrorView mErrorPage;
    /**
     * True from showErrorPage until a back step or a retry with the network up clears it.
     */
    private boolean mErrorPageIsShowing = false;

    public CustomWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        FrameLayout.inflate(context,R.layout.smart_info_custom_web_view,this);
        mWebView = findViewById(R.id.wv);
        mProgressBar = findViewById(R.id.webview_progress_bar);
        mErrorPage = findViewById(R.id.errorPage);

        // Both clients are installed in the constructor, before anything can be loaded.
        mMyWebChromeClient = new MyWebChromeClient(this);
        mWebView.setWebChromeClient(mMyWebChromeClient);
        mMyWebViewClient = new MyWebViewClient(context, this);
        mWebView.setWebViewClient(mMyWebViewClient);
        setWebViewSettings();
    }

    @Override
    public boolean onActivityStart(String scheme, String url) {
        // With no host callback set, the answer is false.
        boolean ret = mWebViewCallback != null ? mWebViewCallback.onWebViewActivityStart(scheme,url) : false;
        return ret;
    }

    /**
     * Returns true after stepping back in the history and hiding any error page. Returns false on
     * the first page, so the host goes on with its own back handling.
     */
    public boolean onBackPressed() {
        if(mWebView.canGoBack()){
            mWebView.goBack();
            if(mErrorPageIsShowing){
                hideErrorPage();
                mErrorPageIsShowing = false;
            }
            return true;
        }
        return false;
    }

    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object object,String name) {
        mWebView.addJavascriptInterface(object,name);
    }

    /**
     * This installs the download listener, so downloads reach the host callback only once onCreate
     * has been called. The callback's return value is ignored.
     */
    public void onCreate(){
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
                DebugLogUtil.d(TAG,"onDownloadStart url[%s], userAgent[%s], contentDisposition[%s], mimetype[%s] contentLength[%d]",s,s1,s2,s3,l);
                if(mWebViewCallback != null){
                    mWebViewCallback.handleWebViewDownloadStart(s,s1,s2,s3,l);
                }
            }
        });
    }

    public void onPause() {
        mWebView.onPause();
    }

    public void onResume() {
        mWebView.onResume();
    }

    public void onDestroy(){
        // After destroy the inner WebView can no longer be used, so this must be the last call.
        mWebView.destroy();
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar turns INVISIBLE and keeps its layout space. Any other value, for example
        // 40, shows the bar at 40.
        if(newProgress == 100){
            mProgressBar.setVisibility(View.INVISIBLE);
        }
        else{
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(newProgress);
        }
        if(mWebViewCallback != null){
            mWebViewCallback.onWebViewProgressChanged(view,newProgress);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        DebugLogUtil.d(TAG,"onReceivedError errorCode:%d description:%s failingUrl:%s getUrl:%s getOriginalUrl:%s",
                errorCode,description,failingUrl,view.getUrl(),view.getOriginalUrl());
        // The error page shows only when the failing URL is the page's current or original URL. A
        // failure from some other URL inside the page is only logged.
        if(failingUrl !=null && (failingUrl.equals(view.getUrl()) || failingUrl.equals(view.getOriginalUrl()))){
            showErrorPage();
        }
        else{
            DebugLogUtil.d(TAG,"onReceivedError 出错的url与WebView当前加载的url不一致");
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if(mWebViewCallback != null){
            mWebViewCallback.onWebViewReceivedTitle(view,title);
        }
    }

    public void setWebViewCallback(WebViewCallback webViewCallback) {
        mWebViewCallback = webViewCallback;
    }

    /**
     * A plain WebView subclass whose only addition is the two-argument constructor that layout
     * inflation calls.
     */
    public static class SimpleWebView extends WebView{

        public SimpleWebView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    public final WebView getWebView(){
        return mWebView;
    }

    private void setWebViewSettings() {
        // An app-private "database" folder, used below as the geolocation database path.
        String appCachePath = getContext().getDir("database", Context.MODE_PRIVATE).getPath();
        WebSettings webSettings = mWebView.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        // 启用数据库
        webSettings.setDatabaseEnabled(true);
        // 启用应用缓存
        webSettings.setAppCacheEnabled(true);
        // Pages are laid out to their viewport width and shown zoomed out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 是否可以支持缩放
        webSettings.setSupportZoom(true);
        // 是否显示内置的缩放控件
        webSettings.setBuiltInZoomControls(true);
        // 隐藏原生的缩放控件
        webSettings.setDisplayZoomControls(false);

        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(appCachePath);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // File URLs can be loaded, but scripts on them cannot read other files or reach other
        // origins.
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        // The mixed-content mode and third-party cookie calls exist only from Lollipop on. On
        // older versions the defaults stay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
            CookieManager.setAcceptFileSchemeCookies(true);
            CookieManager.getInstance().setAcceptCookie(true);
        }
        // setSafeBrowsingEnabled exists only from API 26 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webSettings.setSafeBrowsingEnabled(false); // api 26 设置安全浏览
        }
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    public void loadUrl(@NonNull String url, @NonNull Map<String,String> headers){
        // Sends the given extra request headers with this one load.
        mWebView.loadUrl(url,headers);
    }

    private void hideErrorPage() {
        mErrorPage.setGone();
    }

    private void reloadWhenCLickErrorPage() {
        // Does nothing unless the error page is showing. With no network, a toast appears and the
        // error page stays, so the user can try again.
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

    private void showErrorPage() {
        // Repeated errors while the page is already up neither set a new click listener nor change
        // the flag.
        if (mErrorPageIsShowing) return;
        mErrorPage.showLoadErrorPage(new OnClickListener() {
            @Override
            public void onClick(View view) {
                reloadWhenCLickErrorPage();
            }
        });
        mErrorPageIsShowing = true;
    }
}
