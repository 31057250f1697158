/*
 * Lists the download states of an app ad, as decoded by AdSdkNativeAd.getAppDownStatus. getBtnText
 * picks the action-button label for a state.
 */
package tibl.d.d.d.d.infostream.entity;

public enum  AppDownStatus {
    Normal,
    DownSuccessful,
    DownFailed,
    Running,
    InstallSuccessful,
    DownPaused;

    public static String getBtnText(AppDownStatus status, int downloadProgress) {
        switch (status) {
            case Running:
                // Only Running uses downloadProgress. It is appended as given, followed by a
                // percent sign.
                return "下载" + downloadProgress + "%";
            case DownSuccessful:
                return "点击安装";
            case InstallSuccessful:
                return "点击启动";
            case DownFailed:
                return "重新下载";
            case DownPaused:
                return "继续下载";
            case Normal:
            default:
                return "立即下载";
        }
    }
}
