/*
 * Callback through which a download started by a click reports success, failure and progress.
 */
package com.smart.system.webview.callback;

/**
 *点击下载任务回调
 * */
public interface DownLoadCallback {
    /**
     * 下载状态信息
     * 下载完成
     * 下载出错
     */
    void downloadSuccess(String message, String fileName, boolean canInstall);


    void downloadFailed(String message);

    /**
     * 下载进度
     */

    void OnDownloadProgressChanged(int progress);
}
