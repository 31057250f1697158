/*
 * Drives the download button of an app-install ad card through a small integer state machine, from
 * the first tap through download and install to launch. Taps on the DownloadLayout reach onClick,
 * which opens a deep link, launches an installed app, installs a cached APK, or checks the network
 * and starts a download through DownloadHelper. DownloadHelper reports back through the
 * DownLoadCallback methods, which post state changes to the supplied Handler so that setState
 * redraws the button on that handler's thread. Touch coordinates and the view size captured in
 * onTouch become macro values in tracking URLs, which are sent as GET requests on the worker pool
 * at download start, download success, install start and install success. Network changes resume a
 * download parked in the wait-for-WiFi state.
 */
package ticl.sdk.core.lib.prirera.keyguard.infostream.appdownload;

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

import ticl.app.sdk.lib.prirera.core.DownloadDialog;
import ticl.app.sdk.lib.prirera.core.KeyguardToast;
import ticl.sdk.vendor.smart.lib.core.infostream.InfoStreamConstants;
import ticl.sdk.vendor.smart.lib.core.infostream.StoreManager;
import ticl.h.h.h.h.a.infostream.appdownload.callback.DownLoadCallback;
import ticl.app.sdk.lib.prirera.core.infostream.common.debug.DebugLogUtil;
import ticl.app.sdk.lib.prirera.core.infostream.common.event.NetworkChangeListener;
import ticl.app.sdk.lib.prirera.core.infostream.common.event.NetworkChangeManager;
import ticl.sdk.lib.core.base.feed.infostream.common.network.request.RequestApi;
import ticl.app.sdk.lib.prirera.core.infostream.common.network.utils.NetWorkUtils;
import ticl.app.sdk.lib.core.module.infostream.common.thread.Worker;
import ticl.app.sdk.lib.core.module.infostream.common.thread.WorkerPool;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.AppOperateUtils;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.FileUtils;
import ticl.app.sdk.lib.prirera.core.infostream.download.DownloadLayout;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamMacroBean;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.a.infostream.macroreplace.GDTMacroReplaceHelper;
import ticl.h.h.h.h.a.infostream.macroreplace.MacroReplaceBean;
import ticl.h.h.h.h.a.infostream.macroreplace.MacroReplaceHelper;
import ticl.vendor.lib.news.sdk.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.app.sdk.lib.prirera.infostream.R;

