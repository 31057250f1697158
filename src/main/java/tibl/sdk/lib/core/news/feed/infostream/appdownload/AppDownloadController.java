/*
 * Ties one app-download button to the full lifecycle of an advertised app: launching it, opening
 * its deep link, downloading its package, installing it, and reporting each step. Touch and click
 * events on the DownloadLayout drive the flow, and DownloadHelper sends progress back through the
 * DownLoadCallback methods. Network changes arrive through NetworkChangeListener. Every step
 * records a numeric state in currentState, and setState redraws the button from it. UI updates go
 * through the supplied Handler, while tracking URLs are requested on a WorkerPool. Clicks act only
 * in state 0 or 7, so a download or install already underway is not started twice.
 */
package tibl.sdk.lib.core.news.feed.infostream.appdownload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.util.List;

import tibl.e.e.e.e.a.DownloadDialog;
import tibl.e.e.e.e.a.KeyguardToast;
import tibl.app.sdk.news.feed.core.infostream.InfoStreamConstants;
import tibl.app.sdk.news.feed.core.infostream.StoreManager;
import tibl.e.e.e.e.a.infostream.appdownload.callback.DownLoadCallback;
import tibl.sdk.lib.news.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.news.feed.core.infostream.common.event.NetworkChangeListener;
import tibl.sdk.lib.news.feed.core.infostream.common.event.NetworkChangeManager;
import tibl.e.e.e.e.a.infostream.common.network.request.RequestApi;
import tibl.sdk.lib.news.feed.core.infostream.common.network.utils.NetWorkUtils;
import tibl.sdk.lib.news.feed.core.infostream.common.thread.Worker;
import tibl.sdk.lib.news.feed.core.infostream.common.thread.WorkerPool;
import tibl.smart.libs.sdk.module.core.infostream.common.util.AppOperateUtils;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.smart.libs.sdk.module.core.infostream.common.util.FileUtils;
import tibl.sdk.lib.news.feed.core.infostream.download.DownloadLayout;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamMacroBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamNewsBean;
import tibl.e.e.e.e.a.infostream.macroreplace.GDTMacroReplaceHelper;
import tibl.e.e.e.e.a.infostream.macroreplace.MacroReplaceBean;
import tibl.e.e.e.e.a.infostream.macroreplace.MacroReplaceHelper;
import sdk.base.core.lib.module.app.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.sdk.lib.news.feed.infostream.R;

/**
 * 控制下载逻辑
 */

public class AppDownloadController implements DownLoadCallback,View.OnClickListener, View.OnTouchListener,NetworkChangeListener {
    private static final String TAG = "AppDownloadController";

    private Context mContext;
    private String mPosId;
    private DownloadLayout mDownloadLayout;
    private InfoStreamNewsBean streamNewsBean;
    /**
     * Numeric state read by onClick and onNetworkStateChange. 0 shows the download label, 1 the
     * wait label, 2 downloading, 3 continue, 7 the open label once installed, 8 installing and 9
     * waiting for WiFi.
     */
    private int currentState = 0;
    private DownloadHelper mDownloadHelper;
    private WorkerPool mWorkerPool;
    /**
     * Every UI change from callbacks or worker tasks is posted here, so DownloadLayout is only
     * touched from this handler's thread.
     */
    private final Handler mHandler;
    /**
     * Starts as an empty bean. getAppDownloadUrl replaces it for flag 3 items, and every monitor
     * method reads the click id from whichever bean is current at that moment.
     */
    private InfoStreamMacroBean mInfoStreamMacroBean = new InfoStreamMacroBean();
    //记录触摸位置
    private float mDownX;
    private float mDownY;
    private float mUpX;
    private float mUpY;
    private float mDownAX;
    private float mDownAY;
    private float mUpAX;
    private float mUpAY;
    /**
     * View size captured on each touch; getMacroReplaceBean sends it both as the width/height and
     * as the rq width/height.
     */
    private int mViewWidth;
    private int mViewHeight;
    /**
     * One shared instance, posted on every progress callback, so frequent progress events don't
     * create a new Runnable each time.
     */
    Runnable mDownloadProgressChangeRunnable = new Runnable() {
        @Override
        public void run() {
            setState(2,mDownloadLayout);
        }
    };

