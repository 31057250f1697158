/*
 * Shows a 280dp-wide dialog that cannot be cancelled, asking the user to turn on location
 * permission; its message names the host app. Only the confirm tap is reported to the caller. The
 * build order is inflate through view binding, style the root and buttons, fill the message,
 * create and show, then attach click handlers.
 */
package com.smart.system.weather.ui;

import android.app.Activity;
import android.view.LayoutInflater;

import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.infostream.databinding.PrireRaWeatherDialogOpenLocalPermsBinding;
import com.smart.system.uikit.dialog.CustomViewDialog;
import com.smart.system.weather.WeatherSdk;

/**
 * Permission denied guide dialog.
 */
public class PermissionGuideDialog {

    public static void show(Activity activity, LocationPermissionConfirmListener listener) {
        PrireRaWeatherDialogOpenLocalPermsBinding binding = PrireRaWeatherDialogOpenLocalPermsBinding
                .inflate(LayoutInflater.from(activity), null, false);

        // Set popup background
        DrawableCreater.with(activity).setRadiusDp(12).setSolidColor(0xFFFFFFFF).applyTo(binding.getRoot());

        // Cancel button: white bg with border
        DrawableCreater.with(activity).setRadiusDp(12).setSolidColor(0xFFFFFFFF).setStrokeWidth(ViewUtils3.dp2px(activity, 1)).setStrokeColor(0xFF707070).applyTo(binding.btnCancel);

        // Confirm button: orange bg
        DrawableCreater.with(activity).setRadiusDp(12).setSolidColor(0xFFFF672D).applyTo(binding.btnOk);

        // WeatherSdk.getAppName() fills the %s slot, so the settings path in the message names
        // this app.
        String desc = String.format("请在 “设置-应用-%s-权限管理-位置信息” 中开启。", WeatherSdk.getAppName());
        binding.tvMessage2.setText(desc);

        CustomViewDialog dialog = new CustomViewDialog.Builder(activity)
                .setView(binding.getRoot())
                .setCancelable(false)
                .setWidth(ViewUtils3.dp2px(activity, 280))
                .create();

        dialog.show();

        binding.btnCancel.setOnClickListener(v -> dialog.dismiss());
        // Only confirm notifies the listener, and only after dismissal; cancel just closes the
        // dialog. The listener must not be null.
        binding.btnOk.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onConfirm();
        });
    }

    public interface LocationPermissionConfirmListener {
        void onConfirm();
    }
}
