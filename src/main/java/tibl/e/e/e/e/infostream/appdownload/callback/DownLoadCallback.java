package tibl.e.e.e.e.infostream.appdownload.callback;

/**
 * <p>Description: 应用下载回调</p>
 */
public interface DownLoadCallback {
    /**
     * 下载成功
     * @param fileName 下载文件名
     * @param openAuto 是否拉起安装
     */
    void downloadSuccess(String fileName, boolean openAuto);

    /**
     * 下载失败
     */
    void downloadFail();

    /**
     * 下载暂停
     */
    void downloadPause();

    /**
     * 下载进度发生变化
     */
    void downloadProgressChanged();
}