    /**
     * If the item has no download URL or is not an app download, construction stops right after
     * the handler is stored. Context, bean, layout, helper and worker pool then stay null, and no
     * listeners are attached.
     */
    public AppDownloadController(Context context, InfoStreamNewsBean newsBean, String posid, DownloadLayout layout,Handler handler) {
        mHandler = handler;
        //判断是否需要下载
        if(newsBean.getAppDownloadUrl() == null){
            return;
        }
        //判断是否是下载类型
        if(!newsBean.isAppDownload()){
            return;
        }
        mContext = context;
        streamNewsBean = newsBean;
        mPosId = posid;
        mDownloadLayout = layout;
        // The controller is both click and touch listener. The touch handler records coordinates
        // and returns false, so the same gesture still reaches onClick.
        if (mDownloadLayout != null) {
            mDownloadLayout.setOnClickListener(this);
            mDownloadLayout.setOnTouchListener(this);
        }
        mDownloadHelper = new DownloadHelper(mContext);
        mDownloadHelper.setDownLoadCallback(this);
        // Registers for network changes so a download left in state 9 (wait for WiFi) can start
        // once WiFi connects.
        NetworkChangeManager.getInstance().addNetworkChangeListener(this);
        mWorkerPool = new WorkerPool(1);

        //已安装时显示启动状态
        String packageName  = streamNewsBean.getPackageName();
        // An app that is already installed starts in state 7, so the first click launches it
        // instead of downloading.
        if (packageName != null && !packageName.equals("")) {
            if (AppOperateUtils.isAppInstalled(mContext,packageName)) {
                setState(7,mDownloadLayout);
            }
        }
    }

    /**
     * Action codes used in this class: 1 when a download starts, 2 when it succeeds, 3 when an
     * install succeeds, and 4 when the app is opened by launch or deep link.
     */
    private void appDownloadStatistics(int action) {
        if (streamNewsBean != null) {
            InfoStreamStatisticsPolicy
                    .downloadAppStatistis(mContext,
                            "1.34.18",
                            mPosId,
                            streamNewsBean.getJjChannelId(),
                            streamNewsBean.getAccessCp(),
                            streamNewsBean.getCpKey(),
                            action,
                            streamNewsBean.getPackageName());
        }
    }

