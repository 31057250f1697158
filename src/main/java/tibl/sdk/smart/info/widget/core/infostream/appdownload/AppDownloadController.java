/*
 * Drives the install button of one app-download feed item: it picks the action a click should
 * take, runs the download and install, and mirrors each step in the button's look. A click in the
 * download or open state tries the item's deep link, then launching the installed package, then
 * installing a cached APK, and only then checks the network and downloads, possibly after a
 * dialog. The download helper reports back through the callback methods, which post state changes
 * through the handler, and a finished download goes straight to installApk. Touch coordinates
 * recorded in onTouch feed the macro values used to expand tracking URLs, which are requested on a
 * worker pool at each stage.
 */
package tibl.sdk.smart.info.widget.core.infostream.appdownload;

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

import tibl.g.g.g.g.a.DownloadDialog;
import tibl.g.g.g.g.a.KeyguardToast;
import tibl.shared.sdk.smart.lib.core.infostream.InfoStreamConstants;
import tibl.shared.sdk.smart.lib.core.infostream.StoreManager;
import tibl.g.g.g.g.a.infostream.appdownload.callback.DownLoadCallback;
import tibl.sdk.smart.info.widget.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.smart.info.widget.core.infostream.common.event.NetworkChangeListener;
import tibl.sdk.smart.info.widget.core.infostream.common.event.NetworkChangeManager;
import tibl.g.g.g.g.a.infostream.common.network.request.RequestApi;
import tibl.sdk.smart.info.widget.core.infostream.common.network.utils.NetWorkUtils;
import tibl.g.g.g.g.a.infostream.common.thread.Worker;
import tibl.g.g.g.g.a.infostream.common.thread.WorkerPool;
import tibl.app.sdk.feed.lib.core.infostream.common.util.AppOperateUtils;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.app.sdk.feed.lib.core.infostream.common.util.FileUtils;
import tibl.sdk.smart.info.widget.core.infostream.download.DownloadLayout;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamMacroBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamNewsBean;
import tibl.g.g.g.g.a.infostream.macroreplace.GDTMacroReplaceHelper;
import tibl.g.g.g.g.a.infostream.macroreplace.MacroReplaceBean;
import tibl.g.g.g.g.a.infostream.macroreplace.MacroReplaceHelper;
import app.sdk.news.feed.lib.core.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.sdk.smart.info.widget.infostream.R;

/**
 * Acts as download callback, click listener, touch listener and network listener at once, so all
 * four event sources share currentState and the fields below.
 */
