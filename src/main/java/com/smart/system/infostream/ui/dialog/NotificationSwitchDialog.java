/*
 * Builds and shows a notification-permission prompt from an inflated layout: it gives the positive
 * button and the content area their own rounded backgrounds, starts an endless pulse on the
 * positive button, and shows a dialog that back press and outside touches cannot close. Each of
 * the two buttons dismisses the dialog, stops the pulse and then calls the optional callback. The
 * positive button also opens the notification settings before calling back, so the settings screen
 * opens even when no callback is given.
 */
package com.smart.system.infostream.ui.dialog;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.fontscale.NotificationSettingsNavigator;
import com.smart.system.infostream.databinding.PrireRaDialogNotificationSettingsBinding;
import com.smart.system.uikit.dialog.CustomViewDialog;
import com.smart.system.uikit.dialog.DialogCallback;

public class NotificationSwitchDialog {

    public static void show(Activity activity, @Nullable DialogCallback callback) {
        PrireRaDialogNotificationSettingsBinding binding = PrireRaDialogNotificationSettingsBinding.inflate(LayoutInflater.from(activity));
        {
            DrawableCreater creater = DrawableCreater.create(activity);
            creater.setCornerRadius(Integer.MAX_VALUE);
            creater.setSolidColor(0xffea3636);
            creater.into(binding.positiveTextView);
        }
        {
            DrawableCreater creater = DrawableCreater.create(activity);
            creater.setCornerRadiusDp(12);
            creater.setSolidColor(0xffffffff);
            creater.into(binding.content);
        }

        // The button's scale swings between 1.015 and 0.985 over 300 ms. With INFINITE repeats in
        // REVERSE mode it goes back and forth until one of the click handlers cancels it.
        ObjectAnimator oa = ObjectAnimator.ofPropertyValuesHolder(binding.positiveTextView,
                PropertyValuesHolder.ofFloat("scaleX", 1.015f, 0.985f),
                PropertyValuesHolder.ofFloat("scaleY", 1.015f, 0.985f))
                .setDuration(300);
        oa.setRepeatCount(ObjectAnimator.INFINITE);
        oa.setRepeatMode(ObjectAnimator.REVERSE);
        oa.start();

        CustomViewDialog.Builder builder = new CustomViewDialog.Builder(activity);
        builder.setView(binding.getRoot());
        // Turning off both back-press and outside-touch cancelling leaves the two buttons as the
        // only ways to close the dialog, and their handlers are where the animator is cancelled.
        builder.setCancelable(false);
        builder.setBackgroundColor(0xffffffff);
        builder.setCanceledOnTouchOutside(false);
        CustomViewDialog dialog = builder.build();
        dialog.show();

        // The listeners capture the built dialog, the running animator and the activity, so each
        // click acts on this one dialog instance.
        binding.positiveTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal and animator cancel come first, so the callback and the settings
                // screen see the dialog already closed.
                dialog.dismiss();
                oa.cancel();
                NotificationSettingsNavigator.openSettings(activity, 0);
                // The callback is @Nullable, so each handler checks for null before notifying it.
                if (callback != null) {
                    callback.onPositiveClick();
                }
            }
        });

        binding.negativeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                oa.cancel();
                if (callback != null) {
                    callback.onNegativeClick();
                }
            }
        });
    }
}
