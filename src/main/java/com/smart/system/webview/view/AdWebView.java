package com.smart.system.webview.view;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.download.SDTaskStatus;
import com.smart.system.download.SmartDownload;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.webview.AdPlacement;
import com.smart.system.webview.AdWebViewSdk;
import com.smart.system.webview.WebPlusClientCallBack;
import com.smart.system.webview.WebPlusPrefs;
import com.smart.system.webview.bean.AdPlacementDataBean;
import com.smart.system.webview.callback.AdConfigCallback;
import com.smart.system.webview.callback.AdPlacementListener;
import com.smart.system.webview.callback.ClientCallBack;
import com.smart.system.webview.callback.UrlHandleCallback;
import com.smart.system.webview.callback.WebViewCallBack;
import com.smart.system.webview.common.network.NetException;
import com.smart.system.webview.common.thread.NotImmediateWorkerPool;
import com.smart.system.webview.common.thread.Worker;
import com.smart.system.webview.debug.DebugLogUtil;
import com.smart.system.webview.network.WebViewAdDataGetService;
import com.smart.system.webview.thread.AdDataWorkPool;
import com.smart.system.webview.thread.AdDataWorker;
import com.smart.system.webview.utils.AdConfigParser;
import com.smart.system.webview.x5.WebChromeClientCustomViewCallback;
import com.smart.system.webview.x5.X5BaseWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The SDK's web page view: an X5BaseWebView (the SDK's IWebView) with a thin progress bar and a
 * loading overlay. The web view's clients hand on page events: links to other apps go through the
 * client's UrlHandler, js ads of the page's position are injected as it loads, and the
 * WebPlusClientCallBack hears page start, progress, title, finish (with the back-forward index)
 * and "gesture forward". The JS bridges (webplusJsBridge, NanfengJavascriptInterface) report ad
 * events to this view (AdPlacementListener). On init the web ad config is requested and the
 * placements of the page's position are set up (AdConfigCallback); page downloads go through
 * SmartDownload, and a downloaded APK is handed to the installer.
 */
public class AdWebView extends FrameLayout implements AdPlacementListener, UrlHandleCallback, AdConfigCallback {
    private static final String TAG = "AdWebView";
    /** The ad configuration is fetched again at most this often. */
    private static final long CONFIG_REFRESH_INTERVAL_MS = 60L * 60L * 1000L;

    /** A long-press menu entry was chosen on the selected text. */
    public interface OnLongPressMenuListener {
        void onClick(String title, String selectedText);
    }

    private final X5BaseWebView mWebView;
    private final BaseProgressBar mProgressBar;
    private final ProgressBar mLoadingView;
    /**
     * Added to only inside a post, so growth happens on the main thread.
     */
    private final List<AdPlacement> mAdPlacements = new ArrayList<>();
    @Nullable
    private WebPlusClientCallBack mClientCallBack;
    @Nullable
    private WebplusJsBridge mJsBridge;
    @Nullable
    private NanfengJavascriptInterface mNanfengInterface;
    private String mPositionId;
    private String mChannel;
    private int mShowStyle;

    public AdWebView(@NonNull Context context) {
        this(context, null);
    }

    public AdWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The web view is created here so that it exists before init is called.
        mWebView = new X5BaseWebView(context);
        addView(mWebView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mProgressBar = new BaseProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        // The bar is 3 dp high; at density 2.75 that is (int) 8.25 = 8 px. Because it is added
        // after the web view, it draws on top of it.
        addView(mProgressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (3 * getResources().getDisplayMetrics().density), Gravity.TOP));
        mLoadingView = new ProgressBar(context);
        mLoadingView.setVisibility(View.GONE);
        // Added last, so the loading overlay draws above both the web view and the progress bar.
        addView(mLoadingView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Called after the child views are added.
        mWebView.init();
    }

    public void init(Activity activity, String positionId, String channel, int showStyle) {
        // Defaults: no silent install and no forced X5 core.
        init(activity, positionId, channel, showStyle, false, false);
    }

