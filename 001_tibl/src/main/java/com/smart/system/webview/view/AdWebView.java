package com.smart.system.webview.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.webview.WebPlusClientCallBack;
import com.smart.system.webview.WebPlusPrefs;
import com.smart.system.webview.callback.AdPlacementListener;
import com.smart.system.webview.callback.UrlHandleCallback;
import com.smart.system.webview.common.network.NetException;
import com.smart.system.webview.common.thread.NotImmediateWorkerPool;
import com.smart.system.webview.common.thread.Worker;
import com.smart.system.webview.debug.DebugLogUtil;
import com.smart.system.webview.handler.UrlHandler;
import com.smart.system.webview.network.WebViewAdDataGetService;
import com.smart.system.webview.utils.AdConfigParser;

/**
 * The SDK's web page view: a platform web view (DetailWebView) with a thin progress bar and a
 * loading overlay. Links to other apps and schemes go through UrlHandler; page events go to the
 * WebPlusClientCallBack (started, finished with the back-forward index, and "gesture forward" when
 * the user moves to a page beyond the furthest one reached). It also hears the JS ad bridge's
 * placement events (AdPlacementListener).
 */
public class AdWebView extends FrameLayout implements AdPlacementListener, UrlHandleCallback {
    private static final String TAG = "AdWebView";
    /** The ad configuration is fetched again at most this often. */
    private static final long CONFIG_REFRESH_INTERVAL_MS = 60L * 60L * 1000L;

    /** A long-press menu entry was chosen on the selected text. */
    public interface OnLongPressMenuListener {
        void onClick(String title, String selectedText);
    }

    private final DetailWebView mWebView;
    private final BaseProgressBar mProgressBar;
    private final ProgressBar mLoadingView;
    @Nullable
    private WebPlusClientCallBack mClientCallBack;
    @Nullable
    private UrlHandler mUrlHandler;
    private String mPositionId;
    private String mChannel;
    private int mShowStyle;
    private boolean mAllowSilentInstall;
    private String mStatMode;
    private String mStatDriver;
    private int mMaxIndex = -1;

    public AdWebView(@NonNull Context context) {
        this(context, null);
    }

    public AdWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mWebView = new DetailWebView(context);
        addView(mWebView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mProgressBar = new BaseProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        addView(mProgressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (3 * getResources().getDisplayMetrics().density), Gravity.TOP));
        mLoadingView = new ProgressBar(context);
        mLoadingView.setVisibility(View.GONE);
        addView(mLoadingView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        initSettings();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {
        WebSettings s = mWebView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setLoadWithOverviewMode(true);
        s.setUseWideViewPort(true);
        s.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    public void init(Activity activity, String positionId, String channel, int showStyle) {
        init(activity, positionId, channel, showStyle, false, false);
    }

    /**
     * Sets the page's ad position, channel and style and installs the clients. There is no X5 core
     * in this build, so forceX5Core only gets logged.
     */
    public void init(Activity activity, String positionId, String channel, int showStyle, boolean allowSilentInstall, boolean forceX5Core) {
        mPositionId = positionId;
        mChannel = channel;
        mShowStyle = showStyle;
        mAllowSilentInstall = allowSilentInstall;
        DebugLogUtil.d(TAG, "init pos[%s] channel[%s] style[%d] x5[%s]", positionId, channel, showStyle, forceX5Core);
        mUrlHandler = new UrlHandler(activity);
        mUrlHandler.setUrlHandleCallback(this);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return mUrlHandler != null && mUrlHandler.handleShouldOverrideUrlLoading(url, view.getUrl());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgressBar.setProgressVisibility(View.VISIBLE);
                if (mClientCallBack != null) {
                    mClientCallBack.onPageStarted(view, url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                WebBackForwardList list = view.copyBackForwardList();
                int index = list.getCurrentIndex();
                if (mClientCallBack != null) {
                    mClientCallBack.onPageFinished(url, index, view.getProgress());
                    if (index > mMaxIndex && mMaxIndex >= 0) {
                        mClientCallBack.onGestureForward(url, index);
                    }
                }
                mMaxIndex = Math.max(mMaxIndex, index);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.updateProgressBar(newProgress);
                if (newProgress >= 100) {
                    mProgressBar.setProgressVisibility(View.GONE);
                }
            }
        });
    }

    public void setWebPlusClientCallBack(@Nullable WebPlusClientCallBack callBack) {
        mClientCallBack = callBack;
    }

    public void setStatisticsArgs(String mode, String driver) {
        mStatMode = mode;
        mStatDriver = driver;
    }

    public void setTextZoom(int textZoom) {
        mWebView.getSettings().setTextZoom(textZoom);
    }

    public WebView getWebView() {
        return mWebView;
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    @Override
    public void load(String url) {
        loadUrl(url);
    }

    @Override
    public void onActivityStart() {
    }

    public String getUrl() {
        return mWebView.getUrl();
    }

    public boolean canGoBack() {
        return mWebView.canGoBack();
    }

    public void goBack() {
        mWebView.goBack();
    }

    public void clearHistory() {
        mWebView.clearHistory();
        mMaxIndex = -1;
    }

    public void evaluateJavascript(String script, @Nullable ValueCallback<String> callback) {
        mWebView.evaluateJavascript(script, callback);
    }

    public void onResume() {
        mWebView.onResume();
    }

    public void onPause() {
        mWebView.onPause();
    }

    public void destroy() {
        mClientCallBack = null;
        removeView(mWebView);
        mWebView.destroy();
    }

    // ---- loading overlay (used by the JS bridge while an ad loads) ----

    public void showLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        mLoadingView.setVisibility(View.GONE);
    }

    public boolean isLoadingViewShown() {
        return mLoadingView.getVisibility() == View.VISIBLE;
    }

    // ---- AdPlacementListener ----

    @Override
    public void onAdResponseSuccess(View adView, int position, int index) {
        DebugLogUtil.d(TAG, "onAdResponseSuccess position[%d] index[%d]", position, index);
    }

    @Override
    public void onAdResponseFailed(int position) {
        DebugLogUtil.d(TAG, "onAdResponseFailed position[%d]", position);
    }

    @Override
    public void onAdClosed(View adView, int position) {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }

    @Override
    public void onUserScrolled() {
    }

    /**
     * Fetches the web ad configuration (white/black lists, js ads) from the server on a worker
     * thread, unless it was fetched within the last hour, then stores it and downloads its js files.
     */
    public static void getAdConfigFromServerIfNeeded(final Context context) {
        final Context app = context.getApplicationContext();
        long last = WebPlusPrefs.getLongPrefs(WebPlusPrefs.SP_LAST_REQUEST_CONFIG_TIME_MILLIS, 0L);
        long now = System.currentTimeMillis();
        if (now - last >= 0 && now - last < CONFIG_REFRESH_INTERVAL_MS) {
            return;
        }
        NotImmediateWorkerPool.getInstance().execute(new Worker("getAdConfigFromServer") {
            @Override
            protected void runTask() {
                try {
                    String json = new WebViewAdDataGetService(app).getData();
                    AdConfigParser.parseConfigJson(json, app);
                    AdConfigParser.downloadJsFilesIfNeed(app, json);
                    WebPlusPrefs.setLongPrefs(WebPlusPrefs.SP_LAST_REQUEST_CONFIG_TIME_MILLIS, System.currentTimeMillis());
                } catch (NetException | RuntimeException e) {
                    DebugLogUtil.d(TAG, "getAdConfigFromServerIfNeeded failed " + e);
                }
            }
        });
    }
}
