/*
 * Runs an in-app upgrade flow as one shared instance: init stores the Activity, creates the
 * preferences and starts listening for network changes, and checVersion (main thread only, after
 * init) sends a version check whose callback decides whether to show the upgrade dialog. The check
 * result is gated by the force flag, a one-day limit, a per-version show count and whether a
 * listed app store is installed. Dialog "yes" clicks then drive a small state machine: open the
 * store, download, pause or restart, or install. Download completion tries a silent install and
 * falls back to the InstallManager or the system installer. mContext, mNewVersionInfo, myDialog,
 * mUpgradePrefs and mIsPatchFireOut are shared by all these callbacks.
 */
package com.evbeto.appupgrade.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.KeyEvent;

import androidx.core.content.FileProvider;

import com.smart.system.commonlib.analysis.DataMap;
import com.smart.system.commonlib.data.DataManager;
import com.evbeto.appupgrade.common.utils.UpgradeStatsAgent;
import com.evbeto.appupgrade.sdk.AppUpgrade;
import com.evbeto.appupgrade.sdk.IAppUpgrade;
import com.evbeto.appupgrade.sdk.IDownloadManager;
import com.evbeto.appupgrade.sdk.IVersionInfo;
import com.evbeto.appupgrade.sdk.R;
import com.evbeto.appupgrade.sdk.config.HostConfig;
import com.evbeto.appupgrade.sdk.prefs.UpgradePrefs;
import com.evbeto.appupgrade.sdk.logic.CheckManager;
import com.evbeto.appupgrade.sdk.logic.DownloadManager;
import com.evbeto.appupgrade.sdk.logic.InstallManager;
import com.evbeto.appupgrade.sdk.logic.vo.AppStoreInfo;
import com.evbeto.appupgrade.sdk.logic.vo.NewVersion;
import com.evbeto.appupgrade.sdk.utils.FileUtils2;
import com.evbeto.appupgrade.sdk.utils.Log;

import java.io.File;

/**
 * Implements NetworkStateListener so that a network drop during a download can move the dialog
 * into its error state.
 */
public class MyUpgrade implements NetworkStateListener {

    private static final String TAG = "MyUpgrade";

    /**
     * When true, it turns on extra error-level logs in needShowDilog and hasMarket; while it is
     * false those blocks never run.
     */
    public static final Boolean lOG_DEBUG = false;
    /**
     * Appended to the package name to build the FileProvider authority in normalInstallApp. It
     * must match a provider declared for this package, or getUriForFile throws.
     */
    private static final String MY_AUTHORITY = ".com.myappupgrade.sdk.provider";
    /**
     * Request code used for both install paths, the ACTION_VIEW intent and InstallManager's
     * start-activity parameters.
     */
    private static final int INSTALL_REQUEST_CODE = 1010;
    private static final String SIGN_BACK = "】";
    private static final String SIGN_FRONT = "【";

    /**
     * Created lazily on the first checVersion and reused afterwards. downloadApp and installApp
     * use it without a null check, so they rely on a check having run first.
     */
    private IAppUpgrade mAppUpgrade;

    /**
     * These four values are copied into every CheckManager request at the time checVersion runs,
     * so setter changes only affect later checks.
     */
    private boolean mIsIncUpgrade = false;
    private boolean mIsIgnore = true;
    /**
     * Set on download error 3007 and cleared by unInit. While it is true, a "yes" in CHECK or
     * DOWNLOAD_ERROR starts a new version check instead of a download.
     */
    private boolean mIsPatchFireOut = false;//补丁升级失败
    private String mChannel = "";
    private String mAbi = "";

    /**
     * Set by init and cleared by unInit; checVersion does nothing while it is false.
     */
    private boolean mInit;
    /**
     * This is the Activity given to init. finish() on a forced "no" and installApp's
     * start-activity parameters both cast it back to Activity.
     */
    private Context mContext;
    private IDownloadManager mDownloadManager = null;
    /**
     * Replaced each time showUpgradeDialog runs and null until the first dialog. Every state or
     * message change goes through the null-checking updateDialog and updateDialogErrorMsg.
     */
    private UpgradeDialog myDialog;

    /**
     * Captured in the check callback. Download, install and stats code read it afterwards for the
     * download URL and the APK path.
     */
    private IVersionInfo mNewVersionInfo;
    /**
     * Created in init, so setSecret, getSecret and the dialog throttling all need init to have run
     * first.
     */
    private UpgradePrefs mUpgradePrefs;

    /**
     * Preference key for the time the last non-forced dialog was shown, in milliseconds.
     */
    public static final String LAST_SHOW_UPGRADE_TIME = "last_show_upgrade_time";
    /**
     * Preference key for the version id whose show count is being tracked. When this id changes,
     * the count under the next key is reset.
     */
    public static final String NEWVERSION_ID = "NEWVERSION_ID";
    public static final String NEWVERSION_ID_SHOWED_TIMES = "NEWVERSION_ID_SHOWED_TIMES";
    public static final String SECRET = "SECRET";

