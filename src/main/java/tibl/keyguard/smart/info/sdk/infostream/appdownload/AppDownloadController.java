/*
 * Drives the download button of an app-promotion news item through an integer state, from idle
 * through download and install to open. A tap in state 0 or 7 tries, in order, the item's deep
 * link, launching the installed app, installing an APK already in the cache, and finally a network
 * check that downloads at once or shows a confirm dialog. DownloadHelper callbacks and the install
 * callback move the state, and every layout change they cause is posted to the caller's Handler.
 * Touch coordinates recorded in onTouch feed macro replacement for the download URL and for the
 * tracking URLs, which are sent as GET requests on a one-thread worker pool.
 */
package tibl.keyguard.smart.info.sdk.infostream.appdownload;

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

import tibl.news.feed.sdk.core.infostream.InfoStreamConstants;
import tibl.keyguard.smart.info.sdk.infostream.R;
import tibl.news.feed.sdk.core.infostream.StoreManager;
import tibl.g.g.g.g.infostream.appdownload.callback.DownLoadCallback;
import tibl.keyguard.smart.info.sdk.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.event.NetworkChangeListener;
import tibl.g.g.g.g.infostream.common.event.NetworkChangeManager;
import tibl.g.g.g.g.infostream.common.network.request.RequestApi;
import tibl.keyguard.smart.info.sdk.infostream.common.network.utils.NetWorkUtils;
import tibl.keyguard.smart.info.sdk.infostream.common.thread.Worker;
import tibl.keyguard.smart.info.sdk.infostream.common.thread.WorkerPool;
import tibl.g.g.g.g.infostream.common.util.AppOperateUtils;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.common.util.FileUtils;
import tibl.keyguard.smart.info.sdk.infostream.download.DownloadLayout;
import tibl.g.g.g.g.infostream.entity.InfoStreamMacroBean;
import tibl.g.g.g.g.infostream.entity.InfoStreamNewsBean;
import tibl.g.g.g.g.infostream.macroreplace.GDTMacroReplaceHelper;
import tibl.g.g.g.g.infostream.macroreplace.MacroReplaceBean;
import tibl.g.g.g.g.infostream.macroreplace.MacroReplaceHelper;
import tibl.g.g.g.g.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.keyguard.smart.info.sdk.ui.DownloadDialog;
import tibl.keyguard.smart.info.sdk.ui.KeyguardToast;

/**
 * One instance serves one news item and its button: it is the download callback, the button's
 * click and touch listener, and a network listener.
 */
