/*
 * String event names that SDStatsPolicy passes to StatsAgent2.onEvent, one for each download or
 * install start, success and failure.
 */
package com.smart.system.download.stats.umeng;

public class UmEventId {
    // 下载开始
    public static final String EVENT_DOWNLOAD_START = "smart_download_dl_start";
    // 下载失败
    public static final String EVENT_DOWNLOAD_FAILED = "smart_download_dl_failed";
    // 下载成功
    public static final String EVENT_DOWNLOAD_SUCCESS = "smart_download_dl_success";
    // 安装开始
    public static final String EVENT_INSTALL_START = "smart_download_inst_start";
    // 安装失败
    public static final String EVENT_INSTALL_FAILED = "smart_download_inst_failed";
    // 安装成功
    public static final String EVENT_INSTALL_SUCCESS = "smart_download_inst_success";
}
