/*
 * Drives the download button of one app-download news item through a small state machine: click,
 * deep link or app launch, download, install and open. Clicks and touches on the DownloadLayout
 * enter through onClick and onTouch, and DownloadHelper reports progress back through the
 * DownLoadCallback methods. Network changes arrive through onNetworkStateChange. UI changes are
 * posted to the supplied Handler, and tracking GET requests run on the WorkerPool. The recorded
 * touch coordinates, currentState and mInfoStreamMacroBean are shared by these paths. setState is
 * the single place that maps a state number to the button's text, icon, background and text
 * colour.
 */
package tibl.e.e.e.e.infostream.appdownload;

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

import tibl.e.e.e.e.infostream.InfoStreamConstants;
import tibl.e.e.e.e.infostream.R$drawable;
import tibl.e.e.e.e.infostream.R$string;
import tibl.e.e.e.e.infostream.StoreManager;
import tibl.e.e.e.e.infostream.appdownload.callback.DownLoadCallback;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.event.NetworkChangeListener;
import tibl.e.e.e.e.infostream.common.event.NetworkChangeManager;
import tibl.e.e.e.e.infostream.common.network.request.RequestApi;
import tibl.e.e.e.e.infostream.common.network.utils.NetWorkUtils;
import tibl.e.e.e.e.infostream.common.thread.Worker;
import tibl.e.e.e.e.infostream.common.thread.WorkerPool;
import tibl.e.e.e.e.infostream.common.util.AppOperateUtils;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.infostream.common.util.FileUtils;
import tibl.e.e.e.e.infostream.download.DownloadLayout;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamMacroBean;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamNewsBean;
import tibl.e.e.e.e.infostream.macroreplace.GDTMacroReplaceHelper;
import tibl.e.e.e.e.infostream.macroreplace.MacroReplaceBean;
import tibl.e.e.e.e.infostream.macroreplace.MacroReplaceHelper;
import tibl.app.sdk.lib.core.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.sdk.lib.app.core.ui.DownloadDialog;
import tibl.sdk.lib.app.core.ui.KeyguardToast;

/**
 * Acts as click, touch, download and network listener at once, so every path funnels into the same
 * currentState and mDownloadLayout.
 */
public class AppDownloadController implements DownLoadCallback, View.OnClickListener, View.OnTouchListener, NetworkChangeListener {
    private static final String TAG = "AppDownloadController";
    /**
     * Every UI update from download, install and dialog callbacks is posted here, so setState runs
     * on this Handler's thread.
     */
    private final Handler mHandler;
    private DownloadHelper mDownloadHelper;
    private Context mContext;
    private DownloadLayout mDownloadLayout;
    private WorkerPool mWorkerPool;
    private int currentState = 0;//0普通，1等待下载，2下载中，3下载暂停，7安装成功待打开，8安装中，9等待WiFi。
    private InfoStreamNewsBean streamNewsBean;
    /**
     * Starts empty and is replaced in getAppDownloadUrl for flag-3 items; the monitor methods read
     * the click id from whatever bean is current when they run.
     */
    private InfoStreamMacroBean mInfoStreamMacroBean = new InfoStreamMacroBean();
    private String mPosId;

    /**
     * Raw (screen) coordinates of the last ACTION_DOWN/ACTION_UP, while mDownX..mUpY hold the
     * view-relative ones; all eight feed getMacroReplaceBean.
     */
    private float mDownAX;
    private float mDownAY;
    private float mUpAX;
    private float mUpAY;
    private float mDownX;
    private float mDownY;
    private float mUpX;
    private float mUpY;
    /**
     * Refreshed on every touch event, then reported as both size and requested size in the macro
     * bean.
     */
    private int mViewWidth;
    private int mViewHeight;


