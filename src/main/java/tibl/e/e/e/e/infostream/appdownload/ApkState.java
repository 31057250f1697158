/*
 * Integer codes for an app download's state; the manager drops any controller whose current state
 * equals INSTALLED.
 */
package tibl.e.e.e.e.infostream.appdownload;

public class ApkState {
    public final static int INVALID = -1;
    public final static int NONE = 0;
    public final static int WAITING = 1;
    public final static int DOWNLOADING = 2;
    public final static int PAUSE = 3;
    public final static int FAIL = 6;
    public final static int INSTALLED = 7;
    public final static int INSTALLING = 8;
    public final static int WAITING_WIFI = 9;

}
