package ticl.c.c.c.c.infostream.appdownload;

/**
 * APK的各种状态
 */
public class ApkState {

    /**
     * 无效
     */
    public static final int INVALID = -1;

    /**
     * 默认状态
     */
    public static final int NONE = 0;

    /**
     * 等待下载
     */
    public static final int WAITING = 1;

    /**
     * 正在下载
     */
    public static final int DOWNLOADING = 2;

    /**
     * 暂停下载
     */
    public static final int PAUSE = 3;


    /**
     * 下载失败
     */
    public static final int FAIL = 6;

    /**
     * 已安装
     */
    public static final int INSTALLED = 7;

    /**
     * 安装中
     */
    public static final int INSTALLING = 8;

    /**
     * 等待WIFI
     */
    public static final int WAITING_WIFI = 9;

}
