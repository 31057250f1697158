package tibl.d.d.d.d.a.infostream.appdownload;

/**
 * Apk下载相关配置
 */
public class ApkState {
    //非法状态，界面不做任何处理
    public static final int INVALID = -1;
    //默认状态
    public static final int NONE = 0;
    //等待
    public static final int WAITING = 1;
    //正在下载
    public static final int DOWNLOADING = 2;
    //暂停
    public static final int PAUSE = 3;
    //下载失败
    public static final int FAIL = 6;
    //安装成功
    public static final int INSTALLED = 7;
    //安装中
    public static final int INSTALLING = 8;
    //等待wifi中
    public static final int WAITING_WIFI = 9;
}
