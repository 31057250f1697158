/*
 * Lists the download states an ad's app can be in. getBtnText maps a state to its button label and
 * uses progress only for Running, so Running with 42 gives "下载42%".
 */
package app.news.feed.sdk.core.infostream.entity;

public enum AppDownStatus {
    Normal,
    DownSuccessful,
    DownFailed,
    Running,
    InstallSuccessful,
    DownPaused;

    // 正在下载：下载N%
    // 下载成功未安装：点击安装
    // 下载成功已安装：点击启动
    // 下载失败：重新下载
    // 未下载：立即下载
    // 已经暂停下载：继续下载
    public static String getBtnText(AppDownStatus status, int progress) {
        String text = "";
        // A null status throws NullPointerException here, because Java cannot switch on null.
        switch (status) {
            case Running:
                text = "下载" + progress + "%";
                break;
            case DownSuccessful:
                text = "点击安装";
                break;
            case InstallSuccessful:
                text = "点击启动";
                break;
            case DownFailed:
                text = "重新下载";
                break;
            case DownPaused:
                text = "继续下载";
                break;
            case Normal:
            default:
                text = "立即下载";
        }

        return text;
    }

}
