/*
 * Receives app download events: progress, pause, failure, and success with package name and patch
 * flag.
 */
package tibl.d.d.d.d.infostream.appdownload.callback;

public interface DownLoadCallback {
    void downloadProgressChanged();

    void downloadPause();

    void downloadFail();

    void downloadSuccess(String packageName, boolean isPatchUpdate);
}