    /**
     * Sets the page's ad position, channel and style, installs the clients and JS bridges, and
     * requests the web ad config for the position's placements.
     */
    public void init(Activity activity, String positionId, String channel, int showStyle, boolean allowSilentInstall, boolean forceX5Core) {
        mPositionId = positionId;
        mChannel = channel;
        mShowStyle = showStyle;
        DebugLogUtil.d(TAG, "init pos[%s] channel[%s] style[%d] x5[%s]", positionId, channel, showStyle, forceX5Core);
        if (forceX5Core) {
            // The X5 core is set up before any client is installed on the web view.
            AdWebViewSdk.initX5Core();
        }
        mWebView.setAllowSilentInstall(allowSilentInstall);
        mWebView.initWebViewClient(positionId, mWebViewCallBack, mPageCallBack);
        mWebView.getWebViewClient().setChannel(channel);
        mWebView.getWebViewClient().setUrlHandleCallback(this);
        mWebView.initWebChromeClient(false, mWebViewCallBack, this::onProgressStart);
        mWebView.setDownloadTaskCallback(mDownloadTaskCallback);
        mWebView.setTouchMoveListener(action -> {
            // Only lifting the finger counts as a scroll, and each placement is told about it.
            if (action == OnTouchMoveListener.ACTION_UP) {
                onUserScrolled();
            }
        });

        mJsBridge = new WebplusJsBridge(mWebView, this, null);
        mJsBridge.setPositionId(positionId);
        mJsBridge.setChannelId(channel);
        // These names are the JavaScript globals that page scripts call. Renaming either one
        // breaks the scripts that use it.
        mWebView.addJavascriptInterface(mJsBridge, "webplusJsBridge");
        mNanfengInterface = new NanfengJavascriptInterface(mWebView, this);
        mNanfengInterface.setmPositionId(positionId);
        mNanfengInterface.setmChannelId(channel);
        mWebView.addJavascriptInterface(mNanfengInterface, "NanfengJavascriptInterface");

        // The callback is added on the single-thread pool; the request is queued after it there.
        AdDataWorker.addConfigCallback(this);
        final Context app = getContext().getApplicationContext();
        // The fixed key means a second init, made before the first task runs, replaces the queued
        // task instead of adding another one.
        NotImmediateWorkerPool.getInstance().execute(new Worker("requestAdConfig") {
            @Override
            protected void runTask() {
                // The single-thread pool only hands the request on; the request itself runs in
                // AdDataWorkPool.
                AdDataWorkPool.getInstance().execute(new AdDataWorker(app));
            }
        });
    }

    private final WebViewCallBack mWebViewCallBack = new WebViewCallBack() {
        @Override
        public void onProgressChanged(int newProgress) {
            mProgressBar.updateProgressBar(newProgress);
            mWebView.onProgressChanged(newProgress);
            if (mClientCallBack != null) {
                mClientCallBack.onProgressChanged(mWebView, newProgress);
            }
        }

        @Override
        public void loadFail(int errorCode, String description, String failingUrl) {
            // Hidden on both failure and success, and shown again when the next page starts.
            mProgressBar.setProgressVisibility(View.GONE);
        }

        @Override
        public void startLoading() {
        }

        @Override
        public void loadSuccess(String url) {
            mProgressBar.setProgressVisibility(View.GONE);
        }

        @Override
        public void onReceivedTitle(String title) {
            if (mClientCallBack != null) {
                mClientCallBack.onReceivedTitle(mWebView, title);
            }
        }

        @Override
        public void onReceivedIcon(Bitmap bitmap) {
        }

        @Override
        public void refreshWebView() {
        }

        @Override
        public void onShowCustomView(View view, WebChromeClientCustomViewCallback requestCode) {
        }

        @Override
        public void onHideCustomView() {
        }
    };

