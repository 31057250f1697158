/*
 * Integer codes for the download and install states of an app; codes 4 and 5 are not defined here.
 */
package tibl.lib.sdk.core.module.infostream.appdownload;

public class ApkState {
    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int DOWNLOADING = 2;
    public static final int PAUSE = 3;
    public static final int FAIL = 6;
    /**
     * buildController in AppDownloadControlManager discards any controller whose current state
     * equals this code.
     */
    public static final int INSTALLED = 7;
    public static final int INSTALLING = 8;
    public static final int WAITING_WIFI = 9;
    public static final int INVALID = -1;
}