    /**
     * Binds the controller to one news item and its button, and shows the open state straight away
     * if the item's package is already installed.
     */
    public AppDownloadController(Context context, InfoStreamNewsBean infoStreamNewsBean,
                                 String posId, DownloadLayout downloadLayout, Handler appHandler) {
        mHandler = appHandler;
        // Items without a download URL or not flagged as app downloads leave only mHandler set: no
        // listeners, helper or worker pool are created.
        if (infoStreamNewsBean.getAppDownloadUrl() == null || !infoStreamNewsBean.isAppDownload())
            return;
        mContext = context;
        streamNewsBean = infoStreamNewsBean;
        mPosId = posId;
        mDownloadLayout = downloadLayout;
        if (downloadLayout != null) {
            mDownloadLayout.setOnClickListener(this);
            mDownloadLayout.setOnTouchListener(this);
        }
        mDownloadHelper = new DownloadHelper(mContext);
        mDownloadHelper.setDownLoadCallback(this);
        // Registering here is what lets a wait-for-Wi-Fi item resume downloading later in
        // onNetworkStateChange.
        NetworkChangeManager.getInstance().addNetworkChangeListener(this);
        mWorkerPool = new WorkerPool(1);
        String appPackgeName = streamNewsBean.getPackageName();
        // A null or empty package name skips the installed check, so the button stays in state 0.
        if (appPackgeName != null && !appPackgeName.equals("") && AppOperateUtils.isAppInstalled(mContext, appPackgeName)) {
            setState(7, mDownloadLayout);
        }
    }

