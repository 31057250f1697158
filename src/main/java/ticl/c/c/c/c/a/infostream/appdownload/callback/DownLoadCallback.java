/*
 * Receives download progress, pause, failure and success events; success carries a file path and
 * an install flag.
 */
package ticl.c.c.c.c.a.infostream.appdownload.callback;

public interface DownLoadCallback {

    void downloadProgressChanged();

    void downloadPause();

    void downloadFail();

    void downloadSuccess(String mFilePath, boolean isNeedInstall);

}
