/*
 * Download and install states of an app-download ad. getBtnText turns each state into a button
 * label.
 */
package tibl.sdk.lib.core.impl.base.infostream.entity;

public enum AppDownStatus {
    Normal,                 //正常，点击后开始下载
    DownSuccessful,         //下载成功，点击后开始安装
    DownFailed,             //下载失败，点击后重新下载
    Running,                //下载中，此时进度条要在走
    InstallSuccessful,      //安装成功，点击后打开应用
    DownPaused,             //暂停下载，点击后继续下载。

    ;


    /**
     * Only Running uses progress, e.g. 57 gives "下载57%"; Normal falls to the default label.
     */
    public static String getBtnText(AppDownStatus status, int progress) {
        switch (status) {
            case Running:	//下载中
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
