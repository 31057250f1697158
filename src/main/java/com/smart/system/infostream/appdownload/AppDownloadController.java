/*
 * Drives the download button of one feed item. On each click it opens a deep link, launches the
 * installed app, installs a package already on disk, or starts a download, and it shows the result
 * on the bound DownloadLayout. Touches on the layout record the tap's coordinates, which later
 * fill macro-replacement beans for the tracking URLs. DownloadHelper reports back through the
 * DownLoadCallback methods, and a network change resumes a download that was waiting for Wi-Fi.
 * Tracking requests and file checks run on a one-thread WorkerPool, while state changes from
 * callbacks and workers go through the supplied Handler; currentState, written only by setState,
 * decides whether a click does anything.
 */
package com.smart.system.infostream.appdownload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.smart.system.infostream.InfoStreamConstants;
import com.smart.system.infostream.R;
import com.smart.system.infostream.StoreManager;
import com.smart.system.infostream.appdownload.callback.DownLoadCallback;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.event.NetworkChangeListener;
import com.smart.system.infostream.common.event.NetworkChangeManager;
import com.smart.system.infostream.common.network.request.RequestApi;
import com.smart.system.infostream.common.network.utils.NetWorkUtils;
import com.smart.system.infostream.common.thread.Worker;
import com.smart.system.infostream.common.thread.WorkerPool;
import com.smart.system.infostream.common.util.AppOperateUtils;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.common.util.FileUtils;
import com.smart.system.infostream.constants.NewsApiFlag;
import com.smart.system.infostream.download.DownloadLayout;
import com.smart.system.infostream.entity.InfoStreamMacroBean;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.macroreplace.GDTMacroReplaceHelper;
import com.smart.system.infostream.macroreplace.MacroReplaceBean;
import com.smart.system.infostream.macroreplace.MacroReplaceHelper;
import com.smart.system.infostream.stats.InfoStreamStatisticsPolicy;
import com.smart.system.ui.DownloadDialog;
import com.smart.system.ui.KeyguardToast;

import java.io.File;
import java.util.List;

/**
 * One instance fills four listener roles. The constructor registers it with DownloadHelper,
 * NetworkChangeManager and the layout, but only when the bean has a download URL and is flagged as
 * an app download; otherwise every field except mHandler and mInfoStreamMacroBean stays at its
 * default.
 */
