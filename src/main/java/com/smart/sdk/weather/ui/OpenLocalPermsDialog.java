/*
 * Builds and shows a non-cancelable dialog that asks the user to turn on location permission in
 * system settings. The card and both buttons get rounded backgrounds from DrawableCreater, and the
 * message names the app through WeatherSdk.getAppName(). Pressing OK closes the dialog and then
 * calls Callback.onConfirm, while Cancel only closes it.
 */
package com.smart.sdk.weather.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import com.smart.sdk.weather.WeatherSdk;
import com.smart.sdk.weather.databinding.OpenLocalPermsDialogBinding;
import com.smart.system.commonlib.DensityUtils;
import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.uikit.dialog.CustomViewDialog;

/**
 * Dialog asking the user to turn on location permission in system settings, with the app name
 * inserted into the settings path.
 */
public class OpenLocalPermsDialog
{
    public static void show(Activity context, Callback callback)
    {
        // The layout is inflated with no parent and not attached, because its root is handed to
        // the dialog builder as the content view.
        final OpenLocalPermsDialogBinding binding = OpenLocalPermsDialogBinding.inflate(LayoutInflater.from(context), null, false);

        DrawableCreater contentCreater = DrawableCreater.with(context);
        contentCreater.setCornerRadius(12);
        contentCreater.setSolidColor(Color.WHITE);
        contentCreater.applyTo(binding.getRoot());

        DrawableCreater cancelCreater = DrawableCreater.with(context);
        cancelCreater.setCornerRadius(12);
        cancelCreater.setSolidColor(Color.WHITE);
        // The stroke is 1 dp converted to pixels, so the cancel outline keeps the same physical
        // width at any screen density.
        cancelCreater.setStrokeWidth(DensityUtils.dp2px(context, 1));
        cancelCreater.setStrokeColor(0xFF707070);
        cancelCreater.applyTo(binding.btnCancel);

        DrawableCreater okCreater = DrawableCreater.with(context);
        okCreater.setCornerRadius(12);
        okCreater.setSolidColor(0xFFFF672D);
        okCreater.applyTo(binding.btnOk);

        // The app name fills the %s inside the settings path shown to the user.
        binding.tvMessage2.setText(String.format("请在 “设置-应用-%s-权限管理-位置信息” 中开启。", WeatherSdk.getAppName()));

        final CustomViewDialog.Builder builder = new CustomViewDialog.Builder(context);
        builder.setContentView(binding.getRoot());
        // The dialog cannot be cancelled from outside, so only the two buttons close it.
        builder.setCancelable(false);
        // The width is fixed at 280 dp in pixels, and the height wraps the content so the message
        // decides it.
        builder.setDialogSize(new android.util.Size(DensityUtils.dp2px(context, 280), android.view.WindowManager.LayoutParams.WRAP_CONTENT));

        final CustomViewDialog dialog = builder.create();
        dialog.show();

        // Both listeners capture the dialog, so it has to be created before they are set.
        binding.btnCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });

        binding.btnOk.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The dialog is closed before the callback runs. Cancel never calls the callback.
                dialog.dismiss();
                callback.onConfirm();
            }
        });
    }

    /**
     * Implemented by the caller to react to OK; it runs on the click thread after the dialog is
     * dismissed.
     */
    public interface Callback
    {
        void onConfirm();
    }
}
