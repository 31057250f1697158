/*
 * Lists the states an ad's app download can be in and maps each state to a download button label.
 */
package ticl.h.h.h.h.infostream.entity;

public  enum AppDownStatus {
        Normal, DownSuccessful, DownFailed, Running, InstallSuccessful, DownPaused;

        public static String getBtnText(AppDownStatus status, int progress) {
            switch (status) {
                case Running:
                    // Example: progress 40 gives 下载40%. Normal has no case and gets the default
                    // label, and a null status throws NullPointerException at the switch.
                    return "下载" + progress + "%";
                case DownSuccessful:
                    return "点击安装";
                case InstallSuccessful:
                    return "点击启动";
                case DownFailed:
                    return "重新下载";
                case DownPaused:
                    return "继续下载";
            }
            return "立即下载";
        }
    }
