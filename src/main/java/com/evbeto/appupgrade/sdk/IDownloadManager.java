package com.evbeto.appupgrade.sdk;

/** A running apk download. */
public interface IDownloadManager {
    /**
     * Stops at the next read; restart resumes from the bytes on disk.
     */
    void pause();

    void restart();
}