    private final ClientCallBack mPageCallBack = new ClientCallBack() {
        @Override
        public void onPageStart(String url) {
            mProgressBar.setProgressVisibility(View.VISIBLE);
            if (mClientCallBack != null) {
                View view = mWebView.getView();
                // The callback receives a WebView only when the underlying view is a platform
                // WebView; otherwise it receives null.
                mClientCallBack.onPageStarted(view instanceof WebView ? (WebView) view : null, url);
            }
        }

        /** The client passes the back-forward index, the list size and the progress. */
        @Override
        public void onPageFinished(String url, int currentIndex, int size, int progress) {
            if (mClientCallBack != null) {
                // The back-forward list size is not passed on.
                mClientCallBack.onPageFinished(url, currentIndex, progress);
            }
            for (AdPlacement placement : mAdPlacements) {
                // Every placement is told when the page finishes, whatever its type.
                placement.onDomOrPageFinished(url);
            }
        }

        @Override
        public void onGestureForward(String url, int index) {
            if (mClientCallBack != null) {
                mClientCallBack.onGestureForward(url, index);
            }
        }

        @Override
        public void onScaleChanged(float oldScale, float newScale) {
        }

        @Override
        public void onDomFinished() {
        }
    };

    /** A new page: each placement (and each ad type) may load again. */
    private void onProgressStart() {
        mWebView.onProgressStart();
        // The type singleton is reset before the placements, so each ad type may load again on the
        // new page.
        AdPlacement.resetTypeSingleton();
        for (AdPlacement placement : mAdPlacements) {
            placement.resetState();
            // The second argument is true for every page after the first one.
            placement.onProgressStart(mWebView.getUrl(), !mWebView.isFirstPage());
        }
    }

    /** A finished APK download that asked for install goes to the package installer. */
    private final SmartDownload.DownloadTaskCallback mDownloadTaskCallback = new SmartDownload.DownloadTaskCallback() {
        @Override
        public void onDownloadStatusChanged(SDTaskStatus taskStatus) {
            DebugLogUtil.d(TAG, "download [%s] status[%d]", taskStatus.getUrl(), taskStatus.getDownloadStatus());
            // Only a successful download that asked for normal install opens the installer. Every
            // other status is only logged.
            if (taskStatus.getDownloadStatus() == DownloadManager.STATUS_SUCCESSFUL && taskStatus.isNeedNormalInstall()) {
                String path = taskStatus.getFullPath();
                if (!TextUtils.isEmpty(path)) {
                    CommonUtils.startPackageInstaller(getContext(), path);
                }
            }
        }

        @Override
        public void onExtraStatusChanged(SDTaskStatus taskStatus) {
        }

        @Override
        public void onProgressChanged(SDTaskStatus taskStatus) {
        }

        @Override
        public void onRequestIdChanged(SDTaskStatus taskStatus) {
        }
    };

    /** The placements of this page's position (or the "default" ones) from the web ad config. */
    @Override
    public void onConfigResponseSuccess(Map<String, List<AdPlacementDataBean>> map) {
        // Unregistered before the map is checked, so a null or unmatched answer also ends
        // listening.
        AdDataWorker.removeConfigCallback(this);
        if (map == null) {
            return;
        }
        // When the position's key is present but maps to null, this returns without falling back
        // to "default".
        final List<AdPlacementDataBean> beans = map.containsKey(mPositionId) ? map.get(mPositionId) : map.get("default");
        DebugLogUtil.d(TAG, "onConfigResponseSuccess pos[%s] placements[%s]", mPositionId, beans);
        if (beans == null) {
            return;
        }
        // Placements are built and added on the main thread.
        post(() -> {
            for (AdPlacementDataBean bean : beans) {
                AdPlacement placement = new AdPlacement(getContext(), mPositionId, bean, true);
                placement.setAdPlacementListener(this);
                mAdPlacements.add(placement);
                // A non-null url means onProgressStart already ran for this page without these
                // placements, so initState brings them up to date.
                if (getUrl() != null) {
                    // the page started before the config came
                    placement.initState(getUrl(), !mWebView.isFirstPage(), false, false);
                }
            }
        });
    }

