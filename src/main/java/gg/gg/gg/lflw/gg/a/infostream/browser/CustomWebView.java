/*
 * Wraps a WebView with a progress bar and an error page, all inflated from one layout. It is the
 * callback for both its MyWebViewClient and MyWebChromeClient: it handles progress and load errors
 * itself and forwards activity starts, page titles, progress and downloads to one optional
 * WebViewCallback. mErrorPageIsShowing follows the error page; showErrorPage sets it, and a retry
 * with a network connection or a back navigation clears it. The owner calls onCreate to install
 * the download listener and passes on resume, pause, back and destroy.
 */
package gg.gg.gg.lflw.gg.a.infostream.browser;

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

import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.a.infostream.common.network.utils.NetWorkUtils;
import gg.gg.gg.lflw.gg.a.infostream.widget.NewsCardPagerErrorView;
import gg.gg.gg.lflw.gg.infostream.R;

import java.util.Map;

public class CustomWebView extends FrameLayout implements MyWebViewClient.WebViewClientCallback, MyWebChromeClient.WebChromeClientCallback {

    static final String TAG = "CustomWebView";
    private final WebView mWebView;
    private ProgressBar mProgressBar;

    private NewsCardPagerErrorView mErrorPage;
    /**
     * Guards showErrorPage so repeated errors do not show the page again, and tells onBackPressed
     * and the retry handler whether there is an error page to hide.
     */
    private boolean mErrorPageIsShowing = false;
    private MyWebViewClient mMyWebViewClient;
    private MyWebChromeClient mMyWebChromeClient;
    private WebViewCallback mWebViewCallback;

    public CustomWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.smart_info_custom_web_view, this);

        mWebView = (WebView) findViewById(R.id.wv);
        mProgressBar = (ProgressBar) findViewById(R.id.webview_progress_bar);
        mErrorPage = (NewsCardPagerErrorView) findViewById(R.id.errorPage);


        // Both clients get this view as their callback; the inline assignments keep references to
        // them in fields.
        mWebView.setWebChromeClient(mMyWebChromeClient = new MyWebChromeClient(this));
        mWebView.setWebViewClient(mMyWebViewClient = new MyWebViewClient(context, this));

        setWebViewSettings();
    }

    public void setWebViewCallback(WebViewCallback callback) {
        mWebViewCallback = callback;
    }

    public final WebView getWebView() {
        return mWebView;
    }

    public void onCreate() {
        // 添加下载监听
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

    public void onResume() {
        mWebView.onResume();
    }

    public void onPause() {
        mWebView.onPause();
    }

    public boolean onBackPressed() {
        // Returns true when it went back a page, which tells the activity the back press was used.
        // Any error page is hidden so it does not cover the earlier page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            if (mErrorPageIsShowing) {
                hideErrorPage();
                mErrorPageIsShowing = false;
            }
            return true;
        } else {
            return false;
        }
    }

    public void onDestroy() {
        mWebView.destroy();
    }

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
        // An app-private directory named "database" is used as the geolocation database path set
        // below.
        String dir = getContext().getDir("database", Context.MODE_PRIVATE).getPath(); //定位的数据库路径
        WebSettings setting = mWebView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setDatabaseEnabled(true);
        setting.setAppCacheEnabled(true);
        // The page is laid out at its own viewport width and then zoomed out to fit the screen.
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setSupportZoom(true);
        // Zoom comes from pinch gestures only, since the on-screen zoom buttons are hidden.
        setting.setBuiltInZoomControls(true);
        setting.setDisplayZoomControls(false);
        setting.setDomStorageEnabled(true);
        setting.setGeolocationEnabled(true);
        setting.setGeolocationDatabasePath(dir);
        setting.setPluginState(WebSettings.PluginState.ON);
        setting.setCacheMode(WebSettings.LOAD_DEFAULT);
        setting.setMediaPlaybackRequiresUserGesture(false);
        setting.setAllowFileAccess(true);
        setting.setAllowFileAccessFromFileURLs(false);
        setting.setAllowUniversalAccessFromFileURLs(false);
        setting.setDefaultTextEncodingName("utf-8");

        // The mixed content mode and the third-party cookie setter need API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
            CookieManager.setAcceptFileSchemeCookies(true);
            CookieManager.getInstance().setAcceptCookie(true);
        }

        // setSafeBrowsingEnabled exists only from API 26.
        if (Build.VERSION.SDK_INT >= 26) {
            setting.setSafeBrowsingEnabled(false);
        }
    }

    private void showErrorPage() {
        if (mErrorPageIsShowing) {
            return;
        }
        // Tapping the error page calls reloadWhenCLickErrorPage.
        mErrorPage.showLoadErrorPage(new OnClickListener() {
            @Override
            public void onClick(View view) {
                reloadWhenCLickErrorPage();
            }
        });
        mErrorPageIsShowing = true;
    }

    private void reloadWhenCLickErrorPage() {
        if (mErrorPageIsShowing) {
            // With no network a toast is shown, and the error page and its flag stay as they are
            // so the user can tap again.
            boolean isNetworkAvailable = NetWorkUtils.isNetworkAvailable(getContext());
            if (isNetworkAvailable) {
                // After a reload the flag is cleared, so a later failure can show the error page
                // again.
                mWebView.reload();
                hideErrorPage();
                mErrorPageIsShowing = false;
            } else {
                Toast.makeText(getContext(), "请检查网络设置", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void hideErrorPage() {
        mErrorPage.setGone();
    }

    @Override
    public boolean onActivityStart(String url, String packageName) {
        if(mWebViewCallback != null) {
            return mWebViewCallback.onWebViewActivityStart(url, packageName);
        }
        return false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        DebugLogUtil.d(TAG, "onReceivedError errorCode:%d description:%s failingUrl:%s getUrl:%s getOriginalUrl:%s", errorCode, description, failingUrl, view.getUrl(), view.getOriginalUrl());
        // The error page is shown only when the failing URL is the page's current or original URL.
        // A failed sub-resource, such as one image on a page that loaded, is only logged.
        if(failingUrl != null && (failingUrl.equals(view.getUrl()) || (failingUrl.equals(view.getOriginalUrl()) ) )) {
            showErrorPage();
        } else {
            DebugLogUtil.d(TAG, "onReceivedError 出错的url与WebView当前加载的url不一致");
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar is hidden with INVISIBLE, so it keeps its space in the layout; below 100
        // it is shown with the new value.
        if (newProgress == 100) {
            mProgressBar.setVisibility(INVISIBLE);
        } else {
            mProgressBar.setVisibility(VISIBLE);
            mProgressBar.setProgress(newProgress);
        }
        if(mWebViewCallback != null) {
            mWebViewCallback.onWebViewProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if(mWebViewCallback != null) {
            mWebViewCallback.onWebViewReceivedTitle(view, title);
        }
    }

    /**
     * A WebView subclass that adds only the constructor used when it is inflated from XML.
     */
    public static class SimpleWebView extends WebView  {

        public SimpleWebView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

    }
}
