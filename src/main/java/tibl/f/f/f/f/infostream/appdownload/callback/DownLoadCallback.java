/*
 * Callback receiving an app download's progress, success with its package path, failure and pause.
 */
package tibl.f.f.f.f.infostream.appdownload.callback;

/**
 * @Desc 应用下载回调
 */
public interface DownLoadCallback {
    void downloadProgressChanged();

    void downloadSuccess(String packagePath, boolean hasResume);

    void downloadFail();

    void downloadPause();
}
