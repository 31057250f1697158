/*
 * Notifies a listener of download progress, failure, pause, and success with the saved file path.
 */
package tibl.d.d.d.d.a.infostream.appdownload.callback;

public interface DownLoadCallback {

    void downloadProgressChanged();

    void downloadFail();

    void downloadSuccess(String filePath, boolean exposureSilentInstallAuth);

    void downloadPause();
}
