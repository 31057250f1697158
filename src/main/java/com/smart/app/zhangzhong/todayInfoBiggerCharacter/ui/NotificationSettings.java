/*
 * Decides whether to prompt the user to turn on app notifications, and shows the prompt dialog.
 * checkAndShowDialog reads a click history that is loaded lazily from SharedPrefs as JSON and kept
 * in a static field. It shows the dialog only on a fixed schedule. Each dialog button updates that
 * same object and writes it back, so the next check sees the new count, time and settings flag.
 * The count grows only on button clicks, not when the dialog is shown.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui;

import android.app.Activity;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kwad.sdk.R;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.DebugLogUtil;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.MyApplication;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.SharedPrefs;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.m.AppUtils;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.m.DeviceRegion;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.widget.RoundRectDrawable;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.analysis.DataMap;
import com.smart.system.commonlib.analysis.StatsAgent2;
import com.smart.system.infostream.common.util.DeviceUtils;
import com.smart.system.uikit.dialog.CustomViewDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationSettings {

    public static boolean isNotificationEnabled() {
        NotificationManagerCompat notification = NotificationManagerCompat.from(MyApplication.getInstance());
        return notification.areNotificationsEnabled();
    }

    /**
     * Returns true only when it shows the dialog. Example: times=1 and the last click was 4 days
     * ago, so diffMills is about 4 days, which is more than 3, and the dialog appears. With
     * times=1 and 2 days elapsed, it returns false.
     */
    public static boolean checkAndShowDialog(Activity activity, Callback callback) {
        boolean notificationEnabled = isNotificationEnabled();
        DebugLogUtil.log("NotificationSettings", "check areNotificationsEnabled:" + notificationEnabled);

        if (!notificationEnabled) {
            DialogTimes dialogTimes = getDialogTimes();

            long curTime = System.currentTimeMillis();
            DebugLogUtil.log("NotificationSettings", "check dialogTimes:" + dialogTimes + ", curTime:" + curTime);
            // Once the user has chosen to go to settings, the dialog is never offered again, even
            // if notifications are still off.
            if (dialogTimes.clickGoToSettings) {
                return false;
            }

            if (dialogTimes.times == 0) {
                // 若是首次弹窗前，则需要根据安装天数来决定是否弹窗
                int aliveDays = DeviceRegion.getAliveDays();
                DebugLogUtil.log("NotificationSettings", "check aliveDays:" + aliveDays);
                // The first prompt waits until DeviceRegion.getAliveDays reports at least 4.
                if (aliveDays >= 4) {
                    showDialog(activity, callback);
                    return true;
                }
            } else if (dialogTimes.times == 1) {
                // Math.abs means a clock set backwards still counts as elapsed time rather than
                // producing a negative gap.
                long diffMills = Math.abs(curTime - dialogTimes.lastTimeMills);
                if (diffMills > DateUtils.DAY_IN_MILLIS * 3) {
                    showDialog(activity, callback);
                    return true;
                }

            } else if (dialogTimes.times == 2) {
                long diffMills = Math.abs(curTime - dialogTimes.lastTimeMills);
                if (diffMills > DateUtils.DAY_IN_MILLIS * 7) {
                    showDialog(activity, callback);
                    return true;
                }
            }
        }
        // Reached when notifications are enabled, when the wait has not passed, or when times is 3
        // or more. After three recorded clicks, no further prompt is shown.
        return false;
    }


    /**
     * Loaded at most once per process. incrementDialogTimes mutates this same instance, so the
     * in-memory state and SharedPrefs stay in step.
     */
    private static DialogTimes dialogTimes;

    @NonNull
    private static DialogTimes getDialogTimes() {
        if (dialogTimes == null) {
            dialogTimes = new DialogTimes();
            // When nothing is stored, all fields keep their defaults: zero times, zero last time
            // and no settings click. The first check then depends only on aliveDays.
            String jsonStr = SharedPrefs.getString("notification_settings_dialog_times", null);
            if (jsonStr != null) {
                try {
                    // A malformed stored string throws here, before any field is set, so the
                    // defaults are kept. Missing keys also fall back to zero or false through the
                    // opt* getters.
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    dialogTimes.times = jsonObject.optInt("times");
                    dialogTimes.lastTimeMills = jsonObject.optLong("lastTimeMills");
                    dialogTimes.clickGoToSettings = jsonObject.optBoolean("clickGoToSettings", false);
                } catch (JSONException e) {
                }
            }
        }
        return dialogTimes;
    }

    /**
     * Pass true to record a go-to-settings click. Pass null to keep the existing flag unchanged.
     * The JSON is built by hand, and its keys must match the ones getDialogTimes reads.
     */
    private static DialogTimes incrementDialogTimes(long curTime, Boolean isPositiveClick) {
        DialogTimes dialogTimes = getDialogTimes();
        dialogTimes.times += 1;
        dialogTimes.lastTimeMills = curTime;
        dialogTimes.clickGoToSettings = isPositiveClick != null ? isPositiveClick : dialogTimes.clickGoToSettings;
        SharedPrefs.putString("notification_settings_dialog_times",
                "{ " +
                        "\"times\":" + dialogTimes.times +
                        ", \"lastTimeMills\": " + dialogTimes.lastTimeMills +
                        ", \"clickGoToSettings\": " + dialogTimes.clickGoToSettings + "}");
        return dialogTimes;
    }

    private static void showDialog(Activity activity, Callback callback) {
        ViewGroup dialogView = (ViewGroup) LayoutInflater.from(activity).inflate(2131492962, null);

        View contentView = dialogView.findViewById(R.id.content);
        // titleTextView holds the positive view and acts as the go-to-settings button.
        // messageTextView holds the negative view and acts as the "later" button.
        TextView titleTextView = dialogView.findViewById(com.smart.system.infostream.R.id.positiveTextView);
        TextView messageTextView = dialogView.findViewById(com.smart.system.infostream.R.id.negativeTextView);

        float mRadius = DeviceUtils.dp2px(activity, 14);
        // Only the last four of the eight radius values are set, each to 14dp. The first four are
        // zero.
        RoundRectDrawable bg = new RoundRectDrawable(Color.WHITE, new float[]{
                0, 0,
                0, 0,
                mRadius, mRadius,
                mRadius, mRadius});
        contentView.setBackground(bg);

        SpannableString spannableString = new SpannableString("以后再说");
        // The span runs from 0 to 4, which covers all four characters of the text, so the whole
        // label is underlined.
        spannableString.setSpan(new UnderlineSpan(), 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        messageTextView.setText(spannableString);

        CustomViewDialog.Builder builder = new CustomViewDialog.Builder(activity);
        builder.setContentView(dialogView);
        // The dialog cannot be cancelled, so normally it closes through one of the two buttons.
        // Each button records a click.
        builder.setCancelable(false);
        final CustomViewDialog dialog = builder.create();
        dialog.show();

        titleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AppUtils.goToNotificationSettings(activity);
                long curTime = System.currentTimeMillis();
                // Sets clickGoToSettings to true, which stops all future prompts. The callback
                // receives the new click count.
                DialogTimes dialogTimes = incrementDialogTimes(curTime, true);
                StatsAgent2.onEvent(activity, "notification_setting_dialog", DataMap.get().append("which", "positive").append("times", dialogTimes.times));
                if (callback != null) {
                    callback.onResult(dialogTimes.times);
                }
            }
        });

        messageTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                long curTime = System.currentTimeMillis();
                // Keeps the settings flag and only advances the count and time. The next prompt
                // then follows the 3-day or 7-day wait.
                DialogTimes dialogTimes = incrementDialogTimes(curTime, null);
                StatsAgent2.onEvent(activity, "notification_setting_dialog", DataMap.get().append("which", "negative").append("times", dialogTimes.times));
            }
        });
    }

    public interface Callback {
        void onResult(int times);
    }

    /**
     * Mutable record of how many dialog clicks there have been, when the last one happened, and
     * whether the user went to settings.
     */
    private static class DialogTimes {
        boolean clickGoToSettings;
        int times = 0;
        long lastTimeMills = 0;


        @Override
        public String toString() {
            return "DialogTimes{" +
                    "clickGoToSettings=" + clickGoToSettings +
                    ", times=" + times +
                    ", lastTimeMills=" + lastTimeMills +
                    '}';
        }
    }


}
