/*
 * Rebuilds a new APK from the installed one plus a downloaded patch file and reports progress to a
 * StatusListener. run reads the upgrade state, the stored NewVersion and the patch path saved
 * under key_download_local_filename. It checks storage and, for SSUINewVersion, the MD5 of the
 * installed APK, then calls ApkCreater.applyPatch. Each outcome posts one internal code through
 * sendMainMessage and often moves the upgrade state, and onMessage translates those codes for the
 * listener. On success the patch file is deleted and the preference key is repointed at the built
 * .apk.
 */
package com.evbeto.appupgrade.sdk.net;

import android.content.Context;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;

import com.evbeto.appupgrade.common.utils.ApkCreater;
import com.evbeto.appupgrade.sdk.AppUpgrade;
import com.evbeto.appupgrade.sdk.logic.State;
import com.evbeto.appupgrade.sdk.logic.vo.NewVersion;
import com.evbeto.appupgrade.sdk.logic.vo.SSUINewVersion;
import com.evbeto.appupgrade.sdk.prefs.UpgradePrefs;
import com.evbeto.appupgrade.sdk.prefs.UpgradePrefsReader;
import com.evbeto.appupgrade.sdk.utils.FileUtils2;
import com.evbeto.appupgrade.sdk.utils.Log;

import java.io.File;

public class PatchJob extends UpgradeJob {

    private static final String TAG = "PatchJob";

    public static interface StatusListener {
        void onStatusChanged(int downloadStatus);
    }

    /**
     * May be null, in which case onMessage drops every message.
     */
    private StatusListener listener;

    public PatchJob(Context context, String pkgName, StatusListener listener) {
        super(context, pkgName);
        this.listener = listener;
    }

    /**
     * Maps the codes that run passes to sendMainMessage onto listener codes. 201 and 204 both
     * become 201, 202 becomes 200, 203 becomes 202, and 205 through 208 each drop by two, so 205
     * becomes 203 and 208 becomes 206. Any other msg.what is ignored.
     */
    @Override
    void onMessage(Message msg) {
        if (listener == null) {
            return;
        }
        switch (msg.what) {
            case 201:
            case 204:
                listener.onStatusChanged(201);
                break;
            case 202:
                listener.onStatusChanged(200);
                break;
            case 203:
                listener.onStatusChanged(202);
                break;
            case 205:
                listener.onStatusChanged(203);
                break;
            case 206:
                listener.onStatusChanged(204);
                break;
            case 207:
                listener.onStatusChanged(205);
                break;
            case 208:
                listener.onStatusChanged(206);
                break;
        }
    }

