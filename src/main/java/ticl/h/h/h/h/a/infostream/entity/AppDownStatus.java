/*
 * Lists the download button states of an app-install ad and maps each one to its button label,
 * with the Running label embedding the progress.
 */
package ticl.h.h.h.h.a.infostream.entity;

public enum AppDownStatus {
    Normal,            //初始正常状态
    DownSuccessful,    //下载成功状态
    DownFailed,        //下载失败状态
    Running,           //下载中状态
    InstallSuccessful, //安装成功状态
    DownPaused;        //下载暂停状态

    /**
     * status is used only for Running, as a percentage, e.g. Running with 45 gives the download
     * label ending in 45%. All six constants have a case, so default returns the Normal text only
     * as a fallback. A null downStatus throws NullPointerException at the switch.
     */
    public static String getBtnText(AppDownStatus downStatus, int status) {
        String btnText = null;
        switch (downStatus) {
            case Normal:
                btnText = "立即下载";
                break;
            case Running:
                btnText = "下载" + status + "%";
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
        }
        return btnText;
    }
}
