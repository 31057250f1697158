/*
 * Callback contract for app download outcomes: failure, pause, success with file path, progress.
 */
package ticl.c.c.c.c.infostream.appdownload.callback;

public interface DownLoadCallback {

    void downloadFail();

    void downloadPause();

    void downloadSuccess(String filePath, boolean quit);

    void downloadProgressChanged();

}
