/*
 * Download states for an app ad, with the button label each state shows.
 */
package tibl.sdk.smart.system.feed.core.infostream.entity;

public enum AppDownStatus {
    Normal, DownSuccessful, DownFailed, Running, InstallSuccessful, DownPaused;

    /**
     * Only Running embeds the progress, so press 42 gives a label ending in 42%. Normal and the
     * default branch share one label, and a null status throws from the switch.
     */
    public static String getBtnText(AppDownStatus appDownStatus, int press) {

        String btnText;

        switch(appDownStatus){
            case Normal:
                btnText = "立即下载";
                break;

            case Running:
                btnText = "下载" + press + "%";
                break;

            case DownSuccessful:
                btnText = "点击安装";
                break;

            case InstallSuccessful:
                btnText = "点击启动";
                break;

            case DownFailed:
                btnText = "重新下载";
                break;

            case DownPaused:
                btnText = "继续下载";
                break;

            default:
                btnText = "立即下载";
                break;
        }

        return btnText;
    }
}
