/*
 * Shows a cancelable message dialog asking for feedback over WeChat; only the positive button runs
 * the callback, after dismissing, with a null argument, while the negative button only dismisses.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui;

import android.app.Activity;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.uikit.dialog.CustomDialog;

public class WeChatContactDialog {

    public static void showWeChatContactDialog(Activity activity, ArgRunnable<Void> callback) {
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        builder.setMessage("您有什么建议来微信和我们说说吧～");
        builder.setPositiveButton("启动微信", (di, i) -> {
            di.dismiss();
            ArgRunnable.call(callback, null);
        });
        builder.setNegativeButton("取消", (di, i) -> {
            di.dismiss();
        });
        builder.setCancelable(true);
        builder.create().show();
    }
}
