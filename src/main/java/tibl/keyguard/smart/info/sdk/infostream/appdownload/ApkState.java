package tibl.keyguard.smart.info.sdk.infostream.appdownload;

/**
 * 不同apk状态
 */
public class ApkState {

    /*当前状态值不可用*/
    public static final int INVALID = -1;

    /*未开始下载*/
    public static final int NONE = 0;

    /*等待下载*/
    public static final int WAITING = 1;

    /*正在下载*/
    public static final int DOWNLOADING = 2;

    /*暂停下载*/
    public static final int PAUSE = 3;

    /*下载失败*/
    public static final int FAIL = 6;

    /*已安装*/
    public static final int INSTALLED = 7;

    /*正在安装*/
    public static final int INSTALLING = 8;

    /*等待wifi*/
    public static final int WAITING_WIFI = 9;



}
