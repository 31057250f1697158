package com.evbeto.appupgrade.sdk;

/** The new version found by the last check. */
public interface IVersionInfo {
    /**
     * The version held when getVersionInfo was called.
     */
    VersionInfo getNewVersion();
}
