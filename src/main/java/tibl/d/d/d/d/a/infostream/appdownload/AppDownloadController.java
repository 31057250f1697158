/*
 * Drives one app-download button in an info-stream feed item. A tap opens a deep link, launches
 * the installed app, installs a cached APK or starts a download, and each step is shown on the
 * DownloadLayout as a numbered state. Touch events record tap coordinates, which
 * getMacroReplaceBean packs into macro data for tracking URLs sent at download start, download
 * success, install start and install success. DownloadHelper reports back through the
 * DownLoadCallback methods, and those post state changes to the supplied Handler. A network change
 * to Wi-Fi resumes a download parked in state 9, and a one-thread WorkerPool runs the tracking
 * requests and the cached-APK check one after another.
 */
package tibl.d.d.d.d.a.infostream.appdownload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.util.List;

import tibl.d.d.d.d.a.DownloadDialog;
import tibl.d.d.d.d.a.KeyguardToast;
import tibl.app.lib.sdk.news.feed.infostream.InfoStreamConstants;
import tibl.app.lib.sdk.news.feed.infostream.StoreManager;
import tibl.d.d.d.d.a.infostream.appdownload.callback.DownLoadCallback;
import tibl.d.d.d.d.a.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.feed.lib.app.infostream.common.event.NetworkChangeListener;
import tibl.sdk.core.feed.lib.app.infostream.common.event.NetworkChangeManager;
import tibl.d.d.d.d.a.infostream.common.network.request.RequestApi;
import tibl.d.d.d.d.a.infostream.common.network.utils.NetWorkUtils;
import tibl.d.d.d.d.a.infostream.common.thread.Worker;
import tibl.d.d.d.d.a.infostream.common.thread.WorkerPool;
import tibl.d.d.d.d.a.infostream.common.util.AppOperateUtils;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import tibl.d.d.d.d.a.infostream.common.util.FileUtils;
import tibl.d.d.d.d.a.infostream.download.DownloadLayout;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamMacroBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.base.core.app.infostream.macroreplace.GDTMacroReplaceHelper;
import tibl.sdk.lib.base.core.app.infostream.macroreplace.MacroReplaceBean;
import tibl.sdk.lib.base.core.app.infostream.macroreplace.MacroReplaceHelper;
import tibl.sdk.lib.core.base.app.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.d.d.d.d.infostream.R;

/**
 * Serves as the button's click and touch listener, the download helper's callback and a network
 * listener at once, so all four event sources share currentState and the recorded tap data.
 */
