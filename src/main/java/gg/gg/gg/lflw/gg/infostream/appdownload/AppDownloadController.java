/*
 * Drives the download button of one app-download feed item through a numeric state machine. A
 * click in state 0 or 7 tries the deep link, then launching the installed package, then installing
 * a cached APK, and otherwise downloads after a network check and an optional confirmation dialog.
 * DownloadHelper reports pause, progress, success and failure through the DownLoadCallback
 * methods, and each of them posts to the supplied Handler so that setState redraws the
 * DownloadLayout on that handler's thread. A finished download goes to SilentInstallHelper, with
 * the system package installer as the fallback. Touch coordinates captured in onTouch feed macro
 * replacement of the download URL and the tracking URLs, which are requested on a WorkerPool, and
 * each milestone is also reported through InfoStreamStatisticsPolicy.
 */
package gg.gg.gg.lflw.gg.infostream.appdownload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import gg.gg.gg.lflw.gg.infostream.InfoStreamConstants;
import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.StoreManager;
import gg.gg.gg.lflw.gg.infostream.appdownload.callback.DownLoadCallback;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.event.NetworkChangeListener;
import gg.gg.gg.lflw.gg.infostream.common.event.NetworkChangeManager;
import gg.gg.gg.lflw.gg.infostream.common.network.request.RequestApi;
import gg.gg.gg.lflw.gg.infostream.common.network.utils.NetWorkUtils;
import gg.gg.gg.lflw.gg.infostream.common.thread.Worker;
import gg.gg.gg.lflw.gg.infostream.common.thread.WorkerPool;
import gg.gg.gg.lflw.gg.infostream.common.util.AppOperateUtils;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.infostream.common.util.FileUtils;
import gg.gg.gg.lflw.gg.infostream.download.DownloadLayout;
import app.news.feed.sdk.core.infostream.entity.InfoStreamMacroBean;
import app.news.feed.sdk.core.infostream.entity.InfoStreamNewsBean;
import gg.gg.gg.lflw.gg.infostream.macroreplace.GDTMacroReplaceHelper;
import gg.gg.gg.lflw.gg.infostream.macroreplace.MacroReplaceBean;
import gg.gg.gg.lflw.gg.infostream.macroreplace.MacroReplaceHelper;
import gg.gg.gg.lflw.gg.infostream.stats.InfoStreamStatisticsPolicy;
import gg.gg.gg.lflw.gg.ui.DownloadDialog;
import gg.gg.gg.lflw.gg.ui.KeyguardToast;

import java.io.File;
import java.util.List;

/**
 * The value in currentState decides both how setState draws the button and whether onClick reacts
 * at all; only states 0 and 7 react to a tap.
 */
public class AppDownloadController implements DownLoadCallback, View.OnClickListener, View.OnTouchListener, NetworkChangeListener {
    private static final String TAG = "AppDownloadController";
    /**
     * 当前下载状态
     */
    private int currentState = 0;
    /**
     * Used for resources, toasts, installs and tracking requests; dialogs instead use the clicked
     * view's context, converted to an Activity.
     */
    private Context mContext;
    private InfoStreamNewsBean streamNewsBean;
    private String mPosId;
    private DownloadHelper mDownloadHelper;
    private DownloadLayout mDownloadLayout;
    /**
     * Runs the cached-file lookup, downloads confirmed on a mobile network, and every tracking
     * request off the calling thread.
     */
    private WorkerPool mWorkerPool;
    /**
     * Starts as an empty bean so the field is never null before getAppDownloadUrl replaces it;
     * that replacement only happens for items whose flag is 3, and the monitors read its click id.
     */
    private InfoStreamMacroBean mInfoStreamMacroBean = new InfoStreamMacroBean();