public class AppDownloadController implements DownLoadCallback, View.OnClickListener, View.OnTouchListener,
        NetworkChangeListener
{

    private static final String TAG = "AppDownloadController";

    /**
     * Every callback from the download helper and the installer posts its view changes through
     * this handler; it is the only field set even when the constructor rejects the item.
     */
    private final Handler mHandler;

    private Context mContext;

    private InfoStreamNewsBean streamNewsBean;

    /**
     * Button state code as named in setState: 0 download, 1 waiting, 2 downloading, 3 paused, 7
     * open, 8 installing, 9 waiting for wifi. onClick and onNetworkStateChange branch on it.
     */
    private int currentState = 0;

    private String mPosId;

    private DownloadLayout mDownloadLayout;

    /**
     * Runs tracking requests, the cache path lookup in tryToInstallApp and mobile-network
     * downloads away from the caller.
     */
    private WorkerPool mWorkerPool;

    /**
     * Supplies the click id used by every monitor method. It keeps this empty default unless
     * getAppDownloadUrl resolves a flag-3 item, which replaces it.
     */
    private InfoStreamMacroBean mInfoStreamMacroBean = new InfoStreamMacroBean();

    /**
     * Last ACTION_DOWN position relative to the view; the fields with an A hold the same events'
     * screen positions from getRawX and getRawY.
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
     * View size at the last touch, reported as both the view size and the request size in
     * getMacroReplaceBean.
     */
    private int mViewWidth;
    private int mViewHeight;
    private DownloadHelper mDownloadHelper;

    public AppDownloadController(Context context, InfoStreamNewsBean streamNewsBean, String posId,
                                 DownloadLayout downloadLayout, Handler handler)
    {
        this.mHandler = handler;
        // When the item has no download URL or is not an app download, only the handler is stored:
        // no listeners, helper, pool or network registration are set up and the other fields stay
        // null.
        if (streamNewsBean.getAppDownloadUrl() != null && streamNewsBean.isAppDownload())
        {
            this.mContext = context;
            this.streamNewsBean = streamNewsBean;
            this.mPosId = posId;
            this.mDownloadLayout = downloadLayout;
            if (mDownloadLayout != null)
            {
                // The touch listener returns false, so both listeners see the same tap and onTouch
                // records its coordinates before onClick acts on them.
                mDownloadLayout.setOnClickListener(this);
                mDownloadLayout.setOnTouchListener(this);
            }

            mDownloadHelper = new DownloadHelper(mContext);
            mDownloadHelper.setDownLoadCallback(this);
            // Registers for network changes so a download parked in state 9 can start once wifi
            // appears.
            NetworkChangeManager.getInstance().addNetworkChangeListener(this);

            mWorkerPool = new WorkerPool(1);

            String packageName = this.streamNewsBean.getPackageName();
            // An already installed package starts the button in the open state (7); otherwise
            // currentState stays at its initial 0.
            if (packageName != null && !packageName.equals(""))
            {
                boolean isAppInstalled = AppOperateUtils.isAppInstalled(mContext, packageName);
                if (isAppInstalled)
                {
                    setState(7, mDownloadLayout);
                }
            }
        }
    }

    /**
     * One shared instance is reposted for every progress callback, each time setting state 2.
     * Field initializers run before the constructor body, so it exists before any callback can
     * fire.
     */
    Runnable mDownloadProgressChangeRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            setState(2, mDownloadLayout);
        }
    };

    /**
     * Reports a download funnel event for this item; calls in this class pass 1 when the download
     * starts, 2 when it finishes, 3 after a silent install succeeds and 4 when the app or deep
     * link is opened. Does nothing if the constructor left the bean unset.
     */
    private void appDownloadStatistics(int type)
    {
        if (this.streamNewsBean != null)
        {
            InfoStreamStatisticsPolicy.downloadAppStatistis(mContext, "1.34.18", mPosId,
                    this.streamNewsBean.getJjChannelId(), this.streamNewsBean.getAccessCp(),
                    this.streamNewsBean.getCpKey(), type, this.streamNewsBean.getPackageName());
        }
    }

    /**
     * Expands the item's download-start tracking URLs with the latest touch values and click id,
     * then requests each on the worker pool. A null or empty list queues nothing, and a failing
     * URL is logged without stopping the ones after it.
     */
    private void appStartDownloadMonitor(final InfoStreamNewsBean bean)
    {
        MacroReplaceBean macroReplaceBean = getMacroReplaceBean(bean);

        final List<String> appDownloadStart =
                MacroReplaceHelper.getMacroReplaceClickIdUrl(macroReplaceBean,
                        mInfoStreamMacroBean.getData().getClickId(), bean.getAppDownloadStart());
        if (appDownloadStart != null && appDownloadStart.size() > 0)
        {
            mWorkerPool.execute(new Worker()
            {
                @Override
                protected void runTask()
                {
                    for (int i = 0; i < appDownloadStart.size(); i++)
                    {
                        DebugLogUtil.d(TAG, "appStartDownloadMonitor：" + appDownloadStart.get(i) + "\n");
                        try
                        {
                            RequestApi.getInstance(mContext).requestGet(appDownloadStart.get(i), null);
                        } catch (Exception e)
                        {
                            DebugLogUtil.d(TAG, "appStartDownloadMonitor: " + e.getMessage());
                        }
                    }
                }
            });
        }
    }

    /**
     * Same pattern as the start monitor, for the download-success URLs; downloadSuccess calls it
     * after installApk has already begun.
     */
    private void appdownloadSuccessMonitor(final InfoStreamNewsBean bean)
    {
        MacroReplaceBean macroReplaceBean = getMacroReplaceBean(bean);
        final List<String> appDownloadSuccess =
                MacroReplaceHelper.getMacroReplaceClickIdUrl(macroReplaceBean,
                        mInfoStreamMacroBean.getData().getClickId(), bean.getAppDownloadSuccess());
        if (appDownloadSuccess != null && appDownloadSuccess.size() > 0)
        {
            mWorkerPool.execute(new Worker()
            {
                @Override
                protected void runTask()
                {
                    for (int i = 0; i < appDownloadSuccess.size(); i++)
                    {
                        DebugLogUtil.d(TAG, "appdownloadSuccessMonitor：" + appDownloadSuccess.get(i) + "\n");

                        try
                        {
                            RequestApi.getInstance(mContext).requestGet(appDownloadSuccess.get(i), null);
                        } catch (Exception e)
                        {
                            DebugLogUtil.d(TAG, "appdownloadSuccessMonitor: " + e.getMessage());
                        }
                    }
                }
            });
        }
    }

    /**
     * Install-start tracking, fired by installApk right after the button switches to installing
     * (8) and before the outcome is known.
     */
    private void appInstallStartMonitor(final InfoStreamNewsBean bean)
    {
        MacroReplaceBean macroReplaceBean = getMacroReplaceBean(bean);
        final List<String> appInstallStart =
                MacroReplaceHelper.getMacroReplaceClickIdUrl(macroReplaceBean,
                        mInfoStreamMacroBean.getData().getClickId(), bean.getAppInstallStart());
        if (appInstallStart != null && appInstallStart.size() > 0)
        {
            mWorkerPool.execute(new Worker()
            {
                @Override
                protected void runTask()
                {
                    for (int i = 0; i < appInstallStart.size(); i++)
                    {
                        DebugLogUtil.d(TAG, "appInstallStartMonitor：" + appInstallStart.get(i) + "\n");
                        try
                        {
                            RequestApi.getInstance(mContext).requestGet(appInstallStart.get(i), null);
                        } catch (Exception e)
                        {
                            DebugLogUtil.d(TAG, "appInstallStartMonitor: " + e.getMessage());
                        }
                    }
                }
            });
        }
    }

    /**
     * Install-success tracking; only the silent-install callback with result code 1 calls this, so
     * installs handed to the system installer never reach it.
     */
    private void appInstallSuccessMonitor(final InfoStreamNewsBean bean)
    {
        MacroReplaceBean macroReplaceBean = getMacroReplaceBean(bean);
        final List<String> appInstallSuccess =
                MacroReplaceHelper.getMacroReplaceClickIdUrl(macroReplaceBean,
                        mInfoStreamMacroBean.getData().getClickId(), bean.getAppInstallSuccess());
        if (appInstallSuccess != null && appInstallSuccess.size() > 0)
        {
            mWorkerPool.execute(new Worker()
            {
                @Override
                protected void runTask()
                {
                    for (int i = 0; i < appInstallSuccess.size(); i++)
                    {
                        DebugLogUtil.d(TAG, "appInstallSuccessMonitor：" + appInstallSuccess.get(i) + "\n");

                        try
                        {
                            RequestApi.getInstance(mContext).requestGet(appInstallSuccess.get(i), null);
                        } catch (Exception e)
                        {
                            DebugLogUtil.d(TAG, "appInstallSuccessMonitor: " + e.getMessage());
                        }
                    }
                }
            });
        }
    }

    /**
     * 检查当前网络并显示下载提示框
     */
    private void checkNetworkAndShowDownloadDialog(Context dialogActivityContext)
    {
        // 1. check current network status
        boolean isNetworkAvailable = NetWorkUtils.isNetworkAvailable(mContext);
        // Decides how a download starts: no network only shows a toast, wifi downloads at once
        // unless the item asks for a confirmation hint (value 1), and mobile data always asks
        // first. Network state is read from mContext, while dialogs use the clicked view's
        // context.
        boolean isWifi = NetWorkUtils.isWifi(mContext);

        // 2. show dialog (or simple toast)
        if (isNetworkAvailable)
        {
            if (isWifi)
            {
                // For example an item with hint 0 on wifi skips every dialog and goes straight to
                // downloadApk.
                if (streamNewsBean.getCpDownloadHint() == 1)
                {
                    showDownloadDialogWithWifi(dialogActivityContext, streamNewsBean);
                } else
                {
                    downloadApk(streamNewsBean);
                }
            } else
            {
                showDownloadDialogWithMobileNetwork(dialogActivityContext, streamNewsBean);
            }
        } else
        {
            String noNetText = mContext.getResources().getString(R.string.smart_info_no_net);
            KeyguardToast.simpleShow(mContext, noNetText);
        }
    }

    /**
     * The URL is resolved first because for flag-3 items this also refreshes mInfoStreamMacroBean,
     * and the posted runnable then reads the new click id when it fires the start monitor. UI work
     * is posted since this can run on a worker thread from the mobile-network dialog.
     */
    private void downloadApk(final InfoStreamNewsBean streamNewsBean)
    {
        String appDownloadUrl = getAppDownloadUrl(streamNewsBean);
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                setState(2, mDownloadLayout);
                KeyguardToast.simpleShow(mContext,
                        mContext.getResources().getString(R.string.smart_info_toast_downloading));

                appStartDownloadMonitor(streamNewsBean);
                appDownloadStatistics(1);
            }
        });
        // The download starts without waiting for the posted runnable. The raw URL goes along with
        // the resolved one, and tryToInstallApp names the cached file from that same raw URL.
        mDownloadHelper.download(appDownloadUrl, streamNewsBean.getAppDownloadUrl(),
                "application/vnd.android.package-archive");
    }

    /**
     * Flag-3 items carry a URL whose macros are resolved with the current touch values, and the
     * result also supplies the click id; other items use their URL unchanged.
     */
    private String getAppDownloadUrl(InfoStreamNewsBean streamNewsBean)
    {
        String appDownloadUrl;
        if (streamNewsBean.getFlag() == 3)
        {
            MacroReplaceBean macroReplaceBean = getMacroReplaceBean(streamNewsBean);
            mInfoStreamMacroBean = GDTMacroReplaceHelper.getInfoStreamMacroBean(mContext,
                    streamNewsBean.getAppDownloadUrl(), macroReplaceBean);
            appDownloadUrl = mInfoStreamMacroBean.getData().getAppDownloadUrl();
        } else
        {
            appDownloadUrl = streamNewsBean.getAppDownloadUrl();
        }
        return appDownloadUrl;
    }

    /**
     * Snapshots the last touch as strings for macro replacement. A tap at x 12.5, y 30.0 on a 200
     * by 80 view gives DnX "12.5" and DnY "30.0", and "200" and "80" for both the width and
     * request width fields. Before any touch, every value is "0.0" or "0".
     */
    private MacroReplaceBean getMacroReplaceBean(InfoStreamNewsBean streamNewsBean)
    {
        MacroReplaceBean macroReplaceBean = new MacroReplaceBean();
        macroReplaceBean.setDnX(mDownX + "");
        macroReplaceBean.setDnY(mDownY + "");
        macroReplaceBean.setUpX(mUpX + "");
        macroReplaceBean.setUpY(mUpY + "");
        macroReplaceBean.setDnAX(mDownAX + "");
        macroReplaceBean.setDnAY(mDownAY + "");
        macroReplaceBean.setUpAX(mUpAX + "");
        macroReplaceBean.setUpAY(mUpAY + "");
        macroReplaceBean.setWidth(mViewWidth + "");
        macroReplaceBean.setHeight(mViewHeight + "");
        macroReplaceBean.setRqWidth(mViewWidth + "");
        macroReplaceBean.setRqHeight(mViewHeight + "");
        return macroReplaceBean;
    }

    /**
     * Shows installing (8) and fires install-start tracking before trying a silent install. The
     * callback posts its state change through the handler: success moves to open (7), and any
     * other code resets to download (0) and deletes the APK, so a later click downloads afresh.
     */
    private void installApk(final String downloadPath)
    {
        DebugLogUtil.d(TAG, "installingApk：downloadPath：" + downloadPath);

        setState(8, mDownloadLayout);
        appInstallStartMonitor(streamNewsBean);

        boolean isSilentInstall = SilentInstallHelper.installApk(mContext,
                downloadPath,
                new SilentInstallHelper.InstallCallback()
                {
                    @Override
                    public void onPackageInstalled(String packageName, int resultCode)
                    {
                        DebugLogUtil.d(TAG, "installed：packageName：" + packageName + " return code:" + resultCode);
                        // 1 means the silent install succeeded
                        if (resultCode == 1)
                        {
                            // Tracking and statistic 3 are sent from the callback itself; only the
                            // view change is posted.
                            appInstallSuccessMonitor(streamNewsBean);
                            appDownloadStatistics(3);

                            mHandler.post(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    setState(7, mDownloadLayout);
                                }
                            });
                        } else
                        {
                            mHandler.post(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    setState(0, mDownloadLayout);
                                }
                            });
                            FileUtils.delete(downloadPath);
                        }

                    }
                });
        // When no silent install was started, the system installer is opened and the button
        // returns to download (0) at once; the APK is kept, so the next click finds the app
        // installed or installs from the cached file again.
        if (!isSilentInstall)
        {
            CommonUtils.startPackageInstaller(mContext, downloadPath);
            setState(0, mDownloadLayout);
        }
    }

    /**
     * Any exception from parsing or starting the activity propagates to onClick, which treats it
     * as a failed deep link; statistic 4 is only sent after startActivity returns.
     */
    private void openDeepLink()
    {
        String deepLinkUrl = streamNewsBean.getDeepLink();
        DebugLogUtil.d(TAG, "open DeepLink:" + streamNewsBean.getDeepLink());
        Intent intent = new Intent();
        intent.setData(Uri.parse(deepLinkUrl));
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
        appDownloadStatistics(4);
    }

    private void showDownloadDialogWithMobileNetwork(Context dialogActivityContext,
                                                     final InfoStreamNewsBean streamNewsBean)
    {
        // The dialog needs an Activity; if the clicked view's context cannot be turned into one,
        // nothing is shown and the state is left as it was.
        Activity activityCtx = CommonUtils.transformActivityCtx(dialogActivityContext);
        if (activityCtx == null)
        {
            return;
        }

        // Download now: downloadApk runs on the worker pool, and the downloading toast appears as
        // soon as the button is pressed.
        Runnable downloadDirectlyRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                mWorkerPool.execute(new Worker()
                {
                    @Override
                    protected void runTask()
                    {
                        downloadApk(streamNewsBean);
                    }
                });
                KeyguardToast.simpleShow(mContext,
                        mContext.getResources().getString(R.string.smart_info_toast_downloading));

            }
        };
        // Wait for wifi: only sets state 9; onNetworkStateChange starts the download when a wifi
        // connection is later reported.
        Runnable wifiRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                setState(9, mDownloadLayout);
            }
        };
        String downloadDirectlyText = mContext.getResources().getString(
                R.string.smart_info_download_dialog_download_direct);
        String waitForWifiText = mContext.getResources().getString(
                R.string.smart_info_download_dialog_wait_wifi);

        long fileSize = streamNewsBean.getAppSize();
        String message;
        // An app size of 0 is treated as unknown and uses the message without a size; otherwise
        // the byte count is converted to a megabyte string for the message.
        if (fileSize != 0)
        {
            message = mContext.getString(R.string.smart_info_download_dialog_message,
                    AppOperateUtils.convertBytesToMegaBytesStr(fileSize));
        } else
        {
            message = mContext.getString(R.string.smart_info_download_dialog_message_simple);
        }

        // show dialog
        DownloadDialog downloadDialog = new DownloadDialog(activityCtx, true);
        downloadDialog.setFileName(streamNewsBean.getAppName() + ".apk")
                .setFileDir("/prireRa/imageCache")
                .setPositiveButton(downloadDirectlyText, downloadDirectlyRunnable)
                .setNegativeButton(waitForWifiText, wifiRunnable)
                .setMessage(message)
                .alert(activityCtx);
    }

    /**
     * Description: show download dialog with wifi connection
     */
    private void showDownloadDialogWithWifi(Context dialogActivityContext,
                                            final InfoStreamNewsBean streamNewsBean)
    {
        // Same Activity requirement as the mobile-network dialog: no Activity means no dialog and
        // no download.
        Activity activityCtx = CommonUtils.transformActivityCtx(dialogActivityContext);
        if (activityCtx == null)
        {
            return;
        }

        // Unlike the mobile dialog, the positive button calls downloadApk directly on the thread
        // that runs this runnable.
        Runnable downloadDirectlyRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                downloadApk(streamNewsBean);
            }
        };

        String downloadText = mContext.getResources().getString(R.string.smart_info_download_dialog_download);

        // show dialog
        DownloadDialog downloadDialog = new DownloadDialog(activityCtx, true);
        // Only a positive button is set here, so there is no wait-for-wifi choice on this path.
        downloadDialog
                .setFileName(streamNewsBean.getAppName() + ".apk")
                .setFileDir("/prireRa/imageCache")
                .setPositiveButton(downloadText, downloadDirectlyRunnable)
                .alert(activityCtx);
    }

    /**
     * Returns what AppOperateUtils reports for the launch attempt; tryToStartApp uses it to decide
     * whether to fall back to installing.
     */
    private boolean startApp(String pckName)
    {
        return AppOperateUtils.startApp(mContext, pckName);
    }

    /**
     * Builds the expected cache path on the worker pool, then checks the file on the handler: an
     * existing APK is installed, otherwise the button resets to download (0) and the network check
     * picks how to download. The path is the download cache folder plus a file name made from the
     * raw download URL.
     */
    private void tryToInstallApp(final Context activityCtx)
    {
        mWorkerPool.execute(new Worker()
        {
            @Override
            protected void runTask()
            {
                final String apkFileUrl = AppDownloadConstant.getDownloadAppCache() + File.separator
                        + StoreManager.constructValidFileNameByUrl(streamNewsBean.getAppDownloadUrl());

                mHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (FileUtils.exists(apkFileUrl))
                        {
                            setState(8, mDownloadLayout);
                            installApk(apkFileUrl);
                        } else
                        {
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
     * launch succeeds; then it records statistic 4 and shows open (7). A false result lets the
     * caller move on to installing or downloading.
     */
    private boolean tryToStartApp()
    {
        String packageName = streamNewsBean.getPackageName();
        if (packageName != null && !packageName.equals(""))
        {
            boolean isAppInstalled = AppOperateUtils.isAppInstalled(mContext, packageName);
            if (isAppInstalled)
            {
                boolean startAppSuccess = startApp(packageName);
                if (startAppSuccess)
                {
                    appDownloadStatistics(4);
                    setState(7, mDownloadLayout);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void downloadFail()
    {
        // A failed download returns the button to download (0), so the next click starts over
        // through tryToInstallApp.
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                setState(0, mDownloadLayout);
            }
        });
    }

    @Override
    public void downloadPause()
    {
        // Pausing shows the continue state (3); onClick ignores that state, so this class does not
        // resume the download itself.
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                setState(3, mDownloadLayout);
            }
        });
    }

    @Override
    public void downloadProgressChanged()
    {
        // Posts the shared runnable rather than building a new one per progress tick.
        mHandler.post(mDownloadProgressChangeRunnable);
    }

    @Override
    public void downloadSuccess(final String downloadPath, boolean isSilentDownload)
    {
        DebugLogUtil.d(TAG, "downloadSuccess:downloadPath:" + downloadPath);
        // Install starts before the success tracking and statistic 2 are sent, all inside one
        // posted runnable. The silent-download flag is not used here.
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                installApk(downloadPath);
                appdownloadSuccessMonitor(streamNewsBean);
                appDownloadStatistics(2);
            }
        });
    }

    public Context getContext()
    {
        return mContext;
    }

    /**
     * Reflects the logical state even when no layout is bound, since setState stores it before
     * checking the layout.
     */
    public int getCurrentState()
    {
        return currentState;
    }

    public DownloadLayout getDownloadLayout()
    {
        return mDownloadLayout;
    }

    public InfoStreamNewsBean getInfoStreamNewsBean()
    {
        return streamNewsBean;
    }

    @Override
    public void onClick(View view)
    {
        DebugLogUtil.d(TAG, "currentState:" + currentState);
        // only the "download" (0) and "open" (7) states react to clicks
        if (currentState == 0)
        {
            // A null deep link is not equal to the empty string, so only an empty one skips
            // straight to launching; otherwise the deep link is tried first and any exception
            // falls back to launching the app, then to installing or downloading.
            if (!"".equals(streamNewsBean.getDeepLink()))
            {
                try
                {
                    openDeepLink();
                    return;
                } catch (Exception e)
                {
                    DebugLogUtil.d(TAG, "open DeepLink Fail:" + e.getMessage());
                    if (tryToStartApp())
                    {
                        return;
                    }
                    // The clicked view's context is passed on so any download dialog can be shown
                    // on that view's Activity.
                    tryToInstallApp(view.getContext());
                }
            } else
            {
                DebugLogUtil.d(TAG, "DeepLink is null");
                if (tryToStartApp())
                {
                    return;
                }
                tryToInstallApp(view.getContext());
            }
        } else if (currentState == 7)
        {
            // The open state (7) follows the same order as state 0, so an installed app is opened
            // through its deep link before a plain launch.
            if (!"".equals(streamNewsBean.getDeepLink()))
            {
                try
                {
                    openDeepLink();
                    return;
                } catch (Exception e)
                {
                    DebugLogUtil.d(TAG, "open DeepLink Fail:" + e.getMessage());
                    if (tryToStartApp())
                    {
                        return;
                    }
                    tryToInstallApp(view.getContext());
                }
            } else
            {
                DebugLogUtil.d(TAG, "DeepLink is null");
                if (tryToStartApp())
                {
                    return;
                }
                tryToInstallApp(view.getContext());
            }
        }
    }

    @Override
    public void onNetworkStateChange(Context context, boolean isConnect)
    {
        // Only a wifi connection matters, and only in state 9; wifi status is read from mContext
        // rather than from the passed context.
        if (isConnect)
        {
            boolean isWifi = NetWorkUtils.isWifi(mContext);

            if (isWifi)
            {
                switch (currentState)
                {
                    case 9:
                    {
                        // download was postponed until wifi is available
                        downloadApk(streamNewsBean);
                        break;
                    }

                    default:
                    {
                        break;
                    }
                }
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent)
    {
        // Records the view size on every event but positions only on down and up, for later macro
        // replacement. Returning false leaves the event unconsumed so the click listener still
        // fires.
        mViewWidth = view.getWidth();
        mViewHeight = view.getHeight();
        switch (motionEvent.getAction())
        {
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
                break;
            default:
                break;
        }
        return false;
    }

    public void performClick()
    {
        // Runs the same click logic as a real tap on the bound layout, using whatever touch values
        // were last recorded.
        onClick(mDownloadLayout);
    }

    public void setContext(Context context)
    {
        // Replaces the context used from here on for resources, toasts, network checks, installs
        // and launches.
        this.mContext = context;
    }

    public void setState(int currentState, DownloadLayout downloadLayout)
    {
        // The state is stored before the layout check, so an unbound controller still tracks
        // progress while skipping all view updates. The given layout also becomes the bound one;
        // callers in this class pass mDownloadLayout.
        this.currentState = currentState;
        this.mDownloadLayout = downloadLayout;
        if (mDownloadLayout == null)
        {
            return;
        }
        switch (currentState)
        {
            // download
            case 0:
            {
                // Each case sets text, icon or progress bar, background and text colour together,
                // so a state change fully restyles the button whatever state came before.
                String title = mContext.getString(R.string.smart_info_page_download);
                mDownloadLayout.setText(title);
                mDownloadLayout.showDownloadIcon();
                mDownloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;
            }
            // waiting for wifi
            case 9:
            {
                String waitForWifi = mContext.getString(R.string.smart_info_page_download_wait_wifi);
                mDownloadLayout.setText(waitForWifi);
                mDownloadLayout.showDownloadIcon();
                mDownloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;
            }
            // waiting
            case 1:
            {
                String waitText = mContext.getString(R.string.smart_info_page_download_wait);
                mDownloadLayout.setText(waitText);
                mDownloadLayout.showDownloadIcon();
                mDownloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;
            }
            // downloading
            case 2:
            {
                String title = mContext.getResources().getString(R.string.smart_info_page_downloading);
                mDownloadLayout.setText(title, false);
                mDownloadLayout.showDownloadIcon();
                mDownloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;
            }
            // installing
            case 8:
            {
                String installingStr;
                installingStr = mContext.getResources().getString(R.string.smart_info_page_installing);
                mDownloadLayout.setText(installingStr);
                // Installing is the only state that shows the progress bar instead of the download
                // icon.
                mDownloadLayout.showProgressBar();
                mDownloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;
            }
            // paused, can continue
            case 3:
            {
                String continueText = mContext.getString(R.string.smart_info_page_download_continue);
                mDownloadLayout.setText(continueText);
                mDownloadLayout.showDownloadIcon();
                mDownloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_download_ripple_bg);
                mDownloadLayout.setTextColor(InfoStreamConstants.COLORE_ORANGE);
                break;
            }
            // installed, can open
            case 7:
            {
                mDownloadLayout.setText(mContext.getString(R.string.smart_info_page_download_open));
                // Open hides the left part and swaps to the launch background with white text; the
                // other states keep the orange download style.
                mDownloadLayout.hideDownloadLeftPart();
                mDownloadLayout.setBackgroundResource(R.drawable.smart_info_app_button_launch_ripple_bg);
                mDownloadLayout.setTextColor(Color.WHITE);
                break;
            }
            // Unknown codes still become currentState but leave the view as it was.
            default:
            {
                break;
            }
        }
    }

    public void unBindLayout()
    {
        // After this, posted callbacks still update currentState but no longer touch a view, until
        // setState is called with a layout.
        mDownloadLayout = null;
    }
}