    @Override
    public void onClick(View v) {
        DebugLogUtil.d(TAG, "currentState:" + currentState);
        // Only the idle (0) and installed (7) states react to clicks; waiting, downloading,
        // paused, installing and wait-Wi-Fi clicks are ignored.
        if (currentState == 0 || currentState == 7) {
            // A non-empty deep link is tried first; if starting its activity throws, the code
            // falls back to launching the package, then to the install path.
            if (!"".equals(streamNewsBean.getDeepLink())) {
                try {
                    openDeepLink();
                } catch (Exception e) {
                    DebugLogUtil.d(TAG, "open DeepLink Fail:" + e.getMessage());
                    // tryToStartApp returns false when the app is missing or will not launch,
                    // which leads to installing from cache or downloading.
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

    @Override
    public void onNetworkStateChange(Context context, boolean conn) {
        // Resumes only items the user parked with the wait-for-Wi-Fi button (state 9), and only
        // once the device is connected and on Wi-Fi.
        if (conn && NetWorkUtils.isWifi(mContext) && currentState == 9) {
            downloadApk(streamNewsBean);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Touch data is captured for macro replacement in tracking URLs, so it must be recorded
        // before onClick builds those URLs.
        mViewWidth = view.getWidth();
        mViewHeight = view.getHeight();
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                mDownX = motionEvent.getX();
                mDownY = motionEvent.getY();
                mDownAX = motionEvent.getRawX();
                mDownAY = motionEvent.getRawY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                mUpX = motionEvent.getX();
                mUpY = motionEvent.getY();
                mUpAX = motionEvent.getRawX();
                mUpAY = motionEvent.getRawY();
            }
        }
        // Returning false leaves the event unconsumed, so the layout's OnClickListener still
        // receives the click.
        return false;
    }

    @Override
    public void downloadProgressChanged() {
        // Reuses one runnable per progress tick; it only re-applies state 2, whose setState case
        // keeps the downloading label.
        mHandler.post(mDownloadProgressChangeRunnable);
    }

    @Override
    public void downloadPause() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Pausing moves the button to state 3, whose label invites the user to continue.
                setState(3, mDownloadLayout);
            }
        });

    }

    @Override
    public void downloadSuccess(final String downloadPath, boolean is201status) {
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

    @Override
    public void downloadFail() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // A failed download returns to state 0, so the next click starts over through the
                // cache check and network dialog.
                setState(0, mDownloadLayout);
            }
        });

    }


    Runnable mDownloadProgressChangeRunnable = new Runnable() {
        @Override
        public void run() {
            setState(2, mDownloadLayout);
        }
    };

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
     * Runs the same flow as a real tap, with mDownloadLayout as the view whose context the install
     * path uses.
     */
    public void performClick() {
        onClick(mDownloadLayout);
    }

    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * Also rebinds mDownloadLayout to the given layout; callers pass mDownloadLayout to keep the
     * current one.
     */
    public void setState(int state, DownloadLayout downloadLayout) {
        this.currentState = state;
        mDownloadLayout = downloadLayout;
        // With no layout, such as after unBindLayout, only currentState changes, so later
        // callbacks still track progress without touching a view.
        if (mDownloadLayout == null) {
            return;
        }
        // States 0, 1, 2, 3 and 9 share the download icon, download background and orange text and
        // differ only in label; unknown values change currentState but leave the view alone.
        switch (state) {
            case 0:
                mDownloadLayout.setText(mContext.getString(R$string.smart_info_page_download));
                mDownloadLayout.showDownloadIcon();
                mDownloadLayout.setBackgroundResource(R$drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;
            case 1:
                mDownloadLayout.setText(mContext.getString(R$string.smart_info_page_download_wait));
                mDownloadLayout.showDownloadIcon();
                mDownloadLayout.setBackgroundResource(R$drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;
            case 2:
                mDownloadLayout.setText(mContext.getResources().getString(R$string.smart_info_page_downloading), false);
                mDownloadLayout.showDownloadIcon();
                mDownloadLayout.setBackgroundResource(R$drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;
            case 3: {
                mDownloadLayout.setText(mContext.getString(R$string.smart_info_page_download_continue));
                mDownloadLayout.showDownloadIcon();
                mDownloadLayout.setBackgroundResource(R$drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;
            }
            case 7: {
                mDownloadLayout.setText(mContext.getString(R$string.smart_info_page_download_open));
                // Installed state: the left icon area is hidden and the launch background with
                // white text marks the button as an open action.
                mDownloadLayout.hideDownloadLeftPart();
                mDownloadLayout.setBackgroundResource(R$drawable.smart_info_app_button_launch_ripple_bg);
                mDownloadLayout.setTextColor(Color.WHITE);
                break;
            }
            case 8: {
                mDownloadLayout.setText(mContext.getResources().getString(R$string.smart_info_page_installing));
                // Installing shows the progress bar instead of the download icon.
                mDownloadLayout.showProgressBar();
                mDownloadLayout.setBackgroundResource(R$drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;
            }
            case 9: {
                mDownloadLayout.setText(mContext.getString(R$string.smart_info_page_download_wait_wifi));
                mDownloadLayout.showDownloadIcon();
                mDownloadLayout.setBackgroundResource(R$drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;
            }
            // States 4 to 6 and any others have no visual mapping here.
            default:
                break;
        }
    }

    /**
     * Detaches the view, for example when it is recycled; a later setState call can bind a new
     * one.
     */
    public void unBindLayout() {
        mDownloadLayout = null;
    }

    private void appDownloadStatistics(int downloaActionType) {
        if (streamNewsBean != null) {
            // Action types passed in this class are 1 for download start, 2 for download success,
            // 3 for install success and 4 for an app opened by deep link or launch.
            InfoStreamStatisticsPolicy.downloadAppStatistis(mContext, "1.34.18", mPosId, streamNewsBean.getJjChannelId(),
                    streamNewsBean.getAccessCp(), streamNewsBean.getCpKey(), downloaActionType, streamNewsBean.getPackageName());
        }
    }

    private void appInstallStartMonitor(InfoStreamNewsBean infoStreamNewsBean) {
        // Builds install-start tracking URLs from the current touch data and click id, then fires
        // each as a GET on the worker pool.
        List<String> urls = MacroReplaceHelper.getMacroReplaceClickIdUrl(getMacroReplaceBean(infoStreamNewsBean),
                mInfoStreamMacroBean.getData().getClickId(), infoStreamNewsBean.getAppInstallStart());
        if (urls != null && urls.size() > 0) {
            mWorkerPool.execute(new Worker() {
                @Override
                protected void runTask() {
                    // Each URL is requested in turn; a failure is logged and the loop continues
                    // with the next one.
                    for (int i = 0; i < urls.size(); i++) {
                        DebugLogUtil.d(TAG, "appInstallStartMonitor：" + urls.get(i) + "\n");
                        try {
                            RequestApi.getInstance(mContext).
                                    requestGet(urls.get(i), null);
                        } catch (Exception e) {
                            DebugLogUtil.d(TAG, "appInstallStartMonitor: " + e.getMessage());
                        }
                    }
                }
            });
        }
    }

    /**
     * 安装成功第三方监测接口
     *
     * @param infoStreamNewsBean
     */
    private void appInstallSuccessMonitor(InfoStreamNewsBean infoStreamNewsBean) {
        // Called only from the silent-install callback when the return code is 1; the requests run
        // off the handler thread on the worker pool.
        List<String> urls = MacroReplaceHelper.getMacroReplaceClickIdUrl(getMacroReplaceBean(infoStreamNewsBean),
                mInfoStreamMacroBean.getData().getClickId(), infoStreamNewsBean.getAppInstallSuccess());
        if (urls != null && urls.size() > 0) {
            mWorkerPool.execute(new Worker() {
                @Override
                protected void runTask() {
                    for (int i = 0; i < urls.size(); i++) {
                        DebugLogUtil.d(TAG, "appInstallSuccessMonitor：" + urls.get(i) + "\n");
                        try {
                            RequestApi.getInstance(mContext).
                                    requestGet(urls.get(i), null);
                        } catch (Exception e) {
                            DebugLogUtil.d(TAG, "appInstallSuccessMonitor: " + e.getMessage());
                        }
                    }
                }
            });
        }
    }

    private void appStartDownloadMonitor(InfoStreamNewsBean infoStreamNewsBean) {
        // Runs from downloadApk's posted runnable, after getAppDownloadUrl has already refreshed
        // mInfoStreamMacroBean, so flag-3 items report the new click id.
        List<String> urls = MacroReplaceHelper.getMacroReplaceClickIdUrl(getMacroReplaceBean(infoStreamNewsBean),
                mInfoStreamMacroBean.getData().getClickId(), infoStreamNewsBean.getAppDownloadStart());
        if (urls != null && urls.size() > 0) {
            mWorkerPool.execute(new Worker() {
                @Override
                protected void runTask() {
                    for (int i = 0; i < urls.size(); i++) {
                        DebugLogUtil.d(TAG, "appStartDownloadMonitor：" + urls.get(i) + "\n");
                        try {
                            RequestApi.getInstance(mContext).
                                    requestGet(urls.get(i), null);
                        } catch (Exception e) {
                            DebugLogUtil.d(TAG, "appStartDownloadMonitor: " + e.getMessage());
                        }
                    }
                }
            });
        }
    }

    private void appdownloadSuccessMonitor(InfoStreamNewsBean infoStreamNewsBean) {
        // Fired from downloadSuccess together with installApk; like the other monitors it skips
        // the pool when no URLs come back.
        List<String> urls = MacroReplaceHelper.getMacroReplaceClickIdUrl(getMacroReplaceBean(infoStreamNewsBean),
                mInfoStreamMacroBean.getData().getClickId(), infoStreamNewsBean.getAppDownloadSuccess());
        if (urls != null && urls.size() > 0) {
            mWorkerPool.execute(new Worker() {
                @Override
                protected void runTask() {
                    for (int i = 0; i < urls.size(); i++) {
                        DebugLogUtil.d(TAG, "appdownloadSuccessMonitor：" + urls.get(i) + "\n");
                        try {
                            RequestApi.getInstance(mContext).
                                    requestGet(urls.get(i), null);
                        } catch (Exception e) {
                            DebugLogUtil.d(TAG, "appdownloadSuccessMonitor: " + e.getMessage());
                        }
                    }
                }
            });
        }
    }

    private void checkNetworkAndShowDownloadDialog(Context context) {
        // Network state is read from mContext, while the dialogs use the passed context, which
        // must resolve to an Activity.
        boolean netAvailable = NetWorkUtils.isNetworkAvailable(mContext);
        boolean isWifi = NetWorkUtils.isWifi(mContext);
        if (netAvailable) {
            if (isWifi) {//wifi网络
                // Only a hint value of 1 asks before downloading on Wi-Fi; any other value
                // downloads at once.
                if (streamNewsBean.getCpDownloadHint() == 1) {//先弹窗提示再下载
                    showDownloadDialogWithWifi(context, streamNewsBean);
                } else {//下载类型为直接下载
                    downloadApk(streamNewsBean);
                }
            } else {//移动网络
                // On mobile data the user always gets the choice to download now or wait for
                // Wi-Fi.
                showDownloadDialogWithMobileNetwork(context, streamNewsBean);
            }
        } else {//无网络
            // With no connection the user only sees a toast and the state is left unchanged.
            String noNetHint = mContext.getResources().getString(R$string.smart_info_no_net);
            KeyguardToast.simpleShow(mContext, noNetHint);
        }
    }

    private void downloadApk(final InfoStreamNewsBean infoStreamNewsBean) {
        // Resolved before anything is posted, so the start monitor queued below sees any click id
        // this step stores.
        String downloadUrl = getAppDownloadUrl(infoStreamNewsBean);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The UI switch to downloading, the toast, the start tracking and statistics type
                // 1 run on the handler; the download request itself is issued on the calling
                // thread.
                setState(2, mDownloadLayout);
                KeyguardToast.simpleShow(mContext, mContext.getResources().getString(R$string.smart_info_toast_downloading));
                appStartDownloadMonitor(infoStreamNewsBean);
                appDownloadStatistics(1);
            }
        });
        // Passes the resolved URL, the bean's raw URL and the APK MIME type, so the file can be
        // handed to the package installer.
        mDownloadHelper.download(downloadUrl, infoStreamNewsBean.getAppDownloadUrl(), "application/vnd.android.package-archive");
    }

    private String getAppDownloadUrl(InfoStreamNewsBean infoStreamNewsBean) {
        String downloadUrl;
        // Flag 3 marks items whose URL must pass through macro replacement; the helper's result
        // also replaces mInfoStreamMacroBean for later monitors.
        if (3 == infoStreamNewsBean.getFlag()) {
            MacroReplaceBean macroReplaceBean = getMacroReplaceBean(infoStreamNewsBean);
            mInfoStreamMacroBean = GDTMacroReplaceHelper.getInfoStreamMacroBean(mContext,
                    infoStreamNewsBean.getAppDownloadUrl(), macroReplaceBean);
            // Other flags use the bean's URL unchanged and keep the previous mInfoStreamMacroBean.
            downloadUrl = mInfoStreamMacroBean.getData().getAppDownloadUrl();
        } else {
            downloadUrl = infoStreamNewsBean.getAppDownloadUrl();
        }
        return downloadUrl;
    }

    private MacroReplaceBean getMacroReplaceBean(InfoStreamNewsBean infoStreamNewsBean) {
        // Converts the stored touch floats and view size to strings; for example a down at x=12.5
        // becomes "12.5", and a value never set stays "0.0" or "0".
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
        // Requested width and height are filled with the same measured view size as width and
        // height.
        macroReplaceBean.setRqWidth(String.valueOf(mViewWidth));
        macroReplaceBean.setRqHeight(String.valueOf(mViewHeight));
        return macroReplaceBean;
    }

    private void installApk(final String downloadPath) {
        DebugLogUtil.d(TAG, "installingApk：downloadPath：" + downloadPath);
        // Shows installing before the install begins, and reports install start right away.
        setState(8, mDownloadLayout);
        appInstallStartMonitor(streamNewsBean);
        // A true result means the silent installer took the APK and will answer through the
        // callback; false falls through to the system installer.
        if (SilentInstallHelper.installApk(mContext, downloadPath, new SilentInstallHelper.InstallCallback() {
            @Override
            public void onPackageInstalled(String packageName, int returnCode) {
                DebugLogUtil.d(TAG, "installed：packageName：" + packageName + " return code:" + returnCode);
                // Return code 1 counts as success: install-success tracking, statistics type 3,
                // and the button moves to open.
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
                    // On any other code the button resets and the APK is deleted, so the next
                    // tap's cache check fails and a fresh download follows.
                    FileUtils.delete(downloadPath);
                }
            }
        })) {
            //use silent install

        } else {
            // The system installer runs outside this class, so the button goes straight back to 0;
            // a later tap finds the app installed through tryToStartApp.
            CommonUtils.startPackageInstaller(mContext, downloadPath);
            setState(0, mDownloadLayout);
        }
    }

    private void openDeepLink() {
        String deeplink = streamNewsBean.getDeepLink();
        DebugLogUtil.d(TAG, "open DeepLink:" + streamNewsBean.getDeepLink());
        Intent intent = new Intent();
        // Uri.parse throws nothing for bad text here; a failure would surface from startActivity
        // and be caught in onClick.
        intent.setData(Uri.parse(deeplink));
        // NEW_TASK is needed because mContext may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
        // Statistics type 4 is recorded only after startActivity returns without throwing.
        appDownloadStatistics(4);

    }

    private void showDownloadDialogWithMobileNetwork(Context context, final InfoStreamNewsBean infoStreamNewsBean) {
        // Without an Activity the dialog cannot be shown, so the click ends here with the state
        // unchanged.
        Activity activity = CommonUtils.transformActivityCtx(context);
        if (activity == null) {
            return;
        }
        Runnable downloadRunnable = new Runnable() {
            @Override
            public void run() {
                // The download runs on the worker pool; downloadApk still posts its UI work back
                // to the handler.
                mWorkerPool.execute(new Worker() {
                    @Override
                    protected void runTask() {
                        downloadApk(infoStreamNewsBean);
                    }
                });

                KeyguardToast.simpleShow(mContext, mContext.getResources().getString(R$string.smart_info_toast_downloading));
            }
        };
        Runnable waitWifiRunnable = new Runnable() {
            @Override
            public void run() {
                // Choosing to wait parks the item in state 9, which onNetworkStateChange watches
                // for a Wi-Fi connection.
                setState(9, mDownloadLayout);

            }
        };
        String waiting_download = mContext.getResources().getString(R$string.smart_info_download_dialog_download_direct);
        String waitWifi = mContext.getResources().getString(R$string.smart_info_download_dialog_wait_wifi);
        long appSize = infoStreamNewsBean.getAppSize();
        String message;
        // A known size is shown in megabytes in the message, for example 5,242,880 bytes through
        // convertBytesToMegaBytesStr; a size of 0 uses the plain message.
        if (appSize != 0) {
            message = mContext.getString(R$string.smart_info_download_dialog_message, AppOperateUtils.convertBytesToMegaBytesStr(appSize));
        } else {
            message = mContext.getString(R$string.smart_info_download_dialog_message_simple);
        }
        // The positive button downloads now and the negative one waits for Wi-Fi; the file name is
        // the app name plus ".apk".
        new DownloadDialog(activity, true)
                .setFileName(infoStreamNewsBean.getAppName() + ".apk").setFileDir("/prireRa/imageCache")
                .setPositiveButton(waiting_download, downloadRunnable)
                .setNegativeButton(waitWifi, waitWifiRunnable)
                .setMessage(message)
                .alert(activity);
    }


    private void showDownloadDialogWithWifi(Context context, final InfoStreamNewsBean infoStreamNewsBean) {
        Activity activity = CommonUtils.transformActivityCtx(context);
        if (activity == null) {
            return;
        }
        Runnable downloadRunnable = new Runnable() {
            @Override
            public void run() {
                // The Wi-Fi dialog has only a confirm button, which calls downloadApk directly.
                downloadApk(infoStreamNewsBean);
            }
        };

        String waiting_download = mContext.getResources().getString(R$string.smart_info_download_dialog_download);
        new DownloadDialog(activity, true)
                .setFileName(infoStreamNewsBean.getAppName() + ".apk").setFileDir("/prireRa/imageCache")
                .setPositiveButton(waiting_download, downloadRunnable)
                .alert(activity);
    }


    private boolean startApp(String packageName) {
        return AppOperateUtils.startApp(mContext, packageName);
    }

    private void tryToInstallApp(final Context activityCtx) {
        mWorkerPool.execute(new Worker() {
            @Override
            protected void runTask() {
                // The cached APK path is built from the download cache directory and a file name
                // derived from the bean's raw URL, the same value passed to download as its second
                // argument.
                final String apkFileUrl = AppDownloadConstant.getDownloadAppCache() + File.separator + StoreManager.constructValidFileNameByUrl(streamNewsBean.getAppDownloadUrl());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The existence check and the following UI steps run on the handler thread
                        // after the path is built on the worker.
                        boolean isExist = FileUtils.exists(apkFileUrl);
                        if (isExist) {
                            // A cached APK skips downloading and goes straight to install.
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

    private boolean tryToStartApp() {
        String appPackgeName = streamNewsBean.getPackageName();
        // Launch is tried only for a non-empty package name that is installed; success records
        // statistics type 4 and moves to open.
        if (appPackgeName != null && !appPackgeName.equals("") && AppOperateUtils.isAppInstalled(mContext, appPackgeName)) {
            boolean isStartSuccess = startApp(appPackgeName);
            if (isStartSuccess) {
                appDownloadStatistics(4);
                setState(7, mDownloadLayout);
                return true;
            }
        }
        // False tells onClick to take the install-or-download path.
        return false;
    }
}
