/*
 * Declares the callbacks a download reports through: progress changes, success with an info string
 * and app flag, failure and pause.
 */
package com.smart.system.infostream.appdownload.callback;

/**
 * 功能描述: 下载回调接口
 **/

public interface DownLoadCallback {

    void downloadProgressChanged();

    void downloadSuccess(String info, boolean isDownloadApp);

    void downloadFail();

    void downloadPause();
}
