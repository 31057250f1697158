package com.evbeto.appupgrade.sdk.logic.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * A newer version the server offers: version name and id, release note, whether the update is
 * forced, how it is installed (source/upgrade method 1: app store only), the download url, size
 * and checksum, how often the dialog may be shown (times), and the app stores that carry it.
 */
public class NewVersion {
    private String versionName;
    private String releaseNote;
    private boolean forceUpdate;
    private int source;
    private String downloadUrl;
    private int times;
    private long fileSize;
    private int id;
    /**
     * Final with no setter; it is filled by adding to the returned list.
     */
    private final List<AppStoreInfo> appstoreList = new ArrayList<>();
    private String fileMd5;
    private String expectedMd5;
    private String message;
    private String localFileInfo;
    private long retryDelay;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public void setReleaseNote(String releaseNote) {
        this.releaseNote = releaseNote;
    }

    public boolean isForce() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    /** 1: install from an app store only; otherwise store or download url. */
    public int getUpgradeMethod() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /** How many times the upgrade dialog may be shown for this version. */
    public int getShowCount() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    /**
     * In bytes. 0 or less means unknown, which turns off progress reports and the resume size
     * check.
     */
    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getVersionId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<AppStoreInfo> getAppstoreList() {
        return appstoreList;
    }

    /**
     * The same list as getAppstoreList.
     */
    public List<AppStoreInfo> getAppStoreList() {
        return appstoreList;
    }

    /**
     * Separate from expectedMd5; the download compares only expectedMd5.
     */
    public String getFileMd5() {
        return fileMd5;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    /**
     * Null or empty skips the md5 check after download.
     */
    public String getExpectedMd5() {
        return expectedMd5;
    }

    public void setExpectedMd5(String expectedMd5) {
        this.expectedMd5 = expectedMd5;
    }

    /** Checksum the downloaded file must have. */
    public String getCheckValue() {
        return expectedMd5;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /** Description of the already downloaded file, if any (see FileUtils2.getFileInfo). */
    public String getLocalFileInfo() {
        return localFileInfo;
    }

    public void setLocalFileInfo(String localFileInfo) {
        this.localFileInfo = localFileInfo;
    }

    /** Delay before a failed patch is retried, in ms. */
    public long getRetryDelay() {
        return retryDelay;
    }

    public void setRetryDelay(long retryDelay) {
        this.retryDelay = retryDelay;
    }

    @Override
    public String toString() {
        // Leaves out the release note, checksums and store list.
        return "NewVersion{versionName=" + versionName + ", id=" + id + ", force=" + forceUpdate
                + ", source=" + source + ", url=" + downloadUrl + ", size=" + fileSize + '}';
    }
}
