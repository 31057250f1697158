/*
 * Callbacks for app download outcomes: success with package name and install state, failure,
 * pause, and progress change.
 */
package tibl.g.g.g.g.infostream.appdownload.callback;

public interface DownLoadCallback {

    void downloadSuccess(String packageName,boolean isInstalled);

    void downloadFail();

    void downloadPause();

    void downloadProgressChanged();
}
