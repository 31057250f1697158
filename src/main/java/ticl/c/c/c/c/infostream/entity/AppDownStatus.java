/*
 * Lists the states an ad's app download can be in, as mapped from the SDK's raw status code, and
 * turns a state plus its progress into the label shown on the download button.
 */
package ticl.c.c.c.c.infostream.entity;

public enum AppDownStatus {
    /**
     * 正常状态
     */
    Normal,

    /**
     * 下载完成
     */
    DownSuccessful,

    /**
     * 下载失败
     */
    DownFailed,

    /**
     * 下载中
     */
    Running,

    /**
     * 安装完成
     */
    InstallSuccessful,

    /**
     * 下载暂停
     */
    DownPaused;

    /**
     * Only Running includes the progress, so Running with 42 gives a label ending in "42%". Normal
     * falls to the default label. A null state throws a NullPointerException in the switch.
     */
    public static String getBtnText(AppDownStatus appDownStatus, int downloadedProgress) {
        switch (appDownStatus) {
            case Running:
                return "下载" + downloadedProgress + "%";
            case DownSuccessful:
                return "点击安装";
            case InstallSuccessful:
                return "点击启动";
            case DownFailed:
                return "重新下载";
            case DownPaused:
                return "继续下载";
            default:
                return "立即下载";
        }
    }
}
