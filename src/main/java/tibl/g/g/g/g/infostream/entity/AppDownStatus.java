/*
 * Lists the download and install states of an app ad and turns a state into the label for its
 * action button.
 */
package tibl.g.g.g.g.infostream.entity;

public enum AppDownStatus {

    /**
     * 什么都没发生呢
     */
    Normal,
    /**
     * app广告下载成功.
     */
    DownSuccessful,
    /**
     * app广告下载失败.
     */
    DownFailed,
    /**
     * app广告下载中.
     */
    Running,

    /**
     * app广告安装成功.
     */
    InstallSuccessful,

    /**
     * app广告暂停下载.
     */
    DownPaused,;

    public static String getBtnText(AppDownStatus appDownStatus, int progress) {
        String tip = "立即下载";
        // Normal keeps the default download label. Running appends the progress and a percent
        // sign, so 42 ends in 42%. A null status throws NullPointerException at the switch.
        switch (appDownStatus) {
            case Running:
                tip = "下载" + progress + "%";
                break;
            case DownSuccessful:
                tip = "点击安装";
                break;
            case DownPaused:
                tip = "继续下载";
                break;
            case InstallSuccessful:
                tip = "点击启动";
                break;
            case DownFailed:
                tip = "重新下载";
                break;
        }
        return tip;
    }
}
