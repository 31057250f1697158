/*
 * Reports download and install outcomes to the analytics agent. Each hook builds a DataMap with
 * the task's stats_tag, plus error_code for failures. When the task URL passes isJijiaUrl, it also
 * adds downloadUrl, and install events add packageName too. The map is then sent through
 * StatsAgent2.onEvent under the matching UmEventId name.
 */
package com.smart.system.download.stats;

import com.smart.system.commonlib.analysis.StatsAgent2;
import com.smart.system.download.SDTaskStatus;
import com.smart.system.download.internal.SDUtil;
import com.smart.system.download.stats.umeng.UmEventId;

public class SDStatsPolicy {
    public static final String TAG = "SDStatsPolicy";

    /**
     * Plain substring match on the whole URL against two host strings, so a matching text anywhere
     * in the URL counts; a null URL gives false.
     */
    static boolean isJijiaUrl(String url) {
        if (url != null) {
            return url.contains("vendor-cdn.example") || url.contains("vendor-apps.example");
        }
        return false;
    }

    // 下载失败
    public static void onDownloadFailed(SDTaskStatus taskStatus) {
        // For download failures the error code comes from the task's own reason, unlike
        // onInstallFailed, which takes it as a parameter.
        DataMap dataMap = DataMap.get()
                .append("error_code", taskStatus.getReason())
                .append("stats_tag", taskStatus.getStatsTag());
        // downloadUrl is attached only for URLs that pass isJijiaUrl; other tasks report just the
        // tag and code.
        if (isJijiaUrl(taskStatus.getUrl())) {
            dataMap.append("downloadUrl", taskStatus.getUrl());
        }
        StatsAgent2.onEvent(SDUtil.getApplicationContext(), UmEventId.EVENT_DOWNLOAD_FAILED, dataMap);
    }

    // 下载开始
    public static void onDownloadStart(SDTaskStatus taskStatus) {
        DataMap dataMap = DataMap.get()
                .append("stats_tag", taskStatus.getStatsTag());
        if (isJijiaUrl(taskStatus.getUrl())) {
            dataMap.append("downloadUrl", taskStatus.getUrl());
        }
        StatsAgent2.onEvent(SDUtil.getApplicationContext(), UmEventId.EVENT_DOWNLOAD_START, dataMap);
    }

    // 下载成功
    public static void onDownloadSuccess(SDTaskStatus taskStatus) {
        DataMap dataMap = DataMap.get()
                .append("stats_tag", taskStatus.getStatsTag());
        if (isJijiaUrl(taskStatus.getUrl())) {
            dataMap.append("downloadUrl", taskStatus.getUrl());
        }
        StatsAgent2.onEvent(SDUtil.getApplicationContext(), UmEventId.EVENT_DOWNLOAD_SUCCESS, dataMap);
    }


    // 安装失败
    public static void onInstallFailed(SDTaskStatus taskStatus, int errorCode) {
        // The caller supplies the install error code; it is stored through the int overload as its
        // decimal text.
        DataMap dataMap = DataMap.get()
                .append("error_code", errorCode)
                .append("stats_tag", taskStatus.getStatsTag());
        if (isJijiaUrl(taskStatus.getUrl())) {
            dataMap.append("downloadUrl", taskStatus.getUrl());
            // Install events also carry the APK package name, but only under the same URL check.
            dataMap.append("packageName", taskStatus.getApkPackageName());
        }
        StatsAgent2.onEvent(SDUtil.getApplicationContext(), UmEventId.EVENT_INSTALL_FAILED, dataMap);
    }

    // 安装开始
    public static void onInstallStart(SDTaskStatus taskStatus) {
        DataMap dataMap = DataMap.get()
                .append("stats_tag", taskStatus.getStatsTag());
        if (isJijiaUrl(taskStatus.getUrl())) {
            dataMap.append("downloadUrl", taskStatus.getUrl());
            dataMap.append("packageName", taskStatus.getApkPackageName());
        }
        StatsAgent2.onEvent(SDUtil.getApplicationContext(), UmEventId.EVENT_INSTALL_START, dataMap);
    }

    // 安装成功
    public static void onInstallSuccess(SDTaskStatus taskStatus) {
        DataMap dataMap = DataMap.get()
                .append("stats_tag", taskStatus.getStatsTag());
        if (isJijiaUrl(taskStatus.getUrl())) {
            dataMap.append("downloadUrl", taskStatus.getUrl());
            dataMap.append("packageName", taskStatus.getApkPackageName());
        }
        StatsAgent2.onEvent(SDUtil.getApplicationContext(), UmEventId.EVENT_INSTALL_SUCCESS, dataMap);
    }

    private static void onEvent(final SDTaskStatus taskStatus, final int eventId) {
    }
}