    /**
     * Private constructor. It is used only by the holder below, whose class initialisation creates
     * the single instance lazily and thread-safely on the first getInstance call.
     */
    private MyUpgrade() {

    }


    private static class SingletonHolder {
        private static final MyUpgrade INSTANCE = new MyUpgrade();
    }

    public static MyUpgrade getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Stored in the per-package preferences under SECRET. getSecret returns "" when nothing has
     * been stored.
     */
    public void setSecret(String value) {
        mUpgradePrefs.putString(SECRET, value);
    }

    public String getSecret() {
        return mUpgradePrefs.getString(SECRET, "");
    }

    //注册广播
    private void registerReceiver(Context context) {
        // The application context is registered so the receiver does not hold the Activity. Any
        // exception is only logged, so init carries on without network updates.
        try {
            NetworkReceiverManager receiverManager = NetworkReceiverManager.getInstance();
            Context appContext = context.getApplicationContext();
            receiverManager.register(appContext);
        } catch (Exception e) {
            Log.d(TAG, "register receiver error:" + e);
        }
    }

    /**
     * Unregisters through the application context so that it matches the registration done in
     * registerReceiver.
     */
    private void unregisterReceiver(Context context) {
        try {
            NetworkReceiverManager receiverManager = NetworkReceiverManager.getInstance();
            Context appContext = context.getApplicationContext();
            receiverManager.unregister(appContext);
        } catch (Exception e) {
            Log.d(TAG, "unregister receiver error:" + e);
        }
    }


    /**
     * Must run before checVersion, setSecret or getSecret. The listener is added before the
     * receiver is registered, so the first broadcast already reaches this instance.
     */
    public void init(final Activity context) {
        mInit = true;
        mContext = context;
        mUpgradePrefs = new UpgradePrefs(context, context.getPackageName());
        NetworkReceiverManager.getInstance().addListeners(this);
        registerReceiver(context);
    }

    /**
     * With false, only the flags are reset and the receiver stays registered. With true and a null
     * mContext, it returns before mIsPatchFireOut and mInit are reset.
     */
    public void unInit(boolean unRegisterListener) {
        Log.d(TAG, "unInit -> cancelNetListener= " + unRegisterListener);
        if (unRegisterListener) {
            NetworkReceiverManager.getInstance().removeListener(this);
            if (mContext == null) {
                return;
            }
            unregisterReceiver(mContext);
        }
        mIsPatchFireOut = false;
        mInit = false;
    }

