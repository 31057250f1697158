/*
 * Interface through which a download reports progress changes, failure, pause, and success along
 * with the saved file path.
 */
package ticl.h.h.h.h.a.infostream.appdownload.callback;

public interface DownLoadCallback {
    public void downloadProgressChanged();

    public void downloadFail();

    public void downloadPause();

    public void downloadSuccess(String filePath, boolean isBackgroundDownload);
}
