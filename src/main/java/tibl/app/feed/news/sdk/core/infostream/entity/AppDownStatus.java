/*
 * Download states of an app-install ad, plus a helper that turns a state and a percentage into the
 * action button label.
 */
package tibl.app.feed.news.sdk.core.infostream.entity;

public enum AppDownStatus {
    Normal,
    DownSuccessful,
    DownFailed,
    Running,
    InstallSuccessful,
    DownPaused;
    
    /**
     * Only Running uses the percentage, so Running with 45 gives 下载45%; Normal falls through to
     * the default label.
     */
    public static String getBtnText(AppDownStatus status, int progress) {
        switch (status) {
            case Running:
                return "下载" + progress + "%";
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
