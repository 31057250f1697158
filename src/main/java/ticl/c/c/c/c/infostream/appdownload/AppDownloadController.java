/*
 * Runs the download button of an info-stream item that promotes an app, taking one click through
 * opening a deep link, launching the installed app, installing a cached APK, or a network-checked
 * download. Download callbacks from DownloadHelper and the install callback move the button
 * through numbered states in currentState, and those states decide what later clicks and network
 * changes do. Touch coordinates captured in onTouch, plus the click id in mInfoStreamMacroBean,
 * fill the macros of tracking URLs. Those URLs are requested on the controller's WorkerPool. UI
 * changes are posted to the supplied Handler because several steps run on worker or callback
 * threads.
 */
package ticl.c.c.c.c.infostream.appdownload;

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

import ticl.c.c.c.c.infostream.InfoStreamConstants;
import ticl.c.c.c.c.infostream.R$drawable;
import ticl.c.c.c.c.infostream.R$string;
import ticl.c.c.c.c.infostream.StoreManager;
import ticl.c.c.c.c.infostream.appdownload.callback.DownLoadCallback;
import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.base.infostream.common.event.NetworkChangeListener;
import ticl.sdk.core.lib.base.infostream.common.event.NetworkChangeManager;
import ticl.c.c.c.c.infostream.common.network.request.RequestApi;
import ticl.c.c.c.c.infostream.common.network.utils.NetWorkUtils;
import ticl.c.c.c.c.infostream.common.thread.Worker;
import ticl.c.c.c.c.infostream.common.thread.WorkerPool;
import ticl.app.core.lib.sdk.infostream.common.util.AppOperateUtils;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.app.core.lib.sdk.infostream.common.util.FileUtils;
import ticl.c.c.c.c.infostream.download.DownloadLayout;
import ticl.c.c.c.c.infostream.entity.InfoStreamMacroBean;
import ticl.c.c.c.c.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.infostream.macroreplace.GDTMacroReplaceHelper;
import ticl.c.c.c.c.infostream.macroreplace.MacroReplaceBean;
import ticl.c.c.c.c.infostream.macroreplace.MacroReplaceHelper;
import ticl.c.c.c.c.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.app.sdk.core.lib.ui.DownloadDialog;
import ticl.app.sdk.core.lib.ui.KeyguardToast;

/**
 * Description: app download controller <br>
 */