    /**
     * 上报应用开始安装
     */
    private void appInstallStartMonitor(InfoStreamNewsBean newsBean) {
        // The URL list is resolved on the calling thread, using the current touch coordinates and
        // click id. Only the HTTP requests are moved onto the worker pool.
        final List<String> appInstallStart = MacroReplaceHelper.getMacroReplaceClickIdUrl(getMacroReplaceBean(newsBean),mInfoStreamMacroBean.getData().getClickId(), newsBean.getAppInstallStart());
        if (appInstallStart != null && appInstallStart.size() > 0) {
            mWorkerPool.execute(new Worker() {
                @Override
                protected void runTask() {
                    for (int i = 0; i < appInstallStart.size(); i++) {
                        DebugLogUtil.d(TAG, "appInstallStartMonitor：" + appInstallStart.get(i) + "\n");
                        // Each URL is requested on its own, so one failing report is logged and
                        // the loop goes on to the next.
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
     * 上报应用安装成功
     */
    private void appInstallSuccessMonitor(InfoStreamNewsBean newsBean) {
        // Runs inside the silent-install callback, only when the return code is 1.
        final List<String> appInstallSuccess = MacroReplaceHelper.getMacroReplaceClickIdUrl(getMacroReplaceBean(newsBean),mInfoStreamMacroBean.getData().getClickId(), newsBean.getAppInstallSuccess());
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
     * 上报应用即将开始下载
     */
    private void appStartDownloadMonitor(InfoStreamNewsBean newsBean) {
        // Called inside the runnable that downloadApk posts. By then getAppDownloadUrl has already
        // run, so for flag 3 items the click id comes from the freshly built macro bean.
        final List<String> appDownloadStart = MacroReplaceHelper.getMacroReplaceClickIdUrl(getMacroReplaceBean(newsBean),mInfoStreamMacroBean.getData().getClickId(), newsBean.getAppDownloadStart());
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
     * 应用下载成功后调用监测
     */
    private void appdownloadSuccessMonitor(InfoStreamNewsBean newsBean) {
        // Posted from downloadSuccess after installApk has already been called, so the
        // install-start report is handed to the pool before this download-success report.
        final List<String> appDownloadSuccess = MacroReplaceHelper.getMacroReplaceClickIdUrl(getMacroReplaceBean(newsBean),mInfoStreamMacroBean.getData().getClickId(), newsBean.getAppDownloadSuccess());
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
     * Chooses the download path from network status. With no network, only a toast is shown. On
     * WiFi, the download starts at once unless the CP download hint equals 1, which asks first. On
     * any other network, the dialog offers to download now or to wait for WiFi.
     */
    private void checkNetworkAndShowDownloadDialog(final Context activityCtx){
        boolean isnetworavaliable = NetWorkUtils.isNetworkAvailable(mContext);
        boolean isWifi = NetWorkUtils.isWifi(mContext);

        if(isnetworavaliable){
            if(isWifi){
                //当前网络为wifi，判断CP是否设置了Hint弹框
                if(streamNewsBean.getCpDownloadHint() == 1){
                    showDownloadDialogWithWifi(activityCtx,streamNewsBean);
                }else {
                    //直接下载
                    downloadApk(streamNewsBean);
                }
            }else{
                //直接弹出是否激活下载弹框
                showDownloadDialogWithMobileNetwork(activityCtx, streamNewsBean);
            }
        }else{
            //提示无网络
            String neterror = mContext.getResources().getString(R.string.smart_info_no_net);
            KeyguardToast.simpleShow(mContext,neterror);
        }
    }

    /**
     * The URL is resolved before anything is posted, so the posted runnable reports with any click
     * id that getAppDownloadUrl just set. The state change, toast and reports run on the handler,
     * while the download request is made on the calling thread, which may be a worker.
     */
    private void downloadApk(final InfoStreamNewsBean streamInfoBean) {
        String downloadUrl = getAppDownloadUrl(streamInfoBean);
        mHandler.post(new Runnable() {
            public void run() {
                setState(2,mDownloadLayout);
                KeyguardToast.simpleShow(mContext,mContext.getResources().getString(R.string.smart_info_toast_downloading));
                appStartDownloadMonitor(streamInfoBean);
                appDownloadStatistics(1);
            }
        });

        // The resolved URL is what gets downloaded. The bean's original download URL is passed as
        // well, the same value tryToInstallApp uses to build the cached file name.
        mDownloadHelper.download(downloadUrl, streamInfoBean.getAppDownloadUrl(),
                "application/vnd.android.package-archive");
    }

    /**
     * 获取下载地址
     */
    private String getAppDownloadUrl(InfoStreamNewsBean newsBean){
        String downloadUrl;
        // Only flag 3 items go through GDTMacroReplaceHelper, which builds a new macro bean from
        // the raw URL plus the touch data. Every other flag downloads the raw URL unchanged.
        if(newsBean.getFlag() == 3) {
            MacroReplaceBean macroReplaceBean = getMacroReplaceBean(newsBean);
            mInfoStreamMacroBean = GDTMacroReplaceHelper.getInfoStreamMacroBean(mContext,newsBean.getAppDownloadUrl(),macroReplaceBean);
            downloadUrl = mInfoStreamMacroBean.getData().getAppDownloadUrl();
        }else{
            downloadUrl = newsBean.getAppDownloadUrl();
        }
        return downloadUrl;
    }


    /**
     * Turns the last recorded touch into strings. Fields never set by a touch stay 0, so they are
     * sent as "0.0" (or "0" for the sizes). Example: a press at local x 12.5 sets DnX to "12.5".
     */
    private MacroReplaceBean getMacroReplaceBean(InfoStreamNewsBean newsBean){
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
     * Shows the installing state and reports the install start before trying the silent install. A
     * result arriving through the callback is applied to the button through the handler.
     */
    private void installApk(final String downloadPath) {
        DebugLogUtil.d(TAG, "installingApk：downloadPath：" + downloadPath);
        setState(8,mDownloadLayout);
        appInstallStartMonitor(streamNewsBean);

        // The return value only says whether the silent install could be started. The actual
        // outcome arrives later in onPackageInstalled.
        boolean success = SilentInstallHelper.installApk(mContext, downloadPath,
                new SilentInstallHelper.InstallCallback() {
                    @Override
                    public void onPackageInstalled(String packageName, int returnCode) {
                        DebugLogUtil.d(TAG, "installed：packageName：" + packageName + " return code:" + returnCode);
                        // Return code 1 counts as success: it sends the install reports and shows
                        // the open state. Any other code resets the button to state 0 and deletes
                        // the APK, so the next click downloads it again instead of reinstalling
                        // the same file.
                        if (returnCode == 1) {
                            appInstallSuccessMonitor(streamNewsBean);
                            appDownloadStatistics(3);
                            mHandler.post(new Runnable() {
                                public void run() {
                                    setState(7,mDownloadLayout);
                                }
                            });
                       } else {
                            mHandler.post(new Runnable() {
                                public void run() {
                                    setState(0,mDownloadLayout);
                                }
                            });
                            FileUtils.delete(downloadPath);
                        }
                    }
                });
        // If the silent install could not start, the system package installer is opened, and the
        // button goes straight back to state 0 because that outcome is not tracked here.
        if (!success) {
            CommonUtils.startPackageInstaller(mContext, downloadPath);
            setState(0,mDownloadLayout);
        }
    }

    /**
     * 启动DeepLink
     */
    private void openDeepLink(){
        // Starts a new-task activity for the deep link URI. Any exception goes back to onClick,
        // which then falls back to launch or install. Action 4 is only reported after
        // startActivity returns.
        String deepLinkUrl = streamNewsBean.getDeepLink();
        DebugLogUtil.d(TAG, "open DeepLink:" + streamNewsBean.getDeepLink());
        Intent intent = new Intent();
        Uri data = Uri.parse(deepLinkUrl);
        intent.setData(data);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
        appDownloadStatistics(4);
    }

    /**
     * Needs an Activity to show the dialog. If the context cannot be turned into one, nothing is
     * shown and the state does not change.
     */
    private void showDownloadDialogWithMobileNetwork(final Context context, final InfoStreamNewsBean streamInfoBean) {
        final Activity activityCtx = CommonUtils.transformActivityCtx(context);
        if (activityCtx == null) {
            return;
        }
        Runnable positiveRunnable = new Runnable() {
            @Override
            public void run() {
                // The positive choice runs downloadApk on a worker, so the download request does
                // not run on the dialog's thread.
                mWorkerPool.execute(new Worker() {
                    @Override
                    protected void runTask() {
                        downloadApk(streamInfoBean);
                    }
                });
                KeyguardToast.simpleShow(mContext,mContext.getResources().getString(R.string.smart_info_toast_downloading));
            }
        };
        Runnable negativeRunnable = new Runnable() {
            @Override
            public void run() {
                //等待WIFI
                setState(9,mDownloadLayout);
            }
        };
        String positiveText = mContext.getResources().getString(R.string.smart_info_download_dialog_download_direct);
        String negativeText = mContext.getResources().getString(R.string.smart_info_download_dialog_wait_wifi);
        String downloadMessage;
        // A size of 0 means the size is unknown, so the simpler message without a size is used.
        // Any other value is converted into a megabyte string for the message.
        long apkSize = streamInfoBean.getAppSize();
        //无法获取App Size（为0），使用显示无App Size的文案
        if (apkSize != 0) {
            String appSize = AppOperateUtils.convertBytesToMegaBytesStr(apkSize);
            downloadMessage = mContext.getString(R.string.smart_info_download_dialog_message, appSize);
        } else {
            downloadMessage = mContext.getString(R.string.smart_info_download_dialog_message_simple);
        }

        // The file name is the app name plus ".apk". The dialog is given the same fixed directory
        // in both dialog methods.
        DownloadDialog downloadDialog = new DownloadDialog(activityCtx, true)
                .setFileName(streamInfoBean.getAppName() + ".apk")
                .setFileDir("/prireRa/imageCache")
                .setPositiveButton(positiveText, positiveRunnable)
                .setNegativeButton(negativeText, negativeRunnable)
                .setMessage(downloadMessage);
        downloadDialog.alert(activityCtx);
    }

    /**
     * On WiFi the dialog only confirms, with no negative action, so dismissing it leaves the state
     * as it was.
     */
    private void showDownloadDialogWithWifi(final Context context, final InfoStreamNewsBean streamInfoBean) {
        final Activity activityCtx = CommonUtils.transformActivityCtx(context);
        if (activityCtx == null) {
            return;
        }
        Runnable positiveRunnable = new Runnable() {
            @Override
            public void run() {
                downloadApk(streamInfoBean);
            }
        };
        String positiveText = mContext.getResources().getString(R.string.smart_info_download_dialog_download);
        DownloadDialog downloadDialog = new DownloadDialog(activityCtx, true)
                .setFileName(streamInfoBean.getAppName() + ".apk")
                .setFileDir("/prireRa/imageCache")
                .setPositiveButton(positiveText, positiveRunnable);
        downloadDialog.alert(activityCtx);
    }

    private boolean startApp(String packageName) {
        return AppOperateUtils.startApp(mContext,packageName);
    }

    /**
     * The cached file path is built on a worker. The existence check, install and dialog then run
     * on the handler, since they update the button.
     */
    private void tryToInstallApp(final Context activityCtx) {
        mWorkerPool.execute(new Worker() {
            @Override
            protected void runTask() {
                // The cache file name comes from the original download URL, not the macro-replaced
                // one. Example: a flag 3 item is always looked up under the name built from its
                // raw URL.
                final String apkFileUrl = AppDownloadConstant.getDownloadAppCache() + File.separator
                        + StoreManager.constructValidFileNameByUrl(streamNewsBean.getAppDownloadUrl());
                mHandler.post(new Runnable() {
                    public void run() {
                        // A cached APK skips the download and is installed right away. Otherwise
                        // the button is reset to 0 and the network-dependent download flow begins.
                        if (FileUtils.exists(apkFileUrl)) {
                            setState(8,mDownloadLayout);
                            installApk(apkFileUrl);
                        } else {
                            setState(0,mDownloadLayout);
                            checkNetworkAndShowDownloadDialog(activityCtx);
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns true only when the package name is non-empty, the app is installed and launching it
     * succeeds. Only in that case are action 4 and state 7 recorded. Any false result makes
     * onClick go on to install or download.
     */
    private boolean tryToStartApp() {
        String packageName  = streamNewsBean.getPackageName();
        if (packageName != null && !packageName.equals("")) {
            if (AppOperateUtils.isAppInstalled(mContext,packageName)) {
                boolean successed = startApp(packageName);
                if (successed) {
                    // 启动应用后更新应用状态。
                    appDownloadStatistics(4);
                    setState(7,mDownloadLayout);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Any download failure resets to state 0, so the next click starts over through
     * tryToInstallApp.
     */
    @Override
    public void downloadFail() {
        mHandler.post(new Runnable() {
            public void run() {
                setState(0,mDownloadLayout);
            }
        });
    }

    @Override
    public void downloadPause() {
        mHandler.post(new Runnable() {
            public void run() {
                setState(3,mDownloadLayout);
            }
        });
    }

    /**
     * Sets state 2 on every progress event, which also redraws the downloading label.
     */
    @Override
    public void downloadProgressChanged() {
        mHandler.post(mDownloadProgressChangeRunnable);
    }

    /**
     * The install starts on the handler thread, followed by the download-success report and
     * statistic 2.
     */
    @Override
    public void downloadSuccess(final String downloadPath, boolean needScan) {
        DebugLogUtil.d(TAG, "downloadSuccess:downloadPath:" + downloadPath);
        mHandler.post(new Runnable() {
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

    /**
     * The state read by onClick. Callers outside this class can use it to restore a recycled
     * button's appearance.
     */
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
     * Clicks in states other than 0 and 7 do nothing. Example: a click in state 2 (downloading) or
     * 9 (waiting for WiFi) is ignored.
     */
    @Override
    public void onClick(View v) {
        DebugLogUtil.d(TAG,"currentState:"+currentState);
        if (currentState == 0
                || currentState == 7) {
            //当CP设置DeepLink链接时，启动DeepLink链接
            if(!"".equals(streamNewsBean.getDeepLink())){
                // Any deep link value other than the empty string is tried first. If opening it
                // throws, the code falls back to launching the installed app and then to
                // installing or downloading it.
                try{
                    openDeepLink();
                }catch (Exception e){
                    DebugLogUtil.d(TAG,"open DeepLink Fail:" + e.getMessage());
                    //启动DeepLink失败，执行默认逻辑
                    if (!tryToStartApp()) {
                        tryToInstallApp(v.getContext());
                    }
                }
            }else {
                DebugLogUtil.d(TAG,"DeepLink is null");
                if (!tryToStartApp()) {
                    tryToInstallApp(v.getContext());
                }
            }
        }
    }

    /**
     * The WiFi status is checked again here instead of relying on the connectivity flag alone.
     * Only a controller still in state 9 starts its download. This call runs on whatever thread
     * delivers the network event.
     */
    @Override
    public void onNetworkStateChange(Context context, boolean connectivity) {
        boolean isWifi = NetWorkUtils.isWifi(mContext);
        if(connectivity && isWifi){
            if(currentState == 9){
                //直接下载
                downloadApk(streamNewsBean);
            }
        }
    }

    /**
     * The width and height are refreshed on every event. Only DOWN and UP positions are kept, as
     * both view-relative and raw screen coordinates, for macro replacement in tracking URLs.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mViewWidth = v.getWidth();
        mViewHeight = v.getHeight();
        int action = event.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                //按下
                mDownX=event.getX();
                mDownY=event.getY();
                mDownAX=event.getRawX();
                mDownAY=event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                //抬起
                mUpX=event.getX();
                mUpY=event.getY();
                mUpAX=event.getRawX();
                mUpAY=event.getRawY();
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the view still runs its click handling
        // and onClick.
        return false;
    }

    /**
     * Runs the click logic with the bound layout. No touch is involved, so the macro coordinates
     * keep their last values, or 0 if no touch has ever happened.
     */
    public void performClick() {
        onClick(mDownloadLayout);
    }

    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * Records the state even when the layout is null. The passed layout also replaces the bound
     * one, so passing a different layout rebinds the controller to it.
     */
    public void setState(int state, DownloadLayout layout) {
        currentState = state;
        mDownloadLayout = layout;
        // With no layout, for example after unBindLayout, only the state number changes. The
        // button is redrawn the next time a layout is passed in.
        if (mDownloadLayout == null) {
            return;
        }
        switch (state) {
            //未安装——下载
            case 0:
                mDownloadLayout.setText(mContext.getString(R.string.smart_info_page_download));
                mDownloadLayout.showDownloadIcon();
                mDownloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;
            case 3:
                String downloadContinue = mContext.getString(R.string.smart_info_page_download_continue);
                mDownloadLayout.setText(downloadContinue);
                mDownloadLayout.showDownloadIcon();
                mDownloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;
            case 1:
                String downloading = mContext.getString(R.string.smart_info_page_download_wait);
                mDownloadLayout.setText(downloading);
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
            case 8:
                mDownloadLayout.setText(mContext.getResources().getString(R.string.smart_info_page_installing));
                mDownloadLayout.showProgressBar();
                mDownloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;

            //安装后状态  启动
            case 7:
                String downloadStart = mContext.getString(R.string.smart_info_page_download_open);
                mDownloadLayout.setText(downloadStart);
                mDownloadLayout.hideDownloadLeftPart();
                mDownloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_launch_ripple_bg);
                // Text color -1 is the packed ARGB value for opaque white, shown on the launch
                // background.
                mDownloadLayout.setTextColor(-1);
                break;

            //等待WIFI状态
            case 9:
                String downloadWaitWIFI = mContext.getString(R.string.smart_info_page_download_wait_wifi);
                mDownloadLayout.setText(downloadWaitWIFI);
                mDownloadLayout.showDownloadIcon();
                mDownloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;
            default:
                break;
        }
    }

    /**
     * Stops UI updates while keeping the state number. Calls made later with the bound layout then
     * only change currentState.
     */
    public void unBindLayout() {
        mDownloadLayout = null;
    }
}
