/*
 * Defines the column names of the download task table as string constants, one for each stored
 * field. The set covers every field of SDTaskStatus, including the ones it inherits from
 * SDTaskOption. That means the six status fields (row id, request id, downloaded size, total size,
 * download status, extra status) plus all the option fields. Each Javadoc gives the Java type the
 * value has in those classes. The strings do not always spell the field names:
 * VISIBLE_IN_DOWNLOAD_UI is "visible_in_download_ui" while the field is visibleInDownloadsUi, so
 * map fields through these constants rather than deriving names from fields.
 */
package com.smart.system.download;

import android.provider.BaseColumns;

/**
 * Holds only static constants. ID reuses BaseColumns._ID, the "_id" name Android's CursorAdapter
 * expects in a cursor, so rows of this table can back list adapters directly. The other names are
 * plain snake_case strings that identify stored columns, so changing one changes which column it
 * points at.
 */
public class SDTaskColumns {
    // -------- 基本参数 --------
    /**
     * 唯一标识，主键，long
     */
    public static final String ID = BaseColumns._ID;

    /**
     * 下载唯一标识id，用于系统下载管理器查找任务，long
     */
    public static final String REQUEST_ID = "request_id";

    /**
     * 下载地址，String
     */
    public static final String URL = "url";

    /**
     * 文件保存路径（根路径，不包含文件名），String
     */
    public static final String PATH = "path";

    /**
     * 文件名称（带后缀），String
     */
    public static final String FILE_NAME = "file_name";

    /**
     * 是否私有路径，boolean
     */
    public static final String IS_PRIVATE_PATH = "is_private_path";

    // -------- 下载参数 --------
    /**
     * 是否在媒体扫描中显示本次文件下载，boolean
     */
    public static final String ALLOW_SCANNING = "allow_scanning";

    /**
     * 是否在下载管理ui中显示本次文件下载，boolean
     */
    public static final String VISIBLE_IN_DOWNLOAD_UI = "visible_in_download_ui";

    /**
     * 是否在按流量计费的网络中继续下载，boolean
     */
    public static final String ALLOWED_OVER_METERED = "allowed_over_metered";

    /**
     * 本次下载是否显示到通知栏，int
     */
    public static final String NOTIFICATION_VISIBILITY = "notification_visibility";

    /**
     * 标题（默认为文件名称），String
     */
    public static final String TITLE = "title";

    /**
     * 文件类型，String
     */
    public static final String MIME_TYPE = "mime_type";

    /**
     * 下载控制，int
     */
    public static final String DOWNLOAD_CONTROL = "download_control";

    /**
     * 下载任务已下载文件大小，long
     */
    public static final String DOWNLOADED_SIZE = "downloaded_size";

    /**
     * 下载任务文件总大小，long
     */
    public static final String TOTAL_SIZE = "total_size";

    /**
     * 下载任务下载状态，int
     */
    public static final String DOWNLOAD_STATUS = "download_status";

    /**
     * 下载任务附加状态，int
     */
    public static final String EXTRA_STATUS = "extra_status";

    /**
     * 是否打开md5校验，boolean
     */
    public static final String IS_NEED_CHECK_MD5 = "is_need_check_md5";

    /**
     * 文件md5，String
     */
    public static final String MD5 = "md5";

    /**
     * apk文件包名，String
     */
    public static final String APK_PACKAGE_NAME = "apk_package_name";

    /**
     * 安装后是否删除源文件，boolean
     */
    public static final String DELETE_AFTER_INSTALL = "delete_after_install";

    /**
     * 是否做静默安装，boolean
     */
    public static final String IS_NEED_SILENT_INSTALL = "is_need_silent_install";

    /**
     * 是否调起普通安装，boolean
     */
    public static final String IS_NEED_NORMAL_INSTALL = "is_need_normal_install";

    /**
     * 是否需要吐司提示，boolean
     */
    public static final String IS_NEED_TOAST = "is_need_toast";

    /**
     * 统计tag，String
     */
    public static final String STATS_TAG = "stats_tag";

    /**
     * 是否需要统计，boolean
     */
    public static final String IS_NEED_STATS = "is_need_stats";

    /**
     * 是否需要监测，boolean
     */
    public static final String IS_NEED_MONITOR = "is_need_monitor";

    /**
     * 是否需要回调，boolean
     */
    public static final String IS_NEED_CALLBACK = "is_need_callback";

    /**
     * 调用方参数1，String
     */
    public static final String CALLER_PARAMS_1 = "caller_params_1";

    /**
     * 调用方参数2，String
     */
    public static final String CALLER_PARAMS_2 = "caller_params_2";

    /**
     * 调用方参数3，String
     */
    public static final String CALLER_PARAMS_3 = "caller_params_3";

    /**
     * 调用方参数4，String
     */
    public static final String CALLER_PARAMS_4 = "caller_params_4";

    /**
     * 下载开始监测链接，String
     */
    public static final String DOWNLOAD_START_MONITORS = "download_start_monitors";

    /**
     * 下载成功监测链接，String
     */
    public static final String DOWNLOAD_SUCCESS_MONITORS = "download_success_monitors";

    /**
     * 安装开始监测链接，String
     */
    public static final String INSTALL_START_MONITORS = "install_start_monitors";

    /**
     * 安装成功监测链接，String
     */
    public static final String INSTALL_SUCCESS_MONITORS = "install_success_monitors";
}
