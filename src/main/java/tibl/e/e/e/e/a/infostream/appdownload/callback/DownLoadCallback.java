/*
 * Callback contract for reporting download progress, pause, success with a URL and completion
 * flag, and failure.
 */
package tibl.e.e.e.e.a.infostream.appdownload.callback;

/**
 * 下载回调
 */
public interface DownLoadCallback {
    void downloadProgressChanged();

    void downloadPause();

    void downloadSuccess(String url, boolean complete);

    void downloadFail();

}
