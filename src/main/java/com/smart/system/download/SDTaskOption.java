/*
 * Carries the settings for one download request: where the file comes from and where it is saved,
 * how the system DownloadManager should show it, and which follow-up steps apply (MD5 check,
 * silent or normal install, stats, monitor links, callbacks). The public constructor fills every
 * field from the URL and the silent-install flag; callers then adjust single values with the
 * setters before passing the object to SmartDownload.startTask. The protected no-argument
 * constructor leaves all fields at Java defaults and is the one SDTaskStatus, which extends this
 * class, gets implicitly. Most string setters turn null into an empty string.
 */
package com.smart.system.download;

import android.app.DownloadManager;

import com.smart.system.download.internal.SDUtil;

public class SDTaskOption {
    protected String url;
    protected String path;
    protected String fileName;
    protected boolean isPrivatePath;
    protected boolean allowScanning;
    protected boolean visibleInDownloadsUi;
    protected boolean allowedOverMetered;
    /**
     * A DownloadManager.Request VISIBILITY_* value; the public constructor picks
     * VISIBILITY_VISIBLE_NOTIFY_COMPLETED, which shows the notification while running and keeps it
     * after completion.
     */
    protected int notificationVisibility;
    protected String title;
    protected String mimeType;
    /**
     * One of the SmartDownload CONTROL_* codes, starting at CONTROL_NONE (0); SmartDownload's
     * pause, resume, restart, remove and extra-work calls rewrite the stored value of this column.
     */
    protected int downloadControl;
    protected boolean isNeedCheckMd5;
    protected String md5;
    protected String apkPackageName;
    protected boolean isNeedSilentInstall;
    protected boolean isNeedNormalInstall;
    protected boolean deleteAfterInstall;
    protected boolean isNeedToast;
    protected boolean isNeedStats;
    protected boolean isNeedMonitor;
    /**
     * SmartDownload.startTask overwrites this with whether a callback object was supplied, so a
     * value set here by the caller does not survive that call.
     */
    protected boolean isNeedCallback;
    protected String callerParams1;
    protected String callerParams2;
    protected String callerParams3;
    protected String callerParams4;
    protected String downloadStartMonitors;
    protected String downloadSuccessMonitors;
    protected String installStartMonitors;
    protected String installSuccessMonitors;
    protected String statsTag;

    /**
     * Leaves strings null, booleans false and ints 0, with none of the URL-derived defaults, so
     * whoever builds an object this way must set every value it relies on.
     */
    protected SDTaskOption() {
    }

    public SDTaskOption(String url, boolean isNeedSilentInstall) {
        this.url = url;
        path = "Download";
        // Derived once from the URL by SDUtil; a later setUrl does not recompute it.
        fileName = SDUtil.constructValidFileNameByUrl(url);
        isPrivatePath = false;
        allowScanning = true;
        visibleInDownloadsUi = true;
        allowedOverMetered = true;
        notificationVisibility = DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED;
        // Title copies the file name only here; a later setFileName leaves the title at the old
        // name unless setTitle is also called.
        title = fileName;
        // Silent install implies an APK download, so the package-archive MIME type is preset;
        // otherwise the type is left empty.
        mimeType = isNeedSilentInstall ? "application/vnd.android.package-archive" : "";
        downloadControl = SmartDownload.CONTROL_NONE;
        isNeedCheckMd5 = false;
        md5 = "";
        apkPackageName = "";
        this.isNeedSilentInstall = isNeedSilentInstall;
        // The silent-install flag also switches on normal install, deleting the file after
        // install, and stats; for example new SDTaskOption(url, false) leaves all four false and
        // mimeType empty.
        isNeedNormalInstall = isNeedSilentInstall;
        deleteAfterInstall = isNeedSilentInstall;
        isNeedToast = false;
        isNeedStats = isNeedSilentInstall;
        isNeedMonitor = false;
        isNeedCallback = false;
        callerParams1 = "";
        callerParams2 = "";
        callerParams3 = "";
        callerParams4 = "";
        downloadStartMonitors = "";
        downloadSuccessMonitors = "";
        installStartMonitors = "";
        installSuccessMonitors = "";
        statsTag = "";
    }

    public boolean getAllowedOverMetered() {
        return allowedOverMetered;
    }

    public String getApkPackageName() {
        return apkPackageName;
    }

    public String getCallerParams1() {
        return callerParams1;
    }

    public String getCallerParams2() {
        return callerParams2;
    }

    public String getCallerParams3() {
        return callerParams3;
    }

    public String getCallerParams4() {
        return callerParams4;
    }

    public int getDownloadControl() {
        return downloadControl;
    }

    public String getDownloadStartMonitors() {
        return downloadStartMonitors;
    }

    public String getDownloadSuccessMonitors() {
        return downloadSuccessMonitors;
    }

    public String getFileName() {
        return fileName;
    }

    public String getInstallStartMonitors() {
        return installStartMonitors;
    }

    public String getInstallSuccessMonitors() {
        return installSuccessMonitors;
    }

