package com.evbeto.appupgrade.sdk.logic.vo;

/**
 * The new version as the SS upgrade server describes it: adds the checksums of the full file and
 * of an incremental patch, and the md5s of the old and the patched apk.
 */
public class SSUINewVersion extends NewVersion {
    /**
     * All three are null until the setters run; nothing here derives one from another.
     */
    private String patchChecksum;
    private String oldApkMd5;
    private String newApkMd5;

    /** Checksum of the full apk (the file md5). */
    public String getFileChecksum() {
        // There is no separate field: the full apk's checksum is the file md5 held by NewVersion.
        return getFileMd5();
    }

    public String getPatchChecksum() {
        return patchChecksum;
    }

    public void setPatchChecksum(String patchChecksum) {
        this.patchChecksum = patchChecksum;
    }

    public String getOldApkMd5() {
        return oldApkMd5;
    }

    public void setOldApkMd5(String oldApkMd5) {
        this.oldApkMd5 = oldApkMd5;
    }

    public String getNewApkMd5() {
        return newApkMd5;
    }

    public void setNewApkMd5(String newApkMd5) {
        this.newApkMd5 = newApkMd5;
    }
}
