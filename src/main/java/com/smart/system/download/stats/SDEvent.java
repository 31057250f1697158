/*
 * Integer codes for the download and install lifecycle events, numbered consecutively from
 * download start to install success.
 */
package com.smart.system.download.stats;

public class SDEvent {
    // 下载开始
    public static final int EVENT_DOWNLOAD_START = 7010001;
    // 下载完成
    public static final int EVENT_DOWNLOAD_SUCCESS = 7010002;
    // 安装开始
    public static final int EVENT_INSTALL_START = 7010003;
    // 安装成功
    public static final int EVENT_INSTALL_SUCCESS = 7010004;
}