    public String getMd5() {
        return md5;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getNotificationVisibility() {
        return notificationVisibility;
    }

    public String getPath() {
        return path;
    }

    public String getStatsTag() {
        return statsTag;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isAllowScanning() {
        return allowScanning;
    }

    public boolean isDeleteAfterInstall() {
        return deleteAfterInstall;
    }

    public boolean isNeedCallback() {
        return isNeedCallback;
    }

    public boolean isNeedCheckMd5() {
        return isNeedCheckMd5;
    }

    public boolean isNeedMonitor() {
        return isNeedMonitor;
    }

    public boolean isNeedNormalInstall() {
        return isNeedNormalInstall;
    }

    public boolean isNeedSilentInstall() {
        return isNeedSilentInstall;
    }

    public boolean isNeedStats() {
        return isNeedStats;
    }

    public boolean isNeedToast() {
        return isNeedToast;
    }

    public boolean isPrivatePath() {
        return isPrivatePath;
    }

    public boolean isVisibleInDownloadsUi() {
        return visibleInDownloadsUi;
    }

    public void setAllowScanning(boolean allowScanning) {
        this.allowScanning = allowScanning;
    }

    public void setAllowedOverMetered(boolean allowedOverMetered) {
        this.allowedOverMetered = allowedOverMetered;
    }

    public void setApkPackageName(String apkPackageName) {
        // Null becomes "", the same default the constructor uses, so readers can call string
        // methods without a null check. The setters for the caller parameters, monitor links, md5,
        // MIME type, stats tag and title follow the same rule.
        this.apkPackageName = ((apkPackageName == null) ? "" : apkPackageName);
    }

    public void setCallerParams1(String callerParams1) {
        this.callerParams1 = ((callerParams1 == null) ? "" : callerParams1);
    }

    public void setCallerParams2(String callerParams2) {
        this.callerParams2 = ((callerParams2 == null) ? "" : callerParams2);
    }

    public void setCallerParams3(String callerParams3) {
        this.callerParams3 = ((callerParams3 == null) ? "" : callerParams3);
    }

    public void setCallerParams4(String callerParams4) {
        this.callerParams4 = ((callerParams4 == null) ? "" : callerParams4);
    }

    public void setDeleteAfterInstall(boolean deleteAfterInstall) {
        this.deleteAfterInstall = deleteAfterInstall;
    }

    public void setDownloadControl(int downloadControl) {
        this.downloadControl = downloadControl;
    }

    public void setDownloadStartMonitors(String downloadStartMonitors) {
        this.downloadStartMonitors = ((downloadStartMonitors == null) ? "" : downloadStartMonitors);
    }

    public void setDownloadSuccessMonitors(String downloadSuccessMonitors) {
        this.downloadSuccessMonitors = ((downloadSuccessMonitors == null) ? "" : downloadSuccessMonitors);
    }

    /**
     * Unlike most string setters this stores null as given, and it does not update title.
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setInstallStartMonitors(String installStartMonitors) {
        this.installStartMonitors = ((installStartMonitors == null) ? "" : installStartMonitors);
    }

    public void setInstallSuccessMonitors(String installSuccessMonitors) {
        this.installSuccessMonitors = ((installSuccessMonitors == null) ? "" : installSuccessMonitors);
    }

    public void setMd5(String md5) {
        this.md5 = ((md5 == null) ? "" : md5);
    }

    public void setMimeType(String mimeType) {
        this.mimeType = ((mimeType == null) ? "" : mimeType);
    }

    public void setNeedCallback(boolean needCallback) {
        isNeedCallback = needCallback;
    }

    public void setNeedCheckMd5(boolean needCheckMd5) {
        isNeedCheckMd5 = needCheckMd5;
    }

    public void setNeedMonitor(boolean needMonitor) {
        isNeedMonitor = needMonitor;
    }

    public void setNeedNormalInstall(boolean needNormalInstall) {
        isNeedNormalInstall = needNormalInstall;
    }

    public void setNeedSilentInstall(boolean needSilentInstall) {
        isNeedSilentInstall = needSilentInstall;
    }

    public void setNeedStats(boolean needStats) {
        isNeedStats = needStats;
    }

    public void setNeedToast(boolean needToast) {
        isNeedToast = needToast;
    }

    public void setNotificationVisibility(int notificationVisibility) {
        this.notificationVisibility = notificationVisibility;
    }

    /**
     * Stored as given, null included.
     */
    public void setPath(String path) {
        this.path = path;
    }

    public void setPrivatePath(boolean privatePath) {
        isPrivatePath = privatePath;
    }

    public void setStatsTag(String statsTag) {
        this.statsTag = ((statsTag == null) ? "" : statsTag);
    }

    public void setTitle(String title) {
        this.title = ((title == null) ? "" : title);
    }

    /**
     * Stored as given; fileName and title keep the values derived from the URL passed to the
     * constructor.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public void setVisibleInDownloadsUi(boolean visibleInDownloadsUi) {
        this.visibleInDownloadsUi = visibleInDownloadsUi;
    }

    @Override
    public String toString() {
        // Prints only the URL, which is what SmartDownload logs when a task is started.
        return String.format("SDTaskOption { url=%s }",
                url);
    }
}
