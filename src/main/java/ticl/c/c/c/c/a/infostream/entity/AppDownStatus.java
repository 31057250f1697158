/*
 * Download and install states an ad's app can be in, produced by AdSdkNativeAd.getAppDownStatus;
 * getBtnText picks the button label for each.
 */
package ticl.c.c.c.c.a.infostream.entity;

public enum AppDownStatus {
    // 对应 AdBaseData.getDownloadStatus() 的取值。
    Normal, // 其他值
    DownSuccessful, // 101
    DownFailed, // 104
    Running, // 0-100
    InstallSuccessful, // 103
    DownPaused, // 102

    ;

    public static String getBtnText(AppDownStatus status, int downloadProgress) {
        // Only Running includes the progress number; Normal and any unlisted state use the default
        // label, and a null status throws NullPointerException.
        switch (status) {
            case Running:
                return "下载" + downloadProgress + "%";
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