public class AppDownloadController implements View.OnClickListener,
                                                DownLoadCallback,
                                                View.OnTouchListener,
                                                NetworkChangeListener {


    /**
     * Used to move state changes from download, install and worker callbacks onto one thread. It
     * is assigned even when the constructor skips the rest of setup.
     */
    private final Handler mHandler;

    private final static String TAG = "AppDownloadController";

    // app 下载的状态，0：第一次进入/打开app，1：等待下载，2：下载中，3. 暂停下载, 7:打开app，8:安装中，9：WIFI等待排队
    private int currentState = 0;

    /**
     * Used for resources, toasts and starting activities. It stays null when the bean is not an
     * app download, and setContext can replace it later.
     */
    private Context mContext;

    private String mPosId;

    private InfoStreamNewsBean streamNewsBean;

    private DownloadLayout mDownloadLayout;

    /**
     * Size of the touched view, refreshed on every touch event and sent as both the width/height
     * and the request width/height macros.
     */
    private int mViewWidth;
    private int mViewHeight;
    /**
     * Tap position relative to the view at ACTION_DOWN and ACTION_UP. The A-prefixed fields hold
     * the raw screen position of the same events, and all of them stay 0 until a touch is seen.
     */
    private float mDownX;
    private float mDownY;
    private float mUpX;
    private float mUpY;
    private float mDownAX;
    private float mDownAY;
    private float mUpAX;
    private float mUpAY;

    /**
     * Holds one worker thread, so queued tracking requests and file checks run one at a time in
     * the order they were submitted.
     */
    private WorkerPool mWorkerPool;
    /**
     * Starts as a new bean and is replaced only when a flag-3 download URL is resolved. Every
     * tracking monitor reads its click id from here.
     */
    private InfoStreamMacroBean mInfoStreamMacroBean = new InfoStreamMacroBean();
    private DownloadHelper mDownloadHelper;

    /**
     * Setup only runs when the bean has a non-null download URL and is marked as an app download.
     * Otherwise every field except mHandler stays null and no listeners are registered.
     */
    public AppDownloadController(Context context, InfoStreamNewsBean newsBean, String posId,
                                 DownloadLayout downloadLayout, Handler handler) {
        mHandler = handler;

        if (newsBean.getAppDownloadUrl() != null && newsBean.isAppDownload()) {
            mContext = context;
            streamNewsBean = newsBean;
            mPosId = posId;
            mDownloadLayout = downloadLayout;
            if (mDownloadLayout != null) {
                mDownloadLayout.setOnClickListener(this);
                mDownloadLayout.setOnTouchListener(this);
            }
            mDownloadHelper = new DownloadHelper(mContext);
            mDownloadHelper.setDownLoadCallback(this);

            // Registering here lets onNetworkStateChange restart a download that the user chose to
            // hold until Wi-Fi.
            NetworkChangeManager.getInstance().addNetworkChangeListener(this);
            mWorkerPool = new WorkerPool(1);
            String packageName = streamNewsBean.getPackageName();
            if (!TextUtils.isEmpty(packageName)) {
                // If the package is already installed, the button starts in state 7 (open) instead
                // of 0 (download).
                if (AppOperateUtils.isAppInstalled(mContext, packageName)) {
                    setState(7, mDownloadLayout);
                }
            }
        }
    }

    /**
     * Reports one action to the statistics policy. The codes used in this class are 1 for download
     * started, 2 for download finished, 3 for install succeeded and 4 for app opened. It does
     * nothing when no bean was bound.
     */
    private void appDownloadStatistics(final int actionCode) {
        if (streamNewsBean != null) {
            InfoStreamStatisticsPolicy.downloadAppStatistis(
                    mContext, "1.34.18", mPosId, streamNewsBean.getJjChannelId(),
                    streamNewsBean.getAccessCp(), streamNewsBean.getCpKey(), actionCode, streamNewsBean.getPackageName()
            );
        }
    }

    /**
     * Builds the install-start tracking URLs by filling their macros with the current tap data and
     * the stored click id, then sends a GET for each one on the worker thread. A failing URL is
     * logged and the loop goes on, so one bad URL does not stop the rest. A null or empty list
     * queues nothing.
     */
    private void appInstallStartMonitor(final InfoStreamNewsBean newsBean) {
        MacroReplaceBean macroReplaceBean = getMacroReplaceBean(newsBean);
        final List<String> appInstallStart = MacroReplaceHelper.getMacroReplaceClickIdUrl(macroReplaceBean, mInfoStreamMacroBean.getData().getClickId(), newsBean.getAppInstallStart());
        if (appInstallStart != null && appInstallStart.size() > 0) {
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

    /**
     * Same pattern as the install-start monitor, but for the install-success URLs. It is called
     * only when the install callback reports return code 1.
     */
    private void appInstallSuccessMonitor(final InfoStreamNewsBean newsBean) {
        MacroReplaceBean macroReplaceBean = getMacroReplaceBean(newsBean);
        final List<String> appInstallSuccess = MacroReplaceHelper.getMacroReplaceClickIdUrl(macroReplaceBean, mInfoStreamMacroBean.getData().getClickId(), newsBean.getAppInstallSuccess());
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

    /**
     * Same pattern, for the download-start URLs. It runs from the runnable that downloadApk posts.
     */
    private void appStartDownloadMonitor(final InfoStreamNewsBean newsBean) {
        MacroReplaceBean macroReplaceBean = getMacroReplaceBean(newsBean);
        final List<String> appDownloadStart = MacroReplaceHelper.getMacroReplaceClickIdUrl(macroReplaceBean, mInfoStreamMacroBean.getData().getClickId(), newsBean.getAppDownloadStart());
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

    /**
     * Same pattern, for the download-success URLs. downloadSuccess calls it after installApk has
     * already been started.
     */
    private void appdownloadSuccessMonitor( final InfoStreamNewsBean newsBean) {
        MacroReplaceBean macroReplaceBean = getMacroReplaceBean(newsBean);
        final List<String> appDownloadSuccess = MacroReplaceHelper.getMacroReplaceClickIdUrl(macroReplaceBean, mInfoStreamMacroBean.getData().getClickId(), newsBean.getAppDownloadSuccess());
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
     * 判断当前网络环境，如果是移动网络则弹Dialog，如果是WIFI则根据配置弹窗或直接开始下载
     */
    private void checkNetworkAndShowDownloadDialog(final Context activityCtx) {
        // Checks connectivity and Wi-Fi with mContext, while the dialogs are built from
        // activityCtx. Without a network only a toast is shown. On Wi-Fi a cpDownloadHint of 1
        // shows a confirm dialog and any other value downloads at once. On a mobile network the
        // user chooses between downloading now and waiting for Wi-Fi.
        boolean networkAvailable = NetWorkUtils.isNetworkAvailable(mContext);
        boolean isWifi = NetWorkUtils.isWifi(mContext);
        if (networkAvailable) {
            if (isWifi) {
                if (streamNewsBean.getCpDownloadHint() == 1) {
                    showDownloadDialogWithWifi(activityCtx, streamNewsBean);
                } else {
                    //当配置弹窗标识不为1时就不会弹窗，直接开始下载
                    downloadApk(streamNewsBean);
                }
            } else {
                showDownloadDialogWithMobileNetwork(activityCtx, streamNewsBean);
            }
        } else {
            String tips = mContext.getResources().getString(R.string.smart_info_no_net);
            KeyguardToast.simpleShow(mContext, tips);
        }
    }

    /**
     * 开始apk下载
     */
    private void downloadApk(final InfoStreamNewsBean infoStreamNewsBean) {
        // The URL is resolved first because, for flag 3, resolving it replaces
        // mInfoStreamMacroBean. The start monitor posted below then reads the new click id.
        String appDownloadUrl = getAppDownloadUrl(infoStreamNewsBean);
        // The button state, toast, start tracking and statistic 1 are posted to the handler
        // because downloadApk can run on a worker thread, for example from the mobile-network
        // dialog.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                setState(2, mDownloadLayout);
                String tips = mContext.getResources().getString(R.string.smart_info_toast_downloading);
                KeyguardToast.simpleShow(mContext, tips);
                appStartDownloadMonitor(infoStreamNewsBean);
                appDownloadStatistics(1);
            }
        });
        // Passes the macro-resolved URL, the bean's raw URL and the APK MIME type. The raw URL is
        // also what tryToInstallApp uses to build the cached file name.
        mDownloadHelper.download(appDownloadUrl, infoStreamNewsBean.getAppDownloadUrl(), "application/vnd.android.package-archive");
    }

    /**
     * For flag 3, the URL is resolved through GDTMacroReplaceHelper using the current tap data,
     * and the returned bean is kept for later tracking calls. Any other flag uses the bean's URL
     * unchanged.
     */
    private String getAppDownloadUrl(InfoStreamNewsBean infoStreamNewsBean) {
        String appDownloadUrl;
        if (infoStreamNewsBean.getFlag() == 3) {
            MacroReplaceBean macroReplaceBean = getMacroReplaceBean(infoStreamNewsBean);
            // 获取信息流替换宏，包括点击宏
            mInfoStreamMacroBean = GDTMacroReplaceHelper.getInfoStreamMacroBean(mContext, infoStreamNewsBean.getAppDownloadUrl(), macroReplaceBean);
            appDownloadUrl = mInfoStreamMacroBean.getData().getAppDownloadUrl();
        } else {
            appDownloadUrl = infoStreamNewsBean.getAppDownloadUrl();
        }
        return appDownloadUrl;
    }

    /**
     * Turns the stored touch values into strings; for example, a tap at x 12.5 becomes "12.5" and
     * a width of 300 becomes "300". Before any touch the floats give "0.0" and the sizes give "0".
     * The view size fills both the width and the request width fields.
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
     * 安装Apk，静默安装失败时交给系统安装器
     */
    private void installApk(final String downloadPath) {
        DebugLogUtil.d(TAG, "installingApk：downloadPath：" + downloadPath);
        // State 8 is shown and the install-start tracking is queued before the install is
        // attempted.
        setState(8, mDownloadLayout);
        appInstallStartMonitor(streamNewsBean);
        // The return value tells whether the silent install could be started. The outcome arrives
        // later through the callback, where return code 1 counts as success.
        boolean result = SilentInstallHelper.installApk(mContext, downloadPath,
                new SilentInstallHelper.InstallCallback() {
                    @Override
                    public void onPackageInstalled(String packageName, final int returnCode) {
                        DebugLogUtil.d(TAG, "installed：packageName：" + packageName +
                                " return code:" + returnCode);
                        // On success, install-success tracking and statistic 3 are sent, and state
                        // 7 is posted to the handler so the button changes on the same thread as
                        // the other state updates.
                        if (returnCode == 1) {
                            appInstallSuccessMonitor(streamNewsBean);
                            appDownloadStatistics(3);
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    setState(7, mDownloadLayout);
                                }
                            });
                        } else {
                            //安装失败的话，删除下载的Apk
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    setState(0, mDownloadLayout);
                                }
                            });
                            FileUtils.delete(downloadPath);
                        }
                    }
                });
        // When the silent install cannot start, the system installer is opened on the file and the
        // button returns to 0 right away. No install-success tracking is sent on this path.
        if (!result) {
            CommonUtils.startPackageInstaller(mContext, downloadPath);
            setState(0, mDownloadLayout);
        }
    }

    /**
     * NEW_TASK is needed because mContext need not be an Activity. Any exception from parsing or
     * starting the link goes to onClick, which then falls back, so statistic 4 is recorded only
     * when startActivity returns normally.
     */
    private void openDeepLink() {
        String deepLink = streamNewsBean.getDeepLink();
        DebugLogUtil.d(TAG, "open DeepLink:"+ streamNewsBean.getDeepLink());
        Intent mIntent = new Intent();
        mIntent.setData(Uri.parse(deepLink));
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(mIntent);

        appDownloadStatistics(4);
    }


    /**
     * 非WIFI情况下，弹出下载框，提示用户
     */
    private void showDownloadDialogWithMobileNetwork(final Context context,
                                                     final InfoStreamNewsBean streamNewsBean) {
        // The dialog needs an Activity. If the context cannot be turned into one, nothing is shown
        // and the state stays as it was.
        Activity activity = CommonUtils.transformActivityCtx(context);
        if (activity == null) return;

        // The download-now button queues downloadApk on the worker pool and shows the downloading
        // toast at once.
        Runnable positiveRunnable = new Runnable() {
            @Override
            public void run() {
                mWorkerPool.execute(new Worker() {
                    @Override
                    protected void runTask() {
                        downloadApk(streamNewsBean);
                    }
                });

                String tips = mContext.getResources().getString(R.string.smart_info_toast_downloading);
                KeyguardToast.simpleShow(mContext, tips);
            }
        };
        // The wait-for-Wi-Fi button parks the button in state 9, and onNetworkStateChange starts
        // the download when Wi-Fi comes back.
        Runnable javaNegativeRunnable = new Runnable() {
            @Override
            public void run() {
                setState(9, mDownloadLayout);
            }
        };
        String itemGE = mContext.getResources().getString(
                R.string.smart_info_download_dialog_download_direct);
        String itemG = mContext.getResources().getString(R.string.smart_info_download_dialog_wait_wifi);

        String message;
        long appSize = streamNewsBean.getAppSize();
        // A size of 0 is taken as unknown, so the shorter message without a size is used.
        // Otherwise the byte count is converted into a megabyte string for the message.
        if (appSize != 0) {
            message = mContext.getString(R.string.smart_info_download_dialog_message, AppOperateUtils.convertBytesToMegaBytesStr(appSize));
        } else {
            message = mContext.getString(R.string.smart_info_download_dialog_message_simple);
        }

        new DownloadDialog(activity, true)
                .setFileName(streamNewsBean.getAppName() + ".apk")
                .setFileDir("/prireRa/imageCache")
                .setPositiveButton(itemGE, positiveRunnable)
                .setNegativeButton(itemG, javaNegativeRunnable)
                .setMessage(message)
                .alert(activity);
    }


    /**
     * WIFI情况下，弹出下载框，提示用户
     */
    private void showDownloadDialogWithWifi(final Context context,
                                            final InfoStreamNewsBean streamNewsBean) {
        // Only a download button is set, and its runnable calls downloadApk directly.
        Activity activity = CommonUtils.transformActivityCtx(context);
        if (activity == null) return;

        new DownloadDialog(activity, true)
                .setFileName(streamNewsBean.getAppName() + ".apk")
                .setFileDir("/prireRa/imageCache")
                .setPositiveButton(mContext.getResources().getString(R.string.smart_info_download_dialog_download),
                        new Runnable() {
                            @Override
                            public void run() {
                                downloadApk(streamNewsBean);
                            }
                        }).alert(activity);
    }

    private boolean startApp(String packageName) {
        return AppOperateUtils.startApp(mContext, packageName);
    }

    /**
     * The file check runs on the worker thread, and its result is handled on the handler. The
     * cache path is the download cache folder, a separator, and a file name built from the bean's
     * raw download URL. If that file exists, the APK is installed; otherwise the state resets to 0
     * and the network check with its dialog runs.
     */
    private void tryToInstallApp(final Context activityCtx) {
        mWorkerPool.execute(new Worker() {
            @Override
            protected void runTask() {
                // 首先判断是否已经下载过，下载过的话是直接进行安装的
                final String apkFileUrl = AppDownloadConstant.getDownloadAppCache()
                        + File.separator +
                        StoreManager.constructValidFileNameByUrl(streamNewsBean.getAppDownloadUrl());

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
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
     * reports success; in that case statistic 4 is sent and state 7 is set. A false result lets
     * onClick fall through to install or download.
     */
    private boolean tryToStartApp() {
        String packageName = streamNewsBean.getPackageName();
        if (!TextUtils.isEmpty(packageName)) {
            if (AppOperateUtils.isAppInstalled(mContext, packageName)) {
                boolean result = startApp(packageName);
                if (result) {
                    appDownloadStatistics(4);
                    setState(7, mDownloadLayout);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A failed download resets the button to 0, so the next tap runs the whole flow again.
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
     * State 3 changes the label to continue, but onClick reacts only to states 0 and 7, so taps on
     * a paused button do nothing here.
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
     * One shared runnable is reused for every progress event, and each run simply applies state 2
     * again.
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
     * The install is started first, which sets state 8, and only then are the download-success
     * tracking and statistic 2 sent.
     */
    @Override
    public void downloadSuccess(final String downloadPath, boolean continueDownload) {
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
     * Taps in states 1, 2, 3, 8 and 9 are ignored. The deep link is tried unless it equals the
     * empty string. If opening it throws, or there is no link, the installed app is launched, and
     * failing that the APK is installed or downloaded.
     */
    @Override
    public void onClick(View v) {
        DebugLogUtil.d(TAG, "currentState:" + currentState);
        // 只有现在没有下载或者已经安装好之后才会触发到这里打开应用
        if (currentState == 0
                || currentState == 7) {
            if (!"".equals(streamNewsBean.getDeepLink())) {
                try {
                    openDeepLink();
                } catch (Exception ex) {
                    DebugLogUtil.d(TAG, "open DeepLink Fail:" + ex.getMessage());
                    if (!tryToStartApp()) {
                        // The view's own context is passed so the dialog can be attached to an
                        // Activity through CommonUtils.transformActivityCtx.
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
     * Only a download parked in state 9 is resumed, and only when the new network is Wi-Fi.
     * downloadApk posts its own UI updates, so no handler post is needed here.
     */
    @Override
    public void onNetworkStateChange(Context ctx, boolean isNetworkAvailable) {
        if (isNetworkAvailable) {
            if (NetWorkUtils.isWifi(mContext) && currentState == 9) {
                downloadApk(streamNewsBean);
            }
        }
    }

    /**
     * ACTION_DOWN and ACTION_UP reach this method before onClick runs, so the macros built during
     * the click carry this tap. The view size is refreshed on every event, while the coordinates
     * change only on DOWN and UP.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        mViewWidth = view.getWidth();
        mViewHeight = view.getHeight();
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
        // 不消费这个事件，只记录触摸坐标
        return false;
    }

    /**
     * Clicks with the bound layout without a touch, so the coordinate macros keep the values from
     * the last real tap, or 0 if there was none.
     */
    public void performClick() {
        onClick(mDownloadLayout);
    }


    public void setContext(Context context) {
        this.mContext = context;
    }

    /**
     * Stores both the state and the layout, so passing a different layout rebinds the controller
     * to it. With a null layout the state is still recorded but nothing is drawn, and a state
     * without a case leaves the button unchanged.
     */
    public void setState(int state, DownloadLayout downloadLayout) {
        this.currentState = state;
        this.mDownloadLayout = downloadLayout;

        if (mDownloadLayout==null){
            return;
        }
        switch (state) {
            case 0:
                mDownloadLayout.setText(mContext.getString(R.string.smart_info_page_download));
                mDownloadLayout.showDownloadIcon();
                mDownloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;
            case 1:
                mDownloadLayout.setText(mContext.getString(R.string.smart_info_page_download_wait));
                mDownloadLayout.showDownloadIcon();
                mDownloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;
            case 2:
                mDownloadLayout.setText(mContext.getResources().getString(R.string.smart_info_page_downloading),false);
                mDownloadLayout.showDownloadIcon();
                mDownloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;
            case 3:
                mDownloadLayout.setText(mContext.getString(R.string.smart_info_page_download_continue));
                mDownloadLayout.showDownloadIcon();
                mDownloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;
            case 8:
                mDownloadLayout.setText(mContext.getResources().getString(R.string.smart_info_page_installing));
                // The installing state shows the progress bar in place of the download icon.
                mDownloadLayout.showProgressBar();
                mDownloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;
            // The open state hides the left part, uses the launch background, and sets the text
            // color to -1, which as an Android color int is opaque white.
            case 7:
                mDownloadLayout.setText(mContext.getString(R.string.smart_info_page_download_open));
                mDownloadLayout.hideDownloadLeftPart();
                mDownloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_launch_ripple_bg);
                mDownloadLayout.setTextColor(-1);
                break;
            case 9:
                mDownloadLayout.setText(mContext.getString(R.string.smart_info_page_download_wait_wifi));
                mDownloadLayout.showDownloadIcon();
                mDownloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;
        }
    }

    /**
     * Drops the layout reference so state changes stop updating the view. The click and touch
     * listeners set on that layout still point to this controller, and a later setState call with
     * a layout binds it again.
     */
    public void unBindLayout() {
        mDownloadLayout = null;
    }
}
