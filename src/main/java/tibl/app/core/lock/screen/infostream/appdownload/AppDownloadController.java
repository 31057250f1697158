/*
 * Drives the download/open button of an app-download feed item: a tap opens the item's deep link,
 * launches the installed package, installs a cached APK, or checks the network and starts a
 * download through DownloadHelper. DownloadHelper reports back through the DownLoadCallback
 * methods, which post state changes to the given Handler so that setState redraws the
 * DownloadLayout; a finished download goes straight to installApk. The integer currentState is
 * shared by all of these paths and gates what onClick and onNetworkStateChange do. Touch
 * coordinates recorded in onTouch feed the macro bean used to build tracking URLs, and each
 * milestone fires GET tracking requests on a WorkerPool plus a statistics event.
 */
package tibl.app.core.lock.screen.infostream.appdownload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.util.List;

import tibl.f.f.f.f.infostream.InfoStreamConstants;
import tibl.keyguard.smart.feed.sdk.infostream.R;
import tibl.f.f.f.f.infostream.StoreManager;
import tibl.f.f.f.f.infostream.appdownload.callback.DownLoadCallback;
import tibl.keyguard.smart.feed.sdk.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.common.event.NetworkChangeListener;
import tibl.f.f.f.f.infostream.common.event.NetworkChangeManager;
import tibl.f.f.f.f.infostream.common.network.request.RequestApi;
import tibl.keyguard.smart.feed.sdk.infostream.common.network.utils.NetWorkUtils;
import tibl.keyguard.smart.feed.sdk.infostream.common.thread.Worker;
import tibl.keyguard.smart.feed.sdk.infostream.common.thread.WorkerPool;
import tibl.sdk.feed.core.lib.infostream.common.util.AppOperateUtils;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.sdk.feed.core.lib.infostream.common.util.FileUtils;
import tibl.keyguard.smart.feed.sdk.infostream.download.DownloadLayout;
import tibl.f.f.f.f.infostream.entity.InfoStreamMacroBean;
import tibl.f.f.f.f.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.infostream.macroreplace.GDTMacroReplaceHelper;
import tibl.f.f.f.f.infostream.macroreplace.MacroReplaceBean;
import tibl.f.f.f.f.infostream.macroreplace.MacroReplaceHelper;
import tibl.f.f.f.f.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.app.news.feed.sdk.ui.DownloadDialog;
import tibl.app.news.feed.sdk.ui.KeyguardToast;

/**
 * Acts as the button's click and touch listener, the download helper's callback and a
 * network-change listener, so one instance ties one feed item to one button.
 */