    @Override
    public void onConfigResponseFailed(Exception e) {
        // A failed request also ends listening. No retry is made from here.
        AdDataWorker.removeConfigCallback(this);
        DebugLogUtil.d(TAG, "onConfigResponseFailed " + e);
    }

    public void setWebPlusClientCallBack(@Nullable WebPlusClientCallBack callBack) {
        mClientCallBack = callBack;
    }

    public void setStatisticsArgs(String mode, String driver) {
        mWebView.setStatisticsArgs(mode, driver);
    }

    public void setTextZoom(int textZoom) {
        mWebView.setTextZoom(textZoom);
    }

    public void setLongPressMenu(boolean longPressMenu, List<String> menuList, OnLongPressMenuListener listener) {
        mWebView.setLongPressMenu(longPressMenu, menuList, listener);
    }

    public IWebView<X5BaseWebView> getWebView() {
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
        // Unregistered so that a late config answer does not build placements for a destroyed
        // view.
        AdDataWorker.removeConfigCallback(this);
        for (AdPlacement placement : mAdPlacements) {
            placement.resetState();
        }
        mAdPlacements.clear();
        if (mJsBridge != null) {
            mJsBridge.onDestroy();
        }
        if (mNanfengInterface != null) {
            mNanfengInterface.onDestroy();
        }
        // The web view is detached before it is destroyed.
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
        // Only a view without a parent is added. Adding a view that already has a parent would
        // throw IllegalStateException.
        if (adView != null && adView.getParent() == null) {
            // The three top positions sit at the top, and every other position goes to the bottom.
            boolean top = position == AdPlacement.AD_TOP_INSERT_PLACEMENT || position == AdPlacement.AD_TOP_FLOAT_PLACEMENT
                    || position == AdPlacement.AD_TOP_FIXED_PLACEMENT;
            addView(adView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    top ? Gravity.TOP : Gravity.BOTTOM));
        }
    }

    @Override
    public void onAdResponseFailed(int position) {
        DebugLogUtil.d(TAG, "onAdResponseFailed position[%d]", position);
    }

    @Override
    public void onAdClosed(View adView, int position) {
        // The view is removed from whichever group holds it, which need not be this view.
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }

    @Override
    public void onUserScrolled() {
        for (AdPlacement placement : mAdPlacements) {
            placement.onUserScrolled(getUrl());
        }
    }

    /**
     * Fetches the web ad configuration (white/black lists, js ads) from the server on a worker
     * thread, unless it was fetched within the last hour, then stores it and downloads its js files.
     */
    public static void getAdConfigFromServerIfNeeded(final Context context) {
        final Context app = context.getApplicationContext();
        // The default of 0 means the very first call always fetches.
        long last = WebPlusPrefs.getLongPrefs(WebPlusPrefs.SP_LAST_REQUEST_CONFIG_TIME_MILLIS, 0L);
        long now = System.currentTimeMillis();
        // A fetch at 10:00 blocks further fetches until 11:00. A stored time in the future (the
        // clock moved back) gives a negative difference, which fetches again instead of waiting.
        if (now - last >= 0 && now - last < CONFIG_REFRESH_INTERVAL_MS) {
            return;
        }
        // The fixed key means a newer request replaces an older one that is still queued.
        NotImmediateWorkerPool.getInstance().execute(new Worker("getAdConfigFromServer") {
            @Override
            protected void runTask() {
                try {
                    String json = new WebViewAdDataGetService(app).getData();
                    AdConfigParser.parseConfigJson(json, app);
                    AdConfigParser.downloadJsFilesIfNeed(app, json);
                    // The time is stored only after parsing and the downloads succeed, so a
                    // failure lets the next call try again.
                    WebPlusPrefs.setLongPrefs(WebPlusPrefs.SP_LAST_REQUEST_CONFIG_TIME_MILLIS, System.currentTimeMillis());
                } catch (NetException | RuntimeException e) {
                    DebugLogUtil.d(TAG, "getAdConfigFromServerIfNeeded failed " + e);
                }
            }
        });
    }
}
