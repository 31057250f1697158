/*
 * Drives the download button of one app news item. A click opens the item's deep link or installed
 * app; failing that, it installs a cached APK or starts a download after network checks and
 * confirm dialogs. Download progress arrives through the DownLoadCallback methods, which post to
 * the main-thread handler so setState can redraw the DownloadLayout. A finished download goes to a
 * silent install, with the system installer as fallback. currentState is shared by the click,
 * network and callback paths: 0 ready, 2 downloading, 3 paused, 8 installing, 7 open, 9 waiting
 * for Wi-Fi. At each stage, tracking URLs are filled from the last touch coordinates and a click
 * id and requested on a worker pool, alongside a statistics event.
 */
package ticl.h.h.h.h.infostream.appdownload;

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

import ticl.h.h.h.h.infostream.InfoStreamConstants;
import ticl.h.h.h.h.infostream.R$drawable;
import ticl.h.h.h.h.infostream.R$string;
import ticl.h.h.h.h.infostream.StoreManager;
import ticl.h.h.h.h.infostream.appdownload.callback.DownLoadCallback;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.app.lib.sdk.core.infostream.common.event.NetworkChangeListener;
import ticl.app.lib.sdk.core.infostream.common.event.NetworkChangeManager;
import ticl.h.h.h.h.infostream.common.network.request.RequestApi;
import ticl.h.h.h.h.infostream.common.network.utils.NetWorkUtils;
import ticl.h.h.h.h.infostream.common.thread.Worker;
import ticl.h.h.h.h.infostream.common.thread.WorkerPool;
import ticl.app.sdk.lib.core.infostream.common.util.AppOperateUtils;
import ticl.app.sdk.lib.core.infostream.common.util.CommonUtils;
import ticl.app.sdk.lib.core.infostream.common.util.FileUtils;
import ticl.h.h.h.h.infostream.download.DownloadLayout;
import ticl.h.h.h.h.infostream.entity.InfoStreamMacroBean;
import ticl.h.h.h.h.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.infostream.macroreplace.GDTMacroReplaceHelper;
import ticl.h.h.h.h.infostream.macroreplace.MacroReplaceBean;
import ticl.h.h.h.h.infostream.macroreplace.MacroReplaceHelper;
import ticl.h.h.h.h.infostream.stats.InfoStreamStatisticsPolicy;
import ticl.h.h.h.h.ui.DownloadDialog;
import ticl.h.h.h.h.ui.KeyguardToast;

/**
 * One instance serves one news item and registers itself as click, touch, download and network
 * listener in the constructor; the layout can later be swapped through setState or dropped with
 * unBindLayout while the state is kept.
 */
