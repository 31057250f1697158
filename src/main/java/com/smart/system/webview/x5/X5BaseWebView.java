package com.smart.system.webview.x5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.smart.system.download.SDTaskOption;
import com.smart.system.download.SmartDownload;
import com.smart.system.webview.WebPlusPrefs;
import com.smart.system.webview.callback.ChromeClientCallback;
import com.smart.system.webview.callback.ClientCallBack;
import com.smart.system.webview.callback.WebViewCallBack;
import com.smart.system.webview.debug.DebugLogUtil;
import com.smart.system.webview.dialog.DownloadDialog;
import com.smart.system.webview.dialog.DownloadSmartDialog;
import com.smart.system.webview.handler.UrlHandler;
import com.smart.system.webview.utils.UrlWhitelistHelper;
import com.smart.system.webview.view.AdWebView;
import com.smart.system.webview.view.IWebView;
import com.smart.system.webview.view.LongPressMenuHelper;
import com.smart.system.webview.view.OnTouchMoveListener;

import java.util.List;

/**
 * Base X5 web view of the SDK (the X5 stand-in hands on to the platform web view): the IWebView
 * the SDK's clients, JS bridges and long-press menu work on. Page downloads are asked about in
 * DownloadDialog (or DownloadSmartDialog off Wi-Fi) and go through SmartDownload.
 */
public class X5BaseWebView extends com.tencent.smtt.sdk.WebView implements IWebView<X5BaseWebView> {
    private static final String TAG = "X5BaseWebView";
    private static final String MIME_TYPE_APK = "application/vnd.android.package-archive";

    private X5BaseWebViewClient mWebViewClient;
    private X5BaseWebChromeClient mWebChromeClient;
    private final LongPressMenuHelper mLongPressMenuHelper = new LongPressMenuHelper(this);
    private SmartDownload.DownloadTaskCallback mDownloadTaskCallback;
    private OnTouchMoveListener mOnTouchMoveListener;
    private boolean mAllowSilentInstall;
    private String mDownloadPath;
    private String mStatMode;
    private String mStatDriver;
    private String mViewTag;

    public X5BaseWebView(Context context) {
        super(context);
    }

