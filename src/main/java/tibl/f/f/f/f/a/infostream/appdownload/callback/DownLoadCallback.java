/*
 * Callback contract for an app download's success, progress changes, failure and pause.
 */
package tibl.f.f.f.f.a.infostream.appdownload.callback;

public interface DownLoadCallback {
    void downloadSuccess(String absolutePath, boolean needShowDialog);
    void downloadProgressChanged();
    void downloadFail();
    void downloadPause();
}