public class AppDownloadController
        implements DownLoadCallback, View.OnClickListener, View.OnTouchListener, NetworkChangeListener {
    private static final String TAG = "AppDownloadController";
    //Context下载用
    private Context mContext;

    //下载按钮文案的样式
    private DownloadLayout mDownloadLayout;

    // 资讯的数据对象
    private InfoStreamNewsBean streamNewsBean;
    /**
     * Read by onClick and onNetworkStateChange to decide what to do; starts at 0 and is only
     * changed through setState.
     */
    private int currentState = 0;
    /**
     * Supplies the click id used in every tracking URL; for flag 3 items getAppDownloadUrl
     * replaces it with the result of GDT macro replacement, so monitors run after that call use
     * the new click id.
     */
    private InfoStreamMacroBean mInfoStreamMacroBean = new InfoStreamMacroBean();
    /**
     * Performs the actual download and reports back through the DownLoadCallback methods of this
     * class.
     */
    private DownloadHelper mDownloadHelper;

    //触摸开始与抬起的x,y
    private float mDownX, mDownY;
    /**
     * Filled by onTouch on ACTION_DOWN and ACTION_UP and read by getMacroReplaceBean; they keep
     * the values of the last touch, or 0 before any touch.
     */
    private float mUpX, mUpY;

    //获得控件相对于屏幕的绝对坐标
    private float mDownAX,mDownAY;
    /**
     * Taken from getRawX and getRawY, so these are screen coordinates rather than coordinates
     * inside the view.
     */
    private float mUpAX, mUpAY;
    //获得控件的大小
    private int mViewWidth, mViewHeight;

    private String mPosId;
    /**
     * Created in the constructor with a size of 1; runs the tracking requests, the cache path
     * lookup in tryToInstallApp and the mobile-data download off the main thread.
     */
    private WorkerPool mWorkerPool;
    /**
     * Every UI change triggered from download callbacks, workers or the install callback is posted
     * through this handler.
     */
    private final Handler mHandler;

    /**
     * 构造函数
     *
     * @param context                 上下文
     * @param infoStreamNewsBean      资讯对象数据
     * @param posId                   资讯PosId
     * @param downloadLayout          下载样式
     * @param handler                 主线程Handler
     */
    public AppDownloadController(final Context context,
            InfoStreamNewsBean infoStreamNewsBean,
            String posId,
            DownloadLayout downloadLayout,
            Handler handler) {

        // Assigned before the early return because a final field must be set on every path out of
        // the constructor.
        mHandler = handler;
        //当前资讯对象未设置appdownloadurl或资讯信息流没有按照下载进行设置
        //这里都直接返回
        if (infoStreamNewsBean.getAppDownloadUrl() == null || !infoStreamNewsBean.isAppDownload()) {
            // Returning here leaves context, layout, helper and worker pool null and registers no
            // listeners, so the layout gets no click handling from this controller.
            return;
        }

        this.mContext = context;
        this.streamNewsBean = infoStreamNewsBean;
        this.mPosId = posId;
        this.mDownloadLayout = downloadLayout;

        // A null layout is accepted; clicks can then only arrive through performClick.
        if (downloadLayout != null) {
            this.mDownloadLayout.setOnClickListener(this);
            this.mDownloadLayout.setOnTouchListener(this);
        }

        this.mDownloadHelper = new DownloadHelper(context);
        this.mDownloadHelper.setDownLoadCallback(this);

        // Lets onNetworkStateChange resume a download that the user deferred until Wi-Fi (state
        // 9).
        NetworkChangeManager.getInstance().addNetworkChangeListener(this);

        mWorkerPool = new WorkerPool(1);
        String packageName = streamNewsBean.getPackageName();

        //检测该app是否已经被安装，若已安装，则显示打开
        if (packageName != null && !packageName.equals("") && AppOperateUtils.isAppInstalled(
                mContext, packageName)) {
            // An installed package starts the button in the open state, so the first click
            // launches the app instead of downloading it.
            setState(7, mDownloadLayout);
        }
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
     * app下载统计
     *
     * @param downloadStrategy 下载统计
     */
    private void appDownloadStatistics(int downloadStrategy) {
        // Codes passed by this class: 1 download started, 2 download finished, 3 silent install
        // succeeded, 4 app or deep link opened.
        if (streamNewsBean != null) {
            InfoStreamStatisticsPolicy
                    .downloadAppStatistis(mContext, "1.34.18", mPosId,
                            streamNewsBean.getJjChannelId(),
                            streamNewsBean.getAccessCp(), streamNewsBean.getCpKey(), downloadStrategy,
                            streamNewsBean.getPackageName());
        }
    }

    /**
     * app安装开始监控
     *
     * @param infoStreamNewsBean 当前控制器资讯绑定的数据
     */
    private void appInstallStartMonitor(final InfoStreamNewsBean infoStreamNewsBean) {
        // Fills the item's install-start URLs with the last touch coordinates and the current
        // click id; the list is final so the worker can read it.
        final List<String> appInstallStart = MacroReplaceHelper
                .getMacroReplaceClickIdUrl(getMacroReplaceBean(infoStreamNewsBean), mInfoStreamMacroBean.getData().getClickId(),
                        infoStreamNewsBean.getAppInstallStart());

        // A null or empty list means there is nothing to report, and no worker is queued.
        if (appInstallStart != null && appInstallStart.size() > 0) {
            // app安装开始监控
            mWorkerPool.execute(new Worker() {
                @Override

                protected void runTask() {
                    // Each URL is requested on its own; a failure is only logged and the loop
                    // moves on to the next URL.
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
     * app安装完成监控
     *
     * @param infoStreamNewsBean 当前控制器资讯绑定的数据
     */
    private void appInstallSuccessMonitor(final InfoStreamNewsBean infoStreamNewsBean) {
        // Same pattern with the install-success URLs; reached only when the silent install reports
        // return code 1.
        final List<String> appInstallSuccess = MacroReplaceHelper
                .getMacroReplaceClickIdUrl(getMacroReplaceBean(infoStreamNewsBean), mInfoStreamMacroBean.getData().getClickId(),
                        infoStreamNewsBean.getAppInstallSuccess());
        if (appInstallSuccess != null && appInstallSuccess.size() > 0) {
            // app安装完成监控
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
     * 检查网络并显示弹出框
     *
     * @param activityCtxTemp Activity Context
     */
    private void checkNetworkAndShowDownloadDialog(Context activityCtxTemp) {
        // Kept for the dialogs, which need an activity; the network checks themselves use
        // mContext.
        final Context activityCtx = activityCtxTemp;
        final boolean isNetAvaible = NetWorkUtils.isNetworkAvailable(mContext);
        boolean isWifiNet = NetWorkUtils.isWifi(mContext);

        // Decision order: no network shows a toast; Wi-Fi with a download hint of 1 asks for
        // confirmation; Wi-Fi otherwise downloads at once; any other connection shows the
        // mobile-data dialog.
        if (isNetAvaible) {
            if (isWifiNet) {
                if (streamNewsBean.getCpDownloadHint() == 1) {
                    showDownloadDialogWithWifi(activityCtx, streamNewsBean);
                } else {
                    downloadApk(streamNewsBean);
                }
            } else {
                showDownloadDialogWithMobileNetwork(activityCtx, streamNewsBean);
            }
        } else {
            // tryToInstallApp has already set state 0, so after this toast the button stays ready
            // for another click.
            String netWorkErrorInfo = mContext.getResources().getString(R$string.smart_info_no_net);
            KeyguardToast.simpleShow(mContext, netWorkErrorInfo);
        }
    }

    /**
     * app下载开始监控
     *
     * @param infoStreamNewsBean 当前控制器资讯绑定的数据
     */
    private void appStartDownloadMonitor(final InfoStreamNewsBean infoStreamNewsBean) {
        // Called inside the runnable posted by downloadApk, after getAppDownloadUrl has run, so a
        // flag 3 item reports with the click id from the fresh macro replacement.
        final List<String> appDownloadStart = MacroReplaceHelper
                .getMacroReplaceClickIdUrl(getMacroReplaceBean(infoStreamNewsBean), mInfoStreamMacroBean.getData().getClickId(),
                        infoStreamNewsBean.getAppDownloadStart());

        if (appDownloadStart != null && appDownloadStart.size() > 0) {
            // app下载开始监控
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
     * 开始真正的下载
     *
     * @param infoStreamNewsBean 当前控制器资讯绑定的数据
     */
    private void downloadApk(final InfoStreamNewsBean infoStreamNewsBean) {
        // Resolved before the post so that mInfoStreamMacroBean is already updated when
        // appStartDownloadMonitor reads its click id.
        String url = getAppDownloadUrl(infoStreamNewsBean);
        // UI change, toast, tracking and statistics code 1 go to the main thread, while the
        // download call below runs on whatever thread called downloadApk, such as a worker when
        // started from the mobile-data dialog.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                setState(2, mDownloadLayout); //设置样式
                KeyguardToast.simpleShow(mContext, mContext.getResources()
                        .getString(R$string.smart_info_toast_downloading));
                appStartDownloadMonitor(infoStreamNewsBean);
                appDownloadStatistics(1);
            }
        });

        // The resolved URL is passed together with the unresolved item URL; for items without flag
        // 3 both are the same string.
        mDownloadHelper
                .download(url, infoStreamNewsBean.getAppDownloadUrl(), "application/vnd.android.package-archive");
    }

    /**
     * 获取app下载地址
     *
     * @param infoStreamNewsBean 当前控制器资讯绑定的数据
     */
    private String getAppDownloadUrl(InfoStreamNewsBean infoStreamNewsBean) {
        String url;

        //广点通处理宏替换
        if (infoStreamNewsBean.getFlag() == 3) {
            MacroReplaceBean macroReplaceBean = getMacroReplaceBean(infoStreamNewsBean);
            mInfoStreamMacroBean = GDTMacroReplaceHelper
                    .getInfoStreamMacroBean(mContext, infoStreamNewsBean.getAppDownloadUrl(), macroReplaceBean);
            url = mInfoStreamMacroBean.getData().getAppDownloadUrl();
        }
        //自身处理DownloadUrl或DeepLink时处理
        else {
            url = infoStreamNewsBean.getAppDownloadUrl();
        }

        return url;
    }

    /**
     * 获取点击屏幕坐标
     */
    private MacroReplaceBean getMacroReplaceBean(InfoStreamNewsBean infoStreamNewsBean) {
        // Snapshot of the last touch, with numbers turned into strings: 12.5f becomes "12.5", and
        // before any touch each coordinate is "0.0" and each size "0".
        MacroReplaceBean macroReplaceBean = new MacroReplaceBean();

        //相对于控件的坐标
        macroReplaceBean.setDnX(String.valueOf(mDownX));
        macroReplaceBean.setDnY(String.valueOf(mDownY));

        macroReplaceBean.setUpX(String.valueOf(mUpX));
        macroReplaceBean.setUpY(String.valueOf(mUpY));

        //相对于屏幕的绝对坐标
        macroReplaceBean.setDnAX(String.valueOf(mDownAX));
        macroReplaceBean.setDnAY(String.valueOf(mDownAY));

        macroReplaceBean.setUpAX(String.valueOf(mUpAX));
        macroReplaceBean.setUpAY(String.valueOf(mUpAY));

        macroReplaceBean.setWidth(String.valueOf(mViewWidth));
        macroReplaceBean.setHeight(String.valueOf(mViewHeight));

        // The view size is sent twice, once as width and height and once as request width and
        // height.
        macroReplaceBean.setRqWidth(String.valueOf(mViewWidth));
        macroReplaceBean.setRqHeight(String.valueOf(mViewHeight));
        return macroReplaceBean;
    }

    @Override
    public void downloadFail() {
        // Posted to the main thread like every callback here; state 0 sends the next click through
        // tryToInstallApp again.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                setState(0, mDownloadLayout); //设置样式
            }
        });
    }

    /**
     * 设置安装并监控结果
     */
    private void installApk(String downloadPath) {
        DebugLogUtil.d(TAG, "installingApk：downloadPath：" + downloadPath);
        // Both callers reach this method from a runnable on mHandler, so setState is called
        // directly and the installing style shows before the install begins.
        setState(8, mDownloadLayout); //设置样式
        appInstallStartMonitor(streamNewsBean);
        // A false result sends the APK to the system installer below; the outcome of a silent
        // install arrives later through onPackageInstalled.
        boolean isSilentInstallSuccess = SilentInstallHelper
                .installApk(mContext, downloadPath, new SilentInstallHelper.InstallCallback() {
                    @Override
                    public void onPackageInstalled(String packageName, int returnCode) {
                        DebugLogUtil.d(TAG, "installed：packageName：" + packageName + " return code:" + returnCode);
                        // Only return code 1 counts as success: it reports install success, sends
                        // statistics code 3 and posts the open state.
                        if (returnCode == 1) {
                            appInstallSuccessMonitor(streamNewsBean);
                            appDownloadStatistics(3);
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    setState(7, mDownloadLayout); //设置样式
                                }
                            });
                        } else {
                            //重新下载
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    setState(0, mDownloadLayout); //设置样式
                                }
                            });
                            // Removing the APK makes the cache check in tryToInstallApp fail, so
                            // the next click downloads again instead of reinstalling the same
                            // file.
                            FileUtils.delete(downloadPath);
                        }
                    }
                });

        //上面静默安装失败，执行跳转界面安装
        if (!isSilentInstallSuccess) {
            // The system installer's result is not tracked here; the button returns to 0, and once
            // the app is installed the next click launches it through tryToStartApp.
            CommonUtils.startPackageInstaller(mContext, downloadPath);
            setState(0, mDownloadLayout); //设置样式
        }
    }

    @Override
    public void downloadPause() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // In state 3 the button shows the continue text, and onClick ignores clicks.
                setState(3, mDownloadLayout); //设置样式
            }
        });
    }

    /**
     * app下载完成监控
     *
     * @param infoStreamNewsBean 当前控制器资讯绑定的数据
     */
    private void appdownloadSuccessMonitor(final InfoStreamNewsBean infoStreamNewsBean) {
        // Called from downloadSuccess right after installApk, so these URLs are reported after the
        // install has been set in motion.
        final List<String> appDownloadSuccess = MacroReplaceHelper
                .getMacroReplaceClickIdUrl(getMacroReplaceBean(infoStreamNewsBean), mInfoStreamMacroBean.getData().getClickId(),
                        infoStreamNewsBean.getAppDownloadSuccess());

        if (appDownloadSuccess != null && appDownloadSuccess.size() > 0) {
            // app下载完成监控
            mWorkerPool.execute(new Worker() {
                @Override
                protected void runTask() {
                    // Each URL is requested on its own; a failure is logged and does not stop the
                    // rest.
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

    @Override
    public void downloadProgressChanged() {
        //必须在主线程下更新
        mHandler.post(mDownloadProgressChangeRunnable);
    }

    Runnable mDownloadProgressChangeRunnable = new Runnable() {
        @Override
        public void run() {
            setState(2, mDownloadLayout); //设置样式
        }
    };

    @Override
    public void downloadSuccess(final String downloadPath, boolean isKeepPartSuffixForConflict) {
        DebugLogUtil.d(TAG, "downloadSuccess:downloadPath:" + downloadPath);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Installation runs first so the button switches to installing; download-success
                // tracking and statistics code 2 follow in the same runnable.
                installApk(downloadPath);
                appdownloadSuccessMonitor(streamNewsBean);
                appDownloadStatistics(2);
            }
        });
    }

    @Override
    public void onClick(View v) {
        DebugLogUtil.d(TAG, "currentState:" + currentState);
        //按钮不处于正常状态与启动状态时，点击不做任何响应
        if (currentState != 0
                && currentState != 7) {
            return;
        }

        //deepLink或者downloadUrl只需要使用一个
        //若deepLink存在则使用deepLink跳转，若跳转失败则需要跳转普通的downloadUrl来处理
        //先由deepLink来处理，失败则尝试downloadUrl的下载
        if (!"".equals(streamNewsBean.getDeepLink())) {
            try {
                openDeepLink();
            } catch (Exception e) {
                DebugLogUtil.d(TAG, "open DeepLink Fail:" + e.getMessage());
                // 若应用存在则打开
                if (!tryToStartApp()) {
                    // Passes the clicked view's context because the dialogs need an activity; the
                    // rest of the flow uses mContext.
                    tryToInstallApp(v.getContext());
                }
            }
        } else {
            DebugLogUtil.d(TAG, "DeepLink is null");
            // 若应用存在则打开
            if (!tryToStartApp()) {
                tryToInstallApp(v.getContext());
            }
        }
    }

    /**
     * 尝试安装
     *
     * @param activityCtxTemp Activity Context
     */
    private void tryToInstallApp(final Context activityCtxTemp) {
        mWorkerPool.execute(new Worker() {
            @Override
            protected void runTask() {
                // The file name comes from the item's unresolved download URL, so one item maps to
                // the same cache file on every attempt; the path is built on the worker and
                // checked on the main thread.
                final String apkFileUrl = AppDownloadConstant.getDownloadAppCache() + File.separator + StoreManager
                        .constructValidFileNameByUrl(streamNewsBean.getAppDownloadUrl());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A cached APK is installed with no network check; otherwise the button
                        // resets to 0 before the network and dialog logic decides whether to
                        // download.
                        if (FileUtils.exists(apkFileUrl)) {
                            setState(8, mDownloadLayout);
                            installApk(apkFileUrl);
                        } else {
                            setState(0, mDownloadLayout);
                            checkNetworkAndShowDownloadDialog(activityCtxTemp);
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
        String pkgName = streamNewsBean.getPackageName();

        // All four checks must pass; a missing package or a failed startApp returns false and
        // hands over to tryToInstallApp.
        if (pkgName != null && !pkgName.equals("") && AppOperateUtils
                .isAppInstalled(mContext, pkgName) && startApp(pkgName)) {
            //若已安装该app,则打开
            appDownloadStatistics(4);
            setState(7, mDownloadLayout); //设置样式
            return true;
        }

        return false;
    }

    /**
     * 启动对应包名的app
     *
     * @param packageName 包名
     */
    private boolean startApp(String packageName) {
        return AppOperateUtils.startApp(mContext, packageName);
    }

    /**
     * Open deep link
     */
    private void openDeepLink() {
        String deepLink = streamNewsBean.getDeepLink();
        DebugLogUtil.d(TAG, "open DeepLink:" + streamNewsBean.getDeepLink());
        Intent intent = new Intent();
        intent.setData(Uri.parse(deepLink));
        // FLAG_ACTIVITY_NEW_TASK is needed because mContext may not be an activity; if
        // startActivity throws, the catch in onClick takes over and statistics code 4 is not sent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
        appDownloadStatistics(4);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The size is refreshed on every touch event so the macro bean reflects the current
        // layout.
        mViewWidth = v.getWidth();
        mViewHeight = v.getHeight();

        // Other actions such as ACTION_MOVE or ACTION_CANCEL leave the stored coordinates
        // unchanged.
        switch (event.getAction()){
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
        // Returning false does not consume the event, so the view still delivers the click and
        // onClick sees the coordinates just recorded.
        return false;
    }

    public void performClick() {
        // No touch happens on this path, so tracking URLs carry the coordinates of the last real
        // touch, or zeros.
        onClick(mDownloadLayout);
    }

    /**
     * 设置context
     */
    public void setContext(Context context) {
        // From now on, this context is used for toasts, resources, installs and app launches.
        this.mContext = context;
    }

    /**
     * 设置下载控制器状态
     *
     * @param state 状态
     */
    public void setState(int state, DownloadLayout downloadLayout) {
        // State and layout are stored before the null check, so an unbound controller still tracks
        // its state; passing null has the same effect as unBindLayout.
        currentState = state;
        mDownloadLayout = downloadLayout;
        if (mDownloadLayout == null) {
            return;
        }

        // A value without a case below only updates currentState and leaves the button's look
        // unchanged.
        switch (state) {
            //正常状态
            case 0:
                mDownloadLayout.setText(
                        mContext.getString(R$string.smart_info_page_download));
                mDownloadLayout.showDownloadIcon();
                mDownloadLayout.setBackgroundResource(R$drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;

            // 下载事件，回调通知，文案为"等待"
            case 1:
                mDownloadLayout.setText(
                        mContext.getString(R$string.smart_info_page_download_wait));
                mDownloadLayout.showDownloadIcon();
                mDownloadLayout.setBackgroundResource(R$drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;

            // 下载中通知
            case 2:
                mDownloadLayout.setText(
                        mContext.getResources().getString(R$string.smart_info_page_downloading),
                        false);
                mDownloadLayout.showDownloadIcon();
                mDownloadLayout.setBackgroundResource(R$drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;

            // 暂停下载
            case 3:
                mDownloadLayout.setText(
                        mContext.getString(R$string.smart_info_page_download_continue));
                mDownloadLayout.showDownloadIcon();
                mDownloadLayout.setBackgroundResource(R$drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;

            // 安装中
            case 8:
                mDownloadLayout.setText(
                        mContext.getResources().getString(R$string.smart_info_page_installing));
                // Only state 8 shows the progress bar; state 7 hides the left part and switches to
                // the launch background with white text.
                mDownloadLayout.showProgressBar();
                mDownloadLayout.setBackgroundResource(R$drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;

            // 启动
            case 7:
                mDownloadLayout.setText(
                        mContext.getString(R$string.smart_info_page_download_open));
                mDownloadLayout.hideDownloadLeftPart();
                mDownloadLayout.setBackgroundResource(R$drawable.smart_info_app_button_launch_ripple_bg);
                mDownloadLayout.setTextColor(Color.WHITE);
                break;

            // 用户点击后，出现等待wifi的提示
            case 9:
                String s = mContext.getString(R$string.smart_info_page_download_wait_wifi);
                mDownloadLayout.setText(s);
                mDownloadLayout.showDownloadIcon();
                mDownloadLayout.setBackgroundResource(R$drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;

            default:
                break;
        }
    }

    public void unBindLayout() {
        // Afterwards setState only records the state; the layout keeps this controller as its
        // click and touch listener.
        this.mDownloadLayout = null;
    }

    private void showDownloadDialogWithWifi(final Context context, final InfoStreamNewsBean infoStreamNewsBean) {
        Activity activity = CommonUtils.transformActivityCtx(context);
        // Without an activity, no dialog is shown, no download starts and the state stays 0.
        if (activity == null) {
            return;
        }

        String downloadText = mContext.getResources()
                .getString(R$string.smart_info_download_dialog_download);

        Runnable OKAction = new Runnable() {
            @Override
            public void run() {
                downloadApk(infoStreamNewsBean);
            }
        };

        // The dialog names the file after the app with an .apk suffix, and its positive button
        // starts downloadApk.
        new DownloadDialog(activity, true).setFileName(infoStreamNewsBean.getAppName() + ".apk")
                .setFileDir("/prireRa/imageCache").setPositiveButton(
                downloadText, OKAction).alert(activity);
    }

    private void showDownloadDialogWithMobileNetwork(final Context context, final InfoStreamNewsBean infoStreamNewsBean) {
        Activity activity = CommonUtils.transformActivityCtx(context);
        if (activity == null) {
            return;
        }
        Runnable OKAction = new Runnable() {
            @Override
            public void run() {
                // The download is queued on the worker pool; downloadApk itself posts the state
                // change back to the main thread.
                mWorkerPool.execute(new Worker() {
                    @Override
                    protected void runTask() {
                        downloadApk(infoStreamNewsBean);
                    }
                });
                KeyguardToast.simpleShow(mContext, mContext.getResources()
                        .getString(R$string.smart_info_toast_downloading));
            }
        };
        Runnable cancelAction = new Runnable() {
            @Override
            public void run() {
                // State 9 makes onClick ignore clicks until onNetworkStateChange sees Wi-Fi and
                // starts the download.
                setState(9, mDownloadLayout);
            }
        };

        String download = mContext.getResources().getString(R$string.smart_info_download_dialog_download_direct);
        String cancel = mContext.getResources().getString(R$string.smart_info_download_dialog_wait_wifi);

        String message;
        long appSize = infoStreamNewsBean.getAppSize();
        // A size of 0 counts as unknown and selects the message without a size; any other byte
        // count is converted to a megabyte string for the message.
        if (appSize != 0) {
            message = mContext
                    .getString(R$string.smart_info_download_dialog_message, AppOperateUtils.convertBytesToMegaBytesStr(appSize));
        } else {
            message = mContext
                    .getString(R$string.smart_info_download_dialog_message_simple);
        }

        new DownloadDialog(activity, true).setFileName(infoStreamNewsBean.getAppName() + ".apk")
                .setFileDir("/prireRa/imageCache").setPositiveButton(download, OKAction)
                .setNegativeButton(cancel, cancelAction).setMessage(message).alert(activity);
    }

    @Override
    public void onNetworkStateChange(Context context, boolean isAvailable) {
        if (isAvailable) {
            // Resumes only a download deferred with state 9 once Wi-Fi is up; mobile-data
            // reconnections and all other states are ignored, and downloadApk then posts state 2.
            if (NetWorkUtils.isWifi(mContext)) {
                if (currentState == 9) {
                    downloadApk(streamNewsBean);
                }
            }
        }

    }
}
