package com.evbeto.appupgrade.sdk;

import com.evbeto.appupgrade.sdk.logic.CheckManager;
import com.evbeto.appupgrade.sdk.logic.DownloadManager;
import com.evbeto.appupgrade.sdk.logic.InstallManager;

/** Upgrade of one package: check, download, install. */
public interface IAppUpgrade {
    /**
     * The result comes through the request's callback on the main thread; a version found is kept
     * for getVersionInfo.
     */
    void checkAppVersion(CheckManager.Request request);

    /** The version found by the last check, or null. */
    IVersionInfo getVersionInfo();

    IDownloadManager downloadApk(DownloadManager.Request request);

    void installApk(InstallManager.Request request);

    AppUpgrade.NewVersionStorage getNewVersionStorageStrategy();
}