    /**
     * Reports true only for the back key while a dialog exists and is showing, so the host's own
     * dispatchKeyEvent can use the result to decide whether to consume the key. Every other key
     * returns false.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        if ((myDialog != null) && (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            boolean showing = myDialog.isShowing();
            Log.d(TAG, "dispatchKeyEvent ret= " + showing);
            return showing;
        }
        return false;
    }

    //标志位设置
    public void setIsIgnore(boolean isIgnore) {
        // Defaults to true and is passed to the check request as its ignore flag.
        mIsIgnore = isIgnore;
    }

    public void setIsIncUpgrade(boolean isIncUpgrade) {
        mIsIncUpgrade = isIncUpgrade;
    }

    public void setChannel(String channel) {
        mChannel = channel;
    }

    public void setAbi(String abi) {
        mAbi = abi;
    }

    //用于检测完成时回调
    public OnCheckListener onCheckListener;

    /**
     * Called on every check result before any dialog logic, including results with no new version.
     */
    public interface OnCheckListener {
        public void onCheckResult(boolean newVersion);
    }

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }


    //检测完成回调
    private CheckManager.CheckCallBack mCheckCallBack = new CheckManager.CheckCallBack() {

        // Stops early on no new version, a missing core object or missing version info. It then
        // tries the fire-out shortcut and the store-only rule. A forced version shows the dialog
        // at once, and a non-forced one must pass the one-day limit and the show count first.
        @Override
        public void onResult(boolean newVer) {
            // 检测结果
            //如果有，弹框
            if (onCheckListener != null) {
                onCheckListener.onCheckResult(newVer);
            }

            if (!newVer) {
                Log.d(TAG, "Check no new version");
                return;
            }

            if (mAppUpgrade == null) {
                Log.d(TAG, "Check my upgrade null");
                return;
            }
            //更新本地变量  供最后安装时使用
            mNewVersionInfo = mAppUpgrade.getVersionInfo();
            // The version info is stored before anything else so that the later download and
            // install steps use this check's version.
            if (mNewVersionInfo == null) {
                Log.d(TAG, "Check version info null");
                return;
            }

            //检查下fireout
            if (dispatchFireOutEvent()) {
                Log.d(TAG, "dispatchFireOutEvent ->");
                return;
            }

            //是不是有市的弹框，再根据showcount来判断
            //需要这里弹框
            NewVersion ver = AppUpgrade.with(mContext, "").getNewVersionStorageStrategy().getNewVersion();
            // hasMarket also sets appstoreName as a side effect, and that value is passed on as
            // upgradeWay.
            String pkg = hasMarket(ver);
            Log.d("UpgradeDebug", "mNewVersionInfo.getNewVersion().getAppstoreList():" + mNewVersionInfo.getNewVersion().getAppstoreList());
            Log.d("UpgradeDebug", "marketPkg:" + pkg);
            // An upgrade method of 1 is labelled "appStore" in the stats. Such a version shows
            // nothing unless one of its listed store packages is installed.
            if (ver.getUpgradeMethod() == 1 && pkg == null) {
                Log.d(TAG, "dispatchFireOutEvent ->");
                return;
            }

            //如果升级版本发生变化  更新保存idtime为0
            setNewVersionId(mNewVersionInfo.getNewVersion().get().getVersionId(), mNewVersionInfo.getNewVersion().get().getShowCount());
            Log.d("UpgradeDebug", "mNewVersionInfo.getNewVersion().get().isForce():" + mNewVersionInfo.getNewVersion().get().isForce());
            // Forced upgrades skip both the one-day limit and the show count, so they show on
            // every check.
            if (mNewVersionInfo.getNewVersion().get().isForce()) {
                //强制升级
                State state = AppUpgradeHelper.checkState(mContext, mNewVersionInfo);
                showUpgradeDialog(mNewVersionInfo, state, pkg, appstoreName);
            } else {
                // The default of 0 lets the very first non-forced check pass the one-day limit.
                long lastTime = mUpgradePrefs.getLong(LAST_SHOW_UPGRADE_TIME, 0L);
                long curTime = System.currentTimeMillis();
                Log.d("UpgradeDebug", "attemptCheckUpgrade lastTime:" + lastTime + ", curTime:" + curTime + ", aliveDays:" + DataManager.getAliveDaysModel().getAliveDays());
                // Example: last shown at 09:00 and checked at 21:00 the same day gives 12 hours,
                // which is under one day, so nothing is shown. Math.abs also blocks a clock moved
                // back by less than a day.
                if (Math.abs(curTime - lastTime) < DateUtils.DAY_IN_MILLIS) {
                    return;
                }
                //非强制升级
                if (needShowDilog(mNewVersionInfo.getNewVersion().get().getShowCount())) {
                    State state = AppUpgradeHelper.checkState(mContext, mNewVersionInfo);
                    showUpgradeDialog(mNewVersionInfo, state, pkg, appstoreName);
                    // The time is saved only after a dialog was actually shown. Once the show
                    // count is used up, later checks keep reaching needShowDilog.
                    mUpgradePrefs.putLong(LAST_SHOW_UPGRADE_TIME, curTime);
                }
            }


        }

        // A check error only changes an already existing dialog to DOWNLOAD_ERROR and never
        // creates one.
        @Override
        public void onError(int errorCode) {
            Log.d(TAG, "onError errorCode = " + errorCode);
            //show dialog
            updateDialog(State.DOWNLOAD_ERROR);
        }
    };


    /**
     * One instance serves every download, so its last progress value carries over between
     * downloads.
     */
    private MyDownloadCallBack mDownloadCallBack = new MyDownloadCallBack();

    /**
     * Keeps the name from the last successful hasMarket match and is empty until a store is found.
     */
    private String appstoreName = "";

    /**
     * Increments the stored count as a side effect whenever it returns true. With showCount 3,
     * counts 0, 1 and 2 return true and 3 returns false, and a showCount of 0 never shows.
     */
    private boolean needShowDilog(int showCount) {
        int showedTimes = mUpgradePrefs.getInt(NEWVERSION_ID_SHOWED_TIMES, 0);
        if (lOG_DEBUG) {
            Log.e("UpgradeDebug", "showedTimes:" + showedTimes);
        }
        if (showedTimes < showCount) {
            mUpgradePrefs.putInt(NEWVERSION_ID_SHOWED_TIMES, showedTimes + 1);
            return true;
        }
        return false;
    }

    //新版本id变化时，清除ShowedTimes
    private void setNewVersionId(int lastNewVersionId, int lastNewVersionShowcount) {
        // The stored id defaults to 0. Only a different id replaces it and resets the shown count,
        // so checking the same version again keeps its count.
        int versionId = mUpgradePrefs.getInt(NEWVERSION_ID, 0);
        if (versionId != lastNewVersionId) {
            mUpgradePrefs.putInt(NEWVERSION_ID, lastNewVersionId);
            mUpgradePrefs.putInt(NEWVERSION_ID_SHOWED_TIMES, 0);
        }

    }

    private class MyDownloadCallBack implements DownloadManager.DownloadCallBack {

        /**
         * Starts at -1 so that a first report of 0% still reaches the dialog.
         */
        private int mProgress = -1;//进度

        @Override
        public void onEvent(DownloadManager.EventType eventType) {
            Log.d(TAG, "Download EventType= " + eventType);
            // Only DOWNLOAD_COMPLETE is acted on; other event types are just logged.
            if (eventType == DownloadManager.EventType.DOWNLOAD_COMPLETE) {
                //下载完成 开始安装
                //update dialog
                try {
                    // Stats failures are swallowed so that reporting can never stop the install
                    // step below.
                    DataMap dataMap = DataMap.obtain();
                    dataMap.putString("downloadUrl", mNewVersionInfo.getNewVersion().get().getDownloadUrl());
                    dataMap.putString("downloadState", "downloadSuccess");
                    UpgradeStatsAgent.onEvent(mContext, "upgrade_download", dataMap);
                } catch (Exception e) {

                }
                // The dialog enters INSTALL before silentInstallApp, which may move it on to
                // INSTALL_ERROR or dismiss it.
                updateDialog(State.INSTALL);
                //静默安装

                silentInstallApp();
            }
        }

        @Override
        public void onDownloading(int max, int progress) {
            // Example: progress 512 of max 2048 gives 0.25 × 100 = 25. With a max of 0 the float
            // division gives NaN or infinity, which the cast turns into 0 or Integer.MAX_VALUE
            // without throwing.
            int curProgress = (int) (((float) progress / max) * 100);
            // The dialog is updated only when the whole-number percentage changes.
            if (curProgress != mProgress) {
                Log.d(TAG, "onDownload progress= " + curProgress);
                //show dialog progress bar
                if (myDialog != null) {
                    myDialog.updateProgress(curProgress);
                }
            }
            mProgress = curProgress;
        }

        @Override
        public void onError(int errorCode) {
            Log.d(TAG, "Download errorCode = " + errorCode);
            // "fileDamage" stays as the reported message for 3003, 3006 and 3007. Code 3005
            // reports "networkProblem", 3001 reports "others" and any other code reports an empty
            // string.
            String errorMsg = "fileDamage";
            if (errorCode == 3005) {
                //请检查网络连接
                AppUpgradeHelper.showToast(mContext, R.string.update_check_net);
                updateDialogErrorMsg("升级失败，请检测网络连接");
                updateDialog(State.DOWNLOAD_ERROR);
                errorMsg = "networkProblem";
            } else if (errorCode == 3007) {
                //文件损坏，请点击“确认”按钮重新下载并安装更新
                AppUpgradeHelper.showToast(mContext, R.string.update_download_error);
                updateDialog(State.DOWNLOAD_ERROR);
                // Code 3007 marks a fire-out, saves the version id and resets the state. The next
                // "yes" in DOWNLOAD_ERROR then runs a new check instead of downloading.
                MyUpgrade.this.mIsPatchFireOut = true;
                updateDialogErrorMsg("文件损坏，请重新下载并安装更新");
                AppUpgradeHelper.saveFireOutId(mContext, mNewVersionInfo);
                AppUpgradeHelper.resetState(mContext);
            } else if (errorCode == 3003) {
                //文件损坏，请点击“确认”按钮重新下载并安装更新
                AppUpgradeHelper.showToast(mContext, R.string.update_download_error);
                updateDialogErrorMsg("文件损坏，请重新下载并安装更新");
                updateDialog(State.DOWNLOAD_ERROR);
            } else if (errorCode == 3006) {
                //文件损坏，请点击“确认”按钮重新下载并安装更新
                AppUpgradeHelper.showToast(mContext, R.string.update_download_error);
                updateDialogErrorMsg("文件损坏，请重新下载并安装更新");
                updateDialog(State.DOWNLOAD_ERROR);
            } else if (errorCode == 3001) {
                // Code 3001 resets the state and returns the dialog to CHECK, so the next "yes"
                // starts the flow over.
                AppUpgradeHelper.resetState(mContext);
                updateDialog(State.CHECK);
                errorMsg = "others";
            } else {
                errorMsg = "";
            }
            // A downloadFailed event is sent for every error code, including the ones with no
            // dialog change.
            try {
                DataMap dataMap = DataMap.obtain();
                dataMap.putString("downloadUrl", mNewVersionInfo.getNewVersion().get().getDownloadUrl());
                dataMap.putString("downloadState", "downloadFailed");
                dataMap.putInt("errorCode", errorCode);
                dataMap.putString("errorMessage", errorMsg);
                UpgradeStatsAgent.onEvent(mContext, "upgrade_download", dataMap);
            } catch (Exception e) {

            }

        }
    }

    //安装完成回调
    private InstallManager.InstallCallBack mInstallCallBack = new InstallManager.InstallCallBack() {
        // Logs the result and sends an upgrade_install stats event; failures while building or
        // sending the event are swallowed.
        @Override
        public void onResult(boolean isSuccess) {
            Log.d(TAG, "Install onResult = " + isSuccess);
            //上报结果
            try {
                DataMap dataMap = DataMap.obtain();
                dataMap.putString("downloadUrl", mNewVersionInfo.getNewVersion().get().getDownloadUrl());
                dataMap.putString("installState", "installSuccess");
                dataMap.putString("packageName", mContext.getPackageName());
                UpgradeStatsAgent.onEvent(mContext, "upgrade_install", dataMap);
            } catch (Exception e) {

            }
        }

        @Override
        public void onError(int errorCode) {
            Log.d(TAG, "Install errorCode = " + errorCode);
            // Codes 4002 and 4004 fall back to the system package installer through an ACTION_VIEW
            // intent.
            if (errorCode == 4002
                    || errorCode == 4004) {
                normalInstallApp();
            } else if (errorCode == 4003) {
                // Code 4003 only resets the stored state, without any dialog change. Codes 4005
                // and 4006 are ignored, and any code not handled here is reported as
                // installFailed.
                AppUpgradeHelper.resetState(mContext);
            } else if (errorCode == 4007) {
                //空间不足
                AppUpgradeHelper.showToast(mContext, R.string.update_install_space);
                updateDialogErrorMsg("升级失败，请清理存储空间");
            } else if (errorCode == 4006) {
                //不处理
            } else if (errorCode == 4005) {
                //不处理
            } else {
                //其他异常 上报后台
                try {
                    DataMap dataMap = DataMap.obtain();
                    dataMap.putString("downloadUrl", mNewVersionInfo.getNewVersion().get().getDownloadUrl());
                    dataMap.putString("installState", "installFailed");
                    dataMap.putInt("errorCode", errorCode);
                    dataMap.putString("packageName", mContext.getPackageName());
                    dataMap.putString("errorMessage", "");
                    UpgradeStatsAgent.onEvent(mContext, "upgrade_install", dataMap);
                } catch (Exception e) {

                }
            }

        }
    };

    /**
     * Returns true and starts a download straight away only when isNeedShowDialog is false. That
     * happens after a fire-out recheck while the old dialog is still showing, so the open dialog
     * is reused and the caller stops.
     */
    private boolean dispatchFireOutEvent() {
        boolean ret = false;
        //有补丁失败的消息  没有显示dialig的
        if (isNeedShowDialog()) {
            ret = false;
        } else {
            Log.d(TAG, "download apk directly ->");
            updateDialog(State.DOWNLOAD);
            downloadApp();
            ret = true;
        }
        return ret;
    }

    /**
     * Returns false only when a dialog exists, is showing and mIsPatchFireOut is set; in every
     * other case it returns true.
     */
    private boolean isNeedShowDialog() {
        boolean ret = true;
        if (myDialog == null || !myDialog.isShowing() || !mIsPatchFireOut) {
            ret = true;
        } else {
            ret = false;
        }
        return ret;
    }

    private void updateDialog(State state) {
        if (myDialog != null) {
            myDialog.setState(state);
        }
    }


    private void updateDialogErrorMsg(String state) {
        if (myDialog != null) {
            myDialog.setErrorMsg(state);
        }
    }

    /**
     * Returns without showing anything for State.ERROR. Otherwise it counts the impression, builds
     * a new dialog and wires the "yes" and "no" listeners. A non-null pkg means the store route,
     * and upgradeWay carries the matched store name.
     */
    private void showUpgradeDialog(IVersionInfo info, State state, String pkg, String upgradeWay) {
        Log.d(TAG, "showUpgradeDialog -> state= " + state);
        if (state == State.ERROR) {
            Log.d(TAG, "state error return");
            return;
        }
        // A lifetime counter of dialogs shown, kept under its own preference key and sent with the
        // impression event.
        int dialogCount = mUpgradePrefs.getInt("upgrade_dialog_exp", 0);
        dialogCount++;
        mUpgradePrefs.putInt("upgrade_dialog_exp", dialogCount);

        try {
            DataMap dataMap = DataMap.obtain();
            dataMap.putString("um", info.getNewVersion().get().isForce() ? "mandatory" : "regular");
            dataMap.putString("upgradeMethod", info.getNewVersion().get().getUpgradeMethod() == 1 ? "appStore" : "appStoreOrUrl");
            dataMap.putInt("dialogCount ", dialogCount);
            UpgradeStatsAgent.onEvent(mContext, "upgrade_dialog_exp", dataMap);
        } catch (Exception e) {

        }

        // The field now points to the new dialog, so every later state update goes to this one.
        myDialog = new UpgradeDialog(mContext, R.style.MyDialog, state);
        setMyTitle(info);
        setMyMessage(info);
        setNeedShowNo(info);

        //yes click
        myDialog.setYesClickListener(null, new UpgradeDialog.YesClickListener() {
            // Sends the click stats for the current state inside a try, so a stats failure cannot
            // stop handleYesClick.
            @Override
            public void onYesOnclick(State state) {
                Log.d(TAG, "onYesOnclick -> state= " + state);
                try {

                    // dataMap is declared in the CHECK case, but Java gives a switch one scope, so
                    // the later cases reuse the variable with a fresh obtain().
                    switch (state) {
                        case CHECK:
                            DataMap dataMap = DataMap.obtain();
                            dataMap.putString("um", info.getNewVersion().get().isForce() ? "mandatory" : "regular");
                            dataMap.putString("action", "upgradeNow ");
                            dataMap.putString("upgradeType", pkg != null ? "upgradeAppStore" : "upgradeDownloadUrl");
                            UpgradeStatsAgent.onEvent(mContext, "upgrade_dialog_click", dataMap);
                            break;

                        case DOWNLOAD_ERROR:
                            dataMap = DataMap.obtain();
                            dataMap.putString("um", info.getNewVersion().get().isForce() ? "mandatory" : "regular");
                            dataMap.putString("action", "clickAgain");
                            dataMap.putString("upgradeType", pkg != null ? "upgradeAppStore" : "upgradeDownloadUrl");
                            UpgradeStatsAgent.onEvent(mContext, "upgrade_dialog_click", dataMap);
                            break;

                        case DOWNLOAD:
                            dataMap = DataMap.obtain();
                            dataMap.putString("um", info.getNewVersion().get().isForce() ? "mandatory" : "regular");
                            dataMap.putString("action", "downloadBackground");
                            dataMap.putString("upgradeType", pkg != null ? "upgradeAppStore" : "upgradeDownloadUrl");
                            UpgradeStatsAgent.onEvent(mContext, "upgrade_dialog_click", dataMap);

                            break;
                        case PAUSE:
                            break;

                        case INSTALL:
                            break;

                        case INSTALL_ERROR:
                            dataMap = DataMap.obtain();
                            dataMap.putString("um", info.getNewVersion().get().isForce() ? "mandatory" : "regular");
                            dataMap.putString("action", "manualInstall");
                            dataMap.putString("upgradeType", pkg != null ? "upgradeAppStore" : "upgradeDownloadUrl");
                            UpgradeStatsAgent.onEvent(mContext, "upgrade_dialog_click", dataMap);

                            break;

                        default:
                            Log.d(TAG, "state error");
                            break;
                    }
                } catch (Exception e) {

                }

                handleYesClick(state, pkg, upgradeWay);
            }
        });

        //取消
        myDialog.setNoClickListener(info, new UpgradeDialog.NoClickListener() {
            // Forced versions finish the host Activity, which relies on mContext being the
            // Activity from init. Non-forced versions only dismiss the dialog.
            @Override
            public void onNoClick() {
                Log.d(TAG, "onNoClick ->");
                try {
                    DataMap dataMap = DataMap.obtain();
                    dataMap.putString("um", info.getNewVersion().get().isForce() ? "mandatory" : "regular");
                    dataMap.putString("action", info.getNewVersion().get().isForce() ? "exitApp" : "later");
                    dataMap.putString("upgradeType", pkg == null ? "upgradeDownloadUrl" : "upgradeAppStore");
                    UpgradeStatsAgent.onEvent(mContext, "upgrade_dialog_click", dataMap);
                } catch (Exception e) {

                }

                if (info.getNewVersion().get().isForce()) {
                    //取消 退出强制更新
                    ((Activity) mContext).finish();
                } else {
                    dismissDialog();
                }
            }
        });

        myDialog.show();

    }


    /**
     * Example: a version number of "2.3.1" gives the title "v2.3.1".
     */
    private void setMyTitle(IVersionInfo info) {
        if (myDialog == null) {
            return;
        }
        final String prefix = "v";
        String ver = info.getNewVersion().getNewVersionNum();
        String title = prefix + ver;
        myDialog.setTitle(title);
    }

    private void setMyMessage(IVersionInfo info) {
        if (myDialog == null) {
            return;
        }
        String msg = info.getNewVersion().getReleaseNote();
        myDialog.setMessage(msg);
    }

    /**
     * In force mode the "no" button is hidden, so the back key and the "yes" button are the only
     * ways to react.
     */
    private void setNeedShowNo(IVersionInfo info) {
        if (myDialog == null) {
            return;
        }
        boolean isForce = info.getNewVersion().isForceMode();
        Log.d(TAG, "isForceMode= " + isForce);
        myDialog.setNoButtonVisible(!isForce);
    }


    /**
     * Sends a downloadStart event and then starts the download through mAppUpgrade. The returned
     * manager is kept so that pause and restart can act on this download.
     */
    private void downloadApp() {
        //开启下载
        try {
            DataMap dataMap = DataMap.obtain();
            dataMap.putString("downloadUrl", mNewVersionInfo.getNewVersion().get().getDownloadUrl());
            dataMap.putString("downloadState", "downloadStart");
            UpgradeStatsAgent.onEvent(mContext, "upgrade_download", dataMap);
        } catch (Exception e) {

        }
        Log.d(TAG, "downloadApp ->");
        String localDirectory = AppUpgradeHelper.getDownloadPath(mContext);
        Log.d(TAG, "downloadPath= " + localDirectory);

        //下载
        DownloadManager.Request request = new DownloadManager.Request();
        request.setLocalDirectory(localDirectory);
        // A file that fails verification is deleted, so a retry downloads it fresh instead of
        // reusing a bad APK.
        request.setDeleFileOnVerifyError(true);
        request.setNetType(3);
        request.setCallBack(mDownloadCallBack);
        mDownloadManager = mAppUpgrade.downloadApk(request);

    }

    /**
     * Opens the system package installer on the downloaded APK. Any exception is only printed, so
     * the dialog keeps its current state.
     */
    private void normalInstallApp() {
        Log.d(TAG, "normalInstallApp ->");
        try {
            String apkPath = AppUpgradeHelper.getDownloadFilePath(mContext, mNewVersionInfo);
            Log.d(TAG, "normalInstallApp apkPath= " + apkPath);
            File file = new File(apkPath);
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri fileUri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                String packageName = mContext.getPackageName();
                String authority = packageName + MY_AUTHORITY;
                fileUri = FileProvider.getUriForFile(mContext, authority, file);
            } else {
                fileUri = Uri.fromFile(file);
            }
            installIntent.setDataAndType(fileUri,
                    "application/vnd.android.package-archive");

            // startActivityForResult is used when the context is an Activity, with the shared
            // install request code.
            if (mContext instanceof Activity) {
                ((Activity) mContext).startActivityForResult(installIntent, INSTALL_REQUEST_CODE);
            } else {
                mContext.startActivity(installIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Falls back to installApp(false) with the dialog in INSTALL_ERROR when silent install is
     * unsupported, fails or throws. Success only dismisses the dialog.
     */
    private void silentInstallApp() {
        //升级静默安装  并有弹框

        String apkPath = AppUpgradeHelper.getDownloadFilePath(mContext, mNewVersionInfo);
        Log.d(TAG, "silentInstallApp apkPath= " + apkPath);
        if (!AppUpgradeHelper.isSilentInstallSupported()) {
            Log.d(TAG, "silentInstallApp manual ->");
            //不支持 静默安装 手动安装
            updateDialog(State.INSTALL_ERROR);
            updateDialogErrorMsg("请手动安装");
            installApp(false);
            return;
        }
        try {
            //静默安装
            AppUpgradeHelper.showToast(mContext, R.string.update_installing);
            SilentInstaller.installPackage(mContext, apkPath, new SilentInstaller.InstallCallback() {
                @Override
                public void onPackageInstalled(String packageName, int returnCode) {
                    // Only return code 1 counts as success; any other code takes the
                    // manual-install fallback.
                    if (returnCode == 1) {
                        Log.d(TAG, "Silent Install Success");
                        //update dialog
                        dismissDialog();
                    } else {
                        Log.d(TAG, "Silent Install Failed");
                        updateDialog(State.INSTALL_ERROR);
                        installApp(false);
                    }
                }
            });
        } catch (Exception e) {
            // An exception is handled the same way as a failed return code.
            e.printStackTrace();
            Log.d(TAG, "Silent Exception Install Failed");
            updateDialog(State.INSTALL_ERROR);
            installApp(false);
        }
    }

    /**
     * Every call in this class passes false, so the request always gets start-activity parameters
     * and the cast needs mContext to be an Activity.
     */
    private void installApp(boolean isSilent) {
        try {
            DataMap dataMap = DataMap.obtain();
            dataMap.putString("downloadUrl", mNewVersionInfo.getNewVersion().get().getDownloadUrl());
            dataMap.putString("installState", "installStart");
            dataMap.putString("packageName", mContext.getPackageName());
            UpgradeStatsAgent.onEvent(mContext, "upgrade_install", dataMap);
        } catch (Exception e) {

        }
        Log.d(TAG, "installApp -> ");

        //安装
        InstallManager.Request request = new InstallManager.Request();
        request.setCallBack(mInstallCallBack);
        if (isSilent) {
            request.setInstallShield(true);
        } else {
            request.setStartActivityParams((Activity) mContext, INSTALL_REQUEST_CODE);
        }
        mAppUpgrade.installApk(request);
    }

    /**
     * Does nothing before the first downloadApp, because no manager handle exists yet.
     */
    private void pauseDownload() {
        Log.d(TAG, "pause -> " + (mDownloadManager != null));
        if (mDownloadManager != null) {
            mDownloadManager.pause();
        }
    }

    /**
     * Resumes the download held from the last downloadApp, and does nothing if none has been
     * started.
     */
    private void restartDownload() {
        Log.d(TAG, "restart -> " + (mDownloadManager != null));
        if (mDownloadManager != null) {
            mDownloadManager.restart();
        }
    }

    /**
     * Acts on the state the dialog reports. CHECK and DOWNLOAD_ERROR open the store or start a
     * download, DOWNLOAD pauses and hides the dialog, PAUSE resumes, and both install states start
     * a manual install.
     */
    private void handleYesClick(State state, String marketPkg, String upgradeWay) {
        Log.d(TAG, "handleYesClick -> state= " + state);
        switch (state) {
            case CHECK:
            case DOWNLOAD_ERROR:
                // When a listed store is installed, its details page for this package is opened,
                // targeted at that store package.
                if (marketPkg != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // A different details path is used when upgradeWay or the store package
                    // matches the name checked here.
                    if ("xiaomi".equalsIgnoreCase(upgradeWay)
                            || marketPkg.contains("xiaomi")) {
                        intent.setData(Uri.parse("market://details/detailmini?id=" + mContext.getPackageName()));
                    } else {
                        intent.setData(Uri.parse("market://details?id=" + mContext.getPackageName()));
                    }
                    intent.setPackage(marketPkg);
                    mContext.startActivity(intent);
                } else {
                    //1.更新状态 2.去下载  3.去校验
                    updateDialog(State.DOWNLOAD);//这里是乐观的提前  按下就更新 不做判断
                    if (mIsPatchFireOut) {
                        Log.d(TAG, "click check again");
                        //fireout件处理时，再检查一次，提前避免循环多次处理
                        checVersion();
                    } else {
                        downloadApp();
                    }
                }
                break;

            // The state is set to PAUSE before dismissing, so the kept dialog object still reports
            // PAUSE afterwards.
            case DOWNLOAD:
                updateDialog(State.PAUSE);
                pauseDownload();
                dismissDialog();
                break;

            case PAUSE:
                updateDialog(State.DOWNLOAD);
                restartDownload();
                break;

            case INSTALL:
                //安装
                installApp(false);
                break;

            case INSTALL_ERROR:
                //因为有可能时第一次安装 手动安装  点击只是手动状态保存  没有开始安装
                installApp(false);
                break;

            default:
                Log.d(TAG, "state error");
                break;
        }
    }

    /**
     * Only hides the dialog. myDialog keeps the object and its state, so download and network
     * callbacks can still update it.
     */
    private void dismissDialog() {
        if (myDialog != null) {
            //dialog消失  保留状态
            myDialog.dismiss();
        }
    }

    private void exitApp() {
        Log.d(TAG, "exitApp ->");
        System.exit(0);
    }

    //服务器连接检查
    public void checVersion() {
        // Silently returns before init or when called off the main thread. Otherwise it creates
        // the core object once and sends a check whose result arrives in mCheckCallBack.
        Log.d(TAG, "checVersion -> start");
        if (!mInit) {
            Log.d(TAG, "checVersion -> not init");
            return;
        }
        //主线程检测
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Log.d(TAG, "checVersion -> not main thread");
            return;
        }
        //实例化核心类
        if (mAppUpgrade == null) {
            // Created only once, with the host package name, and reused by later checks, downloads
            // and installs.
            mAppUpgrade = AppUpgrade.with(mContext, mContext.getPackageName());
            Log.d(TAG, "checVersion -> pkg= " + mContext.getPackageName());
        }

        //检测版本
        CheckManager.Request checkRequest = new CheckManager.Request();
        checkRequest.setIncUpgrade(mIsIncUpgrade)
                .setChannel(mChannel)
                .setAbi(mAbi)
                .setIgnore(mIsIgnore)
                .setCallBack(mCheckCallBack);
        mAppUpgrade.checkAppVersion(checkRequest);
        Log.d(TAG, "checVersion -> end");
    }


    /**
     * Writes a static HostConfig field, so it affects every later request; set it before
     * checVersion.
     */
    public void setHostDomain(String url) {
        HostConfig.hostDomain = url;
    }

    public void setHostDomainTest(String url) {
        HostConfig.hostDomainTest = url;
    }


    /**
     * Returns the first installed package, going in store-list order and then package order, and
     * records that store's name in appstoreName. It returns null when nothing matches, including
     * for an empty list.
     */
    private String hasMarket(NewVersion ver) {
        if (lOG_DEBUG) {
            Log.e("UpgradeDebug", "versionInfo.get().getAppstoreList():" + ver.getAppStoreList());
        }
        for (AppStoreInfo info : ver.getAppStoreList()) {
            for (String pkg : info.getPackageNames()) {
                if (FileUtils2.isAppInstalled(mContext, pkg)) {
                    appstoreName = info.getName();
                    return pkg;
                }
            }
        }
        return null;
    }

    /**
     * Does nothing until a dialog exists and reacts only while it is in DOWNLOAD. A reconnect sets
     * DOWNLOAD again, and a disconnect switches it to DOWNLOAD_ERROR with the network message.
     */
    @Override
    public void onNetworkStateChange(Context context, boolean isNetAvailable) {
        Log.d(TAG, "networkState= " + isNetAvailable);
        if (myDialog == null) {
            Log.d(TAG, "dialog null return.");
            return;
        }
        State curState = myDialog.getState();
        Log.d(TAG, "curState= " + curState);
        if (isNetAvailable) {
            //连接成功
            if (curState != State.DOWNLOAD) {
                return;
            }
            MyUpgrade.this.updateDialog(State.DOWNLOAD);
        } else {
            //断开连接
            if (curState == State.DOWNLOAD) {
                //下载过程中断开
                MyUpgrade.this.updateDialog(State.DOWNLOAD_ERROR);
                updateDialogErrorMsg("升级失败，请检测网络连接");
            }
        }
    }
}
