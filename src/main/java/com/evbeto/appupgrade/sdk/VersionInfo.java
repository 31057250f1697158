package com.evbeto.appupgrade.sdk;

import com.evbeto.appupgrade.sdk.logic.vo.AppStoreInfo;
import com.evbeto.appupgrade.sdk.logic.vo.NewVersion;
import com.evbeto.appupgrade.sdk.logic.vo.SSUINewVersion;

import java.util.List;

/**
 * Read view of the offered new version (what the upgrade dialog and helpers show and check).
 */
public class VersionInfo {
    private final NewVersion version;

    /**
     * version must not be null, since every getter reads it directly.
     */
    public VersionInfo(NewVersion version) {
        this.version = version;
    }

    public NewVersion get() {
        return version;
    }

    public List<AppStoreInfo> getAppstoreList() {
        return version.getAppstoreList();
    }

    public String getNewVersionNum() {
        return version.getVersionName();
    }

    public String getReleaseNote() {
        return version.getReleaseNote();
    }

    public boolean isForceMode() {
        return version.isForce();
    }

    public long getTotalFileSize() {
        return version.getFileSize();
    }

    /** True when the offered file is an incremental patch. */
    public boolean isPatchFile() {
        // Only an SSUINewVersion can be a patch; a null or empty checksum means a full apk.
        return version instanceof SSUINewVersion && ((SSUINewVersion) version).getPatchChecksum() != null
                && !((SSUINewVersion) version).getPatchChecksum().isEmpty();
    }

    public long getId() {
        return version.getVersionId();
    }
}