public class AppDownloadController implements DownLoadCallback, View.OnClickListener, View.OnTouchListener,
        NetworkChangeListener {
    private static final String TAG = "AppDownloadController";
    /**
     * Handler supplied by the caller; worker tasks and download or install callbacks post layout
     * changes to it instead of touching the view directly.
     */
    private final Handler mHandler;
    /**
     * Holds one of the codes listed on setState and starts at 0; onClick reacts only in 0 or 7,
     * and onNetworkStateChange only in 9.
     */
    private int currentState = 0;
    private Context mContext;
    private InfoStreamNewsBean streamNewsBean;
    private DownloadLayout mDownloadLayout;
    /**
     * A single thread, so tracking requests and the cache lookup run one at a time in the order
     * they were queued.
     */
    private WorkerPool mWorkerPool;
    /**
     * Starts as an empty bean and is replaced in getAppDownloadUrl for flag-3 items; every
     * tracking method reads its click id from it.
     */
    private InfoStreamMacroBean mInfoStreamMacroBean = new InfoStreamMacroBean();
    private String mPosId;
    private DownloadHelper mDownloadHelper;
    /**
     * View-relative coordinates of the last ACTION_DOWN and ACTION_UP, taken from getX/getY.
     */
    private float mDownX;
    private float mDownY;
    private float mUpX;
    private float mUpY;
    /**
     * Screen coordinates of the same events, taken from getRawX/getRawY.
     */
    private float mDownAX;
    private float mDownAY;
    private float mUpAX;
    private float mUpAY;
    /**
     * Button size, refreshed on every touch event; it fills both the width/height and the request
     * width/height fields of the macro bean.
     */
    private int mViewWidth;
    private int mViewHeight;


    /**
     * A single Runnable is reused for every progress callback, so frequent progress events post
     * the same object, and each one just re-applies state 2.
     */
    Runnable mDownloadProgressChangeRunnable = new Runnable() {
        @Override
        public void run() {
            setState(2, mDownloadLayout);
        }
    };

    public AppDownloadController(Context context, InfoStreamNewsBean infoStreamNewsBean, String posID,
                                 DownloadLayout downloadLayout, Handler handler) {
        mHandler = handler;
        // do/while(false) lets break skip only the installed check, while return skips all wiring;
        // after an early return the context, helper and worker pool stay null and no listeners are
        // attached.
        do {
            if (infoStreamNewsBean.getAppDownloadUrl() == null) {
                return;
            }

            if (!infoStreamNewsBean.isAppDownload()) {
                return;
            }

            mContext = context;
            streamNewsBean = infoStreamNewsBean;
            mPosId = posID;
            mDownloadLayout = downloadLayout;
            // The layout field is stored even when null, but listeners are attached only to a real
            // view.
            if (downloadLayout != null) {
                mDownloadLayout.setOnClickListener(this);
                mDownloadLayout.setOnTouchListener(this);
            }

            mDownloadHelper = new DownloadHelper(mContext);
            mDownloadHelper.setDownLoadCallback(this);
            // Registering here lets a later switch to Wi-Fi resume a download that was left in
            // state 9.
            NetworkChangeManager.getInstance().addNetworkChangeListener(this);
            mWorkerPool = new WorkerPool(1);

            // Without a package name there is nothing to look up, so the button keeps state 0.
            String packageName = streamNewsBean.getPackageName();
            if (packageName == null || "".equals(packageName)) {
                break;
            }

            // An app that is already installed starts in state 7, so the first tap goes straight
            // to opening it.
            if (AppOperateUtils.isAppInstalled(mContext, packageName)) {
                setState(7, mDownloadLayout);
            }

        } while (false);
    }

    /**
     * opType as used in this class: 1 download started, 2 download finished, 3 install succeeded,
     * 4 app or deep link opened. Nothing is recorded when the constructor returned before setting
     * the item.
     */
    private void appDownloadStatistics(int opType) {
        if (streamNewsBean != null) {
            InfoStreamStatisticsPolicy.downloadAppStatistis(mContext, "1.34.18", mPosId,
                    streamNewsBean.getJjChannelId(), streamNewsBean.getAccessCp(), streamNewsBean.getCpKey(), opType,
                    streamNewsBean.getPackageName());
        }
    }

    /**
     * Builds the install-start URLs by filling macros from the current touch snapshot and the
     * stored click id, then sends each one on the worker pool; a failing request is logged and the
     * loop goes on with the next URL.
     */
    private void appInstallStartMonitor(final InfoStreamNewsBean streamNewsBean) {
        final List<String> appInstallStart =
                MacroReplaceHelper.getMacroReplaceClickIdUrl(getMacroReplaceBean(streamNewsBean),
                        mInfoStreamMacroBean.getData().getClickId(), streamNewsBean.getAppInstallStart());
        // A null or empty list queues no work at all.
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
     * Same pattern as appInstallStartMonitor, for the install-success URLs; called only when the
     * silent installer reports return code 1.
     */
    private void appInstallSuccessMonitor(final InfoStreamNewsBean streamNewsBean2) {
        final List<String> appInstallSuccess =
                MacroReplaceHelper.getMacroReplaceClickIdUrl(getMacroReplaceBean(streamNewsBean2),
                        mInfoStreamMacroBean.getData().getClickId(), streamNewsBean2.getAppInstallSuccess());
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
     * Same pattern for the download-start URLs; called from downloadApk after getAppDownloadUrl
     * has run, so it sees the click id stored for flag-3 items.
     */
    private void appStartDownloadMonitor(final InfoStreamNewsBean streamNewsBean2) {
        final List<String> appDownloadStart =
                MacroReplaceHelper.getMacroReplaceClickIdUrl(getMacroReplaceBean(streamNewsBean2),
                        mInfoStreamMacroBean.getData().getClickId(), streamNewsBean2.getAppDownloadStart());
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
     * Same pattern for the download-finished URLs, queued from downloadSuccess after installApk
     * has already queued the install-start URLs.
     */
    private void appdownloadSuccessMonitor(final InfoStreamNewsBean streamNewsBean2) {
        final List<String> appDownloadSuccess =
                MacroReplaceHelper.getMacroReplaceClickIdUrl(getMacroReplaceBean(streamNewsBean2),
                        mInfoStreamMacroBean.getData().getClickId(), streamNewsBean2.getAppDownloadSuccess());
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
     * No network shows a toast; Wi-Fi downloads at once unless the item's download hint is 1,
     * which asks first; a mobile connection always shows the dialog offering to download now or
     * wait for Wi-Fi.
     */
    private void checkNetworkAndShowDownloadDialog(Context context) {
        boolean available = NetWorkUtils.isNetworkAvailable(mContext);
        boolean wifi = NetWorkUtils.isWifi(mContext);

        if (available) {
            if (wifi) {
                if (streamNewsBean.getCpDownloadHint() == 1) {
                    showDownloadDialogWithWifi(context, streamNewsBean);
                } else {
                    downloadApk(streamNewsBean);
                }
            } else {
                showDownloadDialogWithMobileNetwork(context, streamNewsBean);
            }
        } else {
            String showText = mContext.getResources().getString(R.string.smart_info_no_net);
            KeyguardToast.simpleShow(mContext, showText);
        }
    }

    /**
     * Can run on the worker pool (via the mobile-network dialog) or on the network listener
     * thread, so the UI part is posted while the download request is made on the calling thread.
     */
    private void downloadApk(final InfoStreamNewsBean infoStreamNewsBean) {
        // Resolved before the post, so for flag-3 items mInfoStreamMacroBean already holds the new
        // click id when the posted download-start tracking reads it.
        String appDownloadUrl = getAppDownloadUrl(infoStreamNewsBean);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                setState(2, mDownloadLayout);
                KeyguardToast.simpleShow(mContext,
                        mContext.getResources().getString(R.string.smart_info_toast_downloading));
                appStartDownloadMonitor(infoStreamNewsBean);
                appDownloadStatistics(1);
            }
        });

        // The resolved URL is what gets fetched; the item's unmodified URL is passed too, and it
        // is the same one tryToInstallApp uses to name the cached file.
        mDownloadHelper.download(appDownloadUrl, infoStreamNewsBean.getAppDownloadUrl(),
                "application/vnd.android.package-archive");
    }

    /**
     * Flag 3 sends the raw URL and the touch snapshot through the macro helper and keeps the whole
     * result bean for later tracking; any other flag uses the URL unchanged.
     */
    private String getAppDownloadUrl(InfoStreamNewsBean streamNewsBean2) {
        if (streamNewsBean2.getFlag() == 3) {
            MacroReplaceBean macroReplaceBean = getMacroReplaceBean(streamNewsBean2);
            mInfoStreamMacroBean = GDTMacroReplaceHelper.getInfoStreamMacroBean(mContext, streamNewsBean2.getAppDownloadUrl(), macroReplaceBean);
            return mInfoStreamMacroBean.getData().getAppDownloadUrl();
        } else {
            return streamNewsBean2.getAppDownloadUrl();
        }
    }

    /**
     * Float fields are turned into strings with String.valueOf, so a down X of 12.5 becomes "12.5"
     * and an untouched field becomes "0.0"; a width of 300 becomes "300".
     */
    private MacroReplaceBean getMacroReplaceBean(InfoStreamNewsBean newsBean) {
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
     * Shows state 8, queues install-start tracking, then asks SilentInstallHelper to install; the
     * outcome arrives later through the callback.
     */
    private void installApk(String downloadPath) {
        DebugLogUtil.d(TAG, "installingApk：downloadPath：" + downloadPath);
        setState(8, mDownloadLayout);
        appInstallStartMonitor(streamNewsBean);
        boolean isInstalling = SilentInstallHelper.installApk(mContext, downloadPath,
                new SilentInstallHelper.InstallCallback() {
                    @Override
                    public void onPackageInstalled(String packageName, final int returnCode) {
                        DebugLogUtil.d(TAG, "installed：packageName：" + packageName + " return code:"
                                + returnCode);
                        // Return code 1 means success: tracking, statistic 3, then state 7 posted
                        // to the handler. Any other code resets to 0.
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
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    setState(0, mDownloadLayout);
                                }
                            });
                            // Removing the failed APK means the next tap finds no cached file and
                            // downloads again instead of retrying the same file.
                            FileUtils.delete(downloadPath);
                        }
                    }
                });

        // silent install not available: fall back to the system installer
        if (!isInstalling) {
            CommonUtils.startPackageInstaller(mContext, downloadPath);
            setState(0, mDownloadLayout);
        }
    }

    /**
     * The Intent carries only data and no action; if startActivity throws, statistic 4 is not
     * recorded and onClick's catch falls back to launching or installing.
     */
    private void openDeepLink() {
        String deepLinkUrl = streamNewsBean.getDeepLink();
        DebugLogUtil.d(TAG, "open DeepLink:" + streamNewsBean.getDeepLink());
        Intent intent = new Intent();
        intent.setData(Uri.parse(deepLinkUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
        appDownloadStatistics(4);
    }

    /**
     * Dialogs need an Activity; if the context cannot be turned into one, the tap does nothing
     * further.
     */
    private void showDownloadDialogWithMobileNetwork(Context context, final InfoStreamNewsBean infoStreamNewsBean) {
        Activity activity = CommonUtils.transformActivityCtx(context);
        if (activity == null) {
            return;
        }

        // Download now: downloadApk is queued on the worker pool and a toast confirms it.
        Runnable directRunnable = new Runnable() {
            @Override
            public void run() {
                mWorkerPool.execute(new Worker() {
                    @Override
                    protected void runTask() {
                        downloadApk(infoStreamNewsBean);
                    }
                });
                KeyguardToast.simpleShow(mContext,
                        mContext.getResources().getString(R.string.smart_info_toast_downloading));
            }
        };

        // Wait for Wi-Fi only sets state 9; onNetworkStateChange starts the download when Wi-Fi
        // appears.
        Runnable waitWifiRunnable = new Runnable() {
            @Override
            public void run() {
                setState(9, mDownloadLayout);
            }
        };

        String btnTitleOne = mContext.getResources().getString(R.string.smart_info_download_dialog_download_direct);
        String btnTitleTwo = mContext.getResources().getString(R.string.smart_info_download_dialog_wait_wifi);

        // A size of 0 is treated as unknown, so the shorter message without a megabyte figure is
        // shown.
        long lengthBytes = infoStreamNewsBean.getAppSize();
        String message;

        if (lengthBytes != 0) {
            message = mContext.getString(R.string.smart_info_download_dialog_message,
                    AppOperateUtils.convertBytesToMegaBytesStr(lengthBytes));
        } else {
            message = mContext.getString(R.string.smart_info_download_dialog_message_simple);
        }

        new DownloadDialog(activity, true)
                .setFileName(infoStreamNewsBean.getAppName() + ".apk")
                .setFileDir("/prireRa/imageCache")
                .setPositiveButton(btnTitleOne, directRunnable)
                .setNegativeButton(btnTitleTwo, waitWifiRunnable)
                .setMessage(message)
                .alert(activity);
    }

    /**
     * Wi-Fi confirm dialog with a single button; if the dialog is dismissed nothing is downloaded
     * and the state stays as it was.
     */
    private void showDownloadDialogWithWifi(Context context, final InfoStreamNewsBean infoStreamNewsBean) {
        Activity activity = CommonUtils.transformActivityCtx(context);
        if (activity == null) {
            return;
        }

        new DownloadDialog(activity, true)
                .setFileName(infoStreamNewsBean.getAppName() + ".apk")
                .setFileDir("/prireRa/imageCache")
                .setPositiveButton(mContext.getResources().getString(R.string.smart_info_download_dialog_download),
                        new Runnable() {
                            @Override
                            public void run() {
                                downloadApk(infoStreamNewsBean);
                            }
                        })
                .alert(activity);
    }

    private boolean startApp(String packageName) {
        return AppOperateUtils.startApp(mContext, packageName);
    }

    /**
     * The cache path is built on the worker thread, while the existence check and the next step
     * run on the handler; an existing file is installed, otherwise the button resets to 0 and the
     * network check runs with the context passed in for the dialogs.
     */
    private void tryToInstallApp(final Context context) {
        mWorkerPool.execute(new Worker() {
            @Override
            protected void runTask() {
                // For example, the cache directory, the separator and a file name derived from the
                // item's raw download URL.
                final String fileName = AppDownloadConstant.getDownloadAppCache() + File.separator
                        + StoreManager.constructValidFileNameByUrl(streamNewsBean.getAppDownloadUrl());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        boolean isExisted = FileUtils.exists(fileName);
                        if (isExisted) {
                            setState(8, mDownloadLayout);
                            installApk(fileName);
                        } else {
                            setState(0, mDownloadLayout);
                            checkNetworkAndShowDownloadDialog(context);
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns true only when a non-empty package is installed and actually launches; then
     * statistic 4 and state 7 follow.
     */
    private boolean tryToStartApp() {
        String packageName = streamNewsBean.getPackageName();
        if (packageName != null && !"".equals(packageName)) {
            boolean isInstalled = AppOperateUtils.isAppInstalled(mContext, packageName);
            if (isInstalled && startApp(packageName)) {
                appDownloadStatistics(4);
                setState(7, mDownloadLayout);
                return true;
            }
        }

        return false;
    }

    /**
     * A failed download resets the button to 0 so the next tap starts over.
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
     * Paused downloads show state 3, which onClick ignores, so tapping does not resume them.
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

    @Override
    public void downloadProgressChanged() {
        mHandler.post(mDownloadProgressChangeRunnable);
    }

    /**
     * Installing begins before download-success tracking is queued, so on the one-thread pool the
     * install-start requests are sent ahead of the download-success requests.
     */
    @Override
    public void downloadSuccess(final String downloadPath, boolean isMultiTask) {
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
     * Taps in states 1, 2, 3, 8 or 9 are ignored. Only an empty string skips the deep link, so a
     * null deep link also goes through the try branch and its catch.
     */
    @Override
    public void onClick(View view) {
        DebugLogUtil.d(TAG, "currentState:" + currentState);
        if (currentState == 0 || currentState == 7) {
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

    /**
     * Resumes only a download left waiting for Wi-Fi; connecting on a mobile network, or any other
     * state, does nothing.
     */
    @Override
    public void onNetworkStateChange(Context context, boolean isConnected) {
        if (isConnected && NetWorkUtils.isWifi(mContext) && currentState == 9) {
            downloadApk(streamNewsBean);
        }
    }

    /**
     * Returning false lets the click listener still receive the tap; down and up store their
     * coordinates, and every event refreshes the size.
     */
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
            default:
                break;
        }
        return false;
    }

    /**
     * Runs the same logic as a real tap, with the stored layout serving as the view whose context
     * is used for the dialogs.
     */
    public void performClick() {
        onClick(mDownloadLayout);
    }

    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * States: 0 none, 1 waiting in queue, 2 downloading, 3 paused, 7 installed, 8 installing, 9 waiting for wifi.
     */
    public void setState(int downloadState, DownloadLayout downloadLayout) {
        // The state is recorded even with a null layout, so click and network logic keep working
        // after unBindLayout; callers pass mDownloadLayout, so the stored view stays the same.
        currentState = downloadState;
        mDownloadLayout = downloadLayout;
        if (downloadLayout == null) {
            return;
        }

        // 7 hides the left part and uses the launch background with white text, 8 shows a progress
        // bar, and the other listed codes show the download icon with orange text; any code not
        // listed changes only currentState.
        switch (downloadState) {
            case 7:
                String showText = mContext.getString(R.string.smart_info_page_download_open);
                mDownloadLayout.setText(showText);
                mDownloadLayout.hideDownloadLeftPart();
                mDownloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_launch_ripple_bg);
                mDownloadLayout.setTextColor(Color.WHITE);
                break;
            case 8:
                mDownloadLayout.setText(mContext.getResources().getString(R.string.smart_info_page_installing));
                mDownloadLayout.showProgressBar();
                mDownloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;
            case 0:
                mDownloadLayout.setText(mContext.getString(R.string.smart_info_page_download));
                mDownloadLayout.showDownloadIcon();
                mDownloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;
            case 3:
                String pauseText = mContext.getString(R.string.smart_info_page_download_continue);
                mDownloadLayout.setText(pauseText);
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
            case 9:
                String waitText = mContext.getString(R.string.smart_info_page_download_wait_wifi);
                mDownloadLayout.setText(waitText);
                mDownloadLayout.showDownloadIcon();
                mDownloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;
            case 1:
                String waitQueueText = mContext.getString(R.string.smart_info_page_download_wait);
                mDownloadLayout.setText(waitQueueText);
                mDownloadLayout.showDownloadIcon();
                mDownloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;
        }
    }

    /**
     * After this, setState still records state changes but draws nothing.
     */
    public void unBindLayout() {
        mDownloadLayout = null;
    }
}
