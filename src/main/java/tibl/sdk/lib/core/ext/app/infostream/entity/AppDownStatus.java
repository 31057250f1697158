/*
 * Lists the download states an ad item can be in and turns a state plus a percent into a button
 * label; AdSdkNativeAd produces these states from the SDK status code.
 */
package tibl.sdk.lib.core.ext.app.infostream.entity;

public enum AppDownStatus {
    Normal,// 普通状态
    DownSuccessful,//下载成功
    DownFailed,//下载失败
    Running,//下载中
    InstallSuccessful,//安装成功，需要启动
    DownPaused;//下载暂停

    public static String getBtnText(AppDownStatus downStatus, int downloadPercent) {
        // Only Running uses downloadPercent, so Running with 45 gives the prefix followed by 45%.
        // A null downStatus throws NullPointerException from the switch itself.
        switch (downStatus) {
            /**
             *  正在下载
             */
            case Running:
                return "下载" + downloadPercent + "%";
            /**
             *  下载成功，可以安装
             */
            case DownSuccessful:
                return "点击安装";
            /**
             *  安装成功，可以启动
             */
            case InstallSuccessful:
                return "点击启动";
            /**
             * 下载失败，重新下载
             */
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
