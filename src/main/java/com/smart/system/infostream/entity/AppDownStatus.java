/*
 * Download and install states of an app-download ad, each paired with the button label it shows.
 */
package com.smart.system.infostream.entity;

public enum AppDownStatus {
    Normal, //未下载
    DownSuccessful, //下载成功
    DownFailed, // 下载失败
    Running, // 下载中
    InstallSuccessful, //安装成功
    DownPaused; // 下载暂停

    /**
     * Running appends the progress, so 42 gives 下载42%; Normal falls through to the default label.
     */
    public static String getBtnText(AppDownStatus status, int progress) {
        switch (status) {
            case Running:
                return "下载" + progress + "%";
            case DownSuccessful:
                return "点击安装";
            case DownFailed:
                return "重新下载";
            case InstallSuccessful:
                return "点击打开";
            case DownPaused:
                return "继续下载";
            default:
                break;
        }
        return "立即下载";
    }
}
