/*
 * Callback for app-download events: progress change, pause, success with a path and finish flag,
 * and failure.
 */
package gg.gg.gg.lflw.gg.infostream.appdownload.callback;

public interface DownLoadCallback {
    /**
     * 下载进度改变
     */
    void downloadProgressChanged();

    /**
     * 下载暂停
     */
    void downloadPause();

    /**
     * 下载成功
     */
    void downloadSuccess(String path, boolean finish);
    /**
     * 下载失败
     */
    void downloadFail();
}
