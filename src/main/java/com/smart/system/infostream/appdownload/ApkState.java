/*
 * Integer codes for an app package's download and install states; code compares them with ==, as
 * the manager does with INSTALLED.
 */
package com.smart.system.infostream.appdownload;

public class ApkState {
    public final static int NONE = 0; // 无状态
    public final static int DOWNLOADING = 2; // 正在下载
    public final static int PAUSE = 3; // 下载暂停
    public final static int FAIL = 6; // 下载错误

    public static final int INVALID = -1; // 无效状态
    public static final int WAITING = 1; // 等待下载
    public static final int INSTALLED = 7; // 已安装
    public static final int INSTALLING = 8; // 安装中
    public static final int WAITING_WIFI = 9; // 等待wifi状态

}