public class AppDownloadController implements DownLoadCallback, View.OnClickListener, View.OnTouchListener,
        NetworkChangeListener {
    private static final String TAG = "AppDownloadController";
    /**
     * Used for strings, network checks and startActivity; setContext can replace it after
     * construction.
     */
    private Context mContext;
    private String mPosId;
    //记录按钮状态
    private int currentState = ApkState.NONE;
    private DownloadHelper mDownloadHelper;
    /**
     * Has a single worker, so queued tracking requests and the package-path lookup run one at a
     * time, in the order they were submitted.
     */
    private WorkerPool mWorkerPool;
    private DownloadLayout mDownloadLayout;
    private InfoStreamNewsBean streamNewsBean;
    /**
     * Starts as an empty instance and is replaced only for GDT items in getAppDownloadUrl. All
     * four tracking methods read their click id from it.
     */
    private InfoStreamMacroBean mInfoStreamMacroBean = new InfoStreamMacroBean();
    private float mDownX;
    private float mDownY;
    private float mUpX;
    private float mUpY;
    private float mDownAX;
    private float mDownAY;
    private float mUpAX;
    private float mUpAY;
    /**
     * The view's size, taken again on every touch event.
     */
    private int mViewWidth;
    private int mViewHeight;
    /**
     * Final, so it is assigned before the constructor's guard. Callbacks and workers post every UI
     * state change to it.
     */
    private final Handler mHandler;

    /**
     * A single shared instance, so every progress callback posts the same object. Each run sets
     * DOWNLOADING again, which redraws the button text.
     */
    Runnable mDownloadProgressChangeRunnable = new Runnable() {
        @Override
        public void run() {
            setState(ApkState.DOWNLOADING, mDownloadLayout);
        }
    };

    /**
     * 初始化下载器
     *
     * @param context
     * @param streamNewsBean
     * @param posId
     * @param downloadLayout
     * @param handler
     */
    public AppDownloadController(Context context, InfoStreamNewsBean streamNewsBean, String posId,
            DownloadLayout downloadLayout, Handler handler) {
        mHandler = handler;
        // When this fails, nothing is registered, and mContext, streamNewsBean, mDownloadHelper
        // and mWorkerPool stay null.
        if (streamNewsBean.getAppDownloadUrl() != null && streamNewsBean.isAppDownload()) {
            this.mContext = context;
            this.streamNewsBean = streamNewsBean;
            this.mPosId = posId;
            this.mDownloadLayout = downloadLayout;
            // A null layout is allowed: no listeners are attached, and setState later just records
            // the state.
            if (downloadLayout != null) {
                mDownloadLayout.setOnClickListener(this);
                mDownloadLayout.setOnTouchListener(this);
            }

            this.mDownloadHelper = new DownloadHelper(mContext);
            mDownloadHelper.setDownLoadCallback(this);
            // Registers with a shared manager, so onNetworkStateChange is called on later
            // connectivity changes.
            NetworkChangeManager.getInstance().addNetworkChangeListener(this);
            this.mWorkerPool = new WorkerPool(1);

            //判断应用是否已经安装
            String pkgName = this.streamNewsBean.getPackageName();
            // With a null or empty package name the check is skipped and the state stays NONE. If
            // the app is found, the button starts in the "open" style.
            if (pkgName != null && !pkgName.equals("")) {
                boolean installed = AppOperateUtils.isAppInstalled(mContext, pkgName);
                if (installed) {
                    setState(ApkState.INSTALLED, mDownloadLayout);
                }
            }
        }
    }

    /**
     * 下载APP 相关统计
     *
     * @param actionType 动作类型统计：1-点击下载,2-下载完成，3-安装完成，4-打开应用
     */
    private void appDownloadStatistics(int actionType) {
        // Skipped when the constructor's guard failed. actionType 1 is sent from downloadApk, 2
        // from downloadSuccess, 3 from the install callback, and 4 from openDeepLink or
        // tryToStartApp.
        if (streamNewsBean != null) {
            InfoStreamStatisticsPolicy.downloadAppStatistis(mContext, "1.45.21",
                    mPosId, streamNewsBean.getJjChannelId(), streamNewsBean.getAccessCp(), streamNewsBean.getCpKey(),
                    actionType, streamNewsBean.getPackageName());
        }
    }

    /**
     * 开始安装，上报
     *
     * @param streamNewsBean
     */
    private void appInstallStartMonitor(final InfoStreamNewsBean streamNewsBean) {
        // Builds a fresh MacroReplaceBean from the latest touch and puts the stored click id into
        // each install-start URL.
        final List<String> appInstallStart = MacroReplaceHelper.getMacroReplaceClickIdUrl(getMacroReplaceBean(streamNewsBean),
                mInfoStreamMacroBean.getData().getClickId(), streamNewsBean.getAppInstallStart());
        // A null or empty list sends nothing.
        if (appInstallStart != null && appInstallStart.size() > 0) {
            // The URLs are requested one after another on the pool's single thread.
            mWorkerPool.execute(new Worker() {
                @Override
                protected void runTask() {
                    for (int i = 0; i < appInstallStart.size(); i++) {
                        DebugLogUtil.d(TAG, "appInstallStartMonitor：" + appInstallStart.get(i) + "\n");
                        // A failed request is logged and the loop goes on, so one failing URL does
                        // not stop the rest.
                        try {
                            RequestApi.getInstance(mContext)
                                    .requestGet(appInstallStart.get(i), null);
                        } catch (Exception e) {
                            DebugLogUtil.d(TAG, "appInstallStartMonitor: " + e.getMessage());
                        }
                    }
                }
            });
        }
    }

    /**
     * APP安装成功上报
     *
     * @param streamNewsBean
     */
    private void appInstallSuccessMonitor(final InfoStreamNewsBean streamNewsBean) {
        // Same pattern as appInstallStartMonitor, for install-success URLs. It is reached only
        // from the installer callback when returnCode is 1.
        final List<String> appInstallSuccess = MacroReplaceHelper.getMacroReplaceClickIdUrl(getMacroReplaceBean(streamNewsBean),
                mInfoStreamMacroBean.getData().getClickId(), streamNewsBean.getAppInstallSuccess());

        if (appInstallSuccess != null && appInstallSuccess.size() > 0) {
            mWorkerPool.execute(new Worker() {
                @Override
                protected void runTask() {
                    for (int i = 0; i < appInstallSuccess.size(); i++) {
                        DebugLogUtil.d(TAG, "appInstallSuccessMonitor：" + appInstallSuccess.get(i) + "\n");
                        try {
                            RequestApi.getInstance(mContext)
                                    .requestGet(appInstallSuccess.get(i), null);
                        } catch (Exception e) {
                            DebugLogUtil.d(TAG, "appInstallSuccessMonitor: " + e.getMessage());
                        }
                    }
                }
            });
        }
    }

    /**
     * Sends the download-start URLs. downloadApk calls it from its posted runnable, so the macros
     * describe the tap that started the download.
     */
    private void appStartDownloadMonitor(final InfoStreamNewsBean streamNewsBean) {
        final List<String> appDownloadStart = MacroReplaceHelper.getMacroReplaceClickIdUrl(getMacroReplaceBean(streamNewsBean),
                mInfoStreamMacroBean.getData().getClickId(), streamNewsBean.getAppDownloadStart());
        if (appDownloadStart != null && appDownloadStart.size() > 0) {
            mWorkerPool.execute(new Worker() {
                @Override
                protected void runTask() {
                    for (int i = 0; i < appDownloadStart.size(); i++) {
                        DebugLogUtil.d(TAG, "appStartDownloadMonitor：" + appDownloadStart.get(i) + "\n");
                        try {
                            RequestApi.getInstance(mContext)
                                    .requestGet(appDownloadStart.get(i), null);
                        } catch (Exception e) {
                            DebugLogUtil.d(TAG, "appStartDownloadMonitor: " + e.getMessage());
                        }
                    }
                }
            });
        }
    }

    /**
     * Sends the download-success URLs. downloadSuccess calls it after installApk, so on the single
     * worker these requests are queued behind the install-start ones.
     */
    private void appdownloadSuccessMonitor(final InfoStreamNewsBean streamNewsBean) {
        final List<String> appDownloadSuccess = MacroReplaceHelper.getMacroReplaceClickIdUrl(getMacroReplaceBean(streamNewsBean),
                mInfoStreamMacroBean.getData().getClickId(), streamNewsBean.getAppDownloadSuccess());
        if (appDownloadSuccess != null && appDownloadSuccess.size() > 0) {
            mWorkerPool.execute(new Worker() {
                @Override
                protected void runTask() {
                    for (int i = 0; i < appDownloadSuccess.size(); i++) {
                        DebugLogUtil.d(TAG, "appdownloadSuccessMonitor：" + appDownloadSuccess
                                .get(i) + "\n");
                        try {
                            RequestApi.getInstance(mContext)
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
     * 进行网络判断，显示下载dialog
     *
     * @param context
     */
    private void checkNetworkAndShowDownloadDialog(Context context) {
        // The network checks use mContext; the dialogs use the passed context because they must
        // resolve it to an Activity.
        boolean availableNetwork = NetWorkUtils.isNetworkAvailable(mContext);
        boolean isWifi = NetWorkUtils.isWifi(mContext);

        // Decision: no network shows a toast. Wi-Fi with getCpDownloadHint() equal to 1 asks for
        // confirmation. Any other Wi-Fi case downloads at once. A mobile network offers "download
        // now" or "wait for Wi-Fi".
        if (availableNetwork) {
            if (isWifi) {
                if (streamNewsBean.getCpDownloadHint() == 1) {
                    showDownloadDialogWithWifi(context, streamNewsBean);
                } else {
                    //自动下载
                    downloadApk(streamNewsBean);
                }
            } else {
                showDownloadDialogWithMobileNetwork(context, streamNewsBean);
            }
        } else {
            String noNetworkTips = mContext.getResources().getString(R.string.smart_info_no_net);
            KeyguardToast.simpleShow(mContext, noNetworkTips);
        }
    }

    /**
     * 下载apk
     *
     * @param streamNewsBean
     */
    private void downloadApk(final InfoStreamNewsBean streamNewsBean) {
        // Resolved before posting, so for GDT items mInfoStreamMacroBean is already replaced when
        // the posted runnable's appStartDownloadMonitor reads its click id.
        String downloadAppUrl = getAppDownloadUrl(streamNewsBean);
        // downloadApk can run on a pool thread (mobile dialog) or in a network callback, so its UI
        // work is posted instead of run directly.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                setState(ApkState.DOWNLOADING, mDownloadLayout);
                KeyguardToast.simpleShow(mContext,
                        mContext.getResources().getString(R.string.smart_info_toast_downloading));
                appStartDownloadMonitor(streamNewsBean);
                appDownloadStatistics(1);
            }
        });
        // The download starts on the calling thread right after the post. The resolved URL goes
        // first and the bean's original URL second; tryToInstallApp later builds the expected file
        // name from that same original URL.
        mDownloadHelper.download(downloadAppUrl, streamNewsBean.getAppDownloadUrl(),
                "application/vnd.android.package-archive");
    }

    /**
     * 获取下载APP地址，对广点通链接进行处理
     *
     * @param streamNewsBean
     * @return
     */
    private String getAppDownloadUrl(InfoStreamNewsBean streamNewsBean) {
        String appDownloadUrl = null;
        // For GDT items the URL comes from GDTMacroReplaceHelper using the current touch macros.
        // The returned bean is kept so later tracking calls share its click id. Other items use
        // the bean's URL unchanged.
        if (streamNewsBean.getFlag() == NewsApiFlag.AD_APP_DOWNLOAD_GDT) {//广点通，额外处理
            MacroReplaceBean macroReplaceBean = getMacroReplaceBean(streamNewsBean);
            mInfoStreamMacroBean = GDTMacroReplaceHelper
                    .getInfoStreamMacroBean(mContext, streamNewsBean.getAppDownloadUrl(), macroReplaceBean);
            appDownloadUrl = mInfoStreamMacroBean.getData().getAppDownloadUrl();
        } else {
            appDownloadUrl = streamNewsBean.getAppDownloadUrl();
        }
        return appDownloadUrl;
    }

    private MacroReplaceBean getMacroReplaceBean(InfoStreamNewsBean streamNewsBean) {
        // Each call takes a new bean stamped with the current time. Every value becomes a string,
        // so a float 40.5 gives "40.5". Fields never touched give "0.0", and sizes give "0".
        MacroReplaceBean macroReplaceBean = MacroReplaceBean.obtain(System.currentTimeMillis());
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
        // The requested width and height repeat the view's measured size.
        macroReplaceBean.setRqWidth(String.valueOf(mViewWidth));
        macroReplaceBean.setRqHeight(String.valueOf(mViewHeight));
        return macroReplaceBean;
    }

    /**
     * 安装APK，安装失败时删除安装包
     *
     * @param downloadPath
     */
    private void installApk(final String downloadPath) {
        DebugLogUtil.d(TAG, "installingApk：downloadPath：" + downloadPath);
        // Set first so the button shows the progress bar while the installer runs.
        setState(ApkState.INSTALLING, mDownloadLayout);

        appInstallStartMonitor(streamNewsBean);
        // The return value says whether the silent path was taken. The callback then reports the
        // outcome with a return code.
        boolean isSilentInstall = SilentInstallHelper.installApk(mContext, downloadPath,
                new SilentInstallHelper.InstallCallback() {
                    @Override
                    public void onPackageInstalled(String packageName, int returnCode) {
                        DebugLogUtil.d(TAG, "installed：packageName：" + packageName + " return code:" + returnCode);
                        // Only code 1 counts as success. Any other code resets the button to NONE
                        // and deletes the package, so the next click finds no file and starts a
                        // fresh download.
                        if (returnCode == 1) {
                            appInstallSuccessMonitor(streamNewsBean);
                            appDownloadStatistics(3);
                            // Both outcomes change state through mHandler instead of inside the
                            // callback.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    setState(ApkState.INSTALLED, mDownloadLayout);
                                }
                            });
                        } else {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    setState(ApkState.NONE, mDownloadLayout);
                                }
                            });
                            FileUtils.delete(downloadPath);
                        }
                    }
                });
        // Without the silent path, the system installer is launched and the button goes back to
        // NONE at once. A later click finds the app through tryToStartApp if installation went
        // ahead.
        if (!isSilentInstall) {
            CommonUtils.startPackageInstaller(mContext, downloadPath);
            setState(ApkState.NONE, mDownloadLayout);
        }
    }

    /**
     * 打开 DeepLink
     */
    private void openDeepLink() {
        String deepLink = streamNewsBean.getDeepLink();
        DebugLogUtil.d(TAG, "open DeepLink:" + streamNewsBean.getDeepLink());

        Intent intent = new Intent();
        // If no app handles the URI, startActivity throws ActivityNotFoundException. onClick
        // catches it and falls back to launching or installing, and statistic 4 is not recorded.
        Uri deepLinkUri = Uri.parse(deepLink);
        intent.setData(deepLinkUri);
        // Needed because mContext need not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
        appDownloadStatistics(4);
    }

    private void showDownloadDialogWithMobileNetwork(Context context, final InfoStreamNewsBean streamNewsBean) {
        // The dialog needs an Activity. If the context can't be resolved to one, the method
        // returns and the state stays as it was.
        Activity activity = CommonUtils.transformActivityCtx(context);
        if (activity == null) {
            return;
        }
        // Hands the download to the pool, where downloadApk posts its own state change and
        // tracking.
        Runnable immediateDownloadRunnable = new Runnable() {
            @Override
            public void run() {
                mWorkerPool.execute(new Worker() {
                    @Override
                    protected void runTask() {
                        downloadApk(streamNewsBean);
                    }
                });
                KeyguardToast.simpleShow(mContext, mContext.getResources().getString(R.string.smart_info_toast_downloading));
            }
        };
        // "Wait for Wi-Fi" parks the button in WAITING_WIFI. onNetworkStateChange starts the
        // download once Wi-Fi becomes available in that state.
        Runnable cancelRunnable = new Runnable() {
            @Override
            public void run() {
                setState(ApkState.WAITING_WIFI, mDownloadLayout);
            }
        };
        String immediateDownloadText = mContext.getResources().getString(R.string.smart_info_download_dialog_download_direct);
        String cancelText = mContext.getResources().getString(R.string.smart_info_download_dialog_wait_wifi);
        long appSize = streamNewsBean.getAppSize();
        String msg;
        // A size of 0 uses the message without a size. Otherwise the byte count is shown in
        // megabytes from convertBytesToMegaBytesStr.
        if (appSize != 0) {
            msg = mContext.getString(R.string.smart_info_download_dialog_message,
                    AppOperateUtils.convertBytesToMegaBytesStr(appSize));
        } else {
            msg = mContext.getString(R.string.smart_info_download_dialog_message_simple);
        }
        // The shown file name is the app name with ".apk" appended.
        new DownloadDialog(activity, true)
                .setFileName(streamNewsBean.getAppName() + ".apk")
                .setFileDir("/prireRa/imageCache")
                .setPositiveButton(immediateDownloadText, immediateDownloadRunnable)
                .setNegativeButton(cancelText, cancelRunnable)
                .setMessage(msg)
                .alert(activity);
    }

    /**
     * 显示wifi环境下dialog
     *
     * @param context
     * @param streamNewsBean
     */
    private void showDownloadDialogWithWifi(Context context, final InfoStreamNewsBean streamNewsBean) {
        // Same Activity requirement as the mobile dialog. Here the only button calls downloadApk
        // straight from the button action, not through the pool.
        Activity activity = CommonUtils.transformActivityCtx(context);
        if (activity == null) {
            return;
        }
        String downloadText = mContext.getResources().getString(R.string.smart_info_download_dialog_download);
        new DownloadDialog(activity, true)
                .setFileName(streamNewsBean.getAppName() + ".apk")
                .setFileDir("/prireRa/imageCache")
                .setPositiveButton(downloadText, new Runnable() {
                    @Override
                    public void run() {
                        downloadApk(streamNewsBean);
                    }
                }).alert(activity);
    }

    /**
     * 启动应用
     *
     * @param packageName
     * @return
     */
    private boolean startApp(String packageName) {
        // True only when AppOperateUtils reports that the launch succeeded; tryToStartApp relies
        // on this.
        return AppOperateUtils.startApp(mContext, packageName);
    }

    /**
     * 安装APP
     *
     * @param activityCtx
     */
    private void tryToInstallApp(final Context activityCtx) {
        // The path is built on the pool thread. The existence check and the install-or-download
        // step are posted to mHandler because both change the button.
        mWorkerPool.execute(new Worker() {
            @Override
            protected void runTask() {
                //先判断安装包存在不存在，
                String downloadAppUrl = streamNewsBean.getAppDownloadUrl();
                String downloadPath = AppDownloadConstant.getDownloadAppCache();
                // Expected location: the download cache directory, a separator, then
                // StoreManager's name for the original download URL. Only a package saved under
                // that name is found here.
                final String apkFileUrl = downloadPath + File.separator +
                        StoreManager.constructValidFileNameByUrl(downloadAppUrl);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // An existing package is installed without any network check. Otherwise
                        // the state goes back to NONE and the network decision in
                        // checkNetworkAndShowDownloadDialog follows.
                        if (FileUtils.exists(apkFileUrl)) {//安装包存在，执行安装操作
                            setState(ApkState.INSTALLING, mDownloadLayout);
                            installApk(apkFileUrl);
                        } else {
                            //判断当前是否属于wifi环境
                            setState(ApkState.NONE, mDownloadLayout);
                            checkNetworkAndShowDownloadDialog(activityCtx);
                        }
                    }
                });
            }
        });
    }

    /**
     * 尝试直接打开应用
     *
     * @return
     */
    private boolean tryToStartApp() {
        // True only when the package name is non-empty, the app is installed and the launch
        // succeeds. In that case statistic 4 is recorded and the state becomes INSTALLED; false
        // sends onClick to the install path.
        String pkgName = streamNewsBean.getPackageName();
        if (pkgName != null && !pkgName.equals("")) {
            boolean installed = AppOperateUtils.isAppInstalled(mContext, pkgName);
            if (installed) {//如果应用已经安装，直接启动应用
                if (startApp(pkgName)) {
                    appDownloadStatistics(4);
                    setState(ApkState.INSTALLED, mDownloadLayout);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void downloadFail() {
        // Going back to NONE lets the next click run the full flow again.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                setState(ApkState.NONE, mDownloadLayout);
            }
        });
    }

    @Override
    public void downloadPause() {
        // onClick ignores clicks in PAUSE, so the button shows the continue text but a click does
        // not resume.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                setState(ApkState.PAUSE, mDownloadLayout);
            }
        });
    }

    //下载进度变化时刷新按钮状态
    @Override
    public void downloadProgressChanged() {
        // Posts the shared runnable instead of allocating a new one per progress tick.
        mHandler.post(mDownloadProgressChangeRunnable);
    }

    @Override
    public void downloadSuccess(final String downloadPath, boolean isSlient) {
        DebugLogUtil.d(TAG, "downloadSuccess:downloadPath:" + downloadPath);
        // Installation starts on the handler thread. The download-success tracking and statistic 2
        // follow it, so they are queued after installApk's install-start report.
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

    @Override
    public void onClick(View view) {
        DebugLogUtil.d(TAG, "currentState:" + currentState);
        // Only NONE and INSTALLED react. In DOWNLOADING, WAITING, PAUSE, INSTALLING and
        // WAITING_WIFI a click does nothing. The order is: deep link, then launch the installed
        // app, then install or download.
        if (currentState == ApkState.NONE || currentState == ApkState.INSTALLED) {
            // Only an empty string counts as having no deep link. Any exception while opening one
            // falls back to the launch-or-install path.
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
        }
    }

    @Override
    public void onNetworkStateChange(Context context, boolean isAvailable) {
        // All three must hold: the network is available, it is Wi-Fi, and the button is parked in
        // WAITING_WIFI. downloadApk then posts the change to DOWNLOADING.
        if (isAvailable && NetWorkUtils.isWifi(mContext)
                && currentState == ApkState.WAITING_WIFI) {
            downloadApk(streamNewsBean);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Captured on every event, so the macro bean uses the size at the last touch.
        mViewWidth = v.getWidth();
        mViewHeight = v.getHeight();
        // Only DOWN and UP are stored; MOVE and other actions only refresh the size. Example: a
        // tap at (40, 12) in a view whose left edge is at screen x 100 gives mDownX 40 and mDownAX
        // 140.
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
        // Returning false leaves the event unconsumed, so the view still delivers the click to
        // onClick.
        return false;
    }

    /**
     * Triggers the click flow in code with the bound layout. The touch fields keep their last
     * values, or 0 if the layout was never touched.
     */
    public void performClick() {
        onClick(mDownloadLayout);
    }

    /**
     * Replaces the context used later for strings, network checks and starting activities.
     */
    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * 设置下载布局样式
     * 状态：0-初始，1-等待下载，2-下载中，3-暂停，7-已安装，8-安装中，9-等待wifi
     *
     * @param state
     * @param downloadLayout
     */
    public void setState(int state, DownloadLayout downloadLayout) {
        // The state is recorded even when the layout is null, so click gating still works while
        // unbound. The layout argument also rebinds; passing null unbinds.
        currentState = state;
        mDownloadLayout = downloadLayout;
        if (mDownloadLayout == null) {
            return;
        }
        // Every state except INSTALLED uses the download background and orange text. INSTALLED
        // hides the left part and uses the launch background with white text. INSTALLING shows the
        // progress bar instead of the icon. Any other value updates currentState but leaves the
        // view as it was.
        switch (state) {
            case ApkState.NONE: {
                mDownloadLayout.setText(mContext.getString(R.string.smart_info_page_download));
                mDownloadLayout.showDownloadIcon();

                mDownloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;
            }
            case ApkState.DOWNLOADING: {
                mDownloadLayout.setText(mContext.getResources()
                        .getString(R.string.smart_info_page_downloading), false);
                mDownloadLayout.showDownloadIcon();

                mDownloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;
            }
            case ApkState.WAITING: {
                String start = mContext.getString(R.string.smart_info_page_download_wait);
                mDownloadLayout.setText(start);
                mDownloadLayout.showDownloadIcon();

                mDownloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;
            }
            case ApkState.PAUSE: {
                String start = mContext.getString(R.string.smart_info_page_download_continue);
                mDownloadLayout.setText(start);
                mDownloadLayout.showDownloadIcon();

                mDownloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;
            }
            case ApkState.INSTALLED: {
                mDownloadLayout.setText(mContext.getString(R.string.smart_info_page_download_open));
                mDownloadLayout.hideDownloadLeftPart();

                mDownloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_launch_ripple_bg);
                mDownloadLayout.setTextColor(Color.WHITE);
                break;
            }
            case ApkState.INSTALLING: {
                mDownloadLayout
                        .setText(mContext.getResources().getString(R.string.smart_info_page_installing));
                mDownloadLayout.showProgressBar();

                mDownloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;
            }
            case ApkState.WAITING_WIFI: {
                String start = mContext.getString(R.string.smart_info_page_download_wait_wifi);
                mDownloadLayout.setText(start);
                mDownloadLayout.showDownloadIcon();

                mDownloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;
            }
        }
    }

    /**
     * Keeps currentState. Internal setState calls pass mDownloadLayout, which is now null, so they
     * only record the state until a caller passes a layout to setState.
     */
    public void unBindLayout() {
        mDownloadLayout = null;
    }
}
