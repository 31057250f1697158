package ticl.h.h.h.h.infostream.appdownload.callback;

/**
 * @Description: 应用下载回调
 */
public interface DownLoadCallback {
    /**
     * 下载成功
     * @param fileAbsPath        文件的绝对路径
     * @param isInstallAfterDone
     */
    void downloadSuccess(String fileAbsPath, boolean isInstallAfterDone);

    /**
     * Reports a failed download; no path or reason is passed, so the callee cannot tell one
     * failure from another.
     */
    void downloadFail();

    void downloadProgressChanged();

    void downloadPause();
}
