/*
 * Shows a 280dp-wide dialog that cannot be cancelled, for the location service guide, and tells
 * the caller only about the confirm tap. The layout is inflated through view binding, and its root
 * and both buttons get rounded backgrounds. The dialog is created and shown before the click
 * handlers are attached.
 */
package com.smart.system.weather.ui;

import android.app.Activity;
import android.view.LayoutInflater;

import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.infostream.databinding.PrireRaWeatherDialogOpenLocalServiceBinding;
import com.smart.system.uikit.dialog.CustomViewDialog;

/**
 * Location service guide dialog.
 */
public class LocalServiceGuideDialog {

    public static void show(Activity activity, LocalServiceConfirmListener listener) {
        PrireRaWeatherDialogOpenLocalServiceBinding binding = PrireRaWeatherDialogOpenLocalServiceBinding
                .inflate(LayoutInflater.from(activity), null, false);

        // Set popup background
        DrawableCreater.with(activity).setRadiusDp(12).setSolidColor(0xFFFFFFFF).applyTo(binding.getRoot());

        // Cancel button: white bg with border
        DrawableCreater.with(activity).setRadiusDp(12).setSolidColor(0xFFFFFFFF).setStrokeWidth(ViewUtils3.dp2px(activity, 1)).setStrokeColor(0xFF707070).applyTo(binding.btnCancel);

        // Confirm button: orange bg
        DrawableCreater.with(activity).setRadiusDp(12).setSolidColor(0xFFFF672D).applyTo(binding.btnOk);

        CustomViewDialog dialog = new CustomViewDialog.Builder(activity)
                .setView(binding.getRoot())
                .setCancelable(false)
                .setWidth(ViewUtils3.dp2px(activity, 280))
                .create();

        dialog.show();

        // Cancel only dismisses the dialog; the listener is never told about it.
        binding.btnCancel.setOnClickListener(v -> dialog.dismiss());
        // Dismissal happens before the callback runs. The listener must not be null, or this tap
        // throws rather than the call to show.
        binding.btnOk.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onConfirm();
        });
    }

    /**
     * Callback invoked only from the confirm button, after the dialog is gone.
     */
    public interface LocalServiceConfirmListener {
        void onConfirm();
    }
}