public class AppDownloadController implements
        DownLoadCallback, View.OnClickListener, View.OnTouchListener, NetworkChangeListener {
    private static final String TAG = "AppDownloadController";
    /**
     * Button state code read by onClick and onNetworkStateChange: 0 idle, 1 waiting, 2
     * downloading, 3 paused, 7 installed (a tap opens the app), 8 installing, 9 waiting for WiFi;
     * setState is the only writer.
     */
    private int currentState = 0;
    private Context mContext;
    private InfoStreamNewsBean streamNewsBean;
    private String mPosId;
    private DownloadLayout mDownloadLayout;
    private DownloadHelper mDownloadHelper;
    /**
     * Touch points of the last ACTION_DOWN and ACTION_UP relative to the button, recorded by
     * onTouch; they stay 0 until the first touch.
     */
    private float mDownX;
    private float mDownY;
    private float mUpX;
    private float mUpY;
    /**
     * The same touch points in raw screen coordinates.
     */
    private float mDownAX;
    private float mDownAY;
    private float mUpAX;
    private float mUpAY;
    /**
     * Button size at the last touch event, sent both as the width/height macros and as the
     * requested width/height macros.
     */
    private int mViewWidth;
    private int mViewHeight;
    /**
     * Holds the click id that every tracking monitor reads; for flag 3 items getAppDownloadUrl
     * replaces it with the result of macro resolution, so monitors fired after a download starts
     * use that click id.
     */
    private InfoStreamMacroBean mInfoStreamMacroBean = new InfoStreamMacroBean();
    private WorkerPool mWorkerPool;
    /**
     * Every state change that comes from download callbacks or worker threads is posted to this
     * handler. It is assigned before the early returns, so it is set even when the controller
     * stays inactive.
     */
    private final Handler mHandler;

    /**
     * Items with no download URL, or not marked as app downloads, return early. This leaves the
     * context, layout and helper unset and registers no listeners, so such a controller never
     * reacts to taps or network changes.
     */
    public AppDownloadController(final Context context, InfoStreamNewsBean infoStreamNewsBean, String posId,
                                 DownloadLayout downloadLayout, Handler handler) {
        mHandler = handler;
        if (infoStreamNewsBean.getAppDownloadUrl() == null)
            return;
        if (!infoStreamNewsBean.isAppDownload())
            return;
        mContext = context;
        streamNewsBean = infoStreamNewsBean;
        mPosId = posId;
        mDownloadLayout = downloadLayout;
        // The touch listener is attached along with the click listener so coordinates are captured
        // before onClick builds the macro values.
        if (mDownloadLayout != null) {
            mDownloadLayout.setOnClickListener(this);
            mDownloadLayout.setOnTouchListener(this);
        }
        mDownloadHelper = new DownloadHelper(mContext);
        mDownloadHelper.setDownLoadCallback(this);
        // Registers for network callbacks so that a download waiting for WiFi (state 9) can
        // resume.
        NetworkChangeManager.getInstance().addNetworkChangeListener(this);

        mWorkerPool = new WorkerPool(1);
        String packageName = streamNewsBean.getPackageName();

        // Starting in state 7 when the package is already installed makes the first tap launch the
        // app instead of downloading it.
        if (packageName != null && !packageName.equals("") && AppOperateUtils.isAppInstalled(mContext, packageName)) {
            //APP处于安装完成情况
            setState(7, mDownloadLayout);
        }
    }

    /**
     * 应用下载统计
     */
    private void appDownloadStatistics(int clickType) {
        // Reports a funnel event with the channel, content provider and package of this item. Call
        // sites in this class pass 1 for download start, 2 for download finished, 3 for install
        // success and 4 for app or deep link opened. With no item, nothing is reported.
        if (streamNewsBean != null) {
            InfoStreamStatisticsPolicy.downloadAppStatistis(mContext, "1.34.18", mPosId,
                    streamNewsBean.getJjChannelId(), streamNewsBean.getAccessCp(), streamNewsBean.getCpKey(), clickType, streamNewsBean.getPackageName());
        }
    }

    /**
     * 应用开始安装监测
     */
    private void appInstallStartMonitor(final InfoStreamNewsBean infoStreamNewsBean) {
        // Puts the current touch macros and click id into the item's install-start URLs; a null or
        // empty result sends nothing.
        MacroReplaceBean macroReplaceBean = getMacroReplaceBean(infoStreamNewsBean);
        final List<String> appInstallStart = MacroReplaceHelper.getMacroReplaceClickIdUrl(macroReplaceBean, mInfoStreamMacroBean.getData().getClickId(), infoStreamNewsBean.getAppInstallStart());
        if (appInstallStart == null || appInstallStart.size() <= 0)
            return;
        // Requests run off the UI thread, and each URL has its own try block, so one failed
        // request does not stop the rest.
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

    /**
     * 应用安装成功监测
     */
    private void appInstallSuccessMonitor(final InfoStreamNewsBean infoStreamNewsBean) {
        // Works like the install-start monitor, but for the install-success URLs; it is called
        // from the installer callback when the return code is 1.
        MacroReplaceBean macroReplaceBean = getMacroReplaceBean(infoStreamNewsBean);
        final List<String> appInstallSuccess = MacroReplaceHelper.getMacroReplaceClickIdUrl(macroReplaceBean, mInfoStreamMacroBean.getData().getClickId(), infoStreamNewsBean.getAppInstallSuccess());
        if (appInstallSuccess == null || appInstallSuccess.size() <= 0)
            return;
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

    /**
     * 应用开始下载监测
     */
    private void appStartDownloadMonitor(final InfoStreamNewsBean infoStreamNewsBean) {
        // Fired from the runnable that downloadApk posts, which runs after getAppDownloadUrl has
        // returned, so a flag 3 item's click id is already refreshed here.
        MacroReplaceBean macroReplaceBean = getMacroReplaceBean(infoStreamNewsBean);
        final List<String> appDownloadStart = MacroReplaceHelper.getMacroReplaceClickIdUrl(macroReplaceBean, mInfoStreamMacroBean.getData().getClickId(), infoStreamNewsBean.getAppDownloadStart());
        if (appDownloadStart == null || appDownloadStart.size() <= 0)
            return;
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

    /**
     * 应用下载成功监测
     */
    private void appdownloadSuccessMonitor(final InfoStreamNewsBean infoStreamNewsBean) {
        // Sends the download-success URLs once downloadSuccess has handed the file to installApk.
        MacroReplaceBean macroReplaceBean = getMacroReplaceBean(infoStreamNewsBean);
        final List<String> appDownloadSuccess = MacroReplaceHelper.getMacroReplaceClickIdUrl(macroReplaceBean, mInfoStreamMacroBean.getData().getClickId(), infoStreamNewsBean.getAppDownloadSuccess());
        if (appDownloadSuccess == null || appDownloadSuccess.size() <= 0)
            return;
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

    /**
     * 检查网络并显示下载框
     */
    private void checkNetworkAndShowDownloadDialog(final Context context) {
        // Connectivity is read through the stored context, while the dialogs use the passed
        // context, which must resolve to an Activity for any dialog to appear.
        boolean isNetConnect = NetWorkUtils.isNetworkAvailable(mContext);
        boolean isNetWifiConnect = NetWorkUtils.isWifi(mContext);

        // On WiFi, a cpDownloadHint of 1 shows a confirm dialog and any other hint downloads at
        // once. On mobile data a dialog always asks, with a wait-for-WiFi option. With no network
        // only a toast is shown and the state is not changed here.
        if (isNetConnect) {
            if (isNetWifiConnect) {
                //当前是wifi网络
                if (streamNewsBean.getCpDownloadHint() == 1) {
                    showDownloadDialogWithWifi(context, streamNewsBean);
                } else {
                    downloadApk(streamNewsBean);
                }
            } else {
                showDownloadDialogWithMobileNetwork(context, streamNewsBean);
            }
        } else {
            String noNetWork = mContext.getResources().getString(R.string.smart_info_no_net);
            KeyguardToast.simpleShow(mContext, noNetWork);
        }
    }

    /**
     * 真正去下载apk
     */
    private void downloadApk(final InfoStreamNewsBean finalStreamNewsBean) {
        // Resolves the URL on the calling thread, which is a worker thread when called from the
        // mobile-network dialog, then posts the UI work to the handler. The download request is
        // issued right after posting, without waiting for the UI update to run.
        final String appDownloadUrl = getAppDownloadUrl(finalStreamNewsBean);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                setState(2, mDownloadLayout);
                String downloadIng = mContext.getResources().getString(R.string.smart_info_toast_downloading);
                KeyguardToast.simpleShow(mContext, downloadIng);
                //监测
                appStartDownloadMonitor(finalStreamNewsBean);
                //统计：开始下载
                appDownloadStatistics(1);
            }
        });
        // The helper gets both the resolved URL and the raw item URL; the raw URL is the same
        // value tryToInstallApp uses to build the cached file name.
        String appDownloadUrlMicro = finalStreamNewsBean.getAppDownloadUrl();
        mDownloadHelper.download(appDownloadUrl,
                appDownloadUrlMicro, "application/vnd.android.package-archive");
    }

    /**
     * 获取APP的下载地址
     */
    private String getAppDownloadUrl(InfoStreamNewsBean finalStreamNewsBean) {
        // Flag 3 items carry a URL template that GDTMacroReplaceHelper resolves with the touch
        // macros. The resulting bean also replaces mInfoStreamMacroBean, which the tracking
        // monitors depend on. Other flags use the URL unchanged.
        String appDownloadUrl = null;
        if (finalStreamNewsBean.getFlag() == 3) {

            MacroReplaceBean macroReplaceBean = getMacroReplaceBean(finalStreamNewsBean);

            mInfoStreamMacroBean = GDTMacroReplaceHelper.getInfoStreamMacroBean(mContext, finalStreamNewsBean.getAppDownloadUrl(), macroReplaceBean);
            appDownloadUrl = mInfoStreamMacroBean.getData().getAppDownloadUrl();
        } else {
            appDownloadUrl = finalStreamNewsBean.getAppDownloadUrl();
        }
        return appDownloadUrl;
    }

    /**
     * 获取宏替换的具体参数
     */
    private MacroReplaceBean getMacroReplaceBean(InfoStreamNewsBean finalStreamNewsBean) {
        // Values come from the last touch recorded in onTouch. Floats format like 12.5f to "12.5";
        // before any touch the coordinates read "0.0" and the sizes "0".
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
     * 安装应用
     */
    private void installApk(final String downloadPath) {
        // Switches to installing (8) and fires install-start tracking before trying the silent
        // installer.
        DebugLogUtil.d(TAG, "installingApk：downloadPath：" + downloadPath);
        setState(8, mDownloadLayout);
        appInstallStartMonitor(streamNewsBean);

        // A false return means the silent route was not taken. The system package installer is
        // then opened, and the button goes straight back to idle without waiting for a result.
        if (!SilentInstallHelper.installApk(mContext, downloadPath, new SilentInstallHelper.InstallCallback() {
            @Override
            public void onPackageInstalled(String s, int i) {
                DebugLogUtil.d(TAG, "installed：packageName：" + s + " return code:" + i);
                // Return code 1 counts as success and ends in the open state (7); any other code
                // resets to idle. As in the download callbacks, state changes go through the
                // handler.
                if (i == 1) {
                    appInstallSuccessMonitor(streamNewsBean);//安装成功监测
                    appDownloadStatistics(3);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            setState(7
                                    , mDownloadLayout);
                        }
                    });
                } else {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            setState(
                                    0,
                                    mDownloadLayout);
                        }
                    });
                    // Deleting the failed APK means the next tap finds no cached file in
                    // tryToInstallApp and downloads again instead of retrying the same package.
                    FileUtils.delete(downloadPath);
                }
            }
        }
        )) {
            CommonUtils.startPackageInstaller(mContext, downloadPath);
            setState(0, mDownloadLayout);
        }
    }

    /**
     * 打开DeepLink
     */
    private void openDeepLink() {
        // Any exception thrown here, such as from startActivity, is caught in onClick, which then
        // falls back to launching or installing the app. Statistics type 4 is recorded only when
        // startActivity returns normally.
        String deepUrl = streamNewsBean.getDeepLink();
        DebugLogUtil.d(TAG, "open DeepLink:" + streamNewsBean.getDeepLink());
        Intent mIntent = new Intent();
        mIntent.setData(Uri.parse(deepUrl));
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(mIntent);
        appDownloadStatistics(4);
    }

    /**
     * 显示手机网络下的下载对话框
     */
    private void showDownloadDialogWithMobileNetwork(final Context context, final InfoStreamNewsBean finalStreamNewsBean) {
        // Returns without a dialog when the context cannot be turned into an Activity, leaving the
        // button in its current state.
        Activity activity = CommonUtils.transformActivityCtx(context);
        if (activity == null) return;
        Runnable runDownloadRunnable = new Runnable() {
            @Override
            public void run() {
                // The positive choice downloads on the worker pool; downloadApk posts its own UI
                // updates to the handler.
                mWorkerPool.execute(new Worker() {
                    @Override
                    protected void runTask() {
                        downloadApk(finalStreamNewsBean);
                    }
                });

                String downloadIng = mContext.getResources().getString(R.string.smart_info_toast_downloading);
                KeyguardToast.simpleShow(mContext, downloadIng);
            }
        };
        // Waiting for WiFi only parks the button in state 9; onNetworkStateChange starts the
        // download once WiFi connects.
        Runnable runWaitWIFIRunnable = new Runnable() {
            @Override
            public void run() {
                setState(9, mDownloadLayout);
            }
        };
        String directDownloadStr = mContext.getResources().getString(R.string.smart_info_download_dialog_download_direct);
        String waitWifiStr = mContext.getResources().getString(R.string.smart_info_download_dialog_wait_wifi);
        long appSize = finalStreamNewsBean.getAppSize();
        String messagePrefix;
        // An appSize of 0 falls back to the message with no size; any other value is shown in
        // megabytes.
        if (appSize != 0) {
            messagePrefix = mContext.getString(
                    R.string.smart_info_download_dialog_message, AppOperateUtils.convertBytesToMegaBytesStr(appSize));
        } else {
            messagePrefix = mContext.getString(R.string.smart_info_download_dialog_message_simple);
        }

        new DownloadDialog(activity, true)
                .setFileName(finalStreamNewsBean.getAppName() + ".apk")
                .setFileDir("/prireRa/imageCache")
                .setPositiveButton(directDownloadStr, runDownloadRunnable)
                .setNegativeButton(waitWifiStr, runWaitWIFIRunnable)
                .setMessage(messagePrefix)
                .alert(activity);
    }

    /**
     * Used on WiFi when the item asks for confirmation; its single download button runs
     * downloadApk directly on the dialog's callback.
     */
    private void showDownloadDialogWithWifi(final Context context, final InfoStreamNewsBean finalStreamNewsBean) {
        Activity activity = CommonUtils.transformActivityCtx(context);
        if (activity == null) return;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                downloadApk(finalStreamNewsBean);
            }
        };
        String downloadStr = mContext.getResources().getString(R.string.smart_info_download_dialog_download);
        new DownloadDialog(activity, true)
                .setFileName(finalStreamNewsBean.getAppName() + ".apk")
                .setFileDir("/prireRa/imageCache")
                .setPositiveButton(downloadStr, runnable)
                .alert(activity);
    }

    /**
     * 启动应用
     */
    private boolean startApp(String packageName) {
        // Returns what AppOperateUtils reports; tryToStartApp treats false as a failed launch.
        return AppOperateUtils.startApp(mContext, packageName);
    }

    /**
     * 尝试安装APP
     */
    private void tryToInstallApp(final Context context) {
        // Builds the cache path on the worker pool and posts the existence check and state change
        // to the handler. The path is the download cache directory plus a file name derived from
        // the raw download URL, so an earlier download of the same URL is reused.
        mWorkerPool.execute(new Worker() {
            @Override
            protected void runTask() {
                final String apkFileUrl = AppDownloadConstant.getDownloadAppCache() + File.separator
                        + StoreManager.constructValidFileNameByUrl(streamNewsBean.getAppDownloadUrl());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A cached APK installs directly; otherwise the button resets to idle and
                        // the network check decides how to download.
                        if (FileUtils.exists(apkFileUrl)) {
                            setState(8, mDownloadLayout);
                            installApk(apkFileUrl);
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
     * 尝试启动APP
     */
    private boolean tryToStartApp() {
        // Returns true only when the package is installed and AppOperateUtils starts it, then
        // records type 4 and shows the open state. A null or empty package name always returns
        // false.
        String packageName = streamNewsBean.getPackageName();
        //应用手机上已安装
        if (packageName != null && !packageName.equals("")
                && AppOperateUtils.isAppInstalled(mContext, packageName)) {
            //应用可以打开
            if (startApp(packageName)) {
                appDownloadStatistics(4);
                setState(7, mDownloadLayout);
            } else {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * On failure the button returns to idle, so the next tap starts over.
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
     * A pause shows the continue label (state 3); onClick ignores taps in this state.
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
     * One shared runnable serves every progress callback, because progress only re-applies state
     * 2.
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
     * The install starts first, then the download-success tracking and statistics type 2, all on
     * the handler thread.
     */
    @Override
    public void downloadSuccess(final String downloadPath, boolean b) {
        DebugLogUtil.d(TAG, "downloadSuccess:downloadPath:" + downloadPath);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                installApk(downloadPath);
                appdownloadSuccessMonitor(streamNewsBean);//下载完成监测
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
     * Only idle (0) and installed (7) react; taps while downloading, paused, waiting or installing
     * are ignored. An empty deep link goes straight to launch-or-install. Any other value, null
     * included, is tried first, and if it throws, the same launch-or-install path follows.
     */
    @Override
    public void onClick(View view) {
        DebugLogUtil.d(TAG, "currentState:" + currentState);
        if (currentState == 0
                || currentState == 7) {
            //如果url里边有deeplink的话，直接跳转到deeplink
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
                //DeepLink 为空，则尝试打开APP
                DebugLogUtil.d(TAG, "DeepLink is null");
                if (!tryToStartApp()) {
                    tryToInstallApp(view.getContext());
                }
            }
        }
    }

    /**
     * For example, in state 9 a switch to WiFi calls downloadApk on the thread that delivers this
     * callback. In other states, or on mobile data, nothing happens.
     */
    @Override
    public void onNetworkStateChange(Context context, boolean connected) {
        if (connected && NetWorkUtils.isWifi(mContext)) {
            if (currentState == 9) {
                downloadApk(streamNewsBean);
            }
        }
    }

    /**
     * Returns false so the event is not consumed and the click listener still fires after
     * ACTION_UP. The size is refreshed on every event, moves included.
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
     * Lets outside code run the same path as a tap on the bound layout.
     */
    public void performClick() {
        onClick(mDownloadLayout);
    }

    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * The state is stored even when the layout is null, so the tap and network logic keep working
     * while unbound; the layout argument also rebinds mDownloadLayout. Unlisted codes only store
     * the state.
     */
    public void setState(int currentState, DownloadLayout downloadLayout) {
        this.currentState = currentState;
        mDownloadLayout = downloadLayout;
        if (downloadLayout == null) {
            return;
        }
        switch (currentState) {
            //默认
            case 0: {
                mDownloadLayout.setText(
                        mContext.getString(R.string.smart_info_page_download));
                mDownloadLayout.showDownloadIcon();
                mDownloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;
            }
            //等待下载
            case 1: {
                String waitDownload = mContext.getString(R.string.smart_info_page_download_wait);
                mDownloadLayout.setText(waitDownload);
                mDownloadLayout.showDownloadIcon();
                mDownloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;
            }
            //下载中
            case 2: {
                mDownloadLayout.setText(mContext.getResources().getString(R.string.smart_info_page_downloading),
                        false);
                mDownloadLayout.showDownloadIcon();
                mDownloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;
            }
            //等待WiFi
            case 9: {
                String waitDownload = mContext.getString(R.string.smart_info_page_download_wait_wifi);
                mDownloadLayout.setText(waitDownload);
                mDownloadLayout.showDownloadIcon();
                mDownloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;

            }
            //安装中
            case 8: {
                mDownloadLayout.setText(mContext.getResources().getString(R.string.smart_info_page_installing));
                // While installing, a progress bar replaces the download icon.
                mDownloadLayout.showProgressBar();
                mDownloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;

            }
            //暂停
            case 3: {
                String resumeDownload = mContext.getString(R.string.smart_info_page_download_continue);
                mDownloadLayout.setText(resumeDownload);
                mDownloadLayout.showDownloadIcon();
                mDownloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;

            }
            //安装完成
            case 7: {
                // The installed state hides the download icon area and switches to the launch
                // background with white text.
                mDownloadLayout.setText(mContext.getString(R.string.smart_info_page_download_open));
                mDownloadLayout.hideDownloadLeftPart();
                mDownloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_launch_ripple_bg);
                mDownloadLayout.setTextColor(Color.WHITE);
                break;

            }
            default:
                break;
        }
    }

    /**
     * Pending callbacks pass this null field to setState, so they update only the state and touch
     * no views until setState is called with a new layout.
     */
    public void unBindLayout(){
        mDownloadLayout = null;
    }
}