    public X5BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * JavaScript and DOM storage are needed by the SDK's JS bridges and injected ads. Call this
     * before the first load so page downloads reach onDownloadStart.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setUseWideViewPort(true);
        getSettings().setLoadWithOverviewMode(true);
        // Every download link of a page comes to onDownloadStart below instead of the platform's
        // default handling.
        setDownloadListener(this::onDownloadStart);
    }

    @Override
    public void initWebViewClient(String groupId, WebViewCallBack webViewCallBack, ClientCallBack clientCallBack) {
        // Each call builds a new client, so a position id or callbacks set on the previous client
        // are not carried over.
        mWebViewClient = new X5BaseWebViewClient(getContext());
        mWebViewClient.setUrlHandler(new UrlHandler(getContext()));
        mWebViewClient.setAdPositionId(groupId);
        mWebViewClient.setWebViewCallBack(webViewCallBack);
        mWebViewClient.setClientCallBack(clientCallBack);
        setWebViewClient(mWebViewClient);
    }

    @Override
    public void initWebChromeClient(boolean isPortraitLocked, WebViewCallBack webViewCallBack, ChromeClientCallback chromeClientCallback) {
        mWebChromeClient = new X5BaseWebChromeClient();
        mWebChromeClient.setWebViewCallBack(webViewCallBack);
        mWebChromeClient.setClientCallback(chromeClientCallback);
        setWebChromeClient(mWebChromeClient);
    }

    /** The client's url handler hands pages back here and may stop navigation after an app launch. */
    public X5BaseWebViewClient getWebViewClient() {
        return mWebViewClient;
    }

    @Override
    public boolean isFirstPage() {
        // Before initWebViewClient there is no client to track history, so the view counts as
        // being on its first page.
        return mWebViewClient == null || mWebViewClient.isFirstPage();
    }

    @Override
    public void setAllowSilentInstall(boolean allowSilentInstall) {
        mAllowSilentInstall = allowSilentInstall;
    }

    @Override
    public void setPositionId(String groupId) {
        // Without a client yet the id is dropped; initWebViewClient takes its own groupId.
        if (mWebViewClient != null) {
            mWebViewClient.setAdPositionId(groupId);
        }
    }

    @Override
    public void setStatisticsArgs(String mode, String driver) {
        mStatMode = mode;
        mStatDriver = driver;
    }

    @Override
    public void setViewTag(String viewTag) {
        mViewTag = viewTag;
    }

    /** Each progress step lets the client inject the position's js ads. */
    @Override
    public void onProgressChanged(int onProgress) {
        if (mWebViewClient != null) {
            mWebViewClient.onProgressChanged(this, onProgress);
        }
    }

    @Override
    public void onProgressStart() {
        if (mWebViewClient != null) {
            mWebViewClient.onProgressStart(this);
        }
    }

    @Override
    public void setMediaPlaybackRequiresUserGesture(boolean mediaPlaybackRequiresUserGesture) {
        getSettings().setMediaPlaybackRequiresUserGesture(mediaPlaybackRequiresUserGesture);
    }

    @Override
    public void setDownloadTaskCallback(SmartDownload.DownloadTaskCallback downloadTaskCallback) {
        mDownloadTaskCallback = downloadTaskCallback;
    }

    @Override
    public void setTouchMoveListener(OnTouchMoveListener onTouchMoveListener) {
        mOnTouchMoveListener = onTouchMoveListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mOnTouchMoveListener != null) {
            // Only down and up are reported. A gesture that ends in ACTION_CANCEL leaves the
            // listener without an up.
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mOnTouchMoveListener.onViewMove(OnTouchMoveListener.ACTION_DOWN);
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                mOnTouchMoveListener.onViewMove(OnTouchMoveListener.ACTION_UP);
            }
        }
        // The event always reaches the page, whether or not a listener is set.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setTextZoom(int textZoom) {
        getSettings().setTextZoom(textZoom);
    }

    @Override
    public void setSystemTextSize(int textSize) {
        getSettings().setDefaultFontSize(textSize);
    }

    @Override
    public void setDownloadPath(String downloadPath) {
        mDownloadPath = downloadPath;
    }

    @Override
    public void setWebViewCallBack(WebViewCallBack webViewCallBack) {
        // Only clients already created get the callback; a client made later gets the one passed
        // to its init method.
        if (mWebViewClient != null) {
            mWebViewClient.setWebViewCallBack(webViewCallBack);
        }
        if (mWebChromeClient != null) {
            mWebChromeClient.setWebViewCallBack(webViewCallBack);
        }
    }

    @Override
    public void setLongPressMenu(boolean longPressMenu, List<String> menuList, AdWebView.OnLongPressMenuListener listener) {
        mLongPressMenuHelper.setLongPressMenu(longPressMenu, menuList, listener);
    }

    /** The text-selection menu of the page (started by the platform view inside) gets the configured titles. */
    @Override
    public ActionMode startActionModeForChild(View originalView, ActionMode.Callback callback, int type) {
        return mLongPressMenuHelper.resolveActionMode(super.startActionModeForChild(originalView, callback, type));
    }

    @Override
    public X5BaseWebView getWebView() {
        return this;
    }

    @Override
    public void setLoadUrl(String url) {
        loadUrl(url);
    }

    /**
     * A page link that is a download: only urls of the server's download white list (any url
     * while it has none) are taken; the user confirms, and SmartDownload fetches the file (an APK
     * is then installed).
     */
    private void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        DebugLogUtil.d(TAG, "onDownloadStart [%s] mime[%s] length[%d]", url, mimetype, contentLength);
        String whiteList = WebPlusPrefs.getStringPrefs(WebPlusPrefs.SP_CONFIG_DOWNLOAD_WHITE_LIST, "");
        // Non-http(s) urls, such as data:, blob: or file:, are refused before the white list is
        // checked.
        if (!URLUtil.isNetworkUrl(url) || !UrlWhitelistHelper.checkListOfBlackAndWhite(url, "", whiteList, true)) {
            DebugLogUtil.d(TAG, "onDownloadStart refused [%s]", url);
            Toast.makeText(getContext(), "不支持下载该文件", Toast.LENGTH_SHORT).show();
            return;
        }
        final String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
        // Either test marks an APK, so a package served under another mime type but named *.apk is
        // still installed.
        final boolean isApk = MIME_TYPE_APK.equals(mimetype) || fileName.endsWith(".apk");
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        // With an active non-Wi-Fi network, "continue" downloads over the metered network now,
        // while the positive action passes allowedOverMetered false. With no active network at
        // all, the plain dialog is shown.
        if (network != null && network.getType() != ConnectivityManager.TYPE_WIFI) {
            new DownloadSmartDialog()
                    .setContentLength(contentLength)
                    .setDownloadType(isApk ? DownloadSmartDialog.DOWNLOAD_TYPE_APP : DownloadSmartDialog.DOWNLOAD_TYPE_UNKNOWN)
                    .setContinueAction(() -> startDownload(url, fileName, isApk, true))
                    .setPositiveAction(() -> startDownload(url, fileName, isApk, false))
                    .alert(getContext());
        } else {
            // The "Download" folder name is only what the dialog displays; startDownload leaves
            // the path unset when mDownloadPath is empty.
            new DownloadDialog(getContext())
                    .setFileName(fileName)
                    .setFileDir(TextUtils.isEmpty(mDownloadPath) ? "Download" : mDownloadPath)
                    .setPositiveAction(() -> startDownload(url, fileName, isApk, true))
                    .alert(getContext());
        }
    }

    private void startDownload(String url, String fileName, boolean isApk, boolean allowedOverMetered) {
        // A silent install needs both an APK and the host's permission through
        // setAllowSilentInstall.
        SDTaskOption option = new SDTaskOption(url, isApk && mAllowSilentInstall);
        option.setFileName(fileName);
        if (!TextUtils.isEmpty(mDownloadPath)) {
            option.setPath(mDownloadPath);
        }
        option.setNeedNormalInstall(isApk);
        if (isApk) {
            option.setMimeType(MIME_TYPE_APK);
        }
        option.setAllowedOverMetered(allowedOverMetered);
        option.setStatsTag(mStatMode);
        // The download service stops itself when idle; it must watch while this download runs.
        SmartDownload.getInstance().init();
        // The result is only logged here.
        boolean started = SmartDownload.getInstance().startTask(option, mDownloadTaskCallback);
        DebugLogUtil.d(TAG, "startDownload [%s] started[%s]", url, started);
    }
}
