/*
 * Inflates, styles and shows a login prompt dialog, then wires its two buttons to dismiss it and
 * call the listener. The returned dialog is already showing.
 */
package app.activity.dialog;

import app.cps.databinding.WxLoginDialogBinding;
import app.dialog.AppDialog;
import app.dialog.DialogActionListener;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import com.smart.system.infostream.common.ViewUtils;

/**
 * Login prompt with two actions: close calls onFirstAction and login calls onSecondAction.
 */
public class ConfirmDialogs {
    public static Dialog showConfirmDialog(Activity activity, DialogActionListener listener) {
        WxLoginDialogBinding binding = WxLoginDialogBinding.inflate(LayoutInflater.from(activity));
        ViewUtils.setGradientDrawable(binding.panel, 10, -1, ViewUtils.dp2px(activity, 1), 0xccffffff);
        // A huge corner radius rounds the login button into a full pill.
        ViewUtils.setGradientDrawable(binding.btnLogin, Integer.MAX_VALUE, -15548652, -1, -1);

        // Built as not cancelable, so the two buttons are the intended way out.
        AppDialog dialog = new AppDialog.Builder(activity)
                .setView(binding.getRoot())
                .setCancelable(false)
                .build();
        // Listeners are set after show, but no click can be handled before this method returns on
        // the main thread.
        dialog.show();
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button closes the dialog before the callback runs; listener must not be
                // null.
                dialog.dismiss();

                listener.onFirstAction();
            }
        });
        binding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                listener.onSecondAction();
            }
        });

        // If the caller dismisses this dialog itself, neither callback runs.
        return dialog;
    }
}