public class AppDownloadController implements DownLoadCallback,
        View.OnClickListener, View.OnTouchListener, NetworkChangeListener {

    private static final String TAG = "AppDownloadController";

    private Context mContext;

    /**
     * Button state code: 0 download, 2 downloading, 3 paused, 7 open, 8 installing, 9 waiting for
     * Wi-Fi; onClick acts only in 0 and 7.
     */
    private int currentState = 0;

    private String mPosId;

    /**
     * Rebound by every setState call and cleared by unBindLayout; when null, setState only records
     * the state code.
     */
    private DownloadLayout mDownloadLayout;

    private DownloadHelper mDownloadHelper;

    /**
     * Shared by the four tracking monitors, the mobile-network download path and the cached-APK
     * lookup in tryToInstallApp.
     */
    private WorkerPool mWorkerPool;

    /**
     * Starts empty and is replaced in getAppDownloadUrl for flag-3 items; the monitors read the
     * click id from whatever it holds at the time they run.
     */
    private InfoStreamMacroBean mInfoStreamMacroBean = new InfoStreamMacroBean();

    /**
     * Every posted Runnable below runs on this handler's thread, so setState and toasts happen
     * there even when the trigger came from a worker.
     */
    private final Handler mHandler;

    private InfoStreamNewsBean streamNewsBean;

    /**
     *  宏定义相关
     */
    private float mDownX;

    private float mDownY;

    private float mUpX;

    private float mUpY;

    /**
     * Raw coordinates are screen-relative, while mDownX/mDownY are relative to the touched view;
     * both sets feed the macro bean.
     */
    private float mDownAX;

    private float mDownAY;

    private float mUpAX;

    private float mUpAY;

    /**
     * Width and height of the touched view, refreshed on every touch event and also reported as
     * the requested size in getMacroReplaceBean.
     */
    private int mViewWidth;

    private int mViewHeight;

    public AppDownloadController(Context context,
                                 InfoStreamNewsBean streamNewsBean,
                                 String posId,
                                 DownloadLayout downloadLayout,
                                 Handler handler) {
        // The handler is stored before the guard, so a controller for a non-download item still
        // has it but keeps every other field at its default.
        mHandler = handler;
        if (streamNewsBean.getAppDownloadUrl() == null || !streamNewsBean.isAppDownload()) {
            return;
        }
        mContext = context;

        this.streamNewsBean = streamNewsBean;
        mPosId = posId;
        mDownloadLayout = downloadLayout;
        // Listeners are attached only when a layout is given; without them, clicks arrive only
        // through performClick.
        if (mDownloadLayout != null) {
            mDownloadLayout.setOnClickListener(this);
            mDownloadLayout.setOnTouchListener(this);
        }
        mDownloadHelper = new DownloadHelper(mContext);
        mDownloadHelper.setDownLoadCallback(this);
        // Registers for connectivity changes so a download deferred in state 9 can start once
        // Wi-Fi appears.
        NetworkChangeManager.getInstance().addNetworkChangeListener(this);

        mWorkerPool = new WorkerPool(1);

        String pkgName = streamNewsBean.getPackageName();
        // An already installed package makes the button start in state 7 (open) instead of the
        // default 0.
        if (pkgName != null && !pkgName.equals("") && AppOperateUtils.isAppInstalled(mContext, pkgName)) {
            setState(7, mDownloadLayout);
        }
    }

    // app download statistics
    private void appDownloadStatistics(int type) {
        if (streamNewsBean != null) {
            // Type codes as used in this class: 1 download started, 2 download finished, 3 install
            // succeeded, 4 app opened by deep link or launch.
            InfoStreamStatisticsPolicy.downloadAppStatistis(mContext, "1.34.18", mPosId, streamNewsBean.getJjChannelId(),
                    streamNewsBean.getAccessCp(), streamNewsBean.getCpKey(), type,
                    streamNewsBean.getPackageName());
        }

    }

    // app install start monitor
    private void appInstallStartMonitor(InfoStreamNewsBean streamNewsBean) {

        // Each monitor follows the same pattern: expand the item's URL list with the current touch
        // data and click id, then GET each URL on the worker pool, logging any exception and going
        // on to the next URL so one failure doesn't stop the rest.
        final List<String> appInstallStart =
                MacroReplaceHelper.getMacroReplaceClickIdUrl(
                        getMacroReplaceBean(streamNewsBean),
                        mInfoStreamMacroBean.getData().getClickId(),
                        streamNewsBean.getAppInstallStart());

        // A null or empty list means nothing is tracked for this event and no task is queued.
        if (appInstallStart != null && appInstallStart.size() > 0) {
            mWorkerPool.execute(new Worker() {
                @Override
                protected void runTask() {
                    for (int i = 0; i < appInstallStart.size(); i++) {
                        DebugLogUtil.d(TAG, "appInstallStartMonitor：" + appInstallStart.get(i) + "\n");
                        try {
                            RequestApi
                                    .getInstance(mContext)
                                    .requestGet(appInstallStart.get(i), null);
                        } catch (Exception e) {
                            DebugLogUtil.d(TAG, "appInstallStartMonitor: " + e.getMessage());
                        }
                    }

                }
            });
        }
    }

    // app install success monitor
    private void appInstallSuccessMonitor(InfoStreamNewsBean streamNewsBean) {

        // Fired from the install callback only when the return code is 1.
        final List<String> appInstallSuccess =
                MacroReplaceHelper.getMacroReplaceClickIdUrl(
                        getMacroReplaceBean(streamNewsBean),
                        mInfoStreamMacroBean.getData().getClickId(),
                        streamNewsBean.getAppInstallSuccess());

        if (appInstallSuccess != null && appInstallSuccess.size() > 0) {
            mWorkerPool.execute(new Worker() {
                @Override
                protected void runTask() {
                    for (int i = 0; i < appInstallSuccess.size(); i++) {
                        DebugLogUtil.d(TAG, "appInstallSuccessMonitor：" + appInstallSuccess.get(i) + "\n");
                        try {
                            RequestApi
                                    .getInstance(mContext)
                                    .requestGet(appInstallSuccess.get(i), null);
                        } catch (Exception e) {
                            DebugLogUtil.d(TAG, "appInstallSuccessMonitor: " + e.getMessage());
                        }
                    }

                }
            });
        }
    }

    // app start download monitor
    private void appStartDownloadMonitor(InfoStreamNewsBean streamNewsBean) {

        // Called inside downloadApk's posted Runnable, after getAppDownloadUrl has already
        // refreshed the click id for flag-3 items.
        final List<String> appDownloadStart =
                MacroReplaceHelper.getMacroReplaceClickIdUrl(
                        getMacroReplaceBean(streamNewsBean),
                        mInfoStreamMacroBean.getData().getClickId(),
                        streamNewsBean.getAppDownloadStart());

        if (appDownloadStart != null && appDownloadStart.size() > 0) {
            mWorkerPool.execute(new Worker() {
                @Override
                protected void runTask() {
                    for (int i = 0; i < appDownloadStart.size(); i++) {
                        DebugLogUtil.d(TAG, "appStartDownloadMonitor：" + appDownloadStart.get(i) + "\n");
                        try {
                            RequestApi
                                    .getInstance(mContext)
                                    .requestGet(appDownloadStart.get(i), null);
                        } catch (Exception e) {
                            DebugLogUtil.d(TAG, "appStartDownloadMonitor: " + e.getMessage());
                        }
                    }

                }
            });
        }
    }

    // app download success monitor
    private void appdownloadSuccessMonitor(InfoStreamNewsBean streamNewsBean) {

        // Runs after installApk in downloadSuccess, so the install-start requests are queued
        // before these.
        final List<String> appDownloadSuccess =
                MacroReplaceHelper.getMacroReplaceClickIdUrl(
                        getMacroReplaceBean(streamNewsBean),
                        mInfoStreamMacroBean.getData().getClickId(),
                        streamNewsBean.getAppDownloadSuccess());

        if (appDownloadSuccess != null && appDownloadSuccess.size() > 0) {
            mWorkerPool.execute(new Worker() {
                @Override
                protected void runTask() {
                    for (int i = 0; i < appDownloadSuccess.size(); i++) {
                        DebugLogUtil.d(TAG, "appdownloadSuccessMonitor：" + appDownloadSuccess.get(i) + "\n");
                        try {
                            RequestApi
                                    .getInstance(mContext)
                                    .requestGet(appDownloadSuccess.get(i), null);
                        } catch (Exception e) {
                            DebugLogUtil.d(TAG, "appdownloadSuccessMonitor: " + e.getMessage());
                        }
                    }

                }
            });
        }
    }

    /**
     * Network state is read through mContext, but the dialogs need the passed context because it
     * must resolve to an Activity. Example: Wi-Fi with cpDownloadHint 2 downloads at once, Wi-Fi
     * with hint 1 asks first, mobile data always asks, and no network shows a toast only.
     */
    private void checkNetworkAndShowDownloadDialog(Context context) {
        boolean isNetworkAvailable = NetWorkUtils.isNetworkAvailable(mContext);
        boolean isWifi = NetWorkUtils.isWifi(mContext);
        if (isNetworkAvailable) {
            if (isWifi) {
                if (streamNewsBean.getCpDownloadHint() == 1) {
                    showDownloadDialogWithWifi(context, streamNewsBean);
                } else {
                    downloadApk(streamNewsBean);
                }
            } else {
                showDownloadDialogWithMobileNetwork(context, streamNewsBean);
            }
        } else {
            String text = mContext.getResources()
                    .getString(R$string.smart_info_no_net);
            KeyguardToast.simpleShow(mContext, text);
        }
    }

    /**
     * Can be called from the UI thread, a worker task or the network callback, which is why all UI
     * work is posted while the download call itself runs on the caller's thread.
     */
    private void downloadApk(final InfoStreamNewsBean streamNewsBean) {
        // Resolved before the post so that, for flag-3 items, mInfoStreamMacroBean already holds
        // the new click id when the start monitor in the Runnable reads it.
        String url = getAppDownloadUrl(streamNewsBean);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                setState(2, mDownloadLayout);
                KeyguardToast
                        .simpleShow(mContext,
                        mContext.getResources()
                                .getString(R$string.smart_info_toast_downloading));

                //app download start monitor
                appStartDownloadMonitor(streamNewsBean);
                // app download statistics
                appDownloadStatistics(1);
            }
        });
        // Passes the resolved URL, the item's raw URL and the APK MIME type; tryToInstallApp later
        // derives the cache file name from that raw URL.
        mDownloadHelper.download(url, streamNewsBean.getAppDownloadUrl(),
                "application/vnd.android.package-archive");
    }

    /**
     * 获取下载链接
     */
    private String getAppDownloadUrl(InfoStreamNewsBean infoStreamNewsBean) {
        String downloadUrl;
        // Only flag 3 goes through macro replacement, which also swaps mInfoStreamMacroBean; other
        // flags return the raw URL and leave the macro bean unchanged.
        if (infoStreamNewsBean.getFlag() == 3) {
            MacroReplaceBean macroReplaceBean = getMacroReplaceBean(infoStreamNewsBean);
            mInfoStreamMacroBean = GDTMacroReplaceHelper.getInfoStreamMacroBean(mContext, infoStreamNewsBean.getAppDownloadUrl(), macroReplaceBean);
            downloadUrl = mInfoStreamMacroBean.getData().getAppDownloadUrl();
        } else {
            downloadUrl = infoStreamNewsBean.getAppDownloadUrl();
        }

        return downloadUrl;
    }

    /**
     * 获取macroReplaceBean
     */
    private MacroReplaceBean getMacroReplaceBean(InfoStreamNewsBean infoStreamNewsBean){
        // Each value is the String.valueOf of a float or int field, so a down X of 12.5 becomes
        // "12.5" and untouched fields give "0.0" for coordinates and "0" for sizes.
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
     * Runs on the handler thread: both callers, downloadSuccess and tryToInstallApp, reach it from
     * posted Runnables.
     */
    private void installApk(final String downloadPath) {
        DebugLogUtil.d(TAG, "installingApk：downloadPath：" + downloadPath);

        setState(8, mDownloadLayout);

        //app install start monitor
        appInstallStartMonitor(streamNewsBean);

        // A false return from the silent install means it could not start; then the system
        // installer is opened and the button goes back to 0, and no install callback is expected.
        if (!SilentInstallHelper.installApk(mContext, downloadPath, new SilentInstallHelper.InstallCallback() {
            @Override
            public void onPackageInstalled(String packageName, int returnCode) {
                DebugLogUtil.d(TAG, "installed：packageName：" + packageName + " return code:" + returnCode);
                // Return code 1 counts as success (track, record type 3, show open); any other
                // code resets to 0 and deletes the APK so the next click finds no cache and
                // downloads again.
                if (returnCode == 1) {

                    //app install success monitor
                    appInstallSuccessMonitor(streamNewsBean);
                    // app download statistics
                    appDownloadStatistics(3);
                    // The callback may arrive off the handler thread, so the state change is
                    // posted while the tracking and statistics calls run directly.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            setState(7, mDownloadLayout);
                        }
                    });
                } else {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            setState(0, mDownloadLayout);
                        }
                    });
                    FileUtils.delete(downloadPath);
                }

            }
        })) {
            CommonUtils.startPackageInstaller(mContext, downloadPath);
            //silent install failed
            setState(0, mDownloadLayout);
        }

    }

    /**
     * Exceptions from parsing or starting the activity are not caught here; onClick catches them
     * and falls back to launching or installing the app.
     */
    private void openDeepLink() {
        String deepLinkUrl = streamNewsBean.getDeepLink();
        DebugLogUtil.d(TAG, "open DeepLink:" + streamNewsBean.getDeepLink());
        // 通过DeepLink来打开应用
        Intent intent = new Intent();
        Uri uri = Uri.parse(deepLinkUrl);
        intent.setData(uri);
        // Needed because mContext need not be an Activity, and Android requires a new task when an
        // activity is started from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);

        // Recorded only when startActivity returned without throwing.
        appDownloadStatistics(4);

    }

    private void showDownloadDialogWithMobileNetwork(Context context, final InfoStreamNewsBean streamNewsBean) {
        Activity activity = CommonUtils.transformActivityCtx(context);
        // Without an Activity no dialog is shown and the button state is left as it was.
        if (activity == null) {
            return;
        }
        Runnable positiveRunnable = new Runnable() {
            @Override
            public void run() {
                // The download is queued on the worker pool; downloadApk then posts its own state
                // change and tracking back to the handler.
                mWorkerPool.execute(new Worker() {
                    @Override
                    protected void runTask() {
                        downloadApk(streamNewsBean);
                    }
                });
                KeyguardToast.simpleShow(mContext,
                        mContext.getResources()
                                .getString(R$string.smart_info_toast_downloading));
            }
        };

        Runnable negativeRunnable = new Runnable() {
            @Override
            public void run() {
                // State 9 is the one onNetworkStateChange watches, so choosing to wait makes the
                // download start on the next Wi-Fi connection.
                setState(9,  mDownloadLayout);
            }
        };

        String btnDownload =
                mContext.getResources()
                        .getString(R$string.smart_info_download_dialog_download_direct);
        String btnCancel
                = mContext.getResources()
                .getString(R$string.smart_info_download_dialog_wait_wifi);

        String message;
        final long appSize = streamNewsBean.getAppSize();
        // A known size goes into the formatted message as a megabyte string; a size of 0 is
        // treated as unknown and the short message is used.
        if (appSize != 0) {
            message = mContext.getString(R$string.smart_info_download_dialog_message, AppOperateUtils.convertBytesToMegaBytesStr(appSize));
        } else {
            message = mContext.getString(R$string.smart_info_download_dialog_message_simple);
        }

        new DownloadDialog(activity, true)
                .setFileName(streamNewsBean.getAppName() + ".apk")
                .setFileDir("/prireRa/imageCache")
                .setPositiveButton(btnDownload, positiveRunnable)
                .setNegativeButton(btnCancel, negativeRunnable)
                .setMessage(message)
                .alert(activity);
    }

    /**
     * Used only on Wi-Fi when cpDownloadHint is 1; there is no negative button, so dismissing it
     * leaves the state unchanged.
     */
    private void showDownloadDialogWithWifi(Context context, final InfoStreamNewsBean streamNewsBean) {
        Activity activity = CommonUtils.transformActivityCtx(context);
        if (activity == null) {
            return;
        }
        new DownloadDialog(activity, true)
                .setFileName(streamNewsBean.getAppName() + ".apk")
                .setFileDir("/prireRa/imageCache")
                .setPositiveButton(
                        mContext.getResources().getString(R$string.smart_info_download_dialog_download), new Runnable() {
                            @Override
                            public void run() {
                                downloadApk(streamNewsBean);
                            }
                        })
                .alert(activity);
    }

    private boolean startApp(String packageName) {
        return AppOperateUtils.startApp(mContext, packageName);
    }

    /**
     * The cache path is built on the worker and the existence check runs in the posted Runnable on
     * the handler thread. The file name comes from the raw download URL, never the macro-expanded
     * one, so one item always maps to the same cache file.
     */
    private void tryToInstallApp(final Context activityCtx) {
        mWorkerPool.execute(new Worker() {
            @Override
            protected void runTask() {
                final String apkFileUrl =
                        AppDownloadConstant.getDownloadAppCache()
                                + File.separator
                                + StoreManager
                                .constructValidFileNameByUrl(
                                        streamNewsBean
                                                .getAppDownloadUrl());

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A present file skips the download and goes straight to installation; a
                        // missing one resets to 0 and falls back to the network check and dialogs,
                        // using the clicked view's context.
                        if (FileUtils.exists(apkFileUrl)) {
                            setState(8, mDownloadLayout);
                            installApk(apkFileUrl);
                        } else {
                            setState(0, mDownloadLayout);
                            checkNetworkAndShowDownloadDialog(activityCtx);
                        }
                    }
                });

            }
        });
    }

    /**
     * Returns true only when the package name is non-empty, the app is installed and the launch
     * succeeds; in that case it records type 4 and shows state 7, otherwise the caller moves on to
     * installing or downloading.
     */
    private boolean tryToStartApp() {
        String packageName = streamNewsBean.getPackageName();
        if (packageName != null) {
            if (!packageName.equals("") && AppOperateUtils.isAppInstalled(mContext, packageName)) {
                if (startApp(packageName)) {
                    appDownloadStatistics(4);
                    setState(7, mDownloadLayout);
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    public void downloadFail() {

        // A failed download goes back to 0 so the next click retries from the beginning.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                setState(0, mDownloadLayout);
            }
        });
    }

    @Override
    public void downloadPause() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // State 3 is not 0 or 7, so onClick ignores clicks while paused.
                setState(3, mDownloadLayout);
            }
        });
    }

    /**
     * A single Runnable is reused for every progress event instead of allocating one per update.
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

    @Override
    public void downloadSuccess(final String downloadPath, boolean isOmapDownload) {
        DebugLogUtil.d(TAG, "downloadSuccess:" + "downloadPath:" + downloadPath);

        // The install is started before the download-success tracking and type 2 statistic, so
        // install-start requests are queued ahead of them.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                installApk(downloadPath);
                //app download success monitor
                appdownloadSuccessMonitor(streamNewsBean);
                // app download statistics
                appDownloadStatistics(2);
            }
        });
    }

    /**
     * get context
     *
     * @return mContext
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * Returns one of the numeric codes listed at currentState, or the last value passed to
     * setState.
     */
    public int getCurrentState() {
        return currentState;
    }

    /**
     * 获取Button对象
     * @return mDownloadLayout
     */
    public DownloadLayout getDownloadLayout() {
        return mDownloadLayout;
    }

    /**
     * getInfoStreamNewsBean
     * @return streamNewsBean
     */
    public InfoStreamNewsBean getInfoStreamNewsBean() {
        return streamNewsBean;
    }

    @Override
    public void onClick(View v) {
        DebugLogUtil.d(TAG, "currentState:" + currentState);
        // Clicks in any other state (downloading, paused, installing, waiting for Wi-Fi) are only
        // logged.
        if ((currentState == 0)
                || (currentState == 7)) {
            // A non-empty deep link is tried first; if opening it throws, the app is launched if
            // installed, and failing that the cached APK or a download is used.
            if (!"".equals(streamNewsBean.getDeepLink())) {
                try {
                    openDeepLink();
                } catch (Exception e) {
                    DebugLogUtil.d(TAG, "open DeepLink Fail:" + e.getMessage());
                    // Both fallbacks use the same order: launch first, and only when that returns
                    // false, install or download.
                    if (!tryToStartApp()) {
                        tryToInstallApp(v.getContext());
                    }
                }
            } else {
                DebugLogUtil.d(TAG, "DeepLink is null");
                if (!tryToStartApp()) {
                    tryToInstallApp(v.getContext());
                }
            }
        }

    }

    /**
     * The listener is registered in the constructor and stays active for this controller's
     * lifetime, not only while the button is visible.
     */
    @Override
    // app下载是需要网络可用，所以需要监听网络变化
    public void onNetworkStateChange(Context context, boolean networkAvailable) {
        // 网络可用且为wifi时，继续等待wifi的下载
        if (networkAvailable && NetWorkUtils.isWifi(mContext)) {
            // Only a button waiting for Wi-Fi reacts, so a connection change during or after a
            // download starts nothing new.
            if (currentState == 9) {
                downloadApk(streamNewsBean);
            }
        }
    }

    /**
     * set context
     *
     * @param context context
     */
    public void setContext(Context context) {
        // Replaces the context used for resources, toasts, network checks and app launches from
        // here on.
        this.mContext = context;
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Size and coordinates are saved before the click handler runs, so getMacroReplaceBean
        // reflects the latest tap; MOVE and other actions update only the size.
        mViewWidth = view.getWidth();
        mViewHeight = view.getHeight();
        switch (motionEvent.getAction()){
            case MotionEvent.ACTION_DOWN:
                mDownX = motionEvent.getX();
                mDownY = motionEvent.getY();
                mDownAX = motionEvent.getRawX();
                mDownAY = motionEvent.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                mUpX = motionEvent.getX();
                mUpY = motionEvent.getY();
                mUpAX = motionEvent.getRawX();
                mUpAY = motionEvent.getRawY();
        }
        // Returning false leaves the event unconsumed, so the view still delivers the click to
        // onClick.
        return false;
    }

    /**
     * Runs the same logic as a tap through the currently bound layout, but without fresh touch
     * data, so the macros use the last recorded coordinates.
     */
    public void performClick() {
        onClick(mDownloadLayout);
    }

    /**
     * 设置按钮的整体状态
     *
     * @param state          state
     * @param downloadLayout downloadLayout
     */
    public void setState(final int state, DownloadLayout downloadLayout) {
        // Stores the state even when no layout is bound, so click and network decisions follow the
        // state while the view is detached. States 0, 1, 2, 3 and 9 share the download icon and
        // orange text, 8 shows a progress bar, and 7 hides the left part and uses the launch
        // background with white text; unknown codes change only the stored state.
        currentState = state;
        // Every call rebinds the layout to the argument, so passing a different layout moves the
        // controller onto it.
        mDownloadLayout = downloadLayout;
        if (downloadLayout == null) {
            return;
        }
        switch (state) {
            case 0:
                downloadLayout.setText(mContext.getString(R$string.smart_info_page_download));
                downloadLayout.showDownloadIcon();
                downloadLayout.setBackgroundResource(R$drawable.smart_info_app_button_download_ripple_bg);
                downloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);

                break;
            case 1:
                String downloadWaitText = mContext.getString(R$string.smart_info_page_download_wait);
                mDownloadLayout.setText(downloadWaitText);
                mDownloadLayout.showDownloadIcon();
                mDownloadLayout.setBackgroundResource(R$drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;
            case 2:
                // Unlike the other states, the downloading text is set through the two-argument
                // overload with false.
                downloadLayout.setText(mContext.getResources().getString(R$string.smart_info_page_downloading),false);
                downloadLayout.showDownloadIcon();
                downloadLayout.setBackgroundResource(R$drawable.smart_info_app_button_download_ripple_bg);
                downloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;
            case 3:
                String continueText = mContext.getString(R$string.smart_info_page_download_continue);
                mDownloadLayout.setText(continueText);
                mDownloadLayout.showDownloadIcon();
                mDownloadLayout.setBackgroundResource(R$drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;
            case 8:
                mDownloadLayout.setText(mContext.getResources().getString(R$string.smart_info_page_installing));
                mDownloadLayout.showProgressBar();
                mDownloadLayout.setBackgroundResource(R$drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;
            case 7:
                mDownloadLayout.setText(mContext.getString(R$string.smart_info_page_download_open));
                mDownloadLayout.hideDownloadLeftPart();
                mDownloadLayout.setBackgroundResource(R$drawable.smart_info_app_button_launch_ripple_bg);
                mDownloadLayout.setTextColor(Color.WHITE);
                break;
            case 9:
                String waitWifiText = mContext.getString(R$string.smart_info_page_download_wait_wifi);
                mDownloadLayout.setText(waitWifiText);
                mDownloadLayout.showDownloadIcon();
                mDownloadLayout.setBackgroundResource(R$drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;
            default :
                break;
        }
    }

    /**
     * After this, state changes still update currentState, but since callers pass mDownloadLayout
     * they skip all view updates until a layout is passed to setState again.
     */
    public void unBindLayout() {
        mDownloadLayout = null;
    }
}
