/*
 * Shows a cancelable dialog saying the current speech engine cannot speak, with buttons to cancel
 * or to open the system text-to-speech settings. The second button dismisses the dialog first and
 * then launches the settings intent.
 */
package com.smart.system.commonlib.module.tts;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.widget.Toast;

import com.smart.system.commonlib.DisplayUtils;
import com.smart.system.uikit.dialog.CustomDialog;

public class TtsEngineDialog {
    public static void showUnsupportedEngineDialog(final Activity activity) {
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.setMessage("当前语音引擎不支持语音播报，请选择适当的语音引擎");
        builder.setMessageGravity(Gravity.CENTER);
        // The width is 320 dp converted to pixels for the activity's display.
        builder.setWidth(DisplayUtils.dp2px(activity, 320));
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("去选择", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
                openTtsSettings(activity);
            }
        });
        builder.create().show();
    }

    private static void openTtsSettings(Activity ctx) {
        try {
            // Any exception from startActivity, such as no activity handling the action, is caught
            // and shown as a short toast instead of crashing.
            ctx.startActivity(new Intent("com.android.settings.TTS_SETTINGS"));
        } catch (Exception e) {
            Toast.makeText(ctx, "打开语音引擎设置页面失败", Toast.LENGTH_SHORT).show();
        }
    }
}
