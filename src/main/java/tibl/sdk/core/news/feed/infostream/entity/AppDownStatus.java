/*
 * Lists the download states that AdSdkNativeAd derives from the SDK's status integer. getBtnText
 * turns a state plus a progress value into the label for the download button.
 */
package tibl.sdk.core.news.feed.infostream.entity;

public enum AppDownStatus {
    Normal,     // 下面的几种情况不包括
    DownSuccessful, // 下载完成
    DownFailed, // 下载失败
    Running,    // 正在下载中
    InstallSuccessful, // 安装完成
    DownPaused; // 下载暂停

    /**
     * Switching on a null status throws NullPointerException. Only Running uses the progress
     * value; for example, Running with 42 yields "下载42%".
     */
    public static String getBtnText(AppDownStatus status, int progress) {
        String text;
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