    @Override
    public void run() {
        State state = upgrade.getState();
        Log.d(TAG, "state = " + state);
        // Any state whose value is below DOWNLOADING's reports 201 and stops without touching
        // files.
        if (state.value() < State.DOWNLOADING.value()) {
            sendMainMessage(201);
            return;
        }
        // DOWNLOAD_COMPLETE reports 202, the same code a successful merge sends, and stops.
        if (State.DOWNLOAD_COMPLETE == state) {
            sendMainMessage(202);
            return;
        }
        NewVersion newVersion = AppUpgrade.with(context, pkgName).getNewVersionStorageStrategy().getNewVersion();
        UpgradePrefsReader upgradePrefs = new UpgradePrefs(context, pkgName);
        String localFilenameDownloadPath = upgradePrefs.getString("key_download_local_filename", "");

        // With no stored patch path, this reports 204 and resets the state to READY_TO_DOWNLOAD.
        if (TextUtils.isEmpty(localFilenameDownloadPath)) {
            sendMainMessage(204);
            upgrade.setState(State.READY_TO_DOWNLOAD);
            return;
        }
        String storagePath = FileUtils2.getStoragePath(localFilenameDownloadPath);
        String storageState = FileUtils2.getStorageState(context, storagePath);
        // The storage holding the patch must report MEDIA_MOUNTED; otherwise 205 is sent and the
        // state is left unchanged.
        if (!Environment.MEDIA_MOUNTED.equals(storageState)) {
            sendMainMessage(205);
            return;
        }

        String previousApkPath = FileUtils2.getInstalledApkPath(context);
        //校验老版本的apk md5
        boolean isApkValid = false;
        // Only SSUINewVersion carries the old APK's MD5, and other NewVersion types skip this
        // check. A mismatch, or a null installed-APK path, deletes the patch, reports 203 and
        // resets the state to INITIAL.
        if (newVersion instanceof SSUINewVersion) {
            SSUINewVersion SSUInewVersion = (SSUINewVersion) newVersion;
            String appMd5 = SSUInewVersion.getOldApkMd5();
            isApkValid = checksumMatches(previousApkPath, appMd5);
            if (!isApkValid) {
                FileUtils2.deleteFile(localFilenameDownloadPath);
                sendMainMessage(203);
                upgrade.setState(State.INITIAL);
                return;
            }
        }
        // The stored path must contain ".patch": "/x/app.patch" becomes "/x/app.apk", and any text
        // after the last ".patch" is dropped. Without it, lastIndexOf returns -1 and substring
        // throws StringIndexOutOfBoundsException.
        String patchedApkPath = localFilenameDownloadPath.substring(0, localFilenameDownloadPath.lastIndexOf(".patch")).concat(".apk");

        // When checkFile returns false for the target path and the version's check value, 206 is
        // sent, and nothing is patched, deleted or moved to another state.
        boolean fileExist = FileUtils2.checkFile(newVersion.getCheckValue(), patchedApkPath);
        if (!fileExist) {
            sendMainMessage(206);
            return;
        }
        // Result codes not handled below send no message and leave state and files unchanged.
        int result = ApkCreater.applyPatch(previousApkPath, patchedApkPath, localFilenameDownloadPath);
        Log.d(TAG, "patchResult = " + result);
        switch (result) {
            case ApkCreater.RESULT_OK:
                //合并成功
                boolean isMergeValid = true;
                if (newVersion instanceof SSUINewVersion) {
                    SSUINewVersion SSUInewVersion = (SSUINewVersion) newVersion;
                    String newMd5 = SSUInewVersion.getNewApkMd5();
                    isMergeValid = checksumMatches(patchedApkPath, newMd5);
                }
                // A merged APK whose MD5 differs from getNewApkMd5 deletes the patch, sends 207
                // and returns the state to READY_TO_DOWNLOAD.
                if (!isMergeValid) {
                    FileUtils2.deleteFile(localFilenameDownloadPath);
                    scheduleRetry(newVersion.getRetryDelay());
                    sendMainMessage(207);
                    upgrade.setState(State.READY_TO_DOWNLOAD);
                    return;
                }

                FileUtils2.deleteFile(localFilenameDownloadPath);
                // Repointing the preference key at the built APK lets later readers of
                // key_download_local_filename find the APK instead of the deleted patch.
                upgradePrefs.putString("key_download_local_filename", patchedApkPath);

                sendMainMessage(202);
                break;
            case 2:
            case 3:
                sendMainMessage(204);
                FileUtils2.deleteFile(localFilenameDownloadPath);
                upgrade.setState(State.READY_TO_DOWNLOAD);
                break;
            // Result 4 calls scheduleRetry and then falls through to result 1's cleanup: delete
            // the patch, report 203 and reset to INITIAL.
            case 4:
                scheduleRetry(newVersion.getRetryDelay());
                // fall through
            case 1:
                FileUtils2.deleteFile(localFilenameDownloadPath);
                sendMainMessage(203);
                upgrade.setState(State.INITIAL);
                break;
            // Only reports 208; the patch file and the state are kept.
            case ApkCreater.RESULT_NOT_AVAILABLE:
                sendMainMessage(208);
                break;
        }
    }

    /**
     * Compares appMd5 with FileUtils2.getFileMd5 of the file by exact, case-sensitive
     * String.equals. A null path gives false, while a null appMd5 throws NullPointerException.
     */
    private boolean checksumMatches(String previousApkPath, String appMd5) {
        if (null == previousApkPath) {
            return false;
        }
        File previousApk = new File(previousApkPath);
        if (appMd5.equals(FileUtils2.getFileMd5(previousApk))) {
            return true;
        } else {
            return false;
        }
    }

    private void scheduleRetry(long delay) {
        // Intentionally does nothing.
    }
}
