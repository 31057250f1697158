package gg.gg.gg.lflw.gg.a.infostream.appdownload.callback;

/**
 * 下载回调
 */
public interface DownLoadCallback {

    /**
     * 下载进度发生变化
     */
    void downloadProgressChanged();

    /**
     * 下载暂停
     */
    void downloadPause();

    /**
     * 下载成功
     * @param apkName
     * @param hasNewApk
     */
    void downloadSuccess(String apkName,boolean hasNewApk);

    /**
     * 下载失败
     */
    void downloadFail();
}