public class AppDownloadController implements DownLoadCallback, View.OnClickListener, View.OnTouchListener,
        NetworkChangeListener {
    private static final String TAG = "AppDownloadController";
    /**
     * Assigned before the constructor's early returns, so it is the only field set when the item
     * is not an app download; every UI change from callbacks is posted through it.
     */
    private final Handler mHandler;
    private String mPosId;
    /**
     * Raw (screen) coordinates of the last ACTION_DOWN; mDownX and mDownY hold the same touch
     * relative to the view.
     */
    private float mDownAX;
    private float mDownAY;
    private float mDownX;
    private float mDownY;
    private DownloadHelper mDownloadHelper;
    /**
     * 当前按钮状态
     */
    private int currentState = 0;
    /**
     * Used for resources, toasts, installs and launches; it can be replaced later through
     * setContext.
     */
    private Context mContext;
    /**
     * Raw coordinates of the last ACTION_UP; mUpX and mUpY hold the same touch relative to the
     * view.
     */
    private float mUpAX;
    private float mUpAY;
    private float mUpX;
    private float mUpY;
    /**
     * View size taken on every touch; it stays 0 until the first touch arrives.
     */
    private int mViewHeight;
    private int mViewWidth;
    /**
     * Pool created with 1 in the constructor and shared by tracking requests, the APK cache lookup
     * and downloads started from the mobile-network dialog.
     */
    private WorkerPool mWorkerPool;
    /**
     * May become null through unBindLayout; setState then only records the state.
     */
    private DownloadLayout mDownloadLayout;
    private InfoStreamNewsBean streamNewsBean;
    /**
     * Replaced in getAppDownloadUrl for items with flag 3; every monitor reads its click id, so
     * monitors that run after a download use the click id resolved for that download.
     */
    private InfoStreamMacroBean mInfoStreamMacroBean = new InfoStreamMacroBean();

    public AppDownloadController(Context context, InfoStreamNewsBean streamNewsBean, String posId,
            DownloadLayout downText, Handler handler) {
        this.mHandler = handler;
        // An item with no download URL, or one not marked as an app download, leaves context,
        // item, helper and pool unset and registers no listeners.
        if (streamNewsBean.getAppDownloadUrl() == null) {
            return;
        }
        if (!streamNewsBean.isAppDownload()) {
            return;
        }
        this.mContext = context;
        this.streamNewsBean = streamNewsBean;
        this.mPosId = posId;
        mDownloadLayout = downText;
        // Listeners are attached only when a layout is given, so without one no touch coordinates
        // are ever recorded.
        if (mDownloadLayout != null) {
            downText.setOnClickListener(this);
            downText.setOnTouchListener(this);
        }
        mDownloadHelper = new DownloadHelper(this.mContext);
        mDownloadHelper.setDownLoadCallback(this);
        // Registration lets a download that waits for Wi-Fi (state 9) start by itself once Wi-Fi
        // is back.
        NetworkChangeManager.getInstance().addNetworkChangeListener(this);
        mWorkerPool = new WorkerPool(1);
        final String packageName = this.streamNewsBean.getPackageName();
        // A package that is already installed starts the button in state 7, which onClick treats
        // like state 0.
        if (packageName != null && !packageName.equals("") && AppOperateUtils.isAppInstalled(this.mContext,
                packageName)) {
            setState(7, mDownloadLayout);
        }
    }

    /**
     * Statistics event codes sent from this class: 1 when a download starts, 2 when it finishes, 3
     * when a silent install succeeds, 4 when the deep link or app is opened.
     */
    private void appDownloadStatistics(int eventCode) {
        // The item is null only when the constructor returned early, so such controllers report
        // nothing.
        if (streamNewsBean == null) {
            return;
        }
        InfoStreamStatisticsPolicy.downloadAppStatistis(mContext, "1.34.18", mPosId,
                streamNewsBean.getJjChannelId(), streamNewsBean.getAccessCp(), streamNewsBean.getCpKey(), eventCode,
                streamNewsBean.getPackageName());
    }

    private void appInstallStartMonitor(InfoStreamNewsBean infoStreamNewsBean) {
        // Builds a macro bean from the latest touch values and puts the current click id into each
        // install-start URL; a null or empty result sends nothing.
        final List<String> appInstallStart = MacroReplaceHelper.getMacroReplaceClickIdUrl(
                getMacroReplaceBean(infoStreamNewsBean),
                mInfoStreamMacroBean.getData().getClickId(), infoStreamNewsBean.getAppInstallStart());
        if (appInstallStart != null && appInstallStart.size() > 0) {
            // Requests run in list order on the pool; an exception on one URL is logged and the
            // loop goes on with the next.
            mWorkerPool.execute(new Worker() {
                @Override
                protected void runTask() {
                    for (int i = 0; i < appInstallStart.size(); i++) {
                        DebugLogUtil.d(TAG, "appInstallStartMonitor：" + appInstallStart.get(i) + "\n");
                        try {
                            RequestApi.getInstance(mContext).requestGet(appInstallStart.get(i), null);
                        } catch (Exception e) {
                            DebugLogUtil.d(TAG, "appInstallStartMonitor: " + e.getMessage());
                        }
                    }
                }
            });
        }
    }

    private void appInstallSuccessMonitor(InfoStreamNewsBean infoStreamNewsBean) {
        // Same pattern as appInstallStartMonitor, but for the install-success URLs, reached only
        // when the silent install reports return code 1.
        final List<String> appInstallSuccess = MacroReplaceHelper.getMacroReplaceClickIdUrl(
                getMacroReplaceBean(infoStreamNewsBean),
                mInfoStreamMacroBean.getData().getClickId(), infoStreamNewsBean.getAppInstallSuccess());
        if (appInstallSuccess != null && appInstallSuccess.size() > 0) {
            mWorkerPool.execute(new Worker() {
                @Override
                protected void runTask() {
                    for (int i = 0; i < appInstallSuccess.size(); i++) {
                        DebugLogUtil.d(TAG, "appInstallSuccessMonitor：" + appInstallSuccess.get(i) + "\n");
                        try {
                            RequestApi.getInstance(mContext).requestGet(appInstallSuccess.get(i), null);
                        } catch (Exception e) {
                            DebugLogUtil.d(TAG, "appInstallSuccessMonitor: " + e.getMessage());
                        }
                    }
                }
            });
        }

    }

    private void appStartDownloadMonitor(InfoStreamNewsBean infoStreamNewsBean) {
        // Same pattern for the download-start URLs; downloadApk calls it on the handler after the
        // URL is resolved, so a flag-3 item already has its new click id.
        final List<String> appDownloadStart = MacroReplaceHelper.getMacroReplaceClickIdUrl(
                getMacroReplaceBean(infoStreamNewsBean),
                mInfoStreamMacroBean.getData().getClickId(), infoStreamNewsBean.getAppDownloadStart());
        if (appDownloadStart != null && appDownloadStart.size() > 0) {
            mWorkerPool.execute(new Worker() {
                @Override
                protected void runTask() {
                    for (int i = 0; i < appDownloadStart.size(); i++) {
                        DebugLogUtil.d(TAG, "appStartDownloadMonitor：" + appDownloadStart.get(i) + "\n");
                        try {
                            RequestApi.getInstance(mContext).requestGet(appDownloadStart.get(i), null);
                        } catch (Exception e) {
                            DebugLogUtil.d(TAG, "appStartDownloadMonitor: " + e.getMessage());
                        }
                    }
                }
            });
        }

    }

    private void appdownloadSuccessMonitor(InfoStreamNewsBean infoStreamNewsBean) {
        // Same pattern for the download-success URLs, called from downloadSuccess after installApk
        // has started.
        final List<String> appDownloadSuccess = MacroReplaceHelper.getMacroReplaceClickIdUrl(
                getMacroReplaceBean(infoStreamNewsBean),
                mInfoStreamMacroBean.getData().getClickId(), infoStreamNewsBean.getAppDownloadSuccess());
        if (appDownloadSuccess != null && appDownloadSuccess.size() > 0) {
            mWorkerPool.execute(new Worker() {
                @Override
                protected void runTask() {
                    for (int i = 0; i < appDownloadSuccess.size(); i++) {
                        DebugLogUtil.d(TAG, "appdownloadSuccessMonitor：" + appDownloadSuccess.get(i) + "\n");
                        try {
                            RequestApi.getInstance(mContext).requestGet(appDownloadSuccess.get(i), null);
                        } catch (Exception e) {
                            DebugLogUtil.d(TAG, "appdownloadSuccessMonitor: " + e.getMessage());
                        }
                    }
                }
            });
        }
    }

    /**
     * Picks the download path: no network shows a toast; Wi-Fi with getCpDownloadHint() == 1 asks
     * first; Wi-Fi with any other hint downloads at once; any other connection shows the dialog
     * that offers to wait for Wi-Fi.
     */
    private void checkNetworkAndShowDownloadDialog(Context target) {
        boolean isNetworkAvailable = NetWorkUtils.isNetworkAvailable(mContext);
        boolean isWifi = NetWorkUtils.isWifi(mContext);
        if (isNetworkAvailable) {
            if (isWifi) {
                if (streamNewsBean.getCpDownloadHint() == 1) {
                    showDownloadDialogWithWifi(target, streamNewsBean);
                } else {
                    downloadApk(streamNewsBean);
                }
            } else {
                showDownloadDialogWithMobileNetwork(target, streamNewsBean);
            }

        } else {
            String noNetHint = mContext.getResources().getString(R.string.smart_info_no_net);
            KeyguardToast.simpleShow(mContext, noNetHint);
        }
    }

    /**
     * May run on a worker thread when started from the mobile-network dialog, so all button and
     * toast work is posted to mHandler while the download request itself is made on the calling
     * thread.
     */
    private void downloadApk(final InfoStreamNewsBean infoStreamNewsBean) {
        // Resolved before anything is posted, because for flag-3 items this also replaces
        // mInfoStreamMacroBean, whose click id the posted start monitor then reads.
        String appDownloadUrl = getAppDownloadUrl(infoStreamNewsBean);
        mHandler.post(new Runnable() {
            public void run() {
                setState(2, mDownloadLayout);
                String startDownloadBtnHint = mContext.getResources()
                        .getString(R.string.smart_info_toast_downloading);
                KeyguardToast.simpleShow(mContext, startDownloadBtnHint);
                appStartDownloadMonitor(infoStreamNewsBean);
                appDownloadStatistics(1);
            }
        });
        // The resolved URL and the item's raw URL are both passed; tryToInstallApp finds a cached
        // APK by a file name derived from the raw URL.
        mDownloadHelper.download(appDownloadUrl, infoStreamNewsBean.getAppDownloadUrl(),
                "application/vnd.android.package-archive");

    }

    /**
     * Items with flag 3 get their URL from GDTMacroReplaceHelper, fed with the item's URL and the
     * current touch macros, and keep the returned bean for later click ids; all other items use
     * the raw URL unchanged.
     */
    private String getAppDownloadUrl(InfoStreamNewsBean infoStreamNewsBean) {
        String appDownloadUrl;
        if (infoStreamNewsBean.getFlag() == 3) {
            MacroReplaceBean macroReplaceBean = getMacroReplaceBean(infoStreamNewsBean);
            mInfoStreamMacroBean = GDTMacroReplaceHelper.getInfoStreamMacroBean(mContext,
                    infoStreamNewsBean.getAppDownloadUrl(), macroReplaceBean);
            appDownloadUrl = mInfoStreamMacroBean.getData().getAppDownloadUrl();
        } else {
            appDownloadUrl = infoStreamNewsBean.getAppDownloadUrl();
        }
        return appDownloadUrl;
    }

    /**
     * Snapshot of the last touch as strings, e.g. a down at x 12.5 becomes "12.5"; before any
     * touch the coordinates are "0.0" and the sizes "0". The view size fills both the width/height
     * and the Rq width/height fields.
     */
    private MacroReplaceBean getMacroReplaceBean(InfoStreamNewsBean infoStreamNewsBean) {
        MacroReplaceBean macroReplaceBean = new MacroReplaceBean();
        macroReplaceBean.setDnX(String.valueOf(mDownX));
        macroReplaceBean.setDnY(String.valueOf(mDownY));
        macroReplaceBean.setUpX(String.valueOf(mUpX));
        macroReplaceBean.setUpY(String.valueOf(mUpY));
        macroReplaceBean.setDnAX(String.valueOf(mDownAX));
        macroReplaceBean.setDnAY(String.valueOf(mDownAY));
        macroReplaceBean.setUpAX(String.valueOf(mUpAX));
        macroReplaceBean.setUpAY(String.valueOf(mUpAY));
        macroReplaceBean.setWidth(String.valueOf(mViewWidth));
        macroReplaceBean.setHeight(String.valueOf(mViewHeight));
        macroReplaceBean.setRqWidth(String.valueOf(mViewWidth));
        macroReplaceBean.setRqHeight(String.valueOf(mViewHeight));
        return macroReplaceBean;
    }

    /**
     * Shows state 8 and fires the install-start monitor before any install attempt, so the start
     * is reported even when the fallback installer is used.
     */
    private void installApk(final String downloadPath) {
        DebugLogUtil.d(TAG, "installingApk：downloadPath：" + downloadPath);
        setState(8, mDownloadLayout);
        appInstallStartMonitor(streamNewsBean);
        if (!SilentInstallHelper.installApk(mContext, downloadPath, new SilentInstallHelper.InstallCallback() {
            @Override
            public void onPackageInstalled(final String packageName, final int returnCode) {
                DebugLogUtil.d(TAG, "installed：packageName：" + packageName + " return code:"
                        + returnCode);
                // return code 1 means the package was installed
                if (returnCode == 1) {
                    appInstallSuccessMonitor(streamNewsBean);
                    appDownloadStatistics(3);
                    mHandler.post(new Runnable() {
                        public void run() {
                            setState(7, mDownloadLayout);
                        }
                    });
                } else {
                    mHandler.post(new Runnable() {
                        public void run() {
                            setState(0, mDownloadLayout);
                        }
                    });
                    FileUtils.delete(downloadPath);
                }
            }
        })) {
            // When the silent install is not started, the system package installer is opened
            // instead; its result is not reported back here, so the button goes straight back to
            // state 0.
            CommonUtils.startPackageInstaller(mContext, downloadPath);
            setState(0, mDownloadLayout);
        }
    }

    /**
     * 尝试走DeepLink零跳转启动应用
     */
    private void openDeepLink() {
        // Exceptions from parsing or from startActivity reach onClick, which then falls back to
        // launching or installing; statistics code 4 is sent only after startActivity returns.
        String deepLink = streamNewsBean.getDeepLink();
        DebugLogUtil.d(TAG, "open DeepLink:" + streamNewsBean.getDeepLink());
        Intent deepLinkIntent = new Intent();
        deepLinkIntent.setData(Uri.parse(deepLink));
        // Needed because startActivity is called on mContext, which need not be an Activity.
        deepLinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(deepLinkIntent);
        appDownloadStatistics(4);
    }

    /**
     * Does nothing when the context cannot be turned into an Activity, so the tap then has no
     * visible result.
     */
    private void showDownloadDialogWithMobileNetwork(Context context, final InfoStreamNewsBean infoStreamNewsBean) {
        Activity activity = CommonUtils.transformActivityCtx(context);
        if (activity == null) {
            return;
        }

        // The download runs on the worker pool, while the toast is shown on the thread that runs
        // the dialog button's runnable.
        final Runnable downloadRunnable = new Runnable() {
            public void run() {
                mWorkerPool.execute(new Worker() {

                    protected void runTask() {
                        downloadApk(infoStreamNewsBean);
                    }
                });
                String startDownloadBtnHint = mContext.getResources()
                        .getString(R.string.smart_info_toast_downloading);
                KeyguardToast.simpleShow(mContext, startDownloadBtnHint);
            }
        };
        // State 9 is the value onNetworkStateChange waits for before it starts the download on
        // Wi-Fi.
        final Runnable waitWifiRunnable = new Runnable() {
            public void run() {
                setState(9, mDownloadLayout);
            }
        };

        String positiveText = mContext.getResources().getString(
                R.string.smart_info_download_dialog_download_direct);
        String negativeText = mContext.getResources().getString(
                R.string.smart_info_download_dialog_wait_wifi);
        long appSize = infoStreamNewsBean.getAppSize();

        String message;
        // An app size of 0 means it is unknown, so the message without a size is used; otherwise
        // the bytes are turned into a megabyte string for the message.
        if (appSize != 0) {
            message = mContext.getString(R.string.smart_info_download_dialog_message,
                    AppOperateUtils.convertBytesToMegaBytesStr(appSize));
        } else {
            message = mContext.getString(R.string.smart_info_download_dialog_message_simple);
        }

        new DownloadDialog(activity, true).setFileName(infoStreamNewsBean.getAppName() + ".apk")
                .setFileDir("/prireRa/imageCache")
                .setPositiveButton(positiveText, downloadRunnable).setNegativeButton(negativeText, waitWifiRunnable)
                .setMessage(message).alert(activity);

    }

    /**
     * Confirmation on Wi-Fi has only a positive button; closing the dialog any other way leaves
     * the button state unchanged.
     */
    private void showDownloadDialogWithWifi(Context context, final InfoStreamNewsBean infoStreamNewsBean) {
        Activity activity = CommonUtils.transformActivityCtx(context);
        if (activity == null) {
            return;
        }
        // downloadApk runs on whatever thread runs the dialog button's runnable; its UI work is
        // posted to mHandler anyway.
        final Runnable downloadRunnable = new Runnable() {
            @Override
            public void run() {
                downloadApk(infoStreamNewsBean);
            }
        };

        String positiveText = mContext.getResources().getString(
                R.string.smart_info_download_dialog_download);
        new DownloadDialog(activity, true).setFileName(infoStreamNewsBean.getAppName() + ".apk")
                .setFileDir("/prireRa/imageCache")
                .setPositiveButton(positiveText, downloadRunnable)
                .alert(activity);

    }

    /**
     * Result of AppOperateUtils.startApp, used by tryToStartApp to decide whether to fall back to
     * install or download.
     */
    private boolean startApp(String packageName) {
        return AppOperateUtils.startApp(mContext, packageName);
    }

    /**
     * 优先走安装，无安装包则走重新下载
     */
    private void tryToInstallApp(final Context activityCtx) {
        // The cache path is built on the worker and the file check and state change run on the
        // handler, so setState and installApk run on the handler's thread.
        mWorkerPool.execute(new Worker() {
            protected void runTask() {
                // Path is the download cache directory, a separator, and a file name made from the
                // raw download URL.
                final String apkFileUrl = AppDownloadConstant.getDownloadAppCache() + File.separator
                        + StoreManager.constructValidFileNameByUrl(
                        streamNewsBean.getAppDownloadUrl());
                mHandler.post(new Runnable() {
                    public void run() {
                        if (FileUtils.exists(apkFileUrl)) {
                            setState(8, mDownloadLayout);
                            installApk(apkFileUrl);

                        } else {
                            // No cached APK: the button is reset to state 0 before the network
                            // check, which may start a download or show a dialog.
                            setState(0, mDownloadLayout);
                            checkNetworkAndShowDownloadDialog(activityCtx);
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns true only when the package name is non-empty, the package is installed and the
     * launch succeeds; it then reports code 4 and shows state 7. False sends onClick on to
     * tryToInstallApp.
     */
    private boolean tryToStartApp() {
        String packageName = streamNewsBean.getPackageName();
        if (packageName != null && !packageName.equals("") && AppOperateUtils.isAppInstalled(mContext,
                packageName)) {
            if (startApp(packageName)) {
                appDownloadStatistics(4);
                setState(7, mDownloadLayout);
                return true;
            }
        }
        return false;
    }

    /**
     * Resets to state 0, one of the two states in which onClick acts, so the user can try again.
     */
    @Override
    public void downloadFail() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                setState(0, mDownloadLayout);
            }
        });
    }

    /**
     * State 3 is not handled by onClick, so a tap while paused does nothing here.
     */
    @Override
    public void downloadPause() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                setState(3, mDownloadLayout);
            }
        });
    }

    /**
     * 下载进度监听，使用主线程runnable刷新
     */
    Runnable mDownloadProgressChangeRunnable = new Runnable() {
        @Override
        public void run() {
            setState(2, mDownloadLayout);
        }
    };

    @Override
    public void downloadProgressChanged() {

        mHandler.post(mDownloadProgressChangeRunnable);
    }

    /**
     * installApk runs before the success monitor and code-2 statistics, so the install-start
     * monitor is queued on the pool ahead of the download-success one.
     */
    @Override
    public void downloadSuccess(final String downloadPath, boolean isBackupBigFile) {
        DebugLogUtil.d(TAG, "downloadSuccess:downloadPath:" + downloadPath);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                installApk(downloadPath);
                appdownloadSuccessMonitor(streamNewsBean);
                appDownloadStatistics(2);
            }
        });
    }

    public Context getContext() {
        return mContext;
    }

    public int getCurrentState() {
        return currentState;
    }

    public DownloadLayout getDownloadLayout() {
        return mDownloadLayout;
    }

    public InfoStreamNewsBean getInfoStreamNewsBean() {
        return streamNewsBean;
    }

    /**
     * Only states 0 and 7 react; a tap during download, pause, install or while waiting for Wi-Fi
     * is ignored.
     */
    @Override
    public void onClick(View view) {
        DebugLogUtil.d(TAG, "currentState:" + currentState);
        switch (currentState) {
            case 0:
            case 7:
                // An empty deep link means there is none. The fallback order is deep link, then
                // launch of the installed app, then a cached APK, then a new download.
                if (!"".equals(streamNewsBean.getDeepLink())) {
                    try {
                        openDeepLink();
                    } catch (Exception e) {
                        DebugLogUtil.d(TAG, "open DeepLink Fail:" + e.getMessage());
                        if (!tryToStartApp()) {
                            tryToInstallApp(view.getContext());
                        }
                    }
                } else {
                    DebugLogUtil.d(TAG, "DeepLink is null");
                    if (!tryToStartApp()) {
                        tryToInstallApp(view.getContext());
                    }
                }
            default:
        }
    }

    @Override
    public void onNetworkStateChange(Context context, boolean available) {
        if (available) {
            boolean isWifi = NetWorkUtils.isWifi(mContext);
            if (isWifi && currentState == 9) {
                downloadApk(streamNewsBean);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mViewWidth = v.getWidth();
        mViewHeight = v.getHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mDownAX = event.getRawX();
                mDownAY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                mUpX = event.getX();
                mUpY = event.getY();
                mUpAX = event.getRawX();
                mUpAY = event.getRawY();
                break;
        }
        return false;
    }

    /**
     * A click made from code takes the coordinates of the last real touch, or zeros when there was
     * none.
     */
    public void performClick() {
        onClick(mDownloadLayout);
    }

    /**
     * Swaps the context used afterwards for resources, toasts, installs and launches.
     */
    public void setContext(Context context) {
        this.mContext = context;
    }

    /**
     * 设置按钮状态
     */
    public void setState(int state, DownloadLayout downText) {
        this.currentState = state;
        this.mDownloadLayout = downText;
        if (mDownloadLayout == null) {
            return;
        }
        String string;

        // Values outside the listed cases change currentState but leave the layout untouched.
        switch (this.currentState) {
            case 0:
                mDownloadLayout.setText(mContext.getString(R.string.smart_info_page_download));
                mDownloadLayout.showDownloadIcon();
                mDownloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;
            case 1:
                string = mContext.getString(R.string.smart_info_page_download_wait);
                mDownloadLayout.setText(string);
                mDownloadLayout.showDownloadIcon();
                mDownloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;
            case 9:
                string = mContext.getString(R.string.smart_info_page_download_wait_wifi);
                mDownloadLayout.setText(string);
                mDownloadLayout.showDownloadIcon();
                mDownloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;
            case 2:
                mDownloadLayout.setText(mContext.getResources().getString(R.string.smart_info_page_downloading), false);
                mDownloadLayout.showDownloadIcon();
                mDownloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;
            case 3:
                string = mContext.getString(R.string.smart_info_page_download_continue);
                mDownloadLayout.setText(string);
                mDownloadLayout.showDownloadIcon();
                mDownloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;
            case 8:
                mDownloadLayout.setText(mContext.getResources().getString(R.string.smart_info_page_installing));
                mDownloadLayout.showProgressBar();
                mDownloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;
            case 7:
                mDownloadLayout.setText(mContext.getString(R.string.smart_info_page_download_open));
                mDownloadLayout.hideDownloadLeftPart();
                mDownloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_launch_ripple_bg);
                mDownloadLayout.setTextColor(Color.WHITE);
                break;
            default:
                break;
        }
    }

    /**
     * Callbacks pass this field to setState, so after unbinding they update only currentState
     * until setState is called again with a layout.
     */
    public void unBindLayout() {
        mDownloadLayout = null;
    }
}