    /**
     * Coordinates from the latest ACTION_DOWN and ACTION_UP. The plain ones are relative to the
     * view and the A ones are raw screen coordinates. getMacroReplaceBean turns all of them into
     * strings.
     */
    private float mDownX;
    private float mDownY;
    private float mUpX;
    private float mUpY;
    private int mViewWidth;
    private int mViewHeight;
    private float mDownAX;
    private float mDownAY;
    private float mUpAX;
    private float mUpAY;
    /**
     * Every UI change caused by download and install callbacks is posted here, so setState runs on
     * this handler's looper even when a callback arrives on another thread.
     */
    private final Handler mHandler;

    public AppDownloadController(Context context, InfoStreamNewsBean streamNewsBean, String posId, DownloadLayout downloadLayout, Handler handler) {
        this.mHandler = handler;
        //空判断
        if (streamNewsBean.getAppDownloadUrl() == null || !streamNewsBean.isAppDownload()) {
            // When the item has no download URL or is not an app download, only the handler is
            // stored. The context, bean, layout, listeners, helper and pool all stay unset.
            return;
        }
        this.mContext = context;
        this.streamNewsBean = streamNewsBean;
        this.mPosId = posId;
        this.mDownloadLayout = downloadLayout;
        // The touch listener is registered as well as the click listener so that onTouch can
        // record coordinates before onClick builds any macro-replaced URL.
        if (mDownloadLayout != null) {
            mDownloadLayout.setOnClickListener(this);
            mDownloadLayout.setOnTouchListener(this);
        }
        mDownloadHelper = new DownloadHelper(mContext);
        mDownloadHelper.setDownLoadCallback(this);
        // Registration lets a download that was deferred to Wi-Fi (state 9) start later in
        // onNetworkStateChange.
        NetworkChangeManager.getInstance().addNetworkChangeListener(this);
        mWorkerPool = new WorkerPool(1);
        String packageName = this.streamNewsBean.getPackageName();
        // An already installed package starts the button in state 7, so the first tap launches the
        // app instead of downloading it.
        if (packageName != null && !packageName.equals("")) {
            if (AppOperateUtils.isAppInstalled(mContext, packageName)) {
                setState(7, mDownloadLayout);
            }
        }
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public InfoStreamNewsBean getInfoStreamNewsBean() {
        return streamNewsBean;
    }

    public DownloadLayout getDownloadLayout() {
        return mDownloadLayout;
    }

    /**
     * Shown only when cpDownloadHint is 1 on Wi-Fi. It returns silently if the context can't be
     * turned into an Activity. Its positive button calls downloadApk directly, while the
     * mobile-network variant queues the call on the worker pool.
     */
    private void showDownloadDialogWithWifi(Context activityCtx, final InfoStreamNewsBean streamNewsBean) {
        final Activity activity = CommonUtils.transformActivityCtx(activityCtx);
        if (activity == null) {
            return;
        }
        DownloadDialog downloadDialog = new DownloadDialog(activity, true);
        downloadDialog.setFileName(streamNewsBean.getAppName() + ".apk").setFileDir("/prireRa/imageCache")
                .setPositiveButton(mContext.getResources().getString(R.string.smart_info_download_dialog_download), new Runnable() {
                    @Override
                    public void run() {
                        downloadApk(streamNewsBean);
                    }
                }).alert(activity);
    }

    /**
     * The positive button downloads now on the worker pool. The negative button sets state 9, so
     * the next Wi-Fi connection triggers the download through onNetworkStateChange.
     */
    private void showDownloadDialogWithMobileNetwork(Context activityContext, final InfoStreamNewsBean streamNewsBean) {
        final Activity activity = CommonUtils.transformActivityCtx(activityContext);
        if (activity == null) {
            return;
        }
        Runnable confirmRunable = new Runnable() {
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
        Runnable negativeRunnable = new Runnable() {
            @Override
            public void run() {
                setState(9, mDownloadLayout);
            }
        };

        String positiveText = mContext.getResources().getString(R.string.smart_info_download_dialog_download_direct);
        String negativeText = mContext.getResources().getString(R.string.smart_info_download_dialog_wait_wifi);

        // A nonzero size is shown in megabytes through convertBytesToMegaBytesStr. A size of 0 is
        // treated as unknown and gets the simple message without a size.
        long appSize = streamNewsBean.getAppSize();
        String messageText = "";
        if (appSize != 0) {
            messageText = mContext.getString(R.string.smart_info_download_dialog_message, AppOperateUtils.convertBytesToMegaBytesStr(appSize));
        } else {
            messageText = mContext.getString(R.string.smart_info_download_dialog_message_simple);
        }
        new DownloadDialog(activity, true)
                .setFileName(streamNewsBean.getAppName() + ".apk")
                .setFileDir("/prireRa/imageCache")
                .setPositiveButton(positiveText, confirmRunable)
                .setNegativeButton(negativeText, negativeRunnable)
                .setMessage(messageText)
                .alert(activity);

    }

    /**
     * The URL is resolved synchronously first because, for flag-3 items, that call replaces
     * mInfoStreamMacroBean, whose click id appStartDownloadMonitor reads inside the posted
     * runnable. The UI update, toast, start tracking and statistics action 1 are posted because
     * this method may run on a worker thread.
     */
    private void downloadApk(final InfoStreamNewsBean streamNewsBean) {
        String appDownloadUrl = getAppDownloadUrl(streamNewsBean);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                setState(2, mDownloadLayout);
                KeyguardToast.simpleShow(mContext, mContext.getResources().getString(R.string.smart_info_toast_downloading));
                appStartDownloadMonitor(streamNewsBean);
                appDownloadStatistics(1);
            }
        });
        // The macro-resolved URL is the first argument, and the raw bean URL is passed as the
        // second. tryToInstallApp looks up the cached APK by a file name built from that same raw
        // URL.
        mDownloadHelper.download(appDownloadUrl, streamNewsBean.getAppDownloadUrl(), "application/vnd.android.package-archive");
    }

    /**
     * A pause shows state 3. onClick ignores taps in state 3, so the tap itself does not resume
     * the download.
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
     * Installation, download-success tracking and statistics action 2 all run on the handler's
     * thread, in that order.
     */
    @Override
    public void downloadSuccess(final String downloadPath, boolean isApk) {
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

    /**
     * Sets state 8 and fires install-start tracking before asking SilentInstallHelper to install.
     * The boolean it returns tells whether the silent route took the file; the outcome arrives
     * later through the callback.
     */
    private void installApk(final String downloadPath) {
        DebugLogUtil.d(TAG, "installingApk：downloadPath：" + downloadPath);
        setState(8, mDownloadLayout);
        appInstallStartMonitor(streamNewsBean);
        boolean accept = SilentInstallHelper.installApk(mContext, downloadPath, new SilentInstallHelper.InstallCallback() {
            @Override
            public void onPackageInstalled(String packageName, int returnCode) {
                DebugLogUtil.d(TAG, "installed：packageName：" + packageName + " return code:" + returnCode);
                // Return code 1 counts as success: tracking and statistics action 3 are sent from
                // the callback's own thread, and only the state change to 7 is posted.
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
                    // Any other return code resets the button to 0 and deletes the APK. With the
                    // file gone, tryToInstallApp on the next tap finds no cache and downloads
                    // again instead of retrying the same file.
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
        // When the silent route is refused, the system installer is opened with the file and the
        // button goes straight back to 0. This path does not observe the installer's result, so a
        // later tap looks for the cached file again.
        if (!accept) {
            CommonUtils.startPackageInstaller(mContext, downloadPath);
            setState(0, mDownloadLayout);
        }
    }

    /**
     * Progress callbacks only re-apply state 2. One shared Runnable is posted for every tick
     * instead of a new object each time.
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
     * A failure returns the button to 0, so the next tap goes through the whole onClick sequence
     * again.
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
     * Only states 0 and 7 act. Taps while waiting, downloading, paused, installing or waiting for
     * Wi-Fi are ignored. The order tried is deep link, then launching the installed app, then
     * installing the cached APK or downloading.
     */
    @Override
    public void onClick(View v) {
        DebugLogUtil.d(TAG, "currentState:" + currentState);
        switch (currentState) {
            case 0:
            case 7:
                // A null deep link is not equal to "" and also takes this branch. Any exception
                // from openDeepLink is caught, for example ActivityNotFoundException when nothing
                // handles the URI, and the code falls back to launching or installing.
                if (!"".equals(streamNewsBean.getDeepLink())) {
                    try {
                        openDeepLink();
                    } catch (Exception e) {
                        DebugLogUtil.d(TAG, "open DeepLink Fail:" + e.getMessage());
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
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Width and height are refreshed on every touch event, but coordinates only on DOWN and
        // UP. MOVE and CANCEL leave the last recorded points in place.
        mViewWidth = v.getWidth();
        mViewHeight = v.getHeight();
        //手指对view相对位置
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //按下的时候，记录手指X,Y,屏幕的坐标(左上角开始)
                mDownX = event.getX();
                mDownY = event.getY();
                mDownAX = event.getRawX();
                mDownAY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                //松开的时候，记录手指X,Y,屏幕的坐标(左上角开始)
                mUpX = event.getX();
                mUpY = event.getY();
                mUpAX = event.getRawX();
                mUpAY = event.getRawY();
                break;
            default:
                break;
        }
        //事件传递false，让clik事件正常触发
        return false;
    }

    /**
     * Builds an Intent that carries only the URI as data. FLAG_ACTIVITY_NEW_TASK lets it start
     * from a context that is not an Activity. Statistics action 4 is sent only if startActivity
     * returns without throwing.
     */
    private void openDeepLink() {
        String url = streamNewsBean.getDeepLink();
        DebugLogUtil.d(TAG, "open DeepLink:" + streamNewsBean.getDeepLink());
        Intent intent = new Intent();
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
        appDownloadStatistics(4);
    }

    /**
     * Returns true only when the package name is non-empty, the app is installed and
     * AppOperateUtils.startApp succeeds; it then reports action 4 and sets state 7. In every other
     * case the caller falls through to tryToInstallApp.
     */
    private boolean tryToStartApp() {
        String packageName = streamNewsBean.getPackageName();
        if (packageName != null && !packageName.equals("")) {
            if (AppOperateUtils.isAppInstalled(mContext, packageName)) {
                if (startApp(packageName)) {
                    appDownloadStatistics(4);
                    setState(7, mDownloadLayout);
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }


    /**
     * The cache path is built on the pool thread from getDownloadAppCache and a file name derived
     * from the raw download URL. The existence check and the resulting UI work are posted to the
     * handler. An existing file is installed without touching the network.
     */
    private void tryToInstallApp(final Context activityCtx) {
        mWorkerPool.execute(new Worker() {
            @Override
            protected void runTask() {
                final String apkFileUrl = AppDownloadConstant.getDownloadAppCache() + File.separator + StoreManager.constructValidFileNameByUrl(streamNewsBean.getAppDownloadUrl());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (FileUtils.exists(apkFileUrl)) {
                            setState(8, mDownloadLayout);
                            installApk(apkFileUrl);
                        } else {
                            setState(0, mDownloadLayout);
                            // No cached file: the button resets to 0 and the network check uses
                            // activityCtx, the clicked view's context, so dialogs can attach to
                            // its Activity.
                            checkNetworkAndShowDownloadDialog(activityCtx);
                        }
                    }
                });
            }
        });


    }

    /**
     * Runs the tap logic as if the bound layout had been tapped. Its context is used for any
     * dialog, and the macro coordinates are whatever the last real touch recorded, or 0 if none
     * happened.
     */
    public void performClick() {
        onClick(mDownloadLayout);
    }

    /**
     * Without a network it only shows a toast. On Wi-Fi, a cpDownloadHint of 1 asks for
     * confirmation and any other value downloads at once on the current thread; for example, a
     * hint of 0 on Wi-Fi downloads straight away. On a mobile network it always shows the dialog
     * with the wait-for-Wi-Fi choice.
     */
    private void checkNetworkAndShowDownloadDialog(Context activityCtx) {
        boolean networkAvailable = NetWorkUtils.isNetworkAvailable(mContext);
        boolean isWifi = NetWorkUtils.isWifi(mContext);
        if (networkAvailable) {
            if (isWifi) {
                int cpDownloadHint = streamNewsBean.getCpDownloadHint();
                if (cpDownloadHint == 1) {
                    showDownloadDialogWithWifi(activityCtx, streamNewsBean);
                } else {
                    downloadApk(streamNewsBean);
                }
            } else {
                showDownloadDialogWithMobileNetwork(activityCtx, streamNewsBean);
            }
        } else {
            String text = mContext.getResources().getString(R.string.smart_info_no_net);
            KeyguardToast.simpleShow(mContext, text);
        }
    }

    private boolean startApp(String mPackageName) {
        boolean isSuccess = AppOperateUtils.startApp(mContext, mPackageName);
        return isSuccess;
    }

    public int getCurrentState() {
        return currentState;
    }

    /**
     * Stores the state and rebinds the layout even when the layout is null; a null layout only
     * records the state and skips drawing. Every caller passes mDownloadLayout, so after
     * unBindLayout the callbacks keep tracking state without touching a view. Values with no case
     * here change currentState but leave the button as it is.
     */
    public void setState(int state, DownloadLayout downloadLayout) {
        this.currentState = state;
        this.mDownloadLayout = downloadLayout;
        if (mDownloadLayout == null)
            return;
        switch (currentState) {
            case 0:
                String text = mContext.getString(R.string.smart_info_page_download);
                downloadLayout.setText(text);
                downloadLayout.showDownloadIcon();
                downloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_download_ripple_bg);
                downloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;
            // States 0, 1, 3 and 9 share the orange download look and differ only in their text.
            // State 2 looks the same but uses the two-argument setText.
            case 1:
                text = mContext.getString(R.string.smart_info_page_download_wait);
                mDownloadLayout.setText(text);
                mDownloadLayout.showDownloadIcon();
                mDownloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;
            case 3:
                text = mContext.getString(R.string.smart_info_page_download_continue);
                mDownloadLayout.setText(text);
                mDownloadLayout.showDownloadIcon();
                mDownloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;
            case 2:
                text = mContext.getResources().getString(R.string.smart_info_page_downloading);
                downloadLayout.setText(text, false);
                downloadLayout.showDownloadIcon();
                downloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_download_ripple_bg);
                downloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;
            // While installing, the progress bar replaces the download icon.
            case 8:
                text = mContext.getResources().getString(R.string.smart_info_page_installing);
                downloadLayout.setText(text);
                downloadLayout.showProgressBar();
                downloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_download_ripple_bg);
                downloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;
            // The open state hides the left part, switches to the launch background and uses
            // opaque white text instead of orange.
            case 7:
                text = mContext.getString(R.string.smart_info_page_download_open);
                downloadLayout.setText(text);
                downloadLayout.hideDownloadLeftPart();
                downloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_launch_ripple_bg);
                downloadLayout.setTextColor(0xffffffff);
                break;
            case 9:
                text = mContext.getString(R.string.smart_info_page_download_wait_wifi);
                mDownloadLayout.setText(text);
                mDownloadLayout.showDownloadIcon();
                mDownloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;
        }
    }

    /**
     * The download resumes only if the device is connected, on Wi-Fi according to mContext, and
     * still in state 9. For example, if the user chose to wait for Wi-Fi and the phone then joins
     * Wi-Fi, downloadApk runs on the thread that delivers this event and posts its own UI work.
     */
    @Override
    public void onNetworkStateChange(Context context, boolean connected) {
        if (connected && NetWorkUtils.isWifi(mContext) && currentState == 9) {
            downloadApk(streamNewsBean);
        }
    }

    /**
     * For flag 3, the raw URL goes through GDTMacroReplaceHelper together with the current touch
     * data, and the result is kept in mInfoStreamMacroBean for the monitors' click id. Other flags
     * use the raw URL and leave the macro bean as it was.
     */
    private String getAppDownloadUrl(InfoStreamNewsBean streamNewsBean) {
        String appDownloadUrl;
        if (streamNewsBean.getFlag() == 3) {
            MacroReplaceBean macroReplaceBean = getMacroReplaceBean(streamNewsBean);
            mInfoStreamMacroBean = GDTMacroReplaceHelper.getInfoStreamMacroBean(mContext, streamNewsBean.getAppDownloadUrl(), macroReplaceBean);
            appDownloadUrl = mInfoStreamMacroBean.getData().getAppDownloadUrl();
        } else {
            appDownloadUrl = streamNewsBean.getAppDownloadUrl();
        }
        return appDownloadUrl;
    }

    /**
     * Each value is formatted with String.valueOf, so a float of 12.5 becomes "12.5" and a width
     * of 300 becomes "300". The request width and height are filled with the same view size.
     */
    private MacroReplaceBean getMacroReplaceBean(InfoStreamNewsBean streamNewsBean) {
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

    private void appStartDownloadMonitor(final InfoStreamNewsBean streamNewsBean) {
        //替换url
        MacroReplaceBean macroReplaceBean = getMacroReplaceBean(streamNewsBean);
        // The bean is rebuilt at call time, so the start-download URLs carry the coordinates from
        // the tap that triggered the download and the click id from the latest macro replacement.
        final List<String> appDownloadStart = MacroReplaceHelper.getMacroReplaceClickIdUrl(macroReplaceBean, mInfoStreamMacroBean.getData().getClickId(), streamNewsBean.getAppDownloadStart());
        // A null or empty list queues nothing. Otherwise each URL is requested with GET on the
        // pool, and an exception on one URL is logged without stopping the rest.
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

    private void appdownloadSuccessMonitor(final InfoStreamNewsBean streamNewsBean) {
        //替换url
        MacroReplaceBean macroReplaceBean = getMacroReplaceBean(streamNewsBean);
        // Same pattern for the download-success URLs. This runs on the handler's thread right
        // after installation has been started.
        final List<String> appDownloadSuccess = MacroReplaceHelper.getMacroReplaceClickIdUrl(macroReplaceBean, mInfoStreamMacroBean.getData().getClickId(), streamNewsBean.getAppDownloadSuccess());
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

    private void appInstallStartMonitor(final InfoStreamNewsBean streamNewsBean) {
        //替换url
        MacroReplaceBean macroReplaceBean = getMacroReplaceBean(streamNewsBean);
        // Same pattern for the install-start URLs, sent each time installApk is entered, whether
        // from a fresh download or from a cached file.
        final List<String> appInstallStart = MacroReplaceHelper.getMacroReplaceClickIdUrl(macroReplaceBean, mInfoStreamMacroBean.getData().getClickId(), streamNewsBean.getAppInstallStart());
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

    private void appInstallSuccessMonitor(final InfoStreamNewsBean streamNewsBean) {
        //替换url
        MacroReplaceBean macroReplaceBean = getMacroReplaceBean(streamNewsBean);
        // Same pattern for the install-success URLs. It is reached only when the silent installer
        // reports return code 1.
        final List<String> appInstallSuccess = MacroReplaceHelper.getMacroReplaceClickIdUrl(macroReplaceBean, mInfoStreamMacroBean.getData().getClickId(), streamNewsBean.getAppInstallSuccess());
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
     * Does nothing while streamNewsBean is null, which is the case when the constructor returned
     * early. Actions sent in this class are 1 on download start, 2 on download success, 3 on
     * install success and 4 on a deep-link open or app launch.
     */
    private void appDownloadStatistics(int action) {
        if (streamNewsBean != null) {
            InfoStreamStatisticsPolicy.downloadAppStatistis(mContext, "1.34.18", mPosId, streamNewsBean.getJjChannelId(),
                    streamNewsBean.getAccessCp(), streamNewsBean.getCpKey(), action, streamNewsBean.getPackageName());
        }
    }

    public void unBindLayout() {
        // Detaches the view so that later posted callbacks, which all pass mDownloadLayout into
        // setState, update only currentState.
        mDownloadLayout = null;
    }
}
