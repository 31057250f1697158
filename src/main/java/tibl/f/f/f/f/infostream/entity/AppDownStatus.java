/*
 * Download button states; getBtnText maps a state to its label, using progress only when Running,
 * for example Running with 45 gives "下载45%". A null status throws in the switch.
 */
package tibl.f.f.f.f.infostream.entity;

public enum  AppDownStatus {
    Normal, DownSuccessful, DownFailed, Running, InstallSuccessful,DownPaused;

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
