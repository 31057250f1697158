/*
 * Callbacks an app download uses to report progress, pause, success with its APK path, and
 * failure.
 */
package tibl.g.g.g.g.a.infostream.appdownload.callback;

public interface DownLoadCallback {
    void downloadProgressChanged();//下载进度改变

    void downloadPause();//下载暂停

    void downloadSuccess(String apkPath, boolean newDownload);//下载成功

    void downloadFail();//下载失败
}
